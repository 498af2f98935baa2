package com.ibm.workplace.elearn.delivery.tools;

import com.ibm.workplace.elearn.settings.SettingsException;

import org.jdom.Element;

/**
 * This implementation of the <Code>ActivityTools</Code> interface exists
 * as a tools manager for activity tools. A <Code>DeliveryTool</Code> needs
 * to be created to represent each tool as an object.
 * 
 */
public class ActivityToolsImpl extends DeliveryToolsImpl implements ActivityTools {

	/**
	 * Static, so the most recently initialised activity tool store replaces any earlier one.
	 */
	private static ActivityTools mInstance = null;
		
  /**
   * Returns the instance of the object being used.
   * @return The current instance of the <code>ActivityToolsImpl</code> object.
   * @throws IllegalStateException if no instance has been initialized.
   */     
  public static ActivityTools getInstance() throws IllegalStateException {
		if ( mInstance == null )
			throw new IllegalStateException();
    return mInstance;
  }

	
	/** 
	 * Calls super's init(). Then sets the instance of the <code>ActivityToolsImpl</code> object being used.
	 * @throws SettingsException
	 */
	public void init(Element elem) throws SettingsException {
		super.init(elem);

		// Set only after super.init returns, so if init throws, getInstance keeps throwing
		// IllegalStateException.
		mInstance = this;
	}

}
