package com.selmevio.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Checked counterpart of SelmevioError, with the same FFDC fields, write-once setters and message
 * wrapping.
 */
public abstract class SelmevioException extends Exception  implements WCMFFDCExceptionExtension
{
	public static final int ERR_SELMEVIO = 0;

	/**
	 * The list of objects to be dumped in ffdc.
	 */
	private HashSet<Object> m_objectDump = null;
	private String m_probeID = null;
	private String m_sourceID = null;
	
	protected SelmevioException()
	{
	}

	/**
	 * @param cause
	 *            the cause of this exception
	 */
	protected SelmevioException(Throwable cause)
	{
		// Exception(Throwable) sets the message to cause.toString(), or to null for a null cause.
		// So with a cause, getMessage normally wraps that text rather than COMM_NO_MESSAGE.
		super(cause);
	}

	/**
	 * @param message
	 *            the exception message
	 */
	public SelmevioException(String message)
	{
		super(message);
	}

	/**
	 * All the detailed parameters construtor
	 * 
	 * @param message
	 *            the exception message
	 * @param probeID
	 *            the probeID
	 * @param sourceID
	 *            the sourceID
	 * @param objectsToDumpinFFDC
	 *            the list of objects to be dumped in ffdc
	 * @param cause
	 *            the cause of this exception
	 */
	public SelmevioException(String message, String probeID, String sourceID, Collection<Object> objectsToDumpinFFDC, Throwable cause)
    {
		// The probe and source IDs are assigned directly, not through the write-once setters. A
		// later setProbeID or setSourceID takes effect only if the value passed here was empty.
		super(message, cause);
		m_probeID = probeID;
		m_sourceID = sourceID;
		
		// The given collection is copied, so later changes to it do not reach this exception. It
		// must not be null, because addAll throws NullPointerException on null.
		if (m_objectDump == null)
		{
			m_objectDump = new HashSet<Object>();
			m_objectDump.addAll(objectsToDumpinFFDC);
		}
    }


	/**
	 * @param message
	 *            the exception message
	 * @param cause
	 *            the cause of this exception
	 */
	public SelmevioException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Get the exception message. If the cause of this exception 
	 * has been set, the localized message for the cause is appended.
	 * 
	 * @return the exception message.
	 */
	public String getMessage ()
	{
		String message = super.getMessage();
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

    /**
     * @return the bare exception message without 
     * any messages from the cause exception
     */
    public String getBaseExceptionMessage()
    {
		// Skips the cause wrapping done by getMessage. With the cause-only constructor this
		// returns cause.toString().
		return super.getMessage();
    }

	public Collection<Object> getObjectsToDumpInFFDC()
	{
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
