/* Stand-in for the portal server's search provider (no public artifact): hands out the management
   factory of its search services. Called members only. */
package com.ibm.portal.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.management.SiapiManagementFactory;
import java.util.Properties;

public interface SearchProvider {
    SiapiManagementFactory getSiapiManagementFactory(String className, Properties properties) throws SiapiException;
}
