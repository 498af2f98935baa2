package com.selmevio.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

public abstract class SelmevioRuntimeException extends RuntimeException implements WCMFFDCExceptionExtension
{
	public static final int ERR_SELMEVIO = 0;
	
	/**
	 * The list of objects to be dumped in ffdc.
	 */
	private HashSet<Object> m_objectDump = null;
	private String m_probeID = null;
	private String m_sourceID = null;
	/**
	 * The cause is held here, not in Throwable's own field. Constructors call super without a
	 * cause, and getCause is overridden to return this field. A value passed to initCause is
	 * therefore never returned by getCause.
	 */
	private Throwable m_cause = null; 

	protected SelmevioRuntimeException()
	{
	}
	
	/**
	 * @param cause
	 *            the cause of this exception
	 */
	protected SelmevioRuntimeException(Throwable cause)
	{
		// Unlike RuntimeException(Throwable), super() leaves the message null. A cause-only
		// exception therefore reports the COMM_NO_MESSAGE text wrapped with the cause.
		super();
		m_cause = cause;
	}

	/**
	 * @param message
	 *            the exception message
	 */
	public SelmevioRuntimeException(String message)
	{
		super(message);
	}

	/**
	 * @param message
	 *            the exception message
	 * @param cause
	 *            the cause of this exception
	 */
	public SelmevioRuntimeException(String message, Throwable cause)
	{
		// The message is stored in Throwable, but the cause is kept only in m_cause.
		super(message);
		m_cause = cause;
	}

	/**
	 * Get the exception message. If the cause of this exception
	 * has been set, the localized message for the cause is
	 * appended.
	 * 
	 * @return the exception message.
	 */
	public String getMessage()
	{
		String message = super.getMessage();
		if (getCause() != null)
		{
			if (message == null)
			{
				message = ResourceBundleUtils.getString("com.selmevio.util.commons", "COMM_NO_MESSAGE");
			}
			message = ResourceBundleUtils.getFormattedString("com.selmevio.util.commons", "COMM_EXCEPTION_MESSAGE_2", message,
			                                                 getCause());
		}
		return message;
	}

	/**
	 * Returns the cause kept by this exception itself.
	 * @see java.lang.Throwable#getCause()
	 */
	@Override
	public Throwable getCause()
	{
		return m_cause;
	}

	public int getErrorCode()
	{
		return ERR_SELMEVIO;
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

	/**
	 * The probe ID is written once: it is replaced only while StringUtils.isEmpty reports the
	 * current value as empty. setSourceID works the same way.
	 */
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

	public void setSourceID(String sourceID)
	{
		if (StringUtils.isEmpty(m_sourceID))
		{
			m_sourceID = sourceID;
		}
	}

	public void addObjectsToDumpInFFDC(Object... objects)
	{
		getObjectsToDumpInFFDC().addAll(Arrays.asList(objects));
	}

	public boolean isResetFFDCAfterLogging()
	{
		return false;
	}

}
