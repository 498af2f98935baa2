/*
 * Struts action that only routes to the welcomeHeaderSuccess forward; nothing is read from or
 * stored in the request or session.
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

public class InitWelcomeHeader extends Action implements MyLearningConst {

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {

    // The returned forward is null if the mapping lacks this name.
    return mapping.findForward("welcomeHeaderSuccess");
  }

}
