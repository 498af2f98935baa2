package com.ibm.workplace.wcm.services.syndication.extensions;

import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.data.Subscriber;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.List;

/**
 * This service is called by the Portal Syndicator when a given subscriber is ready to be
 * synchronized.
 */
public interface SubscriberReadyService extends WCMService {

	/**
	 * This service is called by the Portal Syndicator when a given subscriber is ready to be
	 * synchronized.
	 * 
	 * @param subscriber The subscriber information
	 * @param outputKeys the output keys
	 * @return status of extension request
	 */
	public ExtensionResult processExtensions(Subscriber subscriber, List<String> outputKeys)
			throws SyndicationException;

}
