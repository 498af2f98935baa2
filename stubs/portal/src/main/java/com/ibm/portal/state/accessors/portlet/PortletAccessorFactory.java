/* Stand-in for the portal server's state and URL API (no public artifact): hands out the accessors of
   the portlets' part of the portal state. Called members only. */
package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;

public interface PortletAccessorFactory {
    /** The accessor of the public render parameters of the scope, or null when the state has none. */
    SharedStateAccessor getSharedStateAccessor(String scope, StateHolder state) throws MissingSharedStateIdException;
}
