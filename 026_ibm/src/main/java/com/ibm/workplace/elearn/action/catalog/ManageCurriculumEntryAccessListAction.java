/*
 * Edits the access list of a curriculum catalog entry held by the offerings wizard. On the
 * "remove" event, doPerform drops the access beans whose oids were posted as
 * "selectedItemAccessBeanOids". On "updateWizard", it adds the results of the wizard's user
 * search. The entry is then written through OfferingsModule for every event. An
 * ApplicationBusinessException from that write marks the entry rollback-only and is handed to the
 * page rather than failing the request.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCurriculumEntryAccessListAction extends ManageEntryAccessListAction
{
	 protected ActionForward doPerform(ActionMapping mapping,
             ActionForm form,
             HttpServletRequest request,
             HttpServletResponse response)
	throws  MethodCheckException,
	IOException,
	ServletException,
	ServiceException,
	SystemBusinessException
	{
	        request.getSession();
	        /** get the user's locale */
	        JspUtil.getLanguageAsString(request);
	
	        ManageEntryAccessListForm cdForm = (ManageEntryAccessListForm)form;
	        CatalogOfferingsWizard ofw = (CatalogOfferingsWizard)getWizard(request);
	        String userEvent = cdForm.getUserEvent();
	        CatalogEntryHelper ce = ofw.getCatalogEntry();
        
	        if ("remove".equals(userEvent))
	        {
	           // The servlet API returns null here when no checkbox was posted, and that null goes
	           // to removeItemAccessBeans unchanged.
	           String[] removeBeans =
	           request.getParameterValues("selectedItemAccessBeanOids");
	           this.removeItemAccessBeans(ce,removeBeans);
	        }
	        else
	        if ("updateWizard".equals(userEvent))
	        {
	           // Any event other than these two changes nothing, but the update below still runs.
	           this.addItemAccessBeans(ce, ofw.getUserSearchComponent().getResults());
	        }
	        
	        try
	        {
	            OfferingsModule om = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
	            om.updateCatalogEntry(ce);
	        }
	        catch (ApplicationBusinessException e)
	        {
	           // The entry is marked rollback-only before the exception is exposed, so the page
	           // reports the failure on an entry flagged not to be kept.
	           this.setRollbackOnly(ce);
	           // The page can find the failure under the "businessException" request attribute;
	           // other exception types propagate.
	           request.setAttribute("businessException", e);
	        }
	
	        request.setAttribute("nav", "catalog.manageOfferings.curriculumAcl");
	        return mapping.findForward("success");
	}
}
