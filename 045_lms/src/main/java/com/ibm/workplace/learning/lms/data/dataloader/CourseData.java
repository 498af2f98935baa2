package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

/**
 * Holds one course row. Status is kept as a CatalogConst STATUS_ int; the string constants below
 * are only for reading status from text in the first constructor.
 */
public class CourseData
    extends BaseLearningDataObject
{
     // Constants used to identify status values
    public static final String AVAILABLE        = "Available";
    /**
     * The constructor compares input with these constants ignoring case, so "inactive",
     * "Inactive" and "INACTIVE" all match.
     */
    public static final String INACTIVE         = "Inactive";
    public static final String DRAFT            = "Draft";
    
    private static final long serialVersionUID = 1L;
    
 
    private String     mCourseCode;
    private String     mCourseTitle;
    private String     mCourseDescription;
    private String     mContentServerName;
    private String     mKeywords;
    private long       mExpireDate;
    /**
     * The no-arg constructor leaves this at 0, which matches no STATUS_ value.
     */
    private int        mStatus;
    private boolean    mForCredit;
    private String      mContact;

    /**
     * Nothing checks the minimum against the maximum. Both stay 0 unless the full constructor or a
     * setter sets them.
     */
    private int         mEnrollmentMaximum;
    private int         mEnrollmentMinimum;
    private boolean    mHasWaitList;
    private boolean    mAllowSelfEnrollment;
    private boolean    mAllowSelfUnenrollment;
    private boolean    mRequireManagerApproval;
    private String     mFolderName;

    /**
     * Constructor.
     *
     */
    public CourseData()
    {
    }


    /**
     * Constructor for course object -- takes string for status and converts to int
     *
     */
    public CourseData(String     courseCode,
                      String     courseTitle,
                      String     courseDescription,
                      String     contentServerName,
                      String     keywords,
                      long       expireDate,
                      String     status,
                      boolean    forCredit,
                      String     contact,
                      int        enrollmentMaximum,
                      int        enrollementMinimum,
                      boolean    hasWaitlist,
                      boolean    allowSelfEnrollment,
                      boolean    allowSelfUnenrollment,
                      boolean    requireManagerApproval,
                      String     folderName
    )
    throws IncompleteParametersException
    {
        // Only a null course code is rejected. An empty code, and null title, description or other
        // fields, are accepted and stored. The exception message is empty.
        if (null==courseCode) throw new IncompleteParametersException("");
        
        mCourseCode             = courseCode;
        mCourseTitle            = courseTitle;
        mCourseDescription      = courseDescription;
        mContentServerName      = contentServerName;
        mKeywords               = keywords;
        mExpireDate             = expireDate;
        mEnrollmentMaximum      = enrollmentMaximum;
        // A minimum larger than the maximum is stored as given.
        mEnrollmentMinimum      = enrollementMinimum;
        // If status is null or does not match a defined state, we set it to Available.
        if (null==status) mStatus = CatalogConst.STATUS_AVAILABLE;
        else if (status.equalsIgnoreCase(AVAILABLE)) mStatus = CatalogConst.STATUS_AVAILABLE;
        else if (status.equalsIgnoreCase(INACTIVE)) mStatus = CatalogConst.STATUS_INACTIVE;
        else if (status.equalsIgnoreCase(DRAFT)) mStatus = CatalogConst.STATUS_DRAFT;
        else mStatus = CatalogConst.STATUS_AVAILABLE;
        // At this point mStatus is always STATUS_AVAILABLE, STATUS_INACTIVE or STATUS_DRAFT. Null
        // or unrecognised text gives Available, with no error.
        mForCredit              = forCredit;
        mHasWaitList            = hasWaitlist;
        mAllowSelfEnrollment    = allowSelfEnrollment;
        mAllowSelfUnenrollment  = allowSelfUnenrollment;
        mRequireManagerApproval = requireManagerApproval;
        mContact                = contact;
        mFolderName             = folderName;
    }


    /**
     * Constructor for course object with default values for optional fields.
     *
     */
    public CourseData(String  courseCode,
                      String  courseTitle,
                      String  courseDescription,
                      String  contentServerName,
                      String  keywords,
                      long    expireDate,
                      String  contact,
                      String  folderName
             )
        throws IncompleteParametersException
    {
        // make sure required params are present
        if (null==courseCode)
        {
            // Same rule as the full constructor: only a null course code is refused.
            throw new IncompleteParametersException("");
        }
        else
        {
            mCourseCode        = courseCode;
            mCourseTitle       = courseTitle;
            mCourseDescription = courseDescription;
            mContentServerName = contentServerName;
            mKeywords          = keywords;
            mExpireDate        = expireDate;

            // set other fields to default values
            mStatus                 = CatalogConst.STATUS_AVAILABLE;
            // These defaults turn on credit, self-enrollment and self-unenrollment. The no-arg
            // constructor instead leaves every boolean false and status 0. Enrollment maximum and
            // minimum are not set here and stay 0.
            mForCredit              = true;
            mHasWaitList            = false;
            mAllowSelfEnrollment    = true;
            mAllowSelfUnenrollment  = true;
            mRequireManagerApproval = false;
            mContact                = contact;
            mFolderName             = folderName;
        }
    }


    /**
     * Indicates whether this course can be self-enrolled for.
     *
     * @return <b>true</b> if this course can be self-enrolled for; <b>false</b> otherwise.
     */
    public boolean getAllowSelfEnrollment()
    {
        return mAllowSelfEnrollment;
    }

    /**
     * Indicates whether this course can be self un-enrolled for.
     *
     * @return <b>true</b> if this course's enrollments can be undone by the student; <b>false</b> otherwise.
     */
    public boolean getAllowSelfUnenrollment()
    {
        return mAllowSelfUnenrollment;
    }
    
    /**
     * Contact for the course.
     *
     * @return Contact.
     */
    public String getContact()
    {
        return mContact;
    }

    /**
     * Name of content server.
     *
     * @return Name of content server.
     */
    public String getContentServerName()
    {
        return mContentServerName;
    }

    /**
     * Course Code.
     *
     * @return Course Code.
     */
    public String getCourseCode()
    {
        return mCourseCode;
    }

    /**
     * Description of the course.
     *
     * @return <code>String</code> description of the course.
     */
    public String getCourseDescription()
    {
        return mCourseDescription;
    }

    /**
     * Title of the course.
     *
     * @return Title of the course.
     */
    public String getCourseTitle()
    {
        return mCourseTitle;
    }
    
    /**
     * Enrollment maximum for the course.
     *
     * @return Enrollment maximum for the course.
     */
    public int getEnrollmentMaximum()
    {
        return mEnrollmentMaximum;
    }
    /**
     * Enrollment minimum for the course.
     *
     * @return Enrollment minimum for the course.
     */
    public int getEnrollmentMinimum()
    {
        return mEnrollmentMinimum;
    }

    /**
     * Expiration date for this course.
     *
     * @return Expiration date in milliseconds.
     */
    public long getExpireDate()
    {
        return mExpireDate;
    }
    
    /**
     * Folder name location for the course.
     *
     * @return Folder name.
     */
    public String getFolderName()
    {
        return mFolderName;
    }

    /**
     * Does this course count for credit.
     *
     * @return True if course counts for credit, false otherwise.
     */
    public boolean getForCredit()
    {
        return mForCredit;
    }
 
    /**
     * Whether this course will have a wait list.
     *
     * @return True if this course will have a waitlist.
     */
    public boolean getHasWaitList()
    {
        return mHasWaitList;
    }

    /**
     * Keywords for this course.
     *
     * @return Keywords for this course.
     */
    public String getKeywords()
    {
        return mKeywords;
    }

    /**
     * Indicates whether this course requires manager approval.
     *
     * @return <b>true</b> if this course requires manager approval; <b>false</b> otherwise.
     */
    public boolean getRequireManagerApproval()
    {
        return mRequireManagerApproval;
    }

    /**
     * Status of the course.
     *
     * @return Status value of the course.
     */
    public int getStatus()
    {
        return mStatus;
    }
 
    /**
     * Sets whether this course can be self-enrolled for.
     *
     * @param allowSelfEnrollment <b>true</b> if this course can be self-enrolled
     * for; <b>false</b> otherwise.
     */
    public void setAllowSelfEnrollment(boolean allowSelfEnrollment)
    {
        mAllowSelfEnrollment = allowSelfEnrollment;
    }

    /**
     * Sets whether this course's enrollments can be undone by the student
     *
     * @param allowSelfUnenrollment <b>true</b> if the student can undo enrollments; <b>false</b> otherwise.
     */
    public void setAllowSelfUnenrollment(boolean allowSelfUnenrollment)
    {
        mAllowSelfUnenrollment = allowSelfUnenrollment;
    }

    /**
     * Sets contact information for the course.
     *
     * @param contact contact information for the course.
     */
    public void setContact(String contact)
    {
        mContact = contact;
    }
    
    /**
     * Sets name of content server.
     *
     * @param contentServerName <code>String</code> name of content server.
     */
    public void setContentServerName(String contentServerName)
    {
        mContentServerName = contentServerName;
    }
 
    /**
     * Sets Course Code.
     *
     * @param courseCode Course Code.
     */
    public void setCourseCode(String courseCode)
    {
        // Unlike the constructors, this setter accepts null, so a course built and then changed
        // through setters can end up without a code.
        mCourseCode = courseCode;
    }
 
    /**
     * Sets description of the course.
     *
     * @param courseDescription Description of the course.
     */
    public void setCourseDescription(String courseDescription)
    {
        mCourseDescription = courseDescription;
    }
 
    /**
     * Sets title of the course.
     *
     * @param courseTitle Title of the course.
     */
    public void setCourseTitle(String courseTitle)
    {
        mCourseTitle = courseTitle;
    }

    /**
     * Sets Enrollment maximum for the course.
     *
     * @param enrollmentMaximum Enrollment maximum for the course.
     */
    public void setEnrollmentMaximum(int enrollmentMaximum)
    {
        mEnrollmentMaximum = enrollmentMaximum;
    }

    /**
     * Sets Enrollment minimum for the course.
     *
     * @param enrollementMinimum Enrollment minimum for the course.
     */
    public void setEnrollmentMinimum(int enrollementMinimum)
    {
        mEnrollmentMinimum = enrollementMinimum;
    }
 
    /**
     * Sets expiration date for this course.
     *
     * @param expireDate Expiration date.
     */
    public void setExpireDate(long expireDate)
    {
        mExpireDate = expireDate;
    }
 
    /**
     * Sets folder name location for the course.
     *
     * @param folderName Folder name.
     */
    public void setFolderName(String folderName)
    {
        mFolderName = folderName;
    }
 
    /**
     * Sets whether this course can be used for credit.
     *
     * @param forCredit True if course can count for credit, false otherwise.
     */
    public void setForCredit(boolean forCredit)
    {
        mForCredit = forCredit;
    }
 
    /**
     * Sets whether this course will have a wait list.
     *
     * @param hasWaitList True if this course will have a waitlist.
     */
    public void setHasWaitList(boolean hasWaitList)
    {
        mHasWaitList = hasWaitList;
    }
 
    /**
     * Sets the keywords for this course.
     *
     * @param keywords Keywords for search.
     */
    public void setKeywords(String keywords)
    {
        mKeywords = keywords;
    }

    /**
     * Sets whether this course requires manager approval.
     *
     * @param requireManagerApproval <b>true</b> if this course requires manager approval; <b>false</b> otherwise.
     */
    public void setRequireManagerApproval(boolean requireManagerApproval)
    {
        mRequireManagerApproval = requireManagerApproval;
    }
 
    /**
     * Sets the status of the course.
     *
     * @param status Status value of the course.
     */
    public void setStatus(int status)
    {
        // Any int is accepted without the checks the string-parsing constructor applies. Callers
        // should pass a CatalogConst STATUS_ value.
        mStatus = status;
    }
}
