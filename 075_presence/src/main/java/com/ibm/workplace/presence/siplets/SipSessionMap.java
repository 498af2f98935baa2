/*
 * Keeps the live SipSessions in a static map keyed by session id, reached through one shared
 * instance. Every method synchronizes on that instance, so all access to the map is serialized.
 * Registration ignores a session id that is already present, and unregistering accepts either an
 * id or a session. clearMap invalidates each stored session and its application session before
 * emptying the map. SipNotifyListener looks sessions up here and unregisters them when a
 * subscription ends.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipSession;

/**
 * Thread-safe repository for holding on to sip session.
 * 
 * 
 */
public class SipSessionMap {
    private static String CLASS_NAME = SipSessionMap.class.getName();
    private static final Logger _logger = Logger.getLogger(SipSessionMap.class.getName(), "com.ibm.wkplc.presence.resource.messages");
    private static SipSessionMap _instance = new SipSessionMap();
    /**
     * Static, but guarded by the lock of the single instance, since every accessor is a
     * synchronized instance method.
     */
    private static Map _sessions = new HashMap();

    public static SipSessionMap instance() {
        return _instance;
    }

    private SipSessionMap() {
    }

    /**
     * @return The sip session registered under the given id.
     */
    public synchronized SipSession getSession(String id) {
        return (SipSession) _sessions.get(id);
    }
    
    public synchronized void registerSipSession(SipSession session) {
       
        String sessionId = session.getId();
        // A duplicate id keeps the first registered session, and the new one is ignored.
        if (getSession(sessionId) != null) {
            if (_logger.isLoggable(Level.FINER)) {
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Session already register , id: \"{0}\" .", sessionId);
            }
            return;
        }
        
        if (_logger.isLoggable(Level.FINER)) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Register new SipSession , id: \"{0}\" .", session.getId() );
        }
        _sessions.put(session.getId(), session);
    }

    public synchronized void unregisterSession(String id) {
        // A null id returns early without touching the map.
        if (id == null) {
            if (_logger.isLoggable(Level.FINEST)) {
                PresenceLogging.log(Level.FINEST, CLASS_NAME, "Can not unregister null session id .");
            }
            return;
        }
        
        if (_logger.isLoggable(Level.FINER)) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Un-register SipSession , id: \"{0}\" .", id);
        }
        Object obj = _sessions.remove(id);
        
        // An unknown id is only logged; the call still completes normally.
        if (obj == null &&  _logger.isLoggable(Level.FINER)) {
            PresenceLogging.log(Level.FINER, CLASS_NAME, "Could not un register sip session because could not find session id in sip session map ! , id: \"{0}\" .", id);
        }
    }

    public synchronized void unregisterSession(SipSession session) {

        if (session == null) {
            if (_logger.isLoggable(Level.FINER)) {
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Could not unregister null session .");
            }
        } else {
            // Calls the id overload while already holding the same lock, which Java monitors allow
            // because they are reentrant.
            unregisterSession(session.getId());
        }
    }
    
    public synchronized Map getSessionsMap() {
        // A read-only view of the live map, not a snapshot, so later registrations and removals
        // show through it.
        return Collections.unmodifiableMap(_sessions);
    }
    
    public synchronized int getNumberOfSipSessions() {
        return _sessions.size();
    }
    
  
  /**
   * Prevent memory leaks by reseting the repository.
   * 
   * Each registered sip session and its application session are invalidated before the map is cleared.
   */
    public synchronized void clearMap() {
   
        int sizeBefore = _sessions.keySet().size();
        
        // Logged at SEVERE every time, whatever the configured level.
        _logger.log(Level.SEVERE, "SipSessionMap Repository is about to be reset !! ( # "+ sizeBefore +" sip sessions)");
        
        //remove all registered sip session from memory.
        Iterator iter = _sessions.keySet().iterator();
        while (iter.hasNext()){
            String id = (String) iter.next();
            Object obj = _sessions.get(id);
            // A failure on one session is caught so the loop goes on. If the SIP session's
            // invalidate throws, its application session is not invalidated.
            try {
                SipSession session =  (SipSession) obj;
                session.invalidate();
                session.getApplicationSession().invalidate();
            }catch (IllegalStateException e) {
                //should never happen, if happen we want to know it
                _logger.log(Level.SEVERE, "Session no longer valid , session id  {0}", id);
            }
        }
        
        // Cleared only after the loop, so the key iteration above does not see the map change
        // under it.
        _sessions.clear();
       
        // Always zero right after clear, since the lock blocks concurrent registration.
        int sizeAfter = _sessions.keySet().size();
        _logger.log(Level.SEVERE, "SipSessionMap Repository has been reset !!( # "+ sizeAfter +" sip sessions)");
    }  
}
