package com.ibm.workplace.elearn.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This Helper class provides language-specific access to Master text fields such as
 * {@link MasterTextBean#getTitle()} and {@link MasterTextBean#getDescription()}.
 */
public class MasterTextHelper extends TextHelper {

	private static final long	serialVersionUID		= 1L;

	private static final String	FIELD_TITLE			= "master_title";		//$NON-NLS-1$
	private static final String	FIELD_DESCRIPTION	= "master_description";	//$NON-NLS-1$

	/**
	 * mLanguage stays null when the one-argument constructor is used.
	 */
	private MasterBean	mMaster						= null;
	private String		mLanguage					= null;
	private List		mLanguageLookupList			= null;
	private List		mTextBeanList				= null;

	public MasterTextHelper(MasterBean master) {
		mMaster = master;
	}

	public MasterTextHelper(MasterBean master, String language) {
		mMaster = master;
		mLanguage = language;
	}

	/**
	 * Allow this helper to work with a new MasterBean.
	 * 
	 * @param master - MasterBean associated with this helper.
	 */
	public void setMasterBean(MasterBean master) {
		mMaster = master;
		mLanguageLookupList = null;
		mTextBeanList = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.model.TextHelper#getFieldFromBean(com.ibm.workplace.elearn.model.TextBean ,
	 * java.lang.String)
	 */
	protected String getFieldFromBean(TextBean textBean, String fieldName) {
		// Field names other than the two constants give null. textBean must be a MasterTextBean,
		// or the cast throws.
		String text = null;

		if (fieldName.equals(FIELD_TITLE)) {
			text = ((MasterTextBean) textBean).getTitle();
		}
		else if (fieldName.equals(FIELD_DESCRIPTION)) {
			text = ((MasterTextBean) textBean).getDescription();
		}

		return text;
	}

	/**
	 * Retrieve (and generate if necessary) list of languages used for looking up Master title and description by order of
	 * priority.
	 * 
	 * @return List of language codes used to lookup Master text.
	 */
	protected final List getLanguageLookupList() {
		// This is built on the first call and reused afterwards. The requested language comes
		// first, then the master's own language.
		if (mLanguageLookupList == null) {
			mLanguageLookupList = new ArrayList(7);
			addToLookupList(mLanguageLookupList, mLanguage);
			addToLookupList(mLanguageLookupList, mMaster.getLang());
		}
		return mLanguageLookupList;
	}

	private List getTextBeanList() {
		// The master's texts are read on the first call and kept. A null result is fetched again
		// on the next call.
		if (mTextBeanList == null) {
			mTextBeanList = mMaster.getMasterTexts();
		}
		return mTextBeanList;
	}

	/**
	 * Find the most appropriate Master title for the current language settings.
	 * 
	 * @return String containing the best title found for this master.
	 */
	public String getTitle() {
		return findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_TITLE);
	}

	/**
	 * The method gets the title using the specified language.
	 * 
	 * @param language
	 *            the language of the text field.
	 * @return the title of the specified language.
	 */
	public String getTitle(String language) {
		// This bypasses both cached lists. Only the given language is put in the lookup list, and
		// the master's texts are read afresh on every call.
		List list = new ArrayList();
		addToLookupList(list, language);
		return findTextField(mMaster.getMasterTexts(), list, FIELD_TITLE);
	}

	/**
	 * Find the most appropriate Description for the current language settings.
	 * 
	 * @return String containing the best description found for this Master.
	 */
	public String getDescription() {
		return findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_DESCRIPTION);
	}

	/**
	 * The method gets the description using the specified language.
	 * 
	 * @param language
	 *            the language of the text field.
	 * @return the description of the specified language.
	 */
	public String getDescription(String language) {
		List list = new ArrayList();
		addToLookupList(list, language);
		return findTextField(mMaster.getMasterTexts(), list, FIELD_DESCRIPTION);
	}
}
