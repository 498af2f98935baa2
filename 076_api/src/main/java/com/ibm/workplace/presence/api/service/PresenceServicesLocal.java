/*
 * Local, same-JVM view of the presence operations. It has the same four methods as the remote
 * interface but without RemoteException.
 */
package com.ibm.workplace.presence.api.service;

import com.ibm.workplace.presence.api.datamodel.NotifyListener;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.datamodel.UnsubscribeData;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;

import javax.ejb.EJBLocalObject;

public interface PresenceServicesLocal extends EJBLocalObject
{
    public void doPublish(PublishData data, RequestCompletionListener listener);

    public void doUnpublish(UnpublishData data, RequestCompletionListener listener);

    public void doUnsubscribe(UnsubscribeData data, RequestCompletionListener listener);

    public void doSubscribe(SubscribeData data, RequestCompletionListener listener, NotifyListener notifyListener);

    /**
     * Takes no request data or listener, and appears only on this local view.
     */
    public void handleExpiredPublishData();
}
