/*
 * Handles the Struts requests of a skills working-set page, choosing what to do by the form's
 * skillAction value, and keeps that working set in the HTTP session across requests. The session
 * holds three lists that are kept index-aligned: skillsViewAddList holds Skill objects,
 * skillsViewAssocJobs holds one list of job names per skill, and skillsViewAssocCourses holds a
 * "true" or "false" string per skill. "add" appends selected skills and looks up their jobs and
 * courses through the skills service delegate, "remove" and "clear" shrink all three lists
 * together, and "save" writes edited form values back through the delegate. Every path, including
 * a null or unrecognised action, forwards to skillsDBSuccess.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SkillsViewAction extends Action {
	/*
	 * -----------------------------------------------------------------------
	 * Variables
	 * -----------------------------------------------------------------------
	 */
	private static final Logger _logger = Logger
			.getLogger(SkillsViewAction.class.getName());

	/**
	 * Cached result of the logger's FINE check, so debug messages are only built when that level
	 * is enabled.
	 */
	private boolean isDebugEnabled = false;

	/**
	 * Cached result of the logger's SEVERE check, guarding the error messages.
	 */
	private boolean isErrorEnabled = false;

	/*
	 * -----------------------------------------------------------------------
	 * Constructors
	 * -----------------------------------------------------------------------
	 */
	public SkillsViewAction() {
		// Levels are read once per instance here, so a later change to the logger's level is not
		// seen by this action.
		isDebugEnabled = _logger.isLoggable(Level.FINE);
		isErrorEnabled = _logger.isLoggable(Level.SEVERE);
	}

	/*
	 * -----------------------------------------------------------------------
	 * Public Methods
	 * -----------------------------------------------------------------------
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		ActionForward forward = null;

		// A delegate is obtained on every request, before the action is known, including for
		// actions that never call it.
		SkillsServiceDelegate delegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE
				.create();
		SkillsViewForm theForm = (SkillsViewForm) form;

		String skillAction = theForm.getSkillAction();
		Skill skill = null;

		// A null action changes nothing and falls straight through to the forward.
		if (skillAction != null) {

			// "init" drops the skill list together with the job and course lists.
			if (skillAction.equals("init")) {
				request.getSession().removeAttribute("skillsViewAddList");
				request.getSession().removeAttribute("skillsViewAssocJobs");
				request.getSession().removeAttribute("skillsViewAssocCourses");
			} else if (skillAction.equals("add")) {
				// request to add selected skills to the working set.

				HashSet set = (HashSet) request
						.getAttribute("searchSkillSelect");

				// The selection is read from a request attribute, not a parameter, so it must be
				// placed there earlier in the same request; without it "add" leaves the session
				// untouched.
				if (set != null) {
					ArrayList list = (ArrayList) request.getSession()
							.getAttribute("skillsViewAddList");

					// On the first add of a session the three lists start empty and are stored at
					// the end of this branch.
					if (list == null) {
						list = new ArrayList();
					}

					ArrayList jobList = (ArrayList) request.getSession()
							.getAttribute("skillsViewAssocJobs");

					ArrayList courseList = (ArrayList) request.getSession()
							.getAttribute("skillsViewAssocCourses");

					if (courseList == null) {
						courseList = new ArrayList();
					}

					if (jobList == null) {
						jobList = new ArrayList();
					}

					Iterator iter = set.iterator();
					while (iter.hasNext()) {

						// add current, unique skill to working set

						skill = (Skill) iter.next();

						if (skill != null) {
							boolean found = false;

							// Skills are matched by oid against every entry already in the working
							// set, so a skill that is already present is skipped and no service
							// lookups run for it.
							for (int i = 0; i < list.size(); i++) {

								if (((Skill) list.get(i)).getOid().equals(
										skill.getOid())) {
									found = true;
									break;
								}
							}

							if (!found) {
								// The skill is appended before its lookups, so the skill list is
								// one longer than the two side lists until both adds below succeed
								// or the catch pads them.
								list.add(skill);

								try {
									ArrayList names = null;
									ProficiencyLevel[] levels = null;

									if (isDebugEnabled) {
										_logger
												.log(
														Level.FINE,
														"info_retrieving_job",
														new Object[] { skill
																.getOid() });
									}

									levels = delegate
											.getProficiencyLevels(skill
													.getProficiencySetOid());

									// A null level array is treated as empty, which yields a
									// course flag of "false".
									if (levels == null) {
										levels = new ProficiencyLevel[0];
									}

									names = new ArrayList();
									// one entry per skill: whether any level has courses
									boolean hasCourses = false;
									// The scan stops at the first level that has courses; with
									// three levels where the second returns two courses, the flag
									// is "true" and the third level is never queried.
									for (int i = 0; i < levels.length; i++) {
										Course[] result = null;
										result = delegate.getAssociatedCourses(
												levels[i].getOid(), skill
														.getOid());
										if (result == null) {
											result = new Course[0];
										}
										if (result.length > 0) {
											hasCourses = true;
											break;
										}
									}
									courseList.add(hasCourses ? "true" : "false");

									Job[] result = null;
									result = delegate.findJobsBySkillOid(skill
											.getOid());

									if (result == null) {
										result = new Job[0];
									}

									if (isDebugEnabled) {
										_logger
												.log(
														Level.FINE,
														"info_retrieved_job",
														new Object[] { skill
																.getOid() });
									}
									// Job names are collected in the order the delegate returns
									// them; a skill with no jobs gets an empty list, which still
									// occupies its index.
									names = new ArrayList();
									for (int j = 0; j < result.length; j++) {
										names.add(result[j].getName());
									}

									jobList.add(names);

								} catch (Throwable t) {
									// Any failure pads each side list up to the skill list's size
									// so indexes stay aligned and the skill stays in the set; with
									// two skills stored and the third failing after its course
									// flag was added, courseList already has 3 entries and is left
									// alone, while jobList grows from 2 to 3 with an empty list.
									while (courseList.size() < list.size()) {
										courseList.add("false");
									}
									while (jobList.size() < list.size()) {
										jobList.add(new ArrayList());
									}
									if (isErrorEnabled) {
										_logger
												.log(
														Level.SEVERE,
														"err_retrieving_job",
														new Object[] { skill
																.getOid() });
									}
								}
							}
						}
					}

					// All three lists are written back so that lists created above on the first
					// add end up in the session.
					request.getSession().setAttribute("skillsViewAddList",
							list);

					request.getSession().setAttribute("skillsViewAssocJobs",
							jobList);

					request.getSession().setAttribute(
							"skillsViewAssocCourses", courseList);
				}
			} else if (skillAction.equals("remove")) {
				// request to remove a skill from the working set

				String ratingIndex = request.getParameter("sva_id");
				// The sva_id parameter is compared with each skill's id (getId), not its oid.
				if (ratingIndex != null) {
					ArrayList list = (ArrayList) request.getSession()
							.getAttribute("skillsViewAddList");

					ArrayList jobList = (ArrayList) request.getSession()
							.getAttribute("skillsViewAssocJobs");

					ArrayList courseList = (ArrayList) request.getSession()
							.getAttribute("skillsViewAssocCourses");

					if (list != null && jobList != null) {
						for (int i = 0; i < list.size(); i++) {
							skill = (Skill) list.get(i);
							// Only the first skill with a matching id is handled; the break below
							// ends the scan.
							if (skill.getId().equals(ratingIndex)) {

								// The same index is removed from all three lists to keep them
								// aligned.
								list.remove(i);
								jobList.remove(i);
								courseList.remove(i);

								// also delete the selected skill from the
								// database if requested

								if (request.getParameter("sva_delete") != null) {
									// The database delete runs only when the sva_delete parameter
									// is present; its failure is only logged, and the skill has
									// already left the working set by then.
									try {
										if (isDebugEnabled) {
											_logger
													.log(
															Level.FINE,
															"info_deleting_skill",
															new Object[] { skill
																	.getOid() });
										}

										delegate.deleteSkill(skill.getOid());

										if (isDebugEnabled) {
											_logger
													.log(
															Level.FINE,
															"info_deleted_skill",
															new Object[] { skill
																	.getOid() });
										}
									} catch (LmsServiceException e) {
										if (isErrorEnabled) {
											_logger
													.log(Level.SEVERE,
															"err_deleting_skill",
															new Object[] { skill
																	.getOid() });
										}
									} catch (Throwable t) {
										if (isErrorEnabled) {
											_logger
													.log(Level.SEVERE,
															"err_deleting_skill",
															new Object[] { skill
																	.getOid() });
										}
									}
								}

								break;
							}
						}
					}
				}
			} else if (skillAction.equals("clear")) {
				// request to clear (delete all skills from) the working set

				ArrayList list = (ArrayList) request.getSession()
						.getAttribute("skillsViewAddList");

				ArrayList jobList = (ArrayList) request.getSession()
						.getAttribute("skillsViewAssocJobs");

				ArrayList courseList = (ArrayList) request.getSession()
						.getAttribute("skillsViewAssocCourses");

				// "clear" empties the lists in place and leaves them in the session, unlike
				// "init", which removes the attributes.
				if (list != null) {
					list.clear();
				}
				if (jobList != null) {
					jobList.clear();
				}
				if (courseList != null) {
					courseList.clear();
				}
			} else if (skillAction.equals("save")) {
				// request to save the working set skills to the database

				ArrayList list = (ArrayList) request.getSession()
						.getAttribute("skillsViewAddList");

				// The form arrays are read by position, so entry i of each array edits skill i of
				// the working set.
				String[] ratings = theForm.getRatingScale();
				String[] names = theForm.getName();
				String[] desc = theForm.getDescription();
				String[] ids = theForm.getSkillId();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						skill = (Skill) list.get(i);

						// The service is called only when at least one of the four fields differs
						// from the skill's current value.
						if (!ratings[i].equals(skill.getProficiencySetOid())
								|| !names[i].equals(skill.getName())
								|| !desc[i].equals(skill.getDescription())
								|| !ids[i].equals(skill.getId())) {
							// set new rating scale, name, description and id if
							// different

							skill.setProficiencySetOid(ratings[i]);
							// The new values are set on the session's own Skill object before the
							// update call, so they stay in the working set even when the update
							// fails and is only logged.
							skill.setName(names[i]);
							skill.setDescription(desc[i]);
							skill.setId(ids[i]);

							try {
								if (isDebugEnabled) {
									_logger
											.log(Level.FINE,
													"info_updating_skill",
													new Object[] { skill
															.getOid() });
								}

								delegate.updateSkill(skill);

								if (isDebugEnabled) {
									_logger.log(Level.FINE,
											"info_updated_skill",
											new Object[] { skill.getOid() });
								}
							} catch (LmsServiceException e) {
								if (isErrorEnabled) {
									_logger.log(Level.SEVERE,
											"err_updating_skill",
											new Object[] { skill.getOid() });
								}
							} catch (Throwable t) {
								if (isErrorEnabled) {
									_logger.log(Level.SEVERE,
											"err_updating_skill",
											new Object[] { skill.getOid() });
								}
							}
						}
					}
				}
			} else if (skillAction.equals("rating")) {
				// nothing to do
			}
		}
		// The same forward is returned whatever the action was.
		forward = mapping.findForward("skillsDBSuccess");

		return forward;
	}
}
