/*
 * Prepares the skills working-set view before it renders, reading the skillsViewAddList session
 * list kept by the matching action. When that list has entries it loads all proficiency sets from
 * the skills service delegate into the skillsViewRating session attribute. It also sizes an
 * 8-column table model in skillsViewAddData to one row per skill, creating the model once per
 * session and resizing it on later calls.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class SkillsViewController extends ControllerSupport implements Controller {

	public void perform(ComponentContext ctx, HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {
		int numRows = 0;

		ArrayList list = (ArrayList) request.getSession().getAttribute(
				"skillsViewAddList");

		if (list != null) {
			// A missing skill list leaves numRows at 0, which gives an empty table.
			numRows = list.size();

			// With no skills the rating list is not refreshed, so any earlier value stays in the
			// session.
			if (numRows > 0) {
				SkillsServiceDelegate delegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE
						.create();
				List ratings = new ArrayList();

				try {
					ProficiencySet[] result = null;

					result = delegate.getAllProficiencySets();
					if (result != null) {
						for (int i = 0; i < result.length; i++) {
							ratings.add(result[i]);
						}
					}

				} catch (LmsServiceException e) {
				}

				// The list is stored even when the lookup throws, and in that case it is empty.
				request.getSession().setAttribute("skillsViewRating", ratings);
			}

		}

		DefaultExtendedTableModel tableData = (DefaultExtendedTableModel) request
				.getSession().getAttribute("skillsViewAddData");

		if (tableData == null) {
			tableData = new DefaultExtendedTableModel(numRows, 8);

			request.getSession().setAttribute("skillsViewAddData", tableData);
		} else {
			// Removing one of three skills makes the next render shrink the table from 3 rows to
			// 2.
			tableData.setRowCount(numRows);
		}
	}
}
