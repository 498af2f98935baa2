package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/***
 * 
 * Initialize the details for the certificate
 *
 */
public final class InitCertificateDetailsAction extends LMSAction {
	
	
	protected ActionForward doPerform(
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest req, 
			HttpServletResponse res)
			throws Exception {
		MastersModule mm = (MastersModule)ServiceLocator.getService(
				"com.ibm.workplace.elearn.module.MastersModule");
		OfferingsModule om = (OfferingsModule)ServiceLocator.getService(
				"com.ibm.workplace.elearn.module.OfferingsModule");
		// Get the catalog entry
		CatalogEntryHelper catalogEntryHelper = om.findCatalogEntryBypassAcl(
			req.getParameter("oid"), 
			CatalogEntryHelper.Options.INITIAL);
		req.setAttribute("catalogEntryHelper",catalogEntryHelper);
		// Get the corresponding master
		req.setAttribute("masterHelper",mm.findMasterBypassAcl(catalogEntryHelper.getMasterOid()));
		
		// Set the origin parameter and its effect on the certificate JSP
		String origin = req.getParameter("origin");
		if ( null!=origin && !"".equals(origin) )
		{
			// Origin "recommendations": make the Enroll button appear on the certificate page
			if ( "recommendations".equals(origin) )
			{
				req.setAttribute("enrollmentPossible","true");
			}
			// Origin "enrolled": make the Unenroll button appear on the certificate page
			if ( "enrolled".equals(origin) )
			{
				req.setAttribute("unenrollmentPossible", "true");
			}
			// Origin "search" or "results": make the link back to the search results appear
			if ( "search".equals(origin) || "results".equals(origin) )
			{
				req.setAttribute("searchResults", "true");
			}
		}
		
		return mapping.findForward("success");
	}
}
