/* Stand-in for the portal server's resolver of web-content path URIs (no public artifact): the URI
   "wcm:path:<item path>" that the portal resolves to the page showing the item, with the parameters,
   if any, as its query. */
package com.ibm.wps.wcm.resolver;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;

public class WcmPathURI {

    public static URI newInstance(String itemPath, Map parameters) throws URISyntaxException {
        StringBuffer ssp = new StringBuffer("path:").append(itemPath);
        if (parameters != null && !parameters.isEmpty()) {
            char separator = '?';
            for (Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                ssp.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = '&';
            }
        }
        return new URI("wcm", ssp.toString(), null);
    }
}
