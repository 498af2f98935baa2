/*
 * Entry point for the user-search enrollment flow. doPerform only sets the "nav" request attribute
 * to the user-search key and forwards to "success". validateWizard puts a new EnrollmentWizard in
 * the session when the current one is absent or of another type.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InitUserSearchAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws IOException, 
                                                                                                                                                ServletException, 
                                                                                                                                                ServiceException, 
                                                                                                                                                SystemBusinessException {


        // No form data or services are used, so the page reached through "success" receives only
        // this navigation key.
        request.setAttribute( "nav", "courseManagement.enrollByUserSearchForUsers" );
        return mapping.findForward( "success" );
    }
        
    public boolean validateWizard( HttpServletRequest request ){    
        boolean isValid = true;
        Object wizard = this.getWizard( request );
        // An existing EnrollmentWizard is kept as it is, so whatever it already holds survives;
        // only a missing or foreign wizard is replaced, and the result is always true.
        if ( wizard == null ||
             !(wizard instanceof EnrollmentWizard) ) {
            HttpSession session = request.getSession();
            session.setAttribute( "wizard", new EnrollmentWizard() );
        } 
        return isValid;
    }

}
