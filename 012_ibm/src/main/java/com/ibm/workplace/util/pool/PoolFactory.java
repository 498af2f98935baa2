package com.ibm.workplace.util.pool;

/**
 * Factory class for getting a general object pool
 * <p>
 */
public class PoolFactory {
    /**
     * Get a general object pool instance, configured using the given factory
     * instance and the given configuration object.
     */
    public static ObjectPool get(PoolConfig config, PooledObjectFactory pof) throws Exception {
        // Builds a new pool on each call. The constructor fills it to minSize and may start its
        // reaper thread.
        return new GeneralObjectPool(config, pof);
    }
}
