package com.ibm.learning.lcms.contentimport;

import com.ibm.learning.lcms.contentimport.delegate.ImportServiceDelegateFactory;
import com.ibm.learning.lcms.filetransfer.api.FileTransferUtil;
import com.ibm.workplace.elearn.contentmanager.CMConstants;
import com.ibm.workplace.elearn.contentmanager.ContentManagerUtils;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Receives the course packages of the command-line importer. It logs in as a form login would
 * (j_username, j_password posted to /j_security_check: the realm checks them and the session
 * keeps the user), then takes the import posts of that session (/import: the package file, from
 * the FTP server named, or else on this server's file system; the locale and the notification
 * address), imports each through the content import service as that user, and answers 200 with
 * the new master's oid, or 334 with the reason of the failure.
 */
public class ImportServlet extends HttpServlet implements CMConstants {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(ImportServlet.class.getName());

	/** Session attribute of the user that logged in through this servlet */
	private static final String IMPORT_USER = ImportServlet.class.getName() + ".user";

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Map fields = formFields(request);
		if (request.getServletPath().endsWith("j_security_check")) {
			login(request, response, fields);
			return;
		}
		String userName = request.getRemoteUser();
		if (userName == null && request.getSession(false) != null) {
			userName = (String) request.getSession(false).getAttribute(IMPORT_USER);
		}
		if (userName == null) {
			fail(response, "error.USER_NOT_AUTHENTICATED");
			return;
		}
		UserModule userModule = null;
		try {
			userModule = (UserModule) ServiceLocator.getService(UserModule.class.getName());
			User user = userModule.getUserByLoginAttribute(null, userName);
			UserPermissionsModule permissions = (UserPermissionsModule) ServiceLocator
					.getService(UserPermissionsModule.class.getName());
			user.setPermissions(permissions.getPermissionSetForUser(user));
			userModule.setThreadContext(user);

			String fileName = (String) fields.get("file");
			String ftpServer = (String) fields.get("ftpserver");
			File packageFile = new File(fileName);
			if (ftpServer != null && ftpServer.length() > 0) {
				File downloadDir = FileTransferUtil.createUniqueDirectory(new File(System
						.getProperty("java.io.tmpdir")), "import", null);
				FileTransferUtil.downloadFromFtpLocation(ftpServer, (String) fields.get("ftpuser"),
						(String) fields.get("ftppw"), fileName, downloadDir);
				packageFile = new File(downloadDir, packageFile.getName());
			}
			String email = (String) fields.get("email");
			String masterOid = ImportServiceDelegateFactory.INSTANCE.create().importCoursePackage(
					user.getOid(), ((CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME))
					.getDefaultImportFolder(user).getOid(), null, packageFile.getPath(), false,
					(String) fields.get("loc"), email == null || email.length() == 0 ? null : email);
			response.setStatus(CM_IMPORT_SUCC_RESP);
			response.setContentType("text/plain");
			response.getWriter().println(masterOid);
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "import of " + (String) fields.get("file") + " failed", e);
			fail(response, e.getMessage() == null ? e.toString() : e.getMessage());
		} finally {
			if (userModule != null) {
				userModule.clearThreadContext();
			}
		}
	}

	/** The realm checks the user's name and password; the session then keeps the user. */
	private void login(HttpServletRequest request, HttpServletResponse response, Map fields)
			throws IOException {
		String userName = (String) fields.get("j_username");
		try {
			request.login(userName, (String) fields.get("j_password"));
			request.logout();
		} catch (ServletException e) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			return;
		}
		request.getSession(true).setAttribute(IMPORT_USER, userName);
		response.setStatus(HttpServletResponse.SC_OK);
	}

	/**
	 * The posted form's fields. The importer marks its UTF-8 form with the content encoding
	 * "UTF8", which is no content coding that a container decodes, so the body is read here.
	 */
	private static Map formFields(HttpServletRequest request) throws IOException {
		Map fields = new HashMap();
		StringBuffer body = new StringBuffer();
		Reader in = new InputStreamReader(request.getInputStream(), "ISO-8859-1");
		for (int c = in.read(); c != -1; c = in.read()) {
			body.append((char) c);
		}
		StringTokenizer pairs = new StringTokenizer(body.toString(), "&");
		while (pairs.hasMoreTokens()) {
			String pair = pairs.nextToken();
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return fields;
	}

	private void fail(HttpServletResponse response, String message) throws IOException {
		String reason = ContentManagerUtils.adjustHTTPresponseMsg(message);
		response.setStatus(CM_IMPORT_FAIL_RESP, reason);
		response.setContentType("text/plain");
		response.getWriter().println(reason);
	}
}
