/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.model;

import java.util.List;

import com.ibm.portal.ModelException;

public interface VirtualPortalListProvider {
    List getVirtualPortalList() throws ModelException;
}
