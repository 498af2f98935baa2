/*
 * Holds mutable pool settings for PoolConfig: the constructor copies each default constant from
 * that interface, and each setter replaces one value with no range check. GeneralObjectPool keeps
 * a reference and calls the getters on each operation. Later changes therefore apply to its next
 * checkout, checkin or reap; the minimum size is read only while the pool is being built.
 */
package com.ibm.workplace.util.pool;

/**
 * Generic properties object for specifying object pool configuration information.
 * <p>
 */
public class GeneralPoolConfig implements PoolConfig {
    /**
     * Expected to be one of PoolConfig's WHEN_EXHAUSTED constants; any other value makes checkout
     * throw IllegalArgumentException once the pool is full.
     */
    private short _exhaustedAction;
    private int _minSize;
    private int _maxSize;
    /**
     * In milliseconds; zero or less, as with the default -1, lets a blocked checkout wait without
     * limit.
     */
    private long _maxWait;
    private boolean _validateOnCheckout;
    private boolean _validateOnCheckin;
    private boolean _validateWhileIdle;
    /**
     * Milliseconds between reaper runs; zero or less, as with the default -1, starts no reaper
     * thread.
     */
    private long _reapPeriod;
    /**
     * Upper bound on entries examined per reap pass; a pass stops earlier when the idle list runs
     * out.
     */
    private int _numObjectsPerReap;
    /**
     * Default 30 minutes (1000*60*30 ms); zero or less turns off age-based removal in reap.
     */
    private long _minIdleTimeForReap;

    public GeneralPoolConfig() {
        _exhaustedAction = DEFAULT_EXHAUSTED_ACTION;
        _minSize = DEFAULT_MIN_SIZE;
        _maxSize = DEFAULT_MAX_SIZE;
        _maxWait = DEFAULT_MAX_WAIT;
        _validateOnCheckout = DEFAULT_VALIDATE_ON_CHECKOUT;
        _validateOnCheckin = DEFAULT_VALIDATE_ON_CHECKIN;
        _validateWhileIdle = DEFAULT_VALIDATE_WHILE_IDLE;
        _reapPeriod = DEFAULT_REAP_PERIOD_MILLIS;
        _numObjectsPerReap = DEFAULT_NUM_OBJECTS_PER_REAP;
        _minIdleTimeForReap = DEFAULT_MIN_IDLE_TIME_FOR_REAP;
    }

    public final short getExhaustedAction() {
        return _exhaustedAction;
    }

    public final int getMaxSize() {
        return _maxSize;
    }

    public final int getMinSize() {
        return _minSize;
    }

    public final long getMaxWait() {
        return _maxWait;
    }

    public final long getMinIdleTimeForReap() {
        return _minIdleTimeForReap;
    }

    public final int getNumObjectsPerReap() {
        return _numObjectsPerReap;
    }

    public final long getReapPeriod() {
        return _reapPeriod;
    }

    public final boolean isValidateOnCheckin() {
        return _validateOnCheckin;
    }

    public final boolean isValidateOnCheckout() {
        return _validateOnCheckout;
    }

    public final boolean isValidateWhileIdle() {
        return _validateWhileIdle;
    }

    public final void setExhaustedAction(short exhaustedAction) {
        _exhaustedAction = exhaustedAction;
    }

    public final void setMaxSize(int maxSize) {
        _maxSize = maxSize;
    }

    public final void setMinSize(int minSize) {
        _minSize = minSize;
    }

    public final void setMaxWait(long maxWait) {
        _maxWait = maxWait;
    }

    public final void setMinIdleTimeForReap(long minIdleTimeForReap) {
        _minIdleTimeForReap = minIdleTimeForReap;
    }

    public final void setNumObjectsPerReap(int numObjectsPerReap) {
        _numObjectsPerReap = numObjectsPerReap;
    }

    public final void setReapPeriod(long reapPeriod) {
        _reapPeriod = reapPeriod;
    }

    public final void setValidateOnCheckin(boolean validateOnCheckin) {
        _validateOnCheckin = validateOnCheckin;
    }

    public final void setValidateOnCheckout(boolean validateOnCheckout) {
        _validateOnCheckout = validateOnCheckout;
    }

    public final void setValidateWhileIdle(boolean validateWhileIdle) {
        _validateWhileIdle = validateWhileIdle;
    }
}
