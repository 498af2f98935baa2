/*
 * Defines the MastersSearchCriteria XML element, which has three optional String children:
 * Keywords, MasterCode and MasterTitle. Callers fill it through the setters or from parsed XML,
 * then may call validate, which requires at least one child to be present.
 * getMasterCriteriaHelperMaps then turns the values into a CriteriaHelperMap taken from the
 * masters module. The String class used to type the children is loaded once and cached in a static
 * field shared by all instances.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LMSException;

public class MastersSearchCriteriaElement extends BaseElement {
    private static final long serialVersionUID = 1L;
    private static final String ELEMENT_MASTERSSEARCHCRITERIA = "MastersSearchCriteria"; 
    private static final String MASTERSSEARCHCRITERIA_KEYWORDS = "Keywords";
    private static final String MASTERSSEARCHCRITERIA_MASTERCODE = "MasterCode";
    private static final String MASTERSSEARCHCRITERIA_MASTERTITLE = "MasterTitle";
    
    public MastersSearchCriteriaElement(){
        changeLocalName(ELEMENT_MASTERSSEARCHCRITERIA);
        // The first registration loads java.lang.String into stringClass, and the next two reuse
        // the cached value.
        addElement(MASTERSSEARCHCRITERIA_KEYWORDS, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(MASTERSSEARCHCRITERIA_MASTERCODE, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
        addElement(MASTERSSEARCHCRITERIA_MASTERTITLE, (stringClass == null ? (stringClass = loadClass("java.lang.String"))
                : stringClass));
    }
    
    public void validate() {
        // This checks only whether each element is present, not what it holds, so an element
        // holding an empty string passes here even though getMasterCriteriaHelperMaps later skips
        // it.
        if (!isElementPresent(MASTERSSEARCHCRITERIA_KEYWORDS) && !isElementPresent(MASTERSSEARCHCRITERIA_MASTERCODE)
                && !isElementPresent(MASTERSSEARCHCRITERIA_MASTERTITLE)) {
            throw new XmlElement.IllegalXmlArgumentException(
                    "At least one element among \"" + MASTERSSEARCHCRITERIA_KEYWORDS + "\", \"" + MASTERSSEARCHCRITERIA_MASTERCODE +
                        "\" and \"" + MASTERSSEARCHCRITERIA_MASTERTITLE + "\" must be present");
        }
    }
    
    public String getKeywords() {
        return (String)basicGet(MASTERSSEARCHCRITERIA_KEYWORDS, 0);
    }
    
    public void setKeywords(String value) {
        basicSet(MASTERSSEARCHCRITERIA_KEYWORDS, 0, value);
    }
    
    public String getMasterCode() {
        return (String)basicGet(MASTERSSEARCHCRITERIA_MASTERCODE, 0);
    }
    
    public void setMasterCode(String value) {
        basicSet(MASTERSSEARCHCRITERIA_MASTERCODE, 0, value);
    }

    public String getMasterTitle() {
        return (String)basicGet(MASTERSSEARCHCRITERIA_MASTERTITLE, 0);
    }
    
    public void setMasterTitle(String value) {
        basicSet(MASTERSSEARCHCRITERIA_MASTERTITLE, 0, value);
    }
    
    public CriteriaHelperMap getMasterCriteriaHelperMaps() throws BusinessException, ServiceException, LMSException {
        // The map comes from the module looked up by name, and a criterion is set only when its
        // value is non-null and non-empty.
        CriteriaHelperMap helperMap = ((MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule"))
            .getMasterCriteria();
        String keywords = getKeywords();
        String mastercode = getMasterCode();
        String mastertitle = getMasterTitle();
        // For example, keywords "java", code "" and title null set only KEYWORD to "java".
        if (keywords != null && !keywords.equals(""))
            helperMap.setCriteriaValue("KEYWORD", keywords);
        if (mastercode != null && !mastercode.equals(""))
            helperMap.setCriteriaValue("CODE", mastercode);
        if (mastertitle != null && !mastertitle.equals(""))
            helperMap.setCriteriaValue("TITLE", mastertitle);
        return helperMap;
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The missing class surfaces as an unchecked error, so the constructor needs no throws
            // clause, and initCause keeps the ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * Stays null until the first constructor call loads it.
     */
    static Class stringClass;
}
