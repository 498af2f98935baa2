/*
 * Struts action that does no work of its own and always returns the mapping's forward named
 * recommendationsSuccess, whatever the form or request holds.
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

public class InitRecommendationsAction extends Action implements MyLearningConst {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {    
    // A mapping without this forward name makes findForward return null.
    return mapping.findForward("recommendationsSuccess");
  }

}
