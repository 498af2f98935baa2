/*
 * Handles SIP SUBSCRIBE requests and the responses to them for the presence service. doSubscribe
 * logs the headers, checks that the system is initialized, validates the request, parses and
 * checks the Event header, and works out the list subscription type. It then locates the presence
 * services, stores the subscription details on the application session, registers the request and
 * SIP session in their maps, and passes a SubscribeData to the services with completion and notify
 * listeners. The SIP session carries the EventId and OrigEventHeader attributes across requests.
 * doResponse compares the CSeq of each response with the LastCseq attribute on the application
 * session and checks its status, then uses doCleanup to unregister the session, remove the
 * subscription and invalidate the sessions.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.wkplc.presence.util.logging.LogTrxHelper;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;

/**
 * Siplet that accepts Subscribe requests and sends responses
 */
public class SubscribeSiplet extends SipServlet
{
    /**
     * Logger
     */
    private static final Logger _logger = Logger.getLogger(SubscribeSiplet.class.getName(),
            "com.ibm.wkplc.presence.resource.messages");

    /**
     * Class name used in log records
     */

    private static String CLASS_NAME = SubscribeSiplet.class.getName();

    /**
     * Process Subscribe request
     * 
     * @param req subscribe request to process
     */
    protected void doSubscribe(SipServletRequest req) throws ServletException, IOException
    {
        // dump subscription to log
        SipSession sipSession = req.getSession();
        String sipSessionId = sipSession.getId();
        // The SIP session id becomes the transaction id before any logging, so the log records for
        // this request are tagged with it.
        LogTrxHelper.setTrxId(sipSessionId);

        // The header dump is built only when FINEST is enabled, so normal traffic does not pay for
        // the string building.
        if (_logger.isLoggable(Level.FINEST))
        {
            StringBuffer s = new StringBuffer(100);
            s.append("\n\n#---------------- Subscribe message headers -------------------------------------------");
            Iterator i = req.getHeaderNames();
            while (i.hasNext())
            {
                String name = (String) i.next();
                s.append("\n# ");
                s.append(name);
                s.append(": ");
                s.append(req.getHeader(name));
            }
            s
                    .append("\n#---------------------------------------------------------------------------------------\n\n");
            PresenceLogging.log(Level.FINEST, CLASS_NAME, s.toString());

        }

        // STEP #1
        // check if system was initialized properly
        if (!SystemInitializer.isSystemInitialized())
        {
            // This 500 is sent before rlsType is known, so it never carries the Require: eventlist
            // header that later error responses add.
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
            if (_logger.isLoggable(Level.FINEST))
                PresenceLogging.log(Level.FINEST, this.getClass().getName(),
                        "System wasn't initialized properly, return code 500");
            return;
        }

        // STEP #2
        // Check validity of the request
        if (!SipUtil.basicValidate(req))
            return;

        // STEP #3
        // Get event from Event header
        String event = checkEventParams(req);
        // A null event means checkEventParams has already sent the error response, so nothing more
        // is sent here.
        if (event == null)
            return;

        // 1 is a plain subscription. 2 is used when Supported is exactly "eventlist", and 3 when
        // Require is also exactly "recipient-list-subscribe". The comparisons are whole-string and
        // case-sensitive, so "Supported: eventlist, timer" leaves rlsType at 1 and skips the
        // Accept check.
        int rlsType = 1;
        String supported = req.getHeader("Supported");
        if (supported != null && supported.equals("eventlist"))
        {
            //Check the accept headers to determine if we support this
            String requireHdr = req.getHeader("Require");
            if (requireHdr != null && requireHdr.equals("recipient-list-subscribe"))
            {
                rlsType = 3;
            }
            else
            {
                rlsType = 2;
            }
            // Types 2 and 3 both need the RLS Accept values; a failure returns 400 with Require:
            // eventlist added by getAdditionalHeaders.
            int status = checkRlsAcceptHeaders(req);
            if (status != SipServletResponse.SC_OK)
            {
                SipUtil.sendResponse(req, status, null, getAdditionalHeaders(rlsType));
                return;
            }
        }

        // STEP #4
        // locate presence services
        PresenceServicesLocal psLocal = ServiceLocator.getInstance().locatePresenceServices();
        // Without the presence services the request cannot be processed, so it gets a 500 that
        // carries the same extra headers as other errors.
        if (psLocal == null)
        {
            PresenceLogging.log(Level.SEVERE, this.getClass().getName(), "error.unable.to.locate.ejb",
                    "PresenceServices");
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null,
                    getAdditionalHeaders(rlsType));
            return;
        }

