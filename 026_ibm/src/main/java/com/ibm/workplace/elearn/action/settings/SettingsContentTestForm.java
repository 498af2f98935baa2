package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.module.ContentLocationTestResultsBean;
import com.ibm.workplace.elearn.module.ContentServerTestResultsBean;

/**
 * Carries the outcome of testing a content server and a content location, plus a general error
 * message. This form has no validation or prepopulate logic of its own.
 */
public class SettingsContentTestForm extends LMSActionForm implements
		ActionConstants {
    
   
   private String mOid = null;    
	
    // holds request command, e.g. save, cancel
    private String mUserEvent = null;
    
  // holds message if something went wrong
  private String mGeneralError = null;
  
  /**
   * Both result beans start null and stay null until an action sets them, so a page reading them
   * must allow for null.
   */
  private ContentServerTestResultsBean mContentServerTestResults = null;
  private ContentLocationTestResultsBean mContentLocationTestResults = null;
    
    /**
	 * @return Returns the oid.
	 */
	public String getOid() {
		return mOid;
	}
	/**
	 * @param oid The oid to set.
	 */
	public void setOid(String oid) {
		this.mOid = oid;
	}
	/**
     * @return Returns the general error.
     */
    public String getGeneralError() {
        return mGeneralError;
    }
    /**
     * @param generalError The general error to set.
     */
    public void setGeneralError(String generalError) {
        this.mGeneralError = generalError;
    }
    /**
     * @return Returns the userEvent.
     */
    public String getUserEvent() {
        return mUserEvent;
    }
    /**
     * @param userEvent The userEvent to set.
     */
    public void setUserEvent(String userEvent) {
        this.mUserEvent = userEvent;
    }
    
    
	public ContentLocationTestResultsBean getContentLocationTestResults() {
		return mContentLocationTestResults;
	}
	public void setContentLocationTestResults(
			ContentLocationTestResultsBean contentLocationTestResultsBean) {
		this.mContentLocationTestResults = contentLocationTestResultsBean;
	}
	public ContentServerTestResultsBean getContentServerTestResults() {
		return mContentServerTestResults;
	}
	public void setContentServerTestResults(
			ContentServerTestResultsBean contentServerTestResultsBean) {
		this.mContentServerTestResults = contentServerTestResultsBean;
	}
}
