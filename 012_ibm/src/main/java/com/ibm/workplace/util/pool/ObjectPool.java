package com.ibm.workplace.util.pool;

/**
 * Interface for managing a pool of objects, including the ability to borrow and return objects,
 * and grow/shrink the pool.
 * <p>
 */
public interface ObjectPool {
    /**
     * Each checked-out object should go back through checkin exactly once, since checkin always
     * lowers the active count.
     */
    public Object checkout() throws Exception;
    public void checkin(Object o) throws Exception;
    public int getNumIdle() throws UnsupportedOperationException;
    public int getNumInPool() throws UnsupportedOperationException;
    public boolean hasBlockedClients();
    public void reap() throws Exception, UnsupportedOperationException;
    public void close() throws Exception;
}
