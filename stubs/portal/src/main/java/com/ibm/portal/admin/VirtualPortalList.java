/* Stand-in for the portal server's public API (no public artifact): the VirtualPortal objects of the
   portal. Called members only. */
package com.ibm.portal.admin;

import java.util.List;

public interface VirtualPortalList extends List {
}
