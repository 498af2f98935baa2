/* Stand-in for the portal server's public API (no public artifact): a node of the navigation, showing a
   node of the content model. Called members only. */
package com.ibm.portal.navigation;

import com.ibm.portal.content.ContentNode;

public interface NavigationNode {
    ContentNode getContentNode();
}
