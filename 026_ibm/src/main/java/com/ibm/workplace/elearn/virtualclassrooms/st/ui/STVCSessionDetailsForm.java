/*
 * Holds the Sametime server id and display name for the session details page. Prepopulation takes
 * the id stored on the session helper, or the wizard's server id when that is null or empty, and
 * shows the id as the display name. Validation adds a required-server error under the
 * SametimeServerLabel key when the id is null or empty, then clears both fields. Requirement-based
 * prepopulation does nothing here.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.ui;

import com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard;
import com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for the editing of Sametime virtual classroom session details.
 */
public class STVCSessionDetailsForm extends VCSessionDetailsForm {
    /**
     * Null until it is prepopulated or set; validateInput treats both null and empty as missing.
     */
    private String mStvcServerId = null;
    private String mStvcServerDisplayName = null;

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm#prepopulateOptions(com.ibm.workplace.elearn.model.VCSessionHelper, com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard)
     */
    protected void prepopulateOptions(VCSessionHelper helper, CatalogOfferingsWizard wizard) {
	STVCSessionHelper sthelper = (STVCSessionHelper) helper;
	ServerBean vcServer = wizard.getVCServer();

	String stVCServerId = sthelper.getStvcServerId();

	// The helper's value wins, and the wizard's server is only a fallback. For example, a helper
	// id of "" with a wizard server id of "st1" yields "st1". If the wizard has no server, the
	// empty string is kept.
	if (null == stVCServerId || stVCServerId.length() == 0) {
	    if (null != vcServer) {
		stVCServerId = vcServer.getServerId();
	    }
	}
		
	setStvcServerId(stVCServerId);
	setStvcServerDisplayName(stVCServerId);
	}
	
    /* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm#prepopulateOptionsUsingVCReq(com.ibm.workplace.elearn.model.VCSessionHelper)
     */
    protected void prepopulateOptionsUsingVCReq(VCSessionHelper helper) {
	return; 
    }
	
    /* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm#validateInput(javax.servlet.http.HttpServletRequest)
     */
    protected Hashtable validateInput(HttpServletRequest request) {
	// Errors are added to the table returned by the base class, so that call must return a
	// non-null Hashtable.
	Hashtable validationErrors = super.validateInput(request);
	String stVCServerId = getStvcServerId();

	if (null == stVCServerId || stVCServerId.length() == 0) {
	    List errorList = new ArrayList(1);
	    errorList.add(new ValidationError("error.CATENTRY_REQUIRES_SERVER"));
	    // A one-element list keyed by the label field name; it replaces any entry already stored
	    // under that key.
	    validationErrors.put("SametimeServerLabel", errorList);
	    setStvcServerId(null);
	    setStvcServerDisplayName(null);
	}
		
	return validationErrors;
    }

    /** 
     * Returns the stvcServerDisplayName.
     * @return String
     */
    public String getStvcServerDisplayName() {
	return mStvcServerDisplayName;
    }

    /**
     * Sets the stvcServerDisplayName.
     * @param stvcServerDisplayName The stvcServerDisplayName to set
     */
    public void setStvcServerDisplayName(String stvcServerDisplayName) {
	this.mStvcServerDisplayName = stvcServerDisplayName;
	}

    /** 
     * Returns the stvcServerId.
     * @return String
     */
    public String getStvcServerId() {
	return mStvcServerId;
    }

    /** 
     * Sets the stvcServerId.
     * @param stvcServerId The stvcServerId to set
     */
    public void setStvcServerId(String stvcServerId) {
	this.mStvcServerId = stvcServerId;
    }

}
