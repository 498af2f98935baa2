/* Stand-in for the portal server's resolver of web-content URIs (no public artifact): the names it
   shares with the portlets. Called members only. */
package com.ibm.wps.wcm.resolver;

import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import javax.xml.namespace.QName;

public interface Constants {
    /** The shared parameter with the path of the web content the page shows. */
    QName PUBLIC_CONTEXT_PARAM_QNAME = new QName(SharedStateAccessor.PUBLIC_PARAMETERS, "PUBLIC_CONTEXT");
}
