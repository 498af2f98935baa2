/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

public interface ContentModelHome {
    ContentModelProvider getContentModelProvider();
}
