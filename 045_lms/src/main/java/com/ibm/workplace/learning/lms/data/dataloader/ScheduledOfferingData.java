package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

/**
 * Holds one scheduled offering of a course together with its bookings. The fields have package
 * access, so classes in this package can read and write them without going through the setters.
 */
public class ScheduledOfferingData extends BaseLearningDataObject {
	private static final long serialVersionUID = 1L;
	String mCourseTitle;
	String mCourseCode;
	long mStartDate;
	long mEndDate;
	long mStartRegDate;
	long mEndRegDate;
	/**
	 * Enrollment limits are Integer so they can stay null when not given. Nothing here checks the
	 * minimum against the maximum, or that the dates are in order.
	 */
	Integer mEnrollMinimum;
	Integer mEnrollMaximum;
	String mInstructorName1;
	String mInstructorName2;
	String mCityName;
	String mStateName;
	String mCountryName;
	BookingData [] mBookingData;
	boolean mIsAdditionalBooking;
	 
	public ScheduledOfferingData() {}
		
	/**
	 * Course code and booking data are required.
	 * @throws IncompleteParametersException
	 */
	public ScheduledOfferingData(
			String 			pCourseTitle,
			String 			pCourseCode,
			long    		pStartDate,
			long    		pEndDate,
			long    		pStartRegDate,
			long    		pEndRegDate,
			Integer 		pEnrollMinimum,
			Integer 		pEnrollMaximum,
			String 			pInstructorName1,
			String 			pInstructorName2,
			String 			pCityName,
			String			pStateName,
			String			pCountryName,
			BookingData [] 	pBookingData,
			boolean   		pIsAutoAddBooking
			)throws IncompleteParametersException{
		// Only a null or empty course code or a null booking array is rejected here, and an empty booking
		// array is accepted. The no-argument constructor and the setters skip this check, so
		// getBookingData can return null on such an instance.
		if (null == pCourseCode || "".equals(pCourseCode) || null == pBookingData )throw new IncompleteParametersException("");
		mCourseTitle = pCourseTitle;
		mCourseCode = pCourseCode;
		mStartDate = pStartDate;
		mEndDate = pEndDate;
		mStartRegDate = pStartRegDate;
		mEndRegDate = pEndRegDate;
		mEnrollMinimum = pEnrollMinimum;
		mEnrollMaximum = pEnrollMaximum;
		mInstructorName1 = pInstructorName1;
		mInstructorName2 = pInstructorName2;
		mCityName = pCityName;
		mStateName = pStateName;
		mCountryName = pCountryName;
		// The array is kept by reference. Later changes to the caller's array show through
		// getBookingData, and changes made through the returned array alter this instance.
		mBookingData = pBookingData;
		// The pIsAutoAddBooking argument is what isAdditionalBooking later returns.
		mIsAdditionalBooking = pIsAutoAddBooking;
	}

	public BookingData[] getBookingData() {
		return mBookingData;
	}

	public String getCityName() {
		return mCityName;
	}

	public String getCountryName() {
		return mCountryName;
	}
	/**
	 * @return Returns the courseCode.
	 */
	public String getCourseCode() {
		return mCourseCode;
	}	
	
	/**
	 * @return Returns the courseTitle.
	 */
	public String getCourseTitle() {
		return mCourseTitle;
	}
	
	/**
	 * @return Returns the endDate.
	 */
	public long getEndDate() {
		return mEndDate;
	}
	
	/**
	 * @return Returns the endRegDate.
	 */
	public long getEndRegDate() {
		return mEndRegDate;
	}

	/**
	 * @return Returns the maximumEnrollees.
	 */
	public Integer getEnrollMaximum() {
		return mEnrollMaximum;
	}
	/**
	 * @return Returns the minimumEnrollees.
	 */
	public Integer getEnrollMinimum() {
		return mEnrollMinimum;
	}
	/**
	 * @return Returns the instructorName1.
	 */
	public String getInstructorName1() {
		return mInstructorName1;
	}
	/**
	 * @return Returns the instructorName2.
	 */
	public String getInstructorName2() {
		return mInstructorName2;
	}

	
	/**
	 * @return Returns the startDate.
	 */
	public long getStartDate() {
		return mStartDate;
	}
	/**
	 * @return Returns the startRegDate.
	 */
	public long getStartRegDate() {
		return mStartRegDate;
	}

	public String getStateName() {
		return mStateName;
	}

	public boolean isAdditionalBooking() {
		return mIsAdditionalBooking;
	}

	public void setAdditionalBooking(boolean isAdditionalBooking) {
		mIsAdditionalBooking = isAdditionalBooking;
	}

	public void setBookingData(BookingData [] bookingData) {
		mBookingData = bookingData;
	}
	
	public void setCityName(String cityName) {
		mCityName = cityName;
	}

	public void setCountryName(String countryName) {
		mCountryName = countryName;
	}
	
	/**
	 * @param courseCode The courseCode to set.
	 */
	public void setCourseCode(String courseCode) {
		mCourseCode = courseCode;
	}	
	
	/**
	 * @param courseTitle The courseTitle to be set.
	 */
	public void setCourseTitle(String courseTitle) {
		mCourseTitle = courseTitle;
	}
	
	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(long endDate) {
		mEndDate = endDate;
	}
	
	/**
	 * @param endRegDate The endRegDate to set.
	 */
	public void setEndRegDate(long endRegDate) {
		mEndRegDate = endRegDate;
	}
	
	/**
	 * @param maximumEnrollees The maximumEnrollees to set.
	 */
	public void setEnrollMaximum(Integer maximumEnrollees) {
		mEnrollMaximum = maximumEnrollees;
	}
	/**
	 * @param minimumEnrollees The minimumEnrollees to set.
	 */
	public void setEnrollMinimum(Integer minimumEnrollees) {
		mEnrollMinimum = minimumEnrollees;
	}
	/**
	 * @param instructorName1 The instructorName1 to set.
	 */
	public void setInstructorName1(String instructorName1) {
		mInstructorName1 = instructorName1;
	}
	/**
	 * @param instructorName2 The instructorName2 to set.
	 */
	public void setInstructorName2(String instructorName2) {
		mInstructorName2 = instructorName2;
	}
	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(long startDate) {
		mStartDate = startDate;
	}
	/**
	 * @param startRegDate The startRegDate to set.
	 */
	public void setStartRegDate(long startRegDate) {
		mStartRegDate = startRegDate;
	}

	public void setStateName(String stateName) {
		mStateName = stateName;
	}
}
