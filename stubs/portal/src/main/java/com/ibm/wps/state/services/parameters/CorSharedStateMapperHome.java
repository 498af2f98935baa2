/* Stand-in for the portal server's internal state API (no public artifact), bound in the portal's naming
   service: hands out the mapper of pages to their public parameter scopes for a content operation.
   Called members only. */
package com.ibm.wps.state.services.parameters;

import com.ibm.content.operations.registry.api.Context;

public interface CorSharedStateMapperHome {
    SharedStateMapper getSharedStateMapper(Context context);
}
