/*
 * Builds an in-memory record of one Competency XML element during the skills import. The
 * constructor reads each child once. It keeps the first Name, Id, VendorId, Description,
 * ProficiencyLevel and CompetencyInJobDescription values and parses a single Set child into a
 * ProficiencySetInputElement. Each problem goes into the inherited errors collection instead of
 * being thrown. Description and CompetencyInJobDescription are optional and default to empty text,
 * and the level defaults to -1. Callers read the set, ids, level and job text through getters and
 * copy the basic fields onto a UserProfileBean.
 */
package com.ibm.workplace.elearn.skillsimport;

import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.service.ServiceException;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class will contain the details for each UserProfile as it was parsed
 * from the input XML file
 */
public class UserProfileInputElement extends BaseElement {
	private static final String PROFILE_COMPINJOBDDESC = "CompetencyInJobDescription";

	/** Element tag */
	static final String ELEMENT_PROFILEINPUT = "Competency";
	private static final String PROFILE_NAME = "Name";
	private static final String PROFILE_ID = "Id";
	private static final String PROFILE_VENDORID = "VendorId";
	private static final String PROFILE_DESCRIPTION = "Description";
	private static final String PROFILE_PROFSET = "Set";
	private static final String PROFILE_PROFLEVEL = "ProficiencyLevel";

	private String mName;
	private String mSkillId;
	private String mVendorId;
	private String mDescription;
	private ProficiencySetInputElement mProfSet;
	/**
	 * -1 marks a level not yet read. It stays -1 when the element is absent or its text fails to
	 * parse, and no missing-data error is raised for it.
	 */
	private int mProfLevel = -1;
	private String mCompInJobDescription;

	private UserProfileInputElement() throws ServiceException {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param ele
	 * @throws IllegalArgumentException
	 * @throws ServiceException
	 */
	public UserProfileInputElement(Element ele) throws IllegalArgumentException, ServiceException {
		this();

		if (!(ele.getName().equals(ELEMENT_PROFILEINPUT))) {
			errors.add(new IllegalArgumentException("Incorrect Competency: " + ele.getName()));
		}
		List elements = ele.getChildren();

		// An empty Competency gets this error plus the Missing Name, Id, VendorId and Set errors
		// below, five in all, because the two descriptions default to empty text.
		if (elements.size() == 0) {
			errors.add(new IllegalArgumentException("Missing Competency data"));
		}

		// Process each child element
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			Element child = (Element) iter.next();
			String childName = child.getName();
			// Set is the only child handed to another parser; every other child must pass
			// validateSimpleElement and is read as trimmed text.
			if (!(childName.equals(PROFILE_PROFSET))) {
				validateSimpleElement(child);
				String childValue = child.getTextTrim();
				if (childName.equals(PROFILE_NAME)) {
					if (mName == null) {
						mName = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra Name data"));
					}
				} else if (childName.equals(PROFILE_ID)) {
					if (mSkillId == null) {
						mSkillId = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra Id data"));
					}
				} else if (childName.equals(PROFILE_VENDORID)) {
					if (mVendorId == null) {
						mVendorId = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra VendorId data"));
					}
				} else if (childName.equals(PROFILE_DESCRIPTION)) {
					if (mDescription == null) {
						mDescription = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra Description data"));
					}
				} else if (childName.equals(PROFILE_PROFLEVEL)) {
					if (mProfLevel == -1) {
						// Non-numeric or empty text is added to errors.
						try {
							// Parses decimal text after trimming, so " 3 " gives 3. A leading sign
							// is accepted, so negative levels pass through unchanged.
							mProfLevel = new Integer(childValue).intValue();
						} catch (NumberFormatException e) {
							errors.add(new IllegalArgumentException("Incorrect ProficiencyLevel data: " + childValue));
						}

					} else {
						errors.add(new IllegalArgumentException("Extra ProficiencyLevel data"));
					}
				} else if (childName.equals(PROFILE_COMPINJOBDDESC)) {
					if (mCompInJobDescription == null) {
						mCompInJobDescription = childValue;
					} else {
						errors.add(new IllegalArgumentException("Extra CompetencyInJobDescription data"));
					}
				} else {
					errors.add(new IllegalArgumentException("Incorrect element: " + childName));
				}
			} else {
				// Only the first Set is parsed; a later Set is reported and never built.
				if (mProfSet == null) {
					mProfSet = new ProficiencySetInputElement(child);
				} else {
					errors.add(new IllegalArgumentException("Extra Set data"));
				}
			}
		}

		// These defaults make both descriptions optional, so leaving them out adds no error.
		if (null == mDescription) {
			mDescription = "";
		}

		if (null == mCompInJobDescription) {
			mCompInJobDescription = "";
		}

		if (null == mName) {
			errors.add(new IllegalArgumentException("Missing Name data"));
		}
		if (null == mSkillId) {
			errors.add(new IllegalArgumentException("Missing Id data"));
		}
		if (null == mVendorId) {
			errors.add(new IllegalArgumentException("Missing VendorId data"));
		}
		if (null == mDescription) {
			errors.add(new IllegalArgumentException("Missing Description data"));
		}
		if (null == mProfSet) {
			errors.add(new IllegalArgumentException("Missing Set data"));
		}

	}

	/** @return the proficiency set */
	public ProficiencySetInputElement getProfSet() {
		return mProfSet;
	}

	/** @return the skillId */
	public String getSkillId() {
		return mSkillId;
	}

	/** @return the vendorId */
	public String getVendorId() {
		return mVendorId;
	}

	/**
	 * @return the mProfLevel
	 */
	public int getProfLevel() {
		return mProfLevel;
	}

	/**
	 * @return the mCompInJobDescription
	 */
	public String getCompInJobDescription() {
		return mCompInJobDescription;
	}

	public UserProfileBean getUserProfileBean() {
		UserProfileBean prof = new UserProfileBean();
		return getUserProfileBean(prof);
	}

	/**
	 * Copies only the name, description, skill id and vendor id onto the given bean. The level,
	 * the set and the job-description text stay available only through their own getters.
	 */
	public UserProfileBean getUserProfileBean(UserProfileBean prof) {
		prof.setName(mName);
		prof.setDescription(mDescription);
		prof.setSkillId(mSkillId);
		prof.setVendorId(mVendorId);
		return prof;
	}

}
