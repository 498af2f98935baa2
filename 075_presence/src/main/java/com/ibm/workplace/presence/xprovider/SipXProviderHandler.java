/*
 * Adapts one SipXProviderData configuration entry to the XProviderHandler interface, so that its
 * getters delegate directly to that entry. doSubscribe first fetches the presentity's application
 * session from XProviderManager, keyed by presence id and triggered event. It then asks
 * ProviderSubscribeRequestManager for a subscribe request to the provider's SIP address for the
 * notified event, with the configured expiration and accepted content types. doUnSubscribe asks
 * the same manager to drop the subscription by provider name and presence id. Request failures are
 * logged as warnings and not rethrown, so callers receive no signal that a subscription failed.
 */
package com.ibm.workplace.presence.xprovider;

import com.ibm.wkplc.presence.configuration.SipXProviderData;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.wkplc.presence.xprovider.XProviderHandler;
import com.ibm.wkplc.presence.xprovider.XProviderManager;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestException;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipApplicationSession;

public class SipXProviderHandler implements XProviderHandler
{
    /**
     * Passed to PresenceLogging as the source class of each log entry.
     */
    private static String CLASS_NAME = SipXProviderHandler.class.getName();

    /**
     * Used here only to check the level before log arguments are built; the messages themselves go
     * through PresenceLogging.
     */
    private final static Logger _logger = Logger.getLogger(SipXProviderHandler.class.getName(),
                                                           "com.ibm.wkplc.presence.resource.messages");

    /**
     * Set once in the constructor and read by every getter, so the handler always reflects the
     * current state of this configuration object.
     */
    private SipXProviderData _data;
    
    /**
     * Package-private; SipXProviderInstaller creates the instances, one per configured provider
     * plus the registrar entry.
     */
    SipXProviderHandler(SipXProviderData sipXProviderData) 
    {
        _data = sipXProviderData;
    }

    public String getName()
    {
        return _data.getName();
    }
    
    public String getTriggeredPresenceEvent()
    {
        return _data.getTriggeredPresenceEvent();
    }
    
    public String getNotifiedPresenceEvent()
    {
        return _data.getNotifiedPresenceEvent();
    }
    
    public Collection getAcceptedContentTypes()
    {
        return _data.getAcceptedContentTypes();
    }
    
    public String getSipAddress()
    {
        return _data.getSipAddress();
    }
    
    /**
     * Supplies the expiration value passed to the subscribe request in doSubscribe.
     */
    public int getSubscriptionExpriration()
    {
        return _data.getSubscriptionExpirationTime();
    }
    
    public void doSubscribeAfterFailover(String toPresenceId)
    {
    }
    
    
    public void doSubscribe(String toPresenceId)
    {
        String xproviderName = _data.getName();
        
        if (_logger.isLoggable(Level.FINER))
        {
            PresenceLogging.log(Level.FINER, 
                                CLASS_NAME,
                                "Subscribe to XProvider (Sip) XProvider=\"{0}\", xProvider Sip address=\"{1}\", toPresenceId=\"{2}\"",
                                new Object[] {xproviderName, _data.getSipAddress(), toPresenceId});
        }
        
        // The session is looked up by the triggered event, while the subscription below uses the
        // notified event; for the registrar entry these are "presence" and "reg".
        SipApplicationSession appSession = (SipApplicationSession)XProviderManager.instance().getPresentityApplicationSession(
                                                        toPresenceId,
                                                        _data.getTriggeredPresenceEvent());        
        
        try
        {
            int expiration = getSubscriptionExpriration();
            // The request goes to the provider's SIP address for the notified event and carries
            // the accepted content types from the same configuration entry.
            ProviderSubscribeRequestManager.instance().createSubscribeRequest(xproviderName,
                                                        appSession,
                                                        toPresenceId,
                                                        getSipAddress(),
                                                        getNotifiedPresenceEvent(),
                                                        expiration,
                                                        true,
                                                        getAcceptedContentTypes(),
                                                        null);
        }
        catch (ProviderSubscribeRequestException e)
        {
            // The exception is swallowed after logging, so one failed subscription does not
            // disturb the caller's processing of other presentities.
            if (_logger.isLoggable(Level.WARNING))
            {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, "error.subscribe.to.xprovider", 
                                    new Object[] { toPresenceId, xproviderName, e.getMessage()});
            } 
        }
    }
    
    public void doUnSubscribe(String toPresenceId)
    {
        String xproviderName = _data.getName();
        if (_logger.isLoggable(Level.FINER))
        {
            PresenceLogging.log(Level.FINER, 
                                CLASS_NAME,
                                "UnSubscribe to XProvider (Sip) XProvider=\"{0}\", xProvider Sip address=\"{1}\", toPresenceId=\"{2}\"",
                                new Object[] {xproviderName, _data.getSipAddress(), toPresenceId});
        }
        
        try
        {
            // Unlike doSubscribe, no application session is looked up; the manager identifies the
            // subscription by provider name and presence id alone.
            ProviderSubscribeRequestManager.instance().createUnsubscribeRequest(xproviderName, toPresenceId);
        }
        catch (ProviderSubscribeRequestException e)
        {
            if (_logger.isLoggable(Level.WARNING))
            {
                PresenceLogging.log(Level.WARNING, CLASS_NAME, 
                                    "error.unsubscribe.from.xprovider", 
                                    new Object[] { toPresenceId, xproviderName, e.getMessage()});
            }
        }
    }
}
