package com.ibm.workplace.util.pool;

/**
 * Internal value in the pool; stores the object and a timestamp.
 * <p>
 */
class PoolValue {
    private Object _object;                  // The pooled object
    /**
     * Set when the object is wrapped. GeneralObjectPool wraps on every checkin, so reap reads this
     * as the start of idle time.
     */
    private long _timeMillis;                // Timestamp of the object
    /**
     * Set the value to wrap around, along with the last time it was touched
     */
    PoolValue(Object obj, long timeMillis) {
        _object = obj;
        _timeMillis = timeMillis;
    }

    /**
     * Set the value to wrap around, using the current time.
     */
    PoolValue(Object obj) {
        _object = obj;
        _timeMillis = System.currentTimeMillis();
    }

    /**
     * Get the wrapped object
     */
    final Object getObject() {
        return _object;
    }

    /**
     * Get the timestamp of this value
     */
    final long getTime() {
        return _timeMillis;
    }

    /**
     * Drop the reference to the underlying object.
     */
    final void nullify() {
        _object = null;
    }
}
