/* Stand-in for the portal server's public API (no public artifact): finds the nodes of a model by id.
   Called members only. */
package com.ibm.portal;

public interface Locator {
    /** The node with the id, or null. */
    Object findByID(ObjectID id) throws ModelException;
}
