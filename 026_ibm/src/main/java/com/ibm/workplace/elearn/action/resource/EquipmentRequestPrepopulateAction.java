package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action for prepopulating the equipment request popup window.
 *
 */
public final class EquipmentRequestPrepopulateAction extends LMSAction
{
    /**
     * Process the specified HTTP request, and create the corresponding ActionForward
     * that should be returned as the response.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm describing the form that was submitted
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @exception Exception if an exception occurs
     *
     * @return result mapping
     */
	protected ActionForward doPerform(
										ActionMapping mapping, 
										ActionForm form, 
										HttpServletRequest request, 
										HttpServletResponse response)
		throws Exception 
	{
		// The cast requires the session wizard to be a ManageRoomWizard.
		ManageRoomWizard aWizard = (ManageRoomWizard) getWizard(request);
		// A new form is built because the submitted form is a RoomCalendarForm, not an equipment
		// request form.
		EquipmentRequestForm req = new EquipmentRequestForm();
		ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		UserModule userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
		// The booking oid comes straight from the request parameter "bookingOid". The bean
		// returned is used directly below.
		EquipmentRequestBean equReq = resourceModule.findEquipmentRequestByBookingOID(request.getParameter("bookingOid"));
		

        // The oid comes from the room calendar form, so this mapping must submit a
        // RoomCalendarForm.
        req.setOid(((RoomCalendarForm)form).getOid());
		req.setBookingOid(equReq.getBookingOid());
		req.setCompleted(equReq.getCompleted());
		req.setRequestorComment(equReq.getRequestorComment());
		req.setRequestorOid(equReq.getRequestorOid());
		req.setSetupComment(equReq.getSetupComment());
		// The equipment request holds only the requestor oid, so the display name is looked up
		// through the user module.
		req.setRequestorName(userModule.getUserByOid(equReq.getRequestorOid()).getName());
		// Kept on the wizard so that EquipmentRequestForm.prepopulate can fill the popup from it.
		aWizard.setEquipmentRequest(req);
		return mapping.findForward("success");
	}

	 /**
     * Validate the wizard associated with the specified request.
     *
     * @param request HTTP request we are processing
     * 
     * @return true if the wizard is an EquipmentRequestForm or a ManageRoomWizard
     */
   public boolean validateWizard(HttpServletRequest request)
   {
        Object aWizard = getWizard(request);
        if ((aWizard != null) && (aWizard instanceof EquipmentRequestForm || aWizard instanceof ManageRoomWizard))
        	return true;
        else    
        	return false;
   	}
}
