/*
 * Sends the client to a popup page for adding equipment, without reading the form or the request.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class EquipmentAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // The true argument makes Struts send the path as a client redirect instead of a
        // server-side forward.
        ActionForward forward = new ActionForward("popup.do?popupNav=resourcesAddEquipment.jsp", true);
        // The forward is built here and named "success", so the mapping's forwards are not looked
        // up.
        forward.setName("success");
        return forward;
    }

}
