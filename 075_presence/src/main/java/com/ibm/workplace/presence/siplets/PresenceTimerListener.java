/*
 * Receives expirations of SIP servlet timers and routes each one by the "PresType" string stored
 * on the timer's application session. Type 0 asks the presence service to process expired
 * publication records. Types 3 and 4 cancel the timer, find the SIP session whose id is the
 * timer's info object, and pass that session to the provider subscribe manager. The application
 * session id, or for provider timers the SIP session id, is set as the logging transaction id
 * first, so later log lines carry it. A session that can no longer be used ends in a logged
 * IllegalStateException rather than a thrown one.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.LogTrxHelper;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.ServletTimer;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipSession;
import javax.servlet.sip.TimerListener;

/**
 *  Time out listener for sip application session.
 */
public class PresenceTimerListener 
    implements TimerListener
{
    private static String CLASS_NAME = PresenceTimerListener.class.getName();
    /**
     * Used here only to test log levels before building log arguments; the messages themselves go
     * through PresenceLogging.
     */
    private static final Logger _logger = Logger.getLogger(CLASS_NAME, "com.ibm.wkplc.presence.resource.messages");

    
    /**
     * See interface definition for explanation of this method.
     */    
    public void timeout(ServletTimer servletTimer)
    {
        try 
        {
            String methodType    = null;
            SipApplicationSession appSession = servletTimer.getApplicationSession();
            // getApplicationSession and getAttribute throw IllegalStateException once the session
            // is invalidated, and the catch below absorbs that.
            String sessionId = appSession.getId();
            LogTrxHelper.setTrxId(sessionId);
            methodType = (String) appSession.getAttribute("PresType");
            if (methodType != null)
            {
                if (_logger.isLoggable(Level.FINER))
                {   
                    PresenceLogging.log(Level.FINER, CLASS_NAME, "Presence Timer timeout, appSession= {0}, method type = {1}.", new Object[]{appSession.getId(), methodType});
                }
                // The attribute holds a number as text, e.g. "4" selects the provider branch;
                // values other than 0, 3 or 4 match no case, and the timeout then does nothing
                // more.
                switch (Integer.parseInt(methodType))
                {
                    case 0 : // publish monitoring
                        handlePublishMonitoringTimeout(servletTimer);
                    break;
                    case 3 :
                    case 4 : // provider sessions
                        handleProviderTimeout(servletTimer);
                    break;
                }
            }
            else
            {
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Ignoring timer timeout, appSession={0}, no method type.", appSession.getId());
            }
        }
        catch (IllegalStateException e)
        {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Warning, Can not get access session from PresenceTimerListener object got java.lang.IllegalStateException");
        }

    }
    
    /**
     * Handle publish monitoring application session timer timeout. This will trigger the 
     * ejb to process expired publication records.
     * @param timer
     */
    private void handlePublishMonitoringTimeout(ServletTimer timer)
    {
        SipApplicationSession appSession = timer.getApplicationSession();
        String sessionId = appSession.getId();
        PresenceLogging.log(Level.FINER, CLASS_NAME, "Handle publish application session ({0}) timer timeout.", sessionId);
        // The service is looked up on every timeout rather than cached; a null result is logged as
        // SEVERE, and expired records are not processed on this timeout.
        PresenceServicesLocal psLocal = ServiceLocator.getInstance().locatePresenceServices();
        if (psLocal == null)
        {
            PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.unable.to.locate.ejb", "PresenceServices");
            return;
        }
        psLocal.handleExpiredPublishData();
    }
    /**
     * Handle provider subscribe session timer timeout from within the
     * application session.
     * 
     * @param timer
     */
    private void handleProviderTimeout(ServletTimer timer)
    {
      PresenceLogging.log(Level.FINER, CLASS_NAME, "Handle provider timer timeout.");
      SipApplicationSession appSession = timer.getApplicationSession();
      SipSession sipSession = null;
      
      /*
       * Cancel the timer before looking up the session, so it is cancelled
       * even when no session is found.
       */
      timer.cancel();
      
      // The timer carries the provider SIP session id as its info, and that id also becomes the
      // transaction id for logging from here on.
      String sipSessionId = (String) timer.getInfo();
      LogTrxHelper.setTrxId(sipSessionId);
      
      /* 
       * Find the provider SipSession by its session id
       */
      Iterator iter = appSession.getSessions("SIP");
      // This is a linear scan over the application session's SIP sessions; the first one with an
      // equal id wins, so the cost grows with the number of sessions.
      while (iter.hasNext()) {
          SipSession candidate = (SipSession) iter.next();
          if (sipSessionId.equals(candidate.getId())) {
              sipSession = candidate;
              break;
          }
      }
      
      // The session may already be gone, e.g. ended before the timer fired; that case is only
      // logged at FINE, and the provider manager is not called.
      if (sipSession == null) 
      {
        if (_logger.isLoggable(Level.FINE)) 
        {   
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not find sip session, appSession= {0}, sip session id = {1}.", new Object[]{appSession.getId(), sipSessionId});
        }
        return;
      }
      
      ProviderSubscribeRequestManager.instance().handleProviderSessionTimeout(sipSession);
    }
}
