package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LMSException;

/**
 * Identifies course search criteria
*/
public class OfferingsSearchCriteriaElement extends BaseElement {

    private static final long          serialVersionUID = 1L;
    /**
     * The element is named "SearchCriteria". Its three optional text children are Keywords,
     * CourseCode and CourseTitle.
     */
    private static final String ELEMENT_COURSESSEARCHCRITERIA = "SearchCriteria";
    private static final String COURSESSEARCHCRITERIA_KEYWORDS = "Keywords";
    private static final String COURSESSEARCHCRITERIA_COURSECODE = "CourseCode";
    private static final String COURSESSEARCHCRITERIA_COURSETITLE = "CourseTitle";
    
/**
   * Constructor.
   */
    public OfferingsSearchCriteriaElement() {
        super();
        super.changeLocalName(ELEMENT_COURSESSEARCHCRITERIA);
        super.addElement(COURSESSEARCHCRITERIA_KEYWORDS, String.class);
        super.addElement(COURSESSEARCHCRITERIA_COURSECODE, String.class);
        super.addElement(COURSESSEARCHCRITERIA_COURSETITLE, String.class);
    }
    
/**
   * Requires at least one of the search criteria to be present.
   */
    public void validate(){
        // Only presence is tested here, and any one of the three elements is enough. Null or empty
        // values are separately ignored when the catalog criteria are built below.
        if(!super.isElementPresent(COURSESSEARCHCRITERIA_KEYWORDS) && !super.isElementPresent(COURSESSEARCHCRITERIA_COURSECODE) && !super.isElementPresent(COURSESSEARCHCRITERIA_COURSETITLE)){
         throw new XmlElement.IllegalXmlArgumentException("At least one element among \"" + COURSESSEARCHCRITERIA_KEYWORDS + "\", \"" + COURSESSEARCHCRITERIA_COURSECODE + "\" and \"" + COURSESSEARCHCRITERIA_COURSETITLE + "\" must be present");}
    }

/**
   * Returns the Keywords value.
   *
   * @return String the keywords criteria.
   */
    public String getKeywords() {
        return (String)super.basicGet(COURSESSEARCHCRITERIA_KEYWORDS, 0);
    }

/**
   * Sets the value of the keywords.
   *
   * @param keywords the keywords criteria.
   */
    public void setKeywords(String keywords) {
        super.basicSet(COURSESSEARCHCRITERIA_KEYWORDS, 0, keywords);
    }
    
    /**
    * Returns the Course Code value.
    *
    * @return String the CourseCode criteria that was supplied.
    */
    public String getCourseCode() {
        return (String)super.basicGet(COURSESSEARCHCRITERIA_COURSECODE, 0);
    }

/**
   * Sets the value of the Course Code to be used for searching courses.
   *
   * @param coursecode the course code string to be used for searching courses.
   */
    public void setCourseCode(String coursecode) {
        super.basicSet(COURSESSEARCHCRITERIA_COURSECODE, 0, coursecode);
    }

    /**
    * Returns the Course Title String provided for searching purposes
    *
    * @return String the Course Title provided for searching purposes
    */
    public String getCourseTitle() {
        return (String)super.basicGet(COURSESSEARCHCRITERIA_COURSETITLE, 0);
    }

/**
   * Sets the Course Title.
   *
   * @param coursetitle set the course title criteria string.
   */
    public void setCourseTitle(String coursetitle) {
        super.basicSet(COURSESSEARCHCRITERIA_COURSETITLE, 0, coursetitle);
    }

   /**
    * Generate a criteria helper map based on current property values.
    *
    * @return A catalog entry criteria helper map.
    *
    * @exception BusinessException A business error occured in module.
    * @exception ServiceException An error occured locating the module.
    * @exception LMSException An unexpected error occurred.
    */
   public CriteriaHelperMap[] getCatalogCriteriaHelperMaps()
            throws BusinessException, ServiceException, LMSException {
      // The module is looked up by its class-name string on every call. A failed lookup surfaces
      // through the declared ServiceException.
      OfferingsModule module = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
      // The helper comes from the module and is filled in below after being placed in the array.
      // Because the array holds the same reference, the values set later appear in returnArray[0].
      CriteriaHelperMap catalogHelper =  module.getCatalogEntryCriteria();

      // The result always has two slots. Only slot 0 carries criteria and slot 1 is always null,
      // so callers must tolerate the null entry.
      CriteriaHelperMap[] returnArray  = new CriteriaHelperMap[2];
      returnArray[0] = catalogHelper;
      returnArray[1] = null;
      
      final String keywords   = getKeywords();
      final String code       = getCourseCode();
      final String title      = getCourseTitle();
      
      // A null or empty value sets nothing on the helper. For example, Keywords "java" with
      // CourseCode "" and no CourseTitle sets only KEYWORD.
      if((keywords != null) && !keywords.equals(""))
         catalogHelper.setCriteriaValue("KEYWORD",keywords);
      if((code != null) && !code.equals(""))
         catalogHelper.setCriteriaValue("CODE",code);
      if((title != null) && !title.equals(""))
         catalogHelper.setCriteriaValue("TITLE",title);

      return returnArray;
   }
}
