/*
 * Adds to the platform ConfigService the cell, node, server and root-URI lookups, password
 * decoding, and listener registration for repository changes.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;

public interface WPConfigRepository extends ConfigService {
	
	public String getCellName();

	public String getNodeName();

    public String getServerName();

	public String getConfigRootURI();

	public String decodePassword(String password) throws ConfigServiceException;
	
    public void addWPConfigChangeListener(WPConfigChangeListener listener);
    
    public void removeWPConfigChangeListener(WPConfigChangeListener listener);

}
