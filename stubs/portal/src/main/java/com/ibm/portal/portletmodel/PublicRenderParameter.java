/* Stand-in for the portal server's portlet model (no public artifact): a public render parameter that a
   portlet declares. Called members only. */
package com.ibm.portal.portletmodel;

import javax.xml.namespace.QName;

public interface PublicRenderParameter {
    /** The qualified name that portlets share the parameter by. */
    QName getName();

    /** The name the parameter has in the portlet's requests. */
    String getIdentifier();
}
