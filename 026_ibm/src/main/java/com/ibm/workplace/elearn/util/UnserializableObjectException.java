package com.ibm.workplace.elearn.util;

/**
*   A UnserializableObjectException is thrown in methods where a
*   Serializable object should be passed in but it is not.
**/
public class UnserializableObjectException extends Exception
{
	private static final long serialVersionUID = 1L;
	private static final String mMessage = "Unable to serialize the object";
	
	/**
	 * The no-argument form uses the fixed default message; the other constructor replaces it
	 * entirely.
	 */
	public UnserializableObjectException()
	{
		super(mMessage);
	}
	
	public UnserializableObjectException( final String message )
	{
		super(message);
	}
}
