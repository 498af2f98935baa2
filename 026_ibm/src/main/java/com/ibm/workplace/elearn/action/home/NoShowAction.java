/*
 * Saves no-show flags for the offering named by the "offOid" parameter. Oids in the form's
 * selected ids are marked true. Oids checked in the "noshow" parameters but not selected are
 * marked false. The action then forwards to "closePopup".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class NoShowAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response )
    throws Exception {
        EnrollmentModule em = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        
        NoShowForm lForm = (NoShowForm)form;
        // these are the people whose checkboxes are selected
        List noShowFlags = new ArrayList();
        // This is null when no box is checked, which leaves noShowFlags empty.
        String[] toCheckArray= request.getParameterValues("noshow");
        if (toCheckArray != null ){
            for (int i=0; i<toCheckArray.length; i++){
                noShowFlags.add(toCheckArray[i]);
            }
        }
        
        // these are the people who should be set to true
        List noShowOids = new ArrayList();
        
        String[] oids = lForm.getSelectedIds();
        if (oids != null){
            for (int i=0; i<oids.length; i++){
                noShowOids.add(oids[i]);
                // remove drops only the first equal entry. For example, with noshow [a, b] and
                // selected [a], a is set true and b is set false.
                noShowFlags.remove(oids[i]);
            }
            // The true call is made only when selected ids exist; the false call below always
            // runs, even with an empty list.
            em.noShowsForOffering(request.getParameter("offOid"),noShowOids, true);
        }
        // the remaining checked items are set to false
        
        em.noShowsForOffering(request.getParameter("offOid"),noShowFlags, false);
        
        return mapping.findForward("closePopup");
    }
}
