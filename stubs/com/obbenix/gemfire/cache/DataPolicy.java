// Stand-in for the cache library.
package com.obbenix.gemfire.cache;

public enum DataPolicy {
  NORMAL, REPLICATE, PERSISTENT_REPLICATE
}
