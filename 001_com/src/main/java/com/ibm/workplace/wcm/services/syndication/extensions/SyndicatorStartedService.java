package com.ibm.workplace.wcm.services.syndication.extensions;

import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.syndication.SyndicationException;
import com.ibm.workplace.wcm.services.WCMService;

/**
 * This service is called by the Portal Syndicator when it starts a synchronization sequence for
 * processing.
 */
public interface SyndicatorStartedService extends WCMService {

	/**
	 * This service is called by the Portal Syndicator when it starts a synchronization sequence for
	 * processing.
	 * 
	 * @param syndicator The syndicator with the syndication parameters
	 * @return Indicator of success
	 * @throws SyndicationException
	 */
	public ExtensionResult processExtensions(PlutoSyndicatorImpl syndicator)
			throws SyndicationException;

}
