/*
 * Keeps at most one authorization service, in a static field shared by all bean instances.
 * Registering while one is set fails with ALREADY_EXISTS. Unregistering clears the field only when
 * the given service equals the one held. Every read and write locks the class object, which
 * getAuthorizationService also takes as a static synchronized method.
 */
package com.ibm.wkplc.presence.authentication;

import com.ibm.wkplc.presence.services.EngineBean;
import com.ibm.workplace.presence.api.authorization.AuthorizationErrorCodes;
import com.ibm.workplace.presence.api.authorization.AuthorizationService;
import com.ibm.workplace.presence.api.authorization.AuthorizationServiceData;
import com.ibm.workplace.presence.api.authorization.RegisterAuthorizationService;
import com.ibm.workplace.presence.api.authorization.RegisterAuthorizationServiceLocal;

/**
 * Registers the one authorization service of the server. While one is registered, it decides
 * whether a watcher may subscribe.
 */
public class RegisterAuthorizationServiceBean extends EngineBean implements RegisterAuthorizationServiceLocal, RegisterAuthorizationService {

	private static AuthorizationService _service = null;

	/**
	 * @return the registered authorization service, null for none
	 */
	public static synchronized AuthorizationService getAuthorizationService() {
		return _service;
	}

	public int registerAuthorizationService(AuthorizationServiceData data) {
		synchronized (RegisterAuthorizationServiceBean.class) {
			if (_service != null) {
				return AuthorizationErrorCodes.AUTHORIZATION_SERVICE_ALREADY_EXISTS;
			}
			_service = data.getAuthorizationService();
			return AuthorizationErrorCodes.AUTHORIZATION_OK;
		}
	}

	public int unregisterAuthorizationService(AuthorizationServiceData data) {
		synchronized (RegisterAuthorizationServiceBean.class) {
			// Data naming another service cannot remove the registered one, since equals must
			// hold.
			if (_service == null || !_service.equals(data.getAuthorizationService())) {
				return AuthorizationErrorCodes.AUTHORIZATION_SERVICE_DOES_NOT_EXIST;
			}
			_service = null;
			return AuthorizationErrorCodes.AUTHORIZATION_OK;
		}
	}
}
