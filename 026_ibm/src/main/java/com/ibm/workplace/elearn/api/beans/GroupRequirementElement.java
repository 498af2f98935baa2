/*
 * Models a "GroupRequirement" element: a nested CoursesElement and an Integer MinimumSet. The
 * constructor registers both children, then initDefaultElement stores an empty CoursesElement at
 * index 0, so the course-adding methods can fetch that container straight away. A course is added
 * either by appending to the container's Course list or by writing it at a given position.
 */
package com.ibm.workplace.elearn.api.beans;

public class GroupRequirementElement extends BaseElement {

    private static final long serialVersionUID = 1L;



    /*************************************************************************
     * Public Element Constants
     ************************************************************************/

    public static final String ElEMENT_GROUP_REQUIREMENT = "GroupRequirement";



    /*************************************************************************
     * Private Element Constants
     ************************************************************************/
    private static final String GROUP_REQUIREMENT_ELEMENT_MINIMUM_SET="MinimumSet";



    /*************************************************************************
     * Constructor
     ************************************************************************/

    public GroupRequirementElement() {
        super();
        changeLocalName(GroupRequirementElement.ElEMENT_GROUP_REQUIREMENT);
        addElement("Courses", CoursesElement.class);
        addElement(GroupRequirementElement.GROUP_REQUIREMENT_ELEMENT_MINIMUM_SET,Integer.class);
        initDefaultElement();
    }
    protected void initDefaultElement(){
        basicSet("Courses",0,new CoursesElement());
    }
    /*************************************************************************
     * Get/Set Methods
     ************************************************************************/

    public void setMinimumSet(int minimumSet){
        // Boxed because the child was registered as Integer.class; getMinimumSet casts the value
        // back and unboxes it.
        basicSet(GroupRequirementElement.GROUP_REQUIREMENT_ELEMENT_MINIMUM_SET,0,new Integer(minimumSet));
    }

    public int getMinimumSet(){
        return ((Integer)basicGet(GroupRequirementElement.GROUP_REQUIREMENT_ELEMENT_MINIMUM_SET,0)).intValue();
    }

    public void addCourseElement(CourseElement course){
        // Appends directly to the Course list of whichever CoursesElement sits at index 0, with no
        // store-back afterwards.
        java.util.List courses = ((CoursesElement)basicGet("Courses",0)).basicGet("Course");
        courses.add(course);
    }
    public void addCourseElement(CourseElement course,int index){
        CoursesElement courses = (CoursesElement)basicGet("Courses",0);
        // Writes the course at the given position through CoursesElement.setCourseElement, then
        // stores the same container again at index 0.
        courses.setCourseElement(index,course);
        basicSet("Courses", 0,courses);
    }
    public void setCoursesElement(CoursesElement courses){
    	// Replaces the container, so any courses added to the previous one are no longer part of
    	// this requirement.
    	basicSet("Courses", 0, courses);
    }

}
