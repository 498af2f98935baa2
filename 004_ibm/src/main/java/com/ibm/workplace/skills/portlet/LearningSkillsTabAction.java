package com.ibm.workplace.skills.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/> Stores the clicked skills tab in the session.
 */
public class LearningSkillsTabAction extends Action implements SkillsConst{

   /**
    *
    * Constructor for LearningSkillsTabAction
    */
   public LearningSkillsTabAction() {
      super();
   }

   /**
    *
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @return ActionForward
    */
   public ActionForward execute(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
                                throws IOException, ServletException {

      // Initialize variables
      String tabClicked = request.getParameter("tab");
      // A missing or empty tab parameter falls back to the default tab key.
      if (tabClicked == null || tabClicked.equals("")){
         tabClicked = "skillsdatabase.default";
      }

      // Put "tabClicked" into session
      HttpSession session = request.getSession();
      session.setAttribute("learning.skills.active.tab", tabClicked);

      // Stored as given. If the parameter is missing, null is stored, which the servlet API treats
      // as removing the attribute.
      String indexTabClicked = request.getParameter("selectedIndex");
      session.setAttribute("com.ibm.learning.skills.portlet.TabIndexId", indexTabClicked);

      // Forward control to "skillsDBSuccess"
      return mapping.findForward("skillsDBSuccess");
   }
}
