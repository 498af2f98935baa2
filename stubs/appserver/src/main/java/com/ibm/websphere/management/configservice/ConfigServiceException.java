/* Stand-in for the application server's configuration service (no public artifact): called members only. */
package com.ibm.websphere.management.configservice;

import com.ibm.ws.exception.WsException;

public class ConfigServiceException extends WsException {
    public ConfigServiceException(String message) {
        super(message);
    }
}
