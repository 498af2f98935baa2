package com.ibm.workplace.elearn.jsp;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.user.User;

/**
 * Records one enrollment attempt for a user and a course or offering. The outcome is filled in
 * through the setters later. Each instance takes the next value of a static counter as its id, for
 * example "enroll0" and then "enroll1". The count starts over whenever the class is loaded again.
 */
public class AttemptedEnrollment
{
	// unique id counter
	private static int idCounter = 0;

	// unique id
	private String mId = "enroll" + idCounter++;

	// user
	private User mUser;

	// course that may or may not be enrolled in
	private CatalogEntryHelper mCatalogEntryHelper;

	// offering that may or may not be enrolled in
	private OfferingHelper mOfferingHelper;

	// action (enroll or unenroll), null if possible error
	private String mAction;

	// possible error, null if none
	private AdminEnrollUserState mErrors;

	// true if user is already enrolled, false otherwise
	private boolean mAlreadyEnrolled;

	// true if waitlist exists, false otherwise
	private boolean mWaitlistExists;

	// constructor
	public AttemptedEnrollment(User pUser,
		CatalogEntryHelper pCatalogEntryHelper,
		OfferingHelper pOfferingHelper)
	{
		mUser = pUser;
		mCatalogEntryHelper= pCatalogEntryHelper;
		mOfferingHelper = pOfferingHelper;
		// A new attempt starts with no action, no errors and both flags false.
		mAction = null;
		mErrors = null;
		mAlreadyEnrolled = false;
		mWaitlistExists = false;
	}

	// getters
	public String getId()
	{
		return mId;
	}

	public User getUser()
	{
		return mUser;
	}

	public CatalogEntryHelper getCatalogEntryHelper()
	{
		return mCatalogEntryHelper;
	}

	public OfferingHelper getOfferingHelper()
	{
		return mOfferingHelper;
	}

	// setters
	public void setAction(String pAction)
	{
		mAction = pAction;
	}

	// getters
	public String getAction()
	{
		return mAction;
	}

	// setter
	public void setErrors(AdminEnrollUserState pErrors)
	{
		mErrors = pErrors;
	}

	// getter
	public AdminEnrollUserState getErrors()
	{
		return mErrors;
	}

	// setter
	public void setAlreadyEnrolled(boolean pAlreadyEnrolled)
	{
		mAlreadyEnrolled = pAlreadyEnrolled;
	}

	// getter
	public boolean getAlreadyEnrolled()
	{
		return mAlreadyEnrolled;
	}

	// setter
	public void setWaitlistExists(boolean pWaitlistExists)
	{
		mWaitlistExists = pWaitlistExists;
	}

	// getter
	public boolean getWaitlistExists()
	{
		return mWaitlistExists;
	}
}
