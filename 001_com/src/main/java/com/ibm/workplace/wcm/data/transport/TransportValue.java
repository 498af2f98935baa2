package com.ibm.workplace.wcm.data.transport;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.logging.Logger;

import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

/**
 * Serializable holder for one repository value with its key, type and optional mimetype. The JCR
 * getters return the stored object only when it already has the exact Java type.
 */
public class TransportValue implements Serializable, Value
{
	private static final long serialVersionUID = 1L;

	private static Logger s_log = WCMLogger.getLogger(TransportValue.class);

	private String m_key = null;

	// Saves string and date value
	private Object m_value = null;
	public static final int TYPE = 1001;

	// Saves a stream object
	private transient InputStream m_stream = null;
	private int m_type = -1;

	// Does this object have a value set in it?
	private boolean m_hasValue = false;

	// If this is a reference to a media file then save the value of the mimetype here
	private String m_mimetype = null;

	public TransportValue( String key, String value, int type )
    {
		setKey( key );
		setValue( value );
		setType( type );
    }

	public TransportValue()
	{

	}

	/**
	 * Set the key of the value
	 * @param key The key/name value from the repository value map of an item
	 */
	public void setKey( String key )
	{
		m_key = key;
	}

	/**
	 * Get the key of the value
	 * @return
	 */
	public String getKey()
	{
		return m_key;
	}

	/**
	 * Set the value of the value
	 * @param value The value from the repository value map of an item
	 */
	public void setValue( Object value )
	{
		// A stream goes to m_stream and leaves m_value unchanged; anything else, including null,
		// replaces m_value.
		if ( value instanceof java.io.InputStream )
			setStream( (InputStream) value );
		else
			m_value = value;

		// A null value never clears m_hasValue once it has been set.
		if ( value != null )
			m_hasValue = true;
	}

	/**
	 * Get the value of the value; the stream is returned for stream typed values
	 * @return
	 */
	public Object getValue()
	{
		Object value = null;
		// Only type 2 returns the stream; every other type returns m_value, even when a stream was
		// set.
		if ( m_type == 2 )
			value = m_stream;
		else
			value = this.m_value;

		return value;
	}

	public void setStream( InputStream stream )
	{
		m_stream = stream;
		m_hasValue = true;
	}

	public InputStream getStream()
	{
		return m_stream;
	}

	/**
	 * Set the type of the value (i.e. date, string, integer)
	 * @param type
	 */
	public void setType( int type )
	{
		m_type = type;
	}

	/**
	 * Get the type of the value (i.e. date, string, integer)
	 * @return
	 */
	public int getType()
	{
		return m_type;
	}

    public boolean hasValue()
    {
    	return m_hasValue;
    }

	public boolean getBoolean() throws ValueFormatException, IllegalStateException, RepositoryException
	{
		// No conversion is done: a null or differently typed value throws ValueFormatException, as
		// in the getters below.
		if ( m_value instanceof Boolean )
			return ((Boolean) m_value).booleanValue();
		else
			throw new ValueFormatException();
	}

	public Calendar getDate() throws ValueFormatException, IllegalStateException, RepositoryException
	{
		if ( m_value instanceof Calendar )
			return (Calendar) m_value;
		else
			throw new ValueFormatException();
	}

	public double getDouble() throws ValueFormatException, IllegalStateException, RepositoryException
	{
		if ( m_value instanceof Double )
			return ((Double) m_value).doubleValue();
		else
			throw new ValueFormatException();
	}

	public long getLong() throws ValueFormatException, IllegalStateException, RepositoryException
	{
		if ( m_value instanceof Long )
			return ((Long) m_value).longValue();
		else
			throw new ValueFormatException();
	}

	public String getString() throws ValueFormatException, IllegalStateException, RepositoryException
	{
		if ( m_value instanceof String )
			return (String) m_value;
		else
			throw new ValueFormatException();

	}

    public String toString()
    {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append( "Key: " );
    	buffer.append( m_key );
    	buffer.append( " Value: " );
    	// The stream is never printed, only m_value.
    	buffer.append( m_value );
    	return buffer.toString();
    }

	public String getMimetype()
    {
    	return m_mimetype;
    }

	public void setMimetype( String mimetype )
    {
    	this.m_mimetype = mimetype;
    }
}
