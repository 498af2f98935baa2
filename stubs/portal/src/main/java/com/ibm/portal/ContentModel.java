/* Stand-in for the portal server's public API (no public artifact): the tree of the portal's pages and
   labels. Called members only. */
package com.ibm.portal;

public interface ContentModel {
    Locator getLocator();
}
