package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitCourseDetailsAction extends LMSAction {

    protected boolean checkIfNeedTx(HttpServletRequest request, ActionForm f) {
        return false;
    }

    @Override
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        OfferingsModule om = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        CatalogEntryHelper ceHelper = om.findCatalogEntryBypassAcl(request.getParameter("catOid"), CatalogEntryHelper.Options.INITIAL);
        
        /* ------------------------------------------------------------------------------
         *   Any user should be able to view
         *   course details page, and thus we 
         *   have to bypass ACLs here
         * -------------------------------------------------------------------------------*/
        EnrollmentModule em = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        EnrollableHelperBean enrollableBean = em.getEnrollableHelper(request.getParameter("catOid"));
      
        // look at if the incoming request is a certificate, if so then redirect the user to a different page and render the information differently 
        // make sure to include the certificate oid in the redirect parameter 

        MastersModule mm = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        JspUtil.getUser(request);
        BaseMasterHelper bMaster = mm.findMasterBypassAcl(ceHelper.getMasterOid());
        
        String origin = request.getParameter("origin");
        if (null != origin && !"".equals(origin)) {
            if("recommendations".equals(origin)){
                request.setAttribute("enrollmentPossible","true");
            }else if("enrolled".equals(origin)){
                request.setAttribute("unenrollmentPossible", "true");
            }
            if("search".equals(origin)||"results".equals(origin)){
                request.setAttribute("searchResults", "true");
            }   
        }
        
        
        if (bMaster instanceof CertificateMasterHelper) {
       

            ActionForward af = mapping.findForward("certificate");

            // the page will render certificate details strictly on the catalogoid value 
            // so there is no need to send a certificate oid value
            String path = new StringBuffer().append(af.getPath()).append("?oid=").append(ceHelper.getOid()).append("&origin=").append(origin).toString();
            af = new ActionForward(path, af.getRedirect());

            return af;
             
        } else if (bMaster instanceof CurriculumMasterHelper) {
            // really not a certificate, but this is only way to render different page 

            ActionForward af = mapping.findForward("certificate");

            String path = new StringBuffer().append(af.getPath()).append("?oid=").append(ceHelper.getOid()).append("&curriculum=").append("true").append("&origin=").append(origin).toString();
            af = new ActionForward(path, af.getRedirect());

            return af;
        }
        MasterHelper mHelper = (MasterHelper) mm.findMasterBypassAcl(ceHelper.getMasterOid());

        request.setAttribute("em", em);
        request.setAttribute("masterHelper", mHelper);
        request.setAttribute("catalogEntryHelper", ceHelper);
        request.setAttribute("enrollableHelperBean", enrollableBean);
       

        // these will be populated only in the case of ILT only
        // NOTE: users should be allowed to view course details
        //       even ones that are unavailable (e.g. completed enrollments 
        //       where the course has been deleted/deactivated)
        //       So, we're going to bypass ACLs here
        OfferingHelper oHelper = null;
        if ((request.getParameter("offOid") != null) && !(request.getParameter("offOid").equals(""))) {
            oHelper = om.findOfferingBypassAcl(request.getParameter("offOid"));
            request.setAttribute("offeringHelper", oHelper);

            // also need to get all sessions offered for that entry:
            // only offerings with status 2 that haven't ended yet
            Date today = new Date(System.currentTimeMillis());
            List tmpOfferings = om.findOfferingsByCatalogEntryBypassACL(request.getParameter("catOid"));
            List offerings = new ArrayList();
            OfferingHelper offeringHelper;
            Iterator iter = tmpOfferings.iterator();
            while (iter.hasNext()) {
                offeringHelper = (OfferingHelper) iter.next();
                if (offeringHelper.getStatus() == 2 && 
                    (offeringHelper.getEnddate() == null || offeringHelper.getEnddate().after(today))) {
                    offerings.add(offeringHelper);
                }
            }
            request.setAttribute("offerings", offerings);
        } else {
            PageIterator iter = em.findStudentsInNonScheduledOffering(ceHelper.getOid());
            String numEnrolled = new StringBuffer().append(iter.getNumRecs()).append("").toString();
            request.setAttribute("enrollCur", numEnrolled);
        }
        return mapping.findForward("success");
    }
}
