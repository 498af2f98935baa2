/* Stand-in for the portal server's internal state API (no public artifact): which public parameter scope
   the portlets of a page share. Called members only. */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;

public interface SharedStateMapper {
    String getPublicParameterScope(ObjectID pageID);

    /** The scopes of the public render parameters of the page. */
    PublicRenderParameterResolver getPublicRenderParameterResolver(ObjectID pageID);

    /** The scopes of the public render parameters of the window on the page. */
    PublicRenderParameterResolver getPublicRenderParameterResolver(ObjectID pageID, ObjectID windowID);
}
