package com.selmevio.syndication.business.syndicator;

import com.selmevio.deployment.diagnostics.SyndicationDiagnostics;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.Syndication;
import com.selmevio.syndication.business.AbstractRequestBL;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.syndication.data.SyndicatorInterface;
import com.selmevio.syndication.data.xml.IceExtensionResult;
import com.selmevio.syndication.data.xml.IceGetStatus;
import com.selmevio.syndication.data.xml.IceNop;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.syndication.data.xml.IceReceiver;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.syndication.data.xml.IceSendConfirmations;
import com.selmevio.syndication.data.xml.IceSender;
import com.selmevio.syndication.data.xml.IceSubscriberReady;
import com.selmevio.syndication.messaging.RequestMsg;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is the Business Logic for the messages sent off by the
 * Syndicator to a subscriber ICE Manager.
 * <p/>
 * Valid operations are:
 * <ul>
 * <li>getCurrentState
 * <li>hasOutstandingConfirmations
 * <li>isSubscriberReady
 * <li>checkSubscriber
 * <li>updateSubscription
 * </ul>
 */
public class RequestBL extends AbstractRequestBL
{
    // Class constants.
    private static final Logger s_log = WCMLogger.getLogger(RequestBL.class);

    // Attributes.

    /** The interface to the data layer. */
    private final SyndicatorInterface m_si;

    /**
     * Constructor.
     */
    public RequestBL()
    {
        // The data-layer interface is fetched once per instance and reused to build every package
        // sent by updateSubscription.
        m_si = Syndication.getSyndicatorInterface();
    }

    /**
     * Gets the current state of the subscription.
     *
     * @param sr the syndicator.
     * @param s the subscriber.
     * @param sub the subscription.
     * @return the current state of the subscription.
     * @throws IceException if the request was not completed successfully.
     */
    public String getCurrentState(Syndicator sr, Subscriber s, SubscriptionImpl sub) throws IceException
    {
        // Each request carries sender and receiver headers built from the syndicator and
        // subscriber.
        RequestMsg request = createRequestMsg(sr, s);

        IceGetStatus gs = new IceGetStatus();
        gs.setSubscriptionId(sub.getIceId());

        // The id returned here is the key passed to getResponse, so the response read is the one
        // answering this status request.
        String id = request.setGetStatus(gs);

        IceResponse response = sendRequest(s.getUrl(), request).getResponse(id);

        // checkResponse is called before the status is read, so the subscription array is only
        // read from a response that got past it.
        checkResponse(response);

        // Only the first subscription in the status is read, since the request names a single
        // subscription id.
        return response.getIceSatus().getAllIceSubscriptions()[0].getCurrentState();
    }

    /**
     * Checks to see if the subscriber has an outstanding confirmations.
     *
     * @param syndicator the syndicator.
     * @param subscriber the subscriber.
     * @param subscription the subscription.
     * @return <code>true</code> if there's an outstanding confirmation.
     * @throws IceException if the request was not completed successfully.
     */
    public boolean hasOutstandingConfirmations(Syndicator syndicator, Subscriber subscriber, SubscriptionImpl subscription)
            throws IceException
    {
        // Only a 200 response sets this; 603 and 405 both leave it false.
        boolean hasReceipt = false;

        // The level is checked once so the finest message strings are only built when that level
        // is on.
        boolean isTraceFinestEnabled = s_log.isLoggable(Level.FINEST);
        
        RequestMsg request = createRequestMsg(syndicator, subscriber);

        IceSendConfirmations sc = new IceSendConfirmations();
        sc.setSubscriptionId(subscription.getIceId());

        String id = request.setSendConfirmations(sc);

        if (isTraceFinestEnabled)
        {
            s_log.finest("Sending request to subscriber for outstanding confirmations " + subscriber.getUrl());
        }
        IceResponse response = sendRequest(subscriber.getUrl(), request).getResponse(id);

        // 200 means a confirmation is outstanding and 603 means none. 405 means the subscriber is
        // unknown remotely and is logged, not thrown. Every other code becomes an IceException.
        IceCodeInfo ice = new IceCodeInfo(response.getIceCode());

        if (ice.getErrorNbr() == 200)
        {
            hasReceipt = true;

            if (isTraceFinestEnabled)
            {
                s_log.finest("Received response for outstanding confirmations 200");
            }

        }
        // No outstanding confirmation.
        else if (ice.getErrorNbr() == 603)
        {
            if (isTraceFinestEnabled)
            {
                s_log.finest("Received response for outstanding confirmations 603");
            }
        }
        // The subscriber could not be found on the remote host.
        else if (ice.getErrorNbr() == 405)
        {
            // Logged at info with a false result rather than thrown, so a deleted or misconfigured
            // remote subscriber does not fail the caller.
            s_log.info("Could not find subscriber on remote host with subscription id " +
                       subscription.getIceId() + ". " +
                       "It may have been deleted or misconfigured on the subscribing environment. " +
                       "Verify the configuration for the syndicator named " +
                       syndicator.getName() +
                       " with subscriber url " +
                       subscriber.getUrl() +
                       " is still valid");

        }
        else
        {
            if (isTraceFinestEnabled)
            {
                s_log.finest("Throwing IceException");
            }
            throw new IceException(ice);
        }

        return hasReceipt;
    }

