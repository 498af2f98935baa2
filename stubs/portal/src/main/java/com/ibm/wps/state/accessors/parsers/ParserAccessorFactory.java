/* Stand-in for the portal server's internal state API (no public artifact): hands out the parsers of the
   state in a request. Called members only. */
package com.ibm.wps.state.accessors.parsers;

import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;

public interface ParserAccessorFactory {
    VirtualPortalIDParser newVirtualPortalIDParser();
}
