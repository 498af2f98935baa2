package com.obvelix.connect.business.module;

import com.obvelix.connect.data.sql.ConnectResultSet;

/**
 * Row of module parameter details, one column per entry in m_columns; every accessor reads and
 * writes by those exact names.
 */
public class ModuleParametersResultSet extends ConnectResultSet {

  public static final String[] m_columns = { "Name", "Key", "Description", "Type", "IsRequired" };

  public ModuleParametersResultSet() {
    super();
    setColumnNames(m_columns);
    // The count comes from the array, five here, so adding a name keeps the names and the count in
    // step.
    setColumnCount(m_columns.length);
  }

  /**
   * Get the name
   * 
   */
  public String getName() {
    return getString("Name");
  }

  /**
   * Set the name
   * 
   * @param name
   *          new name value
   */
  public void setName(String name) {
    putString("Name", name);
  }

  /**
   * Get the key
   * 
   */
  public String getKey() {
    return getString("Key");
  }

  /**
   * Set the key
   * 
   * @param key
   *          new key value
   */
  public void setKey(String key) {
    putString("Key", key);
  }

  /**
   * Get the type
   * 
   */
  public String getType() {
    return getString("Type");
  }

  /**
   * Set the type
   * 
   * @param type
   *          new type value
   */
  public void setType(String type) {
    putString("Type", type);
  }

  /**
   * Get the required flag
   * 
   * @return String
   */
  public String isRequired() {
    // The required flag is held as text, not a boolean, so callers compare strings.
    return getString("IsRequired");
  }

  /**
   * Set the required flag
   * 
   * @param isRequired
   *          new is Required value
   */
  public void setIsRequired(String isRequired) {
    putString("IsRequired", isRequired);
  }
}
// end of class
