/* Stand-in for the portal's search API (SIAPI; no public artifact): the search services registered with the portal. Called members only. */
package com.ibm.siapi.management;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface SiapiManagementService {
    ServiceInfo[] getRegisteredSearchServices(ApplicationInfo application) throws SiapiException;
}
