package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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

/**
 * Struts action for the proficiency set view and dialog. It picks a branch from the form's
 * profSetAction string, by prefix for most actions and by exact match for okView, cancelView,
 * okDialog and cancelDialog. When a branch does not return, the suffix "View" or "Dialog" picks
 * the forward.
 */
public class ProficencySetViewAction extends Action implements SkillsConst {

	private static final String DIALOG = "Dialog";
	private static final String VIEW = "View";
	private static final String CANCEL_DIALOG = "cancelDialog";
	private static final String SAVE_DIALOG = "okDialog";
	private static final String CANCEL_VIEW = "cancelView";
	private static final String SAVE_VIEW = "okView";
	private static final String UID = "uid";
	private static final String DELETE_NEW_PROFICIENCY_LEVEL = "deleteNewProficiencyLevel";
	private static final String CREATE_NEW_PROFICIENCY_LEVEL = "createNewProficiencyLevel";
	private static final String DELETE_SET = "deleteSet";
	private static final String PROFICIENCY_ACTION_RETURN_PAGE = "proficiencyActionReturnPage";
	private static final String FORWARD = "forward";
	private static final String NEW_SET = "newSet";
	private static final String CHANGE_SET = "changeSet";
	private static final Logger _logger = Logger.getLogger(ProficencySetViewAction.class.getName());
	private boolean isDebugEnabled = false;
	private boolean isErrorEnabled = false;

	public ProficencySetViewAction() {
		// The log levels are read once per instance, so later level changes are not seen by this
		// instance.
		isDebugEnabled = _logger.isLoggable(Level.FINE);
		isErrorEnabled = _logger.isLoggable(Level.SEVERE);
	}

