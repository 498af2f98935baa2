package com.ibm.workplace.elearn.settings;

import java.util.Hashtable;

import org.jdom.Element;

/**
 * This API allows definition of component configuration management.
 */
public interface SettingsComponent {

	/**
	 * Collect all the component settings.
	 * @param elem the element to be used for the configuration
	 */
	public void init(Element elem) throws SettingsException;

	/**
	 * Perform any needed updates or notifications.
	 * @param elem the element to be used for any updates
	 * @return results in standard hashtable format
	 */
	public Hashtable update(Element elem) throws SettingsException;

}
