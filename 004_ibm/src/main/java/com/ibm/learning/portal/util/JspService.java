package com.ibm.learning.portal.util;

import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegateFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Answers the pages' questions about the current user's learning server permissions.
 */
public class JspService {
	private static final JspService INSTANCE = new JspService();

	private static final Logger LOGGER = Logger.getLogger(JspService.class.getName());

	private JspService() {
	}

	public static JspService getInstance() {
		return INSTANCE;
	}

	/**
	 * Checks a permission of the current user against the expected value.
	 * @param permission the permission name, such as "Home_Curriculums"
	 * @param value "true" to ask whether the user has it, "false" whether he lacks it
	 * @return whether the permission has the expected value; false when the service fails
	 */
	public boolean getPermission(String permission, String value) {
		try {
			PermissionsServiceDelegate ps = (PermissionsServiceDelegate) PermissionsServiceDelegateFactory.INSTANCE.create();
			return String.valueOf(ps.hasPermission(permission)).equalsIgnoreCase(value);
		} catch (LmsSecurityException e) {
			LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
		} catch (LmsServiceException e) {
			LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
		}
		return false;
	}
}
