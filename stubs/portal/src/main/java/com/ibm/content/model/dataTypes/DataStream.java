/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.model.dataTypes;

import com.ibm.content.exception.ServiceException;

import java.io.InputStream;

public interface DataStream {
    InputStream getInputStream(LoginContext context) throws ServiceException;
}
