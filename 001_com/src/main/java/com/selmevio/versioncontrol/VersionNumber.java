package com.selmevio.versioncontrol;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.version.Version;

/**
 * Extends version adding a toString that uses our version numbering scheme
*/
public class VersionNumber extends Version
{
	/**
	 * Serialisation constructor
	 */
	private VersionNumber( PersistencyConstructorArgument argument )
	{
		super( argument );
	}

	/**
	 * 
	 * Constructs a new version from the provided version number.
	 *
	 * @param primary the primary version number.
	 */
	public VersionNumber( int primary )
	{
		super( primary, 0, 0 );
	}

	/**
	 * @see com.selmevio.version.Version#toString()
	 */
	public String toString()
	{
		// Only the major number is printed, so new VersionNumber(3) shows as "3".
		return String.valueOf( super.getMajorVersion() );
	}
}
