/*
 * Base for the certificate master wizard actions: a request counts as valid only when the
 * session's "wizard" object is a MasterCertificateWizard.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;

abstract public class MasterCertificateCreationAction extends LMSAction
{
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.LMSAction#validateWizard(javax.servlet.http.HttpServletRequest)
	 */
	public boolean validateWizard(HttpServletRequest aRequest)
	{
		Object lWizard = getWizard(aRequest);
		return (lWizard != null && lWizard instanceof MasterCertificateWizard);
	}
}
