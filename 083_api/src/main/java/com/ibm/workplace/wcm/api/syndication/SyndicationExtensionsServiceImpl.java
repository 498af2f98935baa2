/*
 * Runs the registered completing extensions at the end of a syndication run and, on the subscriber
 * side, posts the run's summary back to the syndicator. init must run first: it builds one plugin
 * model per extension point, plus a registry listener bound to that model, and every later method
 * reads plugins from those models. For each side, the current user's workspace wraps the
 * syndicator or subscriber record as an API object, and each plugin in turn receives that object
 * and its own summary wrapper built on a shared id mapper. A failing plugin is logged and the loop
 * moves on to the next one. Exceptions raised in either process method are logged rather than
 * passed to the caller.
 */
package com.ibm.workplace.wcm.api.syndication;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.subscriber.PlutoSubscriberInterface;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorInterface;
import com.selmevio.deployment.wizard.SyndicatorCommunicationException;
import com.selmevio.identity.Identity;
import com.selmevio.syndication.business.subscriber.CredentialVaultHandler;
import com.selmevio.syndication.data.InvalidSubscriberException;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.DocumentIdMapper;
import com.ibm.workplace.wcm.api.Repository;
import com.ibm.workplace.wcm.api.Subscriber;
import com.ibm.workplace.wcm.api.Syndicator;
import com.ibm.workplace.wcm.api.WCM_API;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.api.extensions.syndication.Result;
import com.ibm.workplace.wcm.api.extensions.syndication.SubscriberCompleting;
import com.ibm.workplace.wcm.api.extensions.syndication.SyndicatorCompleting;
import com.ibm.workplace.wcm.domain.syndication.RestRequestBuilder;
import com.ibm.workplace.wcm.domain.syndication.SyndicationContext;
import com.ibm.workplace.wcm.domain.syndication.SyndicationExtensionsService;
import com.ibm.workplace.wcm.domain.syndication.SyndicationSummaryBean;
import com.ibm.workplace.wcm.domain.syndication.SyndicatorRestUrlBuilder;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceProperties;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.plugin.PluginModel;
import com.ibm.workplace.wcm.services.plugin.PluginRegistryListener;
import com.ibm.workplace.wcm.services.syndication.SyndicationFeature;
import com.ibm.workplace.wcm.services.syndication.SyndicationFeatureSet;
import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Marshaller;
import com.ibm.workplace.wcm.util.bind.MediaType;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.rule.Features;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Service that runs the SyndicatorCompleting and SubscriberCompleting extensions.
 * 
 */
public class SyndicationExtensionsServiceImpl extends AbstractWCMService implements SyndicationExtensionsService {
    /**
     * Logger name passed to every Trace call in this class.
     */
    private static final String LOG_CLASS = SyndicationExtensionsServiceImpl.class.getName();

    /**
     * The extension point id for SyndicatorCompleting.
     */
    private static final String SYNDICATOR_COMPLETING_EXT_ID = "com.ibm.workplace.wcm.api.SyndicatorCompleting";

    /**
     * The extension point id for SubscriberCompleting.
     */
    private static final String SUBSCRIBER_COMPLETING_EXT_ID = "com.ibm.workplace.wcm.api.SubscriberCompleting";

    /**
     * The PluginModel for getting SyndicatorCompleting plugins.
     */
    private PluginModel<SyndicatorCompleting> m_syndicatorCompletingModel;

    /**
     * The PluginModel for getting SubscriberCompleting plugins. 
     */
    private PluginModel<SubscriberCompleting> m_subscriberCompletingModel;

    /**
     * The PluginRegistryListener for SyndicatorCompleting plugins.
     */
    private PluginRegistryListener<SyndicatorCompleting> m_syndicatorCompletingListener;

    /**
     * The PluginRegistryListener for SubscriberCompleting plugins.
     */
    private PluginRegistryListener<SubscriberCompleting> m_subscriberCompletingListener;

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void init(ServiceProperties props) {
        // The base initialisation runs before the plugin models and listeners are created.
        super.init(props);

        // Each model is paired with a listener keyed by its extension point id; the process
        // methods and isEnabled read plugins only through these two model fields.
        m_syndicatorCompletingModel = new PluginModel<SyndicatorCompleting>(SyndicatorCompleting.class);
        m_syndicatorCompletingListener = new PluginRegistryListener<SyndicatorCompleting>(
                SYNDICATOR_COMPLETING_EXT_ID, m_syndicatorCompletingModel);

        m_subscriberCompletingModel = new PluginModel<SubscriberCompleting>(SubscriberCompleting.class);
        m_subscriberCompletingListener = new PluginRegistryListener<SubscriberCompleting>(SUBSCRIBER_COMPLETING_EXT_ID,
                m_subscriberCompletingModel);

    }

