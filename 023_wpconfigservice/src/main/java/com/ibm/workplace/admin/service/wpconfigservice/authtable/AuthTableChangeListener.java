package com.ibm.workplace.admin.service.wpconfigservice.authtable;

/**
 *
 * The AuthTableChangeListener Interface
 *<br>
 * Defines the interface that must be implemented by classes wishing to listen
 * for changes to an AuthTable.
 *
 *
 */
public interface AuthTableChangeListener
{
	/**
	 * Called when the AuthTable has changed
	 *
	 */
    public void authTableChanged();


}
