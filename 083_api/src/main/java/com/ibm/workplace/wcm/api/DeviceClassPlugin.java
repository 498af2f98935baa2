/*
 * Abstract base for rendering plugins that finds which device classes the requesting client
 * belongs to and declares one optional "class" parameter. getDeviceClasses reads the client
 * profile stored as a request attribute and passes it to a DeviceClassService from a home object,
 * then collects the class names. That home is looked up through JNDI and kept in a static field
 * that every instance shares. The setter can inject a home into that same shared field.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.ListModel;
import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.devicesupport.DeviceClassService;
import com.ibm.portal.devicesupport.DeviceClassServiceHome;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterAdapter;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginParameterImpl;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOption;
import com.ibm.workplace.wcm.api.plugin.rendering.ValueOptionImpl;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.Profile;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;

/**
 * DeviceClassPlugin - Base rendering plugin that resolves the device classes
 * of the requesting client and offers a "class" parameter.
 *
 */
public abstract class DeviceClassPlugin implements RenderingPluginDefinition {
	private static final Logger s_logger = WCMLogger.getLogger(DeviceClassPlugin.class);
	protected static final String CLASS_KEY = "class";
	protected static final String DEVICE_CLASS_UNDEFINED = "";
	/**
	 * Shared by all instances and all subclasses; stays null until a JNDI lookup succeeds or the
	 * setter assigns it.
	 */
	private static DeviceClassServiceHome s_dcsHome;

	/**
	 * Returns the names of the device classes of the client profile found on the request.
	 */
	public String[] getDeviceClasses(RenderingPluginModel p_pluginModel) {

		final boolean isLogger = s_logger.isLoggable(Level.FINEST);
		if (isLogger) {
			s_logger.entering("DeviceClassPlugin", "getDeviceClasses", p_pluginModel); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Serves both as the fallback result and as the typed template for toArray below.
		String[] result = new String[] {};

		ServletRequest request = p_pluginModel.getRequest();
		Profile clientProfile = (Profile) request.getAttribute("com.ibm.portal.portlet.request-client-profile"); //$NON-NLS-1$

		// Both a client profile and a service home are needed; if either is missing the empty
		// array is returned. The second getter call just returns the cached home.
		if (clientProfile != null && getDeviceClassServiceHome() != null) {
			DeviceClassServiceHome dscHome = getDeviceClassServiceHome();
			DeviceClassService dcs = dscHome.getDeviceClassService(clientProfile);
			List deviceClasses = dcs.getClientDeviceClasses();
			if (!deviceClasses.isEmpty()) {
				// The set collapses duplicate names, so two classes both named "tablet" give one
				// entry. HashSet order is unspecified, so the result need not follow the service's
				// list order.
				Set classSet = new HashSet(deviceClasses.size());
				for (Iterator iterator = deviceClasses.iterator(); iterator.hasNext();) {
					DeviceClass clazz = (DeviceClass) iterator.next();
					String name = clazz.getName();
					classSet.add(name);
				}
				// The zero-length template is too small, so toArray allocates a new String array
				// sized to the set.
				result = (String[]) classSet.toArray(result);
			}
		}

		if (isLogger) {
			s_logger.exiting("DeviceClassPlugin", "getDeviceClasses", Arrays.asList(result)); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Empty when no device class could be determined.
		return result;
	}

	/**
	 * Looks up the device class service home via JNDI on first use and caches it.
	 * @return the cached home, or null if the lookup failed
	 */
	public DeviceClassServiceHome getDeviceClassServiceHome() {
		// While the field is null, each call tries the lookup again, so a failed lookup is retried
		// on later calls instead of being cached.
		if (null == s_dcsHome) {
			try {
				final DeviceClassServiceHome home = (DeviceClassServiceHome) InitialContext.doLookup(DeviceClassServiceHome.JNDI_NAME);
				s_dcsHome = home;
			}
			catch (NamingException e) {
				// Only the exception message is logged at SEVERE; the full stack trace is logged
				// only when FINE is enabled for this logger.
				s_logger.log(Level.SEVERE,
						e.getMessage() + " enable trace " + this.getClass().getCanonicalName() + "=all for full stacktrace"); //$NON-NLS-1$ //$NON-NLS-2$
				if (s_logger.isLoggable(Level.FINE)) {
					s_logger.log(Level.FINE, "", e);
				}
			}
		}
		return s_dcsHome;
	}

	/**
	 * @param p_dcsHome the device class service home to cache
	 */
	public void setDeviceClassServiceHome(DeviceClassServiceHome p_dcsHome) {
		// Replaces the home for every instance; passing null makes the next getter call do the
		// JNDI lookup again.
		s_dcsHome = p_dcsHome;
	}

	/*
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getParameters()
	 */
	@Override
	public List<RenderingPluginParameter> getParameters() {
		List parameters = new ArrayList();
		// These three values are the only ones offered for the "class" parameter.
		final List<ValueOption> allowedClassValuesList = Arrays.asList(new ValueOption[] { new ValueOptionImpl("smartphone"),
				new ValueOptionImpl("tablet"), new ValueOptionImpl("bot") });

		// The parameter is optional but shown by default, so callers may omit it.
		RenderingPluginParameterAdapter classParam = new RenderingPluginParameterImpl(CLASS_KEY).required(RenderingPluginParameter.Required.NOT_REQUIRED_SHOW_BY_DEFAULT)
				.allowedValues(allowedClassValuesList);
		parameters.add(classParam);
		return parameters;
	}

	/*
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getLocales()
	 */
	@Override
	public ListModel<Locale> getLocales() {
		// Locale support is delegated entirely to the shared WCM locale list.
		return LocaleUtils.getSupportedLocales();
	}

	/*
	 * @see com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition#getType()
	 */
	@Override
	public RenderingPluginType getType() {
		// Every subclass reports the USER plugin type unless it overrides this.
		return RenderingPluginTypes.USER;
	}

}
