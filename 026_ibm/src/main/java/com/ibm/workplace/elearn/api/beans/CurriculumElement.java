/*
 * Models a "Curriculum" element with an Id attribute, DetailsURL, Code and Title text, a nested
 * CoursesElement and a nested GroupRequirementsElement. The constructor registers these children
 * and then calls init, which stores an empty container of each kind at index 0, so a new
 * curriculum already has both children. addCourse and addGroupRequirement fetch the list for a
 * child name, append the item and store the list back. addCourses and addGroupRequirements instead
 * replace index 0 or the whole list.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class CurriculumElement extends BaseElement {

    private static final long serialVersionUID = 1L;



    /*************************************************************************
     * Public Element Constants
     ************************************************************************/

    public static final String ELEMENT_CURRICULUM = "Curriculum";



    /*************************************************************************
     * Private Element Constants
     ************************************************************************/

    private static final String CURRICULUM_ID = 		   "Id";
    private static final String CURRICULUM_DETAILSURL =     "DetailsURL";
    private static final String CURRICULUM_CODE 	=       "Code";
    private static final String CURRICULUM_TITLE    =        "Title";
    /**
     * A query fragment with its ampersand percent-encoded as %26; CurriculumMasterElement holds
     * its own copy of the same text.
     */
    public  static final String CURRICULUM_NAV      =       "%26curriculum=true";
    
   
    /*************************************************************************
     * Constructor
     ************************************************************************/

    public CurriculumElement() {
        super();
        changeLocalName(CurriculumElement.ELEMENT_CURRICULUM);
        addAttribute(CurriculumElement.CURRICULUM_ID,       String.class);
        addElement(CurriculumElement.CURRICULUM_DETAILSURL, String.class);
        addElement(CurriculumElement.CURRICULUM_CODE,       String.class);
        addElement(CurriculumElement.CURRICULUM_TITLE,      String.class);
        addElement("Courses",       CoursesElement.class);
        addElement("GroupRequirements", GroupRequirementsElement.class);
        // init runs after every child name has been declared, so the defaults are stored under
        // registered names.
        init();
    }

    private void init () {
        // These empty containers at index 0 are what addCourses and the single-container
        // addGroupRequirements overwrite.
        basicSet("Courses",0, new CoursesElement());
        basicSet("GroupRequirements", 0, new GroupRequirementsElement());
    }


    /*************************************************************************
     * Get/Set Methods
     ************************************************************************/

    public String getId() {
        return (String) basicGet(CurriculumElement.CURRICULUM_ID, 0);
    }


    public void setId(String value) {
        basicSet(CurriculumElement.CURRICULUM_ID, 0, value);
    }
    
    public String getDetailsURL(){
        return (String) basicGet(CurriculumElement.CURRICULUM_DETAILSURL, 0);
    }

    public void setDetailsURL(String detailsURL){
        basicSet(CurriculumElement.CURRICULUM_DETAILSURL, 0, detailsURL);
    }

    public String getCode(){
        return (String) basicGet(CurriculumElement.CURRICULUM_CODE, 0);
    }
    public void setCode(String value){
        basicSet(CurriculumElement.CURRICULUM_CODE, 0, value);
    }
    
    public String getTitle(){
        return (String) basicGet(CurriculumElement.CURRICULUM_TITLE, 0);        
    }

    public void setTitle(String value){
        basicSet(CurriculumElement.CURRICULUM_TITLE,0,value);
    }
    
 
    public void addCourse(CourseElement value) {
        // Fetches the list that backs the Courses child, appends the course next to the default
        // container that init stored, and then writes the list back.
        List type = basicGet("Courses");
        type.add(value);
        basicSet("Courses",type);
    }

    
    public void addCourses(CoursesElement courses){
        // Replaces the container at index 0 outright; nothing from the previous container is
        // carried over.
        basicSet("Courses",0,courses);
    }
    
    public void addGroupRequirement(GroupRequirementElement groupRequirement)
    {

	// The same fetch, append and store-back pattern as addCourse, applied to the GroupRequirements
	// child.
	List groupRequirements = basicGet("GroupRequirements");
	groupRequirements.add(groupRequirement);
	basicSet("GroupRequirements", groupRequirements);

    }
    

    public void addGroupRequirements(GroupRequirementsElement groupRequirements)
    {

	basicSet("GroupRequirements", 0, groupRequirements);

    }

    public void addGroupRequirements(List groupRequirements)
    {

	// Replaces the whole GroupRequirements list, including the default container, with the
	// caller's list.
	basicSet("GroupRequirements", groupRequirements);

    }

}
