package com.ibm.workplace.util.statistics;

import java.util.Date;

/**
 * A statistic to store a Date
 * <p/>
 * 
 */

public class DateStatistic extends Statistic {
    /**
     * Guards _value. Writers take the write lock and get() takes the read lock; every acquire is
     * released in a finally block.
     */
    ReadWriteLock _lock = new ReadWriteLock();
    private Date _value = null;

    /**
     * @param name
     *            the name of this statistic
     */
    public DateStatistic(String name) {
        this(name, true);
    }

    /**
     * @param name
     *            the name of this statistic
     * @param bRegister
     *            if true, automatically add this to the StatisticsCollector
     *            singleton
     */
    protected DateStatistic(String name, boolean bRegister) {
        super(name, bRegister);
    }

    /**
     * Set the value
     * 
     * @param value
     *            the new value
     */
    public void set(Date value) {
        _lock.getWriteLock();
        try {
            _value = value;
        } finally {
            _lock.releaseLock();
        }
    }

    /**
     * Set the value to current date
     */
    public void set() {
        set(new Date());
    }

    /**
     * Get the value
     * 
     * @return the current value
     */
    public Date get() {
        _lock.getReadLock();
        try {
            // Returns the stored Date object itself, so a caller that mutates it changes the
            // statistic without taking the lock.
            return _value;
        } finally {
            _lock.releaseLock();
        }

    }

    public void reset() {
        _lock.getWriteLock();
        try {
            _value = null;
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
        // A null value, which is both the initial and the reset state, prints as "null".
        sb.append(get());
        sb.append("\n");
    }
}
