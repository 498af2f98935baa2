package com.ibm.workplace.interfaces.value;

/**
 * VersionVo object contains the major and minor version numbers
 * for a particular document.
 */
public class VersionVo extends AbstractVo
{
	static final long serialVersionUID = 4410437760936210797L;

	private static final String ATTRIB_MINVERSION = "_minVersion";
	private static final String ATTRIB_MAJVERSION = "_majVersion";

	// ----------------------------------------------------------------------
	// P R O P E R T Y  A C C E S S O R S
	// ----------------------------------------------------------------------

	public VersionVo(String major, String minor)
	{
		setMinor(minor);
		setMajor(major);
	}

	public VersionVo(int major, int minor)
	{
		setMinor(minor);
		setMajor(major);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null, "1.5" and out-of-int-range text
	 * alike. All of these are ignored here.
	 */
	public void setMajor(String major)
	{
		try {
			setMajor(Integer.parseInt(major));
		} 
		catch (NumberFormatException ex) {
			// non-numeric input leaves the value unchanged
		}		
	}
	
	public void setMajor(int major)
	{
		setPropertyInt(ATTRIB_MAJVERSION, major);
	}
	
	
	public void setMinor(String minor)
	{
		try {
			setMinor(Integer.parseInt(minor));
		} 
		catch (NumberFormatException ex) {
			// non-numeric input leaves the value unchanged
		}		
	}
	
	public void setMinor(int minor)
	{
		setPropertyInt(ATTRIB_MINVERSION, minor);
	}

	public boolean isMinorDirty()
	{
		return isPropertyDirty(ATTRIB_MINVERSION);
	}

	public boolean isMajorDirty()
	{
		return isPropertyDirty(ATTRIB_MAJVERSION);
	}

	public int getMinor()
	{
		return getPropertyInt(ATTRIB_MINVERSION, 0);
	}

	public int getMajor()
	{
		return getPropertyInt(ATTRIB_MAJVERSION, 0);
	}
}
