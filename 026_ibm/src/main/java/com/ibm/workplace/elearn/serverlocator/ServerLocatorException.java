/*
 * Server-locator error that names its message bundle through getBundleName. Every constructor is
 * protected, so only subclasses or code in this package can create one, and each constructor
 * passes its arguments straight to LMSException.
 */
package com.ibm.workplace.elearn.serverlocator;

import com.ibm.workplace.elearn.util.LMSException;

public class ServerLocatorException extends LMSException 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Passes defaultMessage ahead of errorKey to the superclass, the reverse of this constructor's
	 * parameter order.
	 */
	protected ServerLocatorException(String errorKey, String defaultMessage, Exception nestedException)
	{
		super(defaultMessage, errorKey, nestedException);
	}

	protected ServerLocatorException(String errorKey, Exception nestedException)
	{
		super(errorKey, nestedException);
	}
	
	protected ServerLocatorException(String errorKey, String defaultMessage)
	{
		super(errorKey, defaultMessage);
	}
	
	protected ServerLocatorException(String errorKey)
	{
		super(errorKey);
	}
	
	/**
	 * These four forms take an Object[] args, which goes to LMSException together with the id.
	 */
	protected ServerLocatorException(
			String id,
			Object[] args,
			String message,
			Exception nested)
	{
		super(id, args, message, nested);
	}
	
	protected ServerLocatorException(
			String id,
			Object[] args,
			Exception nested)
	{
		super(id, args, nested);
	}
	
	protected ServerLocatorException(
			String id,
			Object[] args,
			String message)
	{
		super(id, args, message);
	}
	
	protected ServerLocatorException(String id, Object[] args)
	{
		super(id, args);
	}
	
	public String getBundleName() 
	{
		
		return "com.ibm.workplace.elearn.module.ServerLocatorMsgs";
	}

}