    /**
     * Checks if the subscriber will accept an update.
     * The libraries to target are passed along with the request.
     *
     * @param subscription the subscription to check.
     * @param libraries the libraries to target.
     * @return <code>true</code> if the subscriber is ready, else <code>false</code>.
     * @throws IceException an exception reading the status.
     */
    public boolean isSubscriberReady(SubscriptionUpdateInfo subscription, String libraries) throws IceException
    {
        // Defaults to ready. Only code 701 turns this false; any other code leaves it true.
        boolean subscriberReady = true;

        boolean isTraceFinestEnabled = s_log.isLoggable(Level.FINEST);
        
        Syndicator sr = subscription.getSyndicator();
        Subscriber s = subscription.getSubscriber();

        RequestMsg request = createRequestMsg(sr, s);

        IceSubscriberReady sr2 = new IceSubscriberReady();
        sr2.setLibraries(libraries);
        sr2.setSubscriptionId(subscription.getSubscription().getIceId());
        // The full-update flag is sent as the string "true" or "false".
        sr2.setFullUpdate(new Boolean(subscription.isFullUpdate()).toString());

        String id = request.setSubscriberReady(sr2);

        if (isTraceFinestEnabled)
        {
            s_log.finest("Sending a subscriber ready message to the subscriber" + s.getUrl());
        }
        IceResponse response = sendRequest(s.getUrl(), request).getResponse(id);
        // Extension results are copied only when the response holds a subscriber-ready element
        // with at least one result. Otherwise whatever the update info already held is left
        // unchanged.
        if (response != null)
        {

            IceSubscriberReady subscriberReader = response.getIceSubcriberReady();
            if (subscriberReader != null)
            {
                IceExtensionResult[] resultsFromExtension = subscriberReader.getAllIceExtensionResult();
                if (resultsFromExtension != null && resultsFromExtension.length > 0)
                {
                    // populate the subscription update info with the returned values
                    // from the extension.
                    List resultsFromExtensionsList = new ArrayList();
                    for (IceExtensionResult item : resultsFromExtension)
                    {
                        // Only each result's message is kept, in the order returned.
                        resultsFromExtensionsList.add(item.getMessage());
                    }
                    subscription.setResultFromExtensions(resultsFromExtensionsList);
                }
            }
        }

        IceCodeInfo iceCodeInfo = new IceCodeInfo(response.getIceCode());

        if (iceCodeInfo != null)
        {
            if (isTraceFinestEnabled)
            {
                s_log.finest("Received response for subscriber ready message" + iceCodeInfo.getErrorNbr());
            }
            // got the error where subscriber is not ready
            if (iceCodeInfo.getErrorNbr() == 701)
            {
                subscriberReady = false;
            }

        }

        return subscriberReady;
    }

    /**
     * Checks to see if the subscriber is up and running.
     *
     * @param syndicator the syndicator.
     * @param subscriber the subscriber to check.
     * @throws IceException the subscriber was not found or was unavailable.
     */
    public void checkSubscriber(Syndicator syndicator, Subscriber subscriber) throws IceException
    {
        boolean isTraceFinestEnabled = s_log.isLoggable(Level.FINEST);
        
        RequestMsg request = createRequestMsg(syndicator, subscriber);

        // A no-op request. The subscriber only has to answer with a response that gets through
        // checkResponse.
        IceNop nop = new IceNop();

        String id = request.setNop(nop);
        if (isTraceFinestEnabled)
        {
            s_log.finest("Check subscriber availability " + subscriber.getUrl());
        }
        IceResponse response = sendRequest(subscriber.getUrl(), request).getResponse(id);

        checkResponse(response);
    }

