/*
 * Parses a SearchCriteria XML element into keyword, course code and title strings, then turns them
 * into catalog search criteria. Parse problems are collected as IllegalArgumentException objects
 * instead of being thrown, for callers to check with hasErrors. getCatalogCriteriaHelperMaps
 * fetches the offerings module through the service locator and fills only the non-empty values
 * into the catalog criteria map.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LMSException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SearchCriteriaElement
{

  private static final String ELEMENT_SEARCHCRITERIA = "SearchCriteria";
  private static final String ELEMENT_KEYWORDS = "Keywords";
  private static final String ELEMENT_COURSECODE = "CourseCode";
  private static final String ELEMENT_COURSETITLE = "CourseTitle";

  /**
   * Parse problems in the order they were found; empty when the element parsed without complaint.
   */
  private ArrayList errors = new ArrayList(0);

  /* Member Variables */
  private String mKeywords;
  private String mCode;
  private String mTitle;

  private SearchCriteriaElement()
  {}

  public SearchCriteriaElement(Element element)
  {
    this();

    // A wrong root name is recorded, but its children are still parsed.
    if (!element.getName().equals(ELEMENT_SEARCHCRITERIA))
    {
      errors.add(new IllegalArgumentException("Incorrect SearchCriteria: "
                                              + element.getName()));
    }

    List contents = element.getChildren();

    // An element with no children records an error, and all three fields stay null.
    if (contents.size() == 0)
    {
      errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
    }

    Iterator contentIt = contents.iterator();

    // A child may appear more than once, and the last value for a name wins. Text is trimmed, so "
    // java " is stored as "java".
    while (contentIt.hasNext())
    {
      Element childElement = (Element) contentIt.next();

      LMSAPIUtil.validateSimpleElement(errors, childElement);

      String elementName = childElement.getName();
      String elementValue = childElement.getTextTrim();

      if (elementName.equals(ELEMENT_KEYWORDS))
      {
        mKeywords = elementValue;
      }
      else if (elementName.equals(ELEMENT_COURSECODE))
      {
        mCode = elementValue;
      }
      else if (elementName.equals(ELEMENT_COURSETITLE))
      {
        mTitle = elementValue;
      }
      else
      {
        // Any child other than the three known names is recorded by name and otherwise ignored.
        errors.add(new IllegalArgumentException(
                                                "Incorrect SearchCriteria data: "
                                                        + elementName));
      }
    }
  }

  public boolean hasErrors()
  {
    return (errors.size() > 0);
  }

  public java.util.List getErrors()
  {
    return errors;
  }

  /**
   * Index 0 holds the catalog entry map and index 1 the offering map, which is returned with no
   * values set here. Null or empty fields are skipped, so criteria holding only Keywords set only
   * KEYWORD.
   */
  public CriteriaHelperMap[] getCatalogCriteriaHelperMaps()
           throws BusinessException, ServiceException, LMSException
  {
    OfferingsModule offeringsModule 
    	= (OfferingsModule) ServiceLocator
    										.getService(com.ibm.workplace.elearn.module.OfferingsModule.class
                              .getName());
 
    CriteriaHelperMap catalogHelperMap = offeringsModule
                                                        .getCatalogEntryCriteria();
    CriteriaHelperMap offeringHelperMap = offeringsModule
                                                         .getOfferingCriteria();
    

    CriteriaHelperMap[] returnArray = new CriteriaHelperMap[2];

    returnArray[0] = catalogHelperMap;
    returnArray[1] = offeringHelperMap;

    if (mKeywords != null && !mKeywords.equals(""))
    {
      catalogHelperMap.setCriteriaValue("KEYWORD", mKeywords);
    }

    if (mCode != null && !mCode.equals(""))
    {
      catalogHelperMap.setCriteriaValue("CODE", mCode);
    }

    if (mTitle != null && !mTitle.equals(""))
    {
      catalogHelperMap.setCriteriaValue("TITLE", mTitle);
    }

    return returnArray;
  }

}
