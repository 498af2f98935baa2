package com.ibm.workplace.util.pool;

/**
 * Generic properties object for specifying object pool configuration information.
 * <p>
 */
public interface PoolConfig {
    //* Constants *//
    /** Object pool rule: fail immediately on exhaustion */
    final short WHEN_EXHAUSTED_FAIL = 0;
    /** Object pool rule: block caller on exhaustion, until an object becomes available */
    final short WHEN_EXHAUSTED_BLOCK = 1;
    /** Object pool rule: grow the size of the pool on exhaustion, creating new objects as necessary */
    final short WHEN_EXHAUSTED_GROW = 2;

    /** Default: Action to take on an exhausted object pool, either to block,
     * fail immediately, grow the pool creating new objects as necessary */
    final short DEFAULT_EXHAUSTED_ACTION = WHEN_EXHAUSTED_BLOCK;
    /** Default: Minimum size of an object pool */
    final int DEFAULT_MIN_SIZE = 0;
    /** Default: Maximum size of an object pool */
    final int DEFAULT_MAX_SIZE = 10;
    /** Default: Maximum time allowed for caller to block when pool is exhausted */
    final long DEFAULT_MAX_WAIT = -1L;
    /** Default: Should calls to checkout object check for validity? */
    final boolean DEFAULT_VALIDATE_ON_CHECKOUT = false;
    /** Default: Should calls to checkin object check for validity? */
    final boolean DEFAULT_VALIDATE_ON_CHECKIN = false;
    /**
     * When true, the reaper activates, validates and passivates idle objects not yet old enough
     * for eviction, destroying any that fail.
     */
    final boolean DEFAULT_VALIDATE_WHILE_IDLE = false;
    /** Default: Reap period for objects in an idle pool */
    final long DEFAULT_REAP_PERIOD_MILLIS = -1L;
    /** Default: Number of objects to attempt to reap at a given time in an idle pool */
    final int DEFAULT_NUM_OBJECTS_PER_REAP = 5;
    /** Default: Minimum idle time for an object before it is reaped from an idle pool */
    final long DEFAULT_MIN_IDLE_TIME_FOR_REAP = 1000L * 60L * 30L;

    /**
     * Get the condition action for this instance of an object pool when pool is
     * exhausted -- WHEN_EXHAUSTED_FAIL, WHEN_EXHAUSTED_BLOCK or WHEN_EXHAUSTED_GROW
     */
    public short getExhaustedAction();

    /**
     * Get the maximum number of objects the pool may manage
     */
    public int getMaxSize();

    /**
     * Get the minimum number of objects the pool will always manage
     */
    public int getMinSize();

    /**
     * Gets the maximum time to wait for a response when checking out an object
     * from the pool when no objects are available.
     * <p>
     * @return The maximum number of milliseconds to wait for a
     * return value for an object check out.
     */
    public long getMaxWait();

    /**
     * Gets the minimum amount of time an object may sit idle before it
     * is dropped by the reaper.
     * <p>
     * When non-positive, no object will be dropped from the pool due
     * to objects sitting in the pool longer than
     * getMinIdleTimeForReap() period of time.
     * </p>
     */
    public long getMinIdleTimeForReap();

    /**
     * Gets the max number of objects to examine during a reaper
     * scheduled run.
     * <p>
     * @return The max number of objects to examine during a reaper
     * scheduled run.
     * </p>
     */
    public int getNumObjectsPerReap();

    /**
     * Get number of milliseconds to sleep between runs of the object
     * evictor.
     * <p>
     * When non-positive, no object evictor will be run.
     * </p>
     */
    public long getReapPeriod();

    /**
     * Should objects be validated when checking out objects
     */
    public boolean isValidateOnCheckout();

    /**
     * Should objects be validated when checking in objects
     */
    public boolean isValidateOnCheckin();

    /**
     * When true, the reaper checks idle objects as described for DEFAULT_VALIDATE_WHILE_IDLE.
     */
    public boolean isValidateWhileIdle();
}
