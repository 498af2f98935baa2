/*
 * Fits user selection to BaseSelectAction by creating a UserSearchComponent, accepting only that
 * type, and taking oids from User objects.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.user.User;

public class SelectUserAction extends BaseSelectAction {

	protected BaseSearchComponent createSearchComponent() {
		return new UserSearchComponent(false);
	}

	/**
	 * This returns false for null and for any search component that is not a UserSearchComponent.
	 */
	protected boolean validateSearchComponent(BaseSearchComponent searchComponent) {
		return (searchComponent instanceof UserSearchComponent);
	}

	protected String getOidFromObject(Object obj) {
		User user = (User) obj;
		return user.getOid();
	}
};
