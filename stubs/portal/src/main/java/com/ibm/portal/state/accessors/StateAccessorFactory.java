/* Stand-in for the portal server's state and URL API (no public artifact): hands out the accessor of
   the portal state of requests. Called members only. */
package com.ibm.portal.state.accessors;

public interface StateAccessorFactory {
    StateAccessor getStateAccessor();
}
