package com.ibm.workplace.wcm.data.transport;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A binary transport value. The stream is copied at once into a temporary resource on this server,
 * so the value can travel with its node; the receiving side reads it back from the temp resource
 * location.
 */
public class BinaryTransportValue extends TransportValue
{
	private static final long serialVersionUID = 1L;

	private static Logger s_log = WCMLogger.getLogger(BinaryTransportValue.class);

	private String m_tempResourceLocation = null;

	private long m_length = -1;

	/**
	 * @param stream the binary content, read to its end and closed
	 * @param length the length of the content in bytes
	 */
	public BinaryTransportValue(InputStream stream, long length)
	{
		setType(2);
		m_length = length;
		if (stream != null)
		{
			try
			{
				File temp = File.createTempFile("wcmtransport", ".bin");
				temp.deleteOnExit();
				OutputStream out = new FileOutputStream(temp);
				try
				{
					byte[] buffer = new byte[8192];
					int read;
					while ((read = stream.read(buffer)) != -1)
					{
						out.write(buffer, 0, read);
					}
				}
				finally
				{
					out.close();
					stream.close();
				}
				m_tempResourceLocation = temp.getAbsolutePath();
			}
			catch (IOException e)
			{
				s_log.log(Level.SEVERE, e.getMessage(), e);
			}
		}
	}

	/**
	 * @return the path of the temporary resource that holds the content, or null if it could not be written
	 */
	public String getTempResourceLocation()
	{
		return m_tempResourceLocation;
	}

	/**
	 * @return the length of the content in bytes
	 */
	public long getLength()
	{
		return m_length;
	}

	/**
	 * A new stream on the temporary resource, or null if there is none.
	 */
	public InputStream getStream()
	{
		InputStream result = null;
		if (m_tempResourceLocation != null)
		{
			try
			{
				result = new FileInputStream(m_tempResourceLocation);
			}
			catch (FileNotFoundException e)
			{
				s_log.log(Level.SEVERE, e.getMessage(), e);
			}
		}
		return result;
	}
}
