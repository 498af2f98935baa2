/*
 * Struts action that renews a certificate for an enrollment through the enrollment service
 * delegate, with both read from request parameters. Failures are reported on the page as warnings
 * or error messages. The request always forwards to the learning progress page, whether or not the
 * renewal succeeded.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Renew the certificate with the specified EnrollmentOid and CertificateOid.
 * 
 * Leave at page with no notification of success.
 * 
 * 
 */
public class RenewCertificateAction extends Action
{

    /**
     * Renew certificate and activate page.
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, 
     *      org.apache.struts.action.ActionForm, 
     *      javax.servlet.http.HttpServletRequest, 
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws IOException, ServletException
    {
        // Every exception, including unchecked ones, is caught here, so execute does not throw
        // from this block and always reaches the forward below.
        try {
            EnrollmentServiceDelegate enrollmentServiceDelegate = (EnrollmentServiceDelegate) (EnrollmentServiceDelegateFactory.INSTANCE).create();
            String enrollmentOid = request.getParameter("lhEnrollmentOid");
            String certificateOid = request.getParameter("lhCertificateOid");
            // The delegate takes the certificate oid first and the enrollment oid second, the
            // reverse of the order the parameters are read in. A parameter absent from the request
            // is passed on as null.
            enrollmentServiceDelegate.renewCertificate(certificateOid,enrollmentOid);
        }
        catch (LmsSecurityException e) {
            PortletUtil.displayWarning(request, e.getMessage());
        }
        catch (LmsServiceException e) {
            PortletUtil.displayWarning(request, e.getMessage());
        }
        catch (Throwable t) {
            PortletUtil.displayException(request, "error.generic", t);
        }
        // Same forward on success and on failure, and no success message is set, so only a failure
        // leaves a visible notice.
        return mapping.findForward("learningProgressSuccess");
    }
}
