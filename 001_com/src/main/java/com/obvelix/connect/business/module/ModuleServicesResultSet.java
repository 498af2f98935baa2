package com.obvelix.connect.business.module;

import com.obvelix.connect.data.sql.ConnectResultSet;

/**
 * One row per service; the Parameters column nests a ModuleServicesParamResultSet that holds the
 * parameter rows for that service.
 */
public class ModuleServicesResultSet extends ConnectResultSet {

  public static final String[] m_columns = { "Name", "Key", "Description",
      "Parameters", "ModuleName", "ModuleKey" };

  public ModuleServicesResultSet() {
    super();
    setColumnNames(m_columns);
    // Six columns, taken from the array length; the accessors must use these exact names.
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
   * Get the moduleName
   */
  public String getModuleName() {
    return getString("ModuleName");
  }

  /**
   * Set the moduleName
   *
   * @param moduleName
   *          new module name value
   */
  public void setModuleName(String moduleName) {
    putString("ModuleName", moduleName);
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
   * Get the moduleKey
   */
  public String getModuleKey() {
    return getString("ModuleKey");
  }

  /**
   * Set the moduleKey
   *
   * @param moduleKey
   *          new module key value
   */
  public void setModuleKey(String moduleKey) {
    putString("ModuleKey", moduleKey);
  }

  /**
   * Get the description
   *
   */
  public String getDescription() {
    return getString("Description");
  }

  /**
   * Set the description
   *
   * @param description
   *          new description value
   */
  public void setDescription(String description) {
    putString("Description", description);
  }

  /**
   * Get the key / value parameters associated with this service
   *
   */
  public ModuleServicesParamResultSet getParameters() {
    // The cast throws ClassCastException if anything other than a ModuleServicesParamResultSet was
    // stored under Parameters.
    return (ModuleServicesParamResultSet) getObject("Parameters");
  }

  /**
   * Set the key / value parameters associated with this service
   *
   * @param parameters
   *          new parameters Set
   */
  public void setParameters(ModuleServicesParamResultSet parameters) {
    putObject("Parameters", parameters);
  }

}
// end of class
