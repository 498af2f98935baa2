/*
 * Saves edits to a live virtual-classroom session from a popup. The session helper held by the
 * wizard in the request gets new start and end times built from the form fields. The session is
 * then updated against its offering, and the popup-closing forward is returned. The form must be a
 * LiveSessionsForm and the wizard a LiveSessionsWizard, or the casts throw.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Edit live session action.
 */
public class EditLiveSessionAction extends LMSAction {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws MethodCheckException, IOException, ServletException,
			ServiceException, SystemBusinessException, BusinessException {

		LiveSessionsWizard wizard = (LiveSessionsWizard) getWizard(
				request, "livesessionwizard",
				0);
		VCSessionHelper vcs = wizard.getLVCSessionHelper();
		LiveSessionsForm lsForm = (LiveSessionsForm) form;

		// Retrieve timezone and i18n objects
		User user = JspUtil.getUser(request);
		// Form fields are read as wall-clock values in the user's timezone preference, so the same
		// entered hour gives a different Date for users in different zones.
		String tzid = user.getTimezonePreference();
		I18nFacade i18n = JspUtil.getFacade(request);

		// convert dates entered by the user to Date objects
		Date startDate = i18n.getDate(tzid, lsForm.getStartYear(), lsForm
				.getStartMonth(), lsForm.getStartDay(), lsForm.getStartHour(),
				lsForm.getStartMin(), lsForm.getStartAMPM());
		Date endDate = i18n.getDate(tzid, lsForm.getEndYear(), lsForm
				.getEndMonth(), lsForm.getEndDay(), lsForm.getEndHour(),
				lsForm.getEndMin(), lsForm.getEndAMPM());
		
		// Set the populated Date objects
		vcs.setStartTime(startDate);
		// These setters change the helper owned by the wizard. They must run before the update so
		// that the new times are what gets saved.
		vcs.setEndTime(endDate);
		
		OfferingsModule om = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
		// The offering is looked up from the session's own offering OID without an ACL check, and
		// it is passed along with the session to the update.
		OfferingHelper oh = om.findOfferingBypassAcl(vcs.getOfferingOid());

		// Update VC Session with updated info
		VCModule vcm = (VCModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
		vcm.updateVCSession(oh, vcs);
	
        return mapping.findForward("closePopup");
	}

}
