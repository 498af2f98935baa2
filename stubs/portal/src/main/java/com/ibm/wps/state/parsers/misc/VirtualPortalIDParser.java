/* Stand-in for the portal server's internal state API (no public artifact): reads which virtual portal a
   request addresses. Called members only. */
package com.ibm.wps.state.parsers.misc;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.InputMediatorException;
import java.io.IOException;
import javax.servlet.http.HttpServletRequest;

public interface VirtualPortalIDParser {
    void parse(HttpServletRequest request) throws InputMediatorException, IOException;

    /** The virtual portal the parsed request addresses, or null for the base portal. */
    ObjectID getVirtualPortalID();
}
