/*
 * Serves the instructor's "notify students" dialog and sends its note. It resolves the course
 * title for the catalog entry in the session user's language. On a "sendNote" event it walks the
 * students of the offering page by page, keeps those with STATE 100, and emails each page's users
 * through NotificationAgent with the session user as sender. The request attribute "sent" tells
 * the view whether a send happened.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorNotifyStudentsAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response )
    throws MethodCheckException, IOException, ServletException, ServiceException,
           SystemBusinessException, ApplicationBusinessException, MappingException, 
           SQLException, EmailEngineException {

        InstructorNotifyStudentsForm lForm = (InstructorNotifyStudentsForm) form;
        String catOid = lForm.getCatOid();
        String offeringOid = lForm.getOfferingOid();
        String userEvent   = lForm.getUserEvent();
        
        // an empty offering id means the offering is not scheduled
        if ((offeringOid!=null) && (offeringOid.trim().length()==0)){
            offeringOid=null;
        }
        
        UserModule um = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        EnrollmentMgr em = (EnrollmentMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");

        User sessionUser = um.getThreadContext();
        // retrieve Code, Title
        String[] codeTitle = em.findCourseCodeAndTitle( catOid, sessionUser.getLanguagePreference() );
        lForm.setTitle(codeTitle[1]);

        // The match ignores case; any other value, including null, just shows the dialog.
        if( (userEvent != null) && (userEvent.equalsIgnoreCase("sendNote")) ) {
            // send the note and return success

            NotificationAgent na = (NotificationAgent)ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
    
            PageIterator piStudents = null;
            if (offeringOid != null) {
                piStudents = em.findStudentsInScheduledOffering(offeringOid);
            }
            else {
                piStudents = em.findStudentsInNonScheduledOffering(catOid);
            }
    
            String subject = lForm.getSubject();
            String note = lForm.getEmailMessage();
            
            // The max size is raised to Integer.MAX_VALUE and the page size is set to 100. For
            // example, with 250 student rows and pages of 100, the loop would run three times and
            // make at most three notifyUser calls.
            piStudents.setMaxSize( Integer.MAX_VALUE );
            piStudents.setPageSize( 100 );
            
            User nextUser;
            while (piStudents.hasNextPage()) {
                // A fresh list per page keeps each notification limited to that page's recipients.
                ArrayList ustudents = new ArrayList();
                RowSet rsStudents = piStudents.getNextPage();

                // only notify those who are enrolled
                while (rsStudents.next()){
                    if (rsStudents.getInt("STATE")==100){
                        // Each matching row costs a separate user lookup by its OID.
                        nextUser = um.getUserByOid(rsStudents.getString("OID"));
                        ustudents.add(nextUser);
                    }
                }
                // A page with no STATE 100 rows sends nothing.
                if(!ustudents.isEmpty()) {
                    User[] users = new User[ustudents.size()];
                    ustudents.toArray(users);
                    boolean attachments = true;
                    boolean html = true;
                    // Attachments and HTML are both switched on, and the thread-context user is
                    // passed as the sender.
                    na.notifyUser(users, attachments, html, sessionUser, note, subject);
                }
            }
            request.setAttribute( "sent", "true" );
        }
        else {
        //show the initial dialog, note we will post back to this same action with the send value for userEvent
          request.setAttribute( "sent", "false" );
        }

        return mapping.findForward("success");
    }
}
