/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.accessors.url;

/** The kinds of resources the portal serves. */
public interface PortalResources {
    String TYPE_FILES = "files";
    String TYPE_ICONS = "icons";
}