    /**
     * {@inheritDoc}
     */
    public void processSyndicatorCompleting(Identity<?> syndicatorId, SyndicationSummaryBean summary) {
        // Label shared by the entering and exiting trace calls that bracket this method.
        final String EXIT = "processSyndicatorCompleting(subscriberId, summary)";
        Trace.entering(LOG_CLASS, EXIT, syndicatorId, summary);

        // Only the SYNDICATOR_COMPLETING feature gates this side; the EXTENSIONS feature set
        // checked on the subscriber side is not consulted here.
        if (Features.enabled(SyndicationFeature.SYNDICATOR_COMPLETING)) {
            try {
                // Get an iterator over all the SyndicatorCompleting plugins
                Iterator<SyndicatorCompleting> syndicatorCompletingPluginIter = m_syndicatorCompletingModel.getPlugins()
                        .iterator();

                // The user lookup, workspace and wrapper are built only when at least one plugin
                // is registered, so with no plugins the repository is never touched.
                if (syndicatorCompletingPluginIter.hasNext()) {
                    UserManagementService userMgmtService =
                            WCMServiceManager.getService(UserManagementService.class);
                    User user = userMgmtService.getCurrentUser();

                    // Get a WCM workspace for the current user
                    Repository repository = WCM_API.getRepository();
                    // If the repository returns some other workspace type, the ClassCastException
                    // is caught by the outer catch and logged, and no plugin is called.
                    WCM_Workspace workspace = (WCM_Workspace) repository.getWorkspace(user);

                    // One mapper serves every plugin in the loop, while each plugin gets its own
                    // summary wrapper.
                    DocumentIdMapper documentIdMapper = new DocumentIdMapper(workspace);

                    // Create a WCMAPI Syndicator object from the syndicator id
                    PlutoSyndicatorInterface plutoSynInterface = new PlutoSyndicatorInterface();
                    // The record is looked up by the raw id, then wrapped once and that same
                    // wrapper is handed to every plugin.
                    PlutoSyndicator plutoSyndicator = plutoSynInterface.getPlutoSyndicator(syndicatorId.getID());
                    Syndicator syndicator = (Syndicator) workspace.createControllableWrapper(plutoSyndicator, false);

                    // Loop through all the SyndicatorCompleting plugins
                    while (syndicatorCompletingPluginIter.hasNext()) {
                        SyndicatorCompleting extension = syndicatorCompletingPluginIter.next();

                        try {
                            // Built inside the per-plugin try, so a failure creating the wrapper
                            // is logged against this plugin and the loop still continues.
                            SyndicationSummaryImpl summaryImpl = new SyndicationSummaryImpl(summary, documentIdMapper);

                            // Call the plugin
                            Result result = extension.onSyndicatorCompleting(syndicator, summaryImpl);
                            // A plugin may return null, in which case nothing is traced; the
                            // argument array is built only when tracing is on for this class.
                            if (result != null && Trace.doTrace(LOG_CLASS)) {
                                Object args[] = new Object[] { extension, result.getMessage() };
                                Trace.finer(LOG_CLASS, "SyndicatorCompleting Extension: {0}, returned: {1}", args);
                            }

                        } catch (RuntimeException e) {
                            // Even if the plugin failed, we still want
                            // the rest of the plugins to be called. 
                            Trace.log(LOG_CLASS, Level.WARNING, "Error from plugin : " + extension, e);
                        } catch (Error e) {
                            // Errors are caught as well as runtime exceptions, so even a linkage
                            // or similar Error from one plugin does not stop later plugins from
                            // running.
                            Trace.log(LOG_CLASS, Level.WARNING, "Error from plugin : " + extension, e);
                        }

                    } // Loop through all the SyndicatorCompleting plugins
                }
            } catch (Exception e) {
                // Reached when setup before the loop fails, for example the user or syndicator
                // lookup; in that case no plugin runs at all.
                Trace.log(LOG_CLASS, Level.WARNING, e.getMessage(), e);
            }
        } else {
            Trace.finer(LOG_CLASS, "SyndicatorCompleting extension disabled");
        }
        Trace.exiting(LOG_CLASS, EXIT);
    }

