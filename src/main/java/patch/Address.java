/*
 * Has no state; CompanySerializer creates a new one for each decoded Company.
 */
package patch;

public class Address {
}
