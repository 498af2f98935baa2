package com.ibm.workplace.learning.lms.data.dataloader;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

/**
 * Holds one student's result for a course. PASSED and FAILED are the status values, and
 * isSatisifed treats only PASSED as satisfied.
 */
public class ResultsData extends BaseLearningDataObject {
	private static final long serialVersionUID = 1L;
	public static final String PASSED = "Pass";
	public static final String FAILED = "Fail";
	
	private String			mStudentDistinguishedName;
	private String			mCourseCode;
	private String			mCourseTitle;
	private long			mStartDate;
	/**
	 * Completion amount and score are wrapper types so they can be null. Their getters can return
	 * null, so callers that unbox them must check first.
	 */
	private Double			mCompletionAmount;
	private String	 		mPassFailStatus;
	private Byte 			mScore;
	private long			mCompletionDate;
	private long			mTimeSpent;
	
	public ResultsData() {}
		
	public ResultsData(String 	studentDistinguishedName,
						String 	courseCode,
						String 	courseName,
						Double 	completionAmount,
						Byte 	score,
						String 	passFailStatus,
						long  	startDate,
						long  	completionDate,
						long  	timeSpent)throws IncompleteParametersException{
		// Score is required, but completion amount and pass/fail status may be null. A null status
		// is what hasSetSatisifedStatus reports as unset.
		if (null == studentDistinguishedName || 
				null == courseCode || 
				null == courseName || 
				null == score )throw new IncompleteParametersException("");
		
		mStudentDistinguishedName = studentDistinguishedName; 
		mCourseCode = courseCode;
		// The courseName argument is stored as the course title and is read back through
		// getCourseTitle.
		mCourseTitle = courseName;
		mStartDate = startDate;
		mCompletionAmount = completionAmount;
		mScore = score;
		mCompletionDate = completionDate;
		mPassFailStatus = passFailStatus;
		mTimeSpent = timeSpent;
	}
	
	/**
	 * @return Returns the completionAmount.
	 */
	public Double getCompletionAmount() {
		return mCompletionAmount;
	}
	/**
	 * @return Returns the completionDate.
	 */
	public long getCompletionDate() {
		return mCompletionDate;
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
	 * @return Returns the PassFailStatus.
	 */
	public String getPassFailStatus() {
		return mPassFailStatus;
	}
	/**
	 * @return Returns the score.
	 */
	public Byte getScore() {
		return mScore;
	}
	/**
	 * @return Returns the startDate.
	 */
	public long getStartDate() {
		return mStartDate;
	}
	/**
	 * @return Returns the mStudentDistinguishedName.
	 */
	public String getStudentDistinguishedName() {
		return mStudentDistinguishedName;
	}
	/**
	 * @return Returns the mTimeSpent.
	 */
	public long getTimeSpent() {
		return mTimeSpent;
	}
	/**
	 * @param completionStatus The completionAmount to set.
	 */
	public void setCompletionAmount(Double completionStatus) {
		mCompletionAmount = completionStatus;
	}
	/**
	 * @param completionDate The completionDate to set.
	 */
	public void setCompletionDate(long completionDate) {
		mCompletionDate = completionDate;
	}
	/**
	 * @param courseCode The courseCode to set.
	 */
	public void setCourseCode(String courseCode) {
		mCourseCode = courseCode;
	}	
	/**
	 * @param courseTitle The courseTitle to set.
	 */
	public void setCourseTitle(String courseTitle) {
		mCourseTitle = courseTitle;
	}
	/**
	 * @param passFailStatus The PassFailStatus to be set
	 */
	public void setPassFailStatus(String passFailStatus) {
		mPassFailStatus = passFailStatus;
	}
	/**
	 * @param score The score to set.
	 */
	public void setScore(Byte score) {
		mScore = score;
	}
	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(long startDate) {
		mStartDate = startDate;
	}
	/**
	 * @param studentDistinguishedName The studentDistinguishedName to set.
	 */
	public void setStudentDistinguishedName(String studentDistinguishedName) {
		mStudentDistinguishedName = studentDistinguishedName;
	}
	/**
	 * @param timeSpent The timeSpent to set.
	 */
	public void setTimeSpent(long timeSpent) {
		mTimeSpent = timeSpent;
	}

	/**
	 * Checks whether the satisfied status has been set
	 */
	public boolean hasSetSatisifedStatus(){
		// True for any non-null status, including FAILED or unrecognised text. It only says a
		// status exists, not that it passed.
		if(mPassFailStatus != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Compares the pass fail status against the constant "Pass" and returns true if equal, and if the status is not null
	 * If the status has not been set, then returns false
	 * Should only be called if hasSetSatisifedStatus() is true
	 */
	public boolean isSatisifed(){
		boolean satisifed = false;
		// The comparison ignores case, so "pass" or "PASS" count as satisfied. Null and any other
		// text give false.
		if(getPassFailStatus() != null && getPassFailStatus().equalsIgnoreCase(ResultsData.PASSED))
			satisifed = true;
		return satisifed;	
	}
}
