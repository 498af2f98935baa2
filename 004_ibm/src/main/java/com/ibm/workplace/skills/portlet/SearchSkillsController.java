/*
 * Runs as the Tiles controller behind the skill search table. On each request it gives the
 * session's "searchSkillsData" table model one row per skill in the session's "searchSkillsResult"
 * list. The model is created with four columns on the first run and only resized on later runs.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class SearchSkillsController extends ControllerSupport implements Controller {

	/**
	 * Sizes the search table model to the number of search results.
	 */
	public void perform(ComponentContext componentContext, 
		HttpServletRequest request, HttpServletResponse response, 
		ServletContext servletContext) throws ServletException, IOException {

		// With no stored result list, such as after a cleared or failed search, the count stays 0
		// and the table shows no rows.
		int rowCount = 0;
		ArrayList nlResult = (ArrayList) request.getSession().getAttribute("searchSkillsResult");
		if (nlResult != null) {
			rowCount = nlResult.size();
		}
		DefaultExtendedTableModel tabModel = 
			(DefaultExtendedTableModel) request.getSession().getAttribute("searchSkillsData");
		if (tabModel == null) {
			DefaultExtendedTableModel tableModel =
				new DefaultExtendedTableModel(rowCount, 4); // TODO: get rid of hardcode
			request.getSession().setAttribute("searchSkillsData", tableModel);
		} else {
			tabModel.setRowCount(rowCount);
		}
	}
}