    /**
     * Updates a subscription.
     *
     * @param subscription the subscription to update.
     * @throws IceException an exception occurred during the update.
     */
    public void updateSubscription(SubscriptionUpdateInfo subscription) throws IceException
    {
        updateSubscription(subscription, null);
    }

    /**
     * Updates a subscription by sending it a package.
     *
     * @param subscription the subscription to update.
     * @param libraries the libraries to target.
     * @throws IceException an exception occurred during the update.
     */
    public void updateSubscription(SubscriptionUpdateInfo subscription, String libraries) throws IceException
    {
        boolean isTraceFinestEnabled = s_log.isLoggable(Level.FINEST);

        Syndicator sr = subscription.getSyndicator();
        Subscriber s = subscription.getSubscriber();

        RequestMsg request = createRequestMsg(sr, s);

        // Declared outside the try so the finally block can close whichever monitor was obtained.
        SyndicationDiagnostics.SubscriptionMonitor monitor = null;

        try
        {
            // When diagnostics are off, a null monitor is used so the logp calls below need no
            // checks.
            if (SyndicationDiagnostics.isEnabled())
            {
                monitor = SyndicationDiagnostics.trackSubscription(subscription);
                try
                {
                    // A failure to open the diagnostics file is logged and the update goes on.
                    monitor.openFile(subscription);
                }
                catch (IOException e)
                {
                    // This is non-fatal.

                    Trace.error(RequestBL.class, e.getMessage(), e);
                }
            }
            else
            {
                monitor = SyndicationDiagnostics.createNullMonitor(subscription);
            }

            // Create the package.
            IcePackage iceP = m_si.getPackage(subscription, monitor);

            // This id is recorded with the package details and also selects the response below.
            String id = request.setPackage(iceP);

            // Record the package info.
            subscription.setPackageDetails(id,
                    iceP.getPackageId(),
                    iceP.getOldState(),
                    iceP.getNewState());

            // The subscription is marked outstanding before the package is sent, and only when a
            // task manager instance exists. Nothing here undoes the mark if sending fails.
            if (SyndicatorTaskManager.getInstance() != null)
            {
                SyndicatorTaskManager.getInstance().setOutstanding(subscription);
            }

            if (isTraceFinestEnabled)
            {
                s_log.finest(" Update Subscription " + subscription.getSubscriber().getUrl());
            }

            // Diagnostics
            monitor.logp(ResourceBundleUtils.getString(
                    SyndicationDiagnosticsKeyConstants.BUNDLE_NAME,
                    SyndicationDiagnosticsKeyConstants.PAYLOAD_SENDING)
                    + subscription.getSubscriber().getUrl());

            IceResponse response = sendRequest(subscription.getSubscriber().getUrl(), request).getResponse(id);

            // The parsed code feeds only the diagnostics lines; checkResponse below still decides
            // the outcome.
            int responseCode = Integer.parseInt(response.getIceCode().getNumeric());

            // Diagnostics
            monitor.logp(ResourceBundleUtils.getString(
                    SyndicationDiagnosticsKeyConstants.BUNDLE_NAME,
                    SyndicationDiagnosticsKeyConstants.PAYLOAD_RESPONSE)
                    + responseCode);

            // The phase-one message is logged only for 200; other codes are left to checkResponse.
            if (responseCode == 200)
            {
                // Diagnostics
                monitor.logp(ResourceBundleUtils.getString(
                        SyndicationDiagnosticsKeyConstants.BUNDLE_NAME,
                        SyndicationDiagnosticsKeyConstants.PHASE_1_COMPLETE));
            }

            checkResponse(response);
        }
        finally
        {
            // closeFile runs after both success and exception. The monitor is still null only if
            // obtaining it threw.
            if (monitor != null)
            {
                monitor.closeFile();
            }
        }
    }

    /**
     * Creates a request message using the information in the subscriber
     * and syndicator.
     *
     * @param syndicator the syndicator.
     * @param subscriber the subscriber.
     * @return the request message.
     */
    private RequestMsg createRequestMsg(Syndicator syndicator, Subscriber subscriber)
    {
        // The sender role is always "syndicator"; the receiver is given no role.
        IceSender sender = new IceSender();
        IceReceiver receiver = new IceReceiver();

        sender.setName(syndicator.getName());
        sender.setSenderId(syndicator.getIceId());
        sender.setRole("syndicator");

        receiver.setName(subscriber.getName());
        receiver.setReceiverId(subscriber.getIceId());

        return new RequestMsg(sender, receiver);
    }
}
