/* Stand-in for the search engine's SIAPI search interface (com.ibm.siapi, no public artifact): called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;

public interface Query {
    String getQueryText();

    void setRequestedResultRange(int first, int last) throws SiapiException;
}
