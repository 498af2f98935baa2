/*
 * Shows the list of automatic roster criteria and deletes one on the "remove" event. The deletion
 * runs before the list is reloaded, so the page shows what remains. Every event, including a
 * missing one or "none", ends at "success" with the "nav" attribute set.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AutoRosterAction extends LMSAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {

        ActionForward forward = null;
        request.getSession();
        AutoRosterForm myForm = null;
        String navIdentifier = "users.rosterUsers.AutoRoster";
        // deal with events
        String event = null;
        myForm = (AutoRosterForm) form;
        event = myForm.getUserEvent();
        if (event == null || event.equals("none"))
            event = "init";
        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        if (event.equals("remove"))
        {
            // Only one criterion is removed per request; the form carries its oid as the selected
            // value.
            String oid = myForm.getSelectedMatchingString();
            um.deleteAutoRosterCriteria(oid);
        }
        // Loaded after any deletion so a removed entry does not reappear.
        myForm.setMatchingStringList(um.getAllAutoRosterCriteria());
        request.setAttribute("nav", navIdentifier);
        forward = mapping.findForward("success");

        return (forward);
    }
}
