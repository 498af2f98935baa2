/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortalList;

public interface VirtualPortalListProvider {
    VirtualPortalList getVirtualPortalList() throws ModelException;
}
