package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;

import javax.servlet.http.HttpServletRequest;

/**
 * Form of the InstructorNotifyStudentsAction
 *
 */
public class InstructorNotifyStudentsForm extends LMSActionForm implements Prepopulate { 
	
	/** Used for serialversionuid */
	private static final long serialVersionUID = 1L;
		/**
		 * Fields start as empty strings, so getters return "" rather than null until a value is
		 * set.
		 */
		String mCatOid = "";
	String mOfferingOid = "";
    String mSubject = "";
	String mEmailMessage = "";
    String mTitle = "";


	/**
     * Returns the catalog oid.
     * 
     * @return the catalog oid.
     */
    public String getCatOid() {
    	return mCatOid;
    }

    /**
     * Sets the catalog oid
     *
     * @param catOid the catalog oid
     */
    public void setCatOid(String catOid) {
    	mCatOid = catOid;
    }
    
	/**
     * Returns the offering oid.
     * 
     * @return the offering oid.
     */
    public String getOfferingOid() {
    	// The action treats a blank value as an offering that is not scheduled and falls back to
    	// the catalog oid.
    	return mOfferingOid;
    }

    /**
     * Returns the current course title
     * 
     * @return the title of the course.
     */
    public String getTitle(){
        return mTitle;
    }

    /**
     * Sets the offering oid
     *
     * @param offeringOid the offering oid
     */
    public void setOfferingOid(String offeringOid) {
    	mOfferingOid = offeringOid;
    }
    
    /**
     * Sets the current course title
     * 
     * @param title the title of the course.
     */
    public void setTitle(String title){
        // The action overwrites this on every request with the title looked up from the catalog
        // oid.
        mTitle = title;
    }
    
    /**
     * Returns the subject
     * 
     * @return the subject.
     */
    public String getSubject() {
        return mSubject;
    }

    /**
     * Sets the subject
     * 
     * @param subject the subject.
     */
    public void setSubject(String subject) {
        mSubject = subject;
    }

	/**
     * Returns the notification message
     * 
     * @return the message body.
     */
    public String getEmailMessage() {
        return mEmailMessage;
    }

    /**
     * Sets the notification message
     * 
     * @param emailMessage the notification message.
     */
    public void setEmailMessage(String emailMessage) {
        // This text is sent as the note body, with the subject as the message subject.
        mEmailMessage = emailMessage;
    }
    
    /** Prepopulate this form.
     *
     * @param request HttpServletRequest from Action.
     */
    public void prepopulate(HttpServletRequest request) {
    	// nothing to do here
    }

}
