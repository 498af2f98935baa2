/*
 * Handles the prerequisites step of the certificate master wizard. The inherited processing
 * applies the form to the wizard's current master on every submit. After that, "continue" moves to
 * the course-list page, and any other event, including none, redisplays the prerequisites page.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MasterCertificatePrereqAction extends BaseMasterPrereqAction
{

    public boolean validateWizard(HttpServletRequest aRequest)
    {
        Object lWizard = getWizard(aRequest);
        // doPerform casts the session wizard to MasterCertificateWizard without checking it again.
        return (lWizard != null && lWizard instanceof MasterCertificateWizard);
    }
	
	protected ActionForward doPerform(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse) throws Exception
	{
		aRequest.getSession();
		JspUtil.getLanguageAsString(aRequest);

		MasterCertificatePrereqForm lForm = (MasterCertificatePrereqForm) aForm;  
	
		MasterCertificateWizard lWizard = (MasterCertificateWizard)getWizard(aRequest);
		
		String lEvent = lForm.getUserEvent();
		
		// Runs before the event is looked at, so it happens for every event, including a plain
		// redisplay.
		super.processPrerequisites(lForm, lWizard.getCurrentMaster(), lWizard, aRequest);

		// The null check lets a request without an event fall to the redisplay branch instead of
		// throwing.
		if (null != lEvent && lEvent.equals("continue"))
		{
			aRequest.setAttribute(
				"nav", 
                "catalog.createMaster.certificateMaster.courseList");		
		} 
		else 
		{
			aRequest.setAttribute(
			    "nav", 
			    "catalog.createMaster.certificateMaster.prereq");
		}
		return aMapping.findForward("success");
	}
}
