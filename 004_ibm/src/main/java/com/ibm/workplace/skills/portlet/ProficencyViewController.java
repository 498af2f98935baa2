/*
 * Builds the list of proficiency sets shown on a Struts Tiles page. It fetches every set from the
 * skills service, adds each one as an option keyed by its oid, and selects the option that matches
 * the form already on the request. When there is no such form, or its oid is empty, it picks the
 * first set and has ProficencySetViewAction.selectSet load that set into the request. The finished
 * list model goes to the page's "oid" combo box and is also stored in the session as
 * "skillsDBProfSetList".
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class ProficencyViewController extends ControllerSupport implements Controller, SkillsConst {

	private static LogMgr _logger = Log.get(ProficencyViewController.class);

	/**
	 * This method builds the list of proficiency sets for the view.
	 * 
	 * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse,
	 *      javax.servlet.ServletContext)
	 */
	public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response,
			ServletContext servletContext) throws ServletException, IOException {

		HttpSession session = request.getSession();
		PortletUtil.getLtpaToken(request);
		SkillsServiceDelegate ssd = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();

		// ProficencySetViewAction.selectSet places this form on the request earlier in the same
		// request. It may be absent, or null when selectSet was given an empty oid.
		ProficencySetForm currentProfSet = (ProficencySetForm) request.getAttribute("proficencySetForm");
		String setOid = "";

		if (currentProfSet != null) {
			setOid = currentProfSet.getOid();
		}
		// Create a list model and add each proficiency set
		DefaultExtendedListModel listModel = new DefaultExtendedListModel();
		int listIndex = -1;

		// populate the set list

		try {
			ProficiencySet[] proficiencySets = ssd.getAllProficiencySets();

			// Treating a null result as an empty array lets the loop below run zero times and
			// still publish an empty model.
			if (proficiencySets == null) {
				proficiencySets = new ProficiencySet[0];
			}

			if (setOid == null || setOid.equals("")) {
				if (proficiencySets.length > 0) // if there are any sets
				{
					setOid = proficiencySets[0].getOid();

					// The new form only has to be non-null. selectSet builds its own form from the
					// fetched set and stores that one on the request, so the page shows the first
					// set's levels.
					ProficencySetViewAction tempaction = new ProficencySetViewAction();
					tempaction.selectSet(new ProficencySetForm(), setOid, request);

				}
			}
			for (int i = 0; i < proficiencySets.length; i++) {
				// listIndex rises in step with i, so it is the position of the option just added.
				// For example, a match on the third set selects only index 2.
				listIndex++;
				ProficiencySet ps = proficiencySets[i];
				listModel.addElement(new Option(ps.getOid(), ps.getName()));

				if (setOid != null && setOid.equals(ps.getOid())) {
					listModel.setSelectionInterval(listIndex, listIndex, null);
				}
			}

			// reset the WTextEntry component of the profName field
			WTextEntry profName = (WTextEntry) WclStrutsUtils.getWCLObject(request, "skills.proficiencySet.page",
					"profName");
			if (profName != null) {
				profName.reset();
			}
			WComboBox oid = (WComboBox) WclStrutsUtils.getWCLObject(request, "skills.proficiencySet.page", "oid");
			if (oid != null) {
				oid.setModel(listModel);
			}

			session.setAttribute("skillsDBProfSetList", listModel);
		} catch (LmsSecurityException e) {
			// On failure only an error is logged, and the combo box and session list keep whatever
			// they held before.
			_logger.error("err_retrieving_rating", "Configure", new Object[] { "" });
		} catch (LmsServiceException e) {
			_logger.error("err_retrieving_rating", "Configure", new Object[] { "" });
		}

	}

}
