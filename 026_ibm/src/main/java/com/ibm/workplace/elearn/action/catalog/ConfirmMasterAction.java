package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Forwards to the confirmation view of a new master.
 */
public class ConfirmMasterAction extends LMSAction
{

    /**
     * Forwards to the confirmation view of a new master.
     * 
     * @param mapping Action mapping for the action servlet
     * @param form form containing the data presented by the UI
     * @param req Servlet request
     * @param res Servlet response
     * @return ActionForward pointing to the next view/action chained to
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException
    {
        // make sure a session exists
        req.getSession();
        // The "nav" value selects the catalog navigation. The mapping must define a "success"
        // forward, because findForward returns null for an unknown name.
        req.setAttribute("nav", "catalog");
        return mapping.findForward("success");
    }

}