    /**
     * {@inheritDoc}
     */
    public void processSubscriberCompleting(Identity<?> subscriberId, SyndicationSummaryBean summary) {
        final String EXIT = "processSubscriberCompleting(subscriberId, summary)";
        Trace.entering(LOG_CLASS, EXIT, subscriberId, summary);

        // The EXTENSIONS feature set gates both the subscriber plugins and the summary report;
        // when it is off, neither happens.
        if (Features.enabled(SyndicationFeatureSet.EXTENSIONS)) {
            try {
                // Create a WCMAPI subscriber object from the subscriber id
                PlutoSubscriberInterface subIf = new PlutoSubscriberInterface();
                // The record is fetched before the plugin check because sendSummaryToSyndicator
                // needs it even when no plugin runs.
                PlutoSubscriber plutoSub = subIf.getPlutoSubscriber(subscriberId.getID());

                // Get an iterator over all the SubscriberCompleting plugins
                Iterator<SubscriberCompleting> subscriberCompletingPluginIter = m_subscriberCompletingModel.getPlugins()
                        .iterator();

                // Plugins run only when this feature is on and at least one is registered; either
                // way, execution falls through to the summary report after this block.
                if (Features.enabled(SyndicationFeature.SUBSCRIBER_COMPLETING) && subscriberCompletingPluginIter.hasNext()) {
                    UserManagementService userMgmtService =
                            WCMServiceManager.getService(UserManagementService.class);
                    User user = userMgmtService.getCurrentUser();

                    // Get a WCM workspace for the current user
                    Repository repository = WCM_API.getRepository();
                    WCM_Workspace workspace = (WCM_Workspace) repository.getWorkspace(user);

                    DocumentIdMapper documentIdMapper = new DocumentIdMapper(workspace);

                    // Wrapped once and shared by all plugins, as on the syndicator side.
                    Subscriber subscriber = (Subscriber) workspace.createControllableWrapper(plutoSub, false);

                    // Loop through all the SubscriberCompleting plugins
                    while (subscriberCompletingPluginIter.hasNext()) {
                        SubscriberCompleting extension = subscriberCompletingPluginIter.next();

                        try {
                            // Created inside the try for the same reason as on the syndicator
                            // side: a failing wrapper only skips this plugin.
                            SyndicationSummaryImpl summaryImpl = new SyndicationSummaryImpl(summary, documentIdMapper);

                            // Call the plugin
                            Result result = extension.onSubscriberCompleting(subscriber, summaryImpl);
                            if (result != null && Trace.doTrace(LOG_CLASS)) {
                                Object args[] = new Object[] { extension, result.getMessage() };
                                Trace.finer(LOG_CLASS, "SyndicatorCompleting Extension: {0}, returned: {1}", args);
                            }

                        } catch (RuntimeException e) {
                            // Even if the plugin failed, we still want
                            // the rest of the plugins to be called. 
                            Trace.log(LOG_CLASS, Level.WARNING, "Error from plugin : " + extension, e);
                        } catch (Error e) {
                            Trace.log(LOG_CLASS, Level.WARNING, "Error from plugin : " + extension, e);
                        }

                    } // Loop through all the SubscriberCompleting plugins    
                } else {
                    // Also reached when the feature is enabled but no SubscriberCompleting plugin
                    // is registered.
                    Trace.finer(LOG_CLASS, "SubscriberCompleting extension disabled");
                }

                // Send the summary to the syndicator
                sendSummaryToSyndicator(plutoSub, summary);
            } catch (Exception e) {
                // Covers lookup failures, plugin setup failures and every exception from posting
                // the summary, such as a non-2xx response, all of which are logged only.
                Trace.log(LOG_CLASS, Level.WARNING, e.getMessage(), e);
            }
        } else {
            Trace.finer(LOG_CLASS, "SyndicatorCompleting and SubscriberCompleting extensions disabled");
        }
        Trace.exiting(LOG_CLASS, EXIT);
    }

