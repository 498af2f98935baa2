/*
 * Looks up subscriber and syndicator objects stored in the system library and returns them wrapped
 * for a caller's workspace. Once init has run, the service is reachable in the portal JNDI context
 * under a fixed name, and destroy removes it. Each lookup follows the same path: cast the
 * workspace to WCM_Workspace, query the system library by name or by type, load each summary's
 * object through the content service with the workspace's manager access context, then wrap it
 * with createControllableWrapper. Checked failures are logged, not thrown: the name lookups return
 * null and the list lookups skip the failed item.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;

public class WcmSyndicationServiceImpl extends SyndicationService implements WcmSyndicationService {

    /**
     * Shared by every lookup method; each caught checked exception is reported here with its stack
     * trace.
     */
    private static final Logger s_log = WCMLogger.getLogger(WcmSyndicationServiceImpl.class);

    /**
     * Binds this service into the portal JNDI context.
     * 
     * @param p_props Properties to use in initialising.
     * @throws Exception if anything fails.
     */
    public void init(Properties p_props) throws Exception {
        // This literal must match the one passed to unbindObject in destroy, or destroy would
        // leave the binding in place.
        String jndiName = "portal:service/wcm/WcmSyndicationService";
        CompositeName compName = new CompositeName(jndiName);
        RootPortalJNDIContext.bindObject(compName, this);
    }

    /**
     * Removes this service's entry from the portal JNDI context.
     * 
     * @throws Exception if anything fails.
     */
    public void destroy() throws Exception {
        RootPortalJNDIContext.unbindObject("portal:service/wcm/WcmSyndicationService");
    }

    /**
     * Returns the first match only, or null when nothing matches or any of the four caught
     * exceptions occurs. A workspace that is not a WCM_Workspace throws ClassCastException, which
     * is not caught.
     */
    public Subscriber getSubscriberByName(Workspace p_workspace, String p_subscriberName) {
        Subscriber subscriber = null;
        try {
            // Query based on name of subscriber
            WCM_APICoreQueries coreQueries = APIManager.getWCM_APICoreQueries();
            Library systemLibrary = SystemLibraryUtils.getSystemLibrary();
            Class classToSearch = PlutoSubscriber.class;
            WCM_Workspace objectWorkspace = (WCM_Workspace) p_workspace;
            // The name lookups pass this selector, while the type lookups pass null to findByType
            // instead.
            WorkflowStatusSelector workflowStatusSelector = WorkflowStatusSelector.select(false, true, false);

            Iterator iter = coreQueries.findByName(systemLibrary, classToSearch, p_subscriberName, objectWorkspace,
                    workflowStatusSelector);

            // we have found it (or they)
            if (iter.hasNext()) {
                ObjectSummary summary = (ObjectSummary) iter.next();
                WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                WCM_Workspace workspace = (WCM_Workspace) p_workspace;
                // The object is loaded with the workspace's manager access context.
                AccessContext context = workspace.getManagerAccessContext();
                IdentityReference refID = summary.getIdentityReference();
                WCM_Workspace ws = (WCM_Workspace) p_workspace;
                // The summary's identity reference is what links the query result to the stored
                // object; the cast assumes the query for PlutoSubscriber.class yields only that
                // type.
                PlutoSubscriber asubObj = (PlutoSubscriber) contentService.get(context, refID, ws);
                WCM_Workspace ws2 = (WCM_Workspace) p_workspace;
                // The false argument is passed the same way in all four lookups. The result is
                // cast to WCM_Subscriber before being stored in the Subscriber variable.
                subscriber = (WCM_Subscriber) ws2.createControllableWrapper(asubObj, false);
            }
        }
        catch (DocumentCreationException dce) {
            s_log.log(Level.FINEST, dce.getMessage(), dce);
        }
        catch (ItemNotFoundException ie) {
            s_log.log(Level.SEVERE, ie.getMessage(), ie);
        }
        catch (AuthorisationException ae) {
            s_log.log(Level.SEVERE, ae.getMessage(), ae);
        }
        catch (RepositoryException re) {
            s_log.log(Level.SEVERE, re.getMessage(), re);
        }
        return subscriber;
    }

    /**
     * Builds the whole list before returning, so the iterator is over a snapshot. For example, if
     * the query yields three summaries and the second throws ItemNotFoundException, the result
     * holds two subscribers and one SEVERE log entry.
     */
    public Iterator<Subscriber> getSubscribers(Workspace p_workspace) {
        List<Subscriber> subscriberList = new ArrayList<Subscriber>();
        // Query based on finding all subscribers
        WCM_APICoreQueries coreQueries = APIManager.getWCM_APICoreQueries();
        Library systemLibrary = SystemLibraryUtils.getSystemLibrary();

        Class classToSearch = PlutoSubscriber.class;
        WCM_Workspace objectWorkspace = (WCM_Workspace) p_workspace;

        // The query sits outside the per-item try, so any exception it throws is not caught here.
        // A null selector is passed where the name lookups pass an explicit one.
        Iterator iter = coreQueries.findByType(systemLibrary, classToSearch, objectWorkspace, null);
        while (iter.hasNext()) {
            // Each item has its own try, so one failed load or wrap skips only that item and the
            // loop carries on with the next summary.
            try {
                ObjectSummary summary = (ObjectSummary) iter.next();
                WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                WCM_Workspace ws = (WCM_Workspace) p_workspace;
                AccessContext context = ws.getManagerAccessContext();
                IdentityReference refID = summary.getIdentityReference();
                WCM_Workspace ws2 = (WCM_Workspace) p_workspace;
                PlutoSubscriber asubObj = (PlutoSubscriber) contentService.get(context, refID, ws2);
                WCM_Workspace ws3 = (WCM_Workspace) p_workspace;
                // Unlike getSubscriberByName, the wrapper is cast straight to Subscriber.
                Subscriber subscriber = (Subscriber) ws3.createControllableWrapper(asubObj, false);
                subscriberList.add(subscriber);
            }
            catch (ItemNotFoundException ie) {
                s_log.log(Level.SEVERE, ie.getMessage(), ie);
            }
            catch (AuthorisationException ae) {
                s_log.log(Level.SEVERE, ae.getMessage(), ae);
            }
            catch (RepositoryException re) {
                s_log.log(Level.SEVERE, re.getMessage(), re);
            }
            catch (DocumentCreationException dre) {
                s_log.log(Level.SEVERE, dre.getMessage(), dre);
            }
        }
        return subscriberList.iterator();
    }

    /**
     * Mirrors getSubscriberByName but searches for PlutoSyndicatorImpl. It returns null when there
     * is no match or when a checked failure occurs, and it logs all four caught exception types at
     * SEVERE.
     */
    public Syndicator getSyndicatorByName(Workspace p_workspace, String p_syndicatorName) {
        Syndicator syndicator = null;
        try {
            // Query based on name of syndicator
            WCM_APICoreQueries coreQueries = APIManager.getWCM_APICoreQueries();
            Library systemLibrary = SystemLibraryUtils.getSystemLibrary();

            Class classToSearch = PlutoSyndicatorImpl.class;
            WCM_Workspace objectWorkspace = (WCM_Workspace) p_workspace;
            WorkflowStatusSelector workflowStatusSelector = WorkflowStatusSelector.select(false, true, false);

            Iterator iter = coreQueries.findByName(systemLibrary, classToSearch, p_syndicatorName, objectWorkspace,
                    workflowStatusSelector);

            // we have found it (or them)
            if (iter.hasNext()) {
                ObjectSummary summary = (ObjectSummary) iter.next();

                WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                WCM_Workspace workspace = (WCM_Workspace) p_workspace;

                AccessContext context = workspace.getManagerAccessContext();
                IdentityReference refID = summary.getIdentityReference();
                WCM_Workspace ws2 = (WCM_Workspace) p_workspace;
                // The cast assumes the query for PlutoSyndicatorImpl.class yields only that type;
                // any other type throws ClassCastException, which is not caught.
                PlutoSyndicatorImpl syndicatorObj = (PlutoSyndicatorImpl) contentService.get(context, refID, ws2);
                WCM_Workspace ws3 = (WCM_Workspace) p_workspace;
                // Cast to WCM_Syndicator, matching the cast in getSubscriberByName.
                syndicator = (WCM_Syndicator) ws3.createControllableWrapper(syndicatorObj, false);
            }
        }
        catch (DocumentCreationException dce) {
            s_log.log(Level.SEVERE, dce.getMessage(), dce);
        }
        catch (ItemNotFoundException ie) {
            s_log.log(Level.SEVERE, ie.getMessage(), ie);
        }
        catch (AuthorisationException ae) {
            s_log.log(Level.SEVERE, ae.getMessage(), ae);
        }
        catch (RepositoryException re) {
            s_log.log(Level.SEVERE, re.getMessage(), re);
        }
        return syndicator;
    }

    /**
     * Mirrors getSubscribers. It gathers every PlutoSyndicatorImpl in the system library and
     * skips, with a SEVERE log entry, any item that fails to load or wrap.
     */
    public Iterator<Syndicator> getSyndicators(Workspace p_workspace) {
        List<Syndicator> syndicatorList = new ArrayList<Syndicator>();
        // Query based on finding all syndicators
        WCM_APICoreQueries coreQueries = APIManager.getWCM_APICoreQueries();
        Library systemLibrary = SystemLibraryUtils.getSystemLibrary();

        Class classToSearch = PlutoSyndicatorImpl.class;
        WCM_Workspace objectWorkspace = (WCM_Workspace) p_workspace;

        // Uncaught at this level, as in getSubscribers.
        Iterator iter = coreQueries.findByType(systemLibrary, classToSearch, objectWorkspace, null);
        while (iter.hasNext()) {
            try {
                ObjectSummary summary = (ObjectSummary) iter.next();
                WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                WCM_Workspace ws = (WCM_Workspace) p_workspace;
                AccessContext context = ws.getManagerAccessContext();
                IdentityReference refID = summary.getIdentityReference();
                WCM_Workspace ws2 = (WCM_Workspace) p_workspace;
                PlutoSyndicatorImpl asynObj = (PlutoSyndicatorImpl) contentService.get(context, refID, ws2);
                WCM_Workspace ws3 = (WCM_Workspace) p_workspace;
                // Cast straight to Syndicator, like the list form for subscribers.
                Syndicator syndicator = (Syndicator) ws3.createControllableWrapper(asynObj, false);
                syndicatorList.add(syndicator);
            }
            catch (ItemNotFoundException ie) {
                s_log.log(Level.SEVERE, ie.getMessage(), ie);
            }
            catch (AuthorisationException ae) {
                s_log.log(Level.SEVERE, ae.getMessage(), ae);
            }
            catch (RepositoryException re) {
                s_log.log(Level.SEVERE, re.getMessage(), re);
            }
            catch (DocumentCreationException dce) {
                s_log.log(Level.SEVERE, dce.getMessage(), dce);
            }
        }
        // An empty query or all items failing gives an empty iterator, never null.
        return syndicatorList.iterator();
    }
}
