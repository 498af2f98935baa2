package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps programmatically registered factories and extension-point factories, and merges the two on
 * lookup. Registered factories take precedence over extensions with the same name.
 */
class CustomWorkflowRegistry
{
	public static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.CustomWorkflowActionFactory";

	public static final String ATTR_CLASS = "class";

	private static ListModel<CustomWorkflowActionFactory> s_cwaFactoryExtensions;

	static
	{
		// Extensions are created once, at class load. Each lookup revalidates them but does not
		// re-create them.
		s_cwaFactoryExtensions = Platform.createInstances(EXTENSION_POINT_ID, ATTR_CLASS, true);
	}

	private Map<String, CustomWorkflowActionFactory> m_customWorkflowActionFactories;

	/**
	 * This must be initialized after s_cwaFactoryExtensions. s_log is assigned only after this
	 * line, so the constructor must not log.
	 */
	private static final CustomWorkflowRegistry s_instance = new CustomWorkflowRegistry();

	private static final int MAX_FACTORY_NAME_LENGTH = 50;

	private static final int MAX_ACTION_NAME_LENGTH = 200;

	private static final Logger s_log;

	static
	{
		s_log = WCMLogger.getLogger(CustomWorkflowRegistry.class);
	}

	private
	CustomWorkflowRegistry()
	{
		/*
		 * The CustomWorkflowAction instances are added to the hash table by calling
		 * the registerFactory method after the CustomWorkflowAction instance is created.
		 */
		m_customWorkflowActionFactories = new HashMap<String, CustomWorkflowActionFactory>();
	}

	static CustomWorkflowRegistry getInstance()
	{
		return s_instance;
	}

	/**
	 * Determine if a factory with the supplied name exists.
	 *
	 * @param p_factoryName factory name
	 * @return exists returns true if the factory exists
	 */
	boolean factoryExists(String p_factoryName)
	{
		boolean exists = false;

		if (null != p_factoryName)
		{
			// synchronize access to the customWorkflowActionFactory hash table
			synchronized (m_customWorkflowActionFactories)
			{
				/*
				 * if the factory has been registered, return true; otherwise,
				 * return false
				 */
				if (m_customWorkflowActionFactories.containsKey(p_factoryName))
				{
					exists = true;
				} // end if
			}
			// The lock is released before the extension lookup, so a registration made in between
			// may not be seen by this call.
			if (!exists)
			{
				// fetch extension implementations of custom workflow action factories
				Map<String, CustomWorkflowActionFactory> factories = getExtensionFactories();

				if (factories.containsKey(p_factoryName))
				{
					exists = true;
				} // end if
			}
		} // end if

		return exists;
	} // end factoryExists


	/**
	 * Register a factory with the system.
	 * If the factory has already been registered, calling this method will over-write previous registrations.
	 * If the p_factory parameter is null, or does not have a name - meaning the result of calling
	 * p_factory.getName() is null, then this method will throw an IllegalArgumentException.
	 *
	 * @param p_factory Custom workflow action factory to be registered.
	 */
	void registerFactory(CustomWorkflowActionFactory p_factory)
	{
		// Validation runs before the lock is taken, so an invalid factory throws without changing
		// the map.
		validateFactory(p_factory);

		// synchronize access to the customWorkflowActionFactory hash table
		synchronized (m_customWorkflowActionFactories)
		{
			// store the factory, keyed by factory name
			m_customWorkflowActionFactories.put(p_factory.getName(), p_factory);

		} // end synchronized block
	} // end registerFactory


	private void validateFactory(CustomWorkflowActionFactory p_factory)
	{
		// see if p_factory is null; if so, throw an argument exception
		if (null == p_factory)
		{
			String errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
					"REGISTER_ERROR_FACTORY_NULL");
			s_log.log(Level.WARNING, errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
		else
		{
			// store the factory name
			String factoryName = p_factory.getName();

			// if the factory has no name, throw an argument exception
			if (null == factoryName)
			{
				String errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
						"REGISTER_ERROR_FACTORY_NAME_NULL");
				s_log.log(Level.WARNING, errorMessage);
				throw new IllegalArgumentException(errorMessage);
			} // end if
			else
			{
				// check for factory name length
				if (factoryName.length() > MAX_FACTORY_NAME_LENGTH)
				{
					String errorMessage = ResourceBundleUtils.getFormattedString(
							"com.ibm.workplace.wcm.api.api", "REGISTER_ERROR_FACTORY_NAME_TOO_LONG_2",
							new Object[] { factoryName, String.valueOf(MAX_FACTORY_NAME_LENGTH) });
					s_log.log(Level.WARNING, errorMessage);
					throw new IllegalArgumentException(errorMessage);
				} // end if

				// verify action names
				validateActionNames(p_factory);

			} // end else

		} // end else
	} // end validateFactory

