/* Stand-in for the portal server's state and URL API (no public artifact): hands out the accessors of
   the selected page in the portal state. Called members only. */
package com.ibm.portal.state.accessors.selection;

public interface SelectionAccessorFactory {
}
