/* Stand-in for the portal's search API (SIAPI; no public artifact): the adapter factory behind a search service. Called members only. */
package com.ibm.siapi.management;

public interface FactoryInfo {
    String getID();
}
