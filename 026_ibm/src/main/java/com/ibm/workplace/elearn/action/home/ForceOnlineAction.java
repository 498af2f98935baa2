/*
 * Changes the online state of one enrollment, identified by the "enrollId" request parameter, by
 * passing it with the value 0 to the enrollment module, then forwards to "success".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Force online action.
 * 
 */

public final class ForceOnlineAction extends LMSAction
{
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse res) throws Exception
    {
    	EnrollmentModule em = (EnrollmentModule)ServiceLocator.getService(
        		"com.ibm.workplace.elearn.module.EnrollmentModule");

        // getParameter returns null when enrollId is absent, and that null is what the module
        // receives.
        String enrollOid = req.getParameter("enrollId");
        
        // Any exception from the module propagates, since doPerform declares throws Exception, so
        // success is reached only after the change returns.
        em.changeOnlineState(enrollOid, 
        					0);
        
        return mapping.findForward("success");
    }
}
