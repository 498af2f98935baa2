/*
 * Records no-shows for a scheduled class and lists the students of the course that the
 * ManageCourseWizard targets. For a class, a valid token triggers an update that flags every
 * student sent from the page as either checked or unchecked. The class's students are then fetched
 * again, so the page shows the new state. For a catalog entry without a class, the students are
 * only listed. The resulting page iterator and a wait-list flag are put on the request before
 * forwarding to "success".
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ManageCourseNoShowsAction extends LMSAction {

    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request, 
                                       HttpServletResponse response )
        throws MethodCheckException, IOException,
               ServletException, SystemBusinessException, ServiceException, 
               SQLException, MappingException, ApplicationBusinessException
    {


        CourseRosterForm courseForm = (CourseRosterForm) form;
        courseForm.getUserEvent();
        ManageCourseWizard wizard = (ManageCourseWizard) request.getSession().getAttribute( "wizard" );
        String nav = "courseManagement.manageByCourse.enrollByCourseNoShows";

        
        EnrollmentModule enrollModule = (EnrollmentModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.EnrollmentModule" );
        
        PageIterator iter = null;
        // No-show updates apply only when a class is targeted; for an unscheduled offering the
        // form's selections are ignored.
        if ( wizard.getOfferingHelper() == null )
        {
            iter = enrollModule.findStudentsInNonScheduledOffering( wizard.getCatalogEntryHelper().getOid() );
        }
        else
        {
            // The Struts token check keeps a resubmitted form from applying the same no-show
            // update twice.
            if (this.isTokenValid(request) ){
                ArrayList students = new ArrayList();
                
                // Parse the students passed from the JSP
                String values[] = request.getParameterValues( "noshow" );
                // getParameterValues returns null when no "noshow" value was sent, and the list
                // then stays empty.
                if ( values != null )
                {
                    for ( int i = 0; i < values.length; i++ )
                    {
                        students.add( values[i] );
                    }
                }
    
                // Parse what students were checked
                String selstudents[] = courseForm.getSelectedIds();
                ArrayList completed = new ArrayList();
                
                // Checked ids move from the full list into completed, so students ends up holding
                // only the unchecked ones. With noshow [u1, u2, u3] and selected [u2], completed
                // is [u2] and students is [u1, u3]. An id that is checked but absent from noshow
                // is still added to completed.
                for ( int i = 0; i < selstudents.length; i++ )
                {
                    completed.add( selstudents[i] );
                    students.remove( selstudents[i] );
                }
                
                // Update the checked and the unchecked students
                enrollModule.noShowsForOffering( wizard.getOfferingHelper().getOid(), completed, true );            
                enrollModule.noShowsForOffering( wizard.getOfferingHelper().getOid(), students, false );
            }
           
            // Fetched after the update, so the listing reflects it.
            iter = enrollModule.findStudentsInScheduledOffering( wizard.getOfferingHelper().getOid() );
        }

        JspUtil.initializePageIterator( request, iter, true );
        request.setAttribute( "students", iter );
        
        if(enrollModule.getEnrollableHelper(wizard.getCatalogEntryHelper().getOid()).hasWaitList()){
            request.setAttribute("hasWaitlist", "true");
        }
        
        request.setAttribute( "nav", nav );
        return mapping.findForward( "success" );
    }
    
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
