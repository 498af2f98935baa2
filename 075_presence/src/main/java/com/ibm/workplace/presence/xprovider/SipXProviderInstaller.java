/*
 * Registers external SIP presence providers with XProviderManager, provided system configuration
 * enables them. installProviders handles the configured SipXProviderData entries first. It wraps
 * each entry whose notified event and accepted content types pass the AggregatorManager checks in
 * a SipXProviderHandler and registers it. It then builds one fixed registrar entry from the S-CSCF
 * SIP address and registers it the same way. Rejected entries and failed registrations are logged
 * and skipped, so one bad entry does not stop the rest, and the outcome is visible only in the
 * logs.
 */
package com.ibm.workplace.presence.xprovider;

import com.ibm.wkplc.presence.aggregators.AggregatorManager;
import com.ibm.wkplc.presence.configuration.SipExternalProviderConfiguration;
import com.ibm.wkplc.presence.configuration.SipXProviderData;
import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.wkplc.presence.xprovider.XProviderManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SipXProviderInstaller reads and registers SipExternalProviders
 * (SCSCF, SipXProviders)
 */
public class SipXProviderInstaller
{
    private static String CLASS_NAME = SipXProviderInstaller.class.getName();

    private final static Logger _logger = Logger.getLogger(SipXProviderInstaller.class.getName(),
                                                           "com.ibm.wkplc.presence.resource.messages");
    /**
     * Created eagerly with the class; the private constructor keeps this the only instance.
     */
    private static final SipXProviderInstaller _instance = new SipXProviderInstaller();

    private SipXProviderInstaller()
    {
    }

    public static SipXProviderInstaller instance()
    {
        return _instance;
    }
    
    /**
     * Install the xproviders defined in configuraton.
     */
    public void installProviders()
    {        
        // When disabled, neither the configured providers nor the registrar are installed; the
        // notice is logged at FINEST only.
        if (SystemConfiguration.getInstance().isXProviderEnabled())
        {
            if (_logger.isLoggable(Level.FINEST))
            {
                _logger.log(Level.FINEST, "Install sip external providers");
            }
            installSipXProviders();
            installScscf();
        }
        else
        {
            PresenceLogging.log(Level.FINEST, 
                                CLASS_NAME, 
                                "external provider is not enabled, installing sip external providers aborted");
        }
    }
        
    private void installSipXProviders()
    {        
        SipExternalProviderConfiguration config = SipExternalProviderConfiguration.getInstance();
        Collection sipXProviders = config.getSipXProviders();    
        // Elements are cast to SipXProviderData; an element of another type throws
        // ClassCastException and the remaining entries are not installed.
        Iterator iter = sipXProviders.iterator();
        while (iter.hasNext())
        {
            SipXProviderData xProviderData = (SipXProviderData)iter.next();
            String notifiedEvent = xProviderData.getNotifiedPresenceEvent();
                        
            if (_logger.isLoggable(Level.FINEST))
            {
                String xProviderName = xProviderData.getName();
                String triggerEvent = xProviderData.getTriggeredPresenceEvent();			
                PresenceLogging.log(Level.FINEST, 
                                      CLASS_NAME, 
                                      "SipXProviderName=\"{0}\" sip address=\"{1}\" triggered presenceEvent=\"{2}\" notified presenceEvent=\"{3}\"", 
                                      new Object[]{xProviderName, xProviderData.getSipAddress(), triggerEvent, notifiedEvent});
            }
     
            // Validation uses the notified event, the one the provider will send NOTIFY for. Any
            // nonzero result skips the entry without further logging here.
            int result = validateContentTypes(notifiedEvent, xProviderData.getAcceptedContentTypes());
            if (result != 0)
            {
                continue;
            }
     
            registerSipXProvider(new SipXProviderHandler(xProviderData));
        }
    }
    
