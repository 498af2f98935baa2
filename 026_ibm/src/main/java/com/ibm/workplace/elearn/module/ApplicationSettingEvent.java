/*
 * Carries one change to an application setting: an event type code paired with the affected
 * setting bean, as handed to an ApplicationSettingEventListener.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ApplicationSettingBean;

import java.io.Serializable;

public class ApplicationSettingEvent implements Serializable
{

    private static final long serialVersionUID = 7445885305713672181L;

    /**
     * Meant to hold one of the EVENT_TYPE constants, but the constructor and setter accept any int
     * without checking it.
     */
    private int mEventType;

    private ApplicationSettingBean mApplicationSettingBean;

    public static final int EVENT_TYPE_CREATE = 1;
    
    public static final int EVENT_TYPE_UPDATE = 2; 

    public static final int EVENT_TYPE_DELETE = 3;

    public ApplicationSettingEvent(int eventType, ApplicationSettingBean applicationSettingBean)
    {
        mEventType = eventType;
        mApplicationSettingBean = applicationSettingBean;
    }

    public int getEventType()
    {
        return mEventType;
    }

    /**
     * Only the type can change after construction; the bean has no setter.
     */
    public void setEventType(int eventType)
    {
        mEventType = eventType;
    }

    public ApplicationSettingBean getApplicationSettingBean()
    {
        return mApplicationSettingBean;
    }

}
