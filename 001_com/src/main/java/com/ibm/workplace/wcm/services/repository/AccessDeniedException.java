package com.ibm.workplace.wcm.services.repository;

/**
 * Class AccessDenied
 * 
 * <p>
 * Exception thrown by repository when attempting to access items or persistent
 * data in the underlying repository
 * </p>
 * 
 */

public class AccessDeniedException extends RepositoryException
{
	/**
	 * Access Denied Error
	 */
	protected AccessDeniedException()
	{
		// The no-argument and cause-only constructors are protected, so code outside the package
		// and its subclasses must supply a message.
		super();
	}
	
	/**
	 * Access Denied Error
	 * @param p_throwable
	 */
	protected AccessDeniedException(Throwable p_throwable)
	{
		super(p_throwable);
	}
	
	/**
	 * Access Denied Error
	 * @param p_string
	 */
	public AccessDeniedException(String p_string)
	{
		super(p_string);
	}
	
	/**
	 * Access Denied Error
	 * @param p_string
	 */
	public AccessDeniedException(String p_string, Throwable p_throwable)
	{
		super(p_string, p_throwable);
	}
	
	
	
}
