package com.selmevio.version;

import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.io.Serializable;

/**
 * A version number of three parts: major, minor and micro. Versions order by major, then minor,
 * then micro; toString gives "major.minor.micro".
 */
public class Version implements XMLisable, Serializable, Comparable<Version>
{
	private int m_major = 0;
	private int m_minor = 0;
	private int m_micro = 0;

	/**
	 * Serialisation constructor: all parts stay 0 until they are read.
	 */
	protected Version(PersistencyConstructorArgument argument)
	{
	}

	/**
	 * Creation for the XML object builder (registered by Connect): all parts stay 0 until read.
	 */
	public Version()
	{
	}

	/**
	 * @param major the major version number
	 * @param minor the minor version number
	 * @param micro the micro version number
	 */
	public Version(int major, int minor, int micro)
	{
		m_major = major;
		m_minor = minor;
		m_micro = micro;
	}

	public int getMajorVersion()
	{
		return m_major;
	}

	public int getMinorVersion()
	{
		return m_minor;
	}

	public int getMicroVersion()
	{
		return m_micro;
	}

	/**
	 * The version number as text, "major.minor.micro"; both sides of a syndication pair compare it.
	 */
	public String getVersionNumber()
	{
		return m_major + "." + m_minor + "." + m_micro;
	}

	public int compareTo(Version other)
	{
		if (m_major != other.m_major)
		{
			return (m_major < other.m_major) ? -1 : 1;
		}
		if (m_minor != other.m_minor)
		{
			return (m_minor < other.m_minor) ? -1 : 1;
		}
		if (m_micro != other.m_micro)
		{
			return (m_micro < other.m_micro) ? -1 : 1;
		}
		return 0;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof Version))
		{
			return false;
		}
		Version other = (Version) obj;
		return m_major == other.m_major && m_minor == other.m_minor && m_micro == other.m_micro;
	}

	public int hashCode()
	{
		return (m_major * 31 + m_minor) * 31 + m_micro;
	}

	public String toString()
	{
		return getVersionNumber();
	}
}
