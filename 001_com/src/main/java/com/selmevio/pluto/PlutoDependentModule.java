package com.selmevio.pluto;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.utils.HttpResponseUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * <p><code>PlutoDependentModule</code> is a super class that ensures that all
 * dependent modules are dependent on a running PlutoEntity before they can service
 * requests.
 */

public abstract class PlutoDependentModule extends AbstractModule implements SimpleRequestModule {

	private static Logger s_log = WCMLogger.getLogger(PlutoDependentModule.class);


	/**
	 * Ensures that Pluto is running before this module is initialised.
	 */
	public void init()
			throws FatalModuleInitException {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("PlutoDependentModule", "init()");
		}

		// This class is designed for ensuring that the module is dependent
		// on a running Pluto. Check here that Pluto is already running.
		if (Pluto.isReady() == false) {
			// Module start fails outright when Pluto is not ready, and nothing after this check
			// runs.
			String errorMessage = ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "NOT_READY_1", new Object[] {PlutoConstants.PRODUCT_NAME});
			throw new FatalModuleInitException(errorMessage);
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("PlutoDependentModule", "init()");
		}
	}


	/**
	 * Only processes the <code>dependentInit</code> service; any other
	 * service throws a ServiceException.
	 */
	public HttpResponse processSimple(SimpleRequestContext context)
			throws ServiceException {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("PlutoDependentModule",
						   "processSimple(SimpleRequestContext)");
		}

		HttpResponse response = null;

		// SRV is matched case-insensitively. Only dependentInit gets a response, and that response
		// is marked not to be cached.
		if (context.getRequest().getString("SRV").equalsIgnoreCase("dependentInit")) {
			response = new HttpResponse(1);
			response.dontCache();

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.exiting("PlutoDependentModule",
							  "processSimple(SimpleRequestContext)");
			}
			return response;
		}

		// Any other service name ends here with a ServiceException.
		String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "SERV_ONLY_PROCESSES_SERVICE_1", new Object[] {"dependentInit"});
		ServiceException e = new ServiceException(message);
		throw e;
	}


	/**
	 * The unauthorised response is built from the current request, not from an argument.
	 */
	public HttpResponse checkUnauthorised() {

		if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.FINE, "PlutoDependentModule: User is unauthorised.");
		}
		return HttpResponseUtil.createUnauthorisedResponse(HttpResponseUtil.getCurrentRequest());
	}


	/**
	 * Like to be sure that the current user is a valid one. If this user isn't
	 * valid, then we just need to return an unauthorised response.
	 *
	 * <p>Valid users are any recognisable user (this excludes guests).
	 *
	 * @param authCode The authentication code that was set during an
	 *                 authentication of a user
	 * @return a <code>HttpResponse</code> value if we required action, and
	 *         <code>null</code> if the user is valid
	 */
	protected HttpResponse checkAuthentication(AuthenticationCode authCode) {

		HttpResponse response = null;

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("PlutoDependentModule", "checkAuthentication(AuthenticationCode)");
		}

		// Only kRETRY and kUNAUTHENTICATED produce a response. Any other code, including null,
		// returns null, and the caller treats the user as valid.
		if ((authCode == AuthenticationCode.kRETRY) || (authCode == AuthenticationCode.kUNAUTHENTICATED)) {
			response = checkUnauthorised();
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("PlutoDependentModule", "checkAuthentication(AuthenticationCode)");
		}

		return response;
	}


	/**
	 * Like to be sure that the current user is a valid one. If this user isn't
	 * valid, then we just need to return an unauthorised response.
	 *
	 * <p>Valid users are any recognisable user (this excludes guests).
	 *
	 * @param authCode The authentication code that was set during an authentication of a user
	 * @return a <code>HttpResponse</code> value if we required action, and <code>null</code> if the user is valid
	 */
	public HttpResponse checkUserValid(AuthenticationCode authCode) {

		HttpResponse response = null;

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("PlutoDependentModule", "checkUserValid(AuthenticationCode)");
		}

		// Delegates entirely to checkAuthentication, so both methods accept and reject the same
		// codes.
		response = checkAuthentication(authCode);

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("PlutoDependentModule", "checkUserValid(AuthenticationCode)");
		}

		return response;
	}
}
