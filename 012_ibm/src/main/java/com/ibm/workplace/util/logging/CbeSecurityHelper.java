package com.ibm.workplace.util.logging;

/**
 * This is a helper class wrapping CommonBaseEvent.
 * for CBE Security Related event.
 */

public class CbeSecurityHelper extends CbeHelper
{

	public CbeSecurityHelper()
	{
        // Calls the parent version directly, because this class's override ignores every situation
        // change.
        super.setSituationType("Security");
	}

	/**
	 * @param component
	 */
	public CbeSecurityHelper(Class component)
	{
		super(component);
        super.setSituationType("Security");
	}

	/**
	 * @param component
	 * @param msg
	 */
	public CbeSecurityHelper(Class component, String msg)
	{
		super(component, msg);
        super.setSituationType("Security");
	}

	/**
	 * Does nothing; the situation of this event stays security. The parameter is ignored.
	 */
	public void setSituationType(String junk)
	{
	}
}
