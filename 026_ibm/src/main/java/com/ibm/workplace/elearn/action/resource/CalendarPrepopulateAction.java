/*
 * Builds the calendar view for the room held in the session's room-management wizard and stores it
 * on that wizard. doPerform loads the room's calendar entries, in the request's language, into a
 * new CalendarDataBean. It marks the bean for selection by the "deleteOid" radio input, attaches
 * it to the wizard, sets the navigation key and forwards to "success". validateWizard accepts the
 * request only when the wizard is a ManageRoomWizard.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class CalendarPrepopulateAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        CalendarDataBean dataBean = new CalendarDataBean(request);
        // The cast expects a ManageRoomWizard, the type validateWizard checks for; any other
        // wizard type throws ClassCastException here.
        ManageRoomWizard wizard = (ManageRoomWizard) getWizard(request);
        dataBean.setOid(wizard.getRoom().getOid());
        dataBean.setOidType("ROOM");
        dataBean.refreshCalendarEntries(JspUtil.getLanguageAsString(request));

        // Update wizard session object
        dataBean.setRadioName("deleteOid");
        wizard.setCalendarDataBean(dataBean);
        request.setAttribute("nav", "resources.searchRoom.viewRoom.viewRoomCalendar");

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
