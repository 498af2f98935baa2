package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.settings.SettingsException;

import org.jdom.Element;

/**
 * This implementation of the <Code>CourseTools</Code> interface exists
 * as a tools manager for course tools. A <Code>DeliveryTool</Code> needs
 * to be created to represent each tool as an object.
 * 
 */
public class CourseToolsImpl extends DeliveryToolsImpl implements CourseTools {

	/**
	 * Static, so the most recently initialised course tool store replaces any earlier one.
	 */
	private static CourseTools mInstance = null;
	
	/**
	 * Returns the instance of the object being used.
	 * @return The current instance of the <code>CourseToolsImpl</code> object.
	 * @throws IllegalStateException if no instance has been initialized.
	 */     
	public static CourseTools getInstance() throws IllegalStateException {
		if ( mInstance == null )
			throw new IllegalStateException();
		return mInstance;
	}

	/** 
	 * Calls super's init(). Then sets the instance of the <code>CourseToolsImpl</code> object being used.
	 * @throws SettingsException
	 */
	public void init(Element elem) throws SettingsException {
		super.init(elem);

    // Set only after super.init returns, so if init throws, getInstance keeps throwing
    // IllegalStateException.
    mInstance = this;
	}

}
