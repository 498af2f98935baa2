package com.obvelix.connect.business.module;

import java.util.ArrayList;
import java.util.List;

/**
 * This represents a service that can be performed by a module.
 * 
 * This class is used by modules to describe their service to various clients.
 * 
 * 
 */
public class ModuleService {

  String m_name = null;
  String m_description = null;
  String m_keyword = null;
  List<ModuleServiceParam> m_parameters = null;

  /**
   * Constructor for the ModuleService object.
   * 
   * @param name
   *          Name of the service, e.g. "perform query"
   * @param description
   *          Description of the service, e.g. "Returns a list of resources
   *          that match the supplied query string"
   * @param keyword
   *          Keyword identifying the service E.g. "SRQ"
   */
  public ModuleService(String name, String description, String keyword) {
    m_name = name;
    m_description = description;
    m_keyword = keyword;
    m_parameters = new ArrayList<ModuleServiceParam>();
  }

  /**
   * Constructor for the ModuleService object.
   * 
   * @param name
   *          Name of the service, e.g. "perform query"
   * @param description
   *          Description of the service, e.g. "Returns a list of resources
   *          that match the supplied query string"
   * @param keyword
   *          Keyword identifying the service E.g. "SRQ"
   * @param parameters
   *          Parameters required by the service
   */
  public ModuleService(String name, String description, String keyword,
      List<ModuleServiceParam> parameters) {
    m_name = name;
    m_description = description;
    m_keyword = keyword;
    // The given list is kept, not copied, so later changes on either side are shared; putParameter
    // needs it to be non-null.
    m_parameters = parameters;
  }


  /**
   * Puts a parameter to the list
   * 
   * @param param
   *          Parameter to add
   */
  public void putParameter(ModuleServiceParam param) {
    m_parameters.add(param);
  }

  /**
   * Remove all parameters from the list
   */
  public void clearParameters() {
    // A new list replaces the old one, so lists returned earlier by getParameters keep their
    // entries.
    m_parameters = new ArrayList<ModuleServiceParam>();
  }

  /**
   * Return the parameter for the given keyword
   * 
   * @param keyword
   *          Keyword for the search
   */
  public ModuleServiceParam getParameter(String keyword) {
    // Keywords match ignoring case, so "uid" finds "UID", and the first match in list order wins.
    for (ModuleServiceParam param : m_parameters) {
      if (param.getKeyword().equalsIgnoreCase(keyword)) {
        return param;
      }
    }
    return null;
  }

  /**
   * Return the parameter at the given index from the list
   * 
   * @param idx
   *          Index for the search
   */
  public ModuleServiceParam getParameter(int idx) {
    // Out-of-range indexes, negatives included, give null instead of an exception.
    if (idx >= 0 && idx < m_parameters.size()) {
      return m_parameters.get(idx);
    }
    return null;
  }

  /**
   * Return the list of parameters
   */
  public List<ModuleServiceParam> getParameters() {
    // The live list is returned; adding to it has the same effect as putParameter.
    return m_parameters;
  }

  /**
   * Return the name of the service
   */
  public String getName() {
    return m_name;
  }

  /**
   * Return the service description
   */
  public String getDescription() {
    return m_description;
  }

  /**
   * Return the service keyword
   */
  public String getKeyword() {
    return m_keyword;
  }
}
