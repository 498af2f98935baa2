/* Stand-in for the portal server's state and URL API (no public artifact): hands out the accessor
   factories of the portal's state. Called members only. */
package com.ibm.portal.state.service;

import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;

public interface StateManagerService {
    /** The accessor factory of the type (an interface such as StateAccessorFactory). */
    Object getAccessorFactory(Class type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

    /** Releases the state manager once the request is done with it. */
    void dispose();
}
