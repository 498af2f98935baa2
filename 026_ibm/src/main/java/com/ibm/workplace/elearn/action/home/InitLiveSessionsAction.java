/*
 * Builds the live-sessions page for the logged-in user. The user's instructor record is looked up,
 * and only if one exists is a paged list of sessions taken from that instructor's bookings, in the
 * request's language, stored as "liveSessions". The nav key is always set before forwarding to
 * "success". validateWizard keeps a LiveSessionsWizard under "livesessionwizard".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitLiveSessionsAction extends LMSAction {

    /**
     * Returning false asks for no transaction; this action only reads data.
     */
    protected boolean checkIfNeedTx(HttpServletRequest request, ActionForm form) {
        return false;
    }

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        ResourceModule rm = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

        InstructorBean instBean = rm.findInstructorByUserOid(JspUtil.getUser(request).getOid());
        // A user with no instructor record gets no "liveSessions" attribute at all, so the page
        // must cope with its absence.
        if (instBean != null) {
            PageIterator iter = rm.findLVCInfoFromInstBooking(instBean.getOid(), JspUtil.getLanguageAsString(request));
            JspUtil.initializePageIterator(request, iter, true);

            request.setAttribute("liveSessions", iter);

        }

        request.setAttribute("nav", "studenthome.liveSessions");

         return mapping.findForward("success");
    }

  
    /**
     * If the lookup yields nothing, or an object of another type, a new LiveSessionsWizard is put
     * in the session under that name; the result is always true.
     */
    public boolean validateWizard(HttpServletRequest request) {
        
        Object wizard = getWizard(request,"livesessionwizard",0);
       
        if (wizard == null || wizard instanceof LiveSessionsWizard == false) {
            request.getSession().setAttribute("livesessionwizard", new LiveSessionsWizard());
        }
        return true;
    }

}
