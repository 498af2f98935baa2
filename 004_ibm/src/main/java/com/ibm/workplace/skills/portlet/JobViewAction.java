/*
 * Backs a Struts page for editing a job and the skills it requires, dispatching on the form's
 * jobViewAction value to load, save, delete or cancel a job and to add or remove skill rows. The
 * JobViewForm kept in the session under "storedJobViewForm" carries the edited rows across
 * requests; the find-skill and new-skill round trips store a merged copy there, and the matching
 * return actions append skills to that stored form. selectSet fills a fresh form from the skills
 * service, addSkill appends one row across the form's parallel per-skill lists, and save merges
 * those rows into the job's SkillInJob array before updating or creating the job. On save,
 * fixJobForm runs first so the submitted table fields reach the form.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;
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
 * Holds no per-request state; the only instance fields are the two logging flags.
 */
public class JobViewAction extends Action implements SkillsConst {
	/**
	 * Request parameter that carries the row index of the skill to delete.
	 */
	private static final String UID = "uid"; 
	private static final String SKILLS_DB_NEW_SKILL = "skillsDBNewSkill"; 
	private static final String NEW_SKILL_RETURN = "newSkillReturn"; 
	private static final String FIND_SKILL_RETURN = "findSkillReturn"; 
	private static final String FIND_SKILL = "findSkill"; 
	/**
	 * Session key of the form being edited; every handler below reads or replaces this one entry.
	 */
	private static final String STORED_JOB_VIEW_FORM = "storedJobViewForm";  
	private static final String FINDJOB = "findJob";
	private static final String NEWSKILL = "newSkill"; 
	private static final String DELETEJOB = "deleteJob"; 
	private static final String SAVE = "save"; 
	private static final String CANCEL = "cancel"; 
	private static final String DELETE_SKILL_ACTION = "deleteSkill"; 
	private static final String NEW_JOB_RETRUN = "newJobReturn"; 
	private static final Logger _logger = Logger.getLogger(JobViewAction.class.getName());
	/**
	 * Both flags are read once in the constructor, so this instance does not see later changes to
	 * the logger level.
	 */
	private boolean isDebugEnabled = false;
	private boolean isErrorEnabled = false;
	
	public JobViewAction() {
		 isDebugEnabled = _logger.isLoggable(Level.FINE);
		 isErrorEnabled = _logger.isLoggable(Level.SEVERE);
	}

