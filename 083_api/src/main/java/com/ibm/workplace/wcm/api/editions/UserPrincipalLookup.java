/*
 * Resolves the principal information of an edition's creator as a privileged action, so the lookup
 * can be passed to AccessController.doPrivileged.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.PrivilegedExceptionAction;

class UserPrincipalLookup implements PrivilegedExceptionAction<PrincipalInformation>
{
	/**
	 * The creator name is read from this edition only when run is called, not at construction.
	 */
	final WCM_Edition wcmEdition;
    UserPrincipalLookup(WCM_Edition edition)
	{
        wcmEdition = edition;
    }
    
	/**
	 * @see java.security.PrivilegedExceptionAction#run()
	 */
    public PrincipalInformation run() throws Exception
	{
        // The service is fetched on every call, and any exception propagates; doPrivileged wraps
        // checked ones in PrivilegedActionException.
        return WCMServiceManager.getService(UserManagementService.class).getUserPrincipalInfoByName(wcmEdition.editionData.getCreator());
    }
}
