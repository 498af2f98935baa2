package com.ibm.workplace.util.statistics;

/**
 * This is a base class for managed statistics. Subclasses should provide a
 * strongly typed interface and implementation to a name,value pair of
 * information.
 * <p/>
 * 
 */

public abstract class Statistic {
    String _name = null;

    /**
     * Constructor to set the name of the statistic. Names, should be unique and
     * not null. This automatically registers this statistic with the singleton
     * StatisticsCollector unless this is overruled.
     * 
     * @param name
     *            a non-null unique identifier for this statistic.
     * @param bRegister
     *            if true, automatically add this to the StatisticsCollector
     *            singleton
     */
    protected Statistic(String name, boolean bRegister) {
        // The name is the collector key. A null name makes the Hashtable throw
        // NullPointerException, and a repeated name replaces the earlier statistic.
        _name = name;
        // Registration happens inside the superclass constructor, so the collector holds this
        // object before subclass field initialisers such as a lock have run.
        if (bRegister)
            StatisticsCollector.getInstance().register(this);
    }

    /**
     * Constructor to set the name of the statistic. Names, should be unique and
     * not null.
     * 
     * @param name
     *            a non-null unique identifier for this statistic.
     */
    public Statistic(String name) {
        this(name, true);
    }

    /**
     * Return the name of this statistic
     * 
     * @return the name
     */
    public String getName() {
        // Fixed for the object's life; reset() does not change it.
        return _name;
    }

    /**
     * Set the statistic back to its initial state. This does not change the
     * name.
     */
    public abstract void reset();

    /**
     * Print a string representation of this object.
     * 
     * @see java.lang.Object#toString()
     */
    public abstract String toString();

    /**
     * Generate a string representaion on this object, and append it to the
     * StringBuffer
     * 
     * @param sb
     *            Append this string to the given StringBuffer
     */
    public abstract void toStringBuffer(StringBuffer sb);

}
