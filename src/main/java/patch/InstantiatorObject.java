/*
 * Registers a factory giving InstantiatorObject(0), needed because there is no no-arg constructor;
 * Class.forName in Cache.load initializes the class, so registration precedes the lookup.
 */
package patch;

import com.obbenix.gemfire.DataSerializable;
import com.obbenix.gemfire.Instantiator;

public class InstantiatorObject extends DataSerializableObject {
  static {
    Instantiator.register(new Instantiator(InstantiatorObject.class) {
      public DataSerializable newInstance() {
        return new InstantiatorObject(0);
      }
    });
  }

  public InstantiatorObject(int key) {
    super(key);
  }
}
