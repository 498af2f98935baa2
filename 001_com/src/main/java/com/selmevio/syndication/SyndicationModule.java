package com.selmevio.syndication;

import com.selmevio.syndication.data.SubscriberInterface;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleInitException;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.connector.http.HttpResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The connect module is used as a module for the Connect product.
 * On init it loads the configured subscriber and syndicator implementations
 * and initialises Syndication with them.
 *
 */
public class SyndicationModule extends AbstractModule implements
		SimpleRequestModule
{

	private static final Logger s_log = WCMLogger
			.getLogger(SyndicationModule.class);

	/**
	 * Key to obtain Syndication config info for SyndicationModule
	 */
	public static final String CONFIG_SYNDICATION_KEY = "Syndication";
	/**
	 * Prefix for the syndication config properties.
	 */
	public static final String CONFIG_SYNDICATION_PREFIX = "connect.moduleconfig.syndication.";

	/**
	 * @see com.obvelix.connect.business.module.AbstractModule#init()
	 */
	public void init() throws ModuleInitException
	{
		super.init();

		s_log.log(Level.INFO, Syndication.SYNDICATION_HEADER);

		// Implementations are loaded only when Syndication is not ready yet, so a second init
		// keeps the ones already registered.
		if (!Syndication.isReady())
		{
			// init subscriber/syndicator
			SyndicatorInterface syndicator = null;
			SubscriberInterface subscriber = null;

			// get the subscriber impl
			String subscriberClass = getConfigString("subscriber",
					"must specificy class");
			// If the "subscriber" property is absent, the default text is used as a class name, so
			// loading fails and init stops with a fatal error.
			Object temp = null;
			try
			{
				// A class that is missing or cannot be created by its no-argument constructor is
				// fatal, and module init stops here.
				temp = Class.forName(subscriberClass).newInstance();
			}
			catch (Exception ex)
			{
				String text = ResourceBundleUtils.getFormattedString(
						"com.selmevio.syndication.syndication",
						"SYND_CANT_LOAD_SUBSCRIBER_INTERFACE_REASON_1",
						new Object[] { ex });
				throw new FatalModuleInitException(text,ex);
			}
			// A class that loads but does not implement SubscriberInterface is also fatal.
			if (temp instanceof SubscriberInterface)
				subscriber = (SubscriberInterface) temp;
			else
			{
				String text = ResourceBundleUtils.getFormattedString(
						"com.selmevio.syndication.syndication",
						"SYND_SUBSCRIBER_CLASS_WRONG_INTERFACE_1",
						new Object[] { SubscriberInterface.class.getName() });
				throw new FatalModuleInitException(text);
			}

			// get the syndicator impl
			String syndicatorClass = getConfigString("syndicator",
					"must specificy class");
			// Cleared so the subscriber instance can never be taken for the syndicator.
			temp = null;
			try
			{
				temp = Class.forName(syndicatorClass).newInstance();
			}
			catch (Exception ex)
			{
				String text = ResourceBundleUtils.getFormattedString(
						"com.selmevio.syndication.syndication",
						"SYND_CANT_LOAD_SYNDICATION_REASON_1",
						new Object[] { ex });
						throw new FatalModuleInitException(text,ex);
			}
			if (temp instanceof SyndicatorInterface)
				syndicator = (SyndicatorInterface) temp;
			else
			{
				String text = ResourceBundleUtils.getFormattedString(
						"com.selmevio.syndication.syndication",
						"SYND_SYNDICATOR_CLASS_WRONG_INTERFACE_1",
						new Object[] { SyndicatorInterface.class.getName() });
						throw new FatalModuleInitException(text);
			}
			// Reached only when both classes loaded and have the right type, so Syndication gets
			// both or neither.
			Syndication.init(syndicator, subscriber);
		}
	}

	/**
	 * Convenience method to get a config string from the properties.
	 * @param key
	 * @param defaultValue
	 * @return String
	 */
	private String getConfigString(String key, String defaultValue)
	{
		// For example, key "subscriber" reads "connect.moduleconfig.syndication.subscriber".
		return WCMConfig.getString(CONFIG_SYNDICATION_PREFIX + key,
				defaultValue);
	}

	/**
	 * Return the Module configuration key.
	 * @see com.obvelix.connect.business.module.AbstractModule#getConfigurationKey()
	 */
	protected String getConfigurationKey()
	{
		return "ModuleConfig/Syndication";
	}

	/**
	 * Return the name of the module.
	 * @see com.obvelix.connect.business.module.AbstractModule#getName()
	 */
	protected String getName()
	{
		return ResourceBundleUtils.getString(
				"com.selmevio.syndication.syndication",
				"SYND_SYNDICATION_MODULE_NAME");
	}

	/**
	 * Build the module description and installation information.
	 * @see com.obvelix.connect.business.module.AbstractModule#buildInfo()
	 */
	protected ModuleInfo buildInfo()
	{
		ModuleInfo modInfo = new ModuleInfo(
				getName(),
				ResourceBundleUtils.getString(
						"com.selmevio.syndication.syndication",
						"SYND_SYNDICATION_MODULE_DESC"), new Version(0, 0, 0),
				new Version(0, 0, 0), new Version(0, 0, 0),
				getConfigurationKey());

		modInfo.addInterface("SimpleRequestModule");
		return modInfo;
	}

	/**
	 * Handles the dependentInit service; any other service is rejected.
	 * @see com.obvelix.connect.business.module.SimpleRequestModule#processSimple(com.obvelix.connect.business.SimpleRequestContext)
	 */
	public HttpResponse processSimple(SimpleRequestContext context)
			throws ServiceException
	{
		HttpResponse response = null;

		String service = context.getRequest().getString("SRV");
		// The service name is matched without regard to case, and any other service throws
		// ServiceException.
		if (service.equalsIgnoreCase("dependentInit"))
		{

			// dependentInit needs no work here; the reply only acknowledges it.
			response = new HttpResponse(1, false);
		}
		else
		{
			String text = ResourceBundleUtils.getFormattedString(
					"com.selmevio.syndication.syndication",
					"SYND_SYND_MOD_INVALID_SERV_1",
					new Object[] { "dependentInit" });
			throw new ServiceException(text);
		}

		return response;
	}

	/**
	 * Destroys the module and shuts down Syndication.
	 */
	public void destroy()
	{
		super.destroy();
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.log(Level.FINE, "Called destroy for SyndicationModule");
		}
		// Syndication is shut down after the base module's destroy has run.
		Syndication.destroy();
	}
}
