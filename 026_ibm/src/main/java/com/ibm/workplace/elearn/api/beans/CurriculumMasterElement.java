/*
 * Models a "CurriculumMaster" element made of an Id attribute and DetailsURL, Code and Title text
 * children, each read and written at index 0 through BaseElement. It carries the same four values
 * as CurriculumElement but has no nested Courses or GroupRequirements. For that reason the
 * constructor stores no defaults and only registers the names.
 */
package com.ibm.workplace.elearn.api.beans;

public class CurriculumMasterElement extends BaseElement {

    private static final long serialVersionUID = 1L;



    /*************************************************************************
     * Public Element Constants
     ************************************************************************/

    public static final String ELEMENT_CURRICULUMMASTER = "CurriculumMaster";



    /*************************************************************************
     * Private Element Constants
     ************************************************************************/

    private static final String CURRICULUMMASTER_ID = 		   "Id";
    private static final String CURRICULUMMASTER_DETAILSURL =     "DetailsURL";
    private static final String CURRICULUMMASTER_CODE 	=       "Code";
    private static final String CURRICULUMMASTER_TITLE    =        "Title";
    /**
     * Holds the same percent-encoded fragment as CurriculumElement.CURRICULUM_NAV, but the two
     * constants are separate, so changing one leaves the other as it is.
     */
    public  static final String CURRICULUMMASTER_NAV      =       "%26curriculum=true";
    
   
    /*************************************************************************
     * Constructor
     ************************************************************************/

    public CurriculumMasterElement() {
        super();
        changeLocalName(CurriculumMasterElement.ELEMENT_CURRICULUMMASTER);
        // Id is added as an attribute of the element, while DetailsURL, Code and Title are added
        // as child elements.
        addAttribute(CurriculumMasterElement.CURRICULUMMASTER_ID,       String.class);
        addElement(CurriculumMasterElement.CURRICULUMMASTER_DETAILSURL, String.class);
        addElement(CurriculumMasterElement.CURRICULUMMASTER_CODE,       String.class);
        addElement(CurriculumMasterElement.CURRICULUMMASTER_TITLE,      String.class);
    }



    /*************************************************************************
     * Get/Set Methods
     ************************************************************************/

    public String getId() {
        return (String) basicGet(CurriculumMasterElement.CURRICULUMMASTER_ID, 0);
    }


    public void setId(String value) {
        basicSet(CurriculumMasterElement.CURRICULUMMASTER_ID, 0, value);
    }
    
    public String getDetailsURL(){
        return (String) basicGet(CurriculumMasterElement.CURRICULUMMASTER_DETAILSURL, 0);
    }

    public void setDetailsURL(String detailsURL){
        basicSet(CurriculumMasterElement.CURRICULUMMASTER_DETAILSURL, 0, detailsURL);
    }

    public String getCode(){
        return (String) basicGet(CurriculumMasterElement.CURRICULUMMASTER_CODE, 0);
    }
    public void setCode(String value){
        basicSet(CurriculumMasterElement.CURRICULUMMASTER_CODE, 0, value);
    }
    
    public String getTitle(){
        // The cast to String matches the String.class type registered for Title in the
        // constructor.
        return (String) basicGet(CurriculumMasterElement.CURRICULUMMASTER_TITLE, 0);        
    }

    public void setTitle(String value){
        basicSet(CurriculumMasterElement.CURRICULUMMASTER_TITLE,0,value);
    }

}
