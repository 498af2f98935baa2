/*
 * Holds the page state for moving a content server's associated offerings to another server: the
 * source server's name and oid, its offering count, the destination oid the user picks, and two
 * lists of server oids and names for the page's choice list. Every value arrives through setters,
 * since prepopulate loads nothing from the request. validateForm checks only the destination oid,
 * so the source fields and lists are never validated here.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SettingsContentMoveAssociatedOfferingsForm extends LMSActionForm
		implements ActionConstants {
    
   /**
    * Key under which the validation result for the destination oid is reported in the table that
    * validateForm returns.
    */
   public static final String VALIDATION_DESTINATION_CONTENT_SERVER = "destinationContentServer";

	// holds the page's buttons request (e.g. 'save', 'cancel')
	private String mUserEvent = null;

	private String mSourceContentServerName = null;
	private String mSourceContentServerOid = null;
	/**
	 * Kept as a String exactly as set; the form never parses or checks it as a number.
	 */
	private String mAssociatedOfferingCount = null;

	/**
	 * Bound to the user's destination choice; it is the one field validateForm checks.
	 */
	private String mDestinationContentServerOid = null;
	/**
	 * This list and the names list below are only stored and returned; the form never fills them
	 * itself.
	 */
	private List mContentServerOids = null;
	private List mContentServerNames = null;

	// Values of the combo list for the form
	public List getContentServerNames() {
		return mContentServerNames;
	}

	public void setContentServerNames(List contentServerNames) {
		this.mContentServerNames = contentServerNames;
	}

	public List getContentServerOids() {
		return mContentServerOids;
	}

	public void setContentServerOids(List contentServerOids) {
		this.mContentServerOids = contentServerOids;
	}

	public String getSourceContentServerName() {
		return mSourceContentServerName;
	}

	public void setSourceContentServerName(String contentServerName) {
		this.mSourceContentServerName = contentServerName;
	}

	public String getDestinationContentServerOid() {
		return mDestinationContentServerOid;
	}

	public void setDestinationContentServerOid(String contentServerOid) {
		this.mDestinationContentServerOid = contentServerOid;
	}

	public String getSourceContentServerOid() {
		return mSourceContentServerOid;
	}

	public void setSourceContentServerOid(String sourceContentServerOid) {
		this.mSourceContentServerOid = sourceContentServerOid;
	}

	public String getAssociatedOfferingCount() {
		return mAssociatedOfferingCount;
	}

	public void setAssociatedOfferingCount(String associatedOfferingCount) {
		this.mAssociatedOfferingCount = associatedOfferingCount;
	}

	/**
	 * @return Returns the userEvent.
	 */
	public String getUserEvent() {
		return mUserEvent;
	}

	/**
	 * @param userEvent
	 *             The userEvent to set.
	 */
	public void setUserEvent(String userEvent) {
		this.mUserEvent = userEvent;
	}

	/**
	 * Empty, so a caller must supply the choice lists and source details through the setters
	 * before the page renders.
	 */
	public void prepopulate(HttpServletRequest request) {

	}

	 /**
	  * Starts a new, empty table on each call and passes the destination oid to
	  * ValidationUtil.validate with the rule names notNull and required and the destination key,
	  * returning whatever that call returns.
	  */
	 public Hashtable validateForm() {    
	    Hashtable results = new Hashtable();
	    return ValidationUtil.validate(results, this.getDestinationContentServerOid(), 
	        new String[] { "notNull", "required" }, VALIDATION_DESTINATION_CONTENT_SERVER);
	  }
}
