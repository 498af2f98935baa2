/*
 * Handles SIP PUBLISH requests for presence: it checks each request, then hands it to the presence
 * service as a publish or, when Expires is 0, as an unpublish. The checks run in this order:
 * system initialization (500 if not ready), basic validation, an unpublish that carries a body
 * (400), and the SIP-If-Match header (400 unless it holds exactly one entity tag). The request is
 * stored in SipRequestMap before the service is called, and completion goes through
 * SipRequestCompletionListener, keyed by the SIP session id passed in the data object.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.wkplc.presence.util.logging.LogTrxHelper;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.service.PresenceServicesLocal;

import java.io.IOException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;
import javax.servlet.sip.SipSession;

/**
 * Publish siplet.
 */
public class PublishSiplet extends SipServlet
{
	private static final Logger _logger = Logger.getLogger(PublishSiplet.class.getName(), "com.ibm.wkplc.presence.resource.messages");
    private static String CLASS_NAME = PublishSiplet.class.getName();
    
    /**
     * Handle publish request.
     * 
     * @param req publish request
     * 
     * @throws ServletException if an error occurs
     * @throws IOException if an error occurs
     */
    protected void doPublish(SipServletRequest req)
        throws ServletException, IOException
    {
    	 SipSession sipSession = req.getSession();
         String sipSessionId = sipSession.getId();
         LogTrxHelper.setTrxId(sipSessionId);
         // The header dump is built only at FINEST, because walking every header costs time on
         // each request; each header shows only its first value from getHeader.
         if (_logger.isLoggable(Level.FINEST))
        {
            StringBuffer s = new StringBuffer(100);
            s.append("\n\n#---------------- Publish message headers -------------------------------------------");
            Iterator i = req.getHeaderNames();
            while (i.hasNext())
            {
                String name = (String) i.next();
                s.append("\n# ");
                s.append(name);
                s.append(": ");
                s.append(req.getHeader(name));
            }
            s.append("\n#---------------------------------------------------------------------------------------\n\n");
            PresenceLogging.log(Level.FINEST, CLASS_NAME, s.toString());
        }
        // Rejecting here, before validation, keeps an uninitialized service from being called; the
        // 500 is sent before the log line.
        if (!SystemInitializer.isSystemInitialized())
        {
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
            if (_logger.isLoggable(Level.FINEST))
            {
                PresenceLogging.log(Level.FINEST, CLASS_NAME, "System wasn't initialized properly, return code 500");
            }
            return;
        }
        // On failure this method returns without sending any response of its own.
        if (!SipUtil.basicValidate(req))
        {
            if (_logger.isLoggable(Level.FINE))
            {
                _logger.log(Level.FINE, "Bad Request--> UasGeneric.basicValidate(req) == false");
            }
            return;
        }
        // getExpires returns -1 when the header is absent, so only an explicit Expires of 0 counts
        // as an unpublish; such a request must have no body, e.g. Expires 0 with a 120-byte body
        // gets 400.
        int expiration = req.getExpires();
        if (expiration == 0 && req.getContentLength() != 0)
        {
            if (_logger.isLoggable(Level.FINE))
            {
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> unpublish request with content");
            }
            SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null);
            return;
        }
        
        String entityTag = null;
        // A tag such as "abc;x" or "a,b", or a second SIP-If-Match header, counts as more than one
        // entity tag and is rejected; with no header, entityTag stays null.
        ListIterator iter = req.getHeaders("SIP-If-Match");
        if (iter != null && iter.hasNext())
        {
            entityTag = (String)iter.next();
            if (iter.hasNext() ||
                entityTag.indexOf(';') >= 0 ||
                entityTag.indexOf(',') >= 0)
            {
                PresenceLogging.log(Level.FINE, CLASS_NAME, "Bad Request--> publish request with more than 1 entity-tag");
                SipUtil.sendResponse(req, SipServletResponse.SC_BAD_REQUEST, null);
                return;
            }
        }
        
        executePublish(req, entityTag, expiration);
        LogTrxHelper.setTrxId(null);
    }
        
    /*
     * Hands the publish or unpublish request to the PresenceService. 
     */  
    private void executePublish(SipServletRequest req, String entityTag, int expiration)
    {
        // The service is looked up per request; when the lookup fails the client gets 500, and
        // nothing is added to SipRequestMap.
        PresenceServicesLocal psLocal = ServiceLocator.getInstance().locatePresenceServices();
        if (psLocal == null)
        {
        	PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.unable.to.locate.ejb", "PresenceServices");
            SipUtil.sendResponse(req, SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
            return;
        }
        
        String event = SipUtil.getEvent(req);
        // The request is stored before the service is called, so it is already in the map when a
        // completion is reported, including the one made directly in the catch below.
        SipRequestMap.instance().addServletRequest(req);
        if (req.getExpires() == 0)
        {
            // unpublish case
            SipRequestMap.instance().addServletRequest(req);

            // The SIP session id passed last is the same key that onRequestCompleted receives.
            UnpublishData unpublishData = new UnpublishData(SipUtil.getFromPresenceId(req),
            		SipUtil.getToPresenceId(req),
                    event,
                    entityTag,
                    req.getSession().getId());
            
            psLocal.doUnpublish(unpublishData, SipRequestCompletionListener.getInstance());
        }
        else
        {
            // Expiration is the raw Expires value; the entity tag is read again from the header,
            // which after the check in doPublish holds the single tag or is null.
            PublishData publishData = new PublishData(SipUtil.getFromPresenceId(req),
            		SipUtil.getToPresenceId(req),
                    event,
                    expiration,
                    req.getHeader("SIP-If-Match"),
                    req.getContentType(),
                    SipUtil.getBodyAsString(req),
                    req.getSession().getId());
            // Exceptions from doPublish are logged, and the request is answered with 500 and
            // removed from SipRequestMap, unless the service has answered it already.
            try
            {
                psLocal.doPublish(publishData, SipRequestCompletionListener.getInstance());
            }
            catch (Exception e)
            {
                PresenceLogging.log(Level.SEVERE, CLASS_NAME, "error.to.perform.publish", new Object[]{e.getMessage()});
                e.printStackTrace();
                // Completes the request with 500 under its session id, the same key stored in the
                // PublishData.
                SipRequestCompletionListener.getInstance().onRequestCompleted(req.getSession().getId(), SipServletResponse.SC_SERVER_INTERNAL_ERROR, null);
            }
           
        }
    }
}
