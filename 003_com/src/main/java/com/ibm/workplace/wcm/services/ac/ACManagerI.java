/*
 * Declares access-control lookup as an interface, so callers obtain AccessControl objects through
 * an instance rather than static calls. Three overloads return a default AccessControl, one for a
 * given database domain, or one built from a settings map.
 */
package com.ibm.workplace.wcm.services.ac;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Map;

public interface ACManagerI
{
	static final String SETTING_DATABASE_DOMAIN_SCOPE = "SETTING_DATABASE_DOMAIN_SCOPE";
    static final String SETTING_PATH_CHECKING_ACTION = "SETTING_PATH_CHECKING_ACTION";
    static final String SETTING_PATH_CHECKING_ROOT_RESOURCE = "SETTING_PATH_CHECKING_ROOT_RESOURCE";
    static final String SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND = "SETTING_THROW_EXCEPTION_IF_RESOURCE_NOT_FOUND";
    /**
     * This key is typed Object and reuses ACManager's own constant, so it is the same reference as
     * ACManager's key.
     */
    static final Object SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING = ACManager.SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING;

	
	public AccessControl getAccessControl();
	public AccessControl getAccessControl(DatabaseDomain domain) throws AuthorizationDataException;
	public AccessControl getAccessControl(Map map) throws AuthorizationDataException;
	
}
