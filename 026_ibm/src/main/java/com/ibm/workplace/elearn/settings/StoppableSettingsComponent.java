package com.ibm.workplace.elearn.settings;

import org.jdom.Element;

/**
 * Extended {@link SettingsComponent} interface that declares an additional
 * <code>stop</code> method.
 * <p>
 * 
 * This method is called when the corresponding component needs to be 
 * deactivated.
 */
public interface StoppableSettingsComponent extends SettingsComponent
{
    /**
     * Shutdown the component defined by this settingsElement.
     * 
     * @param settingsElement the settings JDOM tree element
     * 
     * @exception SettingsException thrown if the component cannot be stopped
     */
    public void stop(Element settingsElement) throws SettingsException;    
}
