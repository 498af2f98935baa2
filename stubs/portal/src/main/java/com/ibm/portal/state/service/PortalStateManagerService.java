/* Stand-in for the portal server's state and URL API (no public artifact): the state manager of one
   servlet request. Called members only. */
package com.ibm.portal.state.service;

public interface PortalStateManagerService extends StateManagerService {
}
