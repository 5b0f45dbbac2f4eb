// Stand-in for the cache library.
package com.obbenix.gemfire;

import java.util.*;

public abstract class Instantiator {
  public static Map<Class, Instantiator> registered = new Hashtable<>();
  Class type;

  /**
   * The library's constructor also takes an id.
   */
  public Instantiator(Class type) {
    this.type = type;
  }

  public abstract DataSerializable newInstance();

  public static void register(Instantiator instantiator) {
    registered.put(instantiator.type, instantiator);
  }
}
