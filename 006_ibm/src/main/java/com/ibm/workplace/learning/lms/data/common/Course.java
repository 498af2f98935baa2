package com.ibm.workplace.learning.lms.data.common;

/**
 * Course JavaBean
 */

public class Course extends CatalogEntry implements Comparable {


    /**
     * Url string for launching the course within Learning Manager
     */
    private String launchUrl;
    /**
     * Course's enrollment status
     */
    private int enrollmentStatus;
    /**
     * Course Type
     */
     private String courseType;
     /**
     * Online Status
     */
     private int onlineStatus;
    /**
     * Language
     */
    private String language;
    /**
     * Type of collaboration
     */
    private String collaboration;
     /**
     * Required
     */
    private short isRequired;



    /**
    * Constructor
    */
    public Course() {


    }

    /**
     * Get the launch Url string
     * @return an URL string for launching the course within Learning Manager
     */
    public String getLaunchUrl(){
        return launchUrl;
    } // end getLaunchUrl

    /**
     * Set the launch URL string
     * @param anUrl
     * an URL string for launching the course within Learning Manager.
     */
    public void setLaunchUrl(String anUrl){
        launchUrl = anUrl;
    } // end setLaunchUrl

    /**
     * Get the course type
     * @return an String
     */
    public String getCourseType(){
        return courseType;
    }

    /**
     * Set the course type
     * @param courseType
     */
    public void setCourseType(String courseType){
        this.courseType = courseType;
    }

    /**
     * Get the enrollment status
     * @return an int
     */
    public int getEnrollmentStatus(){
        return enrollmentStatus;
    }

    /**
     * Set the enrollment status
     * @param enrollmentStatus
     */
    public void setEnrollmentStatus(int enrollmentStatus){
        // Any int is accepted without a range check; EnrollmentStatus defines the values 0 to 9.
        this.enrollmentStatus = enrollmentStatus;
    }

    /**
     * Set the online status
     * @param onlineStatus
     */
    public void setOnlineStatus(int onlineStatus){
        // Any int is accepted without a range check; CourseOnlineStatus defines the values 0 to 2.
        this.onlineStatus = onlineStatus;
    }
    
    /**
     * Get the online status
     * @return an int
     */
    public int getOnlineStatus(){
        return onlineStatus;
    }

    /**
     * Get the language
     * @return String
     */
    public String getLanguage(){
        return language;
    }


    /**
     * Set the language
     * @param language
     */
    public void setLanguage(String language){
        this.language = language;
    }

    /**
     * Get the collaboration
     * @return String
     */
    public String getCollaboration(){
        return collaboration;
    }


    /**
     * Set the collaboration
     * @param collaboration
     */
    public void setCollaboration(String collaboration){
           this.collaboration = collaboration;
       }


    /**
     * Get whether it is required
     * @return short
     */
    public short getIsRequired(){
        return isRequired;
    }


    /**
     * Set whether it is required
     * @param isRequired
     */
    public void setIsRequired(short isRequired){
           this.isRequired = isRequired;
       }

    /**
     * Comparator override for sorting by code, ignoring case
     */
 	public int compareTo(Object aCourse) {
        // Null or non-Course arguments compare as equal, so they stay where they are in a sort.
        if (aCourse == null || ! (aCourse instanceof Course)){
            return 0;
        }
        
        Course course = (Course) aCourse;
        String code = this.getCode();
        // A null code on either course compares equal to anything, because compareToIgnoreCase
        // throws NullPointerException on null.
        if (code != null && course.getCode() != null) {
            // Ignores case, so "abc101" and "ABC101" give 0 even though the codes differ.
            return code.compareToIgnoreCase(course.getCode());
        } else {
            return 0;
        }
	}
}
