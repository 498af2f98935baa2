/*
 * Builds the drop-down list for choosing the skills database view and makes sure a current view is
 * recorded. If activeSkillsDBTile is missing from the session, it is set to jobsView. The option
 * list model lives in the session under skillsDBViewSelectionList, and it is cleared and refilled
 * on every call with the options jobsView, skillsView and proficiencyView, whose labels come from
 * the nls.Skills bundle via PortletUtil.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class ViewController extends ControllerSupport implements Controller, SkillsConst {
	
	public void perform(ComponentContext ctx, HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {

		// Outputs a selection list that allows a user to choose which view they
		// want

		HttpSession session = request.getSession();

		String activeSkillsDBTile = (String)session.getAttribute("activeSkillsDBTile");
		// A view already chosen is kept; the default applies only when the attribute is absent.
		if (activeSkillsDBTile == null) {
			session.setAttribute("activeSkillsDBTile", "jobsView");
		}

		DefaultExtendedListModel listModel = null;

		if (session.getAttribute("skillsDBViewSelectionList") == null) {

			listModel = new DefaultExtendedListModel();
			session.setAttribute("skillsDBViewSelectionList", listModel);
		} else {
			listModel = (DefaultExtendedListModel) session
					.getAttribute("skillsDBViewSelectionList");
			// The reused model is emptied before refilling, otherwise a second render would show
			// six options instead of three.
			listModel.clear();
		}
		// set up selection list model
		listModel.addElement(new Option("jobsView", PortletUtil
				.getString(request, "sd.dd.Jobs", "nls.Skills")));
		listModel.addElement(new Option("skillsView", PortletUtil
				.getString(request, "sd.dd.Skills", "nls.Skills")));
		listModel.addElement(new Option("proficiencyView", PortletUtil
				.getString(request, "sd.dd.Rating.Scales", "nls.Skills")));
	}
}
