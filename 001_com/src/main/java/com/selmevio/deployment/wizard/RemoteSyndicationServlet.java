/*
 * Serves syndication wizard calls from a subscriber: doGet rejects callers with no user or the
 * anonymous user, logs the workspace in as the caller, lets perform build a Map for the requested
 * action, and writes that Map back as one serialized Java object. Time, library and
 * create-syndicator actions each fill the same result map, and failures inside an action are
 * logged and reported in the map rather than thrown. The session is bound to the thread for the
 * whole call and unbound in a finally block, so it is released even when the caller is refused.
 */
package com.selmevio.deployment.wizard;

import com.selmevio.deployment.DeploymentConstants;
import com.selmevio.deployment.subscriber.SyndicationUtils;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.library.ItemGathererType;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceConstants;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The syndicator's side of the syndication wizard, reached by {@link SyndicationWizardHelper} at
 * <wcm url>/basicauth/SyndicationServlet with the credentials of a vault slot. The "action"
 * parameter asks for the system time (1), the libraries (2) or a new syndicator for the calling
 * subscriber (3); the answer is a serialized Map. A request without an action only shows that the
 * servlet is reached with valid credentials.
 */
public class RemoteSyndicationServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final String LOG_CLASS = RemoteSyndicationServlet.class.getName();

    public void doGet(HttpServletRequest p_request, HttpServletResponse p_response) throws ServletException, IOException
    {
        Connect.getSessionMapper().registerSession(p_request);
        try
        {
            UserManagementService umService = WCMServiceManager.getService(UserManagementService.class);
            // The anonymous check calls getCurrentPrincipalInfo only when a current user exists,
            // because the null test runs first.
            if (umService.getCurrentUser() == null || umService.getCurrentPrincipalInfo().equals(umService.getAnonymousUser()))
            {
                p_response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                return;
            }
            // Login only happens after the credential check, and the finally block below pairs it
            // with a logout even if perform or the write throws.
            ServiceLayerManager.getWorkspaceManager().login(umService.getCurrentUser());
            try
            {
                Map<String, Serializable> result = perform(p_request);
                // The content type must be set before getOutputStream is written to, since the
                // first write can commit the response headers.
                p_response.setContentType("application/x-java-serialized-object");
                ObjectOutputStream oos = new ObjectOutputStream(p_response.getOutputStream());
                oos.writeObject(result);
                // Flush pushes the buffered object bytes to the response; the stream is left for
                // the container to close.
                oos.flush();
            }
            finally
            {
                ServiceLayerManager.getWorkspaceManager().logout();
            }
        }
        finally
        {
            Connect.getSessionMapper().unregisterSessionFromThread();
        }
    }

    public void doPost(HttpServletRequest p_request, HttpServletResponse p_response) throws ServletException, IOException
    {
        // POST is handled exactly as GET, so callers may send the parameters either way.
        doGet(p_request, p_response);
    }

    /**
     * Carries out the action of the request and returns the Map to send back.
     */
    Map<String, Serializable> perform(HttpServletRequest p_request)
    {
        // A HashMap is used because it is Serializable, which writeObject in doGet needs.
        HashMap<String, Serializable> result = new HashMap<String, Serializable>();
        String action = p_request.getParameter(DeploymentConstants.ACTION_TYPE);
        if (action != null)
        {
            // A non-numeric action throws NumberFormatException out of perform; a number matching
            // no case leaves the map empty.
            switch (Integer.parseInt(action))
            {
            case DeploymentConstants.GET_TIME_STAMP:
                result.put(DeploymentConstants.TIME_KEY, Long.valueOf(System.currentTimeMillis()));
                break;
            case DeploymentConstants.GET_LIBRARIES:
                putLibraries(result);
                break;
            case DeploymentConstants.CREATE_SYNDICATOR:
                createSyndicator(p_request, result);
                break;
            }
        }
        return result;
    }

    /**
     * Puts each library's ID with "title:all gatherer:live gatherer:live and projects gatherer".
     */
    private void putLibraries(Map<String, Serializable> o_result)
    {
        try
        {
            List<Library> libraries = WCMServiceManager.getService(LibraryService.class)
                    .getAllLibraries(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace());
            for (Library library : libraries)
            {
                // Each value joins the title and the ALL, LIVE and LIVE_AND_PROJECTS gatherer IDs
                // with colons, e.g. a library titled Web with gatherers g1, g2, g3 gives
                // "Web:g1:g2:g3".
                o_result.put(library.getId(), library.getTitle() + ":" + library.getGathererID(ItemGathererType.ALL) + ":"
                        + library.getGathererID(ItemGathererType.LIVE) + ":" + library.getGathererID(ItemGathererType.LIVE_AND_PROJECTS));
            }
        }
        catch (Exception e)
        {
            // Libraries already added before a failure stay in the result, so the caller may
            // receive a partial list.
            Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
        }
    }

    /**
     * Creates and saves a syndicator for the subscriber of the request, syndicating the item
     * gatherers it chose. The result holds "synd.id" and "synd.url" of the new syndicator, or the
     * cause of the failure.
     */
    private void createSyndicator(HttpServletRequest p_request, Map<String, Serializable> o_result)
    {
        String localVersion = SelmevioVersion.getVersion().getVersionNumber();
        // A missing version parameter never equals the local version, so it is reported as a
        // version failure.
        if (!localVersion.equals(p_request.getParameter(DeploymentConstants.SUBSCRIBER_VERSION)))
        {
            o_result.put(RepositoryServiceConstants.SYND_FAILED_CREATE, Boolean.TRUE);
            o_result.put(RepositoryServiceConstants.SYND_FAILED_CREATE_CAUSE, "version");
            // The local version is sent back so the subscriber can tell the two sides' versions
            // apart.
            o_result.put(DeploymentConstants.SUBSCRIBER_VERSION, localVersion);
            return;
        }
        String syndicatorName = p_request.getParameter(DeploymentConstants.SYN_NAME);
        try
        {
            Library systemLibrary = SystemLibraryUtils.getSystemLibrary();
            // A syndicator with the same name in the system library aborts creation; the exception
            // is caught below and its class name becomes the failure cause.
            if (ServiceLayerManager.getCoreQueries().getByName(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                    systemLibrary, PlutoSyndicatorImpl.class, syndicatorName) != null)
            {
                throw new DuplicatePathException(syndicatorName);
            }
            PrincipalInformation creator = WCMServiceManager.getService(UserManagementService.class)
                    .getCurrentPrincipalInfo();
            PlutoSyndicatorImpl syndicator = ItemFactory.createSyndicator(creator);
            syndicator.setName(syndicatorName);
            // Boolean.valueOf is true only for "true" in any case, so a missing or other value
            // leaves the syndicator enabled.
            syndicator.setEnabled(!Boolean.valueOf(p_request.getParameter(DeploymentConstants.DISABLED_SYN)).booleanValue());
            syndicator.setSubscriber(new Subscriber(p_request.getParameter(DeploymentConstants.SUB_NAME),
                    p_request.getParameter(DeploymentConstants.SUBSCRIPTION_ID), p_request.getParameter(DeploymentConstants.SUBSCRIBER_URL)));
            List<IdentityReference<?>> gatherers = new ArrayList<IdentityReference<?>>();
            // Only the values of the parsed gatherer map are used; its keys are ignored.
            for (String gathererId : SyndicationUtils.itemGathererStringToMap(p_request.getParameter(DeploymentConstants.ITEM_GATHERERS)).values())
            {
                gatherers.add(new IdentityReference(gathererId, "ItemGatherer"));
            }
            syndicator.setItemGatherers(gatherers);

            ContentService cs = WCMServiceManager.getService(ContentService.class);
            // Nothing is saved until this add, so an exception in any earlier step leaves no
            // syndicator behind.
            cs.add(new AccessContext(creator, 3), syndicator, systemLibrary);

            // The success entries are written only after the add returns, so the map never mixes
            // them with a failure cause from the catch.
            o_result.put(RepositoryServiceConstants.SYND_FAILED_CREATE, Boolean.FALSE);
            o_result.put(RepositoryServiceConstants.SYND_ID_KEY, syndicator.extractReference().getID());
            o_result.put(RepositoryServiceConstants.SYND_URL_KEY, syndicator.getSyndicator().getUrl());
        }
        catch (Exception e)
        {
            Trace.log(LOG_CLASS, Level.SEVERE, e.getMessage(), e);
            // Any exception marks creation failed and reports the exception class name as the
            // cause.
            o_result.put(RepositoryServiceConstants.SYND_FAILED_CREATE, Boolean.TRUE);
            o_result.put(RepositoryServiceConstants.SYND_FAILED_CREATE_CAUSE, e.getClass().getName());
        }
    }
}
