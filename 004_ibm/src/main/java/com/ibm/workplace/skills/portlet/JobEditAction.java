package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that saves job information and then returns to the JobView
 * page. The JobView page will refresh when returned.
 *
 */
public class JobEditAction extends Action implements SkillsConst
{
	/** (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm pForm, HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
        // Set when either catch block runs. It is read only to decide whether to log.
        boolean isError = false;
        // Stays "editingJob" when evt is neither "save" nor "cancel". It also stays "editingJob"
        // when a save fails before its last step, so the edit page is shown again.
        String resultMapping = "editingJob";
        try
        {
        	// A form of another type throws ClassCastException here. The Throwable handler below
        	// reports it as a generic error.
        	JobEditForm form = ( JobEditForm ) pForm;

            HttpSession jobEditSession = request.getSession();

            // If the jobEditSolo window is open in SOLO mode (jobEditSolo is not null)
            // and the parameter is not present, just use the previous mode. 
			String viewMode = null;
			   // Only a present parameter overwrites the session value. An absent one keeps the
			   // mode from an earlier request.
			   if ((viewMode = request.getParameter("viewMode")) != null)
			     jobEditSession.setAttribute("jobEditSolo", viewMode);
			 
			// If user clicked on Save button
			if ("save".equals(form.getEvt()))
				{
		            // Get a skills service delegate so we can work with the backend
		            SkillsServiceDelegate lmsDelegate =
		                (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();

		            // Build the job from the form
		            Job job = new Job();
		            job.setOid(form.getOid());
		            job.setVendorId(form.getVendorId());
		            job.setJobId(form.getJobId());
		            job.setName(form.getName());
		            job.setDescription(form.getDescription());

		           
		            if (_logger.isLoggable(Level.FINE))
		                _logger.log(Level.FINE, "info_creating_job", new Object[] {form.getName()});

		            // Update the job on the back-end if it exists, otherwise create it
		            
		            SearchJobsCriteria jobCriteria = new SearchJobsCriteria();
		            jobCriteria.setJobId(form.getJobId());
		            jobCriteria.setName(form.getName());
		            Job[] aJob = lmsDelegate.searchJobsByCriteria(jobCriteria);
		            if( aJob != null )
		            {
		                job.setJobId( form.getJobId() );
		                lmsDelegate.updateJob( job );
		            }
		            else
		            	lmsDelegate.createJob(job);
		            
		            // This second search also matches on description. It looks up the stored job
		            // using all three fields the form supplied.
		            SearchJobsCriteria theCriteria = new SearchJobsCriteria();
		            theCriteria.setDescription(form.getDescription());
		            theCriteria.setName(form.getName());
		            theCriteria.setJobId(form.getJobId());
		            // A null result is replaced by an empty array, so the length check below needs
		            // no null test.
		            Job[] newAJob = lmsDelegate.searchJobsByCriteria(theCriteria);
					if (newAJob == null)
						newAJob = new Job[0];
					
					// Pass the saved job directly to the view
					if(newAJob.length > 0)
					{
						// Only the first match is passed. When nothing matches, the attribute is
						// not set and the view receives no job.
						request.setAttribute("jobEditActionNewJob", newAJob[0]);
					}
					
					
					
					// Return to the job view
					resultMapping = "returnNewJobToView";
					
					// Clearing the attribute ends solo mode after a successful save. The cancel
					// branch does the same.
					jobEditSession.removeAttribute("jobEditSolo");
				}
			// User clicked Cancel button
			else if ("cancel".equals(form.getEvt()))
			{
				resultMapping = "returnNewJobToView";
				jobEditSession.removeAttribute("jobEditSolo");
			}
		}
        catch ( LmsServiceException e )
        {
            // Any LmsServiceException from the back-end calls above produces the unique job id
            // warning, whichever call threw it.
            isError = true;

            //Let user know that this is a unique job id, and they should use a different id
            PortletUtil.displayWarning(request , "shared.uniqueJobId");
        }
        catch (Throwable th)
        {
            isError = true;
            PortletUtil.displayException(request, "error.generic", th);
        }

        if ( isError )
        {
            if ( _logger.isLoggable( Level.SEVERE ) )
            {
                _logger.log( Level.SEVERE, "err_creating_job", new Object[]{ PortletUtil.getDisplayName( request ) } );
            }            
        }
        
        // If the mapping defines no forward with this name, the fallback below is used. This keeps
        // the return value non-null as long as "skillsDBSuccess" is defined.
        ActionForward forward = mapping.findForward(resultMapping);
        
        if (forward == null)
        	forward = mapping.findForward("skillsDBSuccess");

        return forward;
    }

	/** The "job edit" action logger */
	private static final Logger _logger = Logger.getLogger( JobEditAction.class.getName() );
	
}
