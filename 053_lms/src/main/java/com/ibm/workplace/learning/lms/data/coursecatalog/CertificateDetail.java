/*
 * Holds the detail data for one certificate entry in the course catalog, adding enrollment,
 * discussion, validity, renewal and requirement fields to what CatalogEntry already carries. It is
 * a mutable bean: every field is set through its setter and read back through its getter, with no
 * checks, conversions or derived values. Arrays are stored and returned as the same objects the
 * caller passed in.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;

public class CertificateDetail extends CatalogEntry
{

    private String enrollmentOid;

    /**
     * Starts as null, unlike the two requirement arrays below, so readers of getKeywords must
     * handle null on an object whose keywords were never set.
     */
    private String[] keywords;

    private String discussionUrl;

    private boolean discussionNcs;

    private String discussionName;

    /**
     * Both durations are plain ints stored as given; this class fixes no unit, checks no range and
     * leaves them at 0 until a setter runs.
     */
    private int certificateValidityPeriod;

    private int maxTimeToComplete;

    private boolean selfEnrollmentAllowed;

    private boolean selfUnenrollmentAllowed;

    /**
     * Status codes are bare ints whose meanings are defined outside this class; enrollmentStatus
     * and certificateStatus start at 0 and are never checked here.
     */
    private int enrollmentStatus;

    private String certificateOid;

    private boolean renewable;

    private int certificateStatus;

    /**
     * Starts as an empty array, so getRequirements on a fresh object returns an array of length 0
     * rather than null; passing null to the setter replaces it with null.
     */
    private Course[] requirements = new Course[0];

    /**
     * Kept apart from requirements with the same empty-array default; nothing here merges the
     * single-course and group requirements.
     */
    private CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[0];

    private String language;
    
    private String collaboration;

    public String getCollaboration()
    {
        return collaboration;
    }

    public void setCollaboration(String collaboration)
    {
        this.collaboration = collaboration;
    }    
    
    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getCertificateOid()
    {
        return certificateOid;
    }

    public void setCertificateOid(String certificateOid)
    {
        this.certificateOid = certificateOid;
    }

    public boolean isRenewable()
    {
        return renewable;
    }

    public void setRenewable(boolean renewable)
    {
        this.renewable = renewable;
    }

    public int getCertificateStatus()
    {
        return certificateStatus;
    }

    public void setCertificateStatus(int certificateStatus)
    {
        this.certificateStatus = certificateStatus;
    }

    public CourseGroupRequirement[] getGroupRequirements()
    {
        return groupRequirements;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later changes to that array show
     * through getGroupRequirements.
     */
    public void setGroupRequirements(CourseGroupRequirement[] groupRequirements)
    {
        this.groupRequirements = groupRequirements;
    }

    // ////////// Getter and setter methods proper //////////////////////

    public Course[] getRequirements()
    {
        return requirements;
    }

    public void setRequirements(Course[] requirements)
    {
        this.requirements = requirements;
    }

    public String[] getKeywords()
    {
        return keywords;
    }

    public void setKeywords(String[] keywords)
    {
        this.keywords = keywords;
    }

    public String getDiscussionUrl()
    {
        return discussionUrl;
    }

    public void setDiscussionUrl(String discussionUrl)
    {
        this.discussionUrl = discussionUrl;
    }

    public String getDiscussionName()
    {
        return discussionName;
    }

    public void setDiscussionName(String discussionName)
    {
        this.discussionName = discussionName;
    }

    public int getCertificateValidityPeriod()
    {
        return certificateValidityPeriod;
    }

    public void setCertificateValidityPeriod(int certificateValidityPeriod)
    {
        this.certificateValidityPeriod = certificateValidityPeriod;
    }

    public int getMaxTimeToComplete()
    {
        return maxTimeToComplete;
    }

    public void setMaxTimeToComplete(int maxTimeToComplete)
    {
        this.maxTimeToComplete = maxTimeToComplete;
    }

    public boolean isSelfUnenrollmentAllowed()
    {
        return selfUnenrollmentAllowed;
    }

    public void setSelfUnenrollmentAllowed(boolean selfUnenrollmentAllowed)
    {
        this.selfUnenrollmentAllowed = selfUnenrollmentAllowed;
    }

    public boolean isSelfEnrollmentAllowed()
    {
        return selfEnrollmentAllowed;
    }

    public void setSelfEnrollmentAllowed(boolean selfEnrollmentAllowed)
    {
        this.selfEnrollmentAllowed = selfEnrollmentAllowed;
    }

    public int getEnrollmentStatus()
    {
        return enrollmentStatus;
    }

    public void setEnrollmentStatus(int enrollmentStatus)
    {
        this.enrollmentStatus = enrollmentStatus;
    }

    public String getEnrollmentOid()
    {
        return enrollmentOid;
    }

    public void setEnrollmentOid(String enrollmentOid)
    {
        this.enrollmentOid = enrollmentOid;
    }

    public boolean isDiscussionNcs()
    {
        return discussionNcs;
    }

    public void setDiscussionNcs(boolean discussionNcs)
    {
        this.discussionNcs = discussionNcs;
    }
}