	/**
	 * Validate the action names for the factory and check for null or too long names.
	 * @param p_factory
	 */
	private void validateActionNames(CustomWorkflowActionFactory p_factory)
	{
		String[] names = p_factory.getActionNames();

		// A null or empty action array is accepted. Only the individual entries are checked.
		if (names != null)
		{
			for (int i = 0; i < names.length; i++)
			{
				if (names[i] == null)
				{
					// The index i identifies the null entry, because the entry itself has no name
					// to report.
					String errorMessage = ResourceBundleUtils.getFormattedString(
							"com.ibm.workplace.wcm.api.api", "REGISTER_ERROR_ACTION_NAME_NULL_2",
							new Object[] { p_factory.getName(), String.valueOf(i) });

					s_log.log(Level.WARNING, errorMessage);
					throw new IllegalArgumentException(errorMessage);

				} // end if
				else if (names[i].length() > MAX_ACTION_NAME_LENGTH)
				{
					String errorMessage = ResourceBundleUtils.getFormattedString(
							"com.ibm.workplace.wcm.api.api", "REGISTER_ERROR_ACTION_NAME_TOO_LONG_3",
							new Object[] { p_factory.getName(), names[i], String.valueOf(MAX_ACTION_NAME_LENGTH) });

					s_log.log(Level.WARNING, errorMessage);
					throw new IllegalArgumentException(errorMessage);
				}
			} // end for
		} // end if
	} // end validateActionNames

	/**
	 * Retrieves an array of the factories that have been registered.
	 *
	 * @return factories an array of factories that have been registered
	 */
	CustomWorkflowActionFactory[] getFactories()
	{
		CustomWorkflowActionFactory[] factories = null;

		// fetch extension implementations of custom workflow action factories
		Map<String, CustomWorkflowActionFactory> factoriesMap = getExtensionFactories();

		// synchronize access to the customWorkflowActionFactory hash table
		synchronized (m_customWorkflowActionFactories)
		{
			// insert programmatic implementations of custom workflow action factories
			factoriesMap.putAll(m_customWorkflowActionFactories);
		}

		// create an array that contains all the factories
		Collection<CustomWorkflowActionFactory> factoryCollection = factoriesMap.values();
		factories = new CustomWorkflowActionFactory[(factoryCollection.size())];
		factories = factoryCollection.toArray(factories);

		return factories;
	} // end getFactories


	/**
	 * Returns a new map keyed by factory name. Extensions that fail validation are logged and
	 * skipped, so one bad extension never hides the others. A failure while iterating ends the
	 * scan with a warning and returns whatever was collected up to that point.
	 */
	private Map<String, CustomWorkflowActionFactory> getExtensionFactories()
	{
		Map<String, CustomWorkflowActionFactory> factories = new HashMap<String, CustomWorkflowActionFactory>();

		ListModel<CustomWorkflowActionFactory> extensions = s_cwaFactoryExtensions;

		if (extensions != null)
		{
			try
			{
				Iterator<CustomWorkflowActionFactory> iterator = s_cwaFactoryExtensions.iterator();
				while (iterator.hasNext())
				{
					CustomWorkflowActionFactory factory = iterator.next();

					// the first extension with a given name wins
					if (!factories.containsKey(factory.getName()))
					{
						try
						{
							// validate factory before adding factory to returned list
							validateFactory(factory);
							factories.put(factory.getName(), factory);
						}
						catch (IllegalArgumentException ex)
						{
							if (s_log.isLoggable(Level.WARNING))
							{
								s_log.log(Level.WARNING, "", ex); //$NON-NLS-1$
							}
						}
					}
				}
			}
			catch (ModelException ex)
			{
				if (s_log.isLoggable(Level.WARNING))
				{
					s_log.log(Level.WARNING, ex.getMessage(), ex);
				}
			}
			catch (Exception ex)
			{
				s_log.log(Level.WARNING, ex.getMessage(), ex);
			}
		}

		return factories;
	}

	/**
	 * Retrieves the factory with the supplied name.
	 *
	 * @param p_factoryName factory name
	 *
	 * @return factory the factory with the supplied name
	 */
	CustomWorkflowActionFactory getFactory(String p_factoryName)
	{
		CustomWorkflowActionFactory factory = null;

		if (null != p_factoryName)
		{
			// synchronize access to the customWorkflowActionFactory hash table
			synchronized (m_customWorkflowActionFactories)
			{
				// look up the registered factory; null if it has not been registered
				factory = m_customWorkflowActionFactories.get(p_factoryName);
			}
		} // end if

		// With a null name the registered lookup is skipped. The extension map never holds a null
		// key because validateFactory rejects null names, so the result is null.
		if (factory == null)
		{
			// fetch extension implementations of custom workflow action factories
			Map<String, CustomWorkflowActionFactory> factories = getExtensionFactories();

			factory = factories.get(p_factoryName);
		}

		return factory;
	} // end getFactory
} // end CustomWorkflowRegistry
