/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.exceptions;

/** No icon of that name. */
public class IconNotFoundException extends ResourceNotFoundException {
    public IconNotFoundException(String message) {
        super(message);
    }
}