	/**
	 * Handles the proficiency set actions of the view and the dialog.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The FormBean implementation class that defines this bean
	 * @param request
	 *            The servlet request we are processing
	 * @param response
	 *            The servlet response we are producing
	 * @exception IOException
	 *                 if an input/output error occurs
	 * @exception ServletException
	 *                 if a servlet exception occurs
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		HttpSession session = request.getSession();
		ActionForward sendTo = null;
		ProficencySetForm psform = (ProficencySetForm) form;
		String psAction = psform.getProfSetAction();

		String uid = null;
		String parameter = null;
		// viewMode is copied to the session only when present; if it is absent, any earlier
		// proficiencySolo value stays.
		if (null == (parameter = request.getParameter("viewMode"))) {
		} else {
			session.setAttribute("proficiencySolo", parameter);
		}

		// A prefix match lets one action carry its target, e.g. "changeSetView" selects the set
		// and then forwards to View.
		if (psAction.startsWith(CHANGE_SET)) {
			String oid = psform.getOid();
			try {
				selectSet(psform, oid, request);
			} catch (LmsSecurityException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_retrieving_rating", new Object[] { oid });
				}
			} catch (LmsServiceException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_retrieving_rating", new Object[] { oid });
				}
			}
		} else if (psAction.startsWith(NEW_SET)) { // Create or modify
													// Proficiency Set
			String mypageString;
			// The forward parameter becomes the page that okDialog and cancelDialog return to.
			if (null == (mypageString = request.getParameter(FORWARD))) {
			} else {
				session.setAttribute(PROFICIENCY_ACTION_RETURN_PAGE, mypageString);
			}
			clearForm(psform);
			// This returns here, so the suffix forwarding below is skipped.
			return ((mapping.findForward(NEW_SET)));
		} else if (psAction.startsWith(DELETE_SET)) { // Delete Proficiency Set
			String oid = psform.getOid();
			// With an empty oid nothing is deleted, but the suffix forward still applies.
			if ((oid == null) || oid.equals("")) {
			} else {
				try {
					deleteSet(psform, oid, request);
				} catch (LmsSecurityException e) {
					if (isErrorEnabled) {
						_logger.log(Level.SEVERE, "err_deleting_rating", new Object[] { oid });
					}
				} catch (LmsServiceException e) {
					if (isErrorEnabled) {
						_logger.log(Level.SEVERE, "err_deleting_rating", new Object[] { oid });
					}
				}
			}
		} else if (psAction.startsWith(CREATE_NEW_PROFICIENCY_LEVEL)) {
			addLevel(psform);
		} else if (psAction.startsWith(DELETE_NEW_PROFICIENCY_LEVEL)) {
			// Proficency Set with no level data yet
			if (null == (uid = request.getParameter(UID))) {
			} else {
				if ((uid == null) || uid.equals("")) {
				} else {
					// A uid that parses as an integer is treated as a row index, never as a level
					// oid.
					deleteLevel(psform, uid); // Delete proficiency level in
												// View mode
				}
			}
		} else if (psAction.equals(SAVE_VIEW)) {
			try {
				update(psform, request);
			} catch (LmsSecurityException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_updating_rating", new Object[] { psform.getName() });
				}
			} catch (LmsServiceException e) {
				// Only a service failure shows a message box; a security failure is only logged.
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_updating_rating", new Object[] { psform.getName() });
				}
				// Set display attributes
				request.setAttribute("messageBoxBundle", "nls.Skills");
				// An error occurred saving your content
				PortletUtil.displayError(request, "shared.errorSavingRatingScale");
			}
		} else if (psAction.equals(CANCEL_VIEW)) {
			try {
				// An empty oid makes selectSet store a null form, so the controller then selects
				// the first set.
				selectSet(psform, "", request);
			} catch (LmsSecurityException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_retrieving_rating", new Object[] { psform.getName() });
				}
			} catch (LmsServiceException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_retrieving_rating", new Object[] { psform.getName() });
				}
			}
		} else if (psAction.equals(SAVE_DIALOG)) {
			try {
				save(psform, request);
			} catch (LmsSecurityException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_updating_rating", new Object[] { psform.getName() });
				}
				request.setAttribute("messageBoxBundle", "nls.Skills");
				PortletUtil.displayError(request, "shared.errorSavingRatingScale");
				return (mapping.findForward(DIALOG));
			} catch (LmsServiceException e) {
				if (isErrorEnabled) {
					_logger.log(Level.SEVERE, "err_updating_rating", new Object[] { psform.getName() });
				}
				request.setAttribute("messageBoxBundle", "nls.Skills");
				PortletUtil.displayError(request, "shared.errorSavingRatingScale");
				return (mapping.findForward(DIALOG));
			}
			// The return page is read before the session entries are removed, so it is used once
			// and then cleared.
			request.removeAttribute("proficencySetForm");
			String actionReturnPage = (String) session.getAttribute(PROFICIENCY_ACTION_RETURN_PAGE);
			session.removeAttribute(PROFICIENCY_ACTION_RETURN_PAGE);
			session.removeAttribute("proficiencySolo");
			return (mapping.findForward(actionReturnPage));
		} else if (psAction.equals(CANCEL_DIALOG)) {
			request.removeAttribute("proficencySetForm");
			String actionReturnPage = (String) session.getAttribute(PROFICIENCY_ACTION_RETURN_PAGE);
			session.removeAttribute(PROFICIENCY_ACTION_RETURN_PAGE);
			session.removeAttribute("proficiencySolo");
			return (mapping.findForward(actionReturnPage));
		}

		// Actions with neither suffix, or unmatched ones, go to "skillsDBSuccess".
		if (psAction.endsWith(VIEW)) {
			sendTo = mapping.findForward(VIEW);
		} else if (psAction.endsWith(DIALOG)) {
			sendTo = mapping.findForward(DIALOG);
		} else {
			sendTo = mapping.findForward("skillsDBSuccess");
		}
		return (sendTo);
	}

	/**
	 * Deletes a ProficiencyLevel by passing its multi index to the form to be
	 * deleted from the array lists.
	 * 
	 * @param skillform
	 *            ProficencySetForm
	 * @param uid
	 *            String
	 */
	private void deleteLevel(ProficencySetForm skillform, String uid) {
		int multiIndex = -1;

		try {
			// An index outside 0..size-1 is ignored; a non-numeric uid is matched against the
			// level oids.
			multiIndex = Integer.parseInt(uid);
			if (multiIndex >= 0 && multiIndex < skillform.getSize()) {
				skillform.deleteRow(multiIndex);
			}
		} catch (NumberFormatException e) {
			// not an index, so remove the rows with this level oid
			for (int i = 0; i < skillform.getSize(); i++) {
				if ((skillform.getLevelOid()[i] != null) && skillform.getLevelOid()[i].equals(uid)) {
					skillform.deleteRow(i);
				}
			}

		}
	}

