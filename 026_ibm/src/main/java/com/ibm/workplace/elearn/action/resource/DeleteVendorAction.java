/*
 * Deletes the vendor whose OID comes from VendorForm and, on success, sets navigation to the
 * vendor search. An ApplicationBusinessException is stored on the request as "businessException",
 * and navigation moves to the edit-vendor confirm key. Other exceptions leave doPerform, and both
 * handled paths forward to "success".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteVendorAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Creates a session if none exists; the returned object is not kept.
        request.getSession();
        VendorForm vForm = (VendorForm) form;
        try
        {
            // Delete the Vendor with selected OID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            // If the delete throws, the vendor-search key below is never set.
            resourceModule.deleteVendorByOID(vForm.getOid());
            request.setAttribute("nav", "resources.searchVendor");
        }
        catch(ApplicationBusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            request.setAttribute("nav", "resources.searchVendor.viewVendor.editVendor.confirm");
        }
        return mapping.findForward("success");
    }
}
