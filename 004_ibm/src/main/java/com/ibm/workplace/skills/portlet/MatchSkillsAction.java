/*
 * Struts action that only forwards to the match skills page, reading nothing from the form or
 * request.
 */
package com.ibm.workplace.skills.portlet;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/> Forwards to the match skills page.
 */
public class MatchSkillsAction extends Action {

   public ActionForward execute (ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
                                throws ServletException {

      // The name must match a forward in the Struts mapping, or findForward returns no forward.
      return mapping.findForward("showMatchSkills");
   }
}
