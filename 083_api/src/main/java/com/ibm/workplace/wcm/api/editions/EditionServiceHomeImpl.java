/*
 * Publishes a factory for edition services in the portal JNDI tree under a fixed name: the
 * constructor binds it, init binds it again under the same name, and destroy unbinds it. Each
 * getEditionService call checks that the request and response are non-null, then builds a fresh
 * PortalEditionServiceImpl from the shared dependencies and resets it with the request, response
 * and optional workspace. The default dependencies supply a single lazily backed content service,
 * which every service from this home shares. Entry and exit are traced at FINER only when that
 * level is loggable.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.APIManager;
import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.pagecontext.LazyWebContentServiceProxy;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EditionServiceHomeImpl extends AbstractEditionServiceHome {
	private static final String LOG_CLASS;
	private static final Level LOG_LEVEL;
	private static final Logger LOGGER;

	/**
	 * Set once at construction and handed to every service this home creates.
	 */
	private final PortalEditionServiceImpl.HomeDependencies dependencies;

	static {
		LOG_CLASS = EditionServiceHomeImpl.class.getName();
		LOG_LEVEL = Level.FINER;
		LOGGER = Logger.getLogger(LOG_CLASS);
	}

	/**
	 * The NamingException that building the default dependencies may throw propagates from here.
	 */
	public EditionServiceHomeImpl() throws NamingException {
		this(new HomeDependenciesImpl());
	}

	public EditionServiceHomeImpl(final PortalEditionServiceImpl.HomeDependencies dependencies) throws NamingException {
		super();

		final boolean bIsLogging = EditionServiceHomeImpl.LOGGER.isLoggable(EditionServiceHomeImpl.LOG_LEVEL);

		if (bIsLogging) {
			EditionServiceHomeImpl.LOGGER.entering(EditionServiceHomeImpl.LOG_CLASS, "PortalWcmPageContextServiceHomeImpl", new Object[] { dependencies });
		}

		this.dependencies = dependencies;
		// Binding here makes the home available for lookup as soon as it is constructed, before
		// init is called.
		RootPortalJNDIContext.bindObject("portal:service/wcm/EditionServiceHome", this);

		if (bIsLogging) {
			EditionServiceHomeImpl.LOGGER.exiting(EditionServiceHomeImpl.LOG_CLASS, "PortalWcmPageContextServiceHomeImpl");
		}
	}

	public void init(final Properties properties) throws Exception {

		final String jndiName = "portal:service/wcm/EditionServiceHome";

		final CompositeName name = new CompositeName(jndiName);
		// The name is parsed as a composite name, so it binds the same entry the constructor
		// bound.
		RootPortalJNDIContext.bindObject(name, this);

	}

	public void destroy() throws Exception {
		final Logger logger = LOGGER;
		final Level level = LOG_LEVEL;
		final boolean bIsLogging = logger.isLoggable(level);

		if (bIsLogging) {
			EditionServiceHomeImpl.LOGGER.entering(EditionServiceHomeImpl.LOG_CLASS, "destroy");
		}

		try {
			RootPortalJNDIContext.unbindObject("portal:service/wcm/EditionServiceHome");
		} catch (final NamingException e) {
			// An unbind failure is logged as a warning rather than rethrown, so destroy still
			// completes.
			EditionServiceHomeImpl.LOGGER.logp(Level.WARNING, EditionServiceHomeImpl.LOG_CLASS, "destroy", e.getLocalizedMessage(), e);
		}

		if (bIsLogging) {
			EditionServiceHomeImpl.LOGGER.exiting(EditionServiceHomeImpl.LOG_CLASS, "destroy");
		}
	}

	@Override
	public EditionService getEditionService(final HttpServletRequest p_request, final HttpServletResponse p_response) throws EditionServiceNotAvailableException {
		// Delegates with a null workspace, leaving reset to handle that case.
		return this.getEditionService(p_request, p_response, null);
	}

	@Override
	public EditionService getEditionService(final HttpServletRequest p_request, final HttpServletResponse p_response, final Workspace workspace) throws EditionServiceNotAvailableException {
		final boolean bIsLogging = EditionServiceHomeImpl.LOGGER.isLoggable(EditionServiceHomeImpl.LOG_LEVEL);

		if (bIsLogging) {
			EditionServiceHomeImpl.LOGGER.entering(EditionServiceHomeImpl.LOG_CLASS, "getEditionService", new Object[] { p_request, p_response });
		}

		// Both checks run before any service is built, so a null argument fails fast.
		APIManager.getWCM_Utils().checkAPIArgumentNotNull("request", p_request);
		APIManager.getWCM_Utils().checkAPIArgumentNotNull("response", p_response);

		final PortalEditionServiceImpl.HomeDependencies homeDependencies = this.dependencies;
		// A new service is created per call, so the state set by reset is never shared between
		// calls; only the dependencies are shared.
		final PortalEditionServiceImpl service = new PortalEditionServiceImpl(homeDependencies);

		service.reset(p_request, p_response, workspace);

		if (bIsLogging) {
			EditionServiceHomeImpl.LOGGER.exiting(EditionServiceHomeImpl.LOG_CLASS, "getEditionService", service);
		}

		return service;
	}

	/**
	 * Creates one proxy at construction and returns that same instance on every call.
	 */
	static final class HomeDependenciesImpl implements PortalEditionServiceImpl.HomeDependencies {
		private final WcmContentService wcmContentService;

		private HomeDependenciesImpl() throws NamingException {
			super();

			this.wcmContentService = new LazyWebContentServiceProxy();
		}

		@Override
		public WcmContentService wcmContentService() {
			return this.wcmContentService;
		}
	}
}
