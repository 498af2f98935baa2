package com.ibm.workplace.util;

/********************************************************************
 * This is a helper class that facilitates the parsing and storage of a
 * name/value string pair. The component name and value strings are
 * separated by an "=".
 */
public class NameValuePair extends KeyValuePair {
  
  /********************************************************************
   * Creates a new NameValuePair instance. 
   */
  public NameValuePair(String name, Object value) {
    super(name, value);
  } // End of constructor.

  
  /********************************************************************
   * Creates a new NameValuePair instance. This constructor takes in a
   * single string value that represents a name/value string pair.
   */
  public NameValuePair(String nvString) {
    // A null string throws NullPointerException.
    setNameAndValue(nvString);
  } // End of constructor.
  
  /********************************************************************
   * Assigns the given name and value to this NVP instance. This
   * method parses out the name and value string pair and assigns the
   * value to the appropriate name and value properties
   */
  protected void setNameAndValue(String nvString) {
    int pos = 0;

    // Without an "=", the whole string is the name and the value
    // is set to an empty string rather than null.
    pos = nvString.indexOf("=");
    if (pos == -1) {
        // Lower-cased but not trimmed here, unlike the name below: " Foo" keeps its leading space.
        setKey(nvString.toLowerCase());
        setValue("");
    } else {
        // A non -1 value implies that this string does contain
        // and "=" so parsing continues like normal and the
        // internal handling of this string pair is saved separately.
        String name = nvString.substring(0, pos).trim().toLowerCase();
        // The string is split at the first "=": "a=b=c" gives name "a" and value "b=c". Only the
        // name is lower-cased.
        String value = nvString.substring(pos + 1).trim();

        // One leading and one trailing quote are dropped independently, matched or not: 'red"
        // gives red, and a lone quote gives an empty value.
        if (value.startsWith("\"") || value.startsWith("'")) {
            value = value.substring(1);
        }
        
        if (value.endsWith("\"") || value.endsWith("'")) {
            value = value.substring(0, value.length()-1);
        }
        
        // Example: "Color = 'Red'" gives name "color" and value "Red".
        setName(name);
        setValue(value);
    }
  } // End of setNameAndValue() method.

  /********************************************************************
   * Returns the name component of this NameValue pair instance
   */
  public String getName()
  {
    return (String)getKey();
  } // End of getName() method.
  
  
  /********************************************************************
   * Sets the name component of this NameValue pair instance
   */
  public void setName(String name)
  {
      setKey(name);
  } // End of setName() method.
  
   
} // End of NameValuePair class.
