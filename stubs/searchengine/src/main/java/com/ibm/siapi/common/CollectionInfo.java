/* Stand-in for the portal's search API (SIAPI; no public artifact): the id and label of a search collection. Called members only. */
package com.ibm.siapi.common;

public interface CollectionInfo {
    String getID();

    String getLabel();
}
