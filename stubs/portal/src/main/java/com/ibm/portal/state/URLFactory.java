/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state;

import com.ibm.portal.state.exceptions.StateException;

public interface URLFactory {
    EngineURL newURL(Object copyMode) throws StateException;

    void dispose();
}
