package com.ibm.workplace.elearn.contentmanager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ContentServlet is a servlet that supports remote authentication for downloading course package files.
 */
public class ContentServlet extends HttpServlet 
{
	private static final long serialVersionUID = 1L;

	private static LogMgr _logger = ContentMgrLogMgr.get();

	/**
	 * These fields are read and written only inside the synchronized block in doPost, which clears
	 * them before it exits.
	 */
	private String mUserName;
	private String mUserOID;
	private String mPassword;
	private String mCourseStructureID;
	private String mPackagePath;
	private String mContentID;
	
	/** Creates a new instance of ContentServlet */
	public ContentServlet() 
	{
	}
	
	/** doGet just calls doPost */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException 
	{
		this.doPost(req, resp);
	}

	/** Grabs the user name, password, and course_structure_id headers and 
	  * put them through the authentication routine.
	  */
	public void doPost(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException 
	{
		String errorMsg = null;
		String packagePath = null;
		String contentID = null;

		// The instance fields are shared by all requests, so the per-request
		// state is resolved under the servlet lock and copied to locals.
		synchronized (this)
		{
			mUserName = req.getHeader(ContentServletConsts.REQUEST_USERNAME);
			mPassword = req.getHeader(ContentServletConsts.REQUEST_PASSWORD);
			mCourseStructureID = req.getHeader(ContentServletConsts.REQUEST_COURSE_STRUCTURE_ID);
			mUserOID = null;
			mPackagePath = null;
			mContentID = null;

			// Order matters: authenticateUser sets mUserOID, which userCanDownload needs, and both
			// checks must pass before setPackagePath runs.
			if(authenticateUser())
			{
				if(userCanDownload()) 
				{
					try
					{
						// Get the package path
						setPackagePath();
						packagePath = mPackagePath;
						contentID = mContentID;
					}
					catch (Exception e)
					{
						errorMsg = e.getMessage();
					}
				}
				else
				{
					errorMsg = "error.NO_ENROLLMENT_FAILURE";
				}
			}
			else 
			{
				errorMsg = "error.REMOTE_AUTHENTICATION_FAILURE";
			}

			// Clears credentials and ids so that nothing from this request stays on the shared
			// instance.
			mUserName = null;
			mPassword = null;
			mUserOID = null;
			mCourseStructureID = null;
			mPackagePath = null;
			mContentID = null;
		}

		if(errorMsg == null)
		{
			{	
				FileInputStream inStream = null;

				try
				{
					// Added even when no active package was found; in that case the body stays
					// empty.
					resp.addHeader(ContentServletConsts.RESPONSE_COURSE_CONTENT_ID, contentID);
				
					// Write the file on the output stream.
					if((packagePath != null) && !packagePath.equals(""))
					{
						File pkgFile = new File(packagePath);
						inStream = new FileInputStream(pkgFile);
						OutputStream out = resp.getOutputStream();
						
						// Headers are added before any body bytes. The length covers the marker
						// line written ahead of the file and the file.
						byte[] marker = (ContentServletConsts.HTTP_HEADER_END + "\n").getBytes();
						resp.addHeader(ContentServletConsts.RESPONSE_CONTENT_LENGTH, String.valueOf(marker.length + pkgFile.length()));
						// The client must read up to this marker line before the raw package bytes
						// start.
						out.write(marker);
						byte[] b = new byte[8192]; 
						int c = 0; 
						while((c = inStream.read(b, 0, b.length)) != -1) 
						{
							out.write(b, 0, c);
						}
						inStream.close();
						out.close();
					}
				}
				catch (Exception e)
				{
					// Streaming failures are reported the same way as earlier ones, as the error
					// header.
					resp.addHeader(ContentServletConsts.RESPONSE_ERROR, e.getMessage());
				}
			}
		}
		else 
		{
			resp.addHeader(ContentServletConsts.RESPONSE_ERROR, errorMsg);
		}
	}
		
	// authenticate user and return true if successful, false otherwise
	private boolean authenticateUser() 
	{
		boolean authenticateUser = false;
		User authUser = null;
		try
		{
			UserModule service = 
				(UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule"); 
			
			authUser = service.authenticateUser(mUserName, mPassword);
			mUserOID = authUser.getOid();
			
			// On success the thread context switches to the system user before the enrollment and
			// package lookups that follow.
			if(authUser != null) 
			{
				authenticateUser = true;

				// Set the thread context to the system user
				service.setThreadContext(service.getSystemUser());
			}
		}
		catch (Exception e) {
			// Any exception during the lookup or authentication counts as failure, not as an error
			// response.
			authenticateUser = false;
		}
		return authenticateUser;
	}
	
	// check to see if the user has permissions 
	private boolean userCanDownload() 
	{
		boolean userCanDownload = false;
		int enrollStatus = 0;
		try 
		{
			EnrollmentModule service = (EnrollmentModule) 
				ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			
			// Checks enrollment against the master identified by the course structure id from the
			// request header.
			userCanDownload = service.isUserEnrolledInMaster(mUserOID, mCourseStructureID);
		}
		catch (Exception e) {
			userCanDownload = false;
		}
		return userCanDownload;
	}
	
	// sets the path and content ID of the course package object to download
	private void setPackagePath() throws Exception
	{
		MasterPackageModule masterPackageModule = null;
		
		MasterPackageMgr courseMgr = null;
		MasterPackageBean action   = null;
		
		try 
		{
			masterPackageModule =
				(MasterPackageModule) com.ibm.workplace.elearn.service.ServiceLocator.getService(MasterPackageModule.SERVICE_NAME);
		}
		catch (ServiceException e)
		{
			// Each failure becomes a localized message, which doPost sends as the error header.
			throw new Exception (_logger.getString("err_unable_to_get_contentMgr"));
		}
		
		try 
		{						
			courseMgr = (MasterPackageMgr)ServiceLocator.getService(MasterPackageMgr.SERVICE_NAME);
			action = courseMgr.findActiveMasterPackage(mCourseStructureID);
			
			// With no active package, path and id stay null and doPost sends no body.
			if (action != null)
			{
				
				// Example: root "/pkgs", directory "abc" and package "c.zip" give
				// "/pkgs/abc_DUC/c.zip".
				String path = masterPackageModule.getRootPackageDirectory() + File.separator +
					action.getDirectory() + "_DUC" + File.separator + 
					action.getPkgName();
				mPackagePath = path;
				mContentID = action.getPackageId();
			}
			action = null;	
		}
		catch (MappingException e)
		{
			throw new Exception(_logger.getString("err_mapping"));
		}
		catch (ServiceException e)
		{
			throw new Exception(_logger.getString("err_getting_course_package_mgr"));				
		}
		catch (SQLException e)
		{
			throw new Exception(_logger.getString("err_sql_error"));
		}				
	}
}
