package com.obvelix.connect.business.module;

import com.obvelix.connect.data.sql.ConnectResultSet;

/**
 * Parameter row like ModuleParametersResultSet, plus ModuleName and ServiceName so each row names
 * the module and service it belongs to.
 */
public class ModuleServicesParamResultSet extends ConnectResultSet {

  public static final String[] m_columns = { "Name", "Key", "Description",
      "Type", "IsRequired", "ModuleName", "ServiceName" };

  public ModuleServicesParamResultSet() {
    super();
    setColumnNames(m_columns);
    // The count is taken from the array, seven here, so names and count never drift apart.
    setColumnCount(m_columns.length);
  }

  /**
   * Get the module name
   *
   */
  public String getModuleName() {
    return getString("ModuleName");
  }

  /**
   * Set the module name
   *
   * @param moduleName
   *          new module name value
   */
  public void setModuleName(String moduleName) {
    putString("ModuleName", moduleName);
  }

  /**
   * Get the service name
   *
   */
  public String getServiceName() {
    return getString("ServiceName");
  }

  /**
   * Set the service name
   *
   * @param serviceName
   *          new service name value
   */
  public void setServiceName(String serviceName) {
    putString("ServiceName", serviceName);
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
   * Get the required
   *
   * @return String
   */
  public String isRequired() {
    // The flag is stored and returned as the text given to setIsRequired and is never parsed to a
    // boolean.
    return getString("IsRequired");
  }

  /**
   * Set the required
   *
   * @param isRequired
   *          new is Required value
   */
  public void setIsRequired(String isRequired) {
    putString("IsRequired", isRequired);
  }
}
// end of class
