/*
 * Turns a selection on a WCL popup menu into a forward. It finds the menu from the page name and
 * object id given as request parameters, then reads and URL-decodes the command parameter tied to
 * that menu. It forwards to that command when it is an action path, otherwise to /index.jsp.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.workplace.util.UrlDecoder;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MenuForwardAction extends Action
{
  private static String SUCCESS_FORWARD = "success";

  private static String MENU_PAGE_NAME = "menuPageName";

  private static String MENU_OBJECT_ID = "menuObjectId";

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    WPopupMenu popupMenu = (WPopupMenu)WclStrutsUtils.getWCLObject(request, request.getParameter(MENU_PAGE_NAME), request.getParameter(MENU_OBJECT_ID));

    // The parameter name joins wclMenuCmd and the menu's ID; for example, ID m1 gives
    // wclMenuCmdm1.
    String target = UrlDecoder.decode(request.getParameter(new StringBuffer().append("wclMenuCmd").append(popupMenu.getID()).toString()), true);

    // The forward is built here rather than looked up in the mapping; it is named success and does
    // not redirect.
    ActionForward forward = new ActionForward(null, false);
    forward.setName(SUCCESS_FORWARD);
    // Only an action of the portlet, as the menu's commands name them, is forwarded to
    if (target != null && target.matches("(/[\\w-]+)+\\.do(\\?.*)?")) {
      // Example: /learning/showFolder.do?oid=5 matches; a value without .do, or one that starts
      // with a scheme and host, goes to /index.jsp.
      forward.setPath(target);
    }
    else {
      forward.setPath("/index.jsp");
    }
    return forward;
  }
}
