/*
 * Answers SIP OPTIONS with 500 until system initialization has finished. After that it answers 200
 * OK, advertising the allowed methods, the supported events, the accepted content types, English
 * as the language and an empty Accept-Encoding. Responses to OPTIONS are only logged.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.wkplc.presence.aggregators.AggregatorManagerUtil;
import com.ibm.wkplc.presence.configuration.HiddenConfiguration;
import com.ibm.wkplc.presence.util.SystemInitializer;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.SipServletRequest;
import javax.servlet.sip.SipServletResponse;

public class OptionsSiplet extends SipServlet {

	// get traces and messages logger
	private static final Logger _logger = Logger.getLogger(loadClass("com.ibm.workplace.presence.siplets.OptionsSiplet").getName(), "com.ibm.wkplc.presence.resource.messages");

	/**
	 * Starts with a comma because it is appended to the aggregator content types, giving
	 * "<types>,application/rlmi+xml, multipart/related".
	 */
	private static final String ACCEPT_HEADER = "," + PresenceConst.APPLICATION_RLMI_XML + ", "
			+ PresenceConst.MULTIPART_RELATED;
	private static final String ALLOWED_METHODS = PresenceConst.PUBLISH_METHOD + ","
			+ PresenceConst.SUBSCRIBE_METHOD;
	/**
	 * The leading comma lets it be appended to ALLOWED_METHODS, giving
	 * "PUBLISH,SUBSCRIBE,REGISTER" when registration is enabled.
	 */
	private static final String REGISTER_METHOD = "," + PresenceConst.REGISTER_METHOD;
	
	// language advertised in the Accept-Language header
	private static Locale _locale = new Locale("en");

	// override Options method in SipServlet
	@Override
	protected void doOptions(SipServletRequest req) throws ServletException, IOException {
		 
		// Before initialization completes, every OPTIONS gets 500 with none of the capability
		// headers.
		if (!SystemInitializer.isSystemInitialized())
		{
			SipServletResponse res = req.createResponse(SipServletResponse.SC_SERVER_INTERNAL_ERROR);
			res.send();
			
 	        if (_logger.isLoggable(Level.FINEST) ) {
				_logger.log( Level.FINEST, "System wasn't initialized properly, return code " + SipServletResponse.SC_SERVER_INTERNAL_ERROR);
	        }
				
			return;

		}
		SipServletResponse res = req.createResponse(SipServletResponse.SC_OK);


		if ( HiddenConfiguration.getInstance().isRegisterDisable() ) {
			res.addHeader("Allow", ALLOWED_METHODS);
		} else {
			res.addHeader("Allow", ALLOWED_METHODS + REGISTER_METHOD);
		}
		
		res.addHeader(PresenceConst.ALLOW_EVENTS_HEADER, AggregatorManagerUtil.getSupportedEventsStr());

		// The event and content-type lists come from the aggregators at request time, so the
		// advertised capabilities follow whatever is registered when the OPTIONS arrives.
		String acceptHeader = AggregatorManagerUtil.getSupportedContentTypes() + ACCEPT_HEADER;
		res.addHeader(PresenceConst.ACCEPT_HEADER, acceptHeader);

		res.addAcceptLanguage(_locale);
		res.addHeader("Accept-Encoding", "");

		res.send();
	}

	@Override
	protected void doResponse(SipServletResponse resp) throws ServletException, IOException {
		
        if (_logger.isLoggable(Level.FINEST) ) {
        	_logger.log( Level.FINEST, "Options - doResponse");
        }
	}
	
	static Class loadClass(String className) {
		try
		{
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {throw new NoClassDefFoundError().initCause(e);} 
		}
		catch (Throwable __ex) { throw sneakyThrow(__ex); }
	}
	@SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {throw (T)x;}
}
