/*
 * Sends SIP NOTIFY requests for subscriptions through a single shared instance. onNotify finds the
 * SipSession in SipSessionMap by the data's request id and records the last RLMI version on the
 * application session. For an "active;expires=" state it appends the seconds left until expiry. It
 * then builds the NOTIFY from the content, the stored Event header, the subscription state and any
 * extra headers, and sends it. In a finally step, a terminated subscription or a dead session is
 * unregistered from SipSessionMap and removed from its SubscriptionManager.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.NotifyData;
import com.ibm.workplace.presence.api.datamodel.NotifyListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipSession;

/**
 * Exposes function for sending SIP NOTIFY.
 *
 */
public class SipNotifyListener implements NotifyListener {

    /**
     * Used here for level checks before PresenceLogging calls, and for direct logging only in
     * removeSubscription.
     */
    private static final Logger _logger = Logger.getLogger(SipNotifyListener.class.getName(), "com.ibm.wkplc.presence.resource.messages");
    private static String CLASS_NAME = SipNotifyListener.class.getName();
    
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static SipNotifyListener _instance = new SipNotifyListener();
    
    private static final String WARNING_MESSAGE= "warning.failed.to.notify";

    //singleton
    private SipNotifyListener() {};
    
    public static SipNotifyListener getInstance() {
        return _instance;
    }
    
