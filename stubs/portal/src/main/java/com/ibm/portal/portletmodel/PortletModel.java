/* Stand-in for the portal server's portlet model (no public artifact): called members only. */
package com.ibm.portal.portletmodel;

import com.ibm.portal.ModelException;

public interface PortletModel {
    /** The portlet instance shown in the window. */
    PortletEntity getPortletEntity(PortletWindow window) throws ModelException;

    /** The portlet the instance is of. */
    PortletDefinition getPortletDefinition(PortletEntity entity) throws ModelException;
}
