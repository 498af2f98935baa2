/* Stand-in for the application server's dynamic cache service accessor. The service is on in a server
   by default, and its maps come from DistributedMapFactory (in-memory here). */
package com.ibm.websphere.cache;

public class DynamicCacheAccessor {
    public static boolean isCachingEnabled() {
        return true;
    }
}
