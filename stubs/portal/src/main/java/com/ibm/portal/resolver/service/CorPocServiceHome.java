/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.resolver.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.state.exceptions.StateManagerException;

public interface CorPocServiceHome {
    /** The piece-of-content service of the operation's context. */
    PocService getCorPocService(Context context) throws StateManagerException;
}
