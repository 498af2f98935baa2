/*
 * Abstract servlet module that answers incoming syndication HTTP requests. init only checks that
 * Syndication is ready, and module startup fails otherwise. process answers a ping at once. Any
 * other request runs under domain-admin and then PAC-admin privileges, where the subclass's
 * getBusinessLogic builds a handler whose reply m_httpMessaging serialises. If that fails, the
 * subclass's getErrorBusinessLogic turns the exception into an ICE error reply, and only if that
 * also fails is a plain HTTP 500 sent.
 */
package com.selmevio.syndication.business;

import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.messaging.AbstractMsg;
import com.selmevio.syndication.messaging.HttpMessaging;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;

import java.net.HttpURLConnection;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractConnectModule extends AbstractModule
		implements
			ServletModule
{
	private static final Logger s_log = WCMLogger
			.getLogger(AbstractConnectModule.class);

	/**
	 * The parameter that is checked to indicate that the request is a connection test.
	 */
	public static final String CONNECTION_TEST_PARAMETER_KEY = "ping";

	/**
	 * The message handler to deal with serializing and sending messages over the network.
	 */
	protected HttpMessaging m_httpMessaging = new HttpMessaging();

	/**
	 * The list of registered MimeTypeHandlers.
	 */
	protected List<MimeTypeHandler> m_handlers = new ArrayList<MimeTypeHandler>();

	/**
	 * @see com.obvelix.connect.business.module.AbstractModule#getConfigurationKey()
	 */
	protected String getConfigurationKey()
	{
		return null;
	}

	/**
	 * @see com.obvelix.connect.business.module.AbstractModule#init()
	 */
	public void init() throws FatalModuleInitException
	{
		// Syndication must already report ready, so this module has to start after
		// Syndication.init has run; otherwise startup fails with a fatal error.
		if (!Syndication.isReady())
		{
			throw new FatalModuleInitException(ResourceBundleUtils.getString("com.selmevio.syndication.syndication", "SYND_MODULE_NOT_READY"));
		}
	}

	/**
	 * The main request processing method that gets called for requests going to the
	 * syndication servlet.
	 * @see com.obvelix.connect.business.module.ServletModule#process(com.obvelix.connect.business.ServletContext)
	 */
	public HttpResponse process(final ServletContext context)
	{
		// A missing ping parameter defaults to false, so ordinary requests fall through to the
		// privileged path.
		boolean connectionTest = context.getRequest().getBoolean(CONNECTION_TEST_PARAMETER_KEY, false);
		context.getHeader().get("");

		if (connectionTest)
		{
			HttpResponse response = new HttpResponse(HttpURLConnection.HTTP_OK);
			// Ping replies are marked not to be cached, so each connection test reaches the
			// server.
			response.dontCache();

			return response;
		}

		ServiceLayerManager.getWorkspaceManager().logout();
		try
		{
			// The actions are nested: the outer one runs as domain admin, and the inner one asks
			// PACService to run as admin, so the business logic runs inside both privilege scopes.
			HttpResponse response = AuthenticationUtils.runAsDomainAdmin(new PrivilegedExceptionAction<HttpResponse>()
			{
				public HttpResponse run() throws Exception
				{
					PACService pacService = WCMServiceManager.getService(PACService.class);

					return pacService.runAsAdmin(new PrivilegedAdminExceptionAction<HttpResponse>()
					{
						public HttpResponse runAsAdmin() throws Exception
						{
							AbstractResponseBL responseBL = null;
							AbstractMsg respMsg = null;
							try
							{
								responseBL = getBusinessLogic(context);
								// process() walks every request in the incoming payload and
								// returns the combined response message.
								respMsg = responseBL.process();
							}
							catch (Exception e)
							{
								s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_ERROR_DURING_RESPONSE_1", new Object[]{e.toString()}));
								if (s_log.isLoggable(Level.FINE))
								{
									s_log.log(Level.FINE, e.getMessage(), e);
								}

								try
								{
									// The request payload already parsed by responseBL is passed
									// along with the first failure, so the error reply can refer
									// to the payload that failed.
									ErrorResponseBL errorBL = getErrorBusinessLogic(responseBL.getRequestMsg().getIcePayload(), e);
									respMsg = errorBL.process();
								}
								catch (Exception e2)
								{
									s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_ERROR_DURING_ERROR_PROCESSING_1",  new Object[]{e2.toString()}));
									if (s_log.isLoggable(Level.FINEST))
									{
										s_log.log(Level.FINEST, e2.getMessage(), e2);
									}

									// This is the last resort when building the error reply also
									// fails: a bare 500 response without an ICE payload is
									// returned, and the failure is logged at SEVERE.
									HttpResponse errorResp = new HttpResponse();
									errorResp.setResponseCode(HttpURLConnection.HTTP_INTERNAL_ERROR);
									errorResp.setAction(2);

									return errorResp;
								}
							}

							// Both the normal reply and an ICE error reply end here and are
							// serialised as an ICE HTTP response.
							return m_httpMessaging.sendIceHttpResponse(respMsg.getIcePayload());
						}
					});
				}
			});

			return response;
		}
		catch (Exception e)
		{
			// Failures escaping the privileged actions, including serialisation errors, are only
			// logged, and process then returns null.
			s_log.log(Level.WARNING, e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Creates the business logic that processes the request.
	 * @param context
	 * @return
	 * @throws SyndicationException
	 */
	protected abstract AbstractResponseBL getBusinessLogic(ServletContext context) throws SyndicationException;

	/**
	 * Gets called when there is an error.  Tries to construct an appropriate error
	 * message.
	 * @param payload
	 * @param e
	 * @return
	 * @throws SyndicationException
	 */
	protected abstract ErrorResponseBL getErrorBusinessLogic(IcePayload payload, Exception e) throws SyndicationException;
}
