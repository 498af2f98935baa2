/*
 * Form for the certificate master save page. After the inherited prepopulate, it stamps the
 * session wizard's current master with the request's language code and copies that master's title
 * and description into the form. It does nothing when the wizard or the master is absent.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CertificateMasterHelper;

import javax.servlet.http.HttpServletRequest;

public class MasterCertificateSaveForm extends SetFolderForm {
	private static final long serialVersionUID = 1L;
	  public MasterCertificateSaveForm() {
		super();
	}

	public void prepopulate(HttpServletRequest request) {
	    super.prepopulate(request);
	    MasterCertificateWizard wizard =
	      (MasterCertificateWizard) getWizard(request);
	    if (wizard != null) {
	    	CertificateMasterHelper master = wizard.getCurrentMaster();
	    	if (master != null){
	    		master.setUserPrefLang(getLanguageCode(request));
	    		setDescription(master.getDescription());
	    		setTitle(master.getTitle());
			}
		}
	  }
}
