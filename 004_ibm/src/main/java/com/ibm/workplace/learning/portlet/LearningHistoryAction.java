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
 * Struts action class to ready the request data context with the
 * learning history filter.
 */
public class LearningHistoryAction extends Action implements MyLearningConst {

  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    
    // Get the filter data from the action form
    LearningHistoryForm filterForm = (LearningHistoryForm)form;
    // The form must be a LearningHistoryForm, or the cast throws ClassCastException.
    String filter = filterForm.getFilter();
    
    // Get the request data context
    RequestDataContext dataContext = RequestDataContext.getInstance(request);
    // Clearing first leaves only the filter in the request data context for the view.
    dataContext.clearData();
    dataContext.setData("filter", filter);
    
    // The learning history view is reached through the "learningProgressSuccess" forward.
    return mapping.findForward("learningProgressSuccess");
  }

}
