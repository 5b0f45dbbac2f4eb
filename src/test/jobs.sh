#!/bin/bash
# Builds, then runs each job as a run of its own in a new folder.
cd "$(dirname "$0")/../.." && log=$(mvn -q compile 2>&1) || { echo "$log"; exit 1; }
cp -r cache.xml target/classes "$(mktemp -d)" && cd "$_" || exit 1
pass=0
check() { grep -qx "$2" <<< "$1" && ((++pass)) || echo "FAIL: $2"; }
run() { java -cp classes -DregionSize=1 -DthreadNum=3 patch.Util "$@"; }
out=$(run feed)
check "$out" "Feed /root/child in 3 thread took [0-9]* ms, for 1023 entries"
check "$out" "/replicated is not persist replicate"
check "$(run verify)" "Verify /root/child: 0 of 1023 entries missing"
rm region.*
check "$(run verify)" "Verify /root/child: 1023 of 1023 entries missing"
check "$(java -cp classes patch.Util)" "java patch.Util \[feed|verify\]"
echo "$pass passed, $((5 - pass)) failed"
[ $pass = 5 ]
