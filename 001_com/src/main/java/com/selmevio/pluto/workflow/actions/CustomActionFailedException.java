package com.selmevio.pluto.workflow.actions;

import com.selmevio.util.SelmevioException;

/**
 * Carries the factory and action names alongside the message or cause, so a handler can tell which
 * custom action failed. Both names are stored as given and may be null.
 */
public class CustomActionFailedException extends SelmevioException
{
	private static final long serialVersionUID = 1L; 
	/**
	 * The factory name
	 */
	private String m_factoryName;

	/**
	 * The action name
	 */
	private String m_actionName;
	/**
	 * Construct a CustomActionFailedException with the specified detail message.
	 * @param actionName the action name.
	 * @param factoryName the factory name.
	 * @param message the detail message.
	 */
	public CustomActionFailedException(String factoryName, String actionName, String message)
	{
		// The names are kept in their own fields, apart from the message, so they stay available
		// whichever constructor was used.
		super(message);
		m_factoryName = factoryName;
		m_actionName = actionName;
	}

	/**
	 * Construct a CustomActionFailedException with the specified 
	 * cause and detail message.
	 * @param actionName the action name.
	 * @param factoryName the factory name.
	 * @param cause the cause
	 */
	public CustomActionFailedException(String factoryName, String actionName, Throwable cause)
	{
		super(cause);
		m_factoryName = factoryName;
		m_actionName = actionName;
	}

	/**
	 * Returns the factory name
	 */
	public String getFactoryName() 
	{ 
		return m_factoryName;
	}

	/**
	 * Returns the action name
	 */
	public String getActionName() 
	{ 
		return m_actionName; 
	}


} 
 //-end of class CustomActionFailedException
