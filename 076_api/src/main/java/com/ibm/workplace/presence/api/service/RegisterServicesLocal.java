/*
 * Local EJB view for registrations: register with full data, and unregister or fetch with basic
 * data, each reporting through a RequestCompletionListener.
 */
package com.ibm.workplace.presence.api.service;

import com.ibm.workplace.presence.api.listener.RequestCompletionListener;
import com.ibm.workplace.presence.api.register.BasicRegisterData;
import com.ibm.workplace.presence.api.register.ExpiredRegisterData;
import com.ibm.workplace.presence.api.register.FullRegisterData;

import javax.ejb.EJBLocalObject;

public interface RegisterServicesLocal extends EJBLocalObject
{
    public void doRegister(FullRegisterData data, RequestCompletionListener listener);

    public void doUnregister(BasicRegisterData data, RequestCompletionListener listener);

    public void doFetchRegisterData(BasicRegisterData data, RequestCompletionListener listener);

    /**
     * The only method here that returns a value, an int, instead of reporting through a listener.
     */
    public int onRegisterExpired(ExpiredRegisterData data);
}
