/* Stand-in for the portal server's state and URL API (no public artifact): which shared state scope a
   public render parameter lives in. Called members only. */
package com.ibm.portal.state.service.parameters;

import javax.xml.namespace.QName;

public interface PublicRenderParameterResolver {
    /** The scope (shared state bucket) of the parameter. */
    String getScope(QName name);
}
