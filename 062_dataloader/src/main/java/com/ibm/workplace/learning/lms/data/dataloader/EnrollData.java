/*
 * Holds one student's enrollment for the data loader: student id, course code, trimmed course
 * title, a start date kept as a long, and optional room, city, state, country and location name.
 * Every constructor except the no-argument one passes through to the nine-argument constructor,
 * which refuses a null student id, course code or title before storing anything. The setters
 * change fields without those checks, so a setter can put null back later.
 */
package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

/**
 ***********************************************************************************************
 * The EnrollData class carries information about a student's enrollment
 * in a course: student, course code and title, start date and location.
 ***********************************************************************************************
 */
public class EnrollData extends BaseLearningDataObject
{

   private static final long serialVersionUID = 1L;

   //Member Variables
   private String mStudentId;
   private String mCourseCode;
   private String mCourseTitle;
   private long mStartDate;
   private String mRoomName;
   private String mCity = null;
   private String mState = null;
   private String mCountry = null;
   private String mLocationName = null;
   /**
    * Starts false and no constructor sets it, so only setTimeSpecified can make it true.
    */
   private boolean mTimeSpecified = false;   

   //constructors
   public EnrollData()
   {
      // Runs no checks, so all String fields stay null and the start date is 0 until the setters
      // fill them.
      super();     
   }

   public EnrollData( String studentId, String courseCode, String courseTitle, long date )
      throws IncompleteParametersException
   {
      // Room name is passed as an empty string here, while city, state, country and location name
      // stay null.
      this( studentId, courseCode, courseTitle, date, "", null, null, null, null);
   }

   public EnrollData( String studentId, String courseCode, String courseTitle, long date, String roomName )
      throws IncompleteParametersException
      {
         this( studentId, courseCode, courseTitle, date, roomName, null, null, null, null);
      }

   public EnrollData( String studentId, String courseCode, String courseTitle, long date, String city, String state, String country  )
      throws IncompleteParametersException
   {
      // Room name is null on this path, unlike the four-argument constructor, which stores an
      // empty string.
      this( studentId, courseCode, courseTitle, date, null, city, state, country, null);
   }
   
   public EnrollData( String studentId, String courseCode, String courseTitle, long date, String roomName, String city, String state, String country, String locationName )
      throws IncompleteParametersException
   {
      // Only these three are required. Room, the location parts and the date are stored as given,
      // even when null or 0.
      if ( null == studentId || null == courseCode || null == courseTitle)
      {
         throw new IncompleteParametersException("");
      }

      mStudentId = studentId;
      mCourseCode = courseCode;
      // Trimming happens only here, so "  Intro " is stored as "Intro", while setCourseTitle
      // stores its argument untrimmed.
      mCourseTitle = courseTitle.trim();
      mStartDate = date;
      mRoomName = roomName;
      mCity = city;
      mState = state;
      mCountry = country;
      mLocationName = locationName;
   }
   
   //Gets
  public String getCourseCode() { return mCourseCode; }
  public String getCourseTitle() { return mCourseTitle; }
  public long getStartDate() { return mStartDate; }
  public String getStudentId() { return mStudentId; }
  public String getRoomName() { return mRoomName; }
  public String getCity() {return mCity; }
  public String getCountry() {return mCountry; }
  public String getLocationName() {return mLocationName; }
  public String getState() {return mState; }
  public boolean isTimeSpecified() {return mTimeSpecified; }

  //Sets
  public void setCity(String city) {mCity = city; }
  public void setCountry(String country) {mCountry = country; }
  public void setCourseCode(String courseCode) {mCourseCode = courseCode; }
  public void setCourseTitle(String courseTitle) {mCourseTitle = courseTitle; }
  public void setLocationName(String locationName) {mLocationName = locationName; }
  public void setRoomName(String roomName) {mRoomName = roomName; }
  public void setStartDate( long startDate) {mStartDate = startDate; }
  public void setState(String state) {mState = state; }
  public void setStudentId(String studentId) {mStudentId = studentId; }
  public void setTimeSpecified(boolean time) {mTimeSpecified = time; }
  
}
