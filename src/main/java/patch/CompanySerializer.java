/*
 * Encodes a Company as just its UTF name and decodes it with a new empty Address.
 */
package patch;

import com.obbenix.gemfire.DataSerializer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompanySerializer extends DataSerializer {
  public CompanySerializer() {
    // Cache.close finds this serializer only once one has been built.
    register(Company.class, this);
  }

  public void toData(Object o, DataOutput out) throws IOException {
    out.writeUTF(((Company) o).name);
  }

  public Object fromData(DataInput in) throws IOException {
    return new Company(in.readUTF(), new Address());
  }
}
