package com.ibm.workplace.elearn.util;

public class TreePositionException extends LMSException
{
	private static final long serialVersionUID = 1L;

    /**
     * Creates the exception with the given error message.
     * @see LMSException
     * @param message the error message
     */
	public TreePositionException(final String message) {
		super(message);
	}

    /**
     * Always reports the fixed bundle name "nothing-for-now" for this exception.
     */
    public String getBundleName( ) { return "nothing-for-now"; }
}
