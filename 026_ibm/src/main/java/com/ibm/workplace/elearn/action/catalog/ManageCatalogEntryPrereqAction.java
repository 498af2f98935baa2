/*
 * Runs prerequisite selection for the catalog entry held as the current master of the offerings
 * wizard. The work is delegated to the inherited processPrerequisites, and the nav attribute is
 * then pointed at the course prerequisites key.
 */
package com.ibm.workplace.elearn.action.catalog;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action used when the admin selects prereqs for a catalog entry.
 */
public class ManageCatalogEntryPrereqAction extends BaseMasterPrereqAction {

    /**
     * Performs the requested user operation.
     *  
     * @param request Request Object
     * @return and Action Forward Object
     */
    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response )
        throws Exception {

        // The cast matches the only wizard type that validateWizard accepts. The third argument to
        // processPrerequisites is passed as null.
        CatalogOfferingsWizard wizard = 
            (CatalogOfferingsWizard)this.getWizard(request);
        this.processPrerequisites(
                    (BaseMasterPrereqForm)form,
                    wizard.getCurrentMaster(),
                    null,
                    request);
        
        // Every call ends on the success forward with this nav key set.
        request.setAttribute( "nav", 
                "catalog.manageOfferings.coursePrereqs" );

        return mapping.findForward("success");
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
