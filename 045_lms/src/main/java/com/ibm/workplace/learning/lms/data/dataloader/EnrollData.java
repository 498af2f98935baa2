package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

/**
 * Holds one enrollment row. Student ID, course code and course title are required at construction;
 * the room and location fields are optional.
 */
public class EnrollData
    extends BaseLearningDataObject
{
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Student ID.
     */
    private String          mStudentId;

    /**
     * Course Code.
     */
    private String          mCourseCode;

    /**
     * Course Title.
     */
    private String          mCourseTitle;

    /**
     * Starting date of Course.
     */
    private long            mStartDate;

    /**
     * Room name.
     */

    private String          mRoomName;
    
    /**
     * The explicit null initialisers match Java's defaults. The no-arg constructor leaves all four
     * fields null.
     */
    private String          mCity      = null;
    private String          mState     = null;
    private String          mCountry   = null;
    private String          mLocationName = null;
    
    public EnrollData()
    {
        // no-arg constructor
    }

    public EnrollData(String        studentId,
                      String        courseCode,
                      String        courseTitle,
                      long          startDate)
           throws IncompleteParametersException
    {
        // This constructor stores an empty room name rather than null, so getRoomName returns ""
        // here but may return null after the five-argument form.
        this(studentId, courseCode, courseTitle, startDate, "", null, null, null, null);
    }

    public EnrollData(String        studentId,
                      String        courseCode,
                      String        courseTitle,
                      long          startDate,
                      String        roomName)
           throws IncompleteParametersException
    {
        // The room name is passed through unchanged and may be null. The location fields stay
        // null.
        this(studentId, courseCode, courseTitle, startDate, roomName, null, null, null, null);
    }
    
    public EnrollData(String      studentId,
                      String      courseCode,
                      String      courseTitle,
                      long        startDate,
                      String      roomName,
                      String      city,
                      String      state,
                      String      country,
                      String      locationName)
    throws IncompleteParametersException
    {
        // This check must come before the trim below; otherwise a null title would throw
        // NullPointerException instead of IncompleteParametersException. Empty strings pass the
        // check.
        if (null == studentId || null == courseCode || null == courseTitle)
            throw new IncompleteParametersException("");
        mStudentId = studentId;
        mCourseCode = courseCode;
        // Only the constructor trims the title; for example, " Intro " is stored as "Intro". The
        // start date is stored without any range check.
        mCourseTitle = courseTitle.trim();
        mStartDate = startDate;
        mRoomName = roomName;
        mCity = city;
        mState = state;
        mCountry = country;
        mLocationName = locationName;
    }

    /**
     * Course code.
     *
     * @return Course code.
     */
    public String getCourseCode()
    {
        return mCourseCode;
    }


    /**
     * Course title.
     *
     * @return Course title.
     */
    public String getCourseTitle()
    {
        return mCourseTitle;
    }


    /**
     * Start date of course.
     *
     * @return Start date of course.
     */
    public long getStartDate()
    {
        return mStartDate;
    }


    /**
     * Student ID.
     *
     * @return Student ID.
     */
    public String getStudentId()
    {
        return mStudentId;
    }

 
    /**
     * Room name.
     *
     * @return Room name.
     */
    public String getRoomName()
    {
        return mRoomName;
    }


    /**
     * City.
     *
     * @return City.
     */
    public String getCity()
    {
        return mCity;
    }


    /**
     * Country.
     *
     * @return Country.
     */
    public String getCountry()
    {
        return mCountry;
    }


    /**
     * Location name.
     *
     * @return Location name.
     */
    public String getLocationName()
    {
        return mLocationName;
    }


    /**
     * State.
     *
     * @return State.
     */
    public String getState()
    {
        return mState;
    }


    /**
     * Set city.
     *
     * @param mCity City.
     */
    public void setCity(String mCity)
    {
        this.mCity = mCity;
    }


    /**
     * Set country.
     *
     * @param mCountry Country.
     */
    public void setCountry(String mCountry)
    {
        this.mCountry = mCountry;
    }


    /**
     * Set course code.
     *
     * @param courseCode Course code.
     */
    public void setCourseCode(String courseCode)
    {
        mCourseCode = courseCode;
    }


    /**
     * Set course title.
     *
     * @param courseTitle Course title.
     */
    public void setCourseTitle(String courseTitle)
    {
        // The setter stores the title untrimmed and accepts null, unlike the constructor.
        mCourseTitle = courseTitle;
    }


    /**
     * Set location name
     *
     * @param mLocationName Location name.
     */
    public void setLocationName(String mLocationName)
    {
        this.mLocationName = mLocationName;
    }


    /**
     * Set roomName
     *
     * @param mRoomName Room name.
     */
    public void setRoomName(String mRoomName)
    {
        this.mRoomName = mRoomName;
    }


    /**
     * Set start date of the given course enrollment.
     *
     * @param startDate Start date.
     */
    public void setStartDate(long startDate)
    {
        mStartDate = startDate;
    }


    /**
     * Set state.
     *
     * @param mState State.
     */
    public void setState(String mState)
    {
        this.mState = mState;
    }


    /**
     * Set student ID of the given enrollee.
     *
     * @param studentId Student ID.
     */
    public void setStudentId(String studentId)
    {
        // Null is accepted here, even though the constructors require a student ID.
        mStudentId = studentId;
    }
}
