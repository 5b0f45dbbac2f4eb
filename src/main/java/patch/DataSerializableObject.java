/*
 * Writes an int key and then the byte array; fromData reads the key and exactly Util.entrySize_
 * bytes into a new array.
 */
package patch;

import com.obbenix.gemfire.DataSerializable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DataSerializableObject implements DataSerializable {
  int key;
  byte[] bytes;

  /**
   * Leaves bytes null; Cache.load creates objects this way before fromData fills them.
   */
  public DataSerializableObject() {
  }

  public DataSerializableObject(int key) {
    this.key = key;
    bytes = new byte[Util.entrySize_];
  }

  public void toData(DataOutput out) throws IOException {
    out.writeInt(key);
    out.write(bytes);
  }

  public void fromData(DataInput in) throws IOException {
    key = in.readInt();
    bytes = new byte[Util.entrySize_];
    in.readFully(bytes);
  }
}
