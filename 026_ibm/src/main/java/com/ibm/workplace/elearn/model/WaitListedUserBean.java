/*
 * Records one user's place on an offering's wait list: the user and offering ids plus a numeric
 * list order. Each change is flagged through BaseObject bits 1, 2 and 3. validate checks only that
 * both ids pass their rule lists, under keys user_oid and offering_oid.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

public class WaitListedUserBean extends BaseObject
{
	private static final long serialVersionUID = 1;

	private String mUserOid;

	private String mOfferingOid;

	private long mListorder;

	/**
	 * One above bit 3, the highest bit the setters flag.
	 */
	public static final int UNUSEDBIT=4;

	public static final int LISTORDER_LEN=60;

	public static final boolean USER_OID_REQ=true;

	public static final boolean OFFERING_OID_REQ=true;

	private String[] userOidRules={"notNull","required"};

	private String[] offeringOidRules={"notNull","required"};

	public WaitListedUserBean()
	{
	}

	public WaitListedUserBean(String oid)
	{
		super(oid);
	}

	public String getUserOid()
	{
		return mUserOid;
	}

	public boolean isUserOidDirty()
	{
		return getBit(1);
	}

	public void setUserOid(String aUserOid)
	{
		if ((aUserOid==null&&mUserOid!=null)||(aUserOid!=null&&!aUserOid.equals(mUserOid)))
		{
			mUserOid=aUserOid;
			setBit(1,true);
		}
	}

	public String getOfferingOid()
	{
		return mOfferingOid;
	}

	public boolean isOfferingOidDirty()
	{
		return getBit(2);
	}

	public void setOfferingOid(String aOfferingOid)
	{
		if ((aOfferingOid==null&&mOfferingOid!=null)||(aOfferingOid!=null&&!aOfferingOid.equals(mOfferingOid)))
		{
			mOfferingOid=aOfferingOid;
			setBit(2,true);
		}
	}

	public long getListorder()
	{
		return mListorder;
	}

	public boolean isListorderDirty()
	{
		return getBit(3);
	}

	public void setListorder(long aListorder)
	{
		// The isNew() term matters because mListorder starts at 0; without it, setListorder(0) on
		// a new bean would leave bit 3 clear.
		if ((aListorder!=mListorder)|| isNew())
		{
			mListorder=aListorder;
			setBit(3,true);
		}
	}

	/**
	 * Error keys here are lower-case, unlike the upper-case keys of VendorBean and ZoneBean, and
	 * the list order gets no check.
	 */
	public Hashtable validate(){
		Hashtable errors=new Hashtable();
		errors=ValidationUtil.validate(errors, mUserOid, userOidRules, "user_oid");
		errors=ValidationUtil.validate(errors, mOfferingOid, offeringOidRules, "offering_oid");
		return errors;	
	}
}
