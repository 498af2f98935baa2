/*
 * Reuses the curriculum entry access list handling for certificate entries. The inherited
 * doPerform does the work, and the nav attribute is then overwritten with the certificate key.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCertificateEntryAccessListAction extends ManageCurriculumEntryAccessListAction {
    
    /**
     * Performs the requested user operation.
     * 
     * @param request the request object
     * @return the next HTML page to navigate to
     */
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws MethodCheckException, IOException, ServletException,
               ServiceException, SystemBusinessException {
        
        // The forward returned by the parent is discarded, and any nav value it set is replaced
        // below. The result is always the success forward.
        super.doPerform(mapping, form, request, response);
        
        request.setAttribute( "nav", 
                "catalog.manageOfferings.certificateAcl" );
        
        return mapping.findForward("success");
    }
    
}
