/*
 * Builds an in-memory record of one JobCategory XML element, read with JDOM, for the skills
 * import. The constructor walks the element's children once. It keeps the first Name, Id, VendorId
 * and Description texts and turns each Competency child into a UserProfileInputElement. Every
 * problem it finds is added to the inherited errors collection rather than thrown. After
 * construction, callers read the ids and the profile list and copy the scalar fields onto a
 * UserProfileCategoryBean.
 */
package com.ibm.workplace.elearn.skillsimport;

import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.service.ServiceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class UserProfileCategoryInputElement extends BaseElement {

	/** Element tag */
	static final String ELEMENT_PROFILECATEGORYINPUT = "JobCategory";
	private static final String PROFILECATEGORY_NAME = "Name";
	private static final String PROFILECATEGORY_ID = "Id";
	private static final String PROFILECATEGORY_VENDORID = "VendorId";
	private static final String PROFILECATEGORY_DESCRIPTION = "Description";
	private static final String PROFILECATEGORY_PROFILE = "Competency";
	private String mName;
	private String mJobId;
	private String mVendorId;
	private String mDescription;
	/**
	 * Starts with zero capacity and is never reassigned, so getUserProfiles returns an empty list,
	 * not null, when there is no Competency child.
	 */
	private ArrayList mUserProfiles = new ArrayList(0);

	private UserProfileCategoryInputElement() throws ServiceException {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param ele
	 * @throws IllegalArgumentException
	 * @throws ServiceException
	 */
	public UserProfileCategoryInputElement(Element ele) throws IllegalArgumentException, ServiceException {
		this();

		// A wrong root name is recorded, but parsing still goes on over its children.
		if (!(ele.getName().equals(ELEMENT_PROFILECATEGORYINPUT))) {
			errors.add(new IllegalArgumentException("Incorrect JobCategory: " + ele.getName()));
		}
		List elements = ele.getChildren();

		// An empty element also triggers all four missing-data errors below, so an empty
		// JobCategory yields five errors.
		if (elements.size() == 0) {
			errors.add(new IllegalArgumentException("Missing JobCategory data"));
		}

		// Process each child element
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			Element child = (Element) iter.next();
			String childName = child.getName();
			// Competency children skip validateSimpleElement and are parsed whole by
			// UserProfileInputElement; any number of them is accepted and they are kept in
			// document order.
			if (!(childName.equals(PROFILECATEGORY_PROFILE))) {
				validateSimpleElement(child);
				String childValue = child.getTextTrim();
				if (childName.equals(PROFILECATEGORY_NAME)) {
					// The first occurrence wins: with two Name children the first text is kept and
					// the second only adds an Extra Name error. An empty child sets an empty
					// string, which counts as present.
					if (mName == null) {
						mName = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra Name data"));
					}
				} else if (childName.equals(PROFILECATEGORY_ID)) {
					if (mJobId == null) {
						mJobId = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra Id data"));
					}
				} else if (childName.equals(PROFILECATEGORY_VENDORID)) {
					if (mVendorId == null) {
						mVendorId = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra VendorId data"));
					}
				} else if (childName.equals(PROFILECATEGORY_DESCRIPTION)) {
					if (mDescription == null) {
						mDescription = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra Description data"));
					}
				} else {
					errors.add(new IllegalArgumentException("Incorrect element: " + childName));
				}
			} else {
				UserProfileInputElement prof = new UserProfileInputElement(child);
				mUserProfiles.add(prof);
			}
		}

		// Checked after the loop, so the order of the children does not matter.
		if (null == mName) {
			errors.add(new IllegalArgumentException("Missing Name data"));
		}
		if (null == mJobId) {
			errors.add(new IllegalArgumentException("Missing Id data"));
		}
		if (null == mVendorId) {
			errors.add(new IllegalArgumentException("Missing VendorId data"));
		}
		if (null == mDescription) {
			errors.add(new IllegalArgumentException("Missing Description data"));
		}
	}

	/** @return the jobId */
	public String getJobId() {
		return mJobId;
	}

	/** @return the vendorId */
	public String getVendorId() {
		return mVendorId;
	}

	/** @return the parsed user profiles */
	public List getUserProfiles() {
		// Returns the internal list itself, so changes made by a caller show up in this element.
		return mUserProfiles;
	}

	public UserProfileCategoryBean getUserProfileCategoryBean() {
		UserProfileCategoryBean jc = new UserProfileCategoryBean();
		return getUserProfileCategoryBean(jc);
	}

	/**
	 * Overwrites the four scalar fields on the given bean and returns that bean; the parsed
	 * profiles are not copied and must be read through getUserProfiles.
	 */
	public UserProfileCategoryBean getUserProfileCategoryBean(UserProfileCategoryBean jc) {
		jc.setName(mName);
		jc.setJobId(mJobId);
		jc.setVendorId(mVendorId);
		jc.setDescription(mDescription);
		return jc;
	}

}
