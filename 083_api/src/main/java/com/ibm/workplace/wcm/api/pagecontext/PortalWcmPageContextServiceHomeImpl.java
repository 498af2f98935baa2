/*
 * Provides a home object that hands out per-request WCM page context services and registers itself
 * in the portal JNDI namespace for as long as it lives. Construction gathers a set of
 * dependencies, by default looked up from JNDI, and binds the instance under a fixed name; dispose
 * removes that binding. Each get call builds a fresh PortalWcmPageContextServiceImpl around the
 * same dependencies, resets it with the request, the response and, in one variant, a workspace,
 * and then returns it. The public instance methods delegate to package-visible static helpers that
 * take the home as an explicit argument.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.portal.Disposable;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.pagecontext.exception.PageContextServiceNotAvailableException;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("restriction")
public class PortalWcmPageContextServiceHomeImpl implements PortalWcmPageContextServiceHome, Disposable {
	/** Copyright statement */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 " //$NON-NLS-1$
			+ "and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - " //$NON-NLS-1$
			+ "All Rights reserved. US Government Users Restricted Rights"//$NON-NLS-1$
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
			+ " Contract with IBM Corp."; //$NON-NLS-1$

	private static final String LOG_CLASS = PortalWcmPageContextServiceHomeImpl.class.getName();
	/**
	 * FINER gates the entering and exiting traces; each method checks the level once and reuses
	 * the result for both calls.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Shared by every service this home creates; each new service receives this same reference.
	 */
	private final HomeDependencies dependencies;

	/**
	 * Creates an instance with the default dependencies.
	 * 
	 * @throws NamingException If the default dependencies could not be found.
	 */
	public PortalWcmPageContextServiceHomeImpl() throws NamingException {
		// If any lookup in HomeDependenciesImpl fails, its NamingException propagates from here,
		// so no instance is created and nothing is bound.
		this(new HomeDependenciesImpl());
	}

	/**
	 * Creates an instance and binds it into the portal JNDI namespace.
	 * 
	 * @param p_dependencies The dependencies used by this instance.
	 */
	public PortalWcmPageContextServiceHomeImpl(final HomeDependencies p_dependencies) throws NamingException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "PortalWcmPageContextServiceHomeImpl", new Object[] { p_dependencies }); //$NON-NLS-1$
		}

		this.dependencies = p_dependencies;
		// A binding failure propagates as NamingException, so the constructor does not complete
		// and no usable home is left registered.
		RootPortalJNDIContext.bindObject("portal:service/wcm/PortalWcmPageContextServiceHome", this); //$NON-NLS-1$

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "PortalWcmPageContextServiceHomeImpl"); //$NON-NLS-1$
		}
	}

	/**
	 * @see Disposable#dispose()
	 */
	public void dispose() {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "dispose"); //$NON-NLS-1$
		try {
			RootPortalJNDIContext
					.unbindObject("portal:service/wcm/PortalWcmPageContextServiceHome"); //$NON-NLS-1$
		} catch (NamingException e) // Won't be able doing much from here
		{
			// An unbind failure is only logged as a warning and swallowed, so dispose never passes
			// a NamingException to its caller.
			LOGGER.logp(Level.WARNING, LOG_CLASS, "dispose", e.getLocalizedMessage(), e); //$NON-NLS-1$
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose"); //$NON-NLS-1$
	}

	/** @see PortalWcmPageContextServiceHome#getWcmPageContextService(HttpServletRequest, HttpServletResponse) */
	public WcmPageContextService getWcmPageContextService(final HttpServletRequest request, 
			final HttpServletResponse response)
			throws PageContextServiceNotAvailableException {
		return doGetWcmPageContextService(this, request, response);
	}

	/**
	 * Package-visible and static so code in this package can obtain a service for a given home
	 * without going through the instance method.
	 */
	static final WcmPageContextService doGetWcmPageContextService(final PortalWcmPageContextServiceHomeImpl self, final HttpServletRequest request,
			final HttpServletResponse response) throws PageContextServiceNotAvailableException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "getWcmPageContextService", new Object[] { request, response }); //$NON-NLS-1$
		try {
			final HomeDependencies capturedDependencies;
			
			capturedDependencies = self.dependencies;
			final PortalWcmPageContextServiceImpl service;
			
			// A new service is built on every call and nothing is cached, so two calls with the
			// same request return distinct objects.
			service = new PortalWcmPageContextServiceImpl(capturedDependencies);
			// reset ties the service to this request and response before it is handed out; a
			// service is never returned without it.
			service.reset(request, response);
			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "getWcmPageContextService", service); //$NON-NLS-1$
			return service;
		} catch (OperationFailedException e) {
			throw new PageContextServiceNotAvailableException(e);
		} catch (ServiceNotAvailableException e) {
			throw new PageContextServiceNotAvailableException(e);
		}
	}

	/* @see PortalWcmPageContextServiceHome#getWcmPageContextService(HttpServletRequest, HttpServletResponse,
	 * Workspace) */
	public WcmPageContextService getWcmPageContextService(final HttpServletRequest request, final HttpServletResponse response,
			final Workspace workspace) {
		return doGetWcmPageContextServiceWithWorkspace(this, request, response, workspace);
	}

	/**
	 * Unlike the two-argument path, this helper catches nothing, because the three-argument reset
	 * and the service constructor declare none of the checked exceptions wrapped above.
	 */
	static final WcmPageContextService doGetWcmPageContextServiceWithWorkspace(final PortalWcmPageContextServiceHomeImpl self, 
			final HttpServletRequest request,
			final HttpServletResponse response, 
			final Workspace workspace) {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getWcmPageContextService", new Object[] { request, response, workspace }); //$NON-NLS-1$
		}
		final HomeDependencies capturedDependencies = self.dependencies;
		final PortalWcmPageContextServiceImpl service = new PortalWcmPageContextServiceImpl(capturedDependencies);
		service.reset(request, response, workspace);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getWcmPageContextService", service); //$NON-NLS-1$
		}

		return service;
	}

	// Implementation of the dependencies using Websphere (.ibm.) APIs
	static final class HomeDependenciesImpl implements HomeDependencies {
		private final ContentMappingInfoHome contentMappingInfoHome;

		private final ProjectIdentificationService projectIdentificationService;
		private final PortalSharedStateMapperHome portalSharedStateMapperHome;
		private final PortalStateManagerServiceHome portalStateManagerServiceHome;

		private final WebContentService webContentService;

		/**
		 * Private, so only the enclosing class's default constructor creates it. A missing name
		 * throws NamingException before the object exists, and a binding of another type fails the
		 * cast with ClassCastException.
		 */
		private HomeDependenciesImpl() throws NamingException {
			final Context ctx = new InitialContext();

			portalStateManagerServiceHome = (PortalStateManagerServiceHome) ctx
					.lookup("portal:service/state/PortalStateManager"); //$NON-NLS-1$
			portalSharedStateMapperHome = (PortalSharedStateMapperHome) ctx
					.lookup("portal:service/state/PortalSharedStateMapper"); //$NON-NLS-1$
			
			contentMappingInfoHome = (ContentMappingInfoHome) ctx
					.lookup("portal:service/contentmapping/ContentMappingInfoHome"); //$NON-NLS-1$
			projectIdentificationService = (ProjectIdentificationService) ctx
					.lookup("portal:service/project/ProjectIdentificationService"); //$NON-NLS-1$
			// The web content service is not looked up like the others; a
			// LazyWebContentServiceProxy instance is created in its place.
			webContentService = new LazyWebContentServiceProxy();
		}

		/** @see HomeDependencies#contentMappingInfoHome() The return value. */
		public ContentMappingInfoHome contentMappingInfoHome() {
			// Each accessor returns the reference captured at construction, so every service built
			// from this object sees the same instances.
			return contentMappingInfoHome;
		}
		
		/** @see HomeDependencies#projectIdentificationService() The return value. */
		public ProjectIdentificationService projectIdentificationService() {
			return projectIdentificationService;
		}
		
		/** @see HomeDependencies#sharedStateMapperHome() The return value. */
		public PortalSharedStateMapperHome sharedStateMapperHome() {
			return portalSharedStateMapperHome;
		}
		
		/** @see HomeDependencies#stateManagerServiceHome() The return value. */
		public PortalStateManagerServiceHome stateManagerServiceHome() {
			return portalStateManagerServiceHome;
		}
		
		/** @see HomeDependencies#webContentService() The return value. */
		public WebContentService webContentService() {
			return webContentService;
		}

	}

	/**
	 * Extends the service's own dependency interface so the home's dependencies can be passed
	 * straight to the PortalWcmPageContextServiceImpl constructor; it adds no members of its own.
	 */
	public interface HomeDependencies extends PortalWcmPageContextServiceImpl.Dependencies {
	}
}
