/*
 * Remote EJB component interface that the facade calls. Each operation takes request data and a
 * RequestCompletionListener and returns nothing, so results can only come back through the
 * listeners, and transport failures surface as RemoteException.
 */
package com.ibm.workplace.presence.api.service;

import com.ibm.workplace.presence.api.datamodel.NotifyListener;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.datamodel.UnsubscribeData;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface PresenceServices extends EJBObject
{
    public void doPublish(PublishData data, RequestCompletionListener listener) throws RemoteException;

    public void doUnpublish(UnpublishData data, RequestCompletionListener listener) throws RemoteException;

    public void doUnsubscribe(UnsubscribeData data, RequestCompletionListener listener) throws RemoteException;

    /**
     * Subscribe is the only operation that also carries a NotifyListener.
     */
    public void doSubscribe(SubscribeData data, RequestCompletionListener listener, NotifyListener notifyListener) throws RemoteException;
}
