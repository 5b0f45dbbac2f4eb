/*
 * Pairs a name with an Address; CompanySerializer keeps only the name.
 */
package patch;

public class Company {
  String name;
  Address address;

  public Company(String name, Address address) {
    this.name = name;
    this.address = address;
  }
}
