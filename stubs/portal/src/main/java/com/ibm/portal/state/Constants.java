/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state;

public interface Constants {
    /** Copy mode that carries only the state that differs from the defaults. */
    Object SMART_COPY = "SMART_COPY";

    /** Copy mode that carries none of the current state. */
    Object EMPTY_COPY = "EMPTY_COPY";
}