	/**
	 * Reloads the set from the service and rebuilds its levels from the form rows. A level not
	 * matched by any row keeps the deletion mark from resetLevels.
	 */
	private void update(ProficencySetForm psform, HttpServletRequest aRequest) throws LmsSecurityException,
			LmsServiceException {

		if (psform == null) {
			return;
		}
		if (isDebugEnabled) {
			_logger.log(Level.FINE, "info_updating_rating", new Object[] { psform.getName() });
		}

		SkillsServiceDelegate ssd = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();

		ProficiencySet ps = ssd.getProficiencySet(psform.getOid());

		// setting levels
		ProficiencyLevel[] levels = ps.getProficiencyLevels();
		List levelList = new ArrayList();

		if (null != levels) {
			for (int i = 0; i < levels.length; i++) {
				(levelList).add(levels[i]);
			}
		}

		// Every stored level starts marked for deletion; a matching form row replaces the mark
		// with its own delete flag.
		resetLevels(levelList);

		int size = psform.getSize();
		boolean update = false;
		List sortedValues = new ArrayList();

		// With one row or none the list stays empty, so indexOf gives sort order -1.
		if (size > 1) {
			sortedValues = SortValues(psform);
		}

		if (size > 0) {
			for (int i = 0; i < size; i++) {
				// look for an existing level object with this oid
				int counter = 0;
				for (counter = 0; counter < levelList.size(); counter++) {
					ProficiencyLevel updLvl = (ProficiencyLevel) levelList.get(counter);
					if (updLvl.getOid() != null && updLvl.getOid().equals(psform.getLevelOid()[i])) {
						update = true;
						updLvl.setName(psform.getName()[i]);
						updLvl.setDescription(psform.getDescription()[i]);

						updLvl.setLevel(Integer.parseInt(psform.getValue()[i]));
						updLvl.setForDeletion(psform.getDelete()[i]);
						// Sort order is the value's position in the sorted list. For values
						// "3","1","2" low to high the sorted list is "1","2","3", so "3" gets 2.
						// Equal values share the first index.
						updLvl.setSortOrder(sortedValues.indexOf(psform.getValue()[i]));

						break;
					}
				}

				// The loop ran to the end without a match, so the flag left from an earlier row is
				// cleared.
				if (counter == levelList.size()) {
					update = false;
				}
				// if nothing found, it is a new one, create a new level
				if (!update) {
					ProficiencyLevel newLevel = new ProficiencyLevel();
					newLevel.setName(psform.getName()[i]);
					newLevel.setDescription(psform.getDescription()[i]);

					newLevel.setLevel(Integer.parseInt(psform.getValue()[i]));
					newLevel.setForDeletion(false);
					newLevel.setSortOrder(sortedValues.indexOf(psform.getValue()[i]));

					levelList.add(newLevel);
				}
			}
		}

		ps.setProficiencyLevels((ProficiencyLevel[]) levelList.toArray(new ProficiencyLevel[0]));
		ssd.updateProficiencySet(ps);

		// The form is rebuilt from the saved set, so the view shows what the service now holds.
		selectSet(psform, ps.getOid(), aRequest);

	}

	private void resetLevels(List levelList) {
		for (int i = 0; i < levelList.size(); i++) {
			ProficiencyLevel level = (ProficiencyLevel) levelList.get(i);
			// mark for deletion until the level is matched again
			level.setForDeletion(true);
		}
	}

