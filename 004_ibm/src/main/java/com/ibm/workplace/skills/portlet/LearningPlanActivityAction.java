/*
 * Struts action for a learning plan activity form: it applies or drops the user's edits to the
 * session's current activity item and picks the page to forward to.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LearningPlanActivityAction extends Action implements SkillsConst {
    public LearningPlanActivityAction() { }

    /**
     * Starts from the learningPlanActivity forward, so a missing or unknown lpEvent shows the
     * activity page again. On save, the submitted name and description go straight into the item
     * of the helper stored under lpCurrentActivity, which must be present. Both save and cancel
     * then go to modifyLearningPlan.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
    HttpServletRequest request, HttpServletResponse response) 
        throws IOException, ServletException 
    {
        ActionForward forward = null;

        HttpSession session = request.getSession();

        forward = mapping.findForward("learningPlanActivity");

        String event = request.getParameter("lpEvent");
        // Comparing from the constant means a null event matches no branch.
        if ("lpActivitySave".equals(event)) {
            LearningPlanItemHelper lpiHelper = (LearningPlanItemHelper)session.getAttribute("lpCurrentActivity");
            LearningPlanItem item = lpiHelper.getLearningPlanItem();
            item.setName(request.getParameter("lpActivityName"));
            item.setDescription(request.getParameter("lpActivityDescription"));
            forward = mapping.findForward("modifyLearningPlan");
        } else if ("lpActivityCancel".equals(event)) {
            forward = mapping.findForward("modifyLearningPlan");
        } 

        return forward;
    }
}
