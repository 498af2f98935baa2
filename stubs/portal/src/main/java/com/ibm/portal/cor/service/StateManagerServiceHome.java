/* Stand-in for the portal server's state and URL API (no public artifact), bound in the portal's naming
   service: hands out the state manager of a content operation. Called members only. */
package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerService;

public interface StateManagerServiceHome {
    StateManagerService getStateManagerService(Context context) throws StateManagerException;
}
