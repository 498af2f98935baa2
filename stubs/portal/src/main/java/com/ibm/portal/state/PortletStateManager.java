/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state;

import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.exceptions.StateException;

public interface PortletStateManager {
    URLFactory getURLFactory();

    Object getAccessorFactory(Class type) throws StateException;

    void dispose();

    /** @return an accessor for the URLs of the portal's resources */
    ResourceURLAccessor newResourceURL() throws ResourceUrlException, StateNotInRequestException;
}
