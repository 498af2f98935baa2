package com.ibm.workplace.util.statistics;

/**
 * A string valued statistic.
 * 
 * @see Statistic
 */
public class StringStatistic extends Statistic {

    ReadWriteLock _lock = new ReadWriteLock();
	private String m_value = null;
	
	/**
	 * Constructor.
	 * 
	 * @param name the name of the statistic to create
	 * 
	 * @see Statistic
	 */
	public StringStatistic(String name) {
		// Public callers always pass true for addSystemId.
		this(name, true);
	}

	/**
	 * Protected constructor.
	 * 
	 * @param name  the name of the statistic to create
	 * @param addSystemId  flag passed on to the Statistic constructor
	 * @see Statistic
	 */
	protected StringStatistic(String name, boolean addSystemId) {
		super(name, addSystemId);
	}
	
	/**
	 * Set the value of this string statistic.
	 * 
	 * @param newValue the value to assign to this statistic
	 */
	public void set(String newValue) {
        // Each acquire is paired with releaseLock in a finally block, so the lock is freed on
        // every exit path.
        _lock.getWriteLock();
        try {
            m_value = newValue;
        } finally {
            _lock.releaseLock();
        }
	}
	
	/**
	 * Get the value of this string statistic.
	 * 
	 * @return the value of this statistic
	 */
	public String get() {
        _lock.getReadLock();
        try {
            return m_value;
        }
        finally {
            _lock.releaseLock();
        }
	}
	
	/**
	 * Reset the value of this statistic.
	 */
	public void reset(){
        _lock.getWriteLock();
        try {
            // After reset, get and getValue return null until the next set.
            m_value = null;
        } finally {
            _lock.releaseLock();
        }
	}
	
	/**
	 * Get the value of this statistic.
	 * 
	 * @return the value of this statistic
	 */
    public Object getValue(){
    	// Returns the same, possibly null, String that get returns.
    	return get();
    }
	
	/**
	 * Return a string representation of this statistic.
	 * 
	 * See Statistic.toStringBuffer().
	 * 
	 * @see Statistic#toStringBuffer
	 * @return a string containing the name and value of this statistic
	 */
	public String toString(){
		StringBuffer siprntSB = new StringBuffer();
		toStringBuffer(siprntSB);
		return siprntSB.toString();
	}
	
	/**
	 * Append the string representation of this statistic to the input StringBuffer.
	 * 	  
	 * @param ioSB - StringBuffer to append output to
	 */
	public void toStringBuffer(StringBuffer ioSB){
		ioSB.append(getName());
		ioSB.append(" = ");
		// A null value (never set, or after reset) appends the four characters "null", so a
		// statistic named "x" prints "x = null" followed by a newline.
		ioSB.append(get());
		ioSB.append("\n");
	}
}
