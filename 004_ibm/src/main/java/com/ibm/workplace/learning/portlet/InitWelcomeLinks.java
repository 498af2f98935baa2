/*
 * Struts action that only routes to the welcomeLinksSuccess forward; the form, request and
 * response go unused.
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

public class InitWelcomeLinks extends Action implements MyLearningConst {

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
     
     // findForward gives null when the mapping has no forward of this name.
     return mapping.findForward("welcomeLinksSuccess");
  }

}
