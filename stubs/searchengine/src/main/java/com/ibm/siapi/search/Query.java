/* Stand-in for the search engine's SIAPI search interface (com.ibm.siapi, no public artifact): called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;

public interface Query {
    String getQueryText();

    void setRequestedResultRange(int first, int last) throws SiapiException;

    /** Asks for one of the engine's result attributes (a negative number) or leaves it out. */
    void setReturnedAttribute(int attribute, boolean returned) throws SiapiException;

    void setReturnedFields(String[] fields) throws SiapiException;

    void setResultCategoriesDetailLevel(int level) throws SiapiException;

    void setSortKey(String sortKey) throws SiapiException;
}
