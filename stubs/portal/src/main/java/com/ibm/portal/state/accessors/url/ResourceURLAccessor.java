/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.url;

import com.ibm.portal.URL;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;

/** Makes the URLs of the portal's icons and resource files. */
public interface ResourceURLAccessor {
    URL getIconURL(String name, String markup) throws ResourceNotFoundException;

    URL getResourceURL(String name, String type) throws IconNotFoundException, ResourceNotFoundException, InvalidResourceTypeException;
}
