package com.ibm.workplace.elearn.module;

/**
 * Event describing a completion
 *  
 */
public class CompletionEvent
{
    /** User OID */
    private String mUserOid = null;
    /** Course code */
    private String mCourseCode = null;    
    /** Type */
    private int mType = -1;
    /** Title of course */
    private String mTitle = null;
	/** OID of the enrollment*/
	private String mEnrollmentOid = null;    
    
	/**
	 * All fields are set once here and there are no setters, so an event cannot change after
	 * construction. The -1 type default is always overwritten.
	 */
	public CompletionEvent(String userOid, String courseCode, int type, String title, String enrollmentOid)
	{	
		mUserOid = userOid;
		mCourseCode = courseCode;
		mType = type;
		mTitle = title;
		mEnrollmentOid = enrollmentOid;
	}
	
	

	/**
	 * @return Returns the userOid.
	 */
	public String getUserOid() {
		return mUserOid;
	}
	
	/**
	 * @return Returns the Course code.
	 */
	public String getCourseCode() {
		return mCourseCode;
	}
	
	
	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return mType;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @return Returns the enrollment OID.
	 */
	public String getEnrollmentOid() {
		return mEnrollmentOid;
	}
}
