package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *THIS IS THE DEFAULT ACTION CALLED WHEN A USER
 *CLICKS ON MANAGE PARTITIONS USING ATTRIBUTES,ON THE LEFT MENU NAV BAR
 */
public final class ManagePartitionsUsingAttributeAction extends LMSAction implements ActionConstants {
	
	/**
	 * Handles the entry page. "continue" only sets the navigation key. A null event, "none" or
	 * "updateWizard" reloads every partition of type 0 into the wizard and the request. Any other
	 * event just returns "success".
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws ServiceException, MethodCheckException, SQLException, SystemBusinessException
	{
		List partitionHelperList = null;
		ManagePartitionsForm mForm = (ManagePartitionsForm) form;
		String userEvent = mForm.getUserEvent();
		ActionForward resultForward = mapping.findForward("success");
		
		PartitionModule partitionModule = (PartitionModule) ServiceLocator.getService(PartitionModule.SERVICE_NAME);
		
		/*
		 * This is where we will put back anything we modify in the individual
		 * actions so we can update the wizard is needed.
		 */
		ManagePartitionsWizard mWizard = getManagePartitionsWizard(request);
		// The wizard keeps the form name so the popup cancel handlers can pass it to the JSP,
		// which then resubmits this parent form.
		mWizard.setFormName("usersManagePartitionsForm");
		
		// continue is for the attribute/user search
		if ((null != userEvent) && (userEvent.equalsIgnoreCase("continue")))
		{
			request.setAttribute("nav", "users.managePartitions");
		}
		else if ( null == userEvent || userEvent.equalsIgnoreCase("none") ||
				userEvent.equalsIgnoreCase("updateWizard") )
		{	
			// Type 0 is the partition type the add and modify popups give every bean they build.
			partitionHelperList = partitionModule.findUserPartitions(0);
			
			if (partitionHelperList != null )
			{
				/*
				 * set the attribute name to translated value
				 */
				Locale locale = JspUtil.getLanguage( request );
				HashMap am = JspUtil.getFacade( request ).getPreferenceStoreInstance( locale ).getPartitionAttributeNames();
				Iterator iter = partitionHelperList.iterator();
				PartitionHelper prtHelper = null;
				String translatedAttName = null;
				while (iter.hasNext())
				{
					prtHelper = (PartitionHelper)iter.next();
					// An attribute name with no entry in the translation map gets a null
					// translated name. The raw attribute name is left unchanged.
					translatedAttName = (String)am.get(prtHelper.getAttributeName());
					//set the translated name to the partition Helper
					prtHelper.setTranslatedAttributeName(translatedAttName);
				}
			}
			
			// Now update the wizard.
			mWizard.setHelpers(partitionHelperList);
			
			// Now copy the list to the request.
			request.setAttribute("partitions", partitionHelperList);
			
			request.setAttribute("nav", "users.managePartitions.attByPart");
		}
		
		return resultForward;
	}

	/**
	 * Reuses the session wizard only if it is a ManagePartitionsWizard. Otherwise a new one
	 * replaces it under the session attribute "wizard", and the state of the other wizard is
	 * dropped.
	 */
	private ManagePartitionsWizard getManagePartitionsWizard(HttpServletRequest request)
	{
		ManagePartitionsWizard mWizard = null;
		Object wizard = getWizard(request);
		if ((null != wizard) && (wizard instanceof ManagePartitionsWizard))
		{
			// Yes, it is our wizard type.
			mWizard = (ManagePartitionsWizard) wizard;
		}
		else
		{
			// must be either null or the wrong type. Just create our
			// object and store it.
			mWizard = new ManagePartitionsWizard();
			request.getSession().setAttribute("wizard", mWizard);
		}
		
		return mWizard;
	}
}
