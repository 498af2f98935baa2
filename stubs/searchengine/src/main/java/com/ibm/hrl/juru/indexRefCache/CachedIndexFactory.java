/* Stand-in for the full-text search engine library (com.ibm.hrl.juru, no public artifact): called members only.
   Hands out the indexes of work directories; nothing is cached beyond the engine's own state. */
package com.ibm.hrl.juru.indexRefCache;

import com.ibm.hrl.juru.DoubleIndex;
import com.ibm.hrl.juru.IndexOpenParams;
import com.ibm.hrl.juru.JuruException;

public class CachedIndexFactory {
    private static final CachedIndexFactory INSTANCE = new CachedIndexFactory();

    private SystemWideCacheConfig config = new SystemWideCacheConfig();

    /** The settings that apply to every index the factory opens. */
    public static class SystemWideCacheConfig {
        private int readMaxWait;

        public int getReadMaxWait() {
            return readMaxWait;
        }

        public void setReadMaxWait(int readMaxWait) {
            this.readMaxWait = readMaxWait;
        }
    }

    public static CachedIndexFactory getSingleInstance() {
        return INSTANCE;
    }

    public synchronized SystemWideCacheConfig getSystemWideCacheConfig() {
        return config;
    }

    public synchronized void setSystemWideCacheConfig(SystemWideCacheConfig config) {
        this.config = config;
    }

    public DoubleIndex openDoubleIndex(IndexOpenParams params) throws JuruException {
        return DoubleIndex.open(params.getWorkDir());
    }
}
