/* Stand-in for the portal server's state and URL API (no public artifact): reads the selected page of
   the portal state. Called members only. */
package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;

public interface SelectionAccessor extends Disposable {
    /** The id of the selected page, or null. */
    ObjectID getSelection() throws InvalidSelectionNodeIdException;
}
