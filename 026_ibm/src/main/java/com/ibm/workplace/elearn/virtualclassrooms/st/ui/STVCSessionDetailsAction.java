/*
 * Moves the Sametime server choice between the wizard, the session details form and the session
 * helper. Before a form update, the server chosen in the wizard is written into the form as both
 * its id and its display name. When options are processed, the form's server id is copied into the
 * helper. Both hooks cast their arguments to the Sametime subtypes, so other types fail with
 * ClassCastException.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.ui;

import com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard;
import com.ibm.workplace.elearn.action.catalog.SelectServerWizard;
import com.ibm.workplace.elearn.action.catalog.VCSessionDetailsAction;
import com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.virtualclassrooms.st.data.STVCSessionHelper;

/**
 * Action for handling the details of a Sametime virtual classroom session.
 */
public class STVCSessionDetailsAction extends VCSessionDetailsAction {
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsAction#processOptions(com.ibm.workplace.elearn.model.VCSessionHelper, com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm)
     */
    protected void processOptions(VCSessionHelper helper, VCSessionDetailsForm form) {
	STVCSessionHelper sthelper = (STVCSessionHelper) helper;
	STVCSessionDetailsForm stdform = (STVCSessionDetailsForm) form;
		
	String stvcServerId = stdform.getStvcServerId();
		
	// Copied as is, so a null id from the form clears the helper's server id.
	sthelper.setStvcServerId(stvcServerId);
	}
	
    /* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.catalog.VCSessionDetailsAction#preProcessFormUpdate(com.ibm.workplace.elearn.action.catalog.CatalogOfferingsWizard, com.ibm.workplace.elearn.action.catalog.VCSessionDetailsForm)
     */
    protected void preProcessFormUpdate(CatalogOfferingsWizard wizard, 
				    VCSessionDetailsForm form) {
	updateServerSelection(wizard, (STVCSessionDetailsForm) form);
    }
	
    private void updateServerSelection(SelectServerWizard wizard, 
				       STVCSessionDetailsForm form) {
	ServerBean vcServer = wizard.getVCServer();
	String serverId = null;
		
	if (vcServer != null) {
	    serverId = vcServer.getServerId();
	    // An empty id becomes null, so the form holds either a non-empty id or null; for example,
	    // "" becomes null.
	    if (serverId != null && serverId.length() == 0) {
		serverId = null;
	    }
	}
		
	form.setStvcServerId(serverId);
	form.setStvcServerDisplayName(serverId);
    }
	
	

}
