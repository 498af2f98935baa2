package com.obvelix.connect.business.module;

import com.selmevio.version.Version;
import com.obvelix.connect.data.sql.ConnectResultSet;

/**
 * One row per module: name, key, class, status, counters, version details and a nested
 * ModuleServicesResultSet of its services.
 */
public class ModuleSummaryResultSet extends ConnectResultSet {

  public static final String[] m_columns = { "Name", "Key", "Class", "Status",
      "Description", "Failed_Requests", "Successful_Requests", "Errors",
      "Version", "AC_Version", "Services" };

  public ModuleSummaryResultSet() {
    super();
    setColumnNames(m_columns);
    // Eleven columns, taken from the array length; the accessors must use these exact names.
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
   * Get the status
   *
   */
  public String getStatus() {
    return getString("Status");
  }

  /**
   * Set the status
   *
   * @param status
   *          new status value
   */
  public void setStatus(String status) {
    putString("Status", status);
  }

  /**
   * Get the className
   */
  public String getClassName() {
    return getString("Class");
  }

  /**
   * Set the className
   *
   * @param className
   *          new className value
   */
  public void setClassName(String className) {
    // Stored under the column "Class", not "ClassName".
    putString("Class", className);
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
   * Get the number of Successful Requests
   */
  public int getSuccessfulRequests() {
    // Counters are stored as ints under names with underscores, e.g. "Successful_Requests".
    return getInt("Successful_Requests");
  }

  /**
   * Set the number of Successful Requests
   *
   * @param numSuccessfulRequests
   *          new Successful_Requests value
   */
  public void setSuccessfulRequests(int numSuccessfulRequests) {
    putInt("Successful_Requests", numSuccessfulRequests);
  }

  /**
   * Get the number of Failed Requests
   */
  public int getFailedRequests() {
    return getInt("Failed_Requests");
  }

  /**
   * Set the number of Failed Requests
   *
   * @param numFailedRequests
   *          new Failed_Requests value
   */
  public void setFailedRequests(int numFailedRequests) {
    putInt("Failed_Requests", numFailedRequests);
  }

  /**
   * Get the number of Errors
   */
  public int getNumErrors() {
    return getInt("Errors");
  }

  /**
   * Set the number of Errors
   *
   * @param numErrors
   *          new Errors value
   */
  public void setNumErrors(int numErrors) {
    putInt("Errors", numErrors);
  }

  /**
   * Get the version info
   */
  public Version getVersion() {
    // The cast throws ClassCastException if the Version column holds anything other than a
    // Version.
    return (Version) getObject("Version");
  }

  /**
   * Set the version info
   *
   * @param version
   *          new version
   */
  public void setVersion(Version version) {
    putObject("Version", version);
  }

  /**
   * Get the necessary Application Connect version
   *
   */
  public String getACVersion() {
    // AC_Version is plain text, kept apart from the Version object of the module itself.
    return getString("AC_Version");
  }

  /**
   * Set the necessary Application Connect version
   *
   * @param acVersion
   *          new AC_Version value
   */
  public void setACVersion(String acVersion) {
    putString("AC_Version", acVersion);
  }

  /**
   * Get the services which that module provides
   *
   */
  public ModuleServicesResultSet getServices() {
    // Services holds a nested result set; the cast fails if anything else was stored there.
    return (ModuleServicesResultSet) getObject("Services");
  }

  /**
   * Set the services which that module provides
   *
   * @param services
   *          new services set
   */
  public void setServices(ModuleServicesResultSet services) {
    putObject("Services", services);
  }

}
// end of class
