package com.ibm.workplace.wcm.data.user;

import com.ibm.portal.um.User;

/**
 * Instantiates new {@link UserPropertyDatabase} instances for the specified user
 */
public interface PropertyMapperFactory {
	/**
	 * UserPropertyDatabase.getMapper calls this on every request, with no caching.
	 */
	public UserPropertyDatabase getMapper(User u);
}