	/**
	 * Update or Create new Proficiency Set and ProficiencyLevel data.
	 * 
	 * @param skillform
	 *            ProficencySetForm
	 * @param request
	 *            HttpServletRequest
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	private void save(ProficencySetForm skillform, HttpServletRequest request) throws LmsSecurityException,
			LmsServiceException {
		if (skillform == null) {
			return;
		}

		if (isDebugEnabled) {
			_logger.log(Level.FINE, "info_updating_rating", new Object[] { skillform.getName() });
		}

		SkillsServiceDelegate proficiencySystem = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE
				.create();

		ProficiencySet ps = null;
		String setOid = skillform.getOid();

		if ((setOid == null) || setOid.equals("")) {
			// create new proficiency set
			ps = new ProficiencySet();
		} else {
			ps = proficiencySystem.getProficiencySet(setOid);
		}

		// create levels
		ProficiencyLevel[] levels = ps.getProficiencyLevels();
		List levelList = new ArrayList();

		if (null != levels) {
			for (int i = 0; i < levels.length; i++) {
				(levelList).add(levels[i]);
			}
		}

		int size = skillform.getSize();
		boolean update = false;
		ps.setName(skillform.getProfName());
		List sortedValues = new ArrayList();
		sortedValues = SortValues(skillform);

		for (int i = 0; i < size; i++) {
			// look for an existing level with this oid
			int counter = 0;
			for (counter = 0; counter < levelList.size(); counter++) {
				ProficiencyLevel updLvl = (ProficiencyLevel) levelList.get(counter);
				// Stored levels or oids that are null are skipped, not matched.
				if (updLvl != null && updLvl.getOid() != null && updLvl.getOid().equals(skillform.getLevelOid()[i])) {
					update = true;
					updLvl.setName(skillform.getName()[i]);
					updLvl.setDescription(skillform.getDescription()[i]);
					updLvl.setLevel(Integer.parseInt(skillform.getValue()[i]));
					updLvl.setForDeletion(skillform.getDelete()[i]);
					updLvl.setSortOrder(sortedValues.indexOf(skillform.getValue()[i]));

					break;
				}
			}

			if (counter == levelList.size()) {
				update = false;
			}
			// if nothing found, it is a new one, create a new level
			if (!update) {
				ProficiencyLevel newLevel = new ProficiencyLevel();
				newLevel.setName(skillform.getName()[i]);
				newLevel.setDescription(skillform.getDescription()[i]);
				newLevel.setLevel(Integer.parseInt(skillform.getValue()[i]));
				newLevel.setForDeletion(false);
				newLevel.setSortOrder(sortedValues.indexOf(skillform.getValue()[i]));
				levelList.add(newLevel);
			}
		}
		ps.setProficiencyLevels((ProficiencyLevel[]) levelList.toArray(new ProficiencyLevel[0]));
		// update or create the proficiency set
		if ((setOid == null) || setOid.equals("")) {
			proficiencySystem.createProficiencySet(ps);
			return;
		}

		proficiencySystem.updateProficiencySet(ps);
	}

	/**
	 * Sorts a copy of the level values of the ProficencySetForm, low to high
	 * or high to low according to the form's sort order. The index of a value
	 * in the returned list is used as the sort order of its level.
	 * 
	 * @param skillform
	 *            ProficencySetForm
	 * @return List
	 */
	private List SortValues(ProficencySetForm skillform) {
		// make a copy of the values string array
		int sz = skillform.getSize();
		String[] indexValuesList = new String[sz];
		System.arraycopy(skillform.getValue(), 0, indexValuesList, 0, sz);

		// Sorts the copied values in the order chosen on the form

		if ((skillform.getSortOrder() != null) && !skillform.getSortOrder().equals("sd.rb.lowToHigh")) {
			// order is from high to low
			Arrays.sort(indexValuesList, new Comparator() {
				public int compare(Object o1, Object o2) {
					return Integer.parseInt((String) o2) - Integer.parseInt((String) o1);
				}
			});
		} else {
			Arrays.sort(indexValuesList, new Comparator() {
				public int compare(Object o1, Object o2) {
					return Integer.parseInt((String) o1) - Integer.parseInt((String) o2);
				}
			});
		}

		// The list is backed by the sorted copy and has a fixed size.
		List comparisonList = Arrays.asList(indexValuesList);

		return comparisonList;
	}

