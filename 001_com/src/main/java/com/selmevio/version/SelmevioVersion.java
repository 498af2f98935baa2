package com.selmevio.version;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The version and build of the product, read once from the resource
 * com/selmevio/version/version.properties that the build ships. A missing value reads as 0 or
 * as an empty string.
 */
public final class SelmevioVersion
{
	private static final String RESOURCE = "version.properties";

	private static final Properties s_properties = new Properties();

	static
	{
		InputStream in = SelmevioVersion.class.getResourceAsStream(RESOURCE);
		if (in != null)
		{
			try
			{
				s_properties.load(in);
			}
			catch (IOException e)
			{
				// leave the values empty
			}
			finally
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	private static final Version s_version = new Version(getMajorVersion(), getMinorVersion(), getMaintenanceVersion());

	private SelmevioVersion()
	{
	}

	/**
	 * The product version: major, minor and maintenance number.
	 */
	public static Version getVersion()
	{
		return s_version;
	}

	public static int getMajorVersion()
	{
		return getInt("version.major");
	}

	public static int getMinorVersion()
	{
		return getInt("version.minor");
	}

	public static int getMaintenanceVersion()
	{
		return getInt("version.maintenance");
	}

	public static int getMinorMaintenanceVersion()
	{
		return getInt("version.minorMaintenance");
	}

	public static String getBuildNum()
	{
		return s_properties.getProperty("build.number", "");
	}

	public static String getBuildDate()
	{
		return s_properties.getProperty("build.date", "");
	}

	public static String getBuildYear()
	{
		return s_properties.getProperty("build.year", "");
	}

	private static int getInt(String key)
	{
		String value = s_properties.getProperty(key);
		if (value == null)
		{
			return 0;
		}
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