	/* (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		String storedJobViewFormName = null;
		storedJobViewFormName = STORED_JOB_VIEW_FORM;
		HttpSession session = request.getSession();
		JobViewForm jobForm = (JobViewForm) form;
		JobViewForm originalFormCopy = null;
		// A null action skips every branch and goes straight to the skillsDBSuccess forward.
		String action = jobForm.getJobViewAction();
		if (action != null) {
			
			if(action.equals(FINDJOB)) {
				// The job chosen on the search page arrives as a request attribute; selectSet
				// stores a new form in the session and fills it, while the request gets an empty
				// jobViewForm.
				Job jb =(Job)request.getAttribute("searchJobsSelect");
				if (jb != null) {
					JobViewForm tmp = new JobViewForm();
					selectSet(tmp, jb.getOid(), request);
					request.setAttribute("jobViewForm", new JobViewForm());
				}
			}
			
			else if(action.equals(NEW_JOB_RETRUN)) {
				// Same loading path as FINDJOB, but for the job just created on the edit page.
				Job jb =(Job)request.getAttribute("jobEditActionNewJob");
				if (jb != null) {
					JobViewForm tmp = new JobViewForm();
					selectSet(tmp, jb.getOid(), request);
					request.setAttribute("jobViewForm", new JobViewForm());
				}
				
			}
			
			else if(action.equals(FIND_SKILL)) {
				
				// The submitted form is combined with the stored one through copy, and the result
				// replaces the session entry before leaving for the skill search, so the unsaved
				// edits survive the round trip.
				originalFormCopy = jobForm.copy((JobViewForm)request.getSession()
						.getAttribute(storedJobViewFormName));
				request.getSession().setAttribute(storedJobViewFormName, originalFormCopy);
				return mapping.findForward(FIND_SKILL);
			}
			
			else if(action.equals(FIND_SKILL_RETURN)) {
				// The selected skills arrive as a set of Skill objects and are appended to the
				// stored session form, not to the submitted one.
				HashSet scs = (HashSet)request.getAttribute("searchSkillSelect");
				if(scs != null) {
					addSkills((JobViewForm)request.getSession().getAttribute(storedJobViewFormName), scs, request);
				}
			}
			
			else if(action.equals(NEWSKILL)) {
				// The argument order is reversed from FIND_SKILL: the stored form's copy method is
				// called with the submitted form. This dereferences the stored form, so a job must
				// have been loaded first.
				originalFormCopy = ((JobViewForm)request.getSession().getAttribute(storedJobViewFormName)).copy(jobForm);
				request.getSession().setAttribute(storedJobViewFormName, originalFormCopy);
				return mapping.findForward(NEWSKILL);
			}
			
			else if(action.equals(NEW_SKILL_RETURN)) {
				// The skill created on the new-skill page is appended to the stored form as one
				// more row.
				Skill sk = (Skill)request.getAttribute(SKILLS_DB_NEW_SKILL);
				if(null != sk){
					addSkill((JobViewForm)request.getSession().getAttribute(storedJobViewFormName), sk, request);
				}
			}
			
			else if(action.equals(DELETEJOB)) {
				deleteJob(jobForm, request);
			}
			
			else if(action.startsWith(DELETE_SKILL_ACTION)) {
				String deletedSkillIndex = request.getParameter(UID);
				deleteSkill((JobViewForm)request.getSession().getAttribute(storedJobViewFormName), deletedSkillIndex, request);
			}
			
			else if(action.equals(SAVE)) {
				//before saving, we need to copy the required info 
				//from wcl form to the jobviewform bean
				fixJobForm(request, jobForm);
				// save reads the per-row values that fixJobForm just placed on jobForm, so the two
				// calls must stay in this order.
				save(jobForm, request);
			}
			
			else if(action.equals(CANCEL)) {
				// Dropping the stored form makes the next view start without a loaded job.
				request.getSession().removeAttribute(storedJobViewFormName);
			}
			
		}
		// Every path except FIND_SKILL and NEWSKILL ends on this forward.
		return mapping.findForward("skillsDBSuccess");
	}

	//======================================================================================
	/*
	 * @param form
	 * @param deletedSkillIndex  string
	 * @param request
	 */
	private void deleteSkill(JobViewForm form, String deletedSkillIndex, HttpServletRequest request) {
		// Nothing is deleted or exposed when no form is stored in the session.
		if (form == null) {
			return;
		}
		if (deletedSkillIndex != null && !deletedSkillIndex.equals("")) {
			// A non-numeric uid makes parseInt throw NumberFormatException, which this method does
			// not catch.
			int rowIndex = Integer.parseInt(deletedSkillIndex);
			form.deleteRow(rowIndex);
		}
		// The form is exposed for rendering even when no index was given and no row was removed.
		request.setAttribute("jobViewForm", form);
	}

