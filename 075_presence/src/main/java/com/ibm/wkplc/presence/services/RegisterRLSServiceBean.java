package com.ibm.wkplc.presence.services;

import com.ibm.wkplc.presence.rls.RLSManager;
import com.ibm.workplace.presence.api.rls.RLSProviderData;
import com.ibm.workplace.presence.api.rls.RegisterRLSService;
import com.ibm.workplace.presence.api.rls.RegisterRLSServiceLocal;

/**
 * Registers the resource list providers that resolve the groups of an event; RlsServiceManager
 * calls it through its remote home.
 */
public class RegisterRLSServiceBean extends EngineBean implements RegisterRLSServiceLocal, RegisterRLSService {

	public int registerRlsService(RLSProviderData rlsServiceProvider) {
		return RLSManager.instance().registerRLSProvider(rlsServiceProvider);
	}

	public int unregisterRlsService(RLSProviderData rlsServiceProvider) {
		return RLSManager.instance().unregisterRLSProvider(rlsServiceProvider);
	}
}
