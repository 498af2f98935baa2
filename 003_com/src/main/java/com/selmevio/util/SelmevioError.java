package com.selmevio.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Abstract base for errors that carry FFDC data: a probe ID, a source ID and a set of objects to
 * dump. getErrorCode returns ERR_SELMEVIO (0) unless a subclass overrides it.
 */
public abstract class SelmevioError extends Error implements WCMFFDCExceptionExtension
{
	public static final int ERR_SELMEVIO = 0;
	private String m_probeID = null;
	private String m_sourceID = null;
	
	/**
	 * The list of objects to be dumped in ffdc.
	 */
	private HashSet<Object> m_objectDump = null;
		
	protected SelmevioError()
	{
	}
	
	/**
	 * @param cause
	 *            the cause of this error
	 */
	protected SelmevioError(Throwable cause)
	{
		super(cause);
	}

	/**
	 * @param message
	 *            the error message
	 */
	public SelmevioError(String message)
	{
		super(message);
	}

	/**
	 * @param message
	 *            the error message
	 * @param cause
	 *            the cause of this error
	 */
	public SelmevioError(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Get the error message. If the cause of this error 
	 * has been set, the localized message for the cause is appended.
	 * 
	 * @return the error message.
	 */
	public String getMessage ()
	{
		String message = super.getMessage();
        // With a cause, the message is rebuilt from the COMM_EXCEPTION_MESSAGE_2 pattern with the
        // message and the cause. A null message is first replaced by the COMM_NO_MESSAGE text.
        if (getCause() != null)
        {
        	if (message == null)
        	{
        		message = ResourceBundleUtils.getString ("com.selmevio.util.commons", "COMM_NO_MESSAGE");
        	}
        	message = ResourceBundleUtils.getFormattedString ("com.selmevio.util.commons", "COMM_EXCEPTION_MESSAGE_2", 
        	                                                  message, getCause());
        }
		return message;
	}	

	
	public int getErrorCode()
	{
		return ERR_SELMEVIO;
	}
	
	public Collection<Object> getObjectsToDumpInFFDC()
	{
		// Created on first use and returned live, so callers may add to it directly. Objects equal
		// to one already held are kept once.
		if (m_objectDump == null)
		{
			m_objectDump = new HashSet<Object>();
		}
		return m_objectDump;
	}

	public String getProbeID()
	{
		return m_probeID;
	}

	@Override
	public void setProbeID(String probeID)
	{
		// The probe ID is written once. A new value is taken only while StringUtils.isEmpty
		// reports the current one as empty. setSourceID follows the same rule.
		if (StringUtils.isEmpty(m_probeID))
		{
			m_probeID = probeID;
		}
	}

	public String getSourceID()
	{
		return m_sourceID;
	}
	
	@Override
	public void setSourceID(String sourceID)
	{
		if (StringUtils.isEmpty(m_sourceID))
		{
			m_sourceID = sourceID;
		}
	}

	@Override
	public void addObjectsToDumpInFFDC(Object... objects)
	{
		getObjectsToDumpInFFDC().addAll(Arrays.asList(objects));
	}

	public boolean isResetFFDCAfterLogging()
	{
		return false;
	}
}
