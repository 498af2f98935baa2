package com.ibm.workplace.elearn.module;

/**
 * Implement this interface to be notified of any change in the ApplicationSetting table.
 */
public interface ApplicationSettingEventListener
{
    /**
     * Process an ApplicationSettingEvent triggered from application setting creation, update and deletion.
     * 
     * @param event
     * @throws SystemBusinessException
     */
    public void onApplicationSettingEvent(ApplicationSettingEvent event) 
        throws SystemBusinessException;
}
