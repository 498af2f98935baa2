package com.ibm.workplace.util.pool;

/**
 * Interface for object pool to retrieve pooled object(s).
 * <p>
 */
public interface PooledObjectFactory {
    public String getName();

    public Object create() throws Exception;
    public void destroy(Object obj) throws Exception;

    public boolean validate(Object obj);
    /**
     * GeneralObjectPool calls activate before validate, and passivate before an object goes back
     * to idle.
     */
    public void activate(Object obj) throws Exception;
    public void passivate(Object obj) throws Exception;
}
