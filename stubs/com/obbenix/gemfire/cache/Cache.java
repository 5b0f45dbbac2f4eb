// Stand-in for the cache library.
package com.obbenix.gemfire.cache;

import com.obbenix.gemfire.DataSerializable;
import com.obbenix.gemfire.DataSerializer;
import com.obbenix.gemfire.Instantiator;
import java.io.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class Cache {
  List<Region> roots = new ArrayList<>();
  List<Region> persistent = new ArrayList<>();

  /**
   * The library creates caches through a factory; this stub parses the XML itself and wraps any
   * failure in RuntimeException.
   */
  public Cache(String xmlFile, boolean validate) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setValidating(validate);
      read(factory.newDocumentBuilder().parse(new File(xmlFile)).getDocumentElement(), "", roots);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void read(Element parent, String path, List<Region> list) throws Exception {
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node.getNodeName().equals("region")) {
        Element element = (Element) node;
        Region region = new Region();
        region.fullPath = path + "/" + element.getAttribute("name");
        region.policy = DataPolicy.valueOf(element.getAttribute("data-policy"));
        list.add(region);
        read(element, region.fullPath, region.subregions);
        if (region.policy == DataPolicy.PERSISTENT_REPLICATE) {
          persistent.add(region);
          if (file(region).exists()) {
            load(region);
          }
        }
      }
    }
  }

  File file(Region region) {
    // For /a/b this gives region.a.b in the working directory; the library keeps persistent data
    // in disk stores rather than in such files.
    return new File("region" + region.fullPath.replace('/', '.'));
  }

  // Each value follows the name of its serializer or class.
  void load(Region region) throws Exception {
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(region)))) {
      for (int n = in.readInt(); n > 0; n--) {
        Object key = in.readObject();
        Class type = Class.forName(in.readUTF());
        Instantiator instantiator = Instantiator.registered.get(type);
        Object value = instantiator != null ? instantiator.newInstance() : type.newInstance();
        if (value instanceof DataSerializer) {
          value = ((DataSerializer) value).fromData(in);
        } else {
          ((DataSerializable) value).fromData(in);
        }
        region.put(key, value);
      }
    }
  }

  public List<Region> rootRegions() {
    return roots;
  }

  public void close() {
    try {
      for (Region region : persistent) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(region)))) {
          out.writeInt(region.size());
          for (Map.Entry<Object, Object> entry : region.entrySet()) {
            out.writeObject(entry.getKey());
            Object value = entry.getValue();
            DataSerializer serializer = DataSerializer.registered.get(value.getClass());
            out.writeUTF((serializer != null ? serializer : value).getClass().getName());
            if (serializer != null) {
              serializer.toData(value, out);
            } else {
              ((DataSerializable) value).toData(out);
            }
          }
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
