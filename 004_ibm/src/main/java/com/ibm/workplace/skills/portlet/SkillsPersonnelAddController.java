/*
 * Tiles controller that prepares the personnel table before it is shown, and does nothing unless
 * the user holds one of three permissions. It merges users parked in UserBeansOnSession by the
 * action's findPersonnel event into session maps keyed by user oid. For each of those users it
 * loads jobs and additional skills from the services, and it keeps an ordered user list in step
 * with the bean map for the table rows. A user who holds only the learning-plan permissions is
 * added to the table themselves, found by searching on their display name. The maps are written
 * back to the session, and the parked results are removed so each batch is merged only once.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class SkillsPersonnelAddController extends ControllerSupport implements Controller, SkillsConst
{
    /**
     *  This controller provides the list of employees to be managed by the current learning admin
     */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
    throws ServletException, IOException
    { 	
    	
    	// Without any of the three permissions the request passes through with no session changes
    	// and no error message.
    	if(PortletUtil.hasPermission(request,"Jobs_and_Skills_For_Employee") 
    			|| PortletUtil.hasPermission(request,"My_Learning_Plan") 
    			|| PortletUtil.hasPermission(request,"Plan_For_Employee")) 
        {
    		request.setAttribute("displayPageFlag",""); 
        
        HttpSession session = request.getSession();
        boolean error = false;

        //Construct new delegates each time this is called.
        UserJobsServiceDelegate jobsSD = (UserJobsServiceDelegate)UserJobsServiceDelegateFactory.INSTANCE.create();
        SkillsServiceDelegate skillsSD = (SkillsServiceDelegate)SkillsServiceDelegateFactory.INSTANCE.create();

        // Set by SkillsPersonnelAddAction on findPersonnel. It is null when no new search results
        // are waiting.
        Collection users = (Collection)session.getAttribute("UserBeansOnSession");

        // Existing session maps are reused so that new users join those already listed. Each map
        // is created empty the first time.
        HashMap userJobs = (HashMap)session.getAttribute("user_jobs_on_session");
        if(userJobs == null)
            userJobs = new HashMap();

        HashMap userSkills = (HashMap)session.getAttribute("user_skills_on_session");
        if(userSkills == null)
            userSkills = new HashMap();

        HashMap userBeans = (HashMap)session.getAttribute("user_beans_on_session");
        if(userBeans == null)
            userBeans = new HashMap();

        ArrayList userBeansList = (ArrayList)session.getAttribute("all_user_beans_on_session_list");
        if(userBeansList == null)
            userBeansList = new ArrayList();

        if(users != null)
        {
            //iterate through users and store their infos and jobs
            Iterator i = users.iterator();
            // Each user has its own try block, so a failure for one user sets error while the loop
            // goes on with the remaining users.
            while (i.hasNext())
            {
                try
                {
                    User curUser = (User)i.next();
                    Job unparsedJobs[] = jobsSD.findJobsByUser(curUser.getOid());
                    Skill unparsedSkills[] = skillsSD.getAdditionalSkills(curUser.getOid());

                    if(isDebugEnabled)

                        _logger.log(Level.FINE, "info_retrieving_jobone");

                    // Jobs and skills are refreshed even for a user who is already listed. The put
                    // into userBeans returns null only for a new oid, which keeps userBeansList
                    // free of duplicates and in first-seen order.
                    userJobs.put(curUser.getOid(), unparsedJobs);
                    userSkills.put(curUser.getOid(), unparsedSkills);
                    if(userBeans.put(curUser.getOid(), curUser) == null)
                        userBeansList.add(curUser);
                }
                catch(LmsSecurityException e)
                {
                    error = true;                 
                }
                catch(LmsServiceException e)
                {
                    error = true;                
                }
                catch(Throwable e)
                {
                	error = true;
                    if(isErrorEnabled)
                        _logger.log(Level.SEVERE, "err_retrieving_jobone");
                }
            }
        }
        
        String adminBasedOnAdminRole="";

        // A user who can plan learning but lacks the employee jobs-and-skills permission gets
        // their own row. Their display name is searched as CommonName, and the first match is
        // added to the bean map and the list.
        if (!PortletUtil.hasPermission(request,"Jobs_and_Skills_For_Employee")
           		&& (PortletUtil.hasPermission(request,"My_Learning_Plan") 
           		      || PortletUtil.hasPermission(request,"Plan_For_Employee")))
        {
        	
        	adminBasedOnAdminRole=PortletUtil.getDisplayName(request);
        	UserSearchServiceDelegate delegate = (UserSearchServiceDelegate)UserSearchServiceDelegateFactory.INSTANCE.create();
        	ArrayList manageBy = new ArrayList();
        	if(!adminBasedOnAdminRole.equals(null)){

		        try
		        {
		            SearchUsersCriteria usersC = new SearchUsersCriteria();
		            usersC.setSimpleSearch(false);
		            String attribute = "CommonName";
		            // Categories and selected items are parallel arrays: one category name and, at
		            // the same position, an array of values to match for it.
		            Object value[] = new String[1];
		            value[0] = adminBasedOnAdminRole;
		            usersC.setCategories(new String[] {attribute });
		            usersC.setSelectedItems(new Object[] {value });
		            User employees[] = delegate.searchUsersByCriteria(usersC).getUsers();
		            if(employees != null)
		            {
		                for(int i = 0; i < employees.length; i++)
		                    manageBy.add(employees[i]);
		            }
		            
                    if(!manageBy.isEmpty())
                    {
                        // Only the first match is used. Other users who share the common name are
                        // ignored.
                        User curUser = (User)manageBy.get(0);
                   
                        if(userBeans.put(curUser.getOid(), curUser) == null)
                            userBeansList.add(curUser);
                    }
		        }
		         catch(LmsSecurityException e)
	             {
	                error = true;
	              
	             }
	             catch(LmsServiceException e)
	             {
	            	 error = true;
	            
	             }
			}
        }
        // All four structures are stored back, including any created above, before the parked
        // search results are dropped.
        session.setAttribute("user_jobs_on_session", userJobs);
        session.setAttribute("user_skills_on_session", userSkills);
        session.setAttribute("user_beans_on_session", userBeans);
        session.setAttribute("all_user_beans_on_session_list", userBeansList);
        session.removeAttribute("UserBeansOnSession");
         
        if(error)
        {
            request.setAttribute("messageBoxBundle", "nls.MyLearning");
            PortletUtil.displayError(request, "error.generic");
        }
        }
        
    }
    
    /**
     * The constructor samples the logging levels once per controller instance.
     */
    private static final Logger _logger = Logger.getLogger(SkillsPersonnelAddController.class.getName());
       
    private boolean isDebugEnabled = false;
    private boolean isErrorEnabled = false;
    
    public  SkillsPersonnelAddController ()
    {
        isDebugEnabled = _logger.isLoggable(Level.FINE);
        isErrorEnabled = _logger.isLoggable(Level.SEVERE);
    }

}
