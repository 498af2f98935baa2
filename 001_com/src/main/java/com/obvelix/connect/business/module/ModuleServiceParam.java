package com.obvelix.connect.business.module;

/**
 * This wraps a parameter to a service that can be performed by a module.
 * 
 * This class is used by modules to describe their service parameters to various
 * clients.
 * 
 * 
 */
public class ModuleServiceParam {

  String m_keyword = null;
  String m_type = null;
  String m_description = null;
  /**
   * A parameter counts as required unless the four-argument constructor says otherwise.
   */
  boolean m_isRequired = true;

  /**
   * Constructor for the ModuleServiceParam object.
   * 
   * @param keyword
   *          Keyword identifying the parameter. E.g. "UID"
   * @param type
   *          Type of the parameter
   * @param description
   *          Description of the parameter, e.g. "The ID for the user you wish
   *          to authenticate"
   */
  public ModuleServiceParam(String keyword, String type, String description) {
    m_type = type;
    m_keyword = keyword;
    m_description = description;
    // The three-argument form always marks the parameter required.
    m_isRequired = true;
  }

  /**
   * Constructor for the ModuleServiceParam object.
   * 
   * @param keyword
   *          Keyword identifying the parameter. E.g. "UID"
   * @param type
   *          Type of the parameter
   * @param description
   *          Description of the parameter, e.g. "The ID for the user you wish
   *          to authenticate"
   * @param isRequired
   *          Whether the Param is required or not
   */
  public ModuleServiceParam(String keyword, String type, String description,
      boolean isRequired) {
    m_type = type;
    m_keyword = keyword;
    m_description = description;
    m_isRequired = isRequired;
  }

  /*
   * Get type of parameter.
   */
  public String getTypeString() {
    // Returns the type string exactly as it was given to the constructor.
    return m_type;
  }

  /**
   * Get the description for this Param
   */
  public String getDescription() {
    return m_description;
  }

  /**
   * Get whether this Param is required
   * 
   * @return true if the Param is required
   */
  public boolean isRequired() {
    return m_isRequired;
  }

  /**
   * Return the parameter keyword
   */
  public String getKeyword() {
    // ModuleService.getParameter compares this keyword ignoring case, so two parameters should not
    // share a keyword that differs only in case.
    return m_keyword;
  }
}
