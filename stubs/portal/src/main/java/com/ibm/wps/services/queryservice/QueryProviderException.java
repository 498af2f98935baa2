/* Stand-in for the portal server's query service (no public artifact): a provider failed; its title and
   description are localized. Called members only. */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.Localized;

public abstract class QueryProviderException extends Exception implements Localized {
    public QueryProviderException() {
    }

    public QueryProviderException(String message) {
        super(message);
    }

    public QueryProviderException(String message, Throwable cause) {
        super(message, cause);
    }

    public QueryProviderException(Throwable cause) {
        super(cause);
    }
}