        // STEP #5
        // Create list of accepted content types
        int expiration = req.getExpires();
        // getExpires() returns -1 when there is no Expires header, so only an explicit "Expires:
        // 0" marks a fetch; an absent header does not.
        boolean isFetch = expiration == 0;
        String ct = req.getContentType();
        String body = SipUtil.getBodyAsString(req);
        Collection rcts = SipUtil.getAcceptedTypes(req);
        SipApplicationSession appSession = req.getApplicationSession(true);
        String presenceIDTo = SipUtil.getToPresenceId(req);
        String presenceIDFrom = SipUtil.getFromPresenceId(req);
        String originalToPresenceId = SipUtil.getOriginalToPresenceId(req.getTo().getURI());

        try
        {
            // Every detail of the subscription, keyed by the SIP session id, goes on the
            // application session here; if this throws IllegalStateException the client gets 500
            // and nothing is registered.
            SipExpirationManager.setSubscribeAttribute(appSession, sipSessionId, presenceIDFrom, presenceIDTo,
                    originalToPresenceId, event, rlsType, ct, rcts, body, isFetch, req.getExpires());
        }
        catch (IllegalStateException e)
        {
            // got illegal state here so send 500 response to client
            if (_logger.isLoggable(Level.FINE))
            {
                PresenceLogging.log(Level.FINE, this.getClass().getName(),
                        "Failed to set attributes in SubscribeSiplet, {0}", e.getMessage());
            }
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null,
                    getAdditionalHeaders(rlsType));
            return;
        }

        // register sip request in the request map

        SipRequestMap.instance().addServletRequest(req);
        // A non-blank To tag means the SUBSCRIBE belongs to an existing dialog, for example a
        // refresh; an empty or whitespace-only tag still counts as a new request.
        boolean isNewRequest = true;
        String toTag = req.getTo().getParameter("tag");
        if (toTag != null && !toTag.trim().equals(""))
        {
            // earlier dialog exists
            isNewRequest = false;
        }

        // create subscribeData to send to PresenceServices
        SubscribeData subscribeData = new SubscribeData(presenceIDFrom, presenceIDTo, event, isFetch, rlsType, rcts,
                ct, body, sipSessionId, isNewRequest);

        // set original subscribed presence id for forwarding case
        subscribeData.setOriginalSubscribedPresenceId(originalToPresenceId);

        // The session is registered under its id, the same id given to SubscribeData; doCleanup
        // later unregisters it and removes the subscription with that id.
        SipSessionMap.instance().registerSipSession(sipSession);
        // handle subscribe request
        psLocal.doSubscribe(subscribeData, SipRequestCompletionListener.getInstance(),
                SipNotifyListener.getInstance());

    }

    /**
     * Each value returned by getHeaders("Accept") is trimmed and compared as a whole, ignoring
     * case. Both multipart/related and application/rlmi+xml must appear, otherwise 400 is
     * returned; extra Accept values do not matter.
     */
    private int checkRlsAcceptHeaders(SipServletRequest req)
    {
        //Check the accept headers to determine if we support this
        boolean isMultipartRelatedPresents = false;
        boolean isApplicationRlmiXmlPresents = false;
        ListIterator it = req.getHeaders("Accept");
        while (it.hasNext())
        {
            String acceptHdr = (String) it.next();
            acceptHdr = acceptHdr.trim();
            if (!isMultipartRelatedPresents && acceptHdr.equalsIgnoreCase("multipart/related"))
            {
                isMultipartRelatedPresents = true;
            }
            if (!isApplicationRlmiXmlPresents && acceptHdr.equalsIgnoreCase("application/rlmi+xml"))
            {
                isApplicationRlmiXmlPresents = true;
            }
        }
        if (!isMultipartRelatedPresents || !isApplicationRlmiXmlPresents)
        {
            if (_logger.isLoggable(Level.FINE))
            {
                PresenceLogging
                        .log(
                                Level.FINE,
                                this.getClass().getName(),
                                "Eventlist subscribe message must contain Accept: multipart/related and Accept: application/rlmi+xml headers");
            }
            return SipServletResponse.SC_BAD_REQUEST;
        }
        return SipServletResponse.SC_OK;
    }

    /**
     * For rlsType 1 this returns null, so no extra headers are sent; for 2 and 3 a new map holds
     * Require: eventlist.
     */
    private Map getAdditionalHeaders(int rlsType)
    {
        Map additionalHeaders = null;
        if (rlsType == 2 || rlsType == 3)
        {
            additionalHeaders = new HashMap();
            additionalHeaders.put("Require", "eventlist");
        }
        return additionalHeaders;

    }

    /**
     * Process response from application
     * 
     * @param data response from application
     */
    protected void doResponse(SipServletResponse data) throws ServletException, IOException
    {
        // The application session is read before the try block so that the finally block can pass
        // it to doCleanup.
        SipApplicationSession appSession = data.getApplicationSession();
        SipSession session = null;
        boolean isNeedToInvalidateSession = false;
        try
        {
            session = data.getSession();
            if (appSession != null && session != null)
            {
                LogTrxHelper.setTrxId(session.getId());
            }
            else
            {
                if (_logger.isLoggable(Level.FINE))
                {
                    PresenceLogging.log(Level.FINE, CLASS_NAME, "Unexpected Error in doResponse, sessionId or appSessionId are null");
                }                
                LogTrxHelper.setTrxId(CLASS_NAME);
            }
            // LastCseq is null when there is no application session or the attribute is unset; the
            // CSeq test then is false and only an error status can trigger cleanup.
            String lastCseqOnAppSession = appSession != null ? (String) appSession.getAttribute("LastCseq") : null;
            if (_logger.isLoggable(Level.FINER))
            {
                PresenceLogging.log(Level.FINER, CLASS_NAME, "Got {0} response on {1}, appSessionId={2}, sessionId={3}, lastCseq={4}, lastCseqOnSession={5}",
                        new Object[] { data.getReasonPhrase(), data.getMethod(), appSession != null ? appSession.getId() : null,
                                session != null ? session.getId() : null, data.getHeader("Cseq") , lastCseqOnAppSession});
            }
            // The response status is passed on as the charging information for this response.
            int chargingInformation = data.getStatus();
            SipUtil.sendChargeableInformation(data, chargingInformation);

            //Check if not in error status responses:
            isNeedToInvalidateSession = lastCseqOnAppSession != null && cseqNumber(lastCseqOnAppSession) >= cseqNumber(data.getHeader("Cseq"));
            // Cleanup is needed when the response's CSeq does not come after the last CSeq stored
            // on the application session, compared by sequence number, or when the status is 300 or
            // higher.
            if ( data.getStatus() >= SipServletResponse.SC_MULTIPLE_CHOICES )
            {
                // Any status of 300 or higher forces cleanup whatever the CSeq. For example, with
                // LastCseq "5 SUBSCRIBE", a 200 on "7 SUBSCRIBE" keeps the session (5 >= 7 is
                // false), a 200 on "5 SUBSCRIBE" cleans up, and a 404 on "7 SUBSCRIBE" also cleans
                // up.
                isNeedToInvalidateSession = true;
            }
        }
        catch (IllegalStateException e)
        {
            // The flag is assigned only after every call in the try that can throw, so when this
            // exception is caught it is still false and the finally block does no cleanup.
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Warning, Can not get access session from SipServletResponse object got java.lang.IllegalStateException");
            return;
        }
        finally
        {
            // On the normal path the finally block runs cleanup once, after the charging
            // information has been sent.
            if (isNeedToInvalidateSession)
            {
                PresenceLogging.log(Level.FINEST, CLASS_NAME, "Remove subscription, if presents and invalidate session.");
                doCleanup(session, appSession);
            }
        }

    }

    /**
     * Takes the leading number of a CSeq value: " 42  SUBSCRIBE" is trimmed, split on runs of
     * whitespace, and "42" parses to 42.
     */
    private static long cseqNumber(String cseq)
    {
        return Long.parseLong(cseq.trim().split("\\s+")[0]);
    }

    /**
     * Remove subscription if presents and invalidate session
     * @param sipSession 
     * @param appSession 
     */
    private void doCleanup(SipSession sipSession, SipApplicationSession appSession)
    {   
        // The map and manager steps need both sessions and run inside the try; an
        // IllegalStateException from the session getters is logged and does not stop the
        // invalidation below.
        try
        {       
            if (sipSession!= null && appSession != null)
            {
                String id = sipSession.getId();  
                
                // unregister session from Session Map
                SipSessionMap.instance().unregisterSession(id);
    
                // remove subscription from subscription manager
                String  event = (String) appSession.getAttribute("Event");
                if (event == null)
                {
                    PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not find event on application session , can not clean subscription manager ");
                }
                else
                {
                    // The subscription manager is chosen by the event name read from the
                    // application session's "Event" attribute, and the subscription is removed by
                    // the SIP session id.
                    SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(event);
                    if (_logger.isLoggable(Level.FINER))
                    {
                        PresenceLogging.log(Level.FINER, CLASS_NAME, "Removing subscription for sip Session = {0}. Event = {1}", new Object[] {id, event});
                    }
                    subMgr.removeSubscription(id);
                }
            }
            else
            {
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Session is null ! can not remove session form sip session map ");
            }
        }
        catch (IllegalStateException e)
        {
            PresenceLogging.log(Level.FINE, CLASS_NAME, "Warning, Can not get access session from SipServletResponse object got java.lang.IllegalStateException");
        }

        // Invalidation sits outside the try and if/else, so it is reached even when a session is
        // null or attribute access failed.
        SipUtil.invalidateSession(appSession, sipSession);
    }

    /**
     * Check for existance of event parm
     * 
     * @param req subscribe request
     * @return the event name, or null if an error response was sent
     */
    public String checkEventParams(SipServletRequest req)
    {
        String origEvent = req.getHeader("Event");
        String event = null;
        // The id defaults to "". If the first request has no id parameter, "" is stored, and later
        // requests on the session must also lack an id or give an empty one.
        String id = "";
        if (origEvent == null)
        {
            // should respond with invalid request
            if (_logger.isLoggable(Level.FINE))
            {
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Missing event header");
            }
            SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null, null);
            return null;
        }

        // Example: "presence; id=abc" gives event "presence" and id "abc". "presence=x;id=1" is
        // refused with 400 because its first part contains '='.
        int eventIndexEnd = origEvent.indexOf(';');
        if (eventIndexEnd >= 0)
        {
            String[] eventParts = origEvent.split(";");
            if (eventParts[0].indexOf('=') >= 0)
            {
                // This is a broken format of the event header
                if (_logger.isLoggable(Level.FINE))
                {
                    PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad format for event header");
                }
                SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null, null);
                return null;
            }
            else
            {
                event = eventParts[0].trim();
            }
            for (int i = 1; i < eventParts.length; i++)
            {
                String temp = eventParts[i].trim();
                // The first parameter whose trimmed text starts with "id" and has '=' after its
                // first character supplies the id. A bare "id" has no '=' and is skipped, and the
                // search goes on to later parameters.
                if (temp.startsWith("id"))
                {
                    int idSeperator = temp.indexOf('=');
                    if (idSeperator > 0)
                    {
                        id = temp.substring(idSeperator + 1).trim();
                        break;
                    }
                }
            }
        }
        else
        {
            // With no ';' the whole trimmed header is the event name and the id stays "".
            event = origEvent.trim();
        }

        // check if session contains Event ID and if it equal to the ID
        SipSession session = req.getSession(true);
        final String EVENT_ID_ATTR = "EventId";
        String currentId = (String) session.getAttribute(EVENT_ID_ATTR);
        // The first request on a session records its id and the raw Event header. Later requests
        // must give the same id or get 481. For example, "presence;id=a" stores "a", and a later
        // "presence" yields "", which does not match. The event name itself is not compared.
        if (currentId == null)
        {
            if (_logger.isLoggable(Level.FINEST))
            {
                PresenceLogging.log(Level.FINEST, CLASS_NAME, "Setting ID param as attribute on session, id={0}, SessionId={1}",
                        new Object[] { id, session.getId()});
            }
            session.setAttribute(EVENT_ID_ATTR, id);
            // save the original Event header on the session
            session.setAttribute("OrigEventHeader", origEvent);
        }

        else
        {
            if (!id.equals(currentId))
            {
                if (_logger.isLoggable(Level.FINE))
                {
                    PresenceLogging.log(Level.FINE, CLASS_NAME, "Mismatch in id param in event header, extracted={0}, current={1}, session={2}",
                            new Object[] { id, currentId, session.getId() });
                }
                SipUtil.sendResponse(req, SipServletResponse.SC_CALL_LEG_DONE, null, null);
                return null;
            }
        }

        return event;
    }

}
