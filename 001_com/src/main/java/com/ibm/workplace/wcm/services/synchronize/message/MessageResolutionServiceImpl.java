/*
 * Resolves a message into localized text by offering it, in list order, to the resolver extensions
 * loaded at init, and falls back to a generic message built from the code alone when none resolves
 * it. init must run before resolve, since the extension list is only filled there. The fallback's
 * title is a formatted bundle string with the code as its argument, its description equals the
 * title, and its locales come from the localization service.
 */
package com.ibm.workplace.wcm.services.synchronize.message;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.extensions.message.MessageResolverExtension;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.localization.LocalizationService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MessageResolutionServiceImpl implements MessageResolutionService {
	private static final Logger s_log = WCMLogger.getLogger( MessageResolutionServiceImpl.class );
	private static final String CLASS_NAME = MessageResolutionServiceImpl.class.getName();
	private static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.extensions.events.MessageResolverExtension";
	private static final String ATTR_CLASS = "class";
		

	/**
	 * Null until init runs; filled in extension-point order, so earlier extensions get the first
	 * chance.
	 */
	private ListModel<MessageResolverExtension> pluginList;

	public void init( final Map<String, String> config ) {
		loadExtensions();
	}

	private void loadExtensions() {
		pluginList = (ListModel<MessageResolverExtension>) Platform.createInstances( EXTENSION_POINT_ID, ATTR_CLASS, /*isListInOrder*/true );
	}

	public void destroy() { /* NOOP */ }

	public boolean isAvailable() {
		return true;
	}

	@Override
	public Localized resolve(Message message) {
		assert message != null: "message should not be null";

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CLASS_NAME, "resolve", message);
		}

		// Null here means no extension resolved the message: none claimed it, the claimer returned
		// null, every claimer threw, or the list could not be read.
		Localized localizedMessage = executeExtension(message);
		if (localizedMessage == null) {
			localizedMessage = new GenericLocalizedMessage(message.getCode());
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CLASS_NAME, "resolve");
		}

		return localizedMessage;
	}

	private Localized executeExtension(Message message) {
		if( s_log.isLoggable( Level.FINEST ) ) s_log.entering( CLASS_NAME, "executeExtension" );
		Localized localizedMessage = null;
		
		try {
			Iterator<MessageResolverExtension> plugins = pluginList.iterator();
			// An empty list only logs a warning; resolve then falls back to the generic message.
			if( !plugins.hasNext() ) 
				s_log.warning( "No Message Resolver Extension Point found" );
			while( plugins.hasNext() ) {
				// A runtime failure in one extension is logged and the loop moves on to the next,
				// so one faulty extension does not block the rest.
				try {
					MessageResolverExtension extension = plugins.next();
					if( extension.canResolve(message) ) {
						localizedMessage = extension.resolve(message);
						// The first extension whose canResolve is true ends the search; later ones
						// are not asked, even if it returned null.
						break;
					} else if( s_log.isLoggable(Level.FINE) ) {
						s_log.fine("Extension cannot resolve Message, extension: " + extension + "message: " + message);
					}
				} catch( RuntimeException e ) {
					if( s_log.isLoggable( Level.WARNING ) )
						s_log.log( Level.WARNING, "Error while trying to execute Message Resolver extension: " + e.getMessage(), e );
				}
			}
		} catch(ModelException e) {
			// A failure reading the list is only traced at FINER and leaves the result null.
			if( s_log.isLoggable( Level.FINER ) ) s_log.log( Level.FINER, e.getMessage(), e );
		}

		if( s_log.isLoggable( Level.FINEST ) ) s_log.exiting( CLASS_NAME, "executeExtension", localizedMessage );
		return localizedMessage;
	}

	public static class GenericLocalizedMessage implements Localized {
		private final String m_code;
		public GenericLocalizedMessage( String code ) {
			m_code = code;
		}

		@Override
		public String getDescription( Locale locale ) {
			return getTitle( locale );
		}

		@Override
		public ListModel<Locale> getLocales() {
			LocalizationService localizationService = WCMServiceManager.getService( LocalizationService.class );
			return localizationService.getSupportedLocales();
		}

		@Override
		public String getTitle( Locale locale ) {
			return ResourceBundleUtils.getFormattedString( "com.selmevio.servermisc", "GENERIC_MESSAGE_RESOLVER_TITLE_1", new Object[] { m_code }, locale );
		}
	}
}
