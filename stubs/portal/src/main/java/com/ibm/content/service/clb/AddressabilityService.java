/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service.clb;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.Service;

public interface AddressabilityService extends Service {
    String getPocUrl(LoginContext context, String path, String contentType, String mode, Object parameters)
        throws ServiceException;

    String getMyPocUrl(LoginContext context, String path, String contentType, String mode, Object parameters)
        throws ServiceException;
}
