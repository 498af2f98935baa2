package com.selmevio.syndication.data;

import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.xml.IceCatalog;
import com.selmevio.syndication.data.xml.IceOffer;
import com.selmevio.syndication.data.xml.IcePackage;

/**
 * <p>The syndicator interface performs functions that allow discovery of services offered by syndicators
 * and provides a mechanism for a subscriber to request content.
 *
 */

public interface SyndicatorInterface {
	
	/**
	 * <p>Gets the syndicator matching the UUID from the syndicator service
	 * 
	 * @param id ID of the syndicator 
	 * @return the syndicator
	 */
	public Syndicator getSyndicator(String id) throws InvalidSyndicatorException;
	
	/**
	 * <p>Gets the default syndicator
	 * 
	 * @return The default syndicator
	 */
	public Syndicator getDefaultSyndicator();
	
	/**
	 * <p>Gets the subscriber matching the UUID from the subscriber service 
	 *
	 * @return the subscriber
	 */
	public Subscriber getSubscriber(Syndicator syndicator, String subscriberId) throws InvalidSyndicatorException, InvalidSubscriberException;
	
	/**
     * <p>Gets the catalogue for the syndicator and subscriber
     *
     * @return the catalogue
     */
    public IceCatalog getCatalogue(Syndicator syndicator, Subscriber subscriber) throws InvalidSyndicatorException, InvalidSubscriberException;

	/**
	 * <p>Gets the subscription matching the UUID between the subscriber and syndicator
	 * 
	 * @param syndicator The syndicator
	 * @param subscriberinfo The subscriber
	 * @return The subscription entry
	 */
	public SubscriptionImpl getSubscription(Syndicator syndicator, Subscriber subscriberinfo, String subscription) throws InvalidSyndicatorException, InvalidSubscriberException, InvalidSubscriptionException, SyndicationNotEnabledException;
	
	/**
	 * <p>Subscribes the subscriber to an offering of the syndicator
	 * 
	 * @param syndicator The syndicator
	 * @param subscriber The subscriber
	 * @param offering The offering to subscribe to.
	 * @return The subscription entry
	 */
	public SubscriptionImpl subscribe(Syndicator syndicator, Subscriber subscriber, IceOffer offering) throws InvalidSyndicatorException, InvalidSubscriberException, InvalidOfferingException;
	
	/**
	 * <p>Gets the subscription information from the syndicator matching the UUID
	 * 
	 * @param subscriberInfo SubscriptionInfo object
	 * @param subscriptionMonitor the monitor for the subscription
	 * @return the latest package
	 */
	public IcePackage getPackage(SubscriptionUpdateInfo subscriberInfo, SyndicationDiagnostics.SubscriptionMonitor subscriptionMonitor) throws InvalidSyndicatorException, InvalidSubscriberException, InvalidSubscriptionException, InvalidStateException, FailedUpdateException, SyndicationNotEnabledException, PackageStateCurrentException;

	/**
	 * <p>Notifies the listening manager that subscription processing finished.
	 * 
	 * @param UpdateInfo The subscription data describing the subscription
	 */
	public void notifyUpdateComplete(SubscriptionUpdateInfo UpdateInfo);
	
	/**
     * <p>Notifies the listening manager that subscription processing finished.
     * 
     * @param UpdateInfo The subscription data describing the subscription
     * @param requeue whether the update is to be requeued
     */
    public void notifyUpdateComplete(SubscriptionUpdateInfo UpdateInfo, boolean requeue);

}
