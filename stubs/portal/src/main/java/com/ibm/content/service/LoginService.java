/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.environment.Environment;

public interface LoginService extends Service {
    LoginContext loginLocal(Environment environment, String userId, String password, String realm, Object options)
        throws ServiceException;
}
