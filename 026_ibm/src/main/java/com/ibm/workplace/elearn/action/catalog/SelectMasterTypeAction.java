package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.module.MastersModule;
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

/**
 * First step of master creation. It starts the wizard for course, curriculum or certificate and
 * stores it under the session attribute "wizard", replacing any earlier wizard.
 */
public class SelectMasterTypeAction extends LMSAction
{
	public static final String TYPE_COURSE = "course";
	public static final String TYPE_CURRICULUM ="curriculum";
	public static final String TYPE_CERTIFICATE="certificate";

	/**
	 * Common method that serves all the incoming requests and generates a response.
	 * Starts the create wizard that matches the selected master type.
	 * 
	 * @param mapping         is the ActionMapping applied to this request.
	 * @param form            is a form bean associated with this request.
	 * @param request         is the HttpServletRequest that we are processing.
	 * @param response        is the HttpServletResponse that is used to create 
     *                        the response.
	 * @exception MethodCheckException 
	 *                If the current user does not have permissions to use any 
	 *                of the methods the action calls.
     * @exception IOException
     *                If an I/O exception occurs.
	 * @exception ServletException
	 *                If an error occurs.
	 */				
	 
	protected ActionForward doPerform(ActionMapping mapping, 
								      ActionForm form, 
									  HttpServletRequest request, 
									  HttpServletResponse response) 
		throws
		MethodCheckException, 
		IOException,
		ServletException,
		ServiceException,
		SystemBusinessException
	{
		ActionForward forward = mapping.findForward("success");
		String nav = "catalog";
		SelectMasterTypeForm masterTypeForm = (SelectMasterTypeForm) form;
		String masterType = masterTypeForm.getMasterType();		
		// The returned session is not used. getSession() creates one if none exists.
		request.getSession();
		
		// An empty or unrecognised type starts no wizard and leaves nav at "catalog".
		if ((masterType != null) && (masterType.length() > 0) )
		{		
			if ( masterType.equals(TYPE_COURSE))
			{
				// Only the course wizard loads data up front: the unregistered masters in the
				// request's language. SelectMasterAction pages through this list later.
				CreateMasterWizard masterWizard = new CreateMasterWizard();
				MastersModule mm = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");				
				PageIterator iterator = mm.findUnregisteredMasters(JspUtil.getLanguageAsString(request));
				JspUtil.initializePageIterator(request, iterator);
				masterWizard.setUnregisteredMasters(iterator);
				request.getSession().setAttribute("wizard", masterWizard);				
				nav = "catalog.createMaster.courseMaster";
			}
			else if (masterType.equals(TYPE_CURRICULUM))
			{
				// Curriculum and certificate wizards start from an empty helper instead of a list
				// to choose from.
				MasterCurriculumWizard wizard = new MasterCurriculumWizard();
				wizard.setCurrentMaster(new CurriculumMasterHelper());
				request.getSession().setAttribute("wizard", wizard);
	      		nav = "catalog.createMaster.curriculumMaster";
			}
			else if (masterType.equals(TYPE_CERTIFICATE))
			{	
				MasterCertificateWizard wizard = new MasterCertificateWizard();
				wizard.setCurrentMaster(new CertificateMasterHelper());
				request.getSession().setAttribute("wizard", wizard);
	      		nav = "catalog.createMaster.certificateMaster";
			}
		}

		request.setAttribute("nav", nav);
			
		return forward;
	}
   	
	

}
