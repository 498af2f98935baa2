package com.ibm.workplace.admin.service.wpconfigservice.authtable;

import java.util.List;

/**
 *
 * The AuthTable Interface
 *
 */

public interface AuthTable
{
	/**
	 * Get the AuthTableEntries
	 * @return a List (of AuthTableEntry)
	 */
	public List getAuthTableEntries();

    /**
     * Add an AuthTable Change Listener
     *
     * @param listener
     */
    public void addAuthTableChangeListener(AuthTableChangeListener listener);
}
