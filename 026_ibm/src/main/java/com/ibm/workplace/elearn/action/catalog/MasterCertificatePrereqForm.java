/*
 * Fills the prerequisites form through the parent's prepopulate, then sets the title and
 * description shown on the page from the wizard's current certificate master.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

public class MasterCertificatePrereqForm extends BaseMasterPrereqForm
{
	private static final long serialVersionUID = 1L;
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.BaseForm#prepopulate(javax.servlet.http.HttpServletRequest)
	 */
	public void prepopulate(HttpServletRequest aRequest)
	{
		// The parent runs first, so the title and description set below replace any values it set.
		super.prepopulate(aRequest);
		CertificateMasterHelper aMasterHelper = ((MasterCertificateWizard)getWizard(aRequest)).getCurrentMaster();
		JspUtil.getLanguageAsString(aRequest); 
	
        // control resources used to display title and description
        setTitle(aMasterHelper.getTitle());
        setDescription(aMasterHelper.getDescription());
	}
}
