/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.resolver.service;

public interface PortletPocServiceHome {
    String JNDI_NAME = "portletservice/com.ibm.portal.resolver.service.PortletPocServiceHome";
}
