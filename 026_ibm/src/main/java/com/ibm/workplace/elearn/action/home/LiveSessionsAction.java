/*
 * Opens the live-session details view. It gets the wizard named "livesessionwizard" and also
 * stores it in the session as "wizard". It loads the virtual-classroom session whose oid is in the
 * "session" request parameter and puts that helper on the wizard. LiveSessionsForm.prepopulate
 * later reads the helper back from the session attribute "livesessionwizard" to fill its date and
 * time fields.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Live Sessions Action 
 *
 */
public class LiveSessionsAction extends LMSAction {

    /** Do the work.
     *
     * @param mapping   ActionMapping from struts.
     * @param form      The default ActionForm.
     * @param request   HttpServletRequest from talking to the browser.
     * @param response  HttpServletResponse
     * @return ActionForward of the page to show upon completion.
     */
    protected ActionForward doPerform(  ActionMapping   mapping,
                                        ActionForm      form,
                                        HttpServletRequest request,
                                        HttpServletResponse response )
    throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException {
    	LiveSessionsWizard clgWizard = (LiveSessionsWizard)getWizard(request, "livesessionwizard", 0 );
        // This replaces whatever object was stored under "wizard" before, so that key now points
        // to this wizard.
        request.getSession().setAttribute( "wizard", clgWizard );			
		
		// The parameter is not checked; a missing value reaches findVCSessionByOid as null.
		String sessionOid = request.getParameter("session");
		VCModule vcm = (VCModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule" );
		VCSessionHelper vcsess = vcm.findVCSessionByOid( sessionOid );
		
		// The helper may be null. LiveSessionsForm.prepopulate then leaves its fields unset
		// instead of failing.
		clgWizard.setLVCSessionHelper( vcsess );
        return mapping.findForward("success");
    }

}
