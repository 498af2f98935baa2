/*
 * Updates the access list of the catalog entry held by the offerings wizard, then saves that
 * entry. A "remove" event deletes the entries whose oids were posted under
 * selectedItemAccessBeanOids. An "updateWizard" event adds each user from the wizard's user search
 * results as a manage-level entry keyed by distinguished name, skipping users already on the list.
 * The entry is saved through OfferingsModule whatever the event was. A business failure marks the
 * entry rollback-only and exposes the exception to the page, and the action still forwards to
 * "success".
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ItemAccessBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manage the access list attached to an entry
 * 
 */
public class ManageEntryAccessListAction extends LMSAction {
	/**
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws MethodCheckException, IOException, ServletException,
			ServiceException, SystemBusinessException {
		request.getSession();
		JspUtil.getLanguageAsString(request);
		ManageEntryAccessListForm accessListForm = (ManageEntryAccessListForm) form;
		CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) getWizard(request);
		String userEvent = accessListForm.getUserEvent();

		CatalogEntryHelper catalogEntry = wizard.getCatalogEntry();

		// Events are matched with equals on the literal, so a null or unknown event changes
		// nothing but still reaches the save below.
		if ("remove".equals(userEvent)) {
			// Holds no values when no row was checked; removeItemAccessBeans accepts that null
			// array and removes nothing.
			String[] itemAccessBeans = request
					.getParameterValues(SELECTED_ITEM_ACCESS_BEANS);
			removeItemAccessBeans(catalogEntry, itemAccessBeans);
		} else if ("updateWizard".equals(userEvent)) {
			// Each result must be a User, because addItemAccessBean casts every element.
			List results = wizard.getUserSearchComponent().getResults();
			addItemAccessBeans(catalogEntry, results);
		}

		// Runs for every event, so the entry is saved even when nothing in it was changed.
		try {
			// Try to update the catalog with the new itemaccessbeans
			OfferingsModule catalogModule = (OfferingsModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			
			catalogModule.updateCatalogEntry(catalogEntry);
		} catch (ApplicationBusinessException abe) {
            // On a business failure the entry goes to setRollbackOnly and the exception is stored
            // under "businessException" for the page to show.
            setRollbackOnly(catalogEntry);
            request.setAttribute("businessException", abe);
		}

		String nav = "catalog.manageOfferings.courseManage";
		request.setAttribute("nav", nav);
		return mapping.findForward("success");
	}

	/**
	 * Request parameter carrying the oids of the access entries the user checked for removal.
	 */
	public static final String SELECTED_ITEM_ACCESS_BEANS = "selectedItemAccessBeanOids";

	/**
	 * Adds the user to the list returned by getItemAccessBeans unless an entry whose match string
	 * equals the user's distinguished name is already there. For example, with an existing match
	 * string "cn=a,o=x" and a user whose name is "cn=a,o=x", nothing is added.
	 */
	protected void addItemAccessBean(CatalogEntryHelper catalogEntry, User user) {
		List itemAccessBeans = catalogEntry.getItemAccessBeans();

		boolean userAlreadyInACL = false;
		if (itemAccessBeans.size() > 0) {
			for (Iterator iterator = itemAccessBeans.iterator(); iterator
					.hasNext();) {
				ItemAccessBean accessBean = (ItemAccessBean) iterator.next();

				// Uses an exact, case-sensitive comparison, so a name that differs only in letter
				// case counts as a new user.
				if (accessBean.getMatchString().equals(
						user.getDistinguishedName())) {
					// The user is already in the list of people that can access
					// the
					// item, don't add an item in twice
					userAlreadyInACL = true;
					break;
				}
			}
		} else {
			userAlreadyInACL = false;
		}

		if (!userAlreadyInACL) {
			// New entries always get manage access, match type 0, and the distinguished name as
			// their match string, so the duplicate check above finds them.
			ItemAccessBean itemAccessBean = new ItemAccessBean();
			itemAccessBean.setAccesslevel(ItemAccessBean.ACCESS_MANAGE);
			itemAccessBean.setMatchType(0);
			itemAccessBean.setMatchString(user.getDistinguishedName());
			itemAccessBean.setUserDisplayName(user.getDisplayName());
			itemAccessBeans.add(itemAccessBean);
		}
	}

	protected void addItemAccessBeans(CatalogEntryHelper catalogEntry,
			List results) {
		catalogEntry.getItemAccessBeans();

		// Users are added in result order, and each one goes through the duplicate check.
		for (Iterator iterator = results.iterator(); iterator.hasNext();) {
			User user = (User) iterator.next();
			addItemAccessBean(catalogEntry, user);
		}
	}

	protected void removeItemAccessBean(CatalogEntryHelper catalogEntry,
			String itemAccessBeanOid) {
		catalogEntry.deleteItemAccessBean(itemAccessBeanOid);
	}

	protected void removeItemAccessBeans(CatalogEntryHelper catalogEntry,
			String[] itemAccessBeans) {
		// A null array means no selection.
		if (null != itemAccessBeans) {
			for (int i = 0; i < itemAccessBeans.length; i++) {
				removeItemAccessBean(catalogEntry, itemAccessBeans[i]);
			}
		}
	}

	/**
	 * Lets this action run only while the session wizard is a CatalogOfferingsWizard; a missing
	 * wizard also yields false.
	 */
	public boolean validateWizard(HttpServletRequest request) {
        Object wizard = getWizard(request);

        if (wizard == null || !(wizard instanceof CatalogOfferingsWizard)) {
           return false;
        }

        return true;
	}

}
