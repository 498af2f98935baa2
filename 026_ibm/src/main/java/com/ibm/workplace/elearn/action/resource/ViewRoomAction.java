/*
 * Prepares the room view page: when the submitted form is a RoomForm it fills itself from the
 * request, then the navigation key is set and the "success" forward is followed.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class populates the RoomForm for displaying the information for an
 * existing room.
 * 
 * 
 */
public final class ViewRoomAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        RoomForm rForm;

        if (form instanceof RoomForm) {
            rForm  = (RoomForm)form;
            rForm.prepopulate(request);
        }

        request.setAttribute("nav", "resources.searchRoom.viewRoom");
        
        return mapping.findForward("success");
    }
    
    /**
     * Returns false when there is no wizard, when it is another type, or when its room is still
     * null; only a ManageRoomWizard that holds a room passes.
     */
    public boolean validateWizard(HttpServletRequest request) {
        boolean retVal = true;
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageRoomWizard))
            retVal = false;
        else {
            ManageRoomWizard mrw = (ManageRoomWizard)wizard;
            if (mrw.getRoom() == null)
                retVal = false;
            
        }
        
        return retVal;
    }
    
}
