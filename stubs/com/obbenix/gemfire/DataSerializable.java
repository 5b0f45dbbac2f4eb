// Stand-in for the cache library.
package com.obbenix.gemfire;

import java.io.*;

public interface DataSerializable {
  void toData(DataOutput out) throws IOException;

  void fromData(DataInput in) throws IOException;
}
