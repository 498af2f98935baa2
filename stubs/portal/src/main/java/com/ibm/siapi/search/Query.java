/* Stand-in for the portal's search API (SIAPI; no public artifact): a query, with the range, attributes, fields and order of the results it asks for. Called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;

public interface Query {
    void setRequestedResultRange(int firstResult, int maxResults) throws SiapiException;

    /** Asks for one of the engine's result attributes (a negative number) or leaves it out. */
    void setReturnedAttribute(int attribute, boolean returned) throws SiapiException;

    void setReturnedFields(String[] fields) throws SiapiException;

    void setResultCategoriesDetailLevel(int level) throws SiapiException;

    void setSortKey(String sortKey) throws SiapiException;
}
