/*
 * Removes one room calendar entry, chosen by RoomCalendarForm's deleteOid, through the resource
 * module. It then rebuilds the room calendar the same way CalendarPrepopulateAction does, stores
 * it on the ManageRoomWizard and saves the wizard in the session. After success, navigation
 * returns to the room calendar view. An ApplicationBusinessException is stored on the request and
 * navigation goes to the edit-room confirm key, with no refresh. validateWizard accepts only a
 * ManageRoomWizard.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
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

public final class DeleteRoomReservationAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Creates a session if none exists; the returned object is not kept.
        request.getSession();
        RoomCalendarForm rcForm = (RoomCalendarForm) form;
        try
        {
            // Delete the Room Calendar entry with selected deleteOID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            // The removal runs before the refresh, so the rebuilt list no longer holds the deleted
            // entry.
            resourceModule.removeNonLearningEvent(rcForm.getDeleteOid());

            // Do a refresh of the data displayed and go back to same page
            CalendarDataBean dataBean = new CalendarDataBean(request);
            ManageRoomWizard wizard = (ManageRoomWizard) getWizard(request);
            dataBean.setOid(wizard.getRoom().getOid());
            dataBean.setOidType("ROOM");
            dataBean.refreshCalendarEntries(JspUtil.getLanguageAsString(request));

            //Update wizard session object
            dataBean.setRadioName("deleteOid");
            wizard.setCalendarDataBean(dataBean);
            request.getSession().setAttribute("wizard", wizard);
            request.setAttribute("nav", "resources.searchRoom.viewRoom.viewRoomCalendar");
        }
        catch(ApplicationBusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            // On failure the refresh lines are skipped, so the wizard keeps its previous calendar
            // bean.
            request.setAttribute("nav", "resources.searchRoom.viewRoom.editRoom.confirm");
        }
        return mapping.findForward("success");
    }
    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageRoomWizard))
        {
            return false;
        }
        return true;
    }
}
