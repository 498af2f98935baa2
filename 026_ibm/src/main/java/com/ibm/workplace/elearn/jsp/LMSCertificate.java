/*
 * Holds a certificate's name, code, id, forum link and completion date as set at construction. It
 * has no setters and checks none of its values.
 */
package com.ibm.workplace.elearn.jsp;

import java.util.Date;

/**
 * LMSCertificate; utility class which contains
 * cetificate name and ID.
 */
public class LMSCertificate 
{
	private String mName = null;
	private String mCode = null;
	private String mOid = null;
	private String mForumLink = null;
	/**
	 * Stored as given and possibly null; the getter returns this same Date object.
	 */
	private Date mCompleteBy = null;
	
	public LMSCertificate(String pName, String pCode, String pOid, String pForum, Date pDate)	
	{
		mName = pName;
		mCode = pCode;
		mOid = pOid;
		mForumLink = pForum;
		mCompleteBy = pDate;
	}

	public String getName()
	{
		return mName;
	}

	public String getCode()
	{
		return mCode;
	}
	
	public String getOid()
	{
		return mOid;
	}
	
	public String getForumLink()
	{
		return mForumLink;
	}
	
	public Date getCompleteBy()
	{
		return mCompleteBy;
	}
}
