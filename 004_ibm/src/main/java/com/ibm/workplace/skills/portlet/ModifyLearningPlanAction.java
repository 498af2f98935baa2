package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningPlanServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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
 * <p>Controller to manage the Manage Learning Plans portlet.
 *
 */
public class ModifyLearningPlanAction extends Action implements SkillsConst {
	/**
	 * These three fields are reassigned on every call to execute and read by the private helpers.
	 * execute is synchronized so one request's session and delegates are not swapped out while
	 * another request is still using them on the same instance.
	 */
	private LearningPlanServiceDelegate lpm;
	private SkillsServiceDelegate skDe;
	private HttpSession mSession;
	// Debugging and logging
	static final private Logger _logger = Logger.getLogger(ModifyLearningPlanAction.class.getName());
	private boolean isDebugEnabled = false;
	private boolean isErrorEnabled = false;

	public ModifyLearningPlanAction() {
		super();
		// Log levels are sampled once per instance. A later change to the logger level is not seen
		// by these flags.
		isDebugEnabled = _logger.isLoggable(Level.FINE);
		isErrorEnabled = _logger.isLoggable(Level.SEVERE);
	}

	/**
	 * <p>Method to manage the details of editing a Learning Plan. 
	 * The following commands/events can be processed:</p>
	 * <ul>
	 * <li><em>lpInit</em> - load data, setup models/form details etc once at portlet launch</li>
	 * <li><em>lpSelectJob</em> - handle click on job in the list</li>
	 * <li><em>lpSelectSkill</em> - handle click on a skill in the list of job skills
	 * <li><em>lpSelectAdditionalSkill</em> - handle click on a skill in the list of additional skills</li>
	 * <li><em>lpSelectAdditionalSkillProfLevel</em> - handle click on a proficiency level in the list for an additional skill</li>
	 * <li><em>lpAddCourseToJobSkill</em> - add a Course to a job skill</li>
	 * <li><em>lpAddCourseToAdditionalSkill</em> - add a Course to an additional skill</li>
	 * <li><em>lpAddCourseToJobSkillReturn</em> - handle response from modal dialog with list of selected Courses</li>
	 * <li><em>lpAddCourseToAdditionalSkillReturn</em> - handle response from modal dialog with list of selected Courses</li>
	 * <li><em>lpAddActivityToJobSkill</em> - add a LP Item (Activity) to a job skill</li>
	 * <li><em>lpAddActivityToAdditionalSkill</em> - add a LP Item (Activity) to an additional skill</li>
	 * <li><em>lpModifyJobSkillActivity</em> - modify an existing LP Item (Activity) with a job skill</li>
	 * <li><em>lpModifyAdditionalSkillActivity</em> - modify an existing LP Item (Activity) for an additional skill</li>
	 * <li><em>lpActivitySave</em> - save details from the modal dialog for activities</li>
	 * <li><em>lpActivityCancel</em> - cancel changes initiated from the modal dialog for activities</li>
	 * <li><em>lpRemoveJobSkillItemFromPlan</em> - remove a virtual LP Item for a job skill from the Learning Plan</li>
	 * <li><em>lpRemoveAdditionalSkillItemFromPlan</em> - remove a virtual LP Item for an additional skill from the Learning Plan</li>
	 * <li><em>lpSave</em> - apply all changes to learning plan</li>
	 * <li><em>lpCancel</em> - discard all changes and return to browse/list of learning plans page</li>
	 * </ul>
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {			
		mSession = request.getSession();
		lpm = (LearningPlanServiceDelegate) LearningPlanServiceDelegateFactory.INSTANCE.create();
		skDe = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();

		ActionForward actionForward = mapping.findForward("modifyLearningPlan");
		User currentUser = (User) mSession.getAttribute("lpCurrentUser");		
		ModifyLearningPlanForm myForm = (ModifyLearningPlanForm) form;
		// Every branch, and saveChangesToMemory, calls equals on the event, so lpEvent must be
		// present.
		String event = request.getParameter("lpEvent");
		logEvent(event, currentUser);
		try {
			String currentJob = (String)mSession.getAttribute("lpCurrentJob");
			String currentSkill = (String)mSession.getAttribute("lpCurrentSkill");
			String currentAdditionalSkill = (String)mSession.getAttribute("lpCurrentAdditionalSkill");
			String currentAdditionalSkillTargetProfLevel = (String)mSession.getAttribute("lpCurrentAdditionalSkillTargetProfLevel");
			// This runs before the event branch, using the selections read from the session above.
			// Table and dropdown edits posted with this request are stored in the helpers that
			// were on screen, before the branch changes the selection.
			saveChangesToMemory(request, event, currentJob, currentSkill, currentAdditionalSkill, currentAdditionalSkillTargetProfLevel);
			HashMap jobHelpers = (HashMap)mSession.getAttribute("lpJobHelpers"); // contains LearningPlanJobHelper key: oid of a job
			HashMap skillHelpers = (HashMap)mSession.getAttribute("lpSkillHelpers"); //contains LearningPlanSkillHelper key: oid of a skill
			HashMap userBeans = (HashMap)mSession.getAttribute("user_beans_on_session");
			HashMap userJobs = (HashMap)mSession.getAttribute("user_jobs_on_session");
			//reset form to memory:
			DefaultExtendedListModel dropdownJobs = getDropdown("lpJobsDropdown"); 
			DefaultExtendedListModel dropdownSkills = getDropdown("lpSkillsDropdown");
			DefaultExtendedListModel dropdownAdditionalSkills = getDropdown("lpAdditionalSkillsDropdown");
			DefaultExtendedListModel dropdownAdditionalSkillTargetProfLevels = getDropdown("additionalSkillTargetProfLevelSelection"); 
			if (event.equals("lpInit")) {
				// This is called when the Skills Investment Planning portlet initializes (after a learning plan is selected).
				// A plan left without lpSave or lpCancel must not lend its selections to this one.
				cleanUpSession();
				String userOid = request.getParameter("lpUser");
				// The user oid must be a key of user_beans_on_session.
				currentUser = (User)userBeans.get(userOid);
				
				currentUser.getLdapId();
				if (isDebugEnabled){ _logger.log(Level.FINE,"info_retrieving_plan",new Object[] { currentUser.getLdapId() });}
				mSession.setAttribute("lpCurrentUser", currentUser);				
				Job[] jobs = (Job[])userJobs.get(userOid);
				mSession.setAttribute("lpCurrentUserJobs", jobs);
								
				// Make a dummy skill helper for an empty skill oid.
				mSession.setAttribute("lpCurrentJobSkillSkillHelper", new LearningPlanSkillHelper(""));
				
				initializeTablemodels();
				// Create data structures to hold the contents of the Learing Plan while we deal with it.
				HashMap jobHelpersForMemory = new HashMap();
				// Job skills and additional skills must be set up before the plan items are
				// loaded. Item routing looks up these two maps, and an item whose job is not in
				// the job map falls to the additional skills.
				HashMap skillHelpersForMemory = new HashMap();

				// Setup required proficiency levels for the skills associated with the user's jobs.
				initializeProficiencyLevelsForUserJobSkills(jobs, jobHelpersForMemory);
				// Load the additional skills for the user.
				// Note: this also sets up their proficiency levels.
				initializeAdditionalSkillsDropdownForUser(userOid, skillHelpersForMemory, dropdownAdditionalSkills);
				// Select the empty first entry of the additional skills dropdown.
				dropdownAdditionalSkills.setSelectionInterval(0, 0, null);
				// Save the items associated with the current user's learning plan into memory.
				// This initialisation cannot be neatly separated from creating the required prof levels for skills.
				
				initializeLearningPlanAndLearningPlanItemsForUser(userOid, jobHelpersForMemory, skillHelpersForMemory);
				// Set up the dropdown for the user's jobs; no job is chosen yet, so no skills are listed.
				dropdownJobs.clear();
				dropdownSkills.clear();
				// Index 0 is an empty option, so selecting 0 means no job is chosen.
				dropdownJobs.addElement(new Option("", ""));
				if (null != jobs) {
					for (int i=0; i<jobs.length; ++i ) {
						Job job = jobs[i];
						dropdownJobs.addElement(new Option(job.getOid(), job.getName()));
					}
				}
				dropdownJobs.setSelectionInterval(0, 0, null);
			} else {
				if (event.equals("lpSelectJob")) { // 'lpSelectJob' is called when a new job is chosen, to refresh skills for the chosen job.
					// Get the OID for the selected job.
					String selectedJobOid = myForm.getJobSelection();
					// USe selectedJobOid with the list of jobs to populate the list of Skills.
					Skill [] skills = null;
					HashMap allSkillsForJobs = (HashMap) mSession.getAttribute("lpSkillsByJob");
					if (allSkillsForJobs == null) {
						allSkillsForJobs = new HashMap();
					}
					dropdownSkills.clear();		
					skills = new Skill[0];
					// A cached entry that is missing or empty is fetched from the skills service
					// on each request. The result is not stored in lpSkillsByJob here.
					skills = (Skill []) allSkillsForJobs.get(selectedJobOid);
					if (null == skills || skills.length == 0) {
						// Get the skills that map to a given job and learn what the OIDs and names are.
						skills = skDe.getSkillsForUserByJob(selectedJobOid);						
					}		
					dropdownSkills.addElement(new Option("", ""));
					for (int i=0; i<skills.length; ++i ) {
						Skill skill = skills[i];
						dropdownSkills.addElement(new Option(skill.getOid(), skill.getName()));
					}
					dropdownSkills.setSelectionInterval (0, 0, null);
					// Remember current selections for job and skill.
					mSession.setAttribute("lpCurrentSkill", "");
					mSession.setAttribute("lpCurrentJob", selectedJobOid);
				} else if (event.equals("lpSelectSkill")) {
					// 'lpSelectSkill' is called when a new skill in the list is chosen, to refresh Learning Items for the chosen job/skills
					// combination.  It is assumed that currentUser, currentJob and currentSkill are already valid entries.
					String selectedSkillOid = myForm.getSkillSelection();
					// Get the LearningPlanJobHelper of interest.
					LearningPlanJobHelper jobHelper = (LearningPlanJobHelper)jobHelpers.get(currentJob); //jobid used as key for job helpers map
					// Get the LearningPlanSkillHelper of from the helper for the current job.
					LearningPlanSkillHelper skillHelper = jobHelper.getLearningPlanSkillHelper(selectedSkillOid);
					// If the LearningPlanSkillHelper is not already in memory, then we make a new one.
					if (skillHelper == null) {
						skillHelper = new LearningPlanSkillHelper(selectedSkillOid);
						jobHelper.addLearningPlanSkillHelper(selectedSkillOid, skillHelper);
					}
					// Make sure that the user's Learning Items for the chosen job/skill combination are in memory (for this particular skill's required Prof level).
					getVirtualItemsAssociatedWithSkillAndProfLevel(skillHelper, skillHelper.getRequiredProficiencyLevelOid(), currentJob);

					// The next request's saveChangesToMemory writes posted edits into this helper.
					mSession.setAttribute("lpCurrentJobSkillSkillHelper", skillHelper);
					
					DefaultExtendedTableModel tableModel = (DefaultExtendedTableModel)mSession.getAttribute("lpJobSkillItemsTableModel");
					// The row count comes from the required level, the same level whose items
					// saveChangesToMemory updates.
					tableModel.setRowCount(skillHelper.getSize(skillHelper.getRequiredProficiencyLevelOid()));
					// These dropdown names match the request parameters read in
					// saveChangesToMemory.
					skillHelper.prepareProfLevelDropdown(mSession, "lpCurrentProfLevelDropdown1", skillHelper.getCurrentProficiencyLevelOid());	
					skillHelper.prepareProfLevelDropdown(mSession, "lpTargetProfLevelDropdown1", skillHelper.getTargetProficiencyLevelOid());
					mSession.setAttribute("lpCurrentSkill", selectedSkillOid);										
				} else if (event.equals("lpSelectAdditionalSkill")){
					// The OID for the chosen Skill:
					String selectedSkillOid = myForm.getAdditionalSkillSelection();
					LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)skillHelpers.get(selectedSkillOid);
					if (skillHelper == null) {
						// Create a new LearningPlanSkillHelper and assign it to the skillHelpers map if it doesn't yet exist.
						skillHelper = new LearningPlanSkillHelper(selectedSkillOid);
						skillHelpers.put(selectedSkillOid, skillHelper);
					}

					String targetProfLevel = skillHelper.getTargetProficiencyLevelOid();					
					// With no target level, no items are loaded. The session level is set to "",
					// which also makes saveChangesToMemory skip the additional-skill table.
					if ( targetProfLevel == null || targetProfLevel.equals("")) {
						// No target proficiency level is defined for the selected skill, so reset the selection.
						targetProfLevel = "";
						myForm.setAdditionalSkillTargetProfLevelSelection(targetProfLevel);
						skillHelper.prepareProfLevelDropdown(mSession, "additionalSkillTargetProfLevelSelection", targetProfLevel);
						dropdownAdditionalSkillTargetProfLevels.setSelectionInterval(0, 0, null);
						mSession.setAttribute("lpCurrentAdditionalSkillTargetProfLevel", targetProfLevel);
					} else {
						// A null job leaves the items without a category oid. The loader and
						// lpActivitySave use that to treat items as additional-skill items.
						getVirtualItemsAssociatedWithSkillAndProfLevel(skillHelper, targetProfLevel, null);
						DefaultExtendedTableModel tableModel = (DefaultExtendedTableModel)mSession.getAttribute("lpAdditionalSkillItemsTableModel");
						tableModel.setRowCount(skillHelper.getSize(targetProfLevel));
						
						// Yes intentionally use a different current/target proficiency level drop down list(s) for 'additional skills'.		
						skillHelper.prepareProfLevelDropdown(mSession, "lpCurrentProfLevelDropdown2", skillHelper.getCurrentProficiencyLevelOid());
	
						mSession.setAttribute("lpCurrentAdditionalSkillTargetProfLevel", targetProfLevel);

						skillHelper.prepareProfLevelDropdown(mSession, "additionalSkillTargetProfLevelSelection", targetProfLevel);						
					}				
					mSession.setAttribute("lpCurrentAdditionalSkillSkillHelper", skillHelper);	
					mSession.setAttribute("lpCurrentAdditionalSkill", selectedSkillOid);

				} else if (event.equals("lpSelectAdditionalSkillProfLevel")) {
					String selectedTargetProfLevel = myForm.getAdditionalSkillTargetProfLevelSelection();
					// Get the LearningPlanSkillHelper for the current additional skill.
					LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)skillHelpers.get(currentAdditionalSkill);
					// Get the learning items for the skill/proficiency level combination and refresh the items in memory.
					getVirtualItemsAssociatedWithSkillAndProfLevel(skillHelper, selectedTargetProfLevel, null);
					mSession.setAttribute("lpCurrentAdditionalSkillSkillHelper", skillHelper);

					DefaultExtendedTableModel tableModel = (DefaultExtendedTableModel)mSession.getAttribute("lpAdditionalSkillItemsTableModel");
					tableModel.setRowCount(skillHelper.getSize(selectedTargetProfLevel));
					
					// Yes intentionally use a different current/target proficiency level drop down list(s) for 'additional skills'.										
					skillHelper.prepareProfLevelDropdown(mSession, "lpCurrentProfLevelDropdown2", skillHelper.getCurrentProficiencyLevelOid());
					

					// saveChangesToMemory uses this stored level on the next request to find the
					// item map for the table rows.
					mSession.setAttribute("lpCurrentAdditionalSkillTargetProfLevel", selectedTargetProfLevel);
				} else if (event.equals("lpAddCourseToJobSkill" ) ||
						   event.equals("lpAddCourseToAdditionalSkill")) {
					if (event.equals("lpAddCourseToJobSkill")) {
						// The matching Return event comes back with the chosen courses in a
						// request attribute.
						actionForward = mapping.findForward("searchAddCoursesToJobSkill");
					} else {
						actionForward = mapping.findForward("searchAddCoursesToAdditionalSkill");
					}
				} else if (event.equals("lpAddCourseToJobSkillReturn") || 
						event.equals("lpAddCourseToAdditionalSkillReturn")) {
					// Get the OIDs for currently selected Job, User and Skill.
					currentJob = (String)mSession.getAttribute("lpCurrentJob");
					currentSkill = (String)mSession.getAttribute("lpCurrentSkill");
					currentAdditionalSkill = (String)mSession.getAttribute("lpCurrentAdditionalSkill");
					currentAdditionalSkillTargetProfLevel = (String)mSession.getAttribute("lpCurrentAdditionalSkillTargetProfLevel");
					
					// Get the currently selected courses and add them to the skill in the plan.
					HashSet returnedCourseSet =(HashSet) request.getAttribute("searchCoursesSelect");
					Course returnedCourse = null;
					if (returnedCourseSet != null) {
						// HashSet order is unspecified, so the courses are added in no fixed
						// order.
						for (Iterator i=returnedCourseSet.iterator(); i.hasNext();) {
							returnedCourse = (Course)i.next();
							LearningPlanItem newLpItem = new LearningPlanItem();
							newLpItem.setName(returnedCourse.getTitle());
							newLpItem.setRefOid(returnedCourse.getCatalogEntryOid());
							newLpItem.setDescription(returnedCourse.getCourseType());
							newLpItem.setStatus(LearningPlanItemStatus.STATUS_IN_PLAN);
							
							// Type 0: course
							LearningPlanItemHelper lpItemHelper = new LearningPlanItemHelper(newLpItem, LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_COURSE, false);
							// Make sure that this course is associated with the learning plan item as well.
							lpItemHelper.setCourse(returnedCourse);

							// Need to set this to be modified so that the status and the catalogentryoid are saved for the course
							lpItemHelper.setIsModified(true);
							// Only job-skill items carry the job as category oid. Additional-skill
							// items leave it unset, and reload and lpActivitySave route on that.
							if (event.equals("lpAddCourseToJobSkillReturn")) {
								newLpItem.setAttributeOid(currentSkill);
								newLpItem.setCategoryOid(currentJob);
								// Try to add the course to the appropriate job/skill.
								LearningPlanJobHelper jobHelper = (LearningPlanJobHelper)jobHelpers.get(currentJob);
								// Add the course to the job/skill combo in the Learning Plan stored in memory:
								jobHelper.addLearningPlanItemHelperToSkill(currentSkill, null, lpItemHelper, null);
							} else {
								newLpItem.setAttributeOid(currentAdditionalSkill);
								// Try to add the course to the appropriate additional skill's target prof level.
								LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)skillHelpers.get(currentAdditionalSkill);
								// Adding a course to an additional skill also records the level
								// being viewed as the user's target level.
								skillHelper.setTargetProficiencyLevelOid(currentAdditionalSkillTargetProfLevel, ((User)mSession.getAttribute("lpCurrentUser")).getOid());
							
								skillHelper.addLearningPlanItemHelper(currentAdditionalSkillTargetProfLevel, lpItemHelper);
							}
						}
					}
				} else if (event.equals("lpAddActivityToJobSkill") ||
						   event.equals("lpAddActivityToAdditionalSkill")) {
					// The new activity is not attached to any helper until lpActivitySave. Until
					// then it exists only as lpCurrentActivity.
					LearningPlanItem newLPItem = new LearningPlanItem();
					newLPItem.setName("");
					newLPItem.setDescription("");
					newLPItem.setStatus(LearningPlanItemStatus.STATUS_IN_PLAN);
					if (event.equals("lpAddActivityToJobSkill")) {
						newLPItem.setAttributeOid(currentSkill);
						newLPItem.setCategoryOid(currentJob);
					} else {
						newLPItem.setAttributeOid(currentAdditionalSkill);
					}
					// Type 1: activity
					LearningPlanItemHelper itemHelper = new LearningPlanItemHelper(newLPItem, LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_ACTIVITY, false);
					mSession.setAttribute("lpCurrentActivity", itemHelper);
					actionForward = mapping.findForward("learningPlanActivity");	
				} else if (event.equals("lpModifyJobSkillActivity") ||
						   event.equals("lpModifyAdditionalSkillActivity")) {
					// lpRefOid must be a key of the item map for the current skill's level.
					String lpItemRef = request.getParameter("lpRefOid");							
					LearningPlanSkillHelper skillHelper = null;
					String profLevelOid = null;
					if (event.equals("lpModifyJobSkillActivity")) {
						// Get the LearningPlanJobHelper for the current job being examind.
						LearningPlanJobHelper jobHelper = (LearningPlanJobHelper)jobHelpers.get(currentJob);
						// Get the LearningPlanSkillHelper to use for the selected item.
						skillHelper = jobHelper.getLearningPlanSkillHelper(currentSkill);
						// Job skills list items under the required level and additional skills
						// under the viewed target level, the same keys used to fill the tables.
						profLevelOid = skillHelper.getRequiredProficiencyLevelOid();						
					} else {
						skillHelper = (LearningPlanSkillHelper)skillHelpers.get(currentAdditionalSkill);
						profLevelOid = currentAdditionalSkillTargetProfLevel;
					}
					LearningPlanProfLevelHelper profLevelHelper = (LearningPlanProfLevelHelper)skillHelper.getLearningPlanProfLevelHelpers().get(profLevelOid);
					LearningPlanItemHelper itemHelper = (LearningPlanItemHelper)profLevelHelper.getLearningPlanItemHelpers().get(lpItemRef);
					
					mSession.setAttribute("lpCurrentActivity", itemHelper);
					actionForward = mapping.findForward("learningPlanActivity");
				} else if (event.equals("lpActivitySave")) {
					// Get the currently selected Job and Skill:
					currentJob = (String)mSession.getAttribute("lpCurrentJob");
					currentSkill = (String)mSession.getAttribute("lpCurrentSkill");
					currentAdditionalSkill = (String)mSession.getAttribute("lpCurrentAdditionalSkill");
					currentAdditionalSkillTargetProfLevel = (String)mSession.getAttribute("lpCurrentAdditionalSkillTargetProfLevel");
					
					LearningPlanItemHelper activity = (LearningPlanItemHelper)mSession.getAttribute("lpCurrentActivity");
					// A missing activity, for example after it was already saved, makes this event
					// do nothing.
					if ( activity != null ) {
						
						// A data change has occurred
						activity.setIsModified(true);
						String catOid = activity.getLearningPlanItem().getCategoryOid();
						// If category oid is not empty set  add activity to associated job skill
						if (catOid != null && !catOid.equals("")) { 
							LearningPlanJobHelper jobHelper = (LearningPlanJobHelper)jobHelpers.get(currentJob);
							jobHelper.addLearningPlanItemHelperToSkill(currentSkill, null, activity, null);
						} else {
							// Otherwise add to additional skills.
							LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)skillHelpers.get(currentAdditionalSkill);
							
							skillHelper.setTargetProficiencyLevelOid(currentAdditionalSkillTargetProfLevel, currentUser.getOid());
							skillHelper.addLearningPlanItemHelper(currentAdditionalSkillTargetProfLevel, activity);
						}	
						// Removing the activity makes a repeated save a no-op.
						mSession.removeAttribute("lpCurrentActivity");
					}
				} else if (event.equals("lpActivityCancel")) {
					mSession.removeAttribute("lpCurrentActivity");					
				} else if (event.equals("lpRemoveAdditionalSkillItemFromPlan")  ||
						   event.equals("lpRemoveJobSkillItemFromPlan") ) {
					String lpItemRef = request.getParameter("lpRefOid");
					LearningPlanSkillHelper skillHelper = null;
					String profLevelOid = null; 
					if (event.equals("lpRemoveJobSkillItemFromPlan")) {
 
						// Get the LearningPlanJobHelper for the current job being examind.
						LearningPlanJobHelper jobHelper = (LearningPlanJobHelper)jobHelpers.get(currentJob);
						skillHelper = jobHelper.getLearningPlanSkillHelper(currentSkill);
						profLevelOid = skillHelper.getRequiredProficiencyLevelOid();				
					} else {
						skillHelper = (LearningPlanSkillHelper)skillHelpers.get(currentAdditionalSkill);
						profLevelOid = currentAdditionalSkillTargetProfLevel;						
					}
					LearningPlanProfLevelHelper profLevelHelper = (LearningPlanProfLevelHelper)skillHelper.getLearningPlanProfLevelHelpers().get(profLevelOid);
					LearningPlanItemHelper deldItemHelper = (LearningPlanItemHelper)profLevelHelper.getLearningPlanItemHelpers().get(lpItemRef);
					// Removal only flags the item. It stays in memory and is written with the
					// remove status on lpSave.
					deldItemHelper.setIsModified(true);
					deldItemHelper.getLearningPlanItem().setStatus(LearningPlanItemStatus.STATUS_REMOVE_FROM_PLAN);
				} else if (event.equals("lpCourseDetails")) {
					actionForward = mapping.findForward("courseDetails");
				} else if (event.equals("lpSave")) {
					if (isDebugEnabled){ _logger.log(Level.FINE,"info_updating_plan",new Object[] { currentUser.getLdapId() });}
					// The save must run before cleanUpSession, because it reads lpJobHelpers,
					// lpSkillHelpers and lpPlanOid from the session.
					saveChangesToDatabase();
					cleanUpSession();					
					actionForward = mapping.findForward("skillsPersonnel");
				} else if (event.equals("lpCancel")) {
					// Dropping the in-memory helpers discards all edits; nothing is written.
					cleanUpSession();
					actionForward = mapping.findForward("skillsPersonnel");
				}
			}
			mSession.setAttribute("lpJobsDropdown", dropdownJobs);
			mSession.setAttribute("lpSkillsDropdown", dropdownSkills);
		} catch (LmsSecurityException lse) {
			PortletUtil.displayError(request, lse.getMessage());
			logError(event, currentUser);
			actionForward = mapping.findForward("modifyLearningPlan");
		} catch (LmsServiceException lse) {
			PortletUtil.displayError(request, lse.getMessage());
			logError(event, currentUser);
			actionForward = mapping.findForward("modifyLearningPlan");
		} catch (Throwable t) {
			logError(event, currentUser);
			request.setAttribute("messageBoxBundle", "nls.MyLearning");
			PortletUtil.displayException(request, "error.generic", t);
			actionForward = mapping.findForward("modifyLearningPlan");
		} 
		return actionForward;
	}
	
	/**
	 * <p>Write logging message for the event being processed.</p><p>Note: if the full processing of the event could be in 
	 * another method, then logging could be conditional on whether processing succeeded or failed.
	 * @param event the name of the command/event to log
	 * @param currentUser the user to log
	 */
	private void logEvent(String event, User currentUser) {
		// event is dereferenced only when FINE logging is on. A plan already saved or cancelled
		// has no current user, so none is named then.
		if (isDebugEnabled) {
			if (event.equals("lpSelectJob")) {
				_logger.log(Level.FINE,"info_retrieving_skills");				
			} else if (event.equals("lpAddCourseToJobSkillReturn") ||
					event.equals("lpAddCourseToAdditionalSkillReturn") ||
					event.equals("lpActivitySave")) {
				_logger.log(Level.FINE, "info_updating_planitem", new Object[] { currentUser == null ? null : currentUser.getLdapId() });
			} else if (event.equals("lpSave")) {
				_logger.log(Level.FINE, "info_updating_plan", new Object[] { currentUser == null ? null : currentUser.getLdapId() });
			}			
		}
	}

