/*
 * Holds the detail data for one curriculum entry in the course catalog, adding enrollment,
 * discussion, language, collaboration and requirement fields to CatalogEntry. Every setter stores
 * its value as given and every getter returns it unchanged, with no validation. Arrays are kept by
 * reference, not copied.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;

public class CurriculumDetail extends CatalogEntry {

    // ///////////////// Member Data //////////////////////////////////////////

    private String enrollmentOid;

    /**
     * Starts as null, unlike the requirement arrays, so getKeywords can return null on a fresh
     * object.
     */
    private String[] keywords;

    private String discussionUrl;

    private boolean discussionNcs;

    private String discussionName;

    private boolean selfEnrollmentAllowed;

    private boolean selfUnenrollmentAllowed;

    /**
     * A bare int code whose meanings live outside this class; it starts at 0 and is not checked.
     */
    private int enrollmentStatus;

    /**
     * Starts empty so getRequirements on a fresh object gives a zero-length array; a null passed
     * to the setter replaces it.
     */
    private Course[] requirements = new Course[0];

    /**
     * Group requirements use the same empty-array default and are kept apart from the
     * single-course requirements.
     */
    private CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[0];

    private String language;
    
    private String collaboration;

    // ///////////////// Getter and setter methods for member data ////////////////

    public CourseGroupRequirement[] getGroupRequirements() {
        return groupRequirements;
    }

    public void setGroupRequirements(CourseGroupRequirement[] groupRequirements) {
        this.groupRequirements = groupRequirements;
    }

    public Course[] getRequirements() {
        return requirements;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array are visible through
     * getRequirements.
     */
    public void setRequirements(Course[] requirements) {
        this.requirements = requirements;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCollaboration()
    {
        return collaboration;
    }

    public void setCollaboration(String collaboration)
    {
        this.collaboration = collaboration;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public String getDiscussionName() {
        return discussionName;
    }

    public void setDiscussionName(String discussionName) {
        this.discussionName = discussionName;
    }

    public boolean isDiscussionNcs() {
        return discussionNcs;
    }

    public void setDiscussionNcs(boolean discussionNcs) {
        this.discussionNcs = discussionNcs;
    }

    public String getDiscussionUrl() {
        return discussionUrl;
    }

    public void setDiscussionUrl(String discussionUrl) {
        this.discussionUrl = discussionUrl;
    }

    public int getEnrollmentStatus() {
        return enrollmentStatus;
    }

    public void setEnrollmentStatus(int enrollmentStatus) {
        this.enrollmentStatus = enrollmentStatus;
    }

    public boolean isSelfEnrollmentAllowed() {
        return selfEnrollmentAllowed;
    }

    public void setSelfEnrollmentAllowed(boolean selfEnrollmentAllowed) {
        this.selfEnrollmentAllowed = selfEnrollmentAllowed;
    }

    public boolean isSelfUnenrollmentAllowed() {
        return selfUnenrollmentAllowed;
    }

    public void setSelfUnenrollmentAllowed(boolean selfUnenrollmentAllowed) {
        this.selfUnenrollmentAllowed = selfUnenrollmentAllowed;
    }

    public String getEnrollmentOid() {
        return enrollmentOid;
    }

    public void setEnrollmentOid(String enrollmentOid) {
        this.enrollmentOid = enrollmentOid;
    }

}
