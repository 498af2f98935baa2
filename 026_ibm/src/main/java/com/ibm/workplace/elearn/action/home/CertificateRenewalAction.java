package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.CertificateModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Renews a certificate and lists the current user's completed enrollments.
 */

public class CertificateRenewalAction extends LMSAction {

    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        // Get the certificate service
        CertificateModule certService =
            (CertificateModule) ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.CertificateModule");

        certService.renewCertificate(
            certService.findByOid(request.getParameter("id")),
            request.getParameter("enrollmentOid"));

        // Get the services
        EnrollmentModule enrollModule =
            (EnrollmentModule) ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.EnrollmentModule");

        // Get the current user
        User buyer = JspUtil.getUser(request);

        // GET Certificate certificate list for the current User
        PageIterator certificates =
            enrollModule.findCompletedEnrollmentsForUser(
                buyer,
                JspUtil.getLanguageAsString(request),
                3);

        // save pageiterator in request
        JspUtil.initializePageIterator(request, certificates, true);

        // put certificates as a request attribute
        request.setAttribute("certificates", certificates);

        // GET Curriculum list for the current User
        PageIterator curriculums =
            enrollModule.findCompletedEnrollmentsForUser(
                buyer,
                JspUtil.getLanguageAsString(request),
                2);

        // save pageiterator in request
        JspUtil.initializePageIterator(request, curriculums, true);

        // put curriculums as a request attribute
        request.setAttribute("curriculums", curriculums);

        // GET completed course list for the current User
        PageIterator completeCourses =
            enrollModule.findCompletedEnrollmentsForUser(
                buyer,
                JspUtil.getLanguageAsString(request),
                1);

        // save pageiterator in request
        JspUtil.initializePageIterator(request, completeCourses, true);

        // put courses as a request attribute
        request.setAttribute("completeCourses", completeCourses);

        // Add the navstring
        request.setAttribute("nav", "studenthome.courseHistory");

        // Forward to the success page
        return mapping.findForward("success");

    }

}