	//======================================================================================
	/*
	 * @param form
	 * @param request
	 */
	private void deleteJob(JobViewForm form, HttpServletRequest request) {
		if (form == null) {
			return;
		}
		if (isDebugEnabled) {
			_logger.log(Level.FINE, "info_deleting_job", new Object[] { form.getJobName() });
		}
		SkillsServiceDelegateFactory factory = SkillsServiceDelegateFactory.INSTANCE;
		SkillsServiceDelegate delegate = (SkillsServiceDelegate) factory.create();
		try {
			if (isDebugEnabled) {
				_logger.log(Level.FINE, "info_deleting_job", new Object[] { form.getJobOid() });
			}
			// On failure the exception's localized message is shown as a portlet warning, and the
			// error is also logged.
			delegate.deleteJob(form.getJobOid());
		} catch (LmsSecurityException e) {
			PortletUtil.displayWarning(request, e.getLocalizedMessage());
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_deleting_job", new Object[] { form.getJobOid() });
			}
		} catch (LmsServiceException e) {
			PortletUtil.displayWarning(request, e.getLocalizedMessage());
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_deleting_job", new Object[] { form.getJobOid() });
			}
		}
		// The stored form is removed whether or not the delete succeeded.
		request.getSession().removeAttribute(STORED_JOB_VIEW_FORM);
	}

	//======================================================================================
	/*
	 * @param form
	 * @param skillById  Skill object
	 * @param request
	 */
	private void addSkill(JobViewForm form, Skill skillById, HttpServletRequest request) {
		if (skillById == null || form == null) {
			return;
		}
		// Skills are matched by oid; one that is already in the form is ignored, so adding it
		// twice leaves a single row.
		for (int i = 0; i < form.getSkillOid().length; i++) {
			if (form.getSkillOid()[i].equals(skillById.getOid())) {
				return;
			}
		}
		SkillsServiceDelegateFactory factory = SkillsServiceDelegateFactory.INSTANCE;
		SkillsServiceDelegate delegate = (SkillsServiceDelegate) factory.create();
		// Each setValue below inserts at index size, which appends a row while every per-skill
		// list holds exactly size entries.
		int size = form.getSize();
		setValue(skillById.getOid(), form.getSkillOidArray(), size);
		setValue(skillById.getVendorId(), form.getSkillVIdArray(), size);
		setValue(skillById.getId(), form.getSkillIdArray(), size);
		setValue(skillById.getName(), form.getSkillNameArray(), size);
		setValue(skillById.getDescription(), form.getSkillDescArray(), size);
		setValue(skillById.getProficiencySetOid(), form.getSkillProfSetOidArray(), size);
		// The per-job fields (level, weight, selected proficiency, description in job) start empty
		// for a new row.
		setValue("", form.getSkillProfLevelOidArray(), size);
		setValue("", form.getSkillWeightArray(), size);
		setValue("", form.getSkillProficiencyArray(), size);
		setValue("", form.getSkillDescInJobArray(), size);
		// The model is placed in the row before it is filled; the list keeps the same reference,
		// so the options added below appear in that row.
		DefaultExtendedListModel model = new DefaultExtendedListModel();
		setValue(model, form.getSkillProficienciesArray(), size);
		try {
			// Reads back the value just stored; setValue turned a null set oid into "", so only
			// the empty check matters here.
			String ratingOid = (String) form.getSkillProfSetOidArray().get(size);
			if (ratingOid != null && !ratingOid.equals("")) {
				ProficiencySet set = delegate.getProficiencySet(ratingOid);
				ProficiencyLevel[] levels = set.getProficiencyLevels();
				if (levels == null) {
					levels = new ProficiencyLevel[0];
				}
				int len = levels.length;
				setValue(set.getName(), form.getSkillProfSetNameArray(), size);
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						ProficiencyLevel level = levels[i];
						model.addElement(new Option(level.getOid(), level.getName()));
					}
				}
			} else {
				setValue("", form.getSkillProfSetNameArray(), size);
				// A skill without a proficiency set gets one blank option, so its list is never
				// empty.
				model.addElement(new Option("", ""));
			}
		} catch (LmsSecurityException e) {
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_retrieving_rating", new Object[] { skillById.getProficiencySetOid() });
			}
		} catch (LmsServiceException e) {
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_retrieving_rating", new Object[] { skillById.getProficiencySetOid() });
			}
		}
	}

	//======================================================================================
	/*
	 * @param jobForm
	 * @param request
	 */
	private void save(JobViewForm jobForm, HttpServletRequest request) {
		if (jobForm == null) {
			return;
		}
		if (isDebugEnabled) {
			_logger.log(Level.FINE, "info_updating_job", new Object[] { jobForm.getJobName() });
		}
	
		try {
			SkillsServiceDelegateFactory factory = SkillsServiceDelegateFactory.INSTANCE;
			SkillsServiceDelegate delegate = (SkillsServiceDelegate) factory.create();
			Job job = null;
			// The job is loaded by oid before its fields are overwritten with the form values.
			job = delegate.getJob(jobForm.getJobOid());
	
			/********************pull updated job information******************************/
			Job[] jobs = null;
			// The search uses the job id and the form's name wrapped in double quotes; its result
			// only decides between update and create.
			SearchJobsCriteria sjc = new SearchJobsCriteria();
			sjc.setJobId(jobForm.getJobId());
			sjc.setName("\"" + jobForm.getJobName() + "\"");
			jobs = delegate.searchJobsByCriteria(sjc);
			/**************************************************************************/
	
			job.setJobId(jobForm.getJobId());
			job.setName(jobForm.getJobName());
			job.setDescription(jobForm.getJobDesc());
			
			SkillInJob[] tmps = job.getSkillsInJob();
			if (tmps == null) {
				tmps = new SkillInJob[0];
			}
			// Every existing skill is first flagged for deletion; rows matched below clear the
			// flag, so skills no longer in the form remain flagged in the saved array.
			resetSkills(tmps); 
			ArrayList list = new ArrayList();
			for (int i = 0; i < tmps.length; i++) {
				list.add(tmps[i]);
			}
			int formSize = jobForm.getSize();
			if (formSize > 0) {
				for (int i = 0; i < formSize; i++) {
					boolean matched = false;
					for (int j = 0; j < list.size(); j++) {
						SkillInJob jobSkill = (SkillInJob) list.get(j);
						// Form rows are matched to existing skills by oid; the first match is
						// updated and the inner loop stops.
						if (jobForm.getSkillOid()[i].equals(jobSkill.getOid())) {
							jobSkill.setProficiencyLevelOid(jobForm.getSkillProfLevelOid()[i]);
							int w = 0;
							try {
								// A negative or non-numeric weight becomes 0: "7" gives 7, while
								// "-3" and "abc" both give 0.
								w = Integer.parseInt(jobForm.getSkillWeight()[i]);	
								if (w < 0) {
									throw new NumberFormatException();
								}
							} catch (NumberFormatException nfe) {
								w = 0x0000;
							}
							jobSkill.setWeight(w);						
							jobSkill.setProficiencyLevelInfo(jobForm.getSkillDescInJob()[i]);
							jobSkill.setForDeletion(false);
	
							//found - update information with current values
							matched = true;
							break;
						}
					}
					//not found
					if (!matched) {
						// No existing skill has this oid, so a new SkillInJob is built from every
						// field of the form row.
						SkillInJob tmp = new SkillInJob();
	
						tmp.setOid(jobForm.getSkillOid()[i]);
						tmp.setVendorId(jobForm.getSkillVId()[i]);
						tmp.setId(jobForm.getSkillId()[i]);
						tmp.setName(jobForm.getSkillName()[i]);
						tmp.setDescription(jobForm.getSkillDesc()[i]);
						tmp.setProficiencySetOid(jobForm.getSkillProfSetOid()[i]);
						tmp.setProficiencyLevelOid(jobForm.getSkillProfLevelOid()[i]);
						tmp.setProficiencyLevelInfo(jobForm.getSkillDescInJob()[i]);
						int w = 0;
						try {
							// Unlike the matched case, a negative weight is kept here: "-3" gives
							// -3, and only non-numeric text becomes 0.
							w = Integer.parseInt(jobForm.getSkillWeight()[i]);
						} catch (NumberFormatException nfe) {
							w = 0x0000;
						}
						tmp.setWeight(w);
						tmp.setForDeletion(false);
						list.add(tmp);
					}
				}
			}
			job.setSkillsInJob((SkillInJob[])list.toArray(new SkillInJob[0]));
			// A non-null search result, even an empty array, leads to updateJob; createJob runs
			// only when the search returns null.
			if (jobs != null) {
				job.setJobId(jobForm.getJobId());
				delegate.updateJob(job);
			} else {
				delegate.createJob(job);
			}
		} catch (NumberFormatException nfe) {
			// Each failure is logged with the job's oid, id and name; the two service exceptions
			// also show a warning.
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_searching_job", new Object[] {jobForm.getJobOid(), jobForm.getJobId(), jobForm.getJobName()});
			}	
		} catch (LmsSecurityException e) {
			PortletUtil.displayWarning(request, e.getLocalizedMessage());
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_searching_job", new Object[] {jobForm.getJobOid(), jobForm.getJobId(), jobForm.getJobName()});
			}	
		} catch (LmsServiceException e) {
			PortletUtil.displayWarning(request, e.getLocalizedMessage());
			if (isErrorEnabled) {
				_logger.log(Level.SEVERE, "err_searching_job", new Object[] {jobForm.getJobOid(), jobForm.getJobId(), jobForm.getJobName()});
			}
		}

		//we have to keep the skill selection page and other properties
		JobViewForm sessionBean = (JobViewForm) request.getSession().getAttribute(STORED_JOB_VIEW_FORM);
		if (sessionBean != null) {
			// As in NEWSKILL, the stored form's copy method is called with the submitted form.
			request.getSession().setAttribute(STORED_JOB_VIEW_FORM, sessionBean.copy(jobForm));
		}
	}

	
	//======================================================================================
	/*
	 * @param jvf
	 * @param jobOid
	 */
	private void selectSet(JobViewForm jvf, String jobOid, HttpServletRequest request) {
		
		// The form is stored before any loading, so the session holds it even when the service
		// call fails.
		request.getSession().setAttribute(STORED_JOB_VIEW_FORM, jvf);
	
		if (jobOid != null && !jobOid.equals("")) {
	
			if (isDebugEnabled) {
				_logger.log(Level.FINE, "info_retrieving_jobone", new Object[] {jobOid});
			}
			try {
				SkillsServiceDelegateFactory factory = SkillsServiceDelegateFactory.INSTANCE;
				SkillsServiceDelegate delegate = (SkillsServiceDelegate) factory.create();
				Job job = delegate.getJob(jobOid);
				SkillInJob[] tmps = job.getSkillsInJob();
				if (tmps == null) {
					tmps = new SkillInJob[0];
				}
				if (jvf != null) {
					int len = tmps.length;
					jvf.setJobOid(job.getOid());
					jvf.setJobId(job.getJobId());
					jvf.setJobName(job.getName());
					jvf.setJobDesc(job.getDescription());
					if (len > 0) {
						for (int i = 0; i < tmps.length; i++) {
							// String.valueOf turns a null into the text "null", whereas the fields
							// passed directly to setValue default to "".
							setValue(String.valueOf(tmps[i].getOid()), jvf.getSkillOidArray(), i);
							setValue(String.valueOf(tmps[i].getVendorId()), jvf.getSkillVIdArray(), i);
							setValue(String.valueOf(tmps[i].getId()), jvf.getSkillIdArray(), i);
							setValue(String.valueOf(tmps[i].getName()), jvf.getSkillNameArray(), i);
							setValue(String.valueOf(tmps[i].getDescription()), jvf.getSkillDescArray(), i);
							setValue(tmps[i].getProficiencySetOid(), jvf.getSkillProfSetOidArray(), i);
							//to put the oid that holds the level here
							setValue(String.valueOf(tmps[i].getProficiencyLevelOid()), jvf.getSkillProfLevelOidArray(), i);
							//to put the weight
							setValue(String.valueOf(tmps[i].getWeight()), jvf.getSkillWeightArray(), i);
							//to put the proficiency level description in job
							setValue(tmps[i].getProficiencyLevelInfo(), jvf.getSkillDescInJobArray(), i);
							//the list of the proficiencies
							DefaultExtendedListModel model = new DefaultExtendedListModel();
							// The empty model is inserted first and filled below through the same
							// reference, as in addSkill.
							setValue(model, jvf.getSkillProficienciesArray(), i);
							//this is the proficiency of the selected item in the list. Initially it is an empty string.
							setValue("", jvf.getSkillProficiencyArray(), i);
						
							// This is the set oid stored two steps above, after setValue turned
							// null into "".
							String ratingOid = (String) jvf.getSkillProfSetOidArray().get(i);
							if (ratingOid != null && !ratingOid.equals("")) {
								ProficiencySet set = delegate.getProficiencySet(ratingOid);
								ProficiencyLevel[] levels = set.getProficiencyLevels();
								if (levels == null) {
									levels = new ProficiencyLevel[0];
								}
								int len1 = levels.length;
								setValue(set.getName(), jvf.getSkillProfSetNameArray(), i);
								if (len1 > 0) {
									for (int j = 0; j < len1; j++) {
										ProficiencyLevel level = levels[j];
										model.addElement(new Option(level.getOid(), level.getName()));
									}
								}
							} else {//furthermore if it is empty
								setValue("", jvf.getSkillProfSetNameArray(), i);
								model.addElement(new Option("", ""));
							}
						}
					}
				}
			} catch (LmsSecurityException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_retrieving_jobone", new Object[] {jobOid});
				}
			} catch (LmsServiceException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_retrieving_jobone", new Object[] {jobOid});
				}
			}
		} else {
			// This only clears the local parameter; the session entry stored at the top of the
			// method stays in place.
			jvf = null;
		}
	
	}

	//======================================================================================
	/*
	 * @param sijs
	 */
	private void resetSkills(SkillInJob[] sijs) {
		for (int i = 0; i < sijs.length; i++) {
			sijs[i].setForDeletion(true);
		}
	}

	//======================================================================================
	/*
	 * @param value
	 * @param array
	 * @param index
	 */
	private void setValue(Object value, ArrayList array, int index) {
		// Null becomes "", so the lists never hold null.
		Object tmp = (value != null) ? value : "";
		// add(index, …) inserts and shifts later entries; index must lie between 0 and the list
		// size, or the call throws IndexOutOfBoundsException.
		array.add(index, tmp);
	}
	
	//======================================================================================
	/*
	 * @param form
	 * @param newSkills
	 * @param request
	 */
	private void addSkills(JobViewForm form, HashSet newSkills, HttpServletRequest request) {
		// HashSet iteration order is unspecified, so the new rows can appear in any order; skills
		// already in the form are skipped inside addSkill.
		for(Iterator iter = newSkills.iterator(); iter.hasNext(); ) {
			Skill tmp = (Skill) iter.next();
			addSkill(form, tmp, request);
		}
	}

	//======================================================================================
	/*
	 * @param request
	 * @param jvf
	 */
	private void fixJobForm(HttpServletRequest request, JobViewForm jvf) {
		WTable skillsTable = null;
		int currentPage = 0;
		
		// The "formFixed" marker is set before any check, so it is present even when the method
		// returns early.
		request.setAttribute("formFixed", "1");
		
		//we have to keep the skill selection page and other properties
		JobViewForm sessionBean = (JobViewForm) request.getSession().getAttribute(STORED_JOB_VIEW_FORM);
		// Without a stored form the submitted form is left as it is, and nothing is stored.
		if (sessionBean == null)
			return;
		
		/* Get the current page */
		skillsTable = (WTable) WclStrutsUtils.getWCLObject(request, "jobsView.page","skillDb.JobSkills");
		if (skillsTable != null)
			currentPage = skillsTable.getCurrentPage();

		// The stored form's arrays supply the current values; submitted fields overwrite
		// individual entries below.
		String[] skillDesc = sessionBean.getSkillDescInJob();
		String[] skillProfLevel = sessionBean.getSkillProfLevelOid();
		String[] skillWeight = sessionBean.getSkillWeight();
		
		//for each skill, take the submitted values and store them in the desc/proficiency level/weight arrays
		int size = sessionBean.getSize();
		// Without the table, no submitted field is read, but the proficiency models are still
		// copied below.
		if(skillsTable != null){
			// Parameters are named by field and row, so the weight of row 2 arrives as
			// "skillWeight2"; an absent or empty parameter keeps the stored value, so a field
			// cannot be cleared to blank this way.
			for (int i = 0; i < size; i++) {
				//skillDesc
				//here we retrieve the description that has been asssociated with current skill and job
				if (request.getParameter("skillDescInJob" + i) != null && (request.getParameter("skillDescInJob" + i)).length() > 0)
					skillDesc[i] = request.getParameter("skillDescInJob" + i);
	
				//skillProfLevelOid
				//here we retrieve selection that has been asssociated with current skill and job
				if (request.getParameter("skillProfLevelOid" + i) != null && (request.getParameter("skillProfLevelOid" + i)).length() > 0)
					skillProfLevel[i] = request.getParameter("skillProfLevelOid" + i);

				//skillWeight
				//here we retrieve weight that has been asssociated with current skill and job
				if (request.getParameter("skillWeight" + i) != null && (request.getParameter("skillWeight" + i)).length() > 0)
					skillWeight[i] = request.getParameter("skillWeight" + i);
				
			}// end of for loop
			
			jvf.setSkillDescInJob(skillDesc);			
			jvf.setSkillProfLevelOid(skillProfLevel);
			jvf.setSkillWeight(skillWeight);
		}
		//we need to update the 'skillProficiency and skillProficiencies beans as well
		jvf.setSkillProficiencies(sessionBean.getSkillProficiencies());
		jvf.setInitialProfLevel(sessionBean.getInitialProfLevel());

		//store the bean
		request.getSession().setAttribute(STORED_JOB_VIEW_FORM, jvf);
	}
}
