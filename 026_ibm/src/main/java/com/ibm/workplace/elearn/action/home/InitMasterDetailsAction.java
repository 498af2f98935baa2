/*
 * Shows a course master's details with its offerings and handles a self-enrollment request sent
 * from the same page. When the form's user event is "enrolloffering", the current user is enrolled
 * into a scheduled offering or a non-scheduled catalog entry. Titles of any unmet prerequisites
 * are then collected for display. Next, the user's enrollments in the master set the form's
 * showEnroll flag and build a map from offering (or catalog entry) oid to enrollment state. Last,
 * the master and a paged iterator of its offerings go into the request.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SelfEnrolledState;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitMasterDetailsAction extends LMSAction {

    /**
     * A transaction is asked for only when the event equals "enrolloffering", ignoring case, since
     * only that event performs an enrollment in doPerform.
     */
    protected boolean checkIfNeedTx(HttpServletRequest request, ActionForm f) {
        String action= ((MasterDetailsForm) f).getUserEvent();
        if(action.equalsIgnoreCase("enrolloffering")){
            return true;
        }
        return false;
    }
    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException, ApplicationBusinessException {

        UserModule um = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        MasterDetailsForm mform = (MasterDetailsForm)form;
        
        User user = um.getThreadContext();
        
       
        SelfEnrolledState sf = null;
        if(mform.getUserEvent().equalsIgnoreCase("enrolloffering")){
             EnrollmentModule em = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
             String ce = mform.getCatOid();
             String oid = mform.getOffrOid();
             // A non-empty offering oid selects a scheduled enrollment. A null or empty one
             // enrolls into the catalog entry alone.
             if(oid!=null && oid.length()>0){
                sf = em.selfEnrollIntoScheduledEntry(user, ce, oid);
             }else{
                 sf = em.selfEnrollIntoNonScheduledEntry(user, ce);
             }
             // The event is cleared after the attempt, so the form no longer carries the enroll
             // request.
             mform.setUserEvent("");
             // Titles are gathered only when an attempt was made, failed, and reported at least
             // one unmet prerequisite.
             if(sf!=null && !sf.isSuccessful() && !sf.getUnmetPrerequisites().isEmpty()) {
                 
                 //add the master titles for all the unmet prerequisites to the request and show in the UI             
                 //get the master titles for all the master ids, add to a list
                 
                  MastersModule mm = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
                  List unmetPrereqs = new LinkedList();
                  // If any title lookup throws, the loop stops and the list keeps the titles found
                  // so far; the attribute is still set.
                  try{
                      for(Object o : sf.getUnmetPrerequisites()){
                          unmetPrereqs.add(mm.findCourseMasterByOidBypassACL((o).toString()).getTitle());
                      }
                  }catch(Exception e){
                      //do nothing, it is ok
                  }
                 request.setAttribute("unmetprereqs",unmetPrereqs);
                 
             }
        }
        
        // look at the user's enrollments in this master to decide whether to show the enroll link
        List enrollments = null;
        Iterator iter = null;
        EnrollmentBean bean;
        HashMap enrolledMap = null;
        // These defaults hold if the user has no matching enrollments or if the lookup throws:
        // showEnroll stays true and enrolledMap stays null.
        int state = -1;
        boolean showEnroll = true;
        try {
            EnrollmentMgr emgr = (EnrollmentMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
            enrollments = emgr.getUserEnrollmentsInMaster(user.getOid(), mform.getOid(), false);
            iter = enrollments.iterator();
            while (iter.hasNext()) {
                bean = (EnrollmentBean)iter.next();
                state = bean.getState();

                // only enrollments in state 100, 101 or 110 are tracked;
                // the enroll link stays visible only for state 110
                if ((state == 100) || 
                    (state == 101) ||
                    (state == 110)) {

                    // Each matching enrollment overwrites the flag, so the last one in iteration
                    // order decides it. For example, states 100 then 110 leave showEnroll true,
                    // while 110 then 100 leave it false.
                    showEnroll = state == 110; 
                    if (enrolledMap == null) {
                        enrolledMap = new HashMap();
                    }
                    // The map key is the offering oid, or the catalog entry oid when the
                    // enrollment has none. A later enrollment with the same key replaces the
                    // earlier state.
                    String off = bean.getOfferingOid();
                    if (off == null) {
                        off = bean.getCatalogentryOid();
                    }
                    enrolledMap.put(off, new Integer(state)); 
                }
            }
        } catch (Exception ignore) {}
        // Any exception in the block above is swallowed, so the flag reflects whatever was read
        // before the failure.
        mform.setShowEnroll(showEnroll);

        MastersModule mm = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        MasterHelper mHelper = (MasterHelper) mm.findMasterBypassAcl(mform.getOid());
        OfferingsModule om = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        // Offerings are looked up by the oid of the loaded master in the request's language. The
        // iterator is then set up from the request's paging.
        PageIterator iterator = om.findOfferingsByMasterOID(mHelper.getOid(), JspUtil.getLanguageAsString(request));
        JspUtil.initializePageIterator(request, iterator, true);
        // "enrolled" is set only when at least one enrollment matched, so the page sees no
        // attribute rather than an empty map.
        if (enrolledMap != null) {
            request.setAttribute("enrolled", enrolledMap);
        }
        request.setAttribute("enrollables", iterator);
        request.setAttribute("masterHelper", mHelper);

        return mapping.findForward("success");
    }
}
