/*
 * Binds the inherited course list step to certificate entries in the offerings wizard by supplying
 * its nav key, its master and its wizard check.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ManageCertificateEntryCourseListAction extends MasterCourseListAction {

    protected String getNavKey()
    {
        return "catalog.manageOfferings.certificateCourseList";
    }

    protected BaseMasterHelper getMaster(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        CatalogOfferingsWizard wizard = 
            (CatalogOfferingsWizard)session.getAttribute("wizard");
        // Reads the session wizard directly, so it must be a CatalogOfferingsWizard, the type
        // validateWizard accepts.
        BaseMasterHelper helper = wizard.getCurrentMaster();
        return helper;
    }
    
    public boolean validateWizard (HttpServletRequest request)
    {
        boolean valid = false;
        Object wizard = this.getWizard(request);
        if (wizard != null && wizard instanceof CatalogOfferingsWizard)
        {
            valid = true;
        }

        return valid;
    }

}
