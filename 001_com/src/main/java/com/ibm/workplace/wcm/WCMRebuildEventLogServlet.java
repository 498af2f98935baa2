/*
 * Servlet that, on GET or POST, authenticates with the username and password request parameters
 * and then rebuilds the event log by calling JPAEventlogReconstructor.initialize inside
 * PACService.runAsPrivileged. doGet binds the request to the thread through the Connect session
 * mapper around perform, then redirects to the default URL. perform logs the start and the elapsed
 * time through Trace.
 */
package com.ibm.workplace.wcm;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventlogReconstructor;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.UserManagementConstants;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WCMRebuildEventLogServlet extends HttpServlet
{
	/**
	 * default class version
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fully qualified class name, passed as the source to every Trace call in this class.
	 */
	public static final String LOG_CLASS = WCMRebuildEventLogServlet.class.getName();

	/**
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{

		Connect.getSessionMapper().registerSession(req);
		try
		{
			perform(req.getParameter("username"), req.getParameter("password"));
		}
		finally
		{
			Connect.getSessionMapper().unregisterSessionFromThread();
		}
				
		// The redirect happens even when perform only logged a SelmevioException.
		res.sendRedirect(UserManagementConstants.DEFAULT_URL);
		
	}
	
	/**
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException 
	{
		doGet(request,response);
	} 
	
	void perform(String user, String password)
	{
		try
		{
			Trace.log(LOG_CLASS, Level.INFO, "WCMRebuildEventLog Servlet, Starting Rebuild....");
			// The timer starts before authentication, so the reported time covers sign-in as well
			// as the rebuild; for example, a start of 1000 and an end of 3500 logs 2500ms.
			long start = System.currentTimeMillis();
			UserManagementService umService = WCMServiceManager.getService(UserManagementService.class);
			// Runs before the privileged action, so the rebuild is reached only once these
			// credentials pass authenticate without throwing.
			umService.authenticate(user, password);
			PACService pacService = WCMServiceManager.getService(PACService.class);
			pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
			{
				public Object run() throws Exception
				{
					JPAEventlogReconstructor.initialize();
					return null;
				}
			});	
			// Logged only when no SelmevioException occurred; on failure the catch below records
			// the error and no duration is written.
			Trace.log(LOG_CLASS, Level.INFO, "WCMRebuildEventLog Servlet , finished rebuild in : " + (System.currentTimeMillis() - start) + "ms");		
		}
		catch (SelmevioException e)
		{
			Trace.error(LOG_CLASS, e.getMessage(), e);
		}
	}
}
