// Stand-in for the cache library.
package com.obbenix.gemfire.cache;

import java.util.*;

public class Region extends Hashtable<Object, Object> {
  String fullPath;
  DataPolicy policy;
  List<Region> subregions = new ArrayList<>();

  public String getFullPath() {
    return fullPath;
  }

  /**
   * Returns the region itself; the library returns a separate attributes object.
   */
  public Region getAttributes() {
    return this;
  }

  public DataPolicy getDataPolicy() {
    return policy;
  }

  public List<Region> subregions(boolean recursive) {
    List<Region> list = new ArrayList<>();
    for (Region region : subregions) {
      list.add(region);
      if (recursive) {
        list.addAll(region.subregions(true));
      }
    }
    return list;
  }
}