    private void installScscf()
    {
        SystemConfiguration sysConfig = SystemConfiguration.getInstance();
        String scscf = sysConfig.getSCSCFConfigurationSipAddress();
        String xproviderName = "_registrar0_";
        // The registrar entry uses these fixed values rather than configuration, except for its
        // SIP address.
        int expirationTime = 3761; 
        String triggeredPresenceEvent = "presence";
        String notifiedPresenceEvent = "reg";
        String accpetedTypesStr = "application/reginfo+xml";
        
        // Install S-CSCF as external provider only if its address is a sip or sips URI.
        if (scscf == null || !(scscf.startsWith("sip:") || scscf.startsWith("sips:")))
        {
            PresenceLogging.log(Level.FINE, 
            					CLASS_NAME,
            					"scscf address attribute value is not valid: {0}, should start with sip or sips, external registrar ignored",
            					scscf);
            return;
        }
                
        // Unlike configured providers, this entry is not passed through validateContentTypes
        // before registration.
        SipXProviderData registrar =  new SipXProviderData(xproviderName, scscf, triggeredPresenceEvent, notifiedPresenceEvent);
        registrar.setSubscriptionExpirationTime(expirationTime); 
        registrar.addAcceptedContentTypes(accpetedTypesStr);
        
        if (_logger.isLoggable(Level.FINEST))
        {
            PresenceLogging.log(Level.FINEST, 
                                CLASS_NAME, 
                                "Registrar=\"{0}\" sip address=\"{1}\"", 
                                new Object[] {xproviderName, registrar.getSipAddress()});
        }
        
        registerSipXProvider(new SipXProviderHandler(registrar));
        return;
    }
    
    /**
     * Install and register SipXProvider
     */
    private void registerSipXProvider(final SipXProviderHandler provider)
    {
        // Any nonzero code counts as failure; it is logged only at FINE and the provider is not
        // retried.
        int errorCode = XProviderManager.instance().registerXProvider(provider);
        if (errorCode != 0)
        {
            PresenceLogging.log(Level.FINE, CLASS_NAME, 
                                "Failed to register sip external provider, provider name:\"{0}\"",
                                provider.getName());            
        }
    }

    /**
     * Returns 0 if the event and all content types are supported, 4 for an
     * unsupported event, 5 for missing or unsupported content types.
     */
    private int validateContentTypes(String notifiedEvent, Collection contentTypes)
    {
        AggregatorManager aggrManager = AggregatorManager.getInstance();
        
        // The event is checked first, so an unsupported event returns 4 even when the content type
        // list is empty.
        if (aggrManager.isSupportedEventHeader(notifiedEvent) == false)
        {
            PresenceLogging.log(Level.WARNING, 
                                CLASS_NAME, 
                                "Notify event from external provider is not supported (event={0}).",
                                notifiedEvent);
            return 4;
        }
            
        // An empty list is rejected even when the event is supported; a null collection would
        // throw here instead.
        if(contentTypes.isEmpty())
        {
           
            PresenceLogging.log(Level.FINER, 
                                CLASS_NAME, 
                                "No accepted content types for presence event=\"{0}\"", 
                                notifiedEvent);
            return 5;
        }
            
        // Stops at the first unsupported type, so for types [A, B] where A is supported and B is
        // not, the method returns 5 at B.
        for (Iterator iterator = contentTypes.iterator(); iterator.hasNext();)
        {
            String acceptedContentType = (String)iterator.next();   
            
            if (aggrManager.isSupportedContentType(notifiedEvent, acceptedContentType) == false)
            {
                if (_logger.isLoggable(Level.FINER))
                {
                    PresenceLogging.log(Level.FINER, 
                                        CLASS_NAME, 
                                        "Accepted content type is not supported, content type=\"{0}\" for presence event=\"{1}\"", 
                                        new Object[]{acceptedContentType, notifiedEvent});
                }
                return 5;
            }
        }
        return 0;
       
    }   
}
