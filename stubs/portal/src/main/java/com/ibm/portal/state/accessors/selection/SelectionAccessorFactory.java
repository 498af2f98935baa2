/* Stand-in for the portal server's state and URL API (no public artifact): hands out the accessors of
   the selected page in the portal state. Called members only. */
package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.state.StateHolder;

public interface SelectionAccessorFactory {
    SelectionAccessor getSelectionAccessor(StateHolder state);
}
