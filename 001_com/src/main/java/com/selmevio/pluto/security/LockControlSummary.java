package com.selmevio.pluto.security;

import com.selmevio.pluto.control.ControlSummary;

import java.io.Serializable;

/**
 * Class to give access to this control's summary information.
 * <p>
 * Keep in mind that these objects can (and will) become stale during
 * a session (the underlying control that this object represents might
 * update without the corresponding summary having been refreshed).
 * </p>
 *
 */
public class LockControlSummary implements ControlSummary, Serializable
{
	private String m_lockStatus;
	
	/**
	 * The status is fixed at construction. LockControl passes STATUS_LOCKED or STATUS_UNLOCKED.
	 */
	public LockControlSummary(String status)
	{
		m_lockStatus = status;
	}
	
	/**
	 * Returns the status of the lock.
	 * 
	 * @return status of lock
	 */
	public String getLockStatus()
	{
		return m_lockStatus;
	}
}
