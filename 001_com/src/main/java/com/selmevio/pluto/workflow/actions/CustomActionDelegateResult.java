package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.control.Controllable;

import java.util.Date;

/**
 * A class that holds the result from executing a custom action's delegate
 */
public class CustomActionDelegateResult
{
	private Controllable m_controllable;
	private int m_status;
	private String m_errorMessage;
	private boolean m_stopFurtherActions;
	private Date m_rescheduleDate;

	/**
	 * Fields are set once here and have no setters. Values are stored as given, with no null
	 * checks; the Date is kept by reference, so later changes to the caller's Date show through
	 * getRescheduleDate.
	 */
	public CustomActionDelegateResult(Controllable controllable,
			int status,
			String errorMessage,
			boolean stopFurtherActions,
			Date rescheduleDate)
	{
		m_controllable = controllable;
		m_status = status;
		m_errorMessage = errorMessage;
		m_stopFurtherActions = stopFurtherActions;
		m_rescheduleDate = rescheduleDate;
	}

	/**
	 * @return Returns the controllable.
	 */
	public Controllable getControllable()
	{
		return m_controllable;
	}	
	/**
	 * @return Returns the errorMessage.
	 */
	public String getErrorMessage()
	{
		return m_errorMessage;
	}	
	/**
	 * @return Returns the rescheduleDate.
	 */
	public Date getRescheduleDate()
	{
		return m_rescheduleDate;
	}	
	/**
	 * @return Returns the status.
	 */
	public int getStatus()
	{
		return m_status;
	}	
	/**
	 * @return Returns the stopFurtherActions.
	 */
	public boolean isStopFurtherActions()
	{
		return m_stopFurtherActions;
	}




}  
 //-end of class CustomActionDelegateResult
