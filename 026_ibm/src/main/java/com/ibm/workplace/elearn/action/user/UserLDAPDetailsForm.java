/*
 * Read-only form bean for the user details page, filled by prepopulate from request attributes.
 * UserLDAPDetailsAction sets those attributes: "userDetail" carries a User object, and
 * "userManager", "addr1", "addr2", "city", "country", "phoneNumber" and "location" carry single
 * values. The fields copied from the User change only when that attribute is present. The other
 * seven are read on every call. There are no setters, so the getters return the empty-string
 * defaults until prepopulate has run.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.user.User;

import javax.servlet.http.HttpServletRequest;

public class UserLDAPDetailsForm extends LMSActionForm
implements Prepopulate {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private fields, each starting as "" so the page shows blanks rather than null before
	 * prepopulate.
	 */
	String mDisplayName = "";
	String mCommonName = "";
	String mDistinguishedName = "";
	String mFirstName = "";
	String mLastName = "";
	String mUserId = "";
	String mInitials = "";
	String mEmployeeNumber = "";
	String mEmployeeType = "";
	String mTitle = "";
	String mManager = "";
	String mBusinessCategory = "";
	String mOrganization = "";
	String mOrganizationUnit = "";
	String mDeptNumber = "";
	String mEmailAddress = "";
	String mPhoneNumber = "";
	String mLocation = "";
	String mAddress1 = "";
	String mAddress2 = "";
	String mCity = "";
	String mCountry = "";
	String mDescription = "";

	public UserLDAPDetailsForm() {
		super();
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public String getCommonName() {
		return mCommonName;
	}

	public String getDistinguishedName() {
		return mDistinguishedName;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getLastName() {
		return mLastName;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getInitials() {
		return mInitials;
	}

	public String getEmployeeNumber() {
		return mEmployeeNumber;
	}

	public String getEmployeeType() {
		return mEmployeeType;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getManager() {
		return mManager;
	}

	public String getBusinessCategory() {
		return mBusinessCategory;
	}

	public String getOrganization() {
		return mOrganization;
	}

	public String getOrganizationUnit() {
		return mOrganizationUnit;
	}

	public String getDeptNumber() {
		return mDeptNumber;
	}

	public String getEmailAddress() {
		return mEmailAddress;
	}

	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public String getLocation() {
		return mLocation;
	}

	public String getAddress1() {
		return mAddress1;
	}

	public String getAddress2() {
		return mAddress2;
	}

	public String getCity() {
		return mCity;
	}

	public String getCountry() {
		return mCountry;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Works only after an action has placed the attributes on this same request, not on the
	 * session.
	 */
	public void prepopulate(HttpServletRequest request) {
		// this implementation initializes the field data
		// from properties set on the request, these are
		// presumably set in an action right before the
		// next jsp is invoked which contains this form
		User user = (User)request.getAttribute("userDetail");
		// With no "userDetail" attribute, these sixteen fields keep their current values, which
		// for a new form are "".
		if (user != null) {
			mDisplayName = user.getDisplayName();
			mCommonName = user.getCommonName();
			mDistinguishedName = user.getDistinguishedName();
			mFirstName = user.getFirstName();
			mLastName = user.getLastName();
			mUserId = user.getUserId();
			mInitials = user.getInitials();
			mEmployeeNumber = user.getEmployeeNumber();
			mEmployeeType = user.getEmployeeType();
			mTitle = user.getTitle();
			mBusinessCategory = user.getBusinessCategory();
			mOrganization = user.getOrganization();
			// The User getter name differs here: getOrganizationalUnit feeds mOrganizationUnit.
			mOrganizationUnit = user.getOrganizationalUnit();
			mDeptNumber = user.getDepartmentNumber();
			mEmailAddress = user.getEmailAddress();
			mDescription = user.getDescription();
		}

		// The action sets "" when there is no manager or no display name, and "******" when the
		// manager lookup throws SystemBusinessException.
		mManager = (String)request.getAttribute("userManager");

		// The action sets these only when the attribute list is non-empty, so a missing one leaves
		// null here, replacing the "" default.
		mAddress1 = (String)request.getAttribute("addr1");
		mAddress2 = (String)request.getAttribute("addr2");
		mCity = (String)request.getAttribute("city");
		mCountry = (String)request.getAttribute("country");
		mPhoneNumber = (String)request.getAttribute("phoneNumber");
		// The action stores the first "City" value under "location" as well, so this matches
		// mCity.
		mLocation = (String)request.getAttribute("location");
	}
}
