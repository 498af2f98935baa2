package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.util.Hashtable;
import java.util.List;

/**
 * Settings module.
 */
public interface SettingsModule {

    /**
     * Derived from the class itself, so it follows a rename or move without edits, unlike the
     * literal service names elsewhere.
     */
    public static final String SERVICE_NAME = SettingsModule.class.getName();

    /**
     * getting Setting Manager setting.
     * 
     * @param settingName the name of setting
     * @return setting value
     */
    public String getSettingManagerSetting(String settingName);

    /**
     * commit settings.
     * 
     * @param settings the settings
     * @return a Hashtable of failed settings
     * @throws com.ibm.workplace.elearn.permissions.MethodCheckException failed permission check
     */
    public Hashtable commitSettings(List settings) throws MethodCheckException;

    /**
     * Adds a settings event listener.
     * 
     * @param listener the settings listener
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException system error
     */
    public void addApplicationSettingEventListener(ApplicationSettingEventListener listener)
        throws SystemBusinessException;

}
