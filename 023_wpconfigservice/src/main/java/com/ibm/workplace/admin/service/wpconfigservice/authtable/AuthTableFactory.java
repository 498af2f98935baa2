package com.ibm.workplace.admin.service.wpconfigservice.authtable;

/**
*
* The AuthTableFactory Class
* <br>
* A Factory for creating AuthTable
*
*/
public class AuthTableFactory
{
	/**
	 * 
	 * @return a new, initialized AuthTable
	 */
	public static final AuthTable getAuthTable()
	{
		// Each call builds a separate instance, reads the config and registers it for change
		// events.
		AuthTableImpl authTable = new AuthTableImpl();
		authTable.initialize();
		return authTable;
	}
}
