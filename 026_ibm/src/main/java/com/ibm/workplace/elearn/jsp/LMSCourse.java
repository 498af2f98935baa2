/*
 * Holds one course's display data: name, master id, group membership and completion status, plus
 * code, discussion link and type when the longer constructor is used. Only the completion amount
 * and the satisfied value can change after construction.
 */
package com.ibm.workplace.elearn.jsp;

/**
 * LMSCourse; utility class which contains
 * class name and ID.
 */
public class LMSCourse 
{
	private String mClassName = null;
	private String mMasterOid = null;
	private boolean mInGroup = false;
	private String mCompletionAmount = null;
	private String mIsSatisfied = null;
	private String mCode = null;
    private String mDiscussionLink = null;
    private String mCourseType = null;

	/**
	 * Code, discussion link and course type stay null with this constructor.
	 */
	public LMSCourse(String pName, String pMaster, boolean pInGroup, String pCompAmount, String pIsSat)	
	{
		mClassName = pName;
		mMasterOid = pMaster;
		mInGroup = pInGroup;
		mCompletionAmount = pCompAmount;
		mIsSatisfied = pIsSat;
	}

    /***
     * Creates a course that also carries its code, discussion link and course type.
     */
    public LMSCourse(String pName, String pMaster, boolean pInGroup, String pCompAmount, String pIsSat,
                     String pCode, String pDiscussionLink, String pCourseType)
	{
		mClassName = pName;
		mMasterOid = pMaster;
		mInGroup = pInGroup;
		mCompletionAmount = pCompAmount;
		mIsSatisfied = pIsSat;
        mCode = pCode;
        mDiscussionLink = pDiscussionLink;
        mCourseType = pCourseType;
	}


    public String getCourseType()
	{
		return mCourseType;
	}

    public String getCode()
	{
		return mCode;
	}
    public String getdiscussionLink()
	{
		return mDiscussionLink;
	}

    public String getClassName()
	{
		return mClassName;
	}

	public String getMasterOid()
	{
		return mMasterOid;
	}

	/**
	 * Returns the flag as the text "true" or "false" rather than as a boolean.
	 */
	public String getInGroup()
	{
		return mInGroup + "";
	}
	
	/**
	 * Prints only the class name, so two courses with the same name print alike.
	 */
	public String toString()
	{
		return mClassName;
	}
	
	public String getCompletionAmount()
	{
		return mCompletionAmount;
	}
	
	public String getIsSatisfied()
	{
		return mIsSatisfied;
	}
	/**
	 * The setters here let completion data be refreshed after the course is built; the other
	 * fields stay fixed.
	 */
	public void setCompletionAmount(String pcompletion)
	{
		mCompletionAmount = pcompletion;
	}
	public void setIsSatisfied(String pSatisfied)
	{
		mIsSatisfied = pSatisfied;
	}
	

	
	
}
