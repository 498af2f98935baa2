package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the select-master step of the create course master wizard. Its state lives in the
 * session attribute "wizard" across requests.
 */
public class SelectMasterAction extends LMSAction
{
	/**
	 * Selection value meaning that no existing master was picked. SelectMasterForm starts at this
	 * value, and SelectUpdatableMasterAction checks for it too.
	 */
	public static final String NONE = "-1";
/**
 * Common method that serves all the incoming requests and generates a response.
 * Depending on the user event, a master is selected (or a new one started),
 * the page of unregistered masters is changed, or a master is deleted.
 * 
 * @param mapping is the ActionMapping applied to this request.
 * @param form is a form bean associated with this request.
 * @param request is the HttpServletRequest that we are processing.
 * @param response is the HttpServletResponse that is used to create the
 *            response.
 * @exception MethodCheckException If the current user does not have permissions to use any of the
 *                methods the action calls.
 * @exception IOException If an I/O exception occurs.
 * @exception ServletException If an error occurs.
 */

	
protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
			MethodCheckException,
			IOException,
			ServletException,
			MappingException,
			SQLException,
			ServiceException,
			SystemBusinessException
	{
		MasterHelper sm = null;
		SelectMasterForm masterForm = (SelectMasterForm) form;
		String uAction = masterForm.getUserEvent();
		String nav = "catalog.createMaster.courseMaster";

		//get the wizard
		Object wizard = getWizard(request);
		CreateMasterWizard masterWizard;
		// A wizard of another type left by a different flow is replaced with a new one, so the
		// casts below never see a stale wizard.
		if (wizard != null && wizard instanceof CreateMasterWizard)
		{
			masterWizard = (CreateMasterWizard) wizard;
		}
		else
		{
			masterWizard = new CreateMasterWizard();
			request.getSession().setAttribute(
				"wizard",
				masterWizard);

		}

		if ("continue".equals(uAction))
		{
			String masterType = masterForm.getSelectedMaster();
			// An untouched page still submits NONE, the form's default, and so starts a new
			// master.
			if(masterType.equalsIgnoreCase(NONE)){
				// Only this branch builds a fresh, unregistered master with fixed starting values.
				// The other branch loads an existing master by oid.
				sm = new MasterHelper();
				sm.setRegistered(false);
				sm.setIsSchedulable(true);
				sm.setDeliveryMedium(2);
				sm.setStatus(2);
				sm.setType(1);
			}else{
				MastersModule mm =
					(MastersModule)	ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");	        
				sm = mm.findCourseMasterByOid(masterType);												
			}			
			masterWizard.setCurrentMaster(sm);

			// Only "continue" moves on to the details page. Every other event redisplays the
			// selection page.
			nav = "catalog.createMaster.courseMaster.details";
		}
		else if ("page".equals(uAction))
		{
			String data = masterForm.getData();
			// The page number arrives as text, for example "3" for page 3. It moves the iterator
			// the wizard already holds and runs no new query.
			int pgNum = Integer.parseInt(data);
			PageIterator pgIterator = masterWizard.getUnregisteredMasters();
			pgIterator.getPageByNumber(pgNum);		
		}
		else if("delete".equals(uAction))
		{
			String masterOid = masterForm.getSelectedMaster();
			MastersModule mm = (MastersModule)	ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
			sm = mm.findCourseMasterByOid(masterOid);				
			// An oid that no longer resolves is skipped. The list is refreshed either way, so a
			// deleted master leaves the page.
			if(null != sm)
			{
			  mm.deleteMaster(sm);
			}
			//refresh pagiterator
			refreshUnregisteredMasters(masterWizard, request);			
		}
		else
		{
			//refresh pagiterator
			refreshUnregisteredMasters(masterWizard, request);
		}

		// The single "success" forward shows whichever page nav names.
		request.setAttribute("nav", nav);

		return mapping.findForward("success");

	}

	
	/**
	 * Refresh the pageiterator for unregistered masters. This method is called
	 * after a delete and for any other unhandled user event.
	 * @param wizard
	 * @param request
	 */
	private void refreshUnregisteredMasters(CreateMasterWizard wizard, HttpServletRequest request)
			throws MethodCheckException, ServiceException, SystemBusinessException
	{
		//Get a pageIterator containing the current page of Master pages. Update
		// the wizard.
		MastersModule mm =
			(MastersModule)	ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");	        
		// The query uses the request's language. The iterator is set up from the request before
		// the wizard keeps it for later page events.
		PageIterator iterator = mm.findUnregisteredMasters(JspUtil.getLanguageAsString(request));
		JspUtil.initializePageIterator(request, iterator);
		wizard.setUnregisteredMasters(iterator);
	}

}
