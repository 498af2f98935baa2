package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action for editing room equipment requests.
 *
 */
public final class EquipmentRequestAction extends LMSAction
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
		// The cast assumes the session wizard is a ManageRoomWizard, the only kind validateWizard
		// accepts; any other kind throws ClassCastException here.
		ManageRoomWizard aWizard = (ManageRoomWizard) getWizard(request);
		EquipmentRequestForm req = (EquipmentRequestForm)form;
		try
		{
			ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
			EquipmentRequestBean updReq;
			
			// The stored request is looked up by booking oid. Only the completed flag and the two
			// comments are copied onto it, so the booking and requestor stay as stored.
			updReq = resourceModule.findEquipmentRequestByBookingOID(req.getBookingOid());
			updReq.setCompleted(req.getCompleted());
			updReq.setRequestorComment(req.getRequestorComment());
			updReq.setSetupComment(req.getSetupComment());
			
			// This save must come before the calendar refresh below, or the refreshed entries
			// would show the old completed state.
			resourceModule.updateEquipmentRequest(updReq);

            //Need to refetch the calendar entries so that the status is properly displayed (completed or not)
            CalendarDataBean calendarDataBean = new CalendarDataBean(request);
            // The calendar is scoped to the room held by the wizard, not to the booking that was
            // edited.
            calendarDataBean.setOid(aWizard.getRoom().getOid());
            calendarDataBean.setOidType("ROOM");
            calendarDataBean.refreshCalendarEntries(JspUtil.getLanguageAsString(request));
            calendarDataBean.setRadioName("deleteOid");
            aWizard.setCalendarDataBean(calendarDataBean);
		}
		catch (ApplicationBusinessException e)
		{
		    // On a business error the wizard's calendar is left as it was. The exception and the
		    // nav key are put on the request for the page to show.
		    request.setAttribute("businessException", e);
            request.setAttribute("nav", "resources.searchLocation.viewLocation.editLocation.confirm");
        }
        // Success and business errors both close the popup. Any other exception propagates to the
        // caller.
        return mapping.findForward("closePopup");
	}
	
	 /**
     * Validate the wizard associated with the specified request.
     *
     * @param request HTTP request we are processing
     * @return true if the wizard is a ManageRoomWizard
     */
   public boolean validateWizard(HttpServletRequest request)
   {
        Object aWizard = getWizard(request);
         
        // Any other wizard type, or no wizard, is rejected.
        if ( aWizard != null && (aWizard instanceof ManageRoomWizard) )
           return true;
       else
            return false;
   }
	
}
