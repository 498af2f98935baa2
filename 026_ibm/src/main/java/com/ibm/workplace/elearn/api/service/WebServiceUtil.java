package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Web Service Utility with standarized APIs
 *  
 */
public class WebServiceUtil
{
  // Protected attributes
  protected I18nFacade mFacade = null;

  // Constructor 
  public WebServiceUtil()
  {
    //REVIEW: clean way to retrieve this path ?
    String resourceBundlePath = "resources" + CustomizationSet.TEXTPATH;
    mFacade = new I18nFacade(resourceBundlePath, "ApplicationResources");
  }

  // Getters and Setters
  public I18nFacade getI18nFacade()
  {
    return this.mFacade;
  }

  public void setI18nFacade(I18nFacade facade)
  {
    this.mFacade = facade;
  }

  // Utility methods
  /**
   * Returns the list of language names supported by the system.
   */
  public Collection getLanguageNames(Locale locale)
  {
    ArrayList names = new ArrayList();
    ArrayList languageList = mFacade.getPreferenceStoreInstance(locale)
                                       .getCourseLanguageList();
    // Each course language entry is a String[] pair of ID at index 0 and name at index 1. This
    // method returns the names, in list order.
    for (int i = 0; i < languageList.size(); i++)
    {
      String pair[] = (String[]) languageList.get(i);
      names.add(pair[1]);
    }
    return names;
  }

  /**
   * Returns the list of language names ID supported by the system.
   */
  public Collection getLanguageIds(Locale locale)
  {
    ArrayList ids = new ArrayList();
    ArrayList languageList = mFacade.getPreferenceStoreInstance(locale)
                                       .getCourseLanguageList();
    // Same list as getLanguageNames, taking index 0, so positions in the two results line up.
    for (int i = 0; i < languageList.size(); i++)
    {
      String pair[] = (String[]) languageList.get(i);
      ids.add(pair[0]);
    }
    return ids;
  }

  /**
   * Converts a given language name to its corresponding ID.
   */
  public String getLanguageIdFromName(String name, Locale locale)
  {
    String id = null;
    Collection names = this.getLanguageNames(locale);
    // Search the given name in the list 
    Iterator iter = names.iterator();
    int index = 0;
    while (iter.hasNext())
    {
      String langName = (String) iter.next();
      if (langName.equalsIgnoreCase(name))
      {
        // The ID list is fetched only on a match, and its array is indexed by the same position.
        Collection ids = this.getLanguageIds(locale);
        id = (String) ids.toArray()[index];
        break;
      }
      index++;
    }

    return id;
  }

  /**
   * Converts a given language ID to its corresponding name.
   */
  public String getLanguageNameFromId(String id, Locale locale)
  {
    String name = null;
    Collection ids = this.getLanguageIds(locale);
    // Search the given ID in the list 
    Iterator iter = ids.iterator();
    int index = 0;
    while (iter.hasNext())
    {
      String langId = (String) iter.next();
      if (langId.equalsIgnoreCase(id))
      {
        Collection names = this.getLanguageNames(locale);
        name = (String) names.toArray()[index];
        break;
      }
      index++;
    }

    return name;
  }

  public static void printXML(org.w3c.dom.Element xml) throws Exception {
  }

}