	/**
	 * Gets ProficiencySet components based on the passed in ProficiencySet OID,
	 * fills a new skill form with them and stores this form in the attributes
	 * of the request.
	 * 
	 * @param skillform
	 *            ProficencySetForm
	 * @param setOid
	 *            String
	 * @param request
	 *            HttpServletRequest
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	public void selectSet(ProficencySetForm skillform, String setOid, HttpServletRequest request)
			throws LmsSecurityException, LmsServiceException {
		// A null form stores nothing in the request. An empty oid stores null under
		// "proficencySetForm". Otherwise a new form is filled, and the passed form is only checked
		// for null.
		if (skillform == null) {
			return;
		}
		if (isDebugEnabled) {
			_logger.log(Level.FINE, "info_retrieved_rating", new Object[] { setOid });
		}

		// if no ID was supplied we'll clear it, too
		if (setOid == null || setOid.equals("")) {
			skillform = null;
		} else {
			ProficiencySet ps = null;
			SkillsServiceDelegate ssd = null;

			ssd = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
			ps = ssd.getProficiencySet(setOid);
			String orderBy = "sd.rb.highToLow";

			ProficiencyLevel[] levels = ps.getProficiencyLevels();
			int levelQty = 0;
			if (null != levels) {
				levelQty = levels.length; // count and size
			}

			if (skillform != null) {

				skillform = new ProficencySetForm();
				skillform.setProfName(ps.getName());
				skillform.setOid(ps.getOid());

				if (levelQty > 0) {
					ArrayList names = skillform.getNameArray();
					ArrayList values = skillform.getValueArray();
					ArrayList indexUidList = skillform.getLevelOidArray();
					ArrayList descriptions = skillform.getDescriptionArray();
					int level = 0;
					for (int i = 0; i < levelQty; i++) {
						ProficiencyLevel myLevel = levels[i];
						names.add(myLevel.getName());
						descriptions.add(myLevel.getDescription());
						values.add(myLevel.getLevel() + "");
						indexUidList.add(myLevel.getOid());

						// Only the last level decides the order, compared with the one before it,
						// or with 0 for the first. For levels 1,2,3 the order is lowToHigh; for
						// 3,2,1 it is highToLow; a single level 5 gives lowToHigh.
						if (myLevel.getLevel() <= level) {
							orderBy = "sd.rb.highToLow";
						} else {
							orderBy = "sd.rb.lowToHigh";
						}
						level = myLevel.getLevel();
					}

					// With no levels the sort order, names and delete flags stay as a new form has
					// them.
					skillform.setSortOrder(orderBy);
					// set the deletion
					skillform.setDelete(new boolean[levelQty]);
				}
			}
		}

		request.setAttribute("proficencySetForm", skillform);
	}

	/**
	 * This method deletes a ProficiencySet object based on the OID
	 * 
	 * @param skillform
	 *            ProficencySetForm
	 * @param uid
	 *            String
	 * @throws LmsSecurityException
	 * @throws LmsServiceException
	 */
	private void deleteSet(ProficencySetForm skillform, String uid, HttpServletRequest request)
			throws LmsSecurityException, LmsServiceException {
		if (skillform == null) {
			return;
		}

		if (isDebugEnabled) {
			_logger.log(Level.FINE, "info_deleting_rating", new Object[] { skillform.getName() });
		}

		SkillsServiceDelegate ssd = null;

		ssd = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
		ProficiencySet psToDelete = ssd.getProficiencySet(uid);

		// The set is deleted by the oid the service returns, then the form is cleared so the view
		// falls back to the first set.
		ssd.deleteProficiencySet(psToDelete.getOid());

		// clear the fields
		selectSet(skillform, "", request);
	}

	/**
	 * clears the proficiency set data properties bean.
	 * 
	 * @param skillform
	 *            ProficencySetForm
	 */
	private void clearForm(ProficencySetForm skillform) {
		if (skillform == null) {
			return;
		}

		skillform.clear();
	}

	/**
	 * This method adds a new row to the form.
	 * @param skillform
	 *            ProficencySetForm
	 */
	private void addLevel(ProficencySetForm skillform) {
		if (skillform == null) {
			return;
		}

		int size = skillform.getSize();
		String name = null;

		if (size > 0) {
			name = skillform.getName()[size - 1];
		}
		// A row is added when there are no rows, or when the last row's name is null or non-empty.
		// An empty last name blocks another row.
		if ((name == null) || !name.equals("")) {
			// add a row unless the last one is still empty
			skillform.addRow();
		}
	}

}
