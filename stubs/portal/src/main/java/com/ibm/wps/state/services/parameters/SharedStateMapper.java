/* Stand-in for the portal server's internal state API (no public artifact): which public parameter scope
   the portlets of a page share. Called members only. */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ObjectID;

public interface SharedStateMapper {
    String getPublicParameterScope(ObjectID pageID);
}
