package com.ibm.workplace.util.statistics;

/**
 * A statistic to store a field with a numerical value.
 * <p/>
 * 
 */

public class NumberStatistic extends Statistic {
    ReadWriteLock _lock = new ReadWriteLock();
    private double _value = 0;

    /**
     * @param name
     *            the name of this statistic
     */
    public NumberStatistic(String name) {
        this(name, true);
    }

    /**
     * @param name
     *            the name of this statistic
     * @param bRegister
     *            if true, automatically add this to the StatisticsCollector
     *            singleton
     */
    protected NumberStatistic(String name, boolean bRegister) {
        super(name, bRegister);
    }

    /**
     * Set the value
     * 
     * @param value
     *            the new value
     */
    public void set(double value) {
        _lock.getWriteLock();
        try {
            _value = value;
        } finally {
            _lock.releaseLock();
        }

    }

    /**
     * Add to the value. Use a minus sign, to subtract.
     * 
     * @param value
     */
    public void add(double value) {
        _lock.getWriteLock();
        try {
            // The read, the addition and the store all happen under the write lock, the same lock
            // that set() and reset() take.
            _value += value;
        } finally {
            _lock.releaseLock();
        }
    }

    /**
     * Get the value
     * 
     * @return the current value
     */
    public double get() {
        _lock.getReadLock();
        try {
            return _value;
        } finally {
            _lock.releaseLock();
        }
    }

    public void reset() {
        _lock.getWriteLock();
        try {
            // Zero is also the starting value, so a reset statistic reads the same as a fresh one.
            _value = 0;
        } finally {
            _lock.releaseLock();
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        toStringBuffer(sb);
        return sb.toString();
    }

    public void toStringBuffer(StringBuffer sb) {
        sb.append(getName());
        sb.append(" = ");
        // Double.toString always prints a decimal part, so 3 becomes "3.0"; very large or very
        // small values use exponent form.
        sb.append(new Double(get()).toString());
        sb.append("\n");
    }

}
