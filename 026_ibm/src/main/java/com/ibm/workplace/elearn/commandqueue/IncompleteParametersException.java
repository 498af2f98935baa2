package com.ibm.workplace.elearn.commandqueue;

/**
 * <code>IncompleteParametersException</code> is used to notify the client
 * that a command did not receive the parameters it needed to run.
 */
public class IncompleteParametersException extends Exception {
	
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
    public IncompleteParametersException(String msg) {
        // The message should name the parameters the command did not receive.
        super(msg);
    }
    
}
