/*
 * Struts action behind the personnel table of the skills portlet. It dispatches on the request
 * parameter evt to park search results, remove selected rows, open the job and skill editor, or
 * save job and skill edits. It shares state with SkillsPersonnelAddController through session
 * attributes: the ordered user list, the user-bean map and the per-user job and skill maps keyed
 * by user oid have to stay in step, so a row removal or a save touches all of them. A save sends
 * job changes through UserJobsServiceDelegate first, then skill assignments through
 * SkillsServiceDelegate, and finally reloads the cached jobs and skills from the services.
 * Exceptions inside the dispatch become a generic error message shown on the personnel page.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserJobsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

public class SkillsPersonnelAddAction extends Action implements SkillsConst
{
	private static final Logger _logger = Logger.getLogger(SkillsPersonnelAddAction.class.getName());
	/**
	 * Set once in the constructor, so FINE logging calls run only if the logger was loggable at
	 * FINE when this instance was created.
	 */
	private boolean isDebugEnabled = false;
	
	public  SkillsPersonnelAddAction ()
	{
		isDebugEnabled = _logger.isLoggable(Level.FINE);
	}

    /**
     * A missing or unknown evt, and cancel, all end on SkillsPersonnelAddForward. Only a
     * modifyJobsSkillsButton event with a valid selection goes to modifyJobsSkillsView.
     */
    public ActionForward execute(	ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
    throws IOException, ServletException {
    	String evt = null;
		
    	boolean error = false;

	        HttpSession session = request.getSession();
	        // Both delegates are created outside the try block, so an exception from either
	        // factory propagates out of execute and does not set the error flag.
	        SkillsServiceDelegate skillsSD = (SkillsServiceDelegate)SkillsServiceDelegateFactory.INSTANCE.create();
	        UserJobsServiceDelegate jobsSD = (UserJobsServiceDelegate)UserJobsServiceDelegateFactory.INSTANCE.create();

	        try
	        {
	            evt = request.getParameter("evt");
	            if(evt != null)
	            {
	                if(evt.equals("findPersonnel"))
	                {
	                    // Search results arrive as a request attribute and are parked in the
	                    // session under UserBeansOnSession. SkillsPersonnelAddController merges
	                    // them into the table maps and then removes them. An empty or absent
	                    // result leaves the session unchanged.
	                    Collection users = (Collection)request.getAttribute("searchPersonSelect");
	                    if(users != null && !users.isEmpty())
	                    {
	                        HttpSession session1 = request.getSession();
	                        session1.setAttribute("UserBeansOnSession", users);
	                    }
	                } else if(!evt.equals("modifyJobsSkillsButton"))
	                {
	                    if(evt.equals("removeusers"))
	                        removeUsersFromTable(request, session);
	                    else
	                    if(evt.equals("modifyJobsSkillsOk"))
	                    {
	                        // Nothing is saved unless the editor set at least one change flag.
	                        // Only the presence of a flag is tested, not its value.
	                        if(session.getAttribute("jobsChangedFlag") != null || session.getAttribute("skillsChangedFlag") != null)
	                        {
	                            boolean singleUser = true;
						
	                            // A selectedUser in the session means the editor was opened for
	                            // one user. Otherwise the save applies to every user listed under
	                            // multipleUserOids.
	                            User selectedUser = (User)session.getAttribute("selectedUser");
	                            if(selectedUser == null)
	                                singleUser = false;
						
	                            ArrayList userOids = new ArrayList();
	                            ArrayList newJobOids = new ArrayList();
	                            ArrayList removedJobOids = new ArrayList();
						
	                            // Keyed by job oid for the jobs chosen in the editor. Only the
	                            // keys are used below, and the single-user branch removes entries
	                            // from this map.
	                            HashMap selectedUserJobs = (HashMap)session.getAttribute("selectedUserJobs");
						
	                            if(singleUser)
	                            {
	                                Job initialJobs[] = (Job[])session.getAttribute("initialUserJobsBeforeEdits");
	                                for(int i = 0; i < initialJobs.length; i++)
	                                {
	                                    Job job = initialJobs[i];
	                                    // Removing each initial job from the chosen-jobs map
	                                    // splits the two sets. An initial job that is missing from
	                                    // the map was dropped by the user, and the keys left over
	                                    // afterwards are the new jobs. Example: initial jobs A and
	                                    // B with chosen jobs B and C give removedJobOids [A] and
	                                    // leave key C, so newJobOids becomes [C].
	                                    if(selectedUserJobs.remove(job.getOid()) == null)
									
	                                        removedJobOids.add(job.getOid());
	                                }
							
	                                userOids.add(selectedUser.getOid());
	                            } else
	                            {
	                                // Despite its name, the list holds User beans, and only their
	                                // oids are collected. In this branch no job counts as removed,
	                                // so every chosen job is added to every listed user.
	                                ArrayList multipleUserList = (ArrayList)session.getAttribute("multipleUserOids");
	                                if(multipleUserList != null)
	                                {
	                                    for(int i = 0; i < multipleUserList.size(); i++)
	                                    {
	                                        User curUser = (User)multipleUserList.get(i);
	                                        userOids.add(curUser.getOid());
	                                    }
	                                }
	                            }
						
	                            // For a single user this holds only jobs not held before. For
	                            // several users it holds every chosen job.
	                            newJobOids.addAll(selectedUserJobs.keySet());
						
	                            // The same oid array is used by the add call and the remove call
	                            // below.
	                            String selectedUserOids[] = (String[])userOids.toArray(new String[0]);
						
	                            if(newJobOids.size() != 0)
	                            {
	                                jobsSD.addJobsToUsers(selectedUserOids, (String[])newJobOids.toArray(new String[0]));
	                                if(isDebugEnabled)
									
	                                    _logger.log(Level.FINE, "info_assigning_job", "Create");
	                            }
						
	                            if(singleUser && removedJobOids.size() != 0)
	                            {
	                                // Jobs are unassigned before their skills are saved as no
	                                // longer held. removeJobSkills throws the same service
	                                // exceptions, which reach the catch blocks below.
	                                jobsSD.removeJobsFromUsers(selectedUserOids, (String[])removedJobOids.toArray(new String[0]));
	                                removeJobSkills(userOids, removedJobOids, skillsSD, session);    // Save the skills of the removed jobs as no longer held, together with the additional skills
	                                if(isDebugEnabled)
									
	                                    _logger.log(Level.FINE, "info_removing_job");
	                            }
						
	                            if(newJobOids.size() != 0 || removedJobOids.size() != 0)
	                            {
	                                // Cached jobs are reloaded from the service, not patched
	                                // locally, so the table shows what the service now holds for
	                                // each affected user.
	                                HashMap userJobsOnSession = (HashMap)session.getAttribute("user_jobs_on_session");
	                                if(singleUser)
	                                {
	                                    Job updatedJobs[] = jobsSD.findJobsByUser(selectedUser.getOid());
	                                    userJobsOnSession.put(selectedUser.getOid(), updatedJobs);
	                                } else
	                                {
	                                    Iterator itr = userOids.iterator();
	                                    do
	                                    {
	                                        if(!itr.hasNext())
	                                            break;
	                                        String tmpUserOid = (String)itr.next();
	                                        Job updatedJobs[] = jobsSD.findJobsByUser(tmpUserOid);
	                                        userJobsOnSession.put(tmpUserOid, updatedJobs);
	                                    } while(true);
	                                }
	                                session.setAttribute("user_jobs_on_session", userJobsOnSession);
	                            }
		
	                            // Skills of the added jobs come back flagged as held. If no jobs
	                            // were added, the list is empty.
	                            List skillsForAddedJobs = getJobSkillsToAdd(newJobOids, skillsSD);
							
	                            // Skills are saved when an added job brought skills or when the
	                            // editor changed additional skills. The saved set is the editor's
	                            // additional skills plus the added jobs' skills, and the same
	                            // array is saved for each user.
	                            if(skillsForAddedJobs.size() != 0 || session.getAttribute("skillsChangedFlag") != null)
	                            {
	                                HashMap addSkillsMap = (HashMap)session.getAttribute("additionalSkillsForUser");
	                                ArrayList addSkills = new ArrayList(addSkillsMap.values());
							
	                                addSkills.addAll(skillsForAddedJobs);
							
	                                if(isDebugEnabled)
									
	                                    _logger.log(Level.FINE, "info_updating_skill");
	                                Skill skills[] = (Skill[])addSkills.toArray(new Skill[0]);
	                                if(singleUser)
	                                {
	                                    skillsSD.saveSkillAssignments(selectedUser.getOid(), skills);
	                                } else
	                                {
	                                    Iterator itr2 = userOids.iterator();
	                                    do
	                                    {
	                                        if(!itr2.hasNext())
	                                            break;
	                                        String tmpUserOid = (String)itr2.next();
	                                        skillsSD.saveSkillAssignments(tmpUserOid, skills);
	                                    } while(true);
	                                }
	                            }
	                            // Additional skills are reloaded for every affected user whenever
	                            // either change flag was set, even if no skill save happened
	                            // above.
	                            HashMap userSkillsOnSession = (HashMap)session.getAttribute("user_skills_on_session");
	                            if(singleUser)
	                            {
	                                Skill updatedSkills[] = skillsSD.getAdditionalSkills(selectedUser.getOid());
	                                userSkillsOnSession.put(selectedUser.getOid(), updatedSkills);
	                            } else
	                            {
	                                Iterator itr3 = userOids.iterator();
	                                do
	                                {
	                                    if(!itr3.hasNext())
	                                        break;
	                                    String tmpUserOid = (String)itr3.next();
	                                    Skill updatedSkills[] = skillsSD.getAdditionalSkills(tmpUserOid);
	                                    userSkillsOnSession.put(tmpUserOid, updatedSkills);
	                                } while(true);
	                            }
	                        }
	                    } else
	                    if(evt.equals("cancel"))
	                    {
	                        return mapping.findForward("SkillsPersonnelAddForward");
	                    }
	                } else
	                {
	                    // The editor opens only when at least one row is selected. Otherwise an
	                    // information message is queued and the personnel page is shown again.
	                    boolean result = checkIfSingleOrMultiple(request, session);
	                    if(result)
	                    {
	                        ActionForward forward = mapping.findForward("modifyJobsSkillsView");
	                        return forward;
	                    }
	                }
	            }
	        }
	        catch(LmsSecurityException e)
	        {
	            // None of the catch blocks rethrows. Each one only sets error, so the user sees
	            // error.generic and stays on the personnel page.
	            error = true;
	           
	        }
	        catch(LmsServiceException e)
	        {
	            error = true;
	            
	        }
	        catch(Throwable e)
	        {
	            error = true;
	        }
	        if(error)
	        {
	            request.setAttribute("messageBoxBundle", "nls.MyLearning");
	            PortletUtil.displayError(request, "error.generic");
	        }
	        return mapping.findForward("SkillsPersonnelAddForward");
	    }
	  
	  	/**
	  	 * Returns false and queues skills.personnel.info when the session has no users or no row
	  	 * is selected. Row indices index directly into all_user_beans_on_session_list, so that
	  	 * list's order must match the table's row order. One selected row puts that user's oid in
	  	 * singleUserOid. Several rows put the User beans themselves, in selection order, into
	  	 * multipleUserOids. Both are request attributes.
	  	 */
	  	private static boolean checkIfSingleOrMultiple(HttpServletRequest request, HttpSession session)
	    {
	        boolean isSuccess = false;
	        
	        ArrayList userBeansList = (ArrayList)session.getAttribute("all_user_beans_on_session_list");
	        int selectedUserRows[] = getSelectedRows(request);
	        
	        if(userBeansList == null || userBeansList.size() == 0 || selectedUserRows.length == 0)
	        {
	            PortletUtil.displayInformation(request, "skills.personnel.info");
	            return isSuccess;
	        }
	        if(selectedUserRows.length == 1)
	        {
	            User selectedUser = (User)userBeansList.get(selectedUserRows[0]);
	            request.setAttribute("singleUserOid", selectedUser.getOid());
	            isSuccess = true;
	        } else
	        {
	            ArrayList userBeans = new ArrayList();
	            for(int i = 0; i < selectedUserRows.length; i++)
	                userBeans.add( userBeansList.get(selectedUserRows[i]) );

	            request.setAttribute("multipleUserOids", userBeans);
	            isSuccess = true;
	        }
	        return isSuccess;
	    }

	    /**
	     * Drops each selected row from the ordered user list and drops its oid from the bean, job
	     * and skill maps. It then sets the session table model to the new size and clears the
	     * selection so old row indices are not reused. Does nothing if the list is absent. The
	     * three maps must exist whenever the list does.
	     */
	    private static void removeUsersFromTable(HttpServletRequest request, HttpSession session)
	    {
	        ArrayList userBeansList = (ArrayList)session.getAttribute("all_user_beans_on_session_list");
	        HashMap userBeans = (HashMap)session.getAttribute("user_beans_on_session");
	        HashMap userJobs = (HashMap)session.getAttribute("user_jobs_on_session");
	        HashMap userSkills = (HashMap)session.getAttribute("user_skills_on_session");
	        if(userBeansList != null)
	        {
	            int selectedUserRows[] = getSelectedRows(request);
	            if(selectedUserRows.length == 0)
	            {
	                PortletUtil.displayInformation(request, "skills.personnel.info");
	            } else
	            {
	                // rows shift down by one after each removal
	                for(int i = 0; i < selectedUserRows.length; i++)
	                {
	                    // Relies on the indices arriving in ascending order. Example: with rows 1
	                    // and 3 selected, row 1 is removed first, original row 3 moves to index 2,
	                    // and 3 - 1 = 2 picks it.
	                    int pos = selectedUserRows[i] - i;
	                    User curUser = (User)userBeansList.get(pos);
	                    String userOid = curUser.getOid();
	                    userBeansList.remove(pos);
	                    userBeans.remove(userOid);
	                    userJobs.remove(userOid);
	                    userSkills.remove(userOid);
	                }

	                DefaultExtendedTableModel model = (DefaultExtendedTableModel)session.getAttribute("tableModel");
	                // The model's row count must follow the list size, so the table renders
	                // exactly one row per remaining user.
	                model.setRowCount(userBeansList.size());
	                WTable table = (WTable)WclStrutsUtils.getWCLObject(request, "skillsPersonnelPage", "EmployeesTable");
	                table.clearSelection();
	            }
	        }
	    }

	    /**
	     * Reads the table's client-side selection from the request parameter whose name the WTable
	     * derives from client-select, and parses each value as a row index. A missing parameter
	     * gives an empty array. A non-numeric value throws NumberFormatException, which the
	     * Throwable catch in execute turns into the generic error.
	     */
	    private static int[] getSelectedRows(HttpServletRequest request)
	    {
	        WTable table = (WTable)WclStrutsUtils.getWCLObject(request, "skillsPersonnelPage", "EmployeesTable");
	        String tableNumberID = table.makeUnique("client-select");
	        String selectedArray[] = request.getParameterValues(tableNumberID);
	        if(selectedArray == null)
	            return new int[0];
	        int selectedUserRows[] = new int[selectedArray.length];
	        for(int i = 0; i < selectedArray.length; i++)
	            selectedUserRows[i] = Integer.parseInt(selectedArray[i]);

	        return selectedUserRows;
	    }

	    /**
	     * Gathers the skills of every given job, skips jobs whose skill array is null, and marks
	     * each skill as held by the user. Duplicates are not removed, so a skill returned for two
	     * jobs appears twice. A service failure for any job aborts the whole call.
	     */
	    private static List getJobSkillsToAdd(ArrayList newJobOids, SkillsServiceDelegate skillsSD)
	        throws LmsServiceException
	    {
	        List addSkills = new ArrayList();
	        
	        Iterator itr = newJobOids.iterator();
	        do
	        {
	            if(!itr.hasNext())
	                break;
	            String tmpJobOid = (String)itr.next();
	            Skill skills[] = skillsSD.getSkillsForUserByJob(tmpJobOid);
	            if(skills != null)
	            {
	                for(int j = 0; j < skills.length; j++)
	                    addSkills.add( skills[j]);
	            }
	        } while(true);

	        for(int i = 0; i < addSkills.size(); i++)
	        {
	            Skill skill = (Skill)addSkills.get(i);
	            // The flag is set on the returned Skill objects themselves, which lets
	            // removeJobSkills reuse this method and set it back to false.
	            skill.setUserIn(true);
	        }

	        return  addSkills;
	    }

	    /**
	     * Saves, for every user oid, the editor's additional skills together with the removed
	     * jobs' skills flagged as not held. execute calls it before its own skill save, which can
	     * save that user's additional skills a second time.
	     */
	    private void removeJobSkills(ArrayList userOids, ArrayList removedJobOids, SkillsServiceDelegate skillsSD, HttpSession session)
	        throws LmsSecurityException, LmsServiceException
	    {
	        List removeSkills = getJobSkillsToAdd(removedJobOids, skillsSD);
	        for(int i = 0; i < removeSkills.size(); i++)
	        {
	            Skill skill = (Skill)removeSkills.get(i);
	            skill.setUserIn(false);
	        }

	        // Expects additionalSkillsForUser to be in the session. The map's values, not its
	        // keys, are the skills.
	        HashMap removeSkillsMap = (HashMap)session.getAttribute("additionalSkillsForUser");
	        ArrayList removedSkills = new ArrayList(removeSkillsMap.values());

	        removedSkills.addAll(removeSkills);
	       
	        Skill[] skillsArr = (Skill[])removedSkills.toArray(new Skill[0]);
	        Iterator itr = userOids.iterator();
	        do
	        {
	            if(!itr.hasNext())
	                break;
	            String userOid = (String)itr.next();
	            skillsSD.saveSkillAssignments(userOid, skillsArr);
	        } while(true);
	    }
}
