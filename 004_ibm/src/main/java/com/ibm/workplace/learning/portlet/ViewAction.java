/*
 * Switches the active view tile: an "activeTile" request parameter, when present, is copied into
 * the ViewForm, otherwise the form's current view mode is used. The chosen view is saved in the
 * session as "activeTile", where ViewController reads it to preselect the view list, and the
 * action forwards to "myLearningSuccess".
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

/**
 * Action associated with switching the active view tile.
 */
public class ViewAction
  extends Action
  implements MyLearningConst
{
  /**
   * Default action upon selecting the specific action, controller performs all logic
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    ViewForm viewForm = (ViewForm) form;
    String activeView = request.getParameter("activeTile");
      
    if (activeView == null)
    {
      activeView = viewForm.getViewMode();
    }
    else
    {
      viewForm.setViewMode(activeView);
    }

    request.getSession().setAttribute("activeTile", activeView);
    return mapping.findForward("myLearningSuccess");
  }
}
