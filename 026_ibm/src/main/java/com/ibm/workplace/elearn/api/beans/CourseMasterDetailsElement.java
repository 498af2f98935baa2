package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.action.catalog.CatalogUtil;
import com.ibm.workplace.elearn.api.service.WebServiceUtil;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Value object that represents a course master details.
 * 
 * 
 */
public class CourseMasterDetailsElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	/** <code>CourseMasterDetails</code>*/
	public static final String ELEMENT_COURSEMASTERDETAILS = "CourseMasterDetails";

	/** Id.*/
	public static final String COURSEMASTERDETAILS_ID = "Id";

	/** Title.*/
	public static final String COURSEMASTERDETAILS_TITLE = "Title";

	private static final String COURSEMASTERDETAILS_DESCRIPTION = "Description";

	/** Code.*/
	public static final String COURSEMASTERDETAILS_CODE = "Code";

	private static final String COURSEMASTERDETAILS_KEYWORDS = "Keywords";

	private static final String COURSEMASTERDETAILS_LANGUAGE = "Language";

	private static final String COURSEMASTERDETAILS_CREATIONDATE = "CreationDate";

	private static final String COURSEMASTERDETAILS_EXPIRATIONDATE = "ExpirationDate";

	private static final String COURSEMASTERDETAILS_SCHEDULABLE = "Schedulable";

	private static final String COURSEMASTERDETAILS_REQUIREDISCUSSION = "RequireDiscussion";

	private static final String COURSEMASTERDETAILS_REQUIRECHAT = "RequireChat";

	/**
	 * Each instance gets its own WebServiceUtil from the no-argument constructor. The language
	 * lookup and validateLanguage both depend on it.
	 */
	WebServiceUtil mWebServiceUtil = null;

	/**
     * Sets up structure of the class.
     */
	public CourseMasterDetailsElement() {
		changeLocalName(ELEMENT_COURSEMASTERDETAILS);
		addAttribute(COURSEMASTERDETAILS_ID, String.class);
		addElement(COURSEMASTERDETAILS_TITLE, String.class);
		addElement(COURSEMASTERDETAILS_DESCRIPTION, String.class);
		addElement(COURSEMASTERDETAILS_CODE, String.class);
		addElement(COURSEMASTERDETAILS_KEYWORDS, String.class);
		addElement(COURSEMASTERDETAILS_LANGUAGE, String.class);
		addElement(COURSEMASTERDETAILS_CREATIONDATE, Date.class);
		addElement(COURSEMASTERDETAILS_EXPIRATIONDATE, Date.class);
		addElement(COURSEMASTERDETAILS_SCHEDULABLE, Boolean.class);
		addElement(COURSEMASTERDETAILS_REQUIREDISCUSSION, Boolean.class);
		addElement(COURSEMASTERDETAILS_REQUIRECHAT, Boolean.class);

		mWebServiceUtil = new WebServiceUtil();
	}

	/**
     * Sets details projection properties.
     * 
     * @param masterHelper the MasterHelper containing details  to use to populate this element
	 */
	public CourseMasterDetailsElement(MasterHelper masterHelper) {
		// this() must run first so that the structure is declared and mWebServiceUtil exists
		// before the setters and the language lookup use them.
		this();
		setId(notnull(masterHelper.getOid()));
		setTitle(notnull(masterHelper.getTitle()));
		setDescription(notnull(masterHelper.getDescription()));
		setCode(notnull(masterHelper.getCode()));
		// The keyword collection is joined into one string delimited by ';'.
		setKeywords(notnull(CatalogUtil.delimitKeywords(masterHelper.getKeywords(), ';')));
		List masterLangList = masterHelper.getMasterLangs();
		// Only the first master language is used. When the helper has none, Language is left
		// unset, and validateLanguage then accepts it.
		if (masterLangList.size() > 0) {
			MasterLangBean langBean = (MasterLangBean) masterLangList.get(0);
			// The name is looked up in Locale.ENGLISH, the same locale validateLanguage checks
			// against.
			setLanguage(notnull(mWebServiceUtil.getLanguageNameFromId(langBean.getLang(), Locale.ENGLISH)));
		}
		// The dates are not passed through notnull, so they are stored exactly as the helper
		// returns them.
		setCreationDate(masterHelper.getCreatedate());
		setExpirationDate(masterHelper.getExpiredate());
		// Each primitive flag from the helper is wrapped as a Boolean to match the Boolean.class
		// types declared for these elements.
		setSchedulable(new Boolean(masterHelper.getIsSchedulable()));
		setRequireDiscussion(new Boolean(masterHelper.getRequiresDiscussion()));
		setRequireChat(new Boolean(masterHelper.getRequiresChat()));
	}

	/**
	 * Creating requires Title and Code, but not Id. The language is checked only if one is set.
	 */
	public void validateForCreate() {
		checkField(0, COURSEMASTERDETAILS_TITLE);
		checkField(0, COURSEMASTERDETAILS_CODE);
		validateLanguage();
	}

	/**
	 * Updating also requires Id. Title and Code are checked with mode argument 1 rather than the 0
	 * used for create.
	 */
	public void validateForUpdate() {
		checkField(0, COURSEMASTERDETAILS_ID);
		checkField(1, COURSEMASTERDETAILS_TITLE);
		checkField(1, COURSEMASTERDETAILS_CODE);
		validateLanguage();
	}

	/**
	 * <code>get ID</code>
	 * 
	 * @return the id of the course master
	 */
	public String getId() {
		return (String) basicGet(COURSEMASTERDETAILS_ID, 0);
	}

	/**
	 * <code>set ID</code>
	 * 
	 * @param id course master id
	 */
	public void setId(String id) {
		basicSet(COURSEMASTERDETAILS_ID, 0, id);
	}

	/**
	 * <code>get Title</code>
	 * 
	 * @return the title of the course master
	 */
	public String getTitle() {
		return (String) basicGet(COURSEMASTERDETAILS_TITLE, 0);
	}

	/**
	 * <code>set Title</code>
	 * 
	 * @param title course master title
	 */
	public void setTitle(String title) {
		basicSet(COURSEMASTERDETAILS_TITLE, 0, title);
	}

	/**
	 * <code>get Description</code>
	 * 
	 * @return the description of the course master
	 */
	public String getDescription() {
		return (String) basicGet(COURSEMASTERDETAILS_DESCRIPTION, 0);
	}

	/**
	 * <code>set Description</code>
	 * 
	 * @param description course master description
	 */
	public void setDescription(String description) {
		basicSet(COURSEMASTERDETAILS_DESCRIPTION, 0, description);
	}

	/**
	 * <code>get Code</code>
	 * 
	 * @return the code of the course master
	 */
	public String getCode() {
		return (String) basicGet(COURSEMASTERDETAILS_CODE, 0);
	}

	/**
	 * <code>set Code</code>
	 * 
	 * @param code course master code
	 */
	public void setCode(String code) {
		basicSet(COURSEMASTERDETAILS_CODE, 0, code);
	}

	/**
	 * <code>get Keywords</code>
	 * 
	 * @return the keywords of the course master
	 */
	public String getKeywords() {
		return (String) basicGet(COURSEMASTERDETAILS_KEYWORDS, 0);
	}

	/**
	 * <code>set Keywords</code>
	 * 
	 * @param keywords course master keywords
	 */
	public void setKeywords(String keywords) {
		basicSet(COURSEMASTERDETAILS_KEYWORDS, 0, keywords);
	}

	/**
	 * <code>get Language</code>
	 * 
	 * @return the language of the course master
	 */
	public String getLanguage() {
		return (String) basicGet(COURSEMASTERDETAILS_LANGUAGE, 0);
	}

	/**
	 * <code>set Language</code>
	 * 
	 * @param language course master language
	 */
	public void setLanguage(String language) {
		basicSet(COURSEMASTERDETAILS_LANGUAGE, 0, language);
	}

	/**
	 * <code>get CreationDate</code>
	 * 
	 * @return the date of creation of the course master
	 */
	public Date getCreationDate() {
		return (Date) basicGet(COURSEMASTERDETAILS_CREATIONDATE, 0);
	}

	/**
	 * <code>set CreationDate</code>
	 * 
	 * @param creationDate course master date of creation
	 */
	public void setCreationDate(Date creationDate) {
		basicSet(COURSEMASTERDETAILS_CREATIONDATE, 0, creationDate);
	}

	/**
	 * <code>get ExpirationDate</code>
	 * 
	 * @return the expiration date of the course master
	 */
	public Date getExpirationDate() {
		return (Date) basicGet(COURSEMASTERDETAILS_EXPIRATIONDATE, 0);
	}

	/**
	 * <code>set ExpirationDate</code>
	 * 
	 * @param expirationDate course master expiration date
	 */
	public void setExpirationDate(Date expirationDate) {
		basicSet(COURSEMASTERDETAILS_EXPIRATIONDATE, 0, expirationDate);
	}

	/**
	 * <code>get Schedulable</code>
	 * 
	 * @return whether the course master is schedulable or not
	 */
	public Boolean getSchedulable() {
		return (Boolean) basicGet(COURSEMASTERDETAILS_SCHEDULABLE, 0);
	}

	/**
	 * <code>set Schedulable</code>
	 * 
	 * @param schedulable course master is schedulable
	 */
	public void setSchedulable(Boolean schedulable) {
		basicSet(COURSEMASTERDETAILS_SCHEDULABLE, 0, schedulable);
	}

	/**
	 * <code>get RequireDiscussion</code>
	 * 
	 * @return whether the course master require discussion or not
	 */
	public Boolean getRequireDiscussion() {
		return (Boolean) basicGet(COURSEMASTERDETAILS_REQUIREDISCUSSION, 0);
	}

	/**
	 * <code>set RequireDiscussion</code>
	 * 
	 * @param requireDiscussion course master require discussion
	 */
	public void setRequireDiscussion(Boolean requireDiscussion) {
		basicSet(COURSEMASTERDETAILS_REQUIREDISCUSSION, 0, requireDiscussion);
	}

	/**
	 * <code>get RequireChat</code>
	 * 
	 * @return whether the course master require chat room or not
	 */
	public Boolean getRequireChat() {
		return (Boolean) basicGet(COURSEMASTERDETAILS_REQUIRECHAT, 0);
	}

	/**
	 * <code>set RequireChat</code>
	 * 
	 * @param requireChat course master assign for Chat room
	 */
	public void setRequireChat(Boolean requireChat) {
		basicSet(COURSEMASTERDETAILS_REQUIRECHAT, 0, requireChat);
	}

	private void validateLanguage() {
		// A missing language is allowed.
		if (getLanguage() == null) {
			return;
		}
		// The value must exactly equal one of the English language names, so it accepts the names
		// that the MasterHelper constructor stores.
		if (mWebServiceUtil.getLanguageNames(Locale.ENGLISH).contains(getLanguage()) == false) {
			throw new IllegalArgumentException("The element: " + COURSEMASTERDETAILS_LANGUAGE
					+ " does not support the value: " + getLanguage());
		}
	}
}
