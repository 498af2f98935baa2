/*
 * When the submitted event is "remove", removes each user selected in the session wizard from the
 * roster and drops that user from the wizard's search component. It then stores the wizard back in
 * the session under "wizard". Any other event, or no event (treated as "init"), changes nothing
 * and keeps the deroster navigation key. After at least one removal, the navigation key becomes
 * "users".
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageUsersDerosterAction extends LMSAction {

	private static LogMgr _logger = UserLogMgr.get();

	protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		HttpSession session = httpServletRequest.getSession();
		String metaName = "users.manageUsers.deroster";
		String forwardString = "success";

		String userEvent = ((ManageUsersDerosterForm) actionForm).getUserEvent();		
		if (userEvent == null)
			userEvent = "init";

		UserManagementWizard wizard = (UserManagementWizard) this.getWizard(httpServletRequest);

		wizard.getUserSearchComponent();
		List selectedUsers = wizard.getSelectedUsers();

		if (userEvent.equals("remove")) {

			UserModule userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			// The count is taken once before the loop, so the loop runs as many times as there
			// were selected users when it started.
			int userSize = selectedUsers.size();

			StringBuffer permText;
			User user;
			for (int i = 0; i < userSize; i++) {
				user = (User) selectedUsers.get(0);

				if (_logger.isTraceDebugEnabled()) {
					permText = new StringBuffer();
					permText.append("userId = ").append(user.getUserId());
					_logger.traceDebug("info_deroster_user", "Configure", permText.toString());
				}

				userModule.unrosterUser(user);
				wizard.deleteUserFromSearchComponent(user);

				// Back to manage users page
				metaName = "users";
			}

		}

		// The wizard is written back under the same "wizard" key that the deroster form's
		// prepopulate reads.
		session.setAttribute("wizard", wizard);

		httpServletRequest.setAttribute("nav", metaName);
		return actionMapping.findForward(forwardString);
	}
}
