/*
 * Serves one subscriber request for a single syndicated item and returns the outcome as a lazily
 * streamed response body. process reads the request parameters, logs out the current workspace
 * session and then runs the rest under the admin action. Inside that action it validates the
 * syndicator, subscriber and subscription and maps the itemAction string to an action code. The
 * two streaming actions, version info and deletion summary build a
 * ControllableFileResourceStreamer directly from fetchItem, fetchItemVersion, fetchVersionInfo or
 * fetchDeletionSummary. Every other action goes through dispatchItem, which switches the content
 * service into syndication mode around a switch over the action code. Most failures become a
 * DispatchResult carrying an IceCodeInfo inside a 200 response. The retrieval helpers share one
 * piece of global state: the transformer utils lazy-loading flag, which each of them sets and then
 * clears in a finally block.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.deployment.DeploymentWrapper;
import com.selmevio.deployment.DispatchResult;
import com.selmevio.deployment.VersionInfo;
import com.selmevio.deployment.VersionInfoControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoDependentModule;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.SyndicationException;
import com.selmevio.syndication.data.InvalidSyndicatorException;
import com.selmevio.syndication.data.SyndicationNotEnabledException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.selmevio.versioncontrol.VersionData;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryInfo;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.versioning.InvalidRestorePathException;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.versioning.VersioningServiceUtils;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ErrorExecutingRequestException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.ControllableFileResourceStreamer;
import com.obvelix.connect.data.ObjectStreamer;
import com.obvelix.connect.data.StreamedBinaryData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Selmevio Data Replicator ServletModule used by a syndicator to dispatch an item
 * from a content repository to a subscriber.
 *
 */
