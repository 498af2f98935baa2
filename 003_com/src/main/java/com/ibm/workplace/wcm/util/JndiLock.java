package com.ibm.workplace.wcm.util;

/**
 * Interface for a distributed lock implementation of the Java Naming & Directory Interface
 * (JNDI).
 */
public interface JndiLock
{

    /**
     * Place a lock for a particular client.
     */
    boolean lock(String clientID);

    /**
     * Returns who this lock is for.
     */
    String getClientId();

    /**
     * Unlocks the lock.
     */
    void unlock(String clientID);
}
