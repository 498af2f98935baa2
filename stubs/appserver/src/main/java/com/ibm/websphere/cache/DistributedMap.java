/* Stand-in for the application server's dynamic cache map. */
package com.ibm.websphere.cache;

import java.util.Map;

public interface DistributedMap extends Map {
    int NOT_SHARED = 1;
    int SHARED_PUSH = 2;
    int SHARED_PULL = 3;
    int SHARED_PUSH_PULL = 4;

    void setSharingPolicy(int sharingPolicy);

    int getSharingPolicy();

    Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy, Object[] dependencyIds);

    void addAlias(Object key, Object[] aliasArray);

    void invalidate(Object key, boolean waitOnInvalidation);

    /** The number of entries: those in memory only, or those in memory and on disk. This host keeps no
        disk cache, so both are the entries in memory. */
    default int size(boolean includeDiskCache) {
        return size();
    }
}
