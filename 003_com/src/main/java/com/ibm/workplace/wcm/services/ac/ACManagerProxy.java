/*
 * Implements ACManagerI by forwarding each call unchanged to the matching static ACManager method,
 * holding no state, so callers can depend on the interface and use another implementation in its
 * place.
 */
package com.ibm.workplace.wcm.services.ac;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Map;

public class ACManagerProxy implements ACManagerI
{
	public ACManagerProxy()
	{
	
	}
	
	public AccessControl getAccessControl()
	{
		return ACManager.getAccessControl();		
	}
	
	public AccessControl getAccessControl(DatabaseDomain domain) throws AuthorizationDataException
	{
		return ACManager.getAccessControl(domain);
	}
	
	public AccessControl getAccessControl(Map map) throws AuthorizationDataException
	{
		return ACManager.getAccessControl(map);
	}
	
	
}
