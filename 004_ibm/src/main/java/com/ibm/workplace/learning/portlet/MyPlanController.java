package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.skills.portlet.LearningPlanItemHelper;
import com.ibm.workplace.skills.portlet.LearningPlanJobHelper;
import com.ibm.workplace.skills.portlet.LearningPlanSkillHelper;
import com.ibm.workplace.skills.portlet.SkillsConst;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Tiles controller that prepares the learning plan of a user for display.
 */
public class MyPlanController extends ControllerSupport implements Controller, MyLearningConst, SkillsConst
{
	public final static String INFO_RETRIEVING_MY_PLAN = "info_retrieving_my_learning_plan";
	public final static String ERROR_RETRIEVING_MY_PLAN = "err_retrieving_my_learning_plan";
	
	private Hashtable mCookies;	
	private HttpSession mSession;

	private boolean mShowAllItems;
	private String mTableModelPrefix;
	private int mNumCols;
	private String mUserOid;
	private HashMap mJobHelpers;
	private HashMap mAdditionalSkillHelpers;
	private String mUserName = "";
	
	
	// skills delegate
	private SkillsServiceDelegate skillsDel;
	
	/**
	 * Return learning plan information for the given user. The session attribute "myLearningPlanParamUserOid"  
	 * contains the userOid whose learning plan is to be retrieved.
	 * 
	 * Sets the following session attributes:
	 *  "myLearningPlanAdminMode" - "true" when a userOid was given
	 *  "myLearningPlanParamUserOid" - the userOid whose learning plan is to be retrieved.
	 *  "lpPlanOid" - the oid of the learning plan.
	 *  "myLearningPlanItemArray" - the learning plan items.
	 * 
	 * Sets the following request attributes:
	 *  "myLearningPlanTablePrefix" - the table model prefix.
	 *  "myLearningPlanJobHelpers" - LearningPlanJobHelpers with the learning plan items that have
	 *      a job associated with them.
	 *  "myLearningPlanAdditionalSkillHelpers" - LearningPlanSkillHelpers with the learning plan items that do not
	 *      have a job associated with them.
	 * 
 	 * Also sets additional session attributes:
 	 * ("admin" | "") + "myLearingPlanTable" + x where x runs over the number of prof levels for all of the jobs + skills in the learning plan
 	 *     - holds the task table model for each prof levels set for a jobs skills.
  	 */
	public synchronized void perform(ComponentContext componentContext, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
		throws ServletException, IOException
	{				
		// The controller's fields are reset on every call, so each request starts from the
		// non-admin defaults: no table prefix, 3 columns, and items with STATUS_NOT_IN_PLAN
		// hidden.
		mSession = request.getSession();
		mShowAllItems = false;
		
		mJobHelpers = new HashMap();
		mAdditionalSkillHelpers = new HashMap();
		mTableModelPrefix = "";
		mNumCols = 3;
		skillsDel = (SkillsServiceDelegate)SkillsServiceDelegateFactory.INSTANCE.create();
		LearningPlanServiceDelegate delegate = (LearningPlanServiceDelegate)LearningPlanServiceDelegateFactory.INSTANCE.create();
		try	
		{	
			// A missing attribute leaves mUserOid null, which keeps non-admin mode. Whatever was
			// read is written back under the same key.
			mUserOid = (String)mSession.getAttribute("myLearningPlanParamUserOid");
			mUserName = request.getUserPrincipal().getName();
			// Store the user oid in the session
			mSession.removeAttribute("myLearningPlanParamUserOid");
			mSession.setAttribute("myLearningPlanParamUserOid",mUserOid);
			// Both helper maps are cleared first, so an empty plan or an exception leaves the page
			// with no helpers from an earlier request.
			request.removeAttribute("myLearningPlanJobHelpers");
			request.removeAttribute("myLearningPlanAdditionalSkillHelpers");				
			
			// Admin mode adds a fourth column, shows every item including those not in the plan,
			// and prefixes the table keys with "admin". The admin-mode flag is only ever set here,
			// never removed.
			if (null != mUserOid)
			{
				// We're in learning plan admin mode
				mSession.setAttribute("myLearningPlanAdminMode","true");
				mTableModelPrefix ="admin";
				mNumCols = 4;
				mShowAllItems = true;
			}
			// The prefix forms the session keys of the table models. For example, "admin" +
			// "myLearingPlanTable" + 0 gives "adminmyLearingPlanTable0", and readers must use the
			// same spelling.
			request.setAttribute("myLearningPlanTablePrefix",mTableModelPrefix);
			
			//Get the learning plan
			LearningPlan thePlan = delegate.findLearningPlanByUserOid(mUserOid);
			mSession.setAttribute("lpPlanOid",thePlan.getOid());
			LearningPlanItem[] planItems = thePlan.getLearningPlanItems();
			// A null item array is handled like an empty plan and takes the else branch below.
			if (planItems == null)
			{
				planItems = new LearningPlanItem[0];
			}
			UserInJob[] usersJobsProfile = thePlan.getUserInJobs();
			
			// These steps depend on their order. Names and proficiency levels are filled in only
			// for helpers created from plan items, and the table count comes from the proficiency
			// level helpers those steps produce.
			if (planItems.length > 0)
			{
				// Populate the LearningPlanSkillHelpers with the learning plan items
				populateHelpersWithLearningPlanItems(planItems,createUserInProfileBySkillOidHashMap(usersJobsProfile));
				
				// Populate the LearningPlanJobHelpers with the job's name and proficiency level names
				populateJobHelpersWithJobNameAndProfLevels();
				
				// Populate the additional skills with the skill names and proficiency level names
				populateAdditionalSkillHelpersWithSkillNameAndProfLevels();
				
				// Initialize the table models and put them in the session
				initializeTableModels();
				
				request.setAttribute("myLearningPlanJobHelpers",mJobHelpers);
				request.setAttribute("myLearningPlanAdditionalSkillHelpers",mAdditionalSkillHelpers);
				
			}
			else
			{
				// Learning Plan is empty
				
				// Clear the helpers
				mJobHelpers = null;
				// Only table 0 is prepared for an empty plan.
				mAdditionalSkillHelpers = null;
				
				// Create the table model and store it in the session, reusing an existing one so it is not reset.
				DefaultExtendedTableModel tm = (DefaultExtendedTableModel)
					mSession.getAttribute(mTableModelPrefix + "myLearingPlanTable" + "0");
				if (null == tm)
				{
					tm = new DefaultExtendedTableModel(0, mNumCols);
				}
				mSession.setAttribute(mTableModelPrefix + "myLearingPlanTable" + "0",tm);
			}
				
			// initialize the localization parameters
			StrutsLocaleUtil.initLozalizationParameters(request);				
		}
		catch(Exception e) 
		{					
			// An Exception shows its own message as a warning. Any other Throwable falls through
			// to the generic error below, so this catch must stay first.
			PortletUtil.displayWarning(request, e.getMessage());
			_logger.error(ERROR_RETRIEVING_MY_PLAN,"Configure", new Object[]{ PortletUtil.getDisplayName(request)});
		} 
		catch(Throwable e)
		{
			PortletUtil.displayException(request, "error.generic", e);
			_logger.error(ERROR_RETRIEVING_MY_PLAN ,"Configure", new Object[]{ PortletUtil.getDisplayName(request)});
		} 	
	}
	
	/**
	 * Create a map of all of the user in jobs, keyed by job oid
	 */
	private HashMap createUserInProfileBySkillOidHashMap(UserInJob[] usersJobsProfile)
	{
		// A null array gives an empty map. If two entries share a job oid, the later one replaces
		// the earlier.
		HashMap userInProfileBySkillOid = new HashMap();
		if (null != usersJobsProfile)
		{
			for (int i=0;i<usersJobsProfile.length;i++)
			{
				UserInJob skillInJob = usersJobsProfile[i];
				userInProfileBySkillOid.put(skillInJob.getJobOid(), skillInJob);
			}
		}
		return userInProfileBySkillOid;
		
	}
	
	/**
	 * Populate the LearningPlanSkillHelpers with learning plan items
	 */				
	private void populateHelpersWithLearningPlanItems(LearningPlanItem[] planItems,HashMap userInProfileBySkillOid)		
	{		
		// The whole array goes into the session, including items the loop below skips.
		mSession.setAttribute("myLearningPlanItemArray",planItems);
		
		for (int planItemsIndex=0;planItemsIndex<planItems.length;planItemsIndex++)
		{
			Course theCourse = null;
			LearningPlanItem planItem = planItems[planItemsIndex];
			// Outside admin mode, items with STATUS_NOT_IN_PLAN get no course, no item helper and
			// no skill helper.
			if (!planItem.getStatus().equals(LearningPlanItemStatus.STATUS_NOT_IN_PLAN) || mShowAllItems)
			{
				// Only show plan items not in the plan for admin mode
				
				theCourse = new Course();
				// A blank or null reference oid leaves the course empty and flags the unlink icon
				// (1).
				int showUnlinkIcon = 0;
				if (null != planItem.getRefOid() && !planItem.getRefOid().trim().equals(""))
				{				
					// Set the course OID on the plan item so that we can display the link on the portlet
					theCourse.setCatalogEntryOid(planItem.getRefOid());
					theCourse.setTitle(planItem.getName());
					theCourse.setCourseType(planItem.getDescription());
				}
				else
				{
					// Display the unlink icon
					showUnlinkIcon = 1;
				}

				// Find the helpers
				UserInJob theSelectedSkill = null;
				// This stays empty for job items, so they are all added under an empty proficiency
				// level oid. Only additional skills take the target level from the profile.
				String theProficiencyLevelOid = "";
				LearningPlanJobHelper theJobHelper = null;
				LearningPlanSkillHelper theSkillHelper = null;
				
				// categoryOid can be null if the plan item is an "Additional Skill", or else it'll be the job oid
				String categoryOid = planItem.getCategoryOid();
				
				// attributeOid is skill oid
				String attributeOid = planItem.getAttributeOid();
				
				// Get the user skill profile data
				theSelectedSkill = (UserInJob) userInProfileBySkillOid.get(attributeOid);
				
				// Get the helpers
				if (null != categoryOid && !categoryOid.trim().equals(""))
				{
					// The plan item is NOT an "Additional Skill", so figure out what job to associate it with
					theJobHelper = (LearningPlanJobHelper) mJobHelpers.get(categoryOid);
					// Helpers are created on first use. There is one job helper per category oid
					// and one skill helper per skill within that job, so a skill listed under two
					// jobs gets two separate helpers.
					if (theJobHelper == null)
					{
						theJobHelper = new LearningPlanJobHelper();
						theJobHelper.setJobOid(categoryOid);
						mJobHelpers.put(categoryOid,theJobHelper);
					}					
					HashMap theSkills = theJobHelper.getLearningPlanSkillHelpers();
					theSkillHelper = (LearningPlanSkillHelper) theSkills.get(attributeOid);
					if (theSkillHelper == null)
					{
						theSkillHelper = new LearningPlanSkillHelper(attributeOid);
						theSkills.put(attributeOid,theSkillHelper);
					}					
				}
				else
				{
					// The plan item is an "Additional Skill", so add it to the additional skills
					theSkillHelper = (LearningPlanSkillHelper) mAdditionalSkillHelpers.get(attributeOid);
					
					if (theSkillHelper == null)
					{
						theSkillHelper = new LearningPlanSkillHelper(attributeOid);
						mAdditionalSkillHelpers.put(attributeOid,theSkillHelper);
					}
					
					if(theSelectedSkill != null)
					{
					// Can get the proficiency level since this is an "Additional Skill"
						theProficiencyLevelOid = theSelectedSkill.getTargetProfLevelOid();	
					}
				}
				
				// Set the course associated
				LearningPlanItemHelper  theItemHelper = new LearningPlanItemHelper(planItem,showUnlinkIcon,false);
				theItemHelper.setCourse(theCourse);

				// Set the user profile
				if(theSelectedSkill != null)
				{
					theSkillHelper.setUserInProfile(theSelectedSkill);
				}
				
				// Set the planItem
				theSkillHelper.addLearningPlanItemHelper(theProficiencyLevelOid,theItemHelper);
				
			}	
		}			
	}
	
	/**
	 * Populate the job helpers with their job name and proficiency level names to be displayed on the
	 * portlet
	 */
	private void populateJobHelpersWithJobNameAndProfLevels()
		throws LmsSecurityException, LmsServiceException
	{
		Iterator theIT = mJobHelpers.values().iterator();
		while (theIT.hasNext())
		{
			LearningPlanJobHelper theJobHelper = (LearningPlanJobHelper) theIT.next();
			getJobNameAndProfLevelNamesForJob(theJobHelper);			
		}		
	}

	private void populateAdditionalSkillHelpersWithSkillNameAndProfLevels()
		throws LmsSecurityException, LmsServiceException
	{
		// A skill with no helper is ignored, and a helper with no matching additional skill keeps
		// no name or levels.
		Skill[] additionalSkills = skillsDel.getAdditionalSkills(mUserOid);
		if (additionalSkills == null)
		{
			additionalSkills = new Skill[0];
		}
		for (int i=0;i<additionalSkills.length;i++)
		{
			//store skill in helper
			Skill additionalSkill = additionalSkills[i];
			LearningPlanSkillHelper theSkillHelper = (LearningPlanSkillHelper) mAdditionalSkillHelpers.get(additionalSkill.getOid());
			if (theSkillHelper != null)
			{
				theSkillHelper.setSkillName(additionalSkill.getName());
				theSkillHelper.addProficiencyLevels(skillsDel.getProficiencySet(additionalSkill.getProficiencySetOid()).getProficiencyLevels());
			}
		}
		
	}
	/**
	 * A skill of the job with no plan items has no helper and is skipped. Proficiency levels are
	 * added only when the skill names a non-empty proficiency set oid.
	 */
	private void getJobNameAndProfLevelNamesForJob(LearningPlanJobHelper theJobHelper)
		throws LmsSecurityException, LmsServiceException
	{
		String jobOid = theJobHelper.getJobOid();
		Job theJob = skillsDel.getJob(jobOid);
		theJobHelper.setJobName(theJob.getName());
		SkillInJob[] skillsInJob = new SkillInJob[0];
		
		skillsInJob = theJob.getSkillsInJob();
		if (skillsInJob.length > 0)
		{
			for (int i=0;i<skillsInJob.length;i++)
			{
				SkillInJob theSkillInJob = skillsInJob[i];
				String theSkillInJobOid = theSkillInJob.getOid();
				String theSkillInJobName = theSkillInJob.getName();
				LearningPlanSkillHelper theSkillsHelper = theJobHelper.getLearningPlanSkillHelper(theSkillInJobOid);
				if (theSkillsHelper != null)
				{
					theSkillsHelper.setSkillName(theSkillInJobName);
					theSkillsHelper.setRequiredProficiencyLevelOid(theSkillInJob.getProficiencyLevelOid());
					String proficiencySetOid = theSkillInJob.getProficiencySetOid();
					if ((proficiencySetOid != null) && !proficiencySetOid.equals(""))
					{
						ProficiencySet proficiencySet = skillsDel.getProficiencySet(proficiencySetOid);
						theSkillsHelper.addProficiencyLevels(proficiencySet.getProficiencyLevels());
					}
				}
			}
		}	
	}
	
	/**
	 * for each proficiency level helper, initialize the table and put in the session
	 */
	private void initializeTableModels()
	{		
		// One table model is needed per proficiency level helper across all skills. For example,
		// job skills with 1 and 2 levels plus one additional skill with 1 level give 4 models,
		// keys 0 to 3.
		int numProfLevels = 0;
		Iterator theJobHelpersIt = mJobHelpers.values().iterator();
		while (theJobHelpersIt.hasNext())
		{
			LearningPlanJobHelper theJobHelper = (LearningPlanJobHelper) theJobHelpersIt.next();
			HashMap theSkillHelpers = theJobHelper.getLearningPlanSkillHelpers();
			Iterator theIt = theSkillHelpers.values().iterator();
			while (theIt.hasNext())
			{
				LearningPlanSkillHelper theSkillHelper = (LearningPlanSkillHelper) theIt.next();
				HashMap theProfPlanHelpers = theSkillHelper.getLearningPlanProfLevelHelpers();
				numProfLevels = numProfLevels + theProfPlanHelpers.size();
			}
		}
		Iterator theAddSkillIt = mAdditionalSkillHelpers.values().iterator();
		while (theAddSkillIt.hasNext())
		{
			LearningPlanSkillHelper theSkillHelper = (LearningPlanSkillHelper) theAddSkillIt.next();
			HashMap theProfPlanHelpers = theSkillHelper.getLearningPlanProfLevelHelpers();
			numProfLevels = numProfLevels + theProfPlanHelpers.size();
		}

		for (int i=0;i<numProfLevels;i++)
		{
			DefaultExtendedTableModel tm = (DefaultExtendedTableModel)
				mSession.getAttribute(mTableModelPrefix + "myLearingPlanTable" + i);
			// An existing model is reused so its state survives a reload. Models with higher
			// indexes from an earlier, larger plan stay in the session.
			if (null == tm)
			{
				tm = new DefaultExtendedTableModel(0, mNumCols);
			}
			mSession.setAttribute(mTableModelPrefix + "myLearingPlanTable" + i,tm);
		}
	}

	private void printHashMaps()
	{
		Iterator theJobIT = mJobHelpers.values().iterator();
		while (theJobIT.hasNext())
		{
			LearningPlanJobHelper theJobHelper = (LearningPlanJobHelper) theJobIT.next();
		}
		Iterator theSkillIT = mAdditionalSkillHelpers.values().iterator();
		while (theSkillIT.hasNext())
		{
			LearningPlanSkillHelper theSkillHelper = (LearningPlanSkillHelper) theSkillIT.next();
		}
	}
	
	private static LogMgr _logger = Log.get(MyPlanController.class);
}
