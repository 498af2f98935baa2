/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.wps.service;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.Service;
import com.ibm.content.service.environment.Environment;
import com.ibm.portal.um.User;

public interface LoginService extends Service {
    LoginContext loginPortal(Environment environment, User user, Object options) throws ServiceException;

    void logout(LoginContext context) throws ServiceException;
}
