package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The ScheduledActivitiesAction is the Action component in the
 * MVC model of managing the My Schedule page of the MyLearning
 * portlet.</br>
 *
 * The ScheduledActivitiesAction stores the view period in the user's session.
 */
public class ScheduledActivitiesAction extends Action
{

    /**
     * Get the ScheduledActitiesForm from the request, extract the
     * current view period and place that object in the user's
     * session.
     *
     * @param actionMapping The current ActionMapping used to select
     * this Action instance.
     * @param actionForm The current ActionForm instance.
     * @param httpServletRequest The current HttpServletRequest
     * @param httpServletResponse The current HttpServletResponse
     * 
     * @return The action forward to be used to render the My
     * Schedule page.
     * @exception IOException Not thrown.
     * @exception ServletException Not thrown.
     */
    public ActionForward execute(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse)
    throws IOException, ServletException
    {
        // The mapping must bind a ScheduledActivitiesForm; any other form type fails this cast.
        ScheduledActivitiesForm lActionForm = (ScheduledActivitiesForm) actionForm;
        // Kept in the session so the period persists across later requests. A null view period
        // removes the attribute, as setAttribute with null does.
        httpServletRequest.getSession().setAttribute("activeViewPeriod", lActionForm.getViewPeriod());
        return actionMapping.findForward("myScheduleSuccess");
    }
}
