/* Stand-in for the portal's search API (SIAPI; no public artifact): the entry point of the search services' management. Called members only. */
package com.ibm.siapi.management;

import com.ibm.siapi.SiapiException;

public interface SiapiManagementFactory {
    SiapiManagementService getSiapiManagementService() throws SiapiException;
}
