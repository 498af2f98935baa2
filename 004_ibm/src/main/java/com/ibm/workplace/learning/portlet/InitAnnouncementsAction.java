/*
 * Forwards straight to "announcementsSuccess" without reading or changing the request or session;
 * which page that name leads to is set by the Struts mapping, not by this class.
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

public class InitAnnouncementsAction extends Action  implements MyLearningConst {

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        return mapping.findForward("announcementsSuccess");
        
    }

}
