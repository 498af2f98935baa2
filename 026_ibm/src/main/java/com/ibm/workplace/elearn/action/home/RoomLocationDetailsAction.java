/*
 * Fills a RoomLocationDetailsForm with the name, location, address, directions, type, PC count,
 * capacity, equipment, phones, comments and contact details of the room behind a booking. The
 * booking is found by the oid request parameter. With no oid, or when no room helper comes back,
 * the form is left as it was. Every path forwards to success.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.RoomHelper;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class RoomLocationDetailsAction extends LMSAction {
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        RoomLocationDetailsForm theForm = (RoomLocationDetailsForm) form;
        String bookingOid = request.getParameter("oid");

        if (bookingOid != null) {
            ResourceModule rm = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

            // this must always be against the right resource
            // cannot use the acl in this case
            RoomHelper rw = rm.findRoomHelperByBookingOIDBypassAcl(bookingOid);

            // A null helper skips every setter, so the page renders whatever the form already
            // held.
            if (rw != null) {
                // The separator depends on the request's locale and is used only to join the
                // equipment names.
                char separator = JspUtil.getFacade(request).getListSeparator(JspUtil.getLocale(request));
                theForm.setName(rw.getRoomName());
                theForm.setLocationName(rw.getLocName());
                theForm.setAddrLine1(rw.getAddrLine1());
                theForm.setAddrLine2(rw.getAddrLine2());
                theForm.setCity(rw.getCity());
                theForm.setState(rw.getState());
                theForm.setCountry(rw.getCountry());
                theForm.setZipCode(rw.getZipcode());
                theForm.setDirections(rw.getDrivingDirections());
                theForm.setRoomType(rw.getRoomtype());
                // toString is called on the PC count and the capacity, so both must be non-null
                // for any room that is found.
                theForm.setNumPcs(rw.getNumPcs().toString());
                theForm.setCapacity(rw.getCapacity().toString());
                // With equipment {Projector, Whiteboard} and separator ',' the form stores
                // "Projector, Whiteboard".
                theForm.setEquipmentList(rw.getEquipmentArray(), separator);
                theForm.setPhoneNumber1(rw.getPhoneNum1());
                theForm.setPhoneNumber2(rw.getPhoneNum2());
                theForm.setComments(rw.getRoomcomment());
                theForm.setContactName(rw.getRoomContactName());
                theForm.setContactEmail(rw.getRoomContactEmail());
                theForm.setContactPhone(rw.getRoomContactPhone());
                theForm.setContactComment(rw.getRoomContactComment());

            }

        }
        return mapping.findForward("success");

    }
}
