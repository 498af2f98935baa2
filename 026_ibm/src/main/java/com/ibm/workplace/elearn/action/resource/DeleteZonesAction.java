/*
 * Deletes the zone whose OID comes from ZonesForm. On success it reloads every zone into the
 * session attribute "zonesList" and navigates to zone management. A BusinessException is stored on
 * the request as "businessException", and navigation is set to the edit-instructor confirm key.
 * Both paths forward to "success".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteZonesAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Getting the session creates it if it is absent, so the zone list can be stored on it.
        HttpSession session = request.getSession();
        ZonesForm zonesForm = (ZonesForm) form;
        try
        {
            // Delete the Zone with selected OID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            resourceModule.deleteZoneByOID(zonesForm.getOid());
            // Reloaded only after a delete that did not throw; on failure "zonesList" keeps its
            // old contents.
            session.setAttribute("zonesList", resourceModule.findAllZones());
            request.setAttribute("nav", "resources.manageZones");
        }
        catch(BusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            // The failure key is the edit-instructor confirm key, the same one DeleteSkillsAction
            // uses.
            request.setAttribute("nav", "resources.searchInstructor.viewInstructor.editInstructor.confirm");
        }
        return mapping.findForward("success");
    }
}
