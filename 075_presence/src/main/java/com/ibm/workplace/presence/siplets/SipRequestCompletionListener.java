/*
 * Completes a pending SIP request once a service API call finishes, through a single shared
 * instance. It looks up the stored SipServletRequest by id in SipRequestMap and sends a response
 * with the given error code and extra headers but no body through SipUtil.sendResponse. It then
 * removes the request from the map.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipServletRequest;

public class SipRequestCompletionListener implements RequestCompletionListener {

    private static final Logger _logger = Logger.getLogger(SipRequestCompletionListener.class.getName(), "com.ibm.wkplc.presence.resource.messages");
    private static String CLASS_NAME = SipRequestCompletionListener.class.getName();
    
    private static SipRequestCompletionListener _instance = new SipRequestCompletionListener();

    // Singleton
    private SipRequestCompletionListener() {
    };

    public static SipRequestCompletionListener getInstance() {
        return _instance;
    }

    /**
     * Handles service APIs completion notifications
     * @param errorCode,  The error code to respond with.
     */
    public boolean onRequestCompleted(String requestId, int errorCode, Map additionalHeaders) {
        SipRequestMap sipReqMap = SipRequestMap.instance();
        // Null when nothing was registered under this id or the request was already answered and
        // removed.
        SipServletRequest sipReq = sipReqMap.getRequest(requestId);
        if (sipReq == null) {
            if (_logger.isLoggable(Level.WARNING)) {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, "warning.failed.to.respond", new Object[] { requestId, "" });
            }
            // Returns false only when no request is found; otherwise it returns sendResponse's
            // result.
            return false;
        }
        if (_logger.isLoggable(Level.FINEST)) {
            PresenceLogging.log(Level.FINEST, CLASS_NAME,"onRequestCompleted, equestId={0}", requestId);
        }
        
        String content = null;                                         //set null content
        boolean isExpired = SipUtil.sendResponse(sipReq, errorCode, content, additionalHeaders, requestId);
        
        // Removed after responding, so a second completion for the same id finds nothing and
        // returns false.
        sipReqMap.removeServletRequest(requestId);
        return isExpired;
    }
    
}