    /**
     * Expose processing for sending NOTIFY.  
     * 
     */
    public boolean onNotify(NotifyData notifyData) {
        //get sip session
        String sipSessionId = notifyData.getRequestId();
        // Null when no session is registered under this request id, for example after an earlier
        // terminated NOTIFY unregistered it.
        SipSession sipSession = SipSessionMap.instance().getSession(sipSessionId);
        
        if (sipSession == null) {
            
            if (_logger.isLoggable(Level.FINE)) {
                PresenceLogging.log(Level.FINE, CLASS_NAME, WARNING_MESSAGE, new Object[] { notifyData.getRequestId() });
            }
            
            // This is the only false result; a NOTIFY that fails while building or sending still
            // returns true.
            return false;
        }
        
        boolean sessionDied = false;
        // Fetched before the try block so the finally step can update or clear its attributes.
        SipApplicationSession poSipApplicationSession = sipSession.getApplicationSession();
       
        //update lastRlmiVersion
        Long lrlv = notifyData.getLastRlmiVersion();
        if (lrlv != null) {
            // A null version leaves any previously stored value in place.
            poSipApplicationSession.setAttribute("lastRlmiVersion", lrlv);
        }
        //Append the remaining seconds until expiry to the subscription state
        Long subExpireTime= (Long) poSipApplicationSession.getAttribute("subExpTime");
        
        String subState = notifyData.getSubscriptionState();
        
        // Only this exact string gets a number appended; any other state is sent unchanged.
        // Example: stored 1000, now 940, gives "active;expires=60".
        if ("active;expires=".equals(subState)) {
            Long expiresTime; 
            if (subExpireTime == null){
                // Without a stored expiry time the header falls back to 1 second.
                expiresTime = 1L;
            }else {
            	long currentTime = System.currentTimeMillis() / 1000;
                expiresTime = subExpireTime - currentTime;
            }
            // A past expiry is clamped: stored 1000 and now 1005 gives -5, which becomes 1.
            if (expiresTime < 1) {
                //expires must be at least 1 in the active state
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Expired time smaller than 1 in active state, set expires=1 in NOTIFY");
                expiresTime = 1L;
            }
             //Update Subscription-state
             subState = new StringBuffer()
                    .append(subState)
                    .append(expiresTime.toString())
                    .toString();
        }
        
        
        // Stays null when sending fails, so no CSeq is saved in that case.
        String lastCseq = null;
        try {
            
            SipServletRequest notifyRequest = sipSession.createRequest("NOTIFY");

            if (_logger.isLoggable(Level.FINER)) {
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Sending Notify msg, SessionId:\"{0}\",Event:\"{1}\",ContentType:\"{2}\".",
                           new Object[] { sipSession.getId(), 
                                    notifyData.getPresenceType(),
                                    notifyData.getContentType() == null? "" : notifyData.getContentType() });
            }
            String content = notifyData.getContent();
            String contentType = notifyData.getContentType();
            // A body is attached only when both content and content type are non-null and
            // non-empty.
            if ( content != null && ( contentType != null) && !content.equals("") && !contentType.equals("")){
                notifyRequest.setContent(notifyData.getContent(), notifyData.getContentType());
            }
            
            // Copies the Event header value that was stored on the SIP session as the
            // OrigEventHeader attribute.
            notifyRequest.setHeader("Event", (String) sipSession.getAttribute("OrigEventHeader"));
            notifyRequest.setHeader("Subscription-State", subState);
           
            //add additional header field if exists
            setAdditionalHeaders(notifyData, notifyRequest);            
            // Set before sending so that later messages on this session are routed to the
            // SubscribeSiplet servlet.
            sipSession.setHandler("SubscribeSiplet");
            notifyRequest.send();
            // Read after send, once the container has filled in the CSeq header.
            lastCseq = notifyRequest.getHeader("CSeq");
        } catch (IllegalStateException e) {
            // Only this exception marks the session as dead and forces cleanup; the other
            // exceptions below are only logged, and the session stays registered unless the state
            // is terminated.
            sessionDied = true;
            if (_logger.isLoggable(Level.WARNING)) {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE, new Object[] { "IllegalStateException" });
            }
            
        } catch (UnsupportedEncodingException e) {
            
            if (_logger.isLoggable(Level.WARNING)) {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE, new Object[] { "UnsupportedEncodingException" });
            }

        } catch (IOException e) {
            
            if (_logger.isLoggable(Level.WARNING)) {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE, new Object[] { "IOException" });
            }
        } catch (ServletException e) {
            if (_logger.isLoggable(Level.WARNING)) {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, WARNING_MESSAGE, new Object[] { "ServletException" });
            }
            
        } finally {
            //save / delete the sip session and application session
            boolean isSubscriptionTerminated = "terminated".equals(notifyData.getSubscriptionState()) || 
            "terminated;reason=timeout".equals(notifyData.getSubscriptionState());
            // Termination is judged from the original state in notifyData, not from the possibly
            // extended subState, and only these two exact strings count.
            if (isSubscriptionTerminated || sessionDied){
                //session died or subscription terminated. delete the sip session and application session
                SipSessionMap.instance().unregisterSession(sipSessionId);
                //remove the corresponding subscription from subscription manager
                removeSubscription(notifyData.getPresenceType(), sipSessionId);
                // When the session died, the application session's attributes are left untouched.
                if (!sessionDied) {
                    poSipApplicationSession.removeAttribute("PresType");
                    //keep the last CSeq on the application session
                    if (lastCseq != null){
                        poSipApplicationSession.setAttribute("LastCseq", lastCseq);
                    }
                }
            }
        }
        return true;
    }
    private void setAdditionalHeaders(NotifyData notifyData,
            SipServletRequest notifyRequest) {
        // A null map means there are no extra headers to add.
        Map additionalHeaders = notifyData.getAdditionalHeaders();
        if (additionalHeaders == null) {
            return;
        }
        
        Iterator it = additionalHeaders.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) it.next();
            String header = (String) mapEntry.getKey();
            String value = (String) mapEntry.getValue();
            // setHeader replaces any existing value, so an extra Event or Subscription-State entry
            // overrides the value set earlier in onNotify.
            notifyRequest.setHeader(header, value);
        }  
        
    }    
    
    /**
     * 
     * @param event the presence event type
     * @param sipSessionId the sip session id of the subscription
     */
	private void removeSubscription(String event, String sipSessionId) {
		// A null event type skips removal; the SIP session has already been unregistered by the
		// caller.
		if (event != null) {
			SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(event);

			if (_logger.isLoggable(Level.FINER)) {
				_logger.log(Level.FINER, "Removing subscription for sip Session = {0}. Event = {1}", new Object[] { sipSessionId, event });
			}
			
			// The SIP session id is the key under which the subscription manager stores the
			// subscription.
			subMgr.removeSubscription(sipSessionId);
		}
	}
	
}
