package com.ibm.workplace.elearn.commandqueue;

/**
 * Exception for bad enQueues
 */
public class EnQueueException extends Exception {
	
	/**
	 * A fixed serial version keeps serialized instances compatible while the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	///////////////////////////////////////////////////////////////////////////
    //  Constructors
    ///////////////////////////////////////////////////////////////////////////
    /**
     * ctor - provide a message
     * @param msg The message
     */
    public EnQueueException(String msg) {
        super(msg);
    }
}
