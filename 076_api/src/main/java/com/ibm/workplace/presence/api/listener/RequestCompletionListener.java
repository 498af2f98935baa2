package com.ibm.workplace.presence.api.listener;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * This interface is the callback used to receive notification of the completion of requests.
 *  
 */
public interface RequestCompletionListener {
    /**
    * This method is called, by a remote Presence service, to notify the caller and the result code of
    * event publication.
    * 
    * @param requestId the id of the completed request.
    * @param resultCode the result code of event publication.
    * @param properties the properties for this request.
    * @return the listener's answer to the caller.
    */
    boolean onRequestCompleted(String requestId, int resultCode, Map properties) throws RemoteException;
}
