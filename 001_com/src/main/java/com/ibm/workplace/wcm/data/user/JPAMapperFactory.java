/*
 * Hands out a fresh JPAPropertyMapper per user call, keeping no state.
 */
package com.ibm.workplace.wcm.data.user;

import com.ibm.portal.um.User;

public class JPAMapperFactory implements PropertyMapperFactory
{
	@Override
	public UserPropertyDatabase getMapper(User user)
	{
		// A null user makes this constructor throw NullPointerException.
		return new JPAPropertyMapper(user);
	}
}
