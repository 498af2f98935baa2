package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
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
 *  action handling the events of the modify jobs and skills page
 *  (job selection, adding and removing jobs and additional skills).
 */
public class ModifyJobsSkillsAction extends Action implements SkillsConst
{
   /* logger used to write messages to the log*/
   private static final Logger _logger = Logger.getLogger(ModifyJobsSkillsAction.class.getName());

   /**
    * The log levels are read once, when the instance is constructed. Later changes to the logger
    * level are not seen by this instance.
    */
   private boolean isDebugEnabled = false;
   private boolean isErrorEnabled = false;

   /** constructor */
   public ModifyJobsSkillsAction ()
   {
      this.isDebugEnabled = _logger.isLoggable(Level.FINE);
      this.isErrorEnabled = _logger.isLoggable(Level.SEVERE);
   }

   public ActionForward execute(
                                ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
                                throws IOException, ServletException
   {

      boolean showErrorPage = false; // indicates whether this method had an error
      HttpSession session = request.getSession();
      // A new delegate is obtained for every request.
      SkillsServiceDelegate skillsServiceDelegate = (SkillsServiceDelegate)(SkillsServiceDelegateFactory.INSTANCE.create());

      try
      {
         // Any exception in this block is caught below. That includes a missing mjsa_event
         // parameter or a form of another type. The error page is then flagged, but the same view
         // is still forwarded to.
         ModifyJobsSkillsForm manageJobsSkillsForm = (ModifyJobsSkillsForm) form;

         // parameter indicating the event that has been triggered
         String event = request.getParameter("mjsa_event");

         // 'init'
         if (event.equals("init"))
         {
            // remove the flags form the session
            session.removeAttribute("skillsChangedFlag");
            // A new init starts with no changed markers. Only the presence of these attributes
            // counts.
            session.removeAttribute("jobsChangedFlag");

            // find out if we were passed in a single user oid (single user selected)
            String singleUserOid = (String) request.getAttribute("singleUserOid");
            // Read from a request attribute, not a request parameter, so only a forwarding action
            // can supply it.
            if (singleUserOid != null)
            {
               // we have a single user that has been selected
               session.setAttribute("singleUserOid", singleUserOid);

               // get the user beans map and the user to jobs map that was saved on the session
               HashMap userBeansMap = (HashMap) session.getAttribute("user_beans_on_session");
               // Used only inside the userBeansMap check below and expected on the session
               // alongside it.
               HashMap usersToJobsMap = (HashMap) session.getAttribute("user_jobs_on_session");

               // Stays "" when there is no user beans map, and then "" is stored as the desired
               // job selection.
               String currentSelJobOid = "";

               if (userBeansMap != null)
               {
                  // get the particular user corresponding to the oid passed in
                  User user = (User) userBeansMap.get(singleUserOid);
                  // store the current user on the session so that we have access on the tile
                  session.setAttribute("selectedUser", user);

                  // get the user's jobs, make sure that we don't save a null
                  Job[] userJobs = (Job[]) usersToJobsMap.get(singleUserOid);
                  // An empty array keeps the stored initial job set non-null.
                  if (userJobs == null)
                      userJobs = new Job[0];

                  // save this current user's jobs away to the session.
                  // this is the set of jobs that the user had before any edits are made
                  session.setAttribute("initialUserJobsBeforeEdits", userJobs);

                  // setup a map 'jobOid'->'Job`
                  HashMap selectedUserJobs = new HashMap(userJobs.length);
                  // Reused from the session, so entries for earlier users' jobs stay in it.
                  // Entries for this user's jobs are overwritten.
                  HashMap allSkillsForJob = (HashMap) session.getAttribute("allSkillsForJob");
                  if (allSkillsForJob == null)
                     allSkillsForJob = new HashMap();

                  if (userJobs.length != 0)
                  {
                     // The user's first job becomes the current selection.
                     currentSelJobOid = userJobs[0].getOid();
                     session.setAttribute("currentSelJob", currentSelJobOid);

                     for (int i = 0; i < userJobs.length; i++)
                     {
                        Job job = userJobs[i];
                        String jobOid = job.getOid();
                        selectedUserJobs.put(jobOid, job);

                        // One service call is made for each of the user's jobs.
                        Skill[] jobSkills = skillsServiceDelegate.getSkillsForUserByJob(jobOid);

                        ArrayList allSkills = new ArrayList();
                        if (jobSkills != null)
                        {
                           for (int j=0; j < jobSkills.length; j++)
                           {
                              allSkills.add(jobSkills[j]);
                           }
                        }
                        // A null result from the service is stored as an empty list.
                        allSkillsForJob.put(jobOid, allSkills);

                     }
                  }
                  else
                     session.removeAttribute("currentSelJob");

                  // A new map on every init. The additional skills read next require
                  // "user_skills_on_session" to be present.
                  session.setAttribute("selectedUserJobs", selectedUserJobs);
                  session.setAttribute("allSkillsForJob", allSkillsForJob);

                  // read all additional skills associated with this user
                  Skill[] additionalSkills = (Skill[]) ((HashMap) session.getAttribute("user_skills_on_session")).get(singleUserOid);

                  // store the additional skills on the session
                  session.setAttribute("additionalSkillsForUser", getAdditionalSkillsBeans(additionalSkills));
               }

               // set the current job selection
               setJobSelection(currentSelJobOid, session);
            }
            // we are not in the single select case
            else
            {
               // we are in a multiple select cases or no select cases, reset the value in session to prevent dirty data from remaining
               resetSessionObjects(session);

               // init is executed to get the list of users that we will work with. This attribute is passed in to us.
               // If it is not set, then this is an error (we need to have at least one user to work with)
               ArrayList multipleUserOids = (ArrayList)request.getAttribute("multipleUserOids");
               // Without user oids the error page is shown. The session was already reset above.
               if (multipleUserOids == null)
               {
                  // we will need to show the error page
                  showErrorPage = true;
               }
               else
               {
                  // we have multiple users
                  session.setAttribute("multipleUserOids",multipleUserOids);
               }
            }
         }
         // every other event will always be handled in single select case
         else
         {
            // the user selected a different job
            if (event.equals("jobSelect"))
            {
               // Stored as the current job even if the oid is not in selectedUserJobs.
               String jobOid = manageJobsSkillsForm.getJobSelection();
               session.setAttribute("currentSelJob", jobOid);
               setJobSelection(jobOid, session);
            }
            // the user clicked on the icon to add a new skill
            else if (event.equals("findSkills"))
            {
               addAdditionalSkill(request, session);
            }
            // the user clicked on the icon to remove a skill
            else if (event.equals("removeSkill"))
            {
               removeAdditionalSkill(request, session);
            }
            // the user selected a new job using the job chooser
            else if (event.equals("findJobs"))
            {
               addJob(request, session, skillsServiceDelegate);
            }
            // the user clicked on the icon to remove a job in the 2nd table
            else if (event.equals("removeJob"))
            {
               // Removes the job held in the session's currentSelJob, not one named in the
               // request.
               removeCurrentJob(session);
            }
         }
      }
      catch (Throwable e)
      {
         // generic error to handle any exceptions
         showErrorPage = true;
      }

      // Unknown events fall through to here and change nothing.
      if (showErrorPage)
      {
         // The bundle must be set before displayError so the message key "error.generic" can be
         // resolved.
         request.setAttribute("messageBoxBundle", "nls.MyLearning");
         // display an error page
         PortletUtil.displayError(request, "error.generic");
      }

      // go to the specified ActionForward in the Struts configuration (jsp)
      return  mapping.findForward("showModifyJobsSkills");
   }

   /**
    * @param request
    * @param session
    * @param skillsServiceDelegate
    * @throws LmsSecurityException
    * @throws LmsServiceException
    */
   private static void addJob(HttpServletRequest request, HttpSession session, SkillsServiceDelegate skillsServiceDelegate) throws LmsSecurityException, LmsServiceException
   {
      // the user added a job through the job chooser, the selected job
      // is expected on the request attribute "searchJobsSelect"
      Job searchJobSelect = (Job) request.getAttribute("searchJobsSelect");
      // Without a chosen job nothing changes and no changed flag is set.
      if (searchJobSelect != null) // entered by user
      {
         // get the map of jobs oids to Job selected by the user
         HashMap selectedUserJobs = (HashMap) session.getAttribute("selectedUserJobs");
         // Requires the map that init created. Adding a job with an oid already present replaces
         // the stored Job.
         selectedUserJobs.put(searchJobSelect.getOid(), searchJobSelect);

         session.setAttribute("currentSelJob", searchJobSelect.getOid());

         Skill[] jobSkills = skillsServiceDelegate.getSkillsForUserByJob(searchJobSelect.getOid());

         ArrayList allSkills = new ArrayList();
         if (jobSkills != null)
         {
            for (int i=0; i < jobSkills.length; i++)
            {
               allSkills.add(jobSkills[i]);
            }
         }
         HashMap allSkillsForJob = (HashMap) session.getAttribute("allSkillsForJob");
         allSkillsForJob.put(searchJobSelect.getOid(), allSkills);
         session.setAttribute("allSkillsForJob", allSkillsForJob);

         // set the new job as the selected job
         setJobSelection(searchJobSelect.getOid(), session);
         // Only the attribute's presence marks a change. Its value does not matter.
         session.setAttribute("jobsChangedFlag", "");
      }
   }

   /**
    * @param request
    * @param session
    */
   private void addAdditionalSkill(HttpServletRequest request, HttpSession session)
   {
      // the selected skills are expected on the request attribute "searchSkillSelect"
      HashSet searchSkillSelect = (HashSet) request.getAttribute("searchSkillSelect");
      if (searchSkillSelect != null) // did the user select a skill?
      {
         HashMap additionalSkillsForUser = (HashMap)session.getAttribute("additionalSkillsForUser");

         // mark each skill as user in and store it on the additional skills bean map
         Iterator i = searchSkillSelect.iterator();
         while (i.hasNext())
         {
            Skill skill = (Skill)i.next();
            // Marking the skill user-in also brings back a skill that was removed earlier.
            skill.setUserIn(true);
            // A skill whose oid is already present replaces the stored bean.
            additionalSkillsForUser.put(skill.getOid(), skill); // skill beans are keyed by the skill oid
         }

         session.setAttribute("skillsChangedFlag", "");

      }
   }

   /**
    * @param request
    * @param session
    */
   private void removeAdditionalSkill(HttpServletRequest request, HttpSession session)
   {
      String skillOid = request.getParameter("skillOid");

      // set the additional skill as 'user out'
      HashMap additionalSkillsForUser = (HashMap)session.getAttribute("additionalSkillsForUser");
      // The skill stays in the map marked user-out rather than being deleted. An unknown oid
      // changes nothing and sets no flag.
      Skill skill = (Skill)additionalSkillsForUser.get(skillOid);
      if (skill != null)
      {
         skill.setUserIn(false);
         additionalSkillsForUser.put(skillOid, skill);
         session.setAttribute("skillsChangedFlag", "");
      }

      // Logged even when no skill matched.
      if (this.isDebugEnabled)
         _logger.log(Level.FINE, "info_removing_skill_user");
   }

   /**
    * @param session
    */
   private void removeCurrentJob(HttpSession session)
   {
      // get the current selected job oid
      String currentJobOid = (String) session.getAttribute("currentSelJob");

      // get the map of all the jobs selected for the user
      HashMap selectedUserJobs = (HashMap) session.getAttribute("selectedUserJobs");

      // remove the currently selected job from the selected user's job map
      selectedUserJobs.remove(currentJobOid);

      // set the selected user's modified list of jobs back into session
      session.setAttribute("selectedUserJobs", selectedUserJobs);
      session.setAttribute("jobsChangedFlag", "");

      // find out if current selection was removed
      if (selectedUserJobs.isEmpty()) // user list is empty
      {
         session.removeAttribute("currentSelJob");
      }
      else // not empty
      {
         // get the first job in the map
         Iterator i = selectedUserJobs.keySet().iterator();
         // The next selection is whichever key HashMap iteration returns first, not the
         // neighbouring job.
         String jobOid = (String)i.next();
         // set the new job as the selected job
         session.setAttribute("currentSelJob", jobOid);
         setJobSelection(jobOid, session);
      }

      if (this.isDebugEnabled)
         _logger.log(Level.FINE, "info_removing_job", new Object[] {currentJobOid});
   }

   /**
    * @param session
    */
   private void resetSessionObjects(HttpSession session)
   {
      // Clears single-user state so it does not carry over into a multiple-user or no-user flow.
      session.removeAttribute("singleUserOid");
      session.removeAttribute("selectedUser");
      session.removeAttribute("initialUserJobsBeforeEdits");
      session.removeAttribute("currentSelJob");
      session.removeAttribute("modifyJobsSkillsDesiredJobSelection");

      // Empty maps, not removals, so later reads find a map to work with.
      session.setAttribute("selectedUserJobs", new HashMap());
      session.setAttribute("additionalSkillsForUser", new HashMap());
      session.setAttribute("allSkillsForJob", new HashMap());
   }

   /**
    * Given an array of additional skills, returns a hashmap keyed off of the skill oid
    * with Skill as values
    */
   private static HashMap getAdditionalSkillsBeans(Skill[] additionalSkills)
   {
      // A null array is treated as no additional skills.
      if (additionalSkills == null)
         additionalSkills = new Skill[0];

      HashMap additionalSkillsMap = new HashMap(additionalSkills.length);
      for (int i=0; i < additionalSkills.length; i++)
      {
         Skill skill = additionalSkills[i];
         // If two skills share an oid, the later one wins.
         additionalSkillsMap.put(skill.getOid(), skill);
      }
      return additionalSkillsMap;
   }

   /** Sets the selected job in session */
   private static void setJobSelection(String jobSelection, HttpSession session)
   {
      /** The oid of the job that should be selected. Used by the tile to figure out which job should be
       *  selected in the dropdown. The attribute is removed by the tile once it has been used.
       */
      final String DESIRED_JOB_SELECTION = "modifyJobsSkillsDesiredJobSelection";

      // May store "". The tile removes the attribute after reading it.
      session.setAttribute(DESIRED_JOB_SELECTION, jobSelection);
   }
}
