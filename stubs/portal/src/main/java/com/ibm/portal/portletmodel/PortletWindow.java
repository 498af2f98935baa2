/* Stand-in for the portal server's portlet model (no public artifact): the window a portlet instance is
   shown in. Called members only. */
package com.ibm.portal.portletmodel;

import com.ibm.portal.ObjectID;

public interface PortletWindow {
    ObjectID getObjectID();
}
