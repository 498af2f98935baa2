/* Stand-in for the portal server's portlet model (no public artifact): a portlet instance. */
package com.ibm.portal.portletmodel;

public interface PortletEntity {
}
