/*
 * Runs a directory group search built from the filled-in fields of a GroupSearchForm and stores
 * the resulting pager in the inherited mPager. It also resolves a single group from its key by
 * distinguished name. Each non-empty form field becomes one SearchCriteria, and the ldapOnly flag
 * given at construction is passed to every search as a search option. Searching without an oid
 * does nothing here.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.SearchCriteria;
import com.ibm.workplace.elearn.user.SearchOptions;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

public class GroupSearchComponent extends BaseSearchComponent {
	private static final long serialVersionUID = 1L;
	private static LogMgr _logger = SearchLogMgr.get();

	/**
	 * Fixed at construction and copied into SearchOptions.setSearchWmmOnly on each search, so one
	 * component instance always searches the same way.
	 */
	private boolean mLdapOnly = false;
	private HashMap names = new HashMap();

	public GroupSearchComponent(boolean ldapOnly) {
		super();
		mLdapOnly = ldapOnly;
	}

	/**
	 * Left empty, so a search that excludes an oid leaves mPager as it was.
	 */
	protected void handleSearchNoOid(BaseSearchForm form, HttpServletRequest request) throws MethodCheckException, BusinessException, ServiceException {
	}

	/**
	 * Any exception from the service lookup or the search is traced at debug level and thrown on
	 * to the caller; mPager then keeps its previous value.
	 */
	protected void handleSearchEvent(BaseSearchForm form, HttpServletRequest request) throws MethodCheckException, BusinessException, ServiceException {
		try {
			
			// Retrieve the UserModule service.
			UserModule svc = (UserModule) ServiceLocator.getService(UserModule.class.getName());
			// Prepare the search criteria.
			GroupSearchForm gForm = (GroupSearchForm) form;
			// Criteria are added in a fixed order: name, owner, organization, unit. A field that
			// is null or empty adds nothing, so a form with only the owner filled in gives a
			// one-element list.
			LinkedList attrs = new LinkedList();
			SearchOptions options = new SearchOptions();
			options.setSearchWmmOnly(mLdapOnly);
			String temp = gForm.getGroupName();
			if (null != temp && temp.length() > 0) {
				attrs.add(
					new SearchCriteria(
						"CommonName",
						temp));
			}
			temp = gForm.getOwner();
			if (null != temp && temp.length() > 0) {
				attrs.add(
					new SearchCriteria(
						"Owner",
						temp));
			}
			temp = gForm.getOrganization();
			if (null != temp && temp.length() > 0) {
				attrs.add(
					new SearchCriteria(
						"Organization",
						temp));
			}
			temp = gForm.getOrganizationalUnit();
			if (null != temp && temp.length() > 0) {
				attrs.add(
					new SearchCriteria(
						"OrganizationalUnit",
						temp));
			}
			// A missing service is only traced here; execution goes on to the search call below.
			if (svc == null) {
				if (_logger.isTraceDebugEnabled())
					_logger.traceDebug("GroupSearchComponent", "handleSearchEvent", "The user manager is null");
			}
			// Perform the search.
			mPager = svc.findGroupsByAttributes(attrs, options);
		} catch (Exception e) {
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("GroupSearchComponent", "handleSearchEvent", "error: " + e.getMessage());
			}
			throw e;
		}
	}

	/**
	 * @see com.ibm.workplace.elearn.action.search.BaseSearchComponent#getObjectFromKey(String, HttpServletRequest)
	 */
	protected Object getObjectFromKey(String oid, HttpServletRequest request)
		throws BusinessException, ServiceException, MethodCheckException {
		UserModule userModule =
			(UserModule) ServiceLocator.getService(UserModule.class.getName());
		// The key passed in is treated as a group distinguished name and looked up through the
		// unchecked UserModule method.
		return userModule.getGroupByDistinguishedName_unchecked(oid);
	}

}