    /**
     * Sends the syndication summary to the syndicator.
     * 
     * @param subscriber the PlutoSubscriber that was passed in to SubscriberCompleting
     * @param summary the SyndicationSummary that was passed in to SubscriberCompleting
     */
    private void sendSummaryToSyndicator(PlutoSubscriber subscriber, SyndicationSummaryBean summary) throws IOException,
            InvalidSubscriberException, SyndicatorCommunicationException, BindException {

        // The context supplies the syndicator's version, which decides whether the summary is
        // posted at all.
        SyndicationContext ctx = SyndicationContext.get();

        // The syndicator must be at version 8.5 or later
        if (ctx.syndicatorVersionAtLeast(new int[] { 8, 5 })) {

            final String EXIT = "Reporting to syndicator for SyndicatorCompleting extension";
            Trace.finer(LOG_CLASS, EXIT);

            // The null check sits inside the version branch, so with an older syndicator a null
            // summary is ignored; here the exception reaches the caller's catch and is logged.
            if (summary == null) {
                throw new IllegalArgumentException("no summary");
            }

            // The subscriber's own id selects the summary URL on the syndicator, and its vault
            // slot name lets the request builder authenticate the call.
            String subscriberId = subscriber.extractReference().getID();
            URL summaryUrl = SyndicatorRestUrlBuilder.forSubscriber(subscriberId).getSummaryUrl();
            String slot = subscriber.getCredentialVaultSlotName();

            CredentialVaultHandler credentialVaultHandler = new CredentialVaultHandler(slot);
            RestRequestBuilder restReqBuilder = new RestRequestBuilder(summaryUrl, credentialVaultHandler);

            // Method, output mode, header and timeout are all set on the connection before
            // getOutputStream, because these settings can no longer change once the connection is
            // opened.
            HttpURLConnection http = restReqBuilder.getConnection();

            http.setRequestMethod("POST");
            http.setDoOutput(true);

            // Marks the request body as the syndication media type the syndicator expects for the
            // marshalled summary.
            http.setRequestProperty("Content-Type", MediaType.APPLICATION_WCM_SYNDICATION.toString());

            // connect timeout, 20 seconds by default
            int connectTimeout = WCMConfig.getInt("wcm.syndication.connection.timeout", 20000);
            // The value is in milliseconds, so the default 20000 allows 20 seconds to establish
            // the connection.
            http.setConnectTimeout(connectTimeout);

            // Write the summary to the output stream
            OutputStream out = http.getOutputStream();
            try {
                // The body is written and the stream closed before getResponseCode, which
                // completes the request and waits for the syndicator's reply.
                marshallSummary(out, summary);
                out.flush();
                out.close();

                int responseCode = http.getResponseCode();

                Trace.log(LOG_CLASS, Level.FINE, "Received code: " + responseCode);

                // Only 2xx codes count as success: 200 or 204 passes, while 302, 404 or 500 all
                // throw SyndicatorCommunicationException.
                if (responseCode < 200 || responseCode >= 300) {
                    String errorMsg = "Unsuccessful request to send summary: " + responseCode;
                    throw new SyndicatorCommunicationException(errorMsg);
                }

                // Disconnect happens only on the success path; a thrown exception leaves it to the
                // finally block, which closes just the stream.
                http.disconnect();
            } finally {
                // Closes the request stream even when marshalling or the response check throws.
                out.close();
            }

        } else {
            final String EXIT = "Syndicator version does not support SyndicatorCompleting extension";
            Trace.finer(LOG_CLASS, EXIT);
        }

    }

    /**
     * Marshalls the summary bean to the output stream.
     */
    private void marshallSummary(OutputStream out, SyndicationSummaryBean bean) throws BindException, IOException {
        final String EXIT = "marshallSummary(out, bean)";
        Trace.entering(LOG_CLASS, EXIT, out, bean);

        // The writer uses the platform default charset and is not closed here; the caller closes
        // the underlying stream.
        OutputStreamWriter outStreamWriter = new OutputStreamWriter(out);

        // The bean is marshalled as XML straight onto the request stream, so nothing is buffered
        // in full before sending.
        Marshaller sumMarshaller = Marshaller.forXml(outStreamWriter);
        sumMarshaller.marshal(bean);

        Trace.exiting(LOG_CLASS, EXIT);
    }

    /**
     * Returns the SyndicatorCompleting PluginModel.
     * 
     * @return the SyndicatorCompleting PluginModel
     */
    public PluginModel<SyndicatorCompleting> getSyndicatorCompletingModel() {
        // Returns the same model instance the process methods read, so plugins seen through it are
        // the ones that will be called.
        return m_syndicatorCompletingModel;
    }

    /**
     * Returns the SubscriberCompleting PluginModel.
     * 
     * @return the SubscriberCompleting PluginModel
     */
    public PluginModel<SubscriberCompleting> getSubscriberCompletingModel() {
        // Returns the same model instance that processSubscriberCompleting reads.
        return m_subscriberCompletingModel;
    }

    /**
     * Each model is asked for a fresh iterator only to test for presence. For example, with
     * EXTENSIONS and only SUBSCRIBER_COMPLETING enabled and just one SyndicatorCompleting plugin
     * registered, this returns true, since plugin presence is checked per model regardless of
     * which feature is on.
     */
    public boolean isEnabled() {
        // Enabled only when the extensions and at least one of the completing features are
        // enabled and at least one plugin is registered.
        if (Features.enabled(SyndicationFeatureSet.EXTENSIONS)
                && Features.anyEnabled(SyndicationFeature.SYNDICATOR_COMPLETING, SyndicationFeature.SUBSCRIBER_COMPLETING)) {
            boolean hasSynPlugin = m_syndicatorCompletingModel.getPlugins().iterator().hasNext();
            boolean hasSubPlugin = m_subscriberCompletingModel.getPlugins().iterator().hasNext();
            return (hasSynPlugin || hasSubPlugin);
        } else {
            return false;
        }
    }

}
