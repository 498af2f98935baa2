package com.selmevio.syndication.data;

import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.data.xml.IcePackage;
import com.obvelix.connect.connector.ConnectException;

/**
 * <p>The subscriber interface gives access to subscribers, syndicators and subscriptions
 * and processes the packages received for a subscription.
 *
 */

public interface SubscriberInterface {

	/**
	 * <p>Gets the subscriber matching the UUID from the subscriber service
	 *
	 * @param id ID of the subscriber
	 * @return the subscriber
	 */
	public Subscriber getSubscriber(String id) throws InvalidSubscriberException;

	/**
	 * <p>Gets the default subscriber
	 *
	 * @return The default subscriber
	 */
	public Subscriber getDefaultSubscriber();

	/**
	 * <p>Gets the syndicator matching the UUID for the subscriber
	 *
	 * @return the syndicator
	 */
	public Syndicator getSyndicator(Subscriber subscriber, String syndicatorId) throws InvalidSubscriberException, InvalidSyndicatorException;

	/**
	 * <p>Gets the subscription matching the UUID between the subscriber and syndicator
	 *
	 * @param syndicator The syndicator
	 * @param subscriber The subscriber
	 * @return The subscription entry
	 */
	public SubscriptionImpl getSubscription(Subscriber subscriber, Syndicator syndicator, String subscriptionId) throws InvalidSyndicatorException, InvalidSubscriberException, InvalidSubscriptionException;

	/**
	 * <p>Processes the package.
	 *
	 * @param subscriberInfo SubscriptionUpdateInfo object
	 * @param icePackage Latest IcePackage.
     * @param updateTask the task/threadId that called this method.
     * @throws InvalidSyndicatorException The syndicator is not known to the subscriber.
     * @throws InvalidSubscriberException The subscriber not known to the calling syndicator.
     * @throws InvalidSubscriptionException The subscriber is not subscribed to the syndicator.
     * @throws PackageStateCurrentException The package state has not changed since last update.
     * @throws FailedUpdateException The package state failed to update.
     * @throws SyndicationNotEnabledException Syndication is not enabled.
     * @throws ConnectException Connector error on start of each task.
     */
	public void processPackage(
	        SubscriptionUpdateInfo subscriberInfo,
	        IcePackage icePackage,
	        SubscriberTaskManager.UpdateTask updateTask
	        ) throws
    InvalidSyndicatorException,
    InvalidSubscriberException,
    InvalidSubscriptionException,
    PackageStateCurrentException,
    FailedUpdateException,
    SyndicationNotEnabledException,
    ConnectException;

	/**
     * <p>Notifies the listening manager that the update has finished.
     *
     * @param subscriptionInfo The subscriber data describing the update state
	 */
	public void notifyUpdateComplete(SubscriptionUpdateInfo subscriptionInfo);

	/**
     * <p>Notifies the listening manager that the update has finished.
     *
     * @param subscriptionInfo The subscriber data describing the update state
     * @param requeue whether the update is to be requeued
	 */
	public void notifyUpdateComplete(SubscriptionUpdateInfo subscriptionInfo, boolean requeue);

	/**
	 * <p>Notifies the subscriber manager that an update is commencing.
	 */
	public void notifyUpdateCommence(Subscriber subscriber, SubscriptionImpl subscription, String packageId) throws InvalidSubscriberException,SyndicationNotEnabledException;

    /**
     * <p>Explicitly start an update for all subscribers to all syndicators
     */
    public void updateSubscribers();

}
