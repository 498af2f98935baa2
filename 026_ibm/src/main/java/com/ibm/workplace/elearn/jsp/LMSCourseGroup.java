/*
 * Holds a course group's name, id and integer requirement, all fixed at construction and only read
 * afterwards.
 */
package com.ibm.workplace.elearn.jsp;

/**
 * LMSCourseGroup; utility class which contains
 * group name and ID.
 */
public class LMSCourseGroup 
{
	private String mGroupName = null;
	private String mGroupId = null;
	private int mRequirement = 0;
	
	/**
	 * Takes values as given: nulls and any int, negatives included, are accepted.
	 */
	public LMSCourseGroup(String pName, String pId, int pReq)	
	{
		mGroupName = pName;
		mGroupId = pId;
		mRequirement = pReq;
	}

	public String getGroupName()
	{
		return mGroupName;
	}

	public String getGroupId()
	{
		return mGroupId;
	}
	
	public int getRequirement()
	{
		return mRequirement;
	}
	

}
