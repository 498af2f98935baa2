/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service.dm.clb;

import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.Service;

public interface ClbDocumentService extends Service {
    Object getDocument(LoginContext context, String path, boolean checkOut, boolean lock, String version, int options)
        throws ServiceException;
}
