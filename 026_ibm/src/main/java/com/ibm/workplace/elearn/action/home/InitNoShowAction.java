/*
 * Prepares a no-show page for the offering named by the "offOid" parameter. It puts in the request
 * a paged list of the offering's students, the offering's start date, end date and title, and a
 * start time. The start time comes from the offering's first resource booking. If there is no
 * booking, or its start time is null, it comes from the offering's first VCSessionHelper instead.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitNoShowAction extends LMSAction { 
    /**
     * Request attribute names the page reads the offering details under.
     */
    private static final String ATT_START_DATE="startDate"; 
    private static final String ATT_END_DATE="endDate"; 
    private static final String ATT_TITLE="title"; 
    private static final String ATT_START_TIME="startTime";

    protected boolean checkIfNeedTx(HttpServletRequest request, ActionForm f) {
        return false;
    }

    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String offOid;

        EnrollmentModule em = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        // The parameter is read here and again just below; both reads give the same value.
        PageIterator iter = em.findStudentsInScheduledOffering(request.getParameter("offOid"));

        offOid= request.getParameter("offOid");


        // it's possible that this needs to be repopulated here
        JspUtil.initializePageIterator(request, iter, true);
        request.setAttribute("students", iter);
        request.setAttribute("offOid",offOid );
        
        OfferingsModule om = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        OfferingHelper oh=om.findOfferingBypassAcl(offOid);

        Date startTime=null;
        ResourceModule rm = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
    
   
        List bookings=rm.findBookingByOfferingOID(offOid);
        // Only the first booking is used, in the order findBookingByOfferingOID returns them. A
        // null or empty list leaves startTime null.
        if (bookings!=null && bookings.size()>0) {
            BookingHelper bh=(BookingHelper)bookings.get(0);
            startTime=bh.getStartTime();
        }
            
        // This fallback runs only when no booking supplied a start time.
        if (startTime==null) {
            VCModule vm = (VCModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");

            List vcSessions=vm.findVCSessionsByOfferingOid(offOid);
            if (vcSessions!=null && vcSessions.size()>0) {
                VCSessionHelper vh=(VCSessionHelper)vcSessions.get(0);
                startTime=vh.getStartTime();
            }
        }
        request.setAttribute(ATT_START_DATE,oh.getStartdate());
        request.setAttribute(ATT_END_DATE,oh.getEnddate());
        request.setAttribute(ATT_TITLE,oh.getTitle());
        // startTime can still be null here if neither bookings nor sessions gave one, and the
        // attribute is then set to null.
        request.setAttribute(ATT_START_TIME,startTime);

        return mapping.findForward("success");
    }
}
