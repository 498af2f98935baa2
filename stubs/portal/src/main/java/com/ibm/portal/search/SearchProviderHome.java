/* Stand-in for the portal server's search provider home (no public artifact), bound in the portal's
   naming service: called members only. */
package com.ibm.portal.search;

public interface SearchProviderHome {
    SearchProvider getSearchProvider();
}
