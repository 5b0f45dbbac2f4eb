// Stand-in for the cache library.
package com.obbenix.gemfire.cache;

public enum DataPolicy {
  REPLICATE, PERSISTENT_REPLICATE
}
