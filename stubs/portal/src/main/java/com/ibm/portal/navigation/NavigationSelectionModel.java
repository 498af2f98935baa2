/* Stand-in for the portal server's public API (no public artifact): the navigation with the node the
   user selected. Called members only. */
package com.ibm.portal.navigation;

import com.ibm.portal.ModelException;

public interface NavigationSelectionModel {
    /** The selected node, or null. */
    Object getSelectedNode() throws ModelException;
}
