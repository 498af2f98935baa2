package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that lists the user profile categories, first
 * deleting the category selected in the UserManagementWizard when requested.
 */
public class GetCategoriesAction extends LMSAction {

    private static LogMgr _logger = UserLogMgr.get();

    /**
     * Process the specified HTTP request, and create the corresponding HTTP response (or
     * forward to another web component that will create it). Return an <code>ActionForward </code>
     * instance describing where and how control should be forwarded.
     * @param mapping The ActionMapping used to select this instance
     * @param form The Form Bean for this request
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are creating
     * @return ActionForward describing where and how control should be forwarded
     */

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // getWizard must yield a UserManagementWizard or this cast throws ClassCastException. A
        // null wizard only fails below when "del" is present.
        UserManagementWizard wizard = (UserManagementWizard) getWizard(request);
        // Any "del" parameter triggers the delete, whatever its value, even an empty one. Deleting
        // first keeps the removed category out of the list loaded below.
        if (null != request.getParameter("del")) {
            String oid = wizard.getSelectedProfileCategoryOid();
            UserProfileModule umm = (UserProfileModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.UserProfileModule");
            umm.deleteUserProfileCategoryByOID(oid);
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("info_del_profile_category", "Destroy", oid);
            }
        }

        // The form bound to this action must be a ManageProfilesGetCategoriesForm.
        ManageProfilesGetCategoriesForm thisForm = (ManageProfilesGetCategoriesForm) form;
        String userEvent = thisForm.getUserEvent();

        if (userEvent == null) {
            userEvent = "init";
        }

        if (userEvent.equals("none")) {
            userEvent = "init";

        }

        // Looked up again because the earlier umm exists only inside the "del" branch.
        UserProfileModule umm = (UserProfileModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.UserProfileModule");
        // Loaded on every request, after any deletion, so the page never shows the category just
        // removed.
        thisForm.setCategories(umm.findAllProfileCategories());
        request.setAttribute("nav", "users.manageSystemProfiles");
        return mapping.findForward("success");
    }
}
