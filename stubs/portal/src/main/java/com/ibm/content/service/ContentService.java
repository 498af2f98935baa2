/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;

public interface ContentService extends Service {
    Object getItem(LoginContext context, String path, int options) throws ServiceException;

    Object getItem(LoginContext context, String path, int options, String version, VersionTypes versionType)
        throws ServiceException;

    Object getItemByID(LoginContext context, String id, int options) throws ServiceException;
}
