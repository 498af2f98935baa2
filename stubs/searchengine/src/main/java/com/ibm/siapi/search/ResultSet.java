/* Stand-in for the portal's search API (SIAPI; no public artifact): the results of a query. Called members only. */
package com.ibm.siapi.search;

public interface ResultSet {
    Result[] getResults();

    int getEstimatedNumberOfResults();

    int getAvailableNumberOfResults();
}
