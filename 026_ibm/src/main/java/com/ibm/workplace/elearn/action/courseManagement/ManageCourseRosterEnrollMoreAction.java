/*
 * Runs the user-search step for enrolling more users into the course or class that the
 * ManageCourseWizard targets. The UserSearchComponent is kept in the wizard, so its state spans
 * several requests. Once it reports that the search is done, its results become the wizard's
 * selected users, each is wrapped in an AttemptedEnrollment, and navigation moves to the confirm
 * step. Before that, a scheduled class is checked for over-enrollment.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.jsp.AttemptedEnrollment;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ManageCourseRosterEnrollMoreAction extends LMSAction
{

    protected ActionForward doPerform( ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response )
        throws Exception
    {

        request.getSession();
        UserSearchForm usearchForm    = (UserSearchForm)form;
  	    String forward = "success";
        // The wizard must be a ManageCourseWizard; validateWizard creates one when it is absent.
        ManageCourseWizard wizard = (ManageCourseWizard)getWizard( request);        
        UserSearchComponent component = wizard.getUserSearchComponent();
        String nav = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore";

            
        // Initialize the search component if necessary
        if ( component == null )
        {
            // Created once and stored in the wizard so later requests reuse the same search; reset
            // is called on it once a search completes.
            component = new UserSearchComponent(false);
            wizard.setUserSearchComponent( component );    
        }
        
        // While process returns false the search is still under way, and the page stays on the
        // enroll-more nav key.
        if ( component.process( usearchForm, request ) )
        {
            wizard.setSelectedUsers( component.getResults() );
            
        	EnrollmentModule enrollModule = (EnrollmentModule)ServiceLocator.getService( "com.ibm.workplace.elearn.module.EnrollmentModule" );
        	
        	// check for over-enrollment of targeted class
        	if ( wizard.getOfferingHelper() != null)
        	{
        		OfferingHelper offering = wizard.getOfferingHelper();
        		EnrollableHelperBean enrollable = enrollModule.getEnrollableHelper( offering.getCatalogentryOid() );
        		// Current class enrollments plus the newly selected users give the total. With 18
        		// enrolled, 3 selected and a maximum of 20, the total of 21 exceeds it. A maximum
        		// of 0 skips the check, and "overenrolled" is set only when the catalog entry has
        		// a wait list.
        		int user_Cnts= enrollModule.getEnrollmentCount(offering.getCatalogentryOid(), offering.getOid());
        		int max_users = enrollModule.getEnrollableHelper( offering.getCatalogentryOid() ).getEnrollmax();
        		int total_users=user_Cnts + wizard.getSelectedUsers().size();
        		
        		if((total_users > max_users) && max_users != 0){
	                if(enrollable.hasWaitList()){
	                	request.setAttribute("overenrolled", "true");
	                }
        		}
        	}
            
            List attempts = new ArrayList();
            for ( int i = 0; i < wizard.getSelectedUsers().size(); i++ )
            {
                User user = (User)wizard.getSelectedUsers().get( i );

                // Each attempt targets the class when one is chosen, otherwise the catalog entry,
                // with the other argument null.
                if ( wizard.getOfferingHelper() != null )
                {
                    attempts.add( new AttemptedEnrollment( user, null, wizard.getOfferingHelper()) );
                }
                else
                {
                    attempts.add(
                        new AttemptedEnrollment( user, wizard.getCatalogEntryHelper(), null ) );
                }
            } 
            
            // Stored on the wizard because the confirm and errors actions read the attempts from
            // it.
            wizard.setAttemptedEnrollments( attempts );
            component.reset();
            nav = "courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.confirm";
        }
        
        request.setAttribute( "nav", nav );
        return mapping.findForward( forward );
    }

    public boolean validateWizard( HttpServletRequest request )
    {
        boolean isValid = true;
        Object wizard = this.getWizard( request );
        if ( wizard == null || !( wizard instanceof ManageCourseWizard ) )
        {
            HttpSession session = request.getSession();
            session.setAttribute( "wizard", new ManageCourseWizard() );
        }
        return isValid;
    }
}
