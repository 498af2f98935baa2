/*
 * Creates, re-times and invalidates SIP application sessions for external provider subscriptions
 * as a singleton SipXProvider. The SipFactory is held in a static field. setSipFactory must
 * therefore run before createXProviderApplicationSession, or session creation throws
 * NullPointerException. Sessions are handed out as Object and cast back to SipApplicationSession
 * in the other two methods, so callers must pass in only objects of that type.
 */
package com.ibm.workplace.presence.xprovider;

import com.ibm.wkplc.presence.management.ServerIdGenerator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.wkplc.presence.xprovider.SipXProvider;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;

public class SipXProviderUtil implements SipXProvider
{
	private static String CLASS_NAME = SipXProviderUtil.class.getName();
    private final static Logger _logger = Logger.getLogger(SipXProviderUtil.class.getName(),
                                                           "com.ibm.wkplc.presence.resource.messages");
	private static final SipXProviderUtil _instance = new SipXProviderUtil();
    /**
     * Shared by the whole class and replaced by each call to setSipFactory.
     */
    private static SipFactory s_sipServletFactory;

	private SipXProviderUtil() {}
    
	public static SipXProviderUtil instance()
	{
		return _instance;
	}

	public static void setSipFactory(SipFactory sipFactory)
	{
		s_sipServletFactory = sipFactory;
	}

	public Object createXProviderApplicationSession(String presenceId, String presenceEvent, boolean isManaginServer)
	{
        SipApplicationSession appSession = s_sipServletFactory.createApplicationSession();

        // Tags the new session with the presentity it serves, the managing-server flag (autoboxed
        // to Boolean) and this server's unique id.
        appSession.setAttribute("PresType", "3");
        appSession.setAttribute("presenceId", presenceId);
        appSession.setAttribute("presenceEvent", presenceEvent);
        appSession.setAttribute("isManagingServer", isManaginServer);
        appSession.setAttribute("serverId", ServerIdGenerator.getServerUniqueId());
		// The initial lifetime is 60 minutes, since SipApplicationSession.setExpires takes
		// minutes; setXProviderApplicationSessionExpiration replaces it.
		appSession.setExpires(60);
        
        if (_logger.isLoggable(Level.FINER))
        {
            PresenceLogging.log(Level.FINER, CLASS_NAME,
                                "Creating sip application sesion for presenceId=\"{0}\" presenceEvent=\"{1}\" sessionId=\"{2}\"",
                                new Object[]{presenceId, presenceEvent, appSession.getId()});      
        }
        return appSession;
	}

    public void setXProviderApplicationSessionExpiration(Object appSessionObj, int deltaMin)
    {
        SipApplicationSession appSession = (SipApplicationSession) appSessionObj;
        // The session is marked with this attribute before its expiry is changed to the caller's
        // value.
        appSession.setAttribute("providerInvalidateSession","");
        if (_logger.isLoggable(Level.FINEST))
        {
            PresenceLogging.log(Level.FINEST,CLASS_NAME,"Application Session id={0} , will be invalidate in {1} minutes.",new Object[]{appSession.getId(),String.valueOf(deltaMin)});
        }
        // Overrides the 60-minute lifetime set at creation with deltaMin minutes from now.
        appSession.setExpires(deltaMin);
    }

    public void invalidateXProviderApplicationSession(Object appSessionObj)
    {
        SipApplicationSession appSession = (SipApplicationSession) appSessionObj;
        // Logged at FINER without a level check, unlike the other log calls in this class.
        PresenceLogging.log(Level.FINER,CLASS_NAME,"Invalidating application Session id={0}.",appSession.getId());
        appSession.invalidate();
    }
    
}
