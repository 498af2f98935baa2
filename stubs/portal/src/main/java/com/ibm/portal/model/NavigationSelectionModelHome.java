/* Stand-in for the portal server's public API (no public artifact), bound in the portal's naming
   service: hands out the provider of the navigation selection models. Called members only. */
package com.ibm.portal.model;

public interface NavigationSelectionModelHome {
    NavigationSelectionModelProvider getNavigationSelectionModelProvider();
}
