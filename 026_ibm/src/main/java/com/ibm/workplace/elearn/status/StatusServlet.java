/*
 * Serves a text status report over HTTP. init fetches the settings manager, then looks up the
 * StatusManager service by name, and keeps both in static fields shared by every servlet instance.
 * Each GET or POST asks the status manager for the current entries and prints the name, value,
 * description and last update time of each. If the lookup failed, only an initialization error
 * line is written.
 */
package com.ibm.workplace.elearn.status;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Responds to status requests.
 */

public class StatusServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static SettingsManager settingsMgr = null;
	private static StatusManager statusMgr = null;

	/**
	 * Create state
	 * 
	 * @see javax.servlet.GenericServlet#init()
	 */
	public void init() {
		try {
			settingsMgr = SettingsManager.getInstance(); //ensure settings initialized
			statusMgr = (StatusManager) ServiceLocator
					.getService("com.ibm.workplace.elearn.status.StatusManager");
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

	/**
	 * Process request
	 * 
	 * @param request
	 *            servlet request information
	 * @param response
	 *            servlet response information
	 * @throws ServletException
	 *             general exception
	 * @throws IOException
	 *             io exception
	 */

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		PrintWriter writer = response.getWriter();

		if (statusMgr != null) {
			writer.println("\nEuphrates Status:\n");

			// Collected again on every request, so the output reflects the providers registered at
			// that moment.
			StatusInfo[] statusInfo = statusMgr.getSystemStatistics();

			if (statusInfo.length == 0) {
				writer
						.println("No status data provider registered with the StatusManager.");
			}

			for (int i = 0; i < statusInfo.length; i++) {
				writer.println("Name: " + statusInfo[i].getName());
				writer.println("Value: " + statusInfo[i].getValue());
				writer.println("Description: "
						+ statusInfo[i].getDescription());
				writer
						.println("Last Update: "
								+ statusInfo[i].getUpdateTime());
				writer.println("\n\n");
			}
			
		} else {
			writer.println("StatusServlet Initialization Error");
		}
		// Closing the writer ends the response body.
		writer.close();
	}
}
