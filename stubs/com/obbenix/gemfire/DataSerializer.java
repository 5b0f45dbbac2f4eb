// Stand-in for the cache library.
package com.obbenix.gemfire;

import java.io.*;
import java.util.*;

public abstract class DataSerializer {
  public static Map<Class, DataSerializer> registered = new Hashtable<>();

  public abstract void toData(Object o, DataOutput out) throws IOException;

  public abstract Object fromData(DataInput in) throws IOException;

  /**
   * The library's register takes the serializer's class instead.
   */
  public static void register(Class type, DataSerializer serializer) {
    registered.put(type, serializer);
  }
}
