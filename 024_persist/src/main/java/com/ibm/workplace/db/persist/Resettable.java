package com.ibm.workplace.db.persist;

/**
 * An object whose state can be rolled back after a failed save.
 */
public interface Resettable
{
    /**
     * Restores the state the object had before the last save was prepared.
     */
    void resetState();
}
