package com.selmevio.pluto.workflow.actions;

public class CustomActionRolledBackException extends CustomActionFailedException
{
	
	private static final long serialVersionUID = 1L; 
	/**
	 * hasCustomErrorMsg will be set to true if the errors were generated from the
	 * custom action rather than from a WorkflowException
	 */
	private boolean m_hasCustomErrorMsg = false;

	/**
	 * Callers set hasCustomErrorMsg to mark whether the message came from the custom action itself
	 * rather than from a WorkflowException.
	 */
	public CustomActionRolledBackException(String factoryName, String actionName, 
			String message, boolean hasCustomErrorMsg)
	{
		super(factoryName, actionName, message);
		m_hasCustomErrorMsg = hasCustomErrorMsg;
	}
	/**
	 * Returns true if the errors were generated from the custom action rather 
	 * than from a WorkflowException
	 */
	public boolean hasCustomErrorMsg()
	{
		return m_hasCustomErrorMsg;
	}


}
 //-end of class CustomActionRolledBackException
