/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state;

import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;

public interface PortletStateManager extends StateManagerService {
    URLFactory getURLFactory();

    Object getAccessorFactory(Class type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

    void dispose();

    /** The portal state of the request the manager serves. */
    StateHolder getStateHolder() throws StateNotInRequestException;

    /** @return an accessor for the URLs of the portal's resources */
    ResourceURLAccessor newResourceURL() throws ResourceUrlException, StateNotInRequestException;
}
