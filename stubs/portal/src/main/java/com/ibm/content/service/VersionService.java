/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.VersionHistory;
import com.ibm.content.model.dataTypes.LoginContext;

public interface VersionService extends Service {
    VersionHistory getVersionHistory(LoginContext context, String path) throws ServiceException;
}
