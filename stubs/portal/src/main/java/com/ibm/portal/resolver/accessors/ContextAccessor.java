/* Stand-in for the portal server's piece-of-content service (no public artifact): the portal services of
   the request a piece-of-content service runs for. Called members only. */
package com.ibm.portal.resolver.accessors;

import com.ibm.portal.state.service.StateManagerService;

public interface ContextAccessor {
    StateManagerService getStateManagerService();
}