	/**
	 * <p>Write logging message for the error processing event.</p><p>Note: if the exception could be thrown in 
	 * another method, then logging could be conditional on the specific exception/actual problem.
	 * @param event the name of the command/event during which the error occurred
	 * @param currentUser the user to log
	 */
	private void logError(String event, User currentUser) {
		if (isErrorEnabled) {
			if (event.equals("lpSelectJob")) {
				_logger.log(Level.SEVERE,"err_retrieving_skills");				
			} else if (event.equals("lpAddCourseToJobSkillReturn") ||
					event.equals("lpAddCourseToAdditionalSkillReturn") ||
					event.equals("lpActivitySave")) {
				_logger.log(Level.SEVERE, "err_updating_planitem", new Object[] { currentUser == null ? null : currentUser.getLdapId() });
			} else if (event.equals("lpSave")) {
				_logger.log(Level.SEVERE, "err_updating_plan", new Object[] { currentUser == null ? null : currentUser.getLdapId() });
			}			
		}
	}

	/**
	 * <p>Retrieves the user's existing learning plan items from the database and folds them into memory representations
	 * for jobs (and their associated learning plan items), and additional skills (and their learning items).</p>
	 * @param userOid the oid for the user.
	 * @param jobHelpersForMemory contains LearningPlanJobHelpers for the objects representing the Jobs.
	 * @param skillHelpersForMemory contains LearningPlanSkillHelpers for the objects representing the Additional Skills.
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
 	 * @see com.ibm.workplace.skills.portlet.LearningPlanJobHelper
	 * @see com.ibm.workplace.skills.portlet.LearningPlanSkillHelper
	 */
	private void initializeLearningPlanAndLearningPlanItemsForUser(String userOid, HashMap jobHelpersForMemory, HashMap skillHelpersForMemory) throws LmsSecurityException, LmsServiceException {
		LearningPlan lp = lpm.findLearningPlanByUserOid(userOid);
		// saveItemsInLearningPlanSkillHelperIterator stamps every item it sends with this plan
		// oid.
		mSession.setAttribute("lpPlanOid", lp.getOid());
		        
		LearningPlanItem[] temp = null;
		temp = lp.getLearningPlanItems();
		
		UserInJob[] temp2 = lp.getUserInJobs();
		// Create user-in-job data from the user-in-job information:
		HashMap allUserInJobData = new HashMap();
		if (null != temp2) {
			for (int i=0; i<temp2.length; ++i) {
				UserInJob uij = temp2[i];
				String key = uij.getJobOid();
				allUserInJobData.put(key, uij);								
				// Each user-in-job record's job oid is the key into every job's skill helper map
				// and into the additional-skill map. This loop must finish before the item loop
				// below, which reads getUserInProfile to choose each item's level.
				Iterator helpers = jobHelpersForMemory.values().iterator(); 
				for (;helpers.hasNext();) {
					LearningPlanSkillHelper helper = (LearningPlanSkillHelper)((LearningPlanJobHelper)helpers.next()).getLearningPlanSkillHelpers().get(key);
					if (helper != null) {
						helper.setUserInProfile(uij);
					}
				}
				// Update the user's target proficiency levels in the additional skills.
				LearningPlanSkillHelper helper = (LearningPlanSkillHelper)skillHelpersForMemory.get(key);
				if (helper != null) {
					helper.setUserInProfile(uij);
				}
			}
		}

		if (null != temp) {
			for (int i=0; i<temp.length; ++i) {
				LearningPlanItem item = temp[i];
                				
				// Make a LearningPlanItemHelper (type 0: course, type 1: activity).
				int iType = LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_COURSE;
				Course tempCourse = null;
				// A ref oid that is null or only whitespace marks an activity (type 1). Otherwise
				// a Course is rebuilt from only the stored ref oid, name and description. For
				// activities tempCourse stays null.
				if (item.getRefOid() == null || item.getRefOid().trim().equals("")) { // the string is empty so it's an activity
					iType = LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_ACTIVITY;
				} else {
					tempCourse = new Course();
					tempCourse.setCatalogEntryOid(item.getRefOid());					
					tempCourse.setTitle(item.getName());
					tempCourse.setCourseType(item.getDescription());
				}
				LearningPlanItemHelper helper = new LearningPlanItemHelper(item, iType, false);
				// Make sure that this course is associated with the learning plan item as well.
				helper.setCourse(tempCourse);
				
				String jobOid = item.getCategoryOid();
				String skillOid = item.getAttributeOid();
				// Retrieve the job helper for the current learning plan item, if it belongs to a known job.
				LearningPlanJobHelper jobHelper = null;
				// Items with a blank category, or a category that is not one of the user's current
				// jobs, are loaded as additional-skill items.
				if (jobOid != null && !jobOid.trim().equals("")) {
					jobHelper = (LearningPlanJobHelper)jobHelpersForMemory.get(jobOid);
				}
				if (jobHelper == null) {
					// Make or retrieve the skill helper for the item's skill.
					LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)skillHelpersForMemory.get(skillOid);
					if (skillHelper == null) {
						skillHelper = new LearningPlanSkillHelper(skillOid);
						skillHelpersForMemory.put(skillOid, skillHelper);
					}
					// Add the learning item to the additional skill, based on the target prof
					// level for the skill (as determined by userInProfileData)
					if (jobOid != null && !jobOid.trim().equals("")) {
						// Fix inconsistency in DB for additional skill learning plan items
						item.setCategoryOid(null);
						// Marking the item modified makes the cleared category reach the database
						// on the next lpSave even if the user changes nothing else.
						helper.setIsModified(true);
					}
					// Add the user's target proficiency for the skill to the skill helper.
					UserInJob userInJob = skillHelper.getUserInProfile();
					if (userInJob != null) {
						// Additional-skill items go under the user's target level; on save,
						// anything under a different level is removed from the plan.
						skillHelper.addLearningPlanItemHelper(userInJob.getTargetProfLevelOid(), helper);						
					} else {
						// Items with no user-in-job record are filed under the empty level oid, so
						// the additional-skill save always marks them for removal.
						skillHelper.addLearningPlanItemHelper("", helper);
					}
					
				} else {
					// Make, or retrieve the skill helper from the job helper:
					LearningPlanSkillHelper skillHelper = jobHelper.getLearningPlanSkillHelper(skillOid);
					if (skillHelper == null) {
						skillHelper = new LearningPlanSkillHelper(skillOid);
						jobHelper.addLearningPlanSkillHelper(skillOid, skillHelper);
					}
					
					// Get the current user's proficiency level for this job.
					UserInJob userInJob = skillHelper.getUserInProfile();
					// Complete the full map of LearningPlanJobHelpers/LearnngPlanSkillHelpers to memory.						
					if (userInJob != null) {
						// Both calls add the item to the skill; they differ only in whether the
						// user-in-job record is passed.
						jobHelper.addLearningPlanItemHelperToSkill(skillOid, null, helper, userInJob);
					} else {
						jobHelper.addLearningPlanItemHelperToSkill(skillOid, null, helper, null);
					}
				}
			}
		}
		// These hash maps contain the revised helpers.
		mSession.setAttribute("lpJobHelpers", jobHelpersForMemory);
		mSession.setAttribute("lpSkillHelpers", skillHelpersForMemory);
	}

	/**
	 * <p>Setup proficiency levels/descriptions for job/skill combinations</p>
	 * @param jobsArray the list of Jobs associated with the current user.
	 * @param jobHelpersForMemory contains LearningPlanJobHelpers for the objects representing the Jobs.
	 */
	private void initializeProficiencyLevelsForUserJobSkills(Job []jobsArray, HashMap jobHelpersForMemory) throws LmsSecurityException, LmsServiceException {
		// With no jobs, the map is left empty and every loaded item becomes an additional-skill
		// item.
		if (null == jobsArray) { // case where no jobs found for current user, return an empty map
			return;
		}
		
		for (int i=0; i<jobsArray.length; ++i) {
			Job job = jobsArray[i];
			String jobOid = job.getOid();
			// Make a job helper to store information about the job.
			LearningPlanJobHelper jobHelper = new LearningPlanJobHelper();
			jobHelper.setJobDesc(job.getDescription());
			
			if (!jobHelper.hasVirtualLearningPlanItems()) {
				Job jobWithSkills = skDe.getJob(jobOid);
				SkillInJob[] skillInJobArray = new SkillInJob[0];
				SkillInJob[] temp = jobWithSkills.getSkillsInJob();
				if (temp.length > 0) {
					skillInJobArray = temp;
					for (int j=0; j< skillInJobArray.length; ++j) {
						SkillInJob skillInJob = skillInJobArray[j];
						String skillOid = skillInJob.getOid();
						String skillName = skillInJob.getName();
						String skillDesc = skillInJob.getDescription();
						// If a skill appears twice in one job, its helper is reused and the later
						// entry's name, description and required level win.
						LearningPlanSkillHelper skillHelper = jobHelper.getLearningPlanSkillHelper(skillOid);
						if (skillHelper == null) {
							skillHelper = new LearningPlanSkillHelper(skillOid);
							jobHelper.addLearningPlanSkillHelper(skillOid, skillHelper);
						}
						skillHelper.setSkillName(skillName);
						skillHelper.setSkillDesc(skillDesc);
						String profLevelOid = skillInJob.getProficiencyLevelOid();
						skillHelper.setRequiredProficiencyLevelOid(profLevelOid);
						// Now get all the levels for the proficiency set.
						
						String profSetOid = skillInJob.getProficiencySetOid();
						// Skills without a proficiency set get no levels added.
						if (profSetOid != null && !profSetOid.equals("")) {
							skillHelper.addProficiencyLevels(skDe.getProficiencySet(profSetOid).getProficiencyLevels());								
						}	
					}
				}
				jobHelper.setHasVirtualLearningPlanItems(true);
			}
			// The map is keyed by job oid, so a repeated job oid replaces the earlier helper.
			jobHelpersForMemory.put(jobOid, jobHelper);
		}
	}

	/**
	 * <p>Make the initial list of "Additional Skills" for the user.</p>
	 * @param userOid the oid for the user
	 * @param helpersForMemory the skill helpers used to represent the additional skills in memory.
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	private void initializeAdditionalSkillsDropdownForUser(String userOid, HashMap helpersForMemory, DefaultExtendedListModel dropdown) throws LmsSecurityException, LmsServiceException {
		dropdown.clear();
		Skill [] skills = new Skill[0];
		skills = skDe.getAdditionalSkills(userOid);
		// Index 0 is an empty option, so selection 0 means no additional skill is chosen.
		dropdown.addElement(new Option("", ""));
		
		if (null != skills) {	
			for (int i=0; i<skills.length; ++i ) {
				Skill skill = skills[i];
				dropdown.addElement(new Option(skill.getOid(), skill.getName()));

				LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)helpersForMemory.get(skill.getOid());
				if (skillHelper == null) {
					skillHelper = new LearningPlanSkillHelper(skill.getOid());
					helpersForMemory.put(skill.getOid(), skillHelper);
				}
				skillHelper.setSkillName(skill.getName());
				skillHelper.setSkillDesc(skill.getDescription());
				// Setup this helper up with the proficiency levels that are possible
				skillHelper.addProficiencyLevels(skDe.getProficiencySet(skill.getProficiencySetOid()).getProficiencyLevels());

				helpersForMemory.put(skill.getOid(), skillHelper);
			}
		}
		mSession.setAttribute("lpAdditionalSkillsDropdown", dropdown);	
	}

	/**
	 * <p>Make initial table models, if they don't already exist.</p>
	 *
	 */
	private void initializeTablemodels(){
		// Existing models survive a new lpInit. Their row counts are reset when a skill is
		// selected.
		if (mSession.getAttribute("lpJobSkillItemsTableModel") == null) {
			mSession.setAttribute("lpJobSkillItemsTableModel", new DefaultExtendedTableModel(0, 5));
		}
		if (mSession.getAttribute("lpAdditionalSkillItemsTableModel") == null) {
			mSession.setAttribute("lpAdditionalSkillItemsTableModel", new DefaultExtendedTableModel(0, 5));
		}
	}

	/**
	 * <p>Retrieve the dropdown list model for the named field.
	 * If there is no list model associated with the field name, then make an empty one.</p>
	 * @param fieldName the dropdown name
	 * @return the dropdown model (perhaps empty)
	 */
	private DefaultExtendedListModel getDropdown(String fieldName){
		DefaultExtendedListModel dropdownList =  (DefaultExtendedListModel)mSession.getAttribute(fieldName);
		if (dropdownList == null) {
			dropdownList = new DefaultExtendedListModel();
			mSession.setAttribute(fieldName, dropdownList);
		}
		return dropdownList;		
	}

	/**
	 * <p>Refresh the items available for a skill and proficiency level combination
	 * by retrieving it from the database.</p>
	 * @param skillHelper the skill helper to be updated
	 * @param currentProficiencyLevelOid the proficiency level oid to update
	 * @param currentJob the job associated with the skill, null if there is no job (Additional Skill)
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	private void getVirtualItemsAssociatedWithSkillAndProfLevel(LearningPlanSkillHelper skillHelper, String currentProficiencyLevelOid, String currentJob) throws LmsSecurityException, LmsServiceException {
		Course[] skillLinkedItems = new Course[0];
		// Each course linked to the skill at this level becomes a virtual item with
		// STATUS_NOT_IN_PLAN. It reaches the database only once a posted status change marks it
		// modified, or when the additional-skill save removes it.
		skillLinkedItems = skDe.getAssociatedCourses(currentProficiencyLevelOid, skillHelper.getSkillOid());
		
		if (null != skillLinkedItems) {
			for (int i=0; i<skillLinkedItems.length; ++i) {
				Course course = skillLinkedItems[i];									

				LearningPlanItem newLPItem = new LearningPlanItem();
				// add the job oid if job oid is not null.
				if (currentJob != null) {
					newLPItem.setCategoryOid(currentJob);
				}
				newLPItem.setAttributeOid(skillHelper.getSkillOid());
				newLPItem.setName(course.getTitle());
				newLPItem.setRefOid(course.getCatalogEntryOid());
				// Concatenating with "" turns a null course type into the text "null".
				newLPItem.setDescription(course.getCourseType()+"");
				newLPItem.setStatus(LearningPlanItemStatus.STATUS_NOT_IN_PLAN);
				
				// Type 0: course
				LearningPlanItemHelper itemHelper = new LearningPlanItemHelper(newLPItem, LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_COURSE, true);
				// Set the desired course for the plan virtual Item
				itemHelper.setCourse(course);
				skillHelper.addLearningPlanItemHelper(currentProficiencyLevelOid, itemHelper);
			}
			
		}
	}
	/**
	 * <p>Save the user's current learning plan items to the database.</p>
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	private void saveChangesToDatabase() throws LmsSecurityException, LmsServiceException {
		// lpJobHelpers and lpSkillHelpers must already be in the session from lpInit.
		Collection jobHelpers = ((HashMap)mSession.getAttribute("lpJobHelpers")).values();

		// Submit all changes to job/skills to the database.
		Iterator iterator = jobHelpers.iterator();
		while (iterator.hasNext()) {
			LearningPlanJobHelper jobHelper = (LearningPlanJobHelper)iterator.next();
			Iterator skillHelpers = jobHelper.getLearningPlanSkillHelpers().values().iterator();
			// Job-skill items are never forced out by level; only modified ones are sent.
			saveItemsInLearningPlanSkillHelperIterator(skillHelpers, false);
		}
		Iterator additionalSkillIterator = ((HashMap)mSession.getAttribute("lpSkillHelpers")).values().iterator();
		// save the additional skill items in the database.
		saveItemsInLearningPlanSkillHelperIterator(additionalSkillIterator, true);
	}


	/**
	 * <p>
	 * Update the items listed in the skillHelperIterator in the database where:</p>
	 * <ul>
	 * <li>They are marked as modified</li>
	 * <li>They have a learning plan item proficiency levels that differ from the
	 * target proficiency for their associated user within job (user in job).</li>
	 * </ul>
	 * @param skillHelperIterator iterator containing the skillHelpers to update
	 * @param includeProfLevels if true, take into consideration the target
	 * proficiency level for the user. If false, assume that no learning plan
	 * items should be removed from the plan or added
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	private void saveItemsInLearningPlanSkillHelperIterator(Iterator skillHelperIterator, boolean includeProfLevels) throws LmsSecurityException, LmsServiceException {
		// Items and user-in-job records from all helpers are gathered and sent in one update call.
		ArrayList lpItems = new ArrayList();
		ArrayList lpUserInJob = new ArrayList();
		while (skillHelperIterator.hasNext()) {
			LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)skillHelperIterator.next();
			UserInJob userInJob = skillHelper.getUserInProfile();
			// A user-in-job record is sent only when its levels were changed.
			boolean userInProfileNeedsUpdate = skillHelper.userInProfileHasBeenModified();
			if (userInProfileNeedsUpdate) {
				lpUserInJob.add(userInJob);
			}
			Collection profHelpers =  skillHelper.getLearningPlanProfLevelHelpers().values();
			Iterator profIterator = profHelpers.iterator();
			while (profIterator.hasNext()) {
				LearningPlanProfLevelHelper profHelper = (LearningPlanProfLevelHelper)profIterator.next();
				Collection itemHelpers = profHelper.getLearningPlanItemHelpers().values();
				Iterator ithelper = itemHelpers.iterator();
				while (ithelper.hasNext()) {
					LearningPlanItemHelper item =(LearningPlanItemHelper)ithelper.next();
					boolean shouldRemoveFromPlan = false;
					if (includeProfLevels) {
						// With includeProfLevels set, every item filed under a null or empty
						// level, or under any level other than the user's target, is sent with
						// STATUS_REMOVE_FROM_PLAN even if unmodified, including virtual
						// not-in-plan course items. For example, with target L2, items under L1
						// and under "" are all removed and items under L2 are sent only if
						// modified. userInJob must be non-null whenever the level is non-empty.
						if (profHelper.getProfLevelOid() == null || 
								profHelper.getProfLevelOid().equals("") ||
								!profHelper.getProfLevelOid().equals(userInJob.getTargetProfLevelOid())) {
							shouldRemoveFromPlan = true;
						}
					}
					if (item.isModified() || shouldRemoveFromPlan) {
						LearningPlanItem plItem = item.getLearningPlanItem();
						plItem.setLearningPlanOid((String)mSession.getAttribute("lpPlanOid"));
						if (shouldRemoveFromPlan) {
							plItem.setStatus(LearningPlanItemStatus.STATUS_REMOVE_FROM_PLAN);
						}
						// Type 1: activity
						if (item.getType() == LearningPlanItemHelper.LEARNING_PLAN_ITEM_TYPE_ACTIVITY) {
							// Activities are always saved with an empty ref oid.
							plItem.setRefOid("");// make sure that activities with previous content don't have the course content.
						}
						lpItems.add(plItem);
					}	
				}
			}
		}
		LearningPlanItem [] lpisToAdd = (LearningPlanItem[])lpItems.toArray(new LearningPlanItem[0]);
		UserInJob[] usrInJobToAdd = (UserInJob[])lpUserInJob.toArray(new UserInJob[0]);
		// No service call is made when there is nothing to send.
		if (0 < lpisToAdd.length || 0 < usrInJobToAdd.length) {
			lpm.updateLearningPlanItems(lpisToAdd, usrInJobToAdd);
		}		
	}

	/**
	 * Method to maintain changes to skill/proficiency levels in memory so that they can be restored when
	 * user changes skills/proficiency levels/learning plan items. Does NOT change the database.
	 * @param request the request that holds the new values for proficiency
	 * @param event the event being processed
	 * @param currentJob the current OID for the job associated with the learning plan
	 * @param currentSkill the current OID for the skill associated with the learning plan
	 * @param currentAdditionalSkill the current OID for an additional skill associated with the learning plan
	 * @param currentAdditionalSkillTargetProfLevel the current target proficiency level for the additional skill
	 */
	private void saveChangesToMemory(HttpServletRequest request, String event, String currentJob, String currentSkill, String currentAdditionalSkill, String currentAdditionalSkillTargetProfLevel ) {
		// The table and dropdown fields are not read for these events. Per the execute comment,
		// they come from the activity dialog, the course search return or portlet start.
		if ( !event.equals("lpActivitySave") &&
				!event.equals("lpActivityCancel") &&
				!event.equals("lpAddActivityToAdditionalSkillReturn") &&
				!event.equals("lpAddActivityToJobSkillReturn") &&
				!event.equals("lpAddCourseToAdditionalSkillReturn") &&
				!event.equals("lpAddCourseToJobSkillReturn") &&
				!event.equals("lpInit")) {
			// The job-skill table is read only when both a job and a skill are selected.
			if ( currentJob != null && !currentJob.equals("")) {
				if (currentSkill != null && !currentSkill.equals("")) {
					LearningPlanSkillHelper helper = (LearningPlanSkillHelper)mSession.getAttribute("lpCurrentJobSkillSkillHelper");
					if (helper != null) {
						//save any changes to proficiency levels in memory
						String newCurrentProfLevelOid = request.getParameter("lpCurrentProfLevelDropdown1");
						String newTargetProfLevelOid = request.getParameter("lpTargetProfLevelDropdown1");
						// The posted dropdown values overwrite the current and target levels on
						// every qualifying request. A missing parameter passes null.
						helper.setCurrentProficiencyLevelOid(newCurrentProfLevelOid, ((User)mSession.getAttribute("lpCurrentUser")).getOid());
						helper.setTargetProficiencyLevelOid(newTargetProfLevelOid, ((User)mSession.getAttribute("lpCurrentUser")).getOid());
					
						// save any changes to items for current skill in memory.
						LearningPlanProfLevelHelper profLevelHelper = (LearningPlanProfLevelHelper)helper.getLearningPlanProfLevelHelpers().get(helper.getRequiredProficiencyLevelOid());
						if (profLevelHelper != null) {
							HashMap itemsInMemory = profLevelHelper.getLearningPlanItemHelpers();
							int i=0;
							// Table rows are read by index from 0 upward and reading stops at the
							// first missing skillInJobRefOid. Rows must be numbered without gaps:
							// with fields 0, 1 and 3 posted, row 3 is ignored. Each row with a ref
							// oid must also post its comment and status fields, since both are
							// compared with equals.
							String refOid = request.getParameter("skillInJobRefOid"+i);
							while (refOid != null) {
								String activityName = request.getParameter("skillInJobComment"+i);
								String status = request.getParameter("skillInJobStatus"+i);
								LearningPlanItemHelper helper2 = (LearningPlanItemHelper)itemsInMemory.get(refOid);
								// A ref oid that is not in the map for this level is skipped. Only
								// a changed comment or a status whose text differs sets the
								// modified flag.
								if (helper2 != null) {
									LearningPlanItem item = helper2.getLearningPlanItem();
									if (!activityName.equals(item.getItemInfo())) {
										helper2.setIsModified(true);
										item.setItemInfo(activityName);
									}
									if (item.getStatus() == null || 
											!status.equals(item.getStatus().toString())) {
										helper2.setIsModified(true);
										item.setStatus(LearningPlanItemStatus.fromString(status));
									}
								}
								++i;
								refOid = request.getParameter("skillInJobRefOid"+i);
							}
						}
					}
				}
			}
			if ( currentAdditionalSkill != null && !currentAdditionalSkill.equals("")) {
				// The additional-skill table is read only when a target level is selected, which
				// is when its rows are shown.
				if (currentAdditionalSkillTargetProfLevel != null && !currentAdditionalSkillTargetProfLevel.equals("")) {	
					LearningPlanSkillHelper helper2 = (LearningPlanSkillHelper)mSession.getAttribute("lpCurrentAdditionalSkillSkillHelper");
					if (helper2 != null) {
						//save any changes to proficiency levels in memory
						String newCurrentProfLevelOid = request.getParameter("lpCurrentProfLevelDropdown2");
						String newTargetProfLevelOid = request.getParameter("additionalSkillTargetProfLevelSelection");
						helper2.setCurrentProficiencyLevelOid(newCurrentProfLevelOid, ((User)mSession.getAttribute("lpCurrentUser")).getOid());
						helper2.setTargetProficiencyLevelOid(newTargetProfLevelOid, ((User)mSession.getAttribute("lpCurrentUser")).getOid());

						// save any changes to items for current skill in memory.
						LearningPlanProfLevelHelper profLevelHelper = (LearningPlanProfLevelHelper)helper2.getLearningPlanProfLevelHelpers().get(mSession.getAttribute("lpCurrentAdditionalSkillTargetProfLevel"));
						if (profLevelHelper != null) {
							HashMap itemsInMemory = profLevelHelper.getLearningPlanItemHelpers();
							int i=0;
							// Rows follow the same gap-free numbering from 0 as the job-skill
							// table.
							String refOid = request.getParameter("additionalSkillRefOid"+i);
							while (refOid != null) {
								String activityName = request.getParameter("additionalSkillComment"+i);
								String status = request.getParameter("additionalSkillStatus"+i);
								LearningPlanItemHelper helper3 = (LearningPlanItemHelper)itemsInMemory.get(refOid);
								if (helper3 != null) {
									LearningPlanItem item = helper3.getLearningPlanItem();
									if (!activityName.equals(item.getItemInfo())) {
										helper3.setIsModified(true);
										item.setItemInfo(activityName);
									}
									if (item.getStatus() == null || 
											!status.equals(item.getStatus().toString())) {
										helper3.setIsModified(true);
										item.setStatus(LearningPlanItemStatus.fromString(status));
									}									
								}
								++i;
								refOid = request.getParameter("additionalSkillRefOid"+i);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * <p>Remove the learning plan editing state from the session.</p>
	 *
	 */
	private void cleanUpSession() {
		// Table and dropdown models are left in the session. lpInit reuses the tables and clears
		// the job, skill and additional-skill dropdowns.
		mSession.removeAttribute("lpSkillsByJob");
		mSession.removeAttribute("lpCurrentUser");
		mSession.removeAttribute("lpJobHelpers");
		mSession.removeAttribute("lpSkillHelpers");
		mSession.removeAttribute("lpCurrentJobSkillSkillHelper");
		mSession.removeAttribute("lpCurrentAdditionalSkillSkillHelper");
		mSession.removeAttribute("lpCurrentJob");
		mSession.removeAttribute("lpCurrentSkill");
		mSession.removeAttribute("lpCurrentAdditionalSkill");
		mSession.removeAttribute("lpCurrentAdditionalSkillTargetProfLevel");		
		mSession.removeAttribute("lpCurrentUserJobs");
		mSession.removeAttribute("lpPlanOid");
		
	}
	
	private void printJobHelpers(HashMap map) {
		try {
			Iterator keys = (map.keySet()).iterator();
			while(keys.hasNext()) {
				String key = (String)keys.next();
				LearningPlanJobHelper helper = (LearningPlanJobHelper)map.get(key);
				
			}
		} catch (Throwable t) {
			
		}
	}
	private void printSkillHelpers(HashMap map) {
		try {
			Iterator keys = (map.keySet()).iterator();
			while(keys.hasNext()) {
				String key = (String)keys.next();
				LearningPlanSkillHelper helper = (LearningPlanSkillHelper)map.get(key);
			}
		} catch (Throwable t) {
			
		}
	}
}
