/*
 * Fills or checks every PERSISTENT_REPLICATE region of a cache with integer-keyed entries. main
 * takes the mode from its first argument, builds a Util that reads its sizing from system
 * properties, initializes the inherited cache, and then visits each root region and the regions
 * its subregions(true) call returns. Feeding splits the key range across threads that each put a
 * contiguous block; verifying looks up each key in that range and counts those that come back
 * null. Both modes derive the key range from the same properties, so verify checks the keys that
 * feed wrote only when both runs use the same regionSize, entrySize and threadNum.
 */
package patch;

import com.obbenix.gemfire.cache.DataPolicy;
import com.obbenix.gemfire.cache.Region;

import java.util.Iterator;

public class Util extends CacheBase {
  int regionSize_ = 1024;
  static int entrySize_ = 1024;
  int threadNum_ = 1;
  int totalKeys_;
  
  Util() {
    String str = System.getProperty("regionSize");
    if (str != null && str.length() > 0) {
      regionSize_ = Integer.parseInt(str);
    }
    str = System.getProperty("entrySize");
    if (str != null && str.length() > 0) {
      entrySize_ = Integer.parseInt(str);
    }

    // The expression is evaluated left to right with integer division, so truncation happens
    // before the last multiply: the defaults give 1024*1024/1024*1024 = 1048576 keys, while
    // entrySize 1000 gives 1048576/1000 = 1048, times 1024 = 1073152. An entrySize of zero throws
    // ArithmeticException.
    totalKeys_ = regionSize_ * 1024 / entrySize_ * 1024;
    
    str = System.getProperty("threadNum");
    if (str != null && str.length() > 0) {
      threadNum_ = Integer.parseInt(str);
    }
    
    str = System.getProperty("cacheXml");
    if (str != null && str.length() > 0) {
      setCacheXmlFile(str, false);
    }
    System.out.println("totalKeys:" + totalKeys_
        + " entrySize:" + entrySize_ + " regionSize:" + regionSize_
        + " threadNum:" + threadNum_ + " cacheXml:" + xmlFile);
  }
  
  // Only PERSISTENT_REPLICATE regions are fed or verified; any other region is reported and skipped.
  boolean isPersistReplicate(Region region) {
    if (region.getAttributes().getDataPolicy() != 
        DataPolicy.PERSISTENT_REPLICATE) {
      System.out.println(region.getFullPath() +
          " is not persist replicate");
      return false;
    }
    return true;
  }

  void feedOneRegion(Region region) {
    if (!isPersistReplicate(region)) {
      return;
    }
    System.out.println("Start feeding " + region.getFullPath());
    FeedThread[] ft = new FeedThread[threadNum_];
    // The remainder is dropped, so up to threadNum_ - 1 keys are never fed: 1048576 keys over 3
    // threads gives 349525 each and leaves one key out. A threadNum_ of zero throws
    // ArithmeticException here.
    int entryNumPerThread = totalKeys_ / threadNum_;
    int start_cnt = 0;
    long ts1 = System.currentTimeMillis();
    for (int i = 0; i < threadNum_; i++) {
      // The FeedThread constructor starts the thread, so earlier threads are already putting while
      // later ones are created, and the timing includes thread creation.
      ft[i] = new FeedThread(region, start_cnt, entryNumPerThread);
      start_cnt += entryNumPerThread;
    }
    for (int i = 0; i < threadNum_; i++) {
      try {
        // The threads are daemons, so this join is what keeps the cache open until their puts
        // finish; after an interrupt the loop moves on without waiting for that thread.
        ft[i].join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    long ts2 = System.currentTimeMillis();
    System.out.println("Feed " + region.getFullPath() + " in "
        + threadNum_ + " thread took " + (ts2 - ts1) + " ms, for " +
        (entryNumPerThread * threadNum_) + " entries");
  }

  void verifyOneRegion(Region region) {
    if (!isPersistReplicate(region)) {
      return;
    }
    // This repeats the truncation from feedOneRegion, so only keys 0 to count - 1, the ones a feed
    // with the same settings wrote, are checked.
    int count = totalKeys_ / threadNum_ * threadNum_;
    int missing = 0;
    for (int i = 0; i < count; i++) {
      if (region.get(i) == null) {
        missing++;
      }
    }
    System.out.println("Verify " + region.getFullPath() + ": " + missing
        + " of " + count + " entries missing");
  }
   
  static class FeedThread extends Thread {
    private int startkey;
    private int endkey;
    private int size;
    private Region region_;

    public FeedThread(Region region, int startkey, int size) {
      this.region_ = region;
      this.startkey = startkey;
      this.size = size;
      this.endkey = startkey + size;

      this.setDaemon(true);
      this.start();
    }

    @Override
    public void run() {
      // Each thread puts only its keys, startkey to endkey - 1: the first 10 get
      // InstantiatorObject, the next 10 Company, and the rest DataSerializableObject.
      for (int i = startkey; i < startkey + 10 && i < endkey; i++) {
        InstantiatorObject value = new InstantiatorObject(i);
        region_.put(i, value);
      }
      new CompanySerializer();
      
      for (int i = startkey + 10; i < startkey+20 && i < endkey; i++) {
        Address address = new Address();
        Company company = new Company("My Company" + i, address);
        region_.put(i, company);
      }
      
      for (int i = startkey+20; i < endkey; i++) {
        DataSerializableObject value = new DataSerializableObject(i);
        region_.put(i, value);
      }
    }
  }
  
  public static void main(String[] args) {
    // A missing or unknown mode prints usage and exits with status 0.
    if (args.length == 0) {
      System.out.println("java patch.Util [feed|verify]");
      System.exit(0);
    }
    boolean isFeeder = false;
    if (args[0].equals("feed")) {
      isFeeder = true;
    } else if (args[0].equals("verify")) {
      isFeeder = false;
    } else {
      System.out.println("java patch.Util [feed|verify]");
      System.exit(0);
    }
    Util inst = new Util();
    inst.initializeCache();
    Iterator itor = inst.cache.rootRegions().iterator();
    while (itor.hasNext()) {
      Region root = (Region)itor.next();
      if (isFeeder) {
        inst.feedOneRegion(root);
      } else {
        inst.verifyOneRegion(root);
      }
      Iterator itor2 = root.subregions(true).iterator();
      while (itor2.hasNext()) {
        Region region = (Region)itor2.next();
        if (isFeeder) {
          inst.feedOneRegion(region);
        } else {
          inst.verifyOneRegion(region);
        }
      }
    }
    inst.cache.close();
  }
}
