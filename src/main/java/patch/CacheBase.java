/*
 * Builds a Cache from an XML file, which is cache.xml unless setCacheXmlFile is called first; each
 * initializeCache call overwrites the field.
 */
package patch;

import com.obbenix.gemfire.cache.Cache;

public class CacheBase {
  Cache cache;
  String xmlFile = "cache.xml";
  boolean validate;

  void setCacheXmlFile(String xmlFile, boolean validate) {
    this.xmlFile = xmlFile;
    this.validate = validate;
  }

  void initializeCache() {
    cache = new Cache(xmlFile, validate);
  }
}
