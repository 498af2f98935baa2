/*
 * Loads every instructor group from ResourceModule for the group listing page and puts the list in
 * the session under "instructorGroupsList" when it has entries. It then sets the "nav" request
 * attribute and forwards to "success". InstructorGroupsAction refreshes the same session attribute
 * after each save.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorGroupsPrepopulateAction extends LMSAction
{
    /**
     * <PRE>
     *  Lists all instructor groups and stores them in the session for display.
     * </PRE>
     */    
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception
    {
        HttpSession session = request.getSession();
        ResourceModule instructorGroupsService = (ResourceModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        List instructorGroupsList = instructorGroupsService.findAllInstructorGroups();

        // With no groups the attribute is not written, so a list left in the session by an earlier
        // request stays there; a new session has no such attribute at all.
        if (instructorGroupsList.size() > 0) 
        {
                session.setAttribute("instructorGroupsList", instructorGroupsList);
        }
        request.setAttribute("nav", "resources.manageInstructorGroups");
        return mapping.findForward("success");
    }
}
