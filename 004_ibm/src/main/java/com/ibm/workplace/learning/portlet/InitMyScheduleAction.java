/*
 * Struts action that does no work of its own and always returns the mapping's forward named
 * myScheduleSuccess, ignoring the form, request and response.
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
 * Struts action class that forwards to the schedule view.
 */
public class InitMyScheduleAction extends Action implements MyLearningConst {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {    
    // If the mapping defines no forward with this name, findForward returns null instead of
    // throwing.
    return mapping.findForward("myScheduleSuccess");
  }

}
