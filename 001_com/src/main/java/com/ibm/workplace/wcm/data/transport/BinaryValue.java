package com.ibm.workplace.wcm.data.transport;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.jcr.RepositoryException;

/**
 * The repository's binary value that a transported binary becomes again: read from the temporary
 * resource a BinaryTransportValue wrote, or from the stream of a plain transport value.
 */
public class BinaryValue extends com.ibm.icm.jcr.BinaryValue
{
	private String m_tempResourceLocation = null;

	/**
	 * @param tempResourceLocation the path of the temporary resource holding the content
	 * @param mimeType the MIME type of the content
	 */
	public BinaryValue(String tempResourceLocation, String mimeType)
	{
		super((InputStream) null, mimeType);
		m_tempResourceLocation = tempResourceLocation;
	}

	/**
	 * @param value a transport value of type binary; its stream and MIME type are used
	 */
	public BinaryValue(TransportValue value)
	{
		super(value.getStream(), value.getMimetype());
	}

	/**
	 * @return the path of the temporary resource, or null for a value built from a stream
	 */
	public String getTempResourceLocation()
	{
		return m_tempResourceLocation;
	}

	/**
	 * A new stream on the temporary resource, or the stream the value was built from.
	 */
	public InputStream getStream()
	{
		if (m_tempResourceLocation == null)
			return super.getStream();
		try
		{
			return new FileInputStream(m_tempResourceLocation);
		}
		catch (FileNotFoundException e)
		{
			throw new IllegalStateException("The temporary resource " + m_tempResourceLocation + " is gone", e);
		}
	}
}
