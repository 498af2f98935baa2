package com.ibm.workplace.wcm.extensions.events;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.Placement;

/**
 * 
 * Represents the target of a move operation.
 */
public interface MoveInfo {

    /**
     * Returns the id of the target document of the move operation.
     * 
     * @return the id of the document relative to which the current document was placed
     */
    DocumentId getTargetId();

    /**
     * 
     * Returns the place where the current <code>Document</code> was added relative to the document 
     * identified by the target id.
     * 
     * @see #getTargetId()
     * @return the placement relative to the target document
     */
    Placement getPlacement();

}
