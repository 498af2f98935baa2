/*
 * Loads the zone whose oid arrives as the "oid" request parameter, stores it in the session under
 * "wizard" and then follows the "success" forward.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ZonesGetAction extends LMSAction {
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        request.getSession();

        ResourceModule rMod = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        ZoneBean zBean = rMod.findZoneByOID(request.getParameter("oid"));
        // The bean replaces whatever wizard object the session held before.
        request.getSession().setAttribute("wizard", zBean);
        return mapping.findForward("success");

    }

}
