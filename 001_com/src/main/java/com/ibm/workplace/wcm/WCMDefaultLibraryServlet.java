/*
 * Servlet that, on GET or POST, signs in with the username and password request parameters and
 * then, under elevated privileges, fills the system and project libraries and creates the default
 * "Web Content" library when it is missing. doGet binds the request to the current thread through
 * the Connect session mapper, calls perform, clears that binding and redirects to the default URL.
 * perform authenticates, reads the user's principal information, and hands the workspace work to
 * PACService.runAsPrivileged as an anonymous action. Failures of the checked types caught in
 * perform are logged at SEVERE and do not stop the redirect.
 */
package com.ibm.workplace.wcm;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryOperationFailException;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.AccessDeniedException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementConstants;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WCMDefaultLibraryServlet extends HttpServlet
{
	/**
	 * Static, so both perform and the anonymous privileged action inside it log through this one
	 * logger.
	 */
	private final static Logger s_log = WCMLogger.getLogger(WCMDefaultLibraryServlet.class);

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{

		// Registered before perform so its service calls happen while the request's session is
		// bound to this thread; the finally block removes the binding even if perform throws an
		// unchecked exception.
		Connect.getSessionMapper().registerSession(request);
		try
		{
			perform(request.getParameter("username"), request.getParameter("password"));
		}
		finally
		{
			Connect.getSessionMapper().unregisterSessionFromThread();
		}
				
		// Reached whenever perform returns normally, including when it only logged a failure, so
		// the client is redirected whether or not the setup worked; an unchecked exception
		// escaping perform skips the redirect.
		response.sendRedirect(UserManagementConstants.DEFAULT_URL);
		
	}
	
	@Override
	public void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException 
	{
		// POST is handled exactly like GET, so the credentials may come from query or form
		// parameters.
		doGet(request,response);
	} 

	void perform(String user, String password)
	{
		try
		{
			UserManagementService umService = WCMServiceManager.getService(UserManagementService.class);
			umService.authenticate(user, password);
			
			// Declared final so the anonymous action below can pass it to
			// createPrePopulatedLibrary.
			final PrincipalInformation pInfo = WCMServiceManager.getService(UserManagementService.class)
					.getUserPrincipalInfoByName(user);  
			PACService pacService = WCMServiceManager.getService(PACService.class);
			pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
			{
				public Object run() throws Exception
				{
					Workspace wp = ServiceLayerManager.getWorkspaceManager().getWorkspace();
					SystemLibraryUtils.populateSystemLibrary(wp);
					ProjectLibraryUtils.populateProjectLibrary(wp);
					SystemLibraryUtils.getSystemLibrary().getFolderNode(ServiceLayerManager.getWorkspaceManager()
							.getSystemWorkspace(), LibraryFolderStructure.SYSTEM_FOLDER.getName());
					LibraryService libService = WCMServiceManager.getService(LibraryService.class);
					String libraryTitle = "Web Content";
					// DuplicatePathException is treated as "the library already exists" and
					// swallowed, which also covers the library appearing between the existence
					// check and the create call.
					try
					{
						//Check if the default library exists
						if (! libService.libraryExists(libraryTitle))
						{
							// The title is used as both the name and the title arguments; the text
							// provider and key are set on the object before
							// createPrePopulatedLibrary receives it.
							Library library = new LibraryImpl("",libraryTitle, libraryTitle, new String[]{}, null);
							library.setLibraryNameTextProvider("com.ibm.wps.plugins.WebResourcesTextProvider");
							library.setLibraryNameTextProviderKey("OOB_WEB_CONTENT_LIBRARY");
							libService.createPrePopulatedLibrary(wp, pInfo, library);
						}
					}
					catch (DuplicatePathException e)
					{
						//The library exists. Do nothing.
					}
					catch (DuplicateLibraryNameVPContextException dbe)
					{
						// Only logged; the action goes on to the system library check and returns
						// normally.
						s_log.log(Level.SEVERE,dbe.getMessage(),dbe);
					}
					catch (LibraryOperationFailException e)
					{
						s_log.log(Level.SEVERE, e.getMessage(), e);
					}

					// The system library is read again after the work above; a non-null result is
					// only reported in the log and does not change the outcome.
					Library systemLibrary = SystemLibraryUtils.getSystemLibrary();
					if(s_log.isLoggable(Level.FINEST))
						s_log.finest("system library found " + (systemLibrary != null));
					if (systemLibrary != null)
						s_log.info("system library already created.");
					return null;
				}
			});

		}
		catch (AccessDeniedException e)
		{
			// Each failure caught here is logged at SEVERE and swallowed, so doGet still
			// redirects.
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		catch (MemberNotFoundException mnfe)
		{
			s_log.log(Level.SEVERE, mnfe.getMessage(), mnfe);
		}
		catch(UserManagementRepositoryException umre)
		{
			s_log.log(Level.SEVERE, umre.getMessage(), umre);
		}
		catch (CompositeRepositoryException cre) 
		{
			s_log.log(Level.SEVERE, cre.getMessage(), cre);
		}
		catch(SelmevioException ree)
		{
			s_log.log(Level.SEVERE, ree.getMessage(), ree);
		}
	}
}
