/*
 * Deletes the location whose OID comes from LocationForm and, on success, sets navigation to the
 * location search. ApplicationBusinessException and AccessControlException are caught separately
 * but handled the same way. The exception is stored on the request as "businessException", and
 * navigation moves to the edit-location confirm key. Any other exception leaves doPerform. When
 * the method returns, the forward is "success".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteLocationAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Creates a session if none exists; the returned object is not kept.
        request.getSession();
        LocationForm lForm = (LocationForm) form;
        try
        {
            // Delete the Location with selected OID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            // If this call throws, the success navigation key on the next line is never set.
            resourceModule.deleteLocationByOID(lForm.getOid());
            request.setAttribute("nav", "resources.searchLocation");
        }
        catch(ApplicationBusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
        }
        catch(AccessControlException ace)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", ace);
            request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
        }
        return mapping.findForward("success");
    }
}
