/*
 * Models a "Courses" container that holds three repeating lists (Course, Certificate and
 * Curriculum elements) and a single ResponseTruncated text value. Each list has the same set of
 * accessors: an indexed get and set, a whole-array get and set that convert between the backing
 * List and a typed array, and a count. CurriculumElement and GroupRequirementElement each create
 * and fill one of these, so curricula and course lists can nest inside each other.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class CoursesElement extends BaseElement {

    private static final long serialVersionUID = 1L;



    /*************************************************************************
     * Public Element Constants
     ************************************************************************/

    public static final String ELEMENT_COURSES = "Courses";



    /*************************************************************************
     * Private Element Constants
     ************************************************************************/

    private static final String COURSES_RESPONSETRUNCATED = "ResponseTruncated";



    /*************************************************************************
     * Constructor
     ************************************************************************/

    public CoursesElement() {
        super();
        changeLocalName(CoursesElement.ELEMENT_COURSES);
        // The lists are registered with a count of -1, while ResponseTruncated uses the
        // single-value form. The child names are written inline in every accessor here and are
        // also read by GroupRequirementElement, so a renamed child has to be changed in all of
        // those places.
        addElement("Course", CourseElement.class, -1);
        addElement("Certificate", CertificateElement.class, -1);
        addElement("Curriculum", CurriculumElement.class, -1);
        addElement(CoursesElement.COURSES_RESPONSETRUNCATED, String.class);
    }



    /*************************************************************************
     * Get/Set Methods
     ************************************************************************/

    public CourseElement getCourseElement(int n) {
        return (CourseElement) 
            basicGet("Course", n);
    }


    public void setCourseElement(int n, CourseElement value) {
        basicSet("Course", n, value);
    }


    public CourseElement[] getCourseElement() {
        List list = basicGet("Course");
        // The array is sized from list.size(), which gives basicToArray both the element type and
        // the length the result needs.
        return (CourseElement[]) basicToArray(list, new CourseElement[list.size()]);
    }


    public void setCourseElement(CourseElement[] value) {
        // Replaces the whole Course list with the array's contents; the indexed setter changes
        // only one position.
        basicSet("Course", basicToList(value));
    }


    public int getCourseElementCount() {
        // Reads the size of the same backing list that the array getter copies, so the count and
        // the array length agree.
        return basicGet("Course").size();
    }
    
    public CertificateElement getCertificateElement(int k) {
        return (CertificateElement) 
            basicGet("Certificate", k);
    }


    public void setCertificateElement(int k, CertificateElement value) {
        basicSet("Certificate", k, value);
    }


    public CertificateElement[] getCertificateElement() {
        List list = basicGet("Certificate");
        // Same list-to-array conversion as for courses, using the Certificate list.
        return (CertificateElement[]) basicToArray(list, new CertificateElement[list.size()]);
    }


    public void setCertificateElement(CertificateElement[] value) {
        basicSet("Certificate", basicToList(value));
    }


    public int getCertificateElementCount() {
        return basicGet("Certificate").size();
    }
    
    public CurriculumElement getCurriculumElement(int l) {
        return (CurriculumElement) 
            basicGet("Curriculum", l);
    }


    public void setCurriculumElement(int l, CurriculumElement value) {
        basicSet("Curriculum", l, value);
    }


    public CurriculumElement[] getCurriculumElement() {
        List list = basicGet("Curriculum");
        // Same conversion for the Curriculum list, which can hold nested curricula, each with its
        // own Courses child.
        return (CurriculumElement[]) basicToArray(list, new CurriculumElement[list.size()]);
    }


    public void setCurriculumElement(CurriculumElement[] value) {
        basicSet("Curriculum", basicToList(value));
    }


    public int getCurriculumElementCount() {
        return basicGet("Curriculum").size();
    }
           
    public String getResponseTruncated() {
        // The flag is kept as text and is not parsed here, so callers compare the string
        // themselves.
        return (String) basicGet(CoursesElement.COURSES_RESPONSETRUNCATED, 0);
    }


    public void setResponseTruncated(String value) {
        basicSet(CoursesElement.COURSES_RESPONSETRUNCATED, 0, value);
    }

}
