package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipServletRequest;

/**
 * Thread-safe repository for holding on to servlet request.
 * 
 * 
 */
public class SipRequestMap {
    private static final Logger _logger = Logger.getLogger(SipRequestMap.class.getName());
    private static String CLASS_NAME = SipRequestMap.class.getName();
    private static SipRequestMap _instance = new SipRequestMap();
    /**
     * Static map used through the single instance; its changes are synchronized on that instance.
     */
    private static Map _requests = new HashMap();

    public static SipRequestMap instance() {
        return _instance;
    }

    private SipRequestMap() {
    }

    /**
     * @return The servlet request registered under the given id.
     */
    public synchronized SipServletRequest getRequest(String id) {
        // Returns null for an id that is not registered.
        return (SipServletRequest) _requests.get(id);
    }

    /**
     * Thread safe method for adding a new sip servlet request to the repository
     * @param servletRequest
     */
    public synchronized void addServletRequest(SipServletRequest servletRequest) {
        
        // Keyed by the SIP session id, so a later request from the same session replaces the
        // earlier one.
        String sessionId = servletRequest.getSession().getId();
        addServletRequest(sessionId, servletRequest);
        
    }

    public synchronized void addServletRequest(String id, SipServletRequest servletRequest) {
        if (_logger.isLoggable(Level.FINER)) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Add new SipServletRequest , id: \"{0}\" .", id);
        }
        // Replaces any request already stored under the same id.
        _requests.put(id, servletRequest);
    }

    /**
     * Thread Safe Method. to Remove a SipServletRequest from the Map.
     * 
     * @param id
     */
    public synchronized void removeServletRequest(String id) {
        // Removing an unknown id changes nothing and is not logged.
        Object obj = _requests.remove(id);        
        if (obj != null && _logger.isLoggable(Level.FINER)) {
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Remove SipServletRequest , id: \"{0}\" .", id);
        }
    }
    
    /**
     * Thread Safe Method. get number of SipServletRequest in the Map
     * @return int of the Map size
     */
    public synchronized int getNumberOfRequest() {
        return _requests.size();
    }
}
