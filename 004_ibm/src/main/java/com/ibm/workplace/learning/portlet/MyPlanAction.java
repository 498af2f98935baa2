/*
 * Copies the user oid and user offset request parameters into the session when they carry a real
 * value, then always forwards to the "success" mapping.
 */
package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MyPlanAction extends Action implements MyLearningConst {

    /**
     * The method handles the struts action for jumping to my plan page.
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException {

        String userOidIn = request.getParameter(MY_LEARNING_PLAN_PARAM_USEROID);
        String userOffset = request.getParameter(MY_LEARNING_PLAN_PARAM_USEROFFSET);

        // A missing parameter or the literal text "null" in any letter case is skipped, so any
        // value stored by an earlier request stays in the session.
        if ((userOidIn != null) && (!userOidIn.equalsIgnoreCase("null"))) {
            request.getSession().setAttribute(MY_LEARNING_PLAN_PARAM_USEROID, userOidIn);
        }
        if ((userOffset != null) && (!userOffset.equalsIgnoreCase("null"))) {
            // The offset is stored under the selected-user offset key, not the key named after its
            // request parameter.
            request.getSession().setAttribute(MY_LEARNING_PLAN_PARAM_SELECTEDUSER_OFFSET,
                    userOffset);
        }

        // Forwards the same way whether or not either value was stored.
        return mapping.findForward("success");
    }

}
