/*
 * Drives the course roster page of a ManageCourseWizard. Depending on the form's user event, it
 * unenrolls the selected users, moves them from a scheduled class to its wait list, or switches
 * navigation to the enroll-more page. In every case it then lists the students who have not
 * completed the targeted class or catalog entry. Changes run only when the Struts token is valid.
 * An ApplicationBusinessException raised anywhere in this work is stored on the request, and the
 * page still forwards to "success".
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ManageCourseRosterAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request, 
                                       HttpServletResponse response )
        throws Exception
    {

        
        CourseRosterForm courseForm = (CourseRosterForm) form;
        String userEvent = courseForm.getUserEvent();
        ManageCourseWizard wizard = (ManageCourseWizard) request.getSession().getAttribute( "wizard" );
        String nav = "courseManagement.manageByCourse.enrollByCourseRoster";
                
        try 
        {
        
            UserModule userModule = (UserModule)ServiceLocator.getService( "com.ibm.workplace.elearn.user.UserModule" );
            EnrollmentModule enrollModule = (EnrollmentModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.EnrollmentModule" );
            // userEvent must be non-null because equals is called on it. An event matching none of
            // the branches just refreshes the roster.
            if (userEvent.equals("unenroll"))
            {
                if(this.isTokenValid(request)) {
                    String selected[] = courseForm.getSelectedIds();
                    ArrayList selusers = new ArrayList();
                    // Selected oids are first turned into User objects, since the enrollment calls
                    // below take the list of users rather than ids.
                    for ( int i = 0; i < selected.length; i++ )
                    {
                        selusers.add( userModule.getUserByOid( selected[i] ) );
                    }
    
                    // The return value indicates whether the request needed approval
                    if ( wizard.getOfferingHelper() == null )
                    {
                        if (!enrollModule.unenrollStudentsFromUnscheduledOffering( wizard.getCatalogEntryHelper().getOid(), selusers, false ))
                            request.setAttribute("requiresApproval","true");
                    }
                    else
                    {
                        if ( !enrollModule.unenrollStudentsFromScheduledOffering( wizard.getOfferingHelper().getOid(), selusers, false ) )
                            request.setAttribute("requiresApproval","true");
                    }
                }
            }
            else if (userEvent.equals("enroll"))
            {
                // Nothing is changed for "enroll"; only the nav key moves to the enroll-more step,
                // the same key ManageCourseRosterEnrollMoreAction starts from.
                nav = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore";
            }
            else if (userEvent.equals("joinWaitList"))
            {
                if(this.isTokenValid(request)) {
                    String selected[] = courseForm.getSelectedIds();
                    ArrayList selusers = new ArrayList();
                    for ( int i = 0; i < selected.length; i++ )
                    {
                        selusers.add( userModule.getUserByOid( selected[i] ) );
                    }
    
                    // Joining the wait list needs a scheduled class, so getOfferingHelper must be
                    // non-null here.
                    String classOid = wizard.getOfferingHelper().getOid();

                    // Users are first unenrolled with the flag set to true, then each is added to
                    // the class's wait list. With selected [u1, u2], both leave the roster and
                    // join the wait list in that order.
                    enrollModule.unenrollStudentsFromScheduledOffering( classOid, selusers, true );

                    for(int i=0; i<selusers.size(); i++){
                        enrollModule.addUserToWaitList( (User) selusers.get(i), classOid );
                    }
                }
            }        


            
            PageIterator iter = null;
    
            // The roster is listed after any change above so it shows the result, and "isOffering"
            // marks a class target for the page.
            if ( wizard.getOfferingHelper() == null )
            {
                iter = enrollModule.findStudentsInNonScheduledUncompletedOffering( wizard.getCatalogEntryHelper().getOid() );
            }
            else
            {
                iter = enrollModule.findStudentsInScheduledUncompletedOffering( wizard.getOfferingHelper().getOid() );
                request.setAttribute( "isOffering", "true" );
            }
            
            JspUtil.initializePageIterator( request, iter, true );
            request.setAttribute( "students", iter );

            if(enrollModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid()).hasWaitList()){
                request.setAttribute("hasWaitlist", "true");
            }
            
        }
        catch (ApplicationBusinessException e) {
            // A business failure skips the rest of the try block, so the roster and wait-list
            // attributes may be missing while nav is still set below.
            request.setAttribute( "businessException", e );
        }

        request.setAttribute( "nav", nav );
        return mapping.findForward( "success" );
    }
    
    /**
     * Keeps an existing ManageCourseWizard and replaces anything else with a new one, returning
     * true.
     */
    public boolean validateWizard( HttpServletRequest request ){    
        boolean isValid = true;
        Object wizard = this.getWizard( request );
        if ( wizard == null ||
                !(wizard instanceof ManageCourseWizard) ) {
               HttpSession session = request.getSession();
               session.setAttribute( "wizard", new ManageCourseWizard() );
        } 
        return isValid;
    }

}
