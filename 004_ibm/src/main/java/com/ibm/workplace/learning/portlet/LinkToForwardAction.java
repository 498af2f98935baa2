/*
 * Sends the user to the Struts forward named by the forwardName parameter. Before doing so it
 * resets the request data context and copies in the request parameters that the chosen target
 * reads.
 */
package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LinkToForwardAction extends LearningAction
{
  protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    String fwd = request.getParameter("forwardName");
    RequestDataContext context = RequestDataContext.getInstance(request);
    // The context is cleared first, so values left by an earlier link do not carry over;
    // forwardName is then stored for every target.
    context.clearData();

    context.setData("forwardName", fwd);

    // folderDetails takes the folder oid, name and myFolder value; addToFolderPrepop takes oid and
    // type; the two progress targets take oid, type and title. Any other forward gets only
    // forwardName.
    if (fwd.equals("folderDetails")) {
      context.setData("folderOid", request.getParameter("folderOid"));
      context.setData("folderName", request.getParameter("folderName"));

      context.setData("myFolder", request.getParameter("myFolder"));
    } else if (fwd.equals("addToFolderPrepop")) {
      context.setData("oid", request.getParameter("oid"));
      context.setData("type", request.getParameter("type"));
    } else if ((fwd.equals("courseProgress")) || (fwd.equals("curriculumProgress"))) {
      String title = request.getParameter("title");

      context.setData("oid", request.getParameter("oid"));
      context.setData("type", request.getParameter("type"));
      context.setData("title", title);
    }

    return mapping.findForward(fwd);
  }
}