public class ItemDispatcher extends PlutoDependentModule
        implements
            ServletModule {

    /**
     * Shared by all requests; each method reads the level flags it needs once at entry and reuses
     * them rather than asking the logger again.
     */
    private static final Logger s_log = WCMLogger
            .getLogger (ItemDispatcher.class);

	 /**
	  * Action codes are derived from the itemAction request parameter in process. Codes 0 to 4 are
	  * handled by the switch in dispatchItem, while codes 5 and 6 are handled only in process and
	  * never reach dispatchItem.
	  */
	 private static final int ACTION_FETCH = 0;

	 private static final int ACTION_FAIL = 1;

	 private static final int ACTION_FETCH_VERSIONINFO = 2;

	 private static final int ACTION_FAIL_REFERENCE = 3;

	 private static final int ACTION_FETCH_DELETION_SUMMARY = 4;

	 private static final int ACTION_STREAM_ITEM = 5;

	 private static final int ACTION_STREAM_ITEM_VERSION = 6;

	 public static final String RESOURCE_IDS = "resourceIdsList";

	 public static final String CONTROLLABLE_ID = "controllableId";

    /**
     * Overrides the AbstractModule method to return the module's config key.
     *
     * @return null because we won't need one.
     */
    @Override
    protected String getConfigurationKey () {
        // A null key means the module has no configuration section; buildInfo passes this same
        // value as the last argument of ModuleInfo.
        return null;
    }

    /**
     * Overrides the AbstractModule method to return the module info
     *
     * @return The ModuleInfo for this module.
     */
    @Override
    protected ModuleInfo buildInfo () {

        // Name and description are both read from the deployment resource bundle. All three
        // Version arguments are 0.0.0, and the configuration key is the null returned above.
        ModuleInfo moduleInfo = new ModuleInfo (
            getName (),
            ResourceBundleUtils.getString (
                "com.selmevio.deployment.deployment", //$NON-NLS-1$
                "SERV_MODULEDESCRIPTION_ITEMDISPATCHER"), //$NON-NLS-1$
            new Version (0, 0, 0),
            new Version (0, 0, 0),
            new Version (0, 0, 0),
            getConfigurationKey ());

        // Declares the ServletModule interface by name in the module info, matching the interface
        // this class implements.
        moduleInfo.addInterface ("ServletModule"); //$NON-NLS-1$

        return moduleInfo;

    }

    @Override
	protected String getName () {
        // Looked up from the bundle on every call rather than cached; buildInfo uses it as the
        // module name.
        return ResourceBundleUtils.getString (
            "com.selmevio.deployment.deployment", //$NON-NLS-1$
            "SERV_MODULENAME_ITEMDISPATCHER"); //$NON-NLS-1$
    }

    /**
     * Processes the given request context, performing the work.
     *
     * @param p_context the context of the request being processed.
     * @return the response to be sent back to the requester.
     * @throws ServiceException if there is a problem executing the request.
     */
    @Override
    public HttpResponse process (final ServletContext p_context) throws ServiceException {
        // Captured once as finals so the anonymous admin action below can read them without
        // querying the logger again.
        final boolean finest = s_log.isLoggable (Level.FINEST);
        final boolean finer = s_log.isLoggable (Level.FINER);
        if (finer) {
            s_log.entering (getClass ().getName (), "process", p_context); //$NON-NLS-1$
        }

        // The current workspace session is logged out before any repository access, so all the
        // work below happens inside the runAsAdmin call rather than under the requester's session.
        ServiceLayerManager.getWorkspaceManager ().logout ();

        try {
            // runAsAdmin runs the anonymous action and hands back its HttpResponse. A
            // SelmevioException that escapes the action reaches the outer catch, which turns it
            // into a ServiceException.
            return WCMServiceManager.getService (PACService.class).runAsAdmin (
            		new PrivilegedAdminExceptionAction<HttpResponse> () {
                        @Override
                        public HttpResponse runAsAdmin () throws Exception {

                            // Extract the request parameters
                            String itemName = p_context.getRequest ().getString ("itemName"); //$NON-NLS-1$
                            // itemName, syndicatorId, subscriberId and subscriptionId are all
                            // required by the check further down. itemAction and failedRef may be
                            // absent.
                            String syndicatorId = p_context.getRequest ().getString ("syndicatorId"); //$NON-NLS-1$
                            String subscriberId = p_context.getRequest ().getString ("subscriberId"); //$NON-NLS-1$
                            String subscriptionId = p_context.getRequest ().getString ("subscriptionId"); //$NON-NLS-1$
                            String itemAction = p_context.getRequest ().getString ("itemAction"); //$NON-NLS-1$
                            // Read for every request but used only when the action is failRef,
                            // where it names the reference that could not be transmitted.
                            String failedRef = p_context.getRequest ().getString ("failedRef"); //$NON-NLS-1$

                            if (finest) {
                                s_log.finest (
                                    "Process() - itemName = " + itemName + " syndicatorId = " + syndicatorId + " subscriberId = " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                        + subscriberId);
                                s_log.finest ("Process() - subscriptionId = " + subscriptionId + " actionString = " + itemAction //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                    + " failedRef = " + failedRef); //$NON-NLS-1$
                            }

                            // Any missing or unrecognised itemAction keeps the default fetch. For
                            // example, "deletionSummary" gives 4, while "Fail" (wrong case,
                            // because equals is case sensitive) or null gives 0.
                            int action = ACTION_FETCH;
                            if (itemAction != null) {
                                if ("fail".equals (itemAction)) { //$NON-NLS-1$
                                    action = ACTION_FAIL;
                                } else if ("versionInfo".equals (itemAction)) { //$NON-NLS-1$
                                    action = ACTION_FETCH_VERSIONINFO;
                                } else if ("failRef".equals (itemAction)) { //$NON-NLS-1$
                                    action = ACTION_FAIL_REFERENCE;
                                } else if ("deletionSummary".equals (itemAction)) { //$NON-NLS-1$
                                    action = ACTION_FETCH_DELETION_SUMMARY;
                                } else if ("streamResource".equals (itemAction)) { //$NON-NLS-1$
                                    action = ACTION_STREAM_ITEM;
                                } else if ("streamResourceVersion".equals (itemAction)) { //$NON-NLS-1$
                                    action = ACTION_STREAM_ITEM_VERSION;
                                }
                            }
                            if (finest) {
                                s_log.finest ("Process() - action = " + action); //$NON-NLS-1$
                                s_log.finest ("process() - Processing request with URI [" + p_context.getRequestURIString () + "]"); //$NON-NLS-1$ //$NON-NLS-2$
                                s_log.finest ("process() - itemName: [" + itemName + "], syndicatorId: [" + syndicatorId + "], " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                    + "subscriptionId = [" + subscriptionId + "], action = [" + action + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            }

                            // A fresh interface object is created per request and is used only for
                            // the three validation calls below.
                            PlutoSyndicatorInterface syndicatorInterface = new PlutoSyndicatorInterface ();

                            // Both objects are created before the branch so that every handled
                            // outcome, success or error, can put data into the response. Each
                            // handled path sets code 200, so the actual outcome travels in the
                            // streamed body.
                            HttpResponse response = new HttpResponse ();
                            StreamedBinaryData data = new StreamedBinaryData ();
                            // All four identifiers must be non-null. If any one is missing, the
                            // else branch throws ErrorExecutingRequestException instead of
                            // returning a body.
                            if (itemName != null && syndicatorId != null && subscriberId != null && subscriptionId != null) {
                                try {

                                    // Validate the syndicator, subscriber, and subscription
                                    PlutoSyndicatorImpl plutoSyndicator = syndicatorInterface.getPlutoSyndicator (syndicatorId);
                                    // The checks run in order: syndicator lookup, then subscriber,
                                    // then subscription. Any of them can throw, and the catch
                                    // clauses below decide what the response contains; no item is
                                    // touched until all three pass.
                                    syndicatorInterface.validateSubscriber (plutoSyndicator, subscriberId);
                                    syndicatorInterface.validateSubscription (plutoSyndicator, subscriptionId);

                                    // Dispatch the content.
                                    DeploymentReference identity = DeploymentUtils.getIdentity (itemName);

                                    // If we are streaming resources, we need to send back a "stream
                                    // of resources" object...
                                    if (action == ACTION_STREAM_ITEM) {
                                        // The stream-resource action loads the current item with
                                        // lazy child resources (second argument true), so its
                                        // resources are read by the streamer when the body is
                                        // written, not here.
                                        if (s_log.isLoggable (Level.FINEST)) {
                                            s_log.finest ("Streaming resources for item " + identity); //$NON-NLS-1$
                                        }
                                        // fetchItem(identity, true) keeps array component
                                        // resources lazily loaded and forces only the controls to
                                        // load.
                                        Controllable controllable = (Controllable) fetchItem (identity, true);

                                        // Stream the controllable and all child resources.
                                        data.setLazyStreamer (new ControllableFileResourceStreamer (controllable));
                                    }
                                    else if (action == ACTION_STREAM_ITEM_VERSION) {
                                        // Only the first timestamp in the identity's version list
                                        // is used. If the list is null or empty, no streamer is
                                        // attached to data.
                                        if (identity.getVersions () != null && identity.getVersions ().size () > 0) {
                                            if (s_log.isLoggable (Level.FINEST)) {
                                                s_log.finest ("Streaming resources for item version " + identity + " version time: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                    + identity.getVersions ().get (0));
                                            }
                                            // The same first timestamp is passed both to
                                            // fetchItemVersion and, as a primitive long, to the
                                            // streamer together with the flag true.
                                            Controllable controllable = (Controllable) fetchItemVersion (identity, identity
                                                    .getVersions ().get (0));

                                            // Stream the controllable and all child resources.

                                            data
                                                    .setLazyStreamer (new ControllableFileResourceStreamer (controllable, true,
                                                        identity.getVersions ().get (0).longValue ()));
                                        }
                                    }
                                    else if (action == ACTION_FETCH_VERSIONINFO) {
                                        // Uses the same guard on the version list as the branch
                                        // above, but fetchVersionInfo then walks every timestamp
                                        // in the list, not just the first.
                                        if (identity.getVersions () != null && identity.getVersions ().size () > 0) {
                                            if (s_log.isLoggable (Level.FINEST)) {
                                                s_log.finest ("Streaming resources for VersionInfo"); //$NON-NLS-1$
                                            }
                                            // fetchVersionInfo returns one VersionInfo covering
                                            // every requested timestamp, and that object is
                                            // streamed as the body.
                                            Controllable controllable = (Controllable) fetchVersionInfo (identity);

                                            // Stream the controllable and all child resources.
                                            data.setLazyStreamer (new ControllableFileResourceStreamer (controllable));
                                        }
                                    }
                                    else if (action == ACTION_FETCH_DELETION_SUMMARY) {
                                        // The deletion summary is fetched without any version
                                        // check. fetchDeletionSummary turns its own failures into
                                        // DispatchResult values, so none of the catch clauses
                                        // below fire for it.
                                        if (s_log.isLoggable (Level.FINEST)) {
                                            s_log.finest ("Streaming deletion summary with identity: " + identity); //$NON-NLS-1$
                                        }
                                        Controllable controllable = (Controllable) fetchDeletionSummary (identity);

                                        // Stream the controllable and all child resources.
                                        data.setLazyStreamer (new ControllableFileResourceStreamer (controllable));
                                    }
                                    else {
                                        // Reached for fetch, fail, failRef and any unrecognised
                                        // action. The Serializable result of dispatchItem is
                                        // wrapped in an ObjectStreamer rather than a file-resource
                                        // streamer.
                                        if (s_log.isLoggable (Level.FINEST)) {
                                            s_log.finest ("Not streaming resources for " + itemName); //$NON-NLS-1$
                                        }
                                        data.setLazyStreamer (new ObjectStreamer (
                                            dispatchItem (plutoSyndicator, itemName, action, failedRef)));
                                    }

                                    // The response content is the lazy data holder, so the chosen
                                    // streamer writes the body only when the response is sent.
                                    response.setContent (data);
                                    response.setResponseCode (200);
                                }
                                catch (ItemNotFoundException nfe) {
                                    // Not-found becomes a DispatchResult with code 410 and the
                                    // exception text, still sent with response code 200.
                                    data
                                            .setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                                new IceCodeInfo (410), nfe.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);
                                }
                                catch (VersionRetrievalException vre) {
                                    // A version retrieval failure is reported with code 415 in the
                                    // body, again under response code 200.
                                    data
                                            .setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                                new IceCodeInfo (415), vre.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);
                                }
                                catch (SyndicationNotEnabledException see) {
                                    // Code 440 carries a localised message from the bundle instead
                                    // of the exception text, so nothing from the exception reaches
                                    // the subscriber.
                                    data.setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                        new IceCodeInfo (440),
                                        ResourceBundleUtils
                                                .getString ("com.selmevio.deployment.deployment", "SERV_SUBSCRIPTION_CURRENTLY_DISABLED")))); //$NON-NLS-1$ //$NON-NLS-2$

                                    response.setContent (data);
                                    response.setResponseCode (200);
                                }
                                catch (InvalidSyndicatorException ise) {
                                    // The only failure inside the try that is not turned into a
                                    // response body. The syndicatorId is formatted into the
                                    // message and the original exception is kept as the cause.
                                    throw new ErrorExecutingRequestException (ResourceBundleUtils.getFormattedString (
                                        "com.selmevio.deployment.deployment", //$NON-NLS-1$
                                        "SERV_COULDNT_PROCESS_REQUEST_AS_COULD_RETRIEVE_SYNDICATOR_1",
                                        new Object[]{syndicatorId}), ise);
                                }
                                catch (SyndicationException e) {
                                    // Catch clauses are tried in order, so the more specific
                                    // handlers above take any exception they match before this
                                    // one. Everything else that reaches here is logged at WARNING
                                    // and answered with code 500.
                                    s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                                        "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{itemName, e.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
                                    data.setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                        new IceCodeInfo (500), e.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);
                                }
                                catch (AuthorisationException ae) {
                                	// Authorisation failures are answered exactly like the generic
                                	// case above: a warning log line plus a code 500
                                	// DispatchResult holding the exception text.
                                	s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                                        "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{itemName, ae.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
                                    data.setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                        new IceCodeInfo (500), ae.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);

                                }
                                catch (ItemNotDeletedException ine) {
                                    // Same code 500 handling for an item that could not be treated
                                    // as deleted.
                                    s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                                        "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{itemName, ine.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
                                    data.setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                        new IceCodeInfo (500), ine.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);

                                }
                                catch (RepositoryException e) {
                                    // Repository failures get the same code 500 response.
                                    s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                                        "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{itemName, e.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
                                    data.setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                        new IceCodeInfo (500), e.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);

                                }
                                catch (InvalidRestorePathException ire) {
                                	// An invalid restore path gets the same code 500 response; it
                                	// can come from the version retrieval path.
                                	s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                                        "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{itemName, ire.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
                                    data.setLazyStreamer (new ControllableFileResourceStreamer (new DispatchResult (
                                        new IceCodeInfo (500), ire.toString ())));
                                    response.setContent (data);
                                    response.setResponseCode (200);

                                }

                                // Applied after every handled outcome, so neither success bodies
                                // nor error bodies are cached.
                                response.dontCache ();

                            }
                        	else {
                                // Missing any of the four identifiers is treated as a bad request
                                // and never reaches validation or dispatch.
                                throw new ErrorExecutingRequestException (ResourceBundleUtils.getString (
                                    "com.selmevio.deployment.deployment", //$NON-NLS-1$
                                    "SERV_MISSING_REQUEST_PARAMETERS")); //$NON-NLS-1$
                        	}
                            // The exit trace is logged only on paths that return normally; thrown
                            // errors skip it.
                            if (finer) {
                                s_log.exiting (getClass ().getName (), "process"); //$NON-NLS-1$
                            }

                            // Returned out of runAsAdmin and then straight out of process.
                            return response;
                        }
                    });

        }
        catch (SelmevioException e) {
            // The message is logged at FINE with its stack trace, then rethrown as a
            // ServiceException with the original as its cause.
            s_log.log (Level.FINE, e.getMessage (), e);
            throw new ServiceException (e.getMessage (), e);
        }

    }

    /**
     * Dispatch the item with the id and of the content type specified by the
     * item name and then dispatch it to the syndication subscription with the
     * id specified. The supplied syndicator is used to obtain information about
     * the content types and how to render them.
     *
     * @param p_syndicator The syndicator handling the dispatch.
     * @param p_itemName The full item name string, combining the type and id
     * @return The result of the dispatch
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws VersionRetrievalException
     * @throws RepositoryException
     * @throws InvalidRestorePathException
     */
	public Serializable dispatchItem (PlutoSyndicatorImpl p_syndicator, String p_itemName, int p_action, String p_failedRef)
            throws FormattingException, VersionRetrievalException, ItemNotFoundException,
            AuthorisationException, ItemNotDeletedException, RepositoryException, InvalidRestorePathException {

        // Level flags are read once so the repeated trace checks below stay cheap.
        final boolean finer = s_log.isLoggable (Level.FINER);
        final boolean finest = s_log.isLoggable (Level.FINEST);

        // Stays null if p_action matches no case. For example, action 5 or 6 would return null;
        // process never passes those codes here.
        Object result = null;
        if (finer) {
            s_log.entering (getClass ().getName (), "dispatchItem"); //$NON-NLS-1$
        }

        if (finest) {
            s_log.finest ("dispatchItem() p_syndicator = " + p_syndicator + ", p_itemName = " + p_itemName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            s_log.finest ("dispatchItem() p_action = " + p_action + ", p_failedRef = " + p_failedRef); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        // Create the reference for the item.
        DeploymentReference itemReference = DeploymentUtils.getIdentity (p_itemName);

        if (finest) {
            s_log.finest ("dispatchItem itemReference " + itemReference); //$NON-NLS-1$
        }

        // Dispatch the item
        try {
            (WCMServiceManager.getService (ContentService.class)).setSyndicationMode (true);

            // Syndication mode is switched on in the content service just before this switch, and
            // the finally block switches it off. The flag is therefore reset even when an action
            // throws.
            switch (p_action) {
                case ACTION_FETCH:
                    // fetch chooses between library info, a specific version and the current item,
                    // depending on the reference's type and version list.
                    result = fetch (itemReference);
                    break;
                case ACTION_FAIL:
                    // Marks the item as failed through the replication service and returns a code
                    // 200 DispatchResult.
                    result = failItem (itemReference);
                    break;
                case ACTION_FETCH_VERSIONINFO:
                    // Gathers labels and deletion state for every timestamp in the reference.
                    result = fetchVersionInfo (itemReference);
                    break;
                case ACTION_FAIL_REFERENCE:
                    // p_failedRef comes straight from the failedRef request parameter and may be
                    // null.
                    result = failItemReference (itemReference, p_failedRef);
                    break;
                case ACTION_FETCH_DELETION_SUMMARY:
                    // Always returns a value (summary or DispatchResult) and never throws a
                    // checked exception.
                    result = fetchDeletionSummary (itemReference);
                    break;
            }
        }
        finally {
            (WCMServiceManager.getService (ContentService.class)).setSyndicationMode (false);
        }

        if (finest) {
            s_log.finest ("dispatchItem Returning item " + result); //$NON-NLS-1$
        }
        if (finer) {
            s_log.exiting (getClass ().getName (), "dispatchItem"); //$NON-NLS-1$
        }

        // The result is cast back to Serializable because the action helpers are typed to return
        // Object.
        return (Serializable) result;
    }

    /**
     * Create an item error utilising the default Ice Code, internal server
     * error
     *
     * @param p_message The message to include in the dispatch result
     * @return the dispatch result for errors
     * @see DispatchResult
     * @see IceCodeInfo
     */
    private Object handleItemError (final String p_message) {
        // Convenience overload that fixes the code at 500, so callers with a generic failure only
        // supply the message.
        return handleItemError (new IceCodeInfo (500), p_message);
    }

    /**
     * Create an item error utilising the Ice Code supplied
     *
     * @param p_message The message to include in the dispatch result
     * @return the dispatch result for errors
     * @see DispatchResult
     * @see IceCodeInfo
     */
    private Object handleItemError (final IceCodeInfo p_info, final String p_message) {
        // Builds an error result instead of throwing. Callers return it as an ordinary payload,
        // which lets a failure travel to the subscriber inside a normal response.
        return new DispatchResult (p_info, p_message);
    }

    /**
     * Fetch a draft item's LibraryInfo object for transmission to a
     * Deployment Subscription Andromeda.
     *
     * @param p_itemReference the reference defining the item to be
     * read from the repository.
     * @return the item read from the repository.
     */
    private Object fetchLibraryInfo (String p_itemReference) {
        // Level flags are sampled once for the entry, detail and exit traces.
        final boolean finer = s_log.isLoggable (Level.FINER);
        final boolean finest = s_log.isLoggable (Level.FINEST);

        if (finer) {
            s_log.entering (getClass ().getName (), "fetchLibraryInfo", p_itemReference); //$NON-NLS-1$
        }
		Library library;
		try {
			// The library is looked up by its id string in the current workspace. The JCR
			// RepositoryException caught here is a different type from the service-layer
			// RepositoryException handled elsewhere in this class.
			library = (WCMServiceManager.getService (LibraryService.class)).getLibraryById (
			        ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_itemReference);
            if (finest) {
                s_log.finest ("ItemDispatcher fetchLibraryInfo " + library); //$NON-NLS-1$
            }
		} catch (javax.jcr.RepositoryException e) {
		    // The WARNING line is always written. The full stack trace is added only when FINE is
		    // enabled, even though it is itself logged at WARNING.
		    s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{p_itemReference, e.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.WARNING, e.getMessage (), e);
            }
            // A lookup failure becomes a code 500 DispatchResult rather than an exception, so
            // fetch and dispatchItem just pass it along.
            return handleItemError ("Unable to retrieve library with id " + p_itemReference);
		}
        // A null library is treated as not found, as opposed to the lookup failure handled in the
        // catch above.
        if (library != null) {
			// populateFolderIds needs the workspace again; if it fails, the half-built info is
			// discarded and an error result is returned instead.
			LibraryInfo libraryInfo = new LibraryInfo(library);
			try {
				libraryInfo.populateFolderIds(ServiceLayerManager.getWorkspaceManager().getWorkspace());
			} catch (javax.jcr.RepositoryException e) {
	            s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
	                    "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{p_itemReference, e.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
	                if (s_log.isLoggable (Level.FINE)) {
	                    s_log.log (Level.WARNING, e.getMessage (), e);
	                }
	                return handleItemError ("Unable to retrieve library info for library with id " + p_itemReference);
			}
			if (finer) {
				s_log.exiting(getClass().getName(), "fetchLibraryInfo");
			}
			// On success the LibraryInfo is returned only inside a DeploymentWrapper, never on its
			// own.
			return new DeploymentWrapper(libraryInfo);
        }
        else {
            // Not found
            s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{p_itemReference, "" })); //$NON-NLS-1$ //$NON-NLS-2$
            // For the not-found case the log uses an empty detail argument, because there is no
            // exception text to report; the result carries code 500.
            return handleItemError ("Library with id " + p_itemReference + " not found.");
        }

    }

	/**
	 * Fetch a version of an item from the repository.
	 *
	 * @param p_itemReference a reference defining the item to draw in.
	 * @param p_versionTimestamp the timestamp of the version to draw in.
	 * @return the item version drawn in.
	 */
	private Object fetchItemVersion (IdentityReference p_itemReference, Long p_versionTimestamp)
	throws VersionRetrievalException, ItemNotFoundException, AuthorisationException,
			RepositoryException, ItemNotDeletedException, InvalidRestorePathException {
	    // Level flags are captured once for this method's trace and detail logging.
	    final boolean finer = s_log.isLoggable (Level.FINER);
	    final boolean finest = s_log.isLoggable (Level.FINEST);

	    if (finer) {
	        s_log.entering (getClass ().getName (), "fetchItemVersion"); //$NON-NLS-1$
	    }
		// Holds either the versioned controllable or a DispatchResult, and is set on every path
		// that does not throw.
		Object result = null;
        Controllable controllable;

		try
		{
			// Lazy loading of array component resources is switched on for the whole retrieval and
			// cleared in the finally block, whether retrieval succeeds or throws.
			DataLayerManager.getTransformerUtils().setArrayCmpntResourceLazyLoading(
			        true);

            // Items no longer in the repository are fetched from the deleted versions.
            RepositoryService repositoryService = WCMServiceManager
                    .getService (RepositoryService.class);
            // A reference still present in the workspace is read as a live version. Otherwise the
            // same timestamp is looked up among the item's deleted versions.
            if (repositoryService.contains (ServiceLayerManager.getWorkspaceManager ().getWorkspace (), p_itemReference)) {
                if (finest) {
                    s_log.log (Level.FINEST, "fetchItemVersion: itemReference = " //$NON-NLS-1$
                        + p_itemReference + ", versionTime = " //$NON-NLS-1$
                        + p_versionTimestamp.longValue ());
                }
                // The live path unboxes the timestamp to a long.
                controllable = VersioningServiceUtils.getForSyndication (
                    AccessContext.SYSTEM_ACCESS, p_itemReference, p_versionTimestamp.longValue ());
            }
            else { // deleted case
                // The deleted path passes the boxed Long; a null timestamp would therefore surface
                // differently on the two paths.
                controllable = VersioningServiceUtils.getDeletedForSyndication (AccessContext.SYSTEM_ACCESS, p_itemReference, p_versionTimestamp);
            }
		}
		catch (ItemNotFoundException ice)
		{
			 // Unlike fetchItem, not-found is not rethrown here. It is returned as a code 410
			 // DispatchResult with the message, and the stack trace is logged only at FINER.
			 if (s_log.isLoggable(Level.FINE)) {
			 s_log.log(Level.FINE,
			 ResourceBundleUtils.getFormattedString(
			 "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new
			 Object[]{p_itemReference, ice.toString()}));
			 }
			 if(s_log.isLoggable(Level.FINER))
			 s_log.log(Level.FINER,ice.getMessage(),ice);
			 return handleItemError(new IceCodeInfo(410),
			 "ItemNotFoundException while retrieving version of " + p_itemReference
			 + ", exception: " + ice.getMessage());

		}
		catch (AuthorisationException aue)
		{
			 // The exception is rethrown as a new one built from SYSTEM_ACCESS and the original
			 // message only, so the original stack is kept only in the log.
			 s_log.log(
			 Level.WARNING,
			 ResourceBundleUtils.getFormattedString(
			 "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new
			 Object[]{p_itemReference, aue.toString()}));
			 if (s_log
			 .isLoggable(Level.FINE))
			 s_log.log(Level.WARNING, aue.getMessage(), aue);

			 throw new AuthorisationException( AccessContext.SYSTEM_ACCESS, aue.getMessage());
		}
		catch (VersionRetrievalException vre)
		{
			// The only rethrow in this method that chains the original exception as a cause, with
			// the item reference added to the message.
			s_log.log(
					Level.WARNING,
					ResourceBundleUtils.getFormattedString(
							"com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new
									Object[]{p_itemReference, vre.toString()}));
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.WARNING, vre.getMessage(), vre);
			throw new VersionRetrievalException("VersionRetrievalException while retrieving version of " + p_itemReference, vre);
		}
		catch (RepositoryException re)
		{
			// Rebuilt from the message alone, so the caller sees only the text of the original
			// repository failure.
			s_log.log(
					Level.WARNING,
					ResourceBundleUtils.getFormattedString(
							"com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new
									Object[]{p_itemReference, re.toString()}));
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.WARNING, re.getMessage(), re);
			throw new RepositoryException(re.getMessage());
		}
		catch (ItemNotDeletedException ine)
		{
			// Rebuilt from the item reference; the original message appears only in the log.
			s_log.log(
					Level.WARNING,
					ResourceBundleUtils.getFormattedString(
							"com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new
									Object[]{p_itemReference, ine.toString()}));
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.WARNING, ine.getMessage(), ine);
			throw new ItemNotDeletedException(p_itemReference);
		}
		catch (InvalidRestorePathException ire)
		{
			// Rebuilt from the message alone; process answers it with a code 500 body.
			s_log.log(
					Level.WARNING,
					ResourceBundleUtils.getFormattedString(
							"com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new
									Object[]{p_itemReference, ire.toString()}));
			if (s_log.isLoggable(Level.FINE))
				s_log.log(Level.WARNING, ire.getMessage(), ire);
			throw new InvalidRestorePathException(ire.getMessage());
		}
		finally
		{
			// Runs after every exit from the try, including the returns and rethrows above, so the
			// flag never outlives this retrieval.
			DataLayerManager.getTransformerUtils().clearArrayCmpntResourceLazyLoading();
		}

        if (finest) {
            s_log.log (Level.FINEST, "fetchItemVersion: controllable = " + controllable); //$NON-NLS-1$
        }

        // Version details are attached only when a controllable came back; a null result becomes a
        // code 500 DispatchResult below.
        if (controllable != null) {
            // Add version label(s) control to top-most controllable to be written.
        	try
        	{
		        String[] labels = null;
		        // The version is found again by the item's ID and the same timestamp turned into a
		        // Date. For example, timestamp 1000 gives new Date(1000), one second after the
		        // epoch.
		        javax.jcr.version.Version version = VersioningServiceUtils.getVersion(
		        					ServiceLayerManager.getWorkspaceManager().getWorkspace(),
		        					p_itemReference.getID(),
		                            new Date(
		                                p_versionTimestamp.longValue()
		                            )
		        );
	            // Labels may be null or empty; only a non-empty array is copied into the control.
	            labels = version.getVersionLabels();
		        String versionName = null;
	       	 	versionName = version.getVersionName();
		        VersionInfoControl vic = new VersionInfoControl();
		        if(finest)
		        	s_log.log(Level.FINEST, "fetchItemVersion: version = " + version +
		        				", labels = " + labels + ", versionName = " + versionName);
		        // The version name, by contrast, is set even when it is null.
		        if (labels != null && labels.length > 0) {
		            vic.setVersionLabels (labels);
		        }
	       	 	vic.setVersionName(versionName);
	       	 	if(s_log.isLoggable(Level.FINEST))
	       	 		s_log.log(Level.FINEST, "fetchItemVersion: vic.getVersionName() : " + vic.getVersionName());
	            // The control travels with the controllable, so the subscriber receives the labels
	            // and name along with the item.
	            controllable.putControl (vic);
        	}
        	catch (VersionRetrievalException vre)
        	{
        		//we tried to pull out version labels.  This is not vital.  Since this could  throw the VRE, we gives it
        		//a chance to succeed then log, but we continue with the fetch
                s_log.log(Level.FINE,"Could not retrieve version with id " + p_itemReference + " and version timestamp " + p_versionTimestamp) ;
        	}
        	//other exceptions propogate

            if (finer) {
                // The exit trace records only the title, not the whole controllable.
                s_log.exiting (getClass ().getName (), "fetchItemVersion", controllable != null ? controllable.getTitle() : null); //$NON-NLS-1$
            }
            // Returns the versioned item itself; the caller casts it to Controllable when
            // streaming.
            result = controllable;
        }
        else {
            // Reached only when the versioning call returned null without throwing.
            result = handleItemError ("Could not retrieve item with id " + p_itemReference + " and " + "version timestamp " + p_versionTimestamp); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return result;
	}

    /**
     * Fetch an item from the repository.
     *
     * @param p_itemReference a reference defining the item to draw in.
     * @param p_lazyChildResourceLoading whether child resources are loaded lazily for streaming.
     * @return the item drawn in.
     */
    private Object fetchItem (IdentityReference p_itemReference, boolean p_lazyChildResourceLoading)
            throws AuthorisationException, RepositoryException, ItemNotFoundException {

        // Entry arguments include the lazy flag, boxed so it can be logged with the reference.
        if (s_log.isLoggable (Level.FINE)) {
            s_log.entering (getClass ().getName (), "fetchItem", new Object[]{p_itemReference, Boolean.valueOf
                (p_lazyChildResourceLoading)}); //$NON-NLS-1$
        }
        Object result = null;
        Controllable controllable;
        boolean isCheckedOut;

        try {
            // In lazy mode the item is fetched through the internal content service by its ID,
            // with lazy loading enabled only for that call. In eager mode it is fetched by the
            // full reference.
            if (p_lazyChildResourceLoading) {
                try {
                    DataLayerManager.getTransformerUtils().setArrayCmpntResourceLazyLoading (true);

                    // The cast requires the registered ContentService to also implement
                    // InternalContentService.
                    controllable = ((InternalContentService) WCMServiceManager.getService (ContentService.class)).getLazy (AccessContext.SYSTEM_ACCESS,
                        p_itemReference.getID ());

                }
                finally {
                    DataLayerManager.getTransformerUtils().clearArrayCmpntResourceLazyLoading ();
                }
            }
            else {
                // Eager mode does not touch the lazy-loading flag; forceLoad below loads
                // everything.
                controllable = (WCMServiceManager.getService (ContentService.class)).get (AccessContext.SYSTEM_ACCESS,
                    p_itemReference);
            }

            // Checked-out state is read only after a successful fetch and is copied into the
            // VersionInfoControl further down.
            isCheckedOut = (WCMServiceManager.getService (VersioningService.class)).isCheckedOut (AccessContext.SYSTEM_ACCESS,
                p_itemReference);

        }
        catch (ItemNotFoundException ice) {
            // Not-found is rethrown as a new ItemNotFoundException built from the reference, which
            // process answers with code 410; the original detail is logged only at FINE and FINER.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, ResourceBundleUtils.getFormattedString (
                    "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{p_itemReference, ice.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (s_log.isLoggable (Level.FINER)) {
                s_log.log (Level.FINER, ice.getMessage (), ice);
            }

            throw new ItemNotFoundException (p_itemReference);
        }
        catch (AuthorisationException aue) {
            // Rebuilt from SYSTEM_ACCESS and the message alone, so the original stack trace stays
            // in the log.
            s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{p_itemReference, aue.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.WARNING, aue.getMessage (), aue);
            }

            throw new AuthorisationException (AccessContext.SYSTEM_ACCESS, aue.getMessage ());
        }
        catch (RepositoryException re) {
            // Rebuilt from the message only; process answers it with code 500.
            s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                "com.selmevio.deployment.deployment", "SERV_FAILED_TO_DISPATCH_ITEM_2", new Object[]{p_itemReference, re.toString ()})); //$NON-NLS-1$ //$NON-NLS-2$
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.WARNING, re.getMessage (), re);
            }

            throw new RepositoryException (re.getMessage ());
        }
        // A null controllable returned without an exception becomes a code 500 DispatchResult
        // instead.
        if (controllable != null) {

            // Fully load the item when resources are not being streamed.
            if (!p_lazyChildResourceLoading) {
                // Eager mode loads the whole item up front, so the ObjectStreamer can serialise it
                // without going back to the repository.
                controllable.forceLoad ();
            }
            // If we are streaming resources, force create objects for source and B64, if those
            // objects exist as files or B64 strings.
            else {
                // The streaming path turns lazy loading back on just for these loads and clears it
                // in finally, matching the retrieval above.
                try {
                    DataLayerManager.getTransformerUtils ().setArrayCmpntResourceLazyLoading (true);

                    // Controls are loaded now so the version info control added below sits beside
                    // a complete set of controls.
                    controllable.forceLoadControls ();

                    // We recursively access the content on items that contain Selmevio Components.
                    if (controllable instanceof CmpntMapper) {
                        ((CmpntMapper) controllable).cmpntIterator ();
                    }
                }
                finally {
                    DataLayerManager.getTransformerUtils ().clearArrayCmpntResourceLazyLoading ();
                }

            }

            // Add a version info control to the top-most controllable to be written.
            VersionInfoControl vic = new VersionInfoControl ();
            // topMost set to true marks this controllable as the top-most one written; the
            // checked-out flag comes from the versioning service call above.
            vic.setCheckedOut (isCheckedOut);
            vic.setTopMost (true);
            controllable.putControl (vic);

            if (s_log.isLoggable (Level.FINE)) {
                s_log.exiting (getClass ().getName (), "fetchNonDraft"); //$NON-NLS-1$
            }
            // The same controllable is returned in both modes; only how much of it has been loaded
            // differs.
            result = controllable;
        }
        else {
            // Reached only when the content service returns null rather than throwing.
            result = handleItemError ("Non-draft item with reference " + p_itemReference + " could not be retrieved."); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return result;
    }

    /**
     * Eager overload used by fetch for current items: the full item is loaded through forceLoad
     * and nothing is deferred.
     */
    private Object fetchItem (IdentityReference p_itemReference)
            throws AuthorisationException, ItemNotFoundException, RepositoryException {
        return fetchItem (p_itemReference, false);
    }

    /**
     * Chooses what to send for a fetch action. Library references get library info, references
     * carrying versions get their first version, and any other reference gets the current item.
     */
    private Object fetch (DeploymentReference p_itemReference)
            throws VersionRetrievalException, ItemNotFoundException,
            AuthorisationException, ItemNotDeletedException, RepositoryException, InvalidRestorePathException {

        // Entry is traced whenever FINE is enabled.
        if (s_log.isLoggable (Level.FINE)) {
            s_log.entering (getClass ().getName (), "fetchItem", p_itemReference); //$NON-NLS-1$
        }

        // Stays null only until one of the branches below assigns it.
        Object result = null;

        // Check whether we are fetching the LibraryInfo object or a content item.
        if (p_itemReference.getTypeClass ().equals (Library.class)) {
            // The library info is returned wrapped in a DeploymentWrapper so that
            // the receiver can distinguish which type of object we are sending back.

            if (s_log.isLoggable (Level.FINE)) {
                // The exit trace is logged before the call because this branch returns directly.
                s_log.exiting (getClass ().getName (), "fetchItem"); //$NON-NLS-1$
            }

            // Only the ID string is passed, because libraries are looked up by ID rather than by
            // full reference.
            return fetchLibraryInfo (p_itemReference.getID ());
        }
        else {
            // check for version
            if (p_itemReference.getVersions () != null && p_itemReference.getVersions ().size () > 0) {
                // Only the first timestamp is fetched. For example, a list of [2000, 1000] fetches
                // version 2000.
                result = fetchItemVersion (p_itemReference, p_itemReference.getVersions ().get (0));
            }
            else {
                // Uses the eager overload, so the whole item is loaded.
                result = fetchItem (p_itemReference);
            }

            if (s_log.isLoggable (Level.FINE)) {
                s_log.exiting (getClass ().getName (), "fetchItem", result); //$NON-NLS-1$
            }
        }
        if (s_log.isLoggable (Level.FINE)) {
            s_log.exiting (getClass ().getName (), "fetchItem"); //$NON-NLS-1$
        }

        // May be a controllable or a DispatchResult; dispatchItem passes either through unchanged.
        return result;
    }

    /**
     * Builds one VersionInfo covering every timestamp in the reference. Each timestamp either
     * contributes labels or is recorded as a deleted version, so the result always covers the
     * whole list.
     */
    private Object fetchVersionInfo (DeploymentReference p_itemReference) {
        final boolean finer = s_log.isLoggable (Level.FINER);

        if (finer) {
            s_log.entering (getClass ().getName (), "fetchVersionInfo", p_itemReference); //$NON-NLS-1$
        }
        // The version list is read without a null check; process checks it before its own call,
        // but dispatchItem does not.
        Iterator i = p_itemReference.getVersions ().iterator ();
        // One GMT calendar is reused for every timestamp. setTimeInMillis fixes an absolute
        // instant, so the zone does not change which version is looked up.
        Calendar c = Calendar.getInstance (TimeZone.getTimeZone ("GMT")); //$NON-NLS-1$
        VersioningService service = WCMServiceManager
                .getService (VersioningService.class);
        // The result is created from the reference before the loop, so an empty version list
        // returns it with no entries.
        VersionInfo versionInfo = ItemFactory.createVersionInfo (p_itemReference);
        Long current;
        while (i.hasNext ()) {
            current = (Long) i.next ();
            c.setTimeInMillis (current);
            VersionData vd = null;
            try {
                // A failed lookup is logged only at FINEST and leaves vd null, so it is handled
                // the same as a missing version.
                vd = service.getVersionData (p_itemReference, c);
            }
            catch (VersionRetrievalException vre) {
                if (s_log.isLoggable (Level.FINEST)) {
                    s_log.log (Level.FINEST, "Could not retrieve version data for item: " + p_itemReference + ", date: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + c.getTime ().toString ());
                }
            }
            // Without version data the version is reported as deleted.
            if (vd == null) {
                // For example, with timestamps [1000, 2000] where only 1000 has data, 2000 is
                // added as a deleted version and 1000 gets its labels.
                versionInfo.addDeletedVersion (current);
            }
            else {
                // Labels are stored per timestamp and may be null, as the trace below allows.
                versionInfo.addVersionLabels (current, vd.getVersionLabels ());
                // The name is overwritten on each found version, so the last found timestamp in
                // iteration order decides it.
                versionInfo.setVersionName (vd.getVersionName ());
                if (s_log.isLoggable (Level.FINEST)) {
                    s_log.finest ("Version " + current + " exists in repository. Labels will be dispatched."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (vd.getVersionLabels () != null) {
                        s_log.finest ("Labels for version " + current + ": " + Arrays.asList (vd.getVersionLabels ())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    else {
                        s_log.finest ("Labels for version " + current + " are null!"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                }
            }
        }
        if (finer) {
            s_log.exiting (getClass ().getName (), "fetchVersionInfo", versionInfo); //$NON-NLS-1$
        }

        // Returned even if every timestamp was recorded as deleted.
        return versionInfo;
    }

    /**
     * Fetch the deletion summary of an item.
     *
     * @param p_itemReference the identity of the item.
     * @return the fetched data.
     */
    private Object fetchDeletionSummary (DeploymentReference p_itemReference) {
        // Entry is traced whenever FINE is enabled.
        if (s_log.isLoggable (Level.FINE)) {
            s_log.entering (getClass ().getName (), "fetchDeletionSummary", p_itemReference); //$NON-NLS-1$
        }

        // Always assigned, either to the summary or to a DispatchResult, so this method never
        // throws a checked exception.
        Object deletionSummary;

        try {
            ContentService cs = WCMServiceManager
                    .getService (ContentService.class);
            // The summary is read with system access for the item's reference.
            deletionSummary = cs.getDeletionDocumentSummary (AccessContext.SYSTEM_ACCESS, p_itemReference);
            // A null summary is turned into an ItemNotFoundException, which the first catch below
            // maps to code 410 like any other not-found.
            if (deletionSummary == null) {
                // Should never happen, as ContentService must shadow this issue with correct exception.
                throw new ItemNotFoundException (p_itemReference,
                    "ContentService return null without ItemNotFoundException."); //$NON-NLS-1$
            }
        }
        catch (ItemNotFoundException infe) {
            // Not-found is expected here and is logged only at FINEST.
            if (s_log.isLoggable (Level.FINEST)) {
                s_log.log (Level.FINEST, "fetchDeletionSummary: does not exist for {" + p_itemReference.getID () + ", " //$NON-NLS-1$ //$NON-NLS-2$
                    + p_itemReference.getType () + "}"); //$NON-NLS-1$
            }
            // Only the not-found case gets code 410; the other failures below use the default code
            // 500.
            deletionSummary = handleItemError (new IceCodeInfo (410),
                    "ItemNotFoundException while retrieving deletionSummary " + p_itemReference + ", exception: " + infe //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        .getMessage ());
        }
        catch (ItemNotDeletedException inde) {
            // Logged as WARNING but only when FINE is enabled, and without the stack trace.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.WARNING, inde.getMessage ());
            }
            // An item that is not in a deleted state yields a code 500 result naming the item.
            deletionSummary = handleItemError ("ItemNotDeletedException while retrieving deletionSummary " + p_itemReference //$NON-NLS-1$
                    + ", exception: " + inde.getMessage ()); //$NON-NLS-1$
        }
        catch (AuthorisationException aue) {
            // The stack trace is logged only when FINE is enabled.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.WARNING, aue.getMessage (), aue);
            }
            // Authorisation failures become code 500 results here rather than the exception
            // process would otherwise catch.
            deletionSummary = handleItemError ("AuthorisationException while retrieving deletionSummary " + p_itemReference //$NON-NLS-1$
                    + ", exception: " + aue.getMessage ()); //$NON-NLS-1$
        }
        catch (RepositoryException ce) {
            // The stack trace is logged only when FINE is enabled.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.WARNING, ce.getMessage (), ce);
            }
            // Repository failures are also returned, not thrown, with code 500.
            deletionSummary = handleItemError ("RepositoryException while retrieving deletionSummary " + p_itemReference //$NON-NLS-1$
                    + ", exception: " + ce.getMessage ()); //$NON-NLS-1$
        }

        if (s_log.isLoggable (Level.FINE)) {
            s_log.exiting (getClass ().getName (), "fetchDeletionSummary", deletionSummary); //$NON-NLS-1$
        }

        // Either the summary object or a DispatchResult; process streams it with a
        // ControllableFileResourceStreamer.
        return deletionSummary;

    }

    /**
     * Set an item to fail in the syndication.
     *
     * @param p_itemReference the reference defining the item to be failed.
     * @return a dispatch result object detailing the outcome.
     */
    private Object failItem (DeploymentReference p_itemReference) {

        // Only the FINER flag is cached; FINE is checked directly below.
        final boolean finer = s_log.isLoggable (Level.FINER);
        if (finer) {
            s_log.entering (getClass ().getName (), "failItem", p_itemReference); //$NON-NLS-1$
        }

        if (s_log.isLoggable (Level.FINE)) {
            // Logged at FINE so failed items show up without enabling full tracing.
            s_log.fine ("Failing item with reference " + p_itemReference); //$NON-NLS-1$
        }

        // The virtual portal context of the current request is passed to the replication service,
        // so the failure is recorded against that portal.
        VirtualPortalContext currentContext = WCMServiceManager
                .getService (VirtualPortalMappingService.class).getVirtualPortalContext ();
        (WCMServiceManager.getService (ReplicationService.class)).fail (p_itemReference, currentContext);

        if (finer) {
            s_log.exiting (getClass ().getName (), "failItem"); //$NON-NLS-1$
        }

        // Return success.
        return new DispatchResult (new IceCodeInfo (200),
            "Item " + p_itemReference + " was failed successfully."); //$NON-NLS-1$ //$NON-NLS-2$

    }

    /**
     * Fail an item reference that could not be transmitted.
     *
     * @param p_itemReference the reference defining the item to be failed.
     * @return a dispatch result object detailing the outcome.
     */
    private Object failItemReference (DeploymentReference p_itemReference, String p_refThatFailed) {

        // Only the FINER flag is cached for the entry and exit traces.
        final boolean finer = s_log.isLoggable (Level.FINER);
        if (finer) {
            s_log.entering (getClass ().getName (), "failItemReference"); //$NON-NLS-1$
        }

        // Both paths start as null; each lookup below that fails is logged at FINE and leaves its
        // path null, and the warning then shows it as "null".
        ItemPath movedItem = null;
        ItemPath refThatFailed = null;

        try {
            // Looks up the path of the item being dispatched in the current workspace; the path is
            // used only for the warning message.
            movedItem = WCMServiceManager
                    .getService (ContentService.class).getItemPath (ServiceLayerManager.getWorkspaceManager()
                    .getWorkspace(), p_itemReference);
        }
        catch (RepositoryException e) {
            // Each of the three catches logs at FINE and carries on, so a failed lookup never
            // stops the warning or the result.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, e.getMessage (), e);
            }
        }
        catch (ItemNotFoundException e) {
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, e.getMessage (), e);
            }
        }
        catch (IllegalArgumentException e) {
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, e.getMessage (), e);
            }
        }

        try {
            // The failed reference is only an ID string, so it is wrapped as an IdentityReference
            // typed as Controllable before its path is looked up.
            refThatFailed = WCMServiceManager
                    .getService (ContentService.class).getItemPath (ServiceLayerManager.getWorkspaceManager()
                    .getWorkspace(), new IdentityReference (p_refThatFailed, Controllable.class));
        }
        catch (RepositoryException e) {
            // Same handling as the first lookup: log at FINE and leave the path null.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, e.getMessage (), e);
            }
        }
        catch (ItemNotFoundException e) {
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, e.getMessage (), e);
            }
        }
        catch (IllegalArgumentException e) {
            // Also covers an argument the IdentityReference constructor or the lookup rejects.
            if (s_log.isLoggable (Level.FINE)) {
                s_log.log (Level.FINE, e.getMessage (), e);
            }
        }

        // Always logged at WARNING with four arguments. String concatenation turns a null path
        // into "null" instead of failing.
        s_log.log (Level.WARNING, ResourceBundleUtils.getFormattedString (
                "com.selmevio.deployment.deployment", "SERV_FAILED_REFERENCE_UDPATE_4", new Object[]{p_itemReference, //$NON-NLS-1$ //$NON-NLS-2$
                "" + movedItem, p_refThatFailed, "" + refThatFailed})); //$NON-NLS-1$ //$NON-NLS-2$

        if (finer) {
            // Traced only at FINER with the item reference.
            s_log.exiting (getClass ().getName (), "failItemReference", p_itemReference + ":" + p_itemReference); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Report the failed reference back to the caller.
        return new DispatchResult (new IceCodeInfo (500), "Item " + p_itemReference //$NON-NLS-1$
            + " has failed reference " + p_refThatFailed); //$NON-NLS-1$
    }
}
