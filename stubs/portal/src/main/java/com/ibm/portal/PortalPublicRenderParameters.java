/* Stand-in for the portal server's public API (no public artifact): the names of the public render
   parameters that the portal itself sets. Called members only. */
package com.ibm.portal;

import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import javax.xml.namespace.QName;

public interface PortalPublicRenderParameters {
    /** The path info of the portal URL. */
    QName QNAME_PATH_INFO = SharedStateAccessor.PORTAL_PATH_INFO_QNAME;

    /** The serialized id of the selected page. */
    QName QNAME_SELECTION = new QName(SharedStateAccessor.PUBLIC_PARAMETERS, "SELECTION");
}
