/* Stand-in for the portal's search API (SIAPI; no public artifact): a search service registered with the portal. Called members only. */
package com.ibm.siapi.management;

import java.util.Properties;

public interface ServiceInfo {
    String getId();

    Properties getProperties();

    FactoryInfo getFactoryInfo();
}
