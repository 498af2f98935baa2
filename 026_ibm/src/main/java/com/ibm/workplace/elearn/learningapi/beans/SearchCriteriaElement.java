/*
 * Turns a JDOM SearchCriteria element into keyword, code, title, type and language filters, and
 * then applies them to catalog search criteria. The constructor checks the root name and every
 * child, and collects problems in a list instead of throwing. A caller checks hasErrors, then
 * calls getCatalogCriteriaHelperMaps, which fetches criteria maps from the offerings module and
 * fills in the filters that are not empty.
 */
package com.ibm.workplace.elearn.learningapi.beans;

import com.ibm.workplace.elearn.learningapi.LMSAPIUtil;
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

    private static final String ELEMENT_SEARCHCRITERIA     = "SearchCriteria";
    private static final String ELEMENT_KEYWORDS           = "Keywords";
    private static final String ELEMENT_COURSECODE         = "CourseCode";
    private static final String ELEMENT_COURSETITLE        = "CourseTitle";
    private static final String ELEMENT_COURSETYPE         = "CourseType";
    private static final String ELEMENT_COURSELANG         = "CourseLanguage";

     
    /**
     * Set here rather than in a constructor, so every constructor, including the private one,
     * starts with an empty list.
     */
    private ArrayList errors = new ArrayList(0);

    
	private String mKeywords;   
	private String mCode; 
	private String mTitle; 
	private String mType; 
	private String mLang; 
    
    
  
    
    private SearchCriteriaElement() 
    {
    }
    
    public SearchCriteriaElement(Element elem) 
    {
        this();
        
        // A wrong root name is recorded, but the children are still read.
        if (!elem.getName().equals(ELEMENT_SEARCHCRITERIA)) 
        {
            errors.add(new IllegalArgumentException("Incorrect SearchCriteria: " + elem.getName()));
        }
        
        // getChildren returns element children only, so no node-type filter is needed; getTextTrim
        // removes surrounding whitespace, so "  java " is stored as "java".
        List children = elem.getChildren();
        
        // A root with no child elements gets this error, and every filter stays null.
        if (children.size() == 0) {
            errors.add(new IllegalArgumentException("Missing SearchCriteria data"));
        }
        
        Iterator it = children.iterator();
        
        while (it.hasNext()) {
            Element celem = (Element)it.next();
            LMSAPIUtil.validateSimpleElement(errors, celem);
            String name = celem.getName(); 
            String value = celem.getTextTrim(); 
            if (name.equals(ELEMENT_KEYWORDS)) {
                mKeywords = value; 
            } else if (name.equals(ELEMENT_COURSECODE)) {
                mCode = value;
            } else if (name.equals(ELEMENT_COURSETITLE)) {
                mTitle = value;
            } else if (name.equals(ELEMENT_COURSETYPE)) {
                mType = value; 
            } else if (name.equals(ELEMENT_COURSELANG)) {
                mLang = value;
            } else {
                errors.add(new IllegalArgumentException("Incorrect SearchCriteria data: " + name));  
            }
        }
    }

    public boolean hasErrors()
    {
        return (errors.size() > 0);
    }

    public List getErrors()
    {
        return errors;
    }

    /**
     * get the criteria helper maps for searching catalogs
     */
    public CriteriaHelperMap[] getCatalogCriteriaHelperMaps() throws BusinessException, ServiceException, LMSException {
	    // The module is looked up by its class-name string on every call.
	    OfferingsModule om = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
	    CriteriaHelperMap srch = om.getCatalogEntryCriteria();
	    CriteriaHelperMap offerSrch = om.getOfferingCriteria();
	    // Index 0 holds the catalog entry map and index 1 the offering map; only index 0 receives
	    // values below, and the offering map is returned as the module supplied it.
	    CriteriaHelperMap maps[] = {srch, offerSrch};
	    
		// Null or empty filters are skipped so that they add no condition; an element such as
		// <Keywords/> parses to "", so it is ignored here.
		if (mKeywords!= null && !mKeywords.equals("")) {
		    srch.setCriteriaValue("KEYWORD", mKeywords);
		}
		if (mCode!= null && !mCode.equals("")) {
		    srch.setCriteriaValue("CODE", mCode);
		}
		if (mTitle!= null && !mTitle.equals("")) {
		    srch.setCriteriaValue("TITLE", mTitle);
		}
		if (mType!= null && !mType.equals("")) {
		    srch.setCriteriaValue("TYPE", mType);
		}
		if (mLang!= null && !mLang.equals("")) {
		    srch.setCriteriaValue("LANG", mLang);
		}
	    
	    return maps;
	}
	
}
