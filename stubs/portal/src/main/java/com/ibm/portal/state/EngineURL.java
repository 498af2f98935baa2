/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state;

import java.io.IOException;
import java.io.Writer;

public interface EngineURL {
    StateHolderController getState();

    Writer writeDispose(Writer out) throws IOException;
}
