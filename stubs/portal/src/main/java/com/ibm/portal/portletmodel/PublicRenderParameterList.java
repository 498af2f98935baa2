/* Stand-in for the portal server's portlet model (no public artifact): the public render parameters of a
   portlet. Called members only. */
package com.ibm.portal.portletmodel;

import java.util.Iterator;

public interface PublicRenderParameterList<T extends PublicRenderParameter> {
    Iterator<T> iterator();
}
