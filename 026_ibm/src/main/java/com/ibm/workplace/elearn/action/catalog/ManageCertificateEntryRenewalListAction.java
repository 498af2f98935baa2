/*
 * Plugs the certificate held by the offerings wizard and the set-renewal navigation key into the
 * inherited renewal-list action. getMaster reads the wizard straight from the "wizard" session
 * attribute. It therefore needs that attribute to hold a CatalogOfferingsWizard: a missing
 * attribute ends in a NullPointerException, and another type ends in a ClassCastException.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageCertificateEntryRenewalListAction extends MasterRenewalListAction
{
   protected String getNavKey()
    {
        return "catalog.manageOfferings.certificateSetRenewal";
    }

    protected BaseMasterHelper getMaster(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        CatalogOfferingsWizard wizard = (CatalogOfferingsWizard)session.getAttribute("wizard");
        return wizard.getCurrentMaster();      
    }
    
	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizardObject = getWizard(request);
		return wizardObject != null && wizardObject instanceof CatalogOfferingsWizard;
	}
}
