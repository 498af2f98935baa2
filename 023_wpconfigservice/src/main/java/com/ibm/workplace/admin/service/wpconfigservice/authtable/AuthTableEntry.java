package com.ibm.workplace.admin.service.wpconfigservice.authtable;

import java.util.List;

/**
 *
 *The AuthTableEntry Interface
 *<br>
 * Defines a role within a J2EE sevrer and the users and groups contained in it's definition.
 */
public interface AuthTableEntry
{
	/**
	 * Gets a role at the J2EE server level
	 * @return a J2EE server role
	 */
	public String getRole();

	/**
	 * Get the users for a server role
	 * @return a List of User defined in the WebSphere user registry for a J2EE server role
	 */
	public List getUsers();

	/**
	 * Get the groups for a server roel
	 * @return a List of Groups defined in the WebSphere user registry for a J2EE server role
	 */
	public List getGroups();
}
