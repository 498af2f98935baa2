/*
 * Locks and unlocks content items stored as JCR nodes, answers whether an item is locked and by
 * whom, and does the same for the separate deletion summary linked to a document. Entry points
 * without a workspace take the default one from the service-layer workspace manager; those given
 * AccessContext.SYSTEM_ACCESS run their work through PACService.runAsPrivileged, and other
 * contexts run it directly. Every path finds the item's node by UUID in getLockNode, reads the
 * existing lock with getLock, and resolves its owner through UserManagementService, comparing the
 * owner's distinguished name with the user of the workspace ticket. JCR exceptions are turned into
 * this service's exceptions. After a successful lock or unlock the content service's object
 * summary cache entry is cleared unless syndication mode is on. The only instance state is the
 * availability flag.
 */
package com.ibm.workplace.wcm.services.lock;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Ticket;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;

/**
 * @see com.ibm.workplace.wcm.services.lock.LockService
 */
public class LockServiceImpl implements LockService
{

    /**
     * Shared by all instances. Most log calls test isLoggable first, so message strings, and the
     * ticket user lookups some of them contain, are built only when that level is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(LockServiceImpl.class);

    /**
     * Always available.
     */
    private boolean m_available = true;

    /**
     * The service holds no resources, so there is nothing to release here; init is likewise empty.
     */
    public void destroy() {
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#lock(com.selmevio.pluto.security.AccessContext, com.selmevio.identity.Identity)
     */
    public Lock lock(AccessContext context, Identity p_identity)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException,
        RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "lock(AccessContext p_context, Identity p_identity)");
        }

        // The workspace is fetched from the workspace manager on every call. The three-argument
        // overload then chooses the privileged or the direct path from the context.
        return lock(ServiceLayerManager.getWorkspaceManager().getWorkspace(), context, p_identity);
    }

    /**
     * Runs the lock logic as a privileged action.
     */
    public Lock doPrivilegedlock(final Workspace p_workspace, final AccessContext p_accessContext, final Identity p_identity)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException,
        RepositoryException
    {

        // Null after success when dolock returns null, which happens when the ticket's user
        // already holds the lock and no new lock is taken.
        Lock temp = null;
        try {
            // All of dolock runs inside the privileged action, including its trace logging and the
            // cache clearing after the lock. The parameters are final so that the anonymous action
            // can read them.
            temp =
                WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Lock>() {
                    public Lock run() throws Exception {
                        // dolock already turns JCR failures into this service's exceptions, so the
                        // clauses below only pass those through. Any other SelmevioException is
                        // logged and rethrown unchecked, since this signature cannot declare it.
                        return dolock(p_workspace, p_accessContext, p_identity);
                    }
                });
        }
        catch (AuthorisationException e) {
            // Each declared exception is rethrown unchanged, so callers of the privileged path see
            // the same exception types and the same owner details as callers of dolock.
            throw e;
        }
        catch (ItemNotFoundException e) {
            throw e;
        }
        catch (ItemLockedException e) {
            throw e;
        }
        catch (LockNodeFailedException e) {
            throw e;
        }
        catch (LockRetrievalException e) {
            throw e;
        }
        catch (RepositoryException e) {
            throw e;
        }
        catch (SelmevioException e) {
            //Log unexpected exception
            s_log.log(Level.WARNING, "Undeclared Exception" + e.getMessage(), e);
            // Wrapping in an unchecked exception keeps the throws clause as declared; the caller
            // receives a RuntimeException whose cause is the caught exception.
            throw new RuntimeException(e);
        }

        return temp;
    }

    /**
     * The main logic of the lock function, called directly or from doPrivilegedlock
     * with a PrivilegedExceptionAction.
     * 
     * @param p_workspace
     *            The JCR workspace to use
     * @param p_identity
     *            the Identity to lock
     * @return the lock
     */
    private Lock dolock(Workspace p_workspace, AccessContext context, Identity p_identity)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException,
        RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "lock(main logic in)");

        Lock temp = null;
        
        // Read once and reused for the trace messages before and after the lock. The first of
        // those messages also reads the ticket's user, and that lookup happens only when this is
        // true.
        boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
        
        if(isLoggingFinest)
            s_log.finest("Locking the node with UUID = " + p_identity.getID() + " in workspace = " +
                         p_workspace.getName() + " as user " + ((Ticket)p_workspace.getTicket()).getUser().getUniqueName());        

        try {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "Calling lock() p_identity=" + p_identity + ",workspace=" + p_workspace);

            // Always a non-recursive lock. The private overload returns null instead of a new lock
            // when the ticket's user already owns the node's lock, so temp can be null even though
            // the call succeeded.
            temp = lock(p_workspace, p_identity, false, context);
        }
        catch (javax.jcr.ItemNotFoundException e) {
            // A node missing from the workspace becomes this service's ItemNotFoundException for
            // the identity. The localized message naming the identity and workspace goes only to
            // the SEVERE log, not into the exception.
            String msg =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2",
                    new Object[] { p_identity, p_workspace.getName() });

            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.log(Level.SEVERE, msg, e);
            }

            ItemNotFoundException ex = new ItemNotFoundException(p_identity);

            throw ex;
        }
        catch (javax.jcr.RepositoryException e) {
            String msg =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2",
                    new Object[] { p_identity, p_workspace.getName() });

            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.log(Level.SEVERE, msg, e);
            }

            // The JCR exception is kept as the cause and its localized message is reused, so a
            // caller of this path never receives a javax.jcr type.
            throw new RepositoryException(e.getLocalizedMessage(), e);
        }
        catch (LockNodeFailedException e) {
            // When the repository refused the lock because access was denied, the failure is
            // reported as an authorisation failure for this context and identity. Any other lock
            // failure is rethrown with its own type.
            if (e.getCause() instanceof AccessDeniedException) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "LockNodeFailedException caught is caused by AccessDeniedException - AuthorisationException thrown", e);
                }
                AuthorisationException ex = new AuthorisationException(context, p_identity);
                throw ex;
            }
            else {
                throw e;
            }
        }
        catch (ItemLockedException e) {
            // Passed through unchanged so that the caller still learns who owns the existing lock,
            // when that owner could be resolved.
            throw e;
        }
        catch (Exception e) {
            // Catch-all. Any other exception becomes a RepositoryException carrying the generic
            // unexpected-transaction message, including the RuntimeException that the private lock
            // throws for an unexpected SelmevioException.
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");

            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.log(Level.SEVERE, msg, e);
            }

            throw new RepositoryException(msg, e);
        }

        // Cleared in content service in syndication case
        if (! WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()){
            // Reached only when the lock call returned without an exception. That includes the
            // case where nothing new was locked because the user already held the lock. Any
            // exception above skips the cache clearing.
            if(isLoggingFinest)
                s_log.finest("Clearing object summary from cache " + p_identity.getID());
            ((InternalContentService) WCMServiceManager.getService(ContentService.class)).clearObjectSummaryFromCache(p_identity.getID());
        }
        
       
        // temp is null when the user already held the lock, which is why the owner is read only
        // after the null check.
        if(isLoggingFinest)
            s_log.finest("Locked the node with UUID = " + p_identity.getID() + " as " +
        (temp!=null?temp.getOwner():null));
        
        return temp;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#lock(javax.jcr.Workspace, com.selmevio.pluto.security.AccessContext, com.selmevio.identity.Identity)
     */

    public Lock lock(Workspace p_workspace, AccessContext context, Identity p_identity) throws AuthorisationException, ItemNotFoundException,
        ItemLockedException, LockNodeFailedException, LockRetrievalException, RepositoryException
    {
        // This is a reference comparison, so only the SYSTEM_ACCESS constant itself takes the
        // privileged path. Every other context, null included, runs dolock directly. Both paths
        // map exceptions in the same way.
        if (context == AccessContext.SYSTEM_ACCESS) {
            return doPrivilegedlock(p_workspace, context, p_identity);
        }
        else {
            return dolock(p_workspace, context, p_identity);
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#lockDeletionSummary(com.selmevio.pluto.security.AccessContext, com.selmevio.identity.Identity)
     */
    public Lock lockDeletionSummary(AccessContext context, Identity p_identity)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException,
        RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "lockDeletionSummary(AccessContext p_context, Identity p_identity)");
        }
        // Unlike lock, this entry point has no privileged branch. The node lookup and the node
        // lock are still taken inside the privileged action of the private lock method, whatever
        // the context.
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        return lockDeletionSummary(workspace, context, p_identity);
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#lockDeletionSummary(javax.jcr.Workspace,
     *      com.selmevio.pluto.security.AccessContext, com.selmevio.identity.Identity)
     */
    public Lock lockDeletionSummary(Workspace p_workspace, AccessContext context, Identity p_identity)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException,
        RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "lockDeletionSummary(Workspace p_workspace, AccessContext p_context, Identity p_identity)");
        }
        Lock temp = null;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Locking the deletion summary for ID " + p_identity);
        }
        // The deletion summary is a separate item found from the document's UUID. That item, not
        // the document itself, is the one that gets locked.
        IdentityReference id = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(p_workspace, p_identity.getID());

        // A document without a summary fails with ItemNotFoundException before any cache entry is
        // cleared and before any lock is tried.
        if (id == null) {
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1",
                    new Object[] { id });
            throw new ItemNotFoundException(id, message);
        }
        try {
            InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
            // Clear the document and its deletion summary from the cache
            contentService.clearObjectSummaryFromCache(p_identity.getID());
            // Both entries are cleared before the lock is tried, so they are dropped even if
            // locking then fails. This clearing does not depend on syndication mode, unlike in
            // lock and unlock.
            contentService.clearObjectSummaryFromCache(id.getID());

            // Calls the public three-argument lock, which passes a null context on. The lock is
            // non-recursive, and the result is null when this user already holds the summary's
            // lock.
            temp = lock(p_workspace, id, false);
        }
        catch (javax.jcr.ItemNotFoundException e) {
            // From here on, the exceptions name the summary id while the localized messages name
            // the document identity that was passed in.
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1",
                    new Object[] { p_identity });
            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.log(Level.SEVERE, message, e);
            }
            throw new ItemNotFoundException(id, message);
        }
        catch (javax.jcr.RepositoryException e) {
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "FAILED_TO_RETRIEVE_DELETION_DOC_SUMMARY_1",
                    new Object[] { p_identity });
            if (s_log.isLoggable(Level.SEVERE)) {
                s_log.log(Level.SEVERE, message, e);
            }
            throw new RepositoryException(message);
        }
        catch (LockNodeFailedException e) {
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "CONTENT_FAILED_TO_LOCK_DELETION_SUMMARY_1",
                    new Object[] { p_identity });

            // As in dolock, a cause of access denied becomes an AuthorisationException, this time
            // carrying the deletion-summary message. Any other lock failure is rethrown as a new
            // LockNodeFailedException for the summary id.
            if (e.getCause() instanceof AccessDeniedException) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "LockNodeFailedException caught is caused by AccessDeniedException - AuthorisationException thrown", e);
                }
                AuthorisationException ex = new AuthorisationException(context, p_identity, message);
                throw ex;
            }
            throw new LockNodeFailedException(id);
        }
        catch (ItemLockedException e) {
            // Rebuilt from the caught exception's lock owner and the summary id. When the owner
            // could not be resolved, the owner value it carries comes from the exception built
            // without one.
            throw new ItemLockedException(e.getLockOwner(), id);
        }

        return temp;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#unlock(com.selmevio.pluto.security.AccessContext, com.selmevio.identity.Identity)
     */
    public boolean unlock(AccessContext context, Identity p_identity)
        throws AuthorisationException, UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {

        // Uses the default workspace and a non-recursive unlock. The result is true only when a
        // lock was found on the node and released.
        return unlock(ServiceLayerManager.getWorkspaceManager().getWorkspace(), context, p_identity, false);
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#unlock(javax.jcr.Workspace, com.selmevio.pluto.security.AccessContext,
     *      com.selmevio.identity.Identity, boolean)
     */
    public boolean unlock(Workspace p_workspace, AccessContext context, Identity p_identity, boolean p_recurse)
        throws AuthorisationException, UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "unlock())");
        }

        boolean ret = false;
        // Same reference test on SYSTEM_ACCESS as lock. Either path returns false without an
        // exception when the item is not found or has no lock.
        if (context == AccessContext.SYSTEM_ACCESS) {
            ret = doPrivilegedUnlock(p_workspace, p_identity, p_recurse);

        }
        else {
            ret = doUnlock(p_workspace, p_identity, p_recurse);
        }

        // Cleared in content service in syndication case
        if (! WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()){
            ((InternalContentService) WCMServiceManager.getService(ContentService.class)).clearObjectSummaryFromCache(p_identity.getID());
        }
        
        // By this point the cache entry has been cleared whenever syndication mode is off, even
        // when ret is false because there was nothing to unlock.
        return ret;
    }

    /**
     * Runs the workspace overload of unlockDeletionSummary inside runAsPrivileged. Its three
     * declared exceptions pass through unchanged, and any other SelmevioException is logged at
     * WARNING and rethrown as a RuntimeException. The action returns null because only its side
     * effects matter.
     */
    private void doPrivilegedUnlockDeletionSummary(final Workspace p_workspace, final AccessContext p_context, final Identity p_identity)
        throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {
        try {
            WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>() {
                public Object run() throws Exception {
                    unlockDeletionSummary(p_workspace, p_context, p_identity);
                    return null;
                }
            });

        }

        catch (UnlockNodeFailedException e) {
            throw e;
        }
        catch (LockRetrievalException e) {
            throw e;
        }
        catch (ItemNotLockedException e) {
            throw e;
        }

        catch (SelmevioException e) {
            //Log unexpected exception and throw runtime one
            s_log.log(Level.WARNING, "Undeclared Exception: " + e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Resolves the default workspace, then picks the privileged or direct path with the same
     * reference test on SYSTEM_ACCESS that unlock uses.
     */
    public void unlockDeletionSummary(AccessContext p_context, Identity p_identity)
        throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {

        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        if (p_context == AccessContext.SYSTEM_ACCESS) {
            doPrivilegedUnlockDeletionSummary(workspace, p_context, p_identity);

        }
        else {
            unlockDeletionSummary(workspace, p_context, p_identity);
        }

    }

    /**
     * Releases the lock on the deletion summary of the document p_identity. A document without a
     * summary is not an error here, unlike in lockDeletionSummary: the message is logged at FINEST
     * and the method returns. The result of doUnlock is ignored, so a summary that was not locked
     * also returns quietly.
     */
    public void unlockDeletionSummary(Workspace p_workspace, AccessContext p_context, Identity p_identity)
        throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {

        IdentityReference id = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(p_workspace, p_identity.getID());

        if (id == null) {
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1",
                    new Object[] { id });
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, message);
            }

        }
        else {
            try {

                InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);

                // Clear both the document and its deletion summary from the cache
                contentService.clearObjectSummaryFromCache(p_identity.getID());
                contentService.clearObjectSummaryFromCache(id.getID());

                // Non-recursive. The caches were cleared just before this call, so both entries
                // are dropped even if the unlock then fails.
                doUnlock(p_workspace, id, false);
            }
            catch (UnlockNodeFailedException e) {
                String message =
                    ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.content.content",
                        "CONTENT_FAILED_TO_UNLOCK_DELETION_SUMMARY_1",
                        new Object[] { p_identity });
                if (s_log.isLoggable(Level.SEVERE)) {
                    s_log.log(Level.SEVERE, message, e);
                }
                // Each failure is logged with the document identity and rethrown as the same
                // exception type, now naming the summary id.
                throw new UnlockNodeFailedException(id);
            }
            catch (LockRetrievalException e) {
                String message =
                    ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.content.content",
                        "CONTENT_FAILED_TO_RETRIEVE_LOCK_ON_DELETION_SUMMARY_1",
                        new Object[] { p_identity });
                if (s_log.isLoggable(Level.SEVERE)) {
                    s_log.log(Level.SEVERE, message, e);
                }
                throw new LockRetrievalException(message);
            }
            catch (ItemNotLockedException e) {
                String message =
                    ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.content.content",
                        "CONTENT_FAILED_TO_UNLOCK_DELETION_SUMMARY_NOT_LOCKED_1",
                        new Object[] { p_identity });
                if (s_log.isLoggable(Level.SEVERE)) {
                    s_log.log(Level.SEVERE, message, e);
                }
                throw new ItemNotLockedException(id);
            }

        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#isLocked(com.selmevio.pluto.security.AccessContext, com.selmevio.identity.Identity)
     */
    public boolean isLocked(AccessContext context, Identity p_id)
        throws LockRetrievalException
    {
        // Runs the workspace overload directly in the default workspace, with no privileged
        // action. A node that cannot be found therefore raises LockRetrievalException instead of
        // returning false.
        return isLocked(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_id);
    }

    /**
     * Same check as the workspace overload, run inside runAsPrivileged against the default
     * workspace. Its only caller is isLockOwner(AccessContext, IdentityReference).
     * LockRetrievalException passes through, and any other SelmevioException is logged and
     * rethrown as a RuntimeException.
     */
    private boolean isLocked(final IdentityReference p_docId)
        throws LockRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("LockServiceImpl", "isLocked", new Object[] {p_docId});
        }
        
        boolean temp = false;

        try {
            temp =
                WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Boolean>() {

                    public Boolean run() throws Exception {
                        return isLocked(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_docId);
                }
            }).booleanValue();
        }
        catch (LockRetrievalException e) {
            throw e;
        }
        catch (SelmevioException e) {
            //Log unexpected exeception and throw runtime one
            s_log.log(Level.WARNING, "Undeclared Exception: " + e.getMessage(), e);
            throw new RuntimeException(e);
        }

        return temp;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#isLockedWithException(javax.jcr.Workspace, com.selmevio.pluto.security.AccessContext,
     *      com.selmevio.pluto.control.Controllable)
     */
    public void isLockedWithException(Workspace p_workspace, AccessContext context, Controllable p_controllable)
        throws ItemLockedException, RepositoryException
    {

        // Returns normally only when the item has no lock. A lock held by anyone, including the
        // current user, ends in an ItemLockedException that names the item through this
        // IdentityControl.
        IdentityControl ccont = p_controllable.getControl(IdentityControl.class);
        Lock temp = null;
        try {
            // getLockById turns a missing node or a repository error into LockRetrievalException,
            // which the last catch below reports as a RepositoryException.
            temp = getLockById(p_workspace, p_controllable.extractReference());

            if (temp != null) {
                PrincipalInformation lockOwner = null;
                try {
                    lockOwner = getLockOwner(temp);
                }
                catch (MemberNotFoundException e) {
                    // An owner name that no longer resolves still counts as a lock, so the item is
                    // reported as locked, but the exception carries no owner.
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, e.getMessage(), e);
                    }
                    //The lock owner should exist in the repository so
                    //something has gone wrong.
                    throw new ItemLockedException(ccont);
                }
                // The item is locked, report its lock owner
                ItemLockedException ile = new ItemLockedException(lockOwner, ccont);
                throw ile;
            }
        }
        catch (UserManagementRepositoryException e) {
            // Failures of the user directory while resolving the owner, and failures to read the
            // lock, are both reported as a RepositoryException with the same object-save message
            // and keep the caught exception as cause.
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "CONTENT_FAILED_TO_SAVE_OBJECT_1",
                    new Object[] { p_controllable.extractReference() });
            s_log.log(Level.SEVERE, message, e);
            throw new RepositoryException(message, e);
        }
        catch (LockRetrievalException e) {
            String message =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.content.content",
                    "CONTENT_FAILED_TO_SAVE_OBJECT_1",
                    new Object[] { p_controllable.extractReference() });
            s_log.log(Level.SEVERE, message, e);
            throw new RepositoryException(message, e);
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#getLockById(com.selmevio.identity.Identity)
     */
    public Lock getLockById(Identity p_identity)
        throws LockRetrievalException
    {
        // Default-workspace shortcut for getLockById. It returns null when the node exists but has
        // no lock.
        return getLockById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_identity);
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#ensureLocked(javax.jcr.Workspace, com.selmevio.pluto.security.AccessContext,
     *      com.selmevio.identity.IdentityReference)
     */

    public boolean ensureLocked(Workspace p_workspace, AccessContext context, IdentityReference p_docId)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException,
        RepositoryException
    {

        // Returns true only when this call took a new lock and that lock is live. Examples: an
        // absent item gives false; an item already locked by the ticket's user gives false and is
        // left alone; an item locked by another user makes lock throw ItemLockedException; an
        // unlocked item gives true once node.lock returns a live lock.
        Lock temp = null;
        boolean ensuredLock = false;
        
        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
        
        if(isLoggingFiner) {
            s_log.entering("LockServiceImpl", "ensureLocked", new Object[] {p_workspace, p_docId});
        }
          
        InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
        //Is the document in the repository
        if (!repositoryService.contains(p_workspace, p_docId)) {
            // The contains check comes first, so a missing item yields false instead of the
            // LockRetrievalException that isLocked would throw.
            return ensuredLock;
        }

        //If the document is locked and it's locked by me,return false.
        //Otherwise, try to lock it.
        if (isLocked(p_workspace, p_docId) && isLockOwner(p_workspace, p_docId)) {
            return false;
        }
        else {
            // Reached for an unlocked item and for one locked by someone else; in the second case
            // lock throws ItemLockedException instead of returning. If isLockOwner answered false
            // only because of an error while the user does hold the lock, lock returns null and
            // the result stays false.
            temp = lock(p_workspace, context, p_docId);
            ensuredLock = (temp != null) && (temp.isLive());
        }

        if(isLoggingFiner) {
            s_log.exiting("LockServiceImpl", "ensureLocked", new Object[] {Boolean.valueOf(ensuredLock)});
        }
    
        return ensuredLock;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#isLockOwner(javax.jcr.Workspace, com.selmevio.identity.IdentityReference)
     */
    public boolean isLockOwner(final Workspace p_workspace, final IdentityReference p_docId)
    {
        final boolean loggingFiner = s_log.isLoggable(Level.FINER);
        
        if(loggingFiner)
            s_log.entering("LockServiceImpl", "isLockOwner", new Object[] {p_workspace, p_docId});
        
        // Receives the action's result and stays false if runAsPrivileged itself throws. The
        // action declares its own isOwner, which shadows this one.
        boolean isOwner = false;

        try {
            isOwner =
                WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Boolean>() {

                    public Boolean run() throws Exception {
                        boolean isOwner = false;
                        final Workspace workspace = p_workspace;
                        final Identity identity = p_docId;
                        try {
                            // The lock is read from the node found by UUID in p_workspace, and the
                            // user it is compared with comes from p_workspace's ticket.
                            Node node =
                                WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspace, identity.getID());
                            Lock lock = getLock(node);
                            if(loggingFiner)
                                s_log.finer("isLockOwner: Document lock: " + lock);
                            if (lock == null) {
                                return false;
                            }
                            else {
                                try {
                                    // Check if they are the lock owner
                                    PrincipalInformation lockOwner = getLockOwner(lock);
                                    if(loggingFiner)
                                        s_log.finer("isLockOwner: Document lockOwner: " + lockOwner);
                                    String dname = lockOwner.getDistinguishedName();
                                    String user = ((Ticket)p_workspace.getTicket()).getUser().getUniqueName();
                                    
                                    if(loggingFiner)
                                        s_log.finer("isLockOwner: Non-System workspace - Checking workspace user DN: " 
                                                        + user + ", against lock owner DN: " + dname );
                                    // Distinguished names are compared ignoring case. For example,
                                    // cn=user1,o=org and CN=User1,O=Org count as the same owner.
                                    isOwner = ((user).equalsIgnoreCase(dname));
                                    
                                    //If still not lock owner check for anonymous user
                                    if (!isOwner && lockOwner instanceof AnonymousPrincipalInformation)
                                    {                                                
                                        //If current user is the WCM variant of an anonymous user it won't match the 
                                        //portal variant of a lock ownership - check for this in case
                                        isOwner = user.equalsIgnoreCase("anonymous_user") 
                                              || user.equalsIgnoreCase(PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser.toString());                                        
                                        
                                        if(loggingFiner)
                                            s_log.finer("isLockOwner: Current user is anonymous - Checking portal variant of DN: "
                                                            + user + ", against lock owner DN: "
                                                            + PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser.toString() 
                                                            + " and WCM variant DN: " + "anonymous_user");
                                    }
                                }
                                catch (MemberNotFoundException e) {
                                    //Will return a user not found. Return false in this case. 
                                    isOwner = false;
                                }

                            }
                        }
                        catch (Exception e) {
                            // Any other failure, such as a LockRetrievalException from getLock or
                            // a repository error during the node lookup, is logged at WARNING. The
                            // action then returns whatever isOwner holds at that point, which is
                            // false unless the comparison had already succeeded.
                            s_log.log(Level.WARNING, null, e);
                        }
                        if(loggingFiner)
                            s_log.exiting("LockServiceImpl", "isLockOwner", isOwner);
                        
                        return isOwner;
                    }
                });
        }
        catch (SelmevioException e) {
            //Report general exceptions and return false. 
            s_log.log(Level.SEVERE, null, e);
        }
        
        return isOwner;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#isLockOwner(com.selmevio.pluto.security.AccessContext, com.selmevio.identity.IdentityReference)
     */
    public boolean isLockOwner(AccessContext p_context, IdentityReference p_docId)
    {
        // The privileged isLocked is asked first, so an unlocked item answers false without any
        // owner lookup. Every exception, including one for a missing item, is logged and also
        // answers false.
        boolean ownerOfLock = false;
        try {
            if (isLocked(p_docId)) {
                ownerOfLock = isLockOwner(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_docId);
            }
        }
        catch (Exception e) {
            s_log.log(Level.WARNING, null, e);
        }
        return ownerOfLock;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#isLockingObject(com.selmevio.pluto.control.Controllable)
     */

    public boolean isLockingObject(Controllable p_controllable)
    {

        // Starts as true, so any object whose class is not matched by the checks below is locked.
        boolean returnValue = true;

        //get lock options from WCMConfig
        boolean lockTaxonomies;
        boolean lockCategories;
        boolean lockSiteAreas;
        boolean lockProjects;

        //check status of pluto
        boolean pluto_started = Pluto.isReady();

        // Configuration is read only once Pluto.isReady() is true. Before that, all four flags are
        // false, so site areas, taxonomies, categories and projects are not locked.
        if (pluto_started == true) {
            // Each flag is false when its key is not configured.
            lockTaxonomies = WCMConfig.getBoolean("wcm.authoringui.lock.taxonomies", false);
            lockCategories = WCMConfig.getBoolean("wcm.authoringui.lock.categories", false);
            lockSiteAreas = WCMConfig.getBoolean("wcm.authoringui.lock.siteareas", false);
            lockProjects = WCMConfig.getBoolean("wcm.authoringui.lock.projects", false);
        }
        else {
            lockTaxonomies = false;
            lockCategories = false;
            lockSiteAreas = false;
            lockProjects = false;
        }

        //check controllable
        if (p_controllable.getClass().equals(SiteArea.class) && lockSiteAreas == false) {
            // The tests compare the exact runtime class with equals, so an instance of a subclass
            // of one of these types matches none of them and keeps the result true. Example: with
            // wcm.authoringui.lock.siteareas set to true, a SiteArea passes every branch and the
            // result is true; with it false or unset, the result is false.
            returnValue = false;
        }
        else {
            if (p_controllable.getClass().equals(Taxonomy.class) && lockTaxonomies == false) {
                returnValue = false;
            }
            else {
                if (p_controllable.getClass().equals(Category.class) && lockCategories == false) {
                    returnValue = false;
                }
                else {
                    if (p_controllable.getClass().equals(Project.class) && lockProjects == false) {
                        returnValue = false;
                    }
                    else {
                        if (p_controllable.getClass().equals(PortalPage.class)) {
                            // Portal pages are never locked, whatever the configuration says.
                            returnValue = false;
                        }

                    }
                }
            }
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Locking Options in WCMConfig:" + p_controllable.getClass().getName() + ":" + returnValue);
        }

        return returnValue;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#getLock(javax.jcr.Node)
     */
    public Lock getLock(Node node) throws LockRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getLock: Getting external lock for node with UUID = " + node.getUUID());
        }
        Lock lock = null;
        
        try
        {
            // A null array and an empty array both mean there is no lock. When several locks are
            // reported, the first one is used and the rest are ignored.
            final Lock[] candidates = node.getLocks();
            if ((candidates != null) && (candidates.length > 0))
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("getLock: " + candidates.length + " locks were found for node with UUID = " + node.getUUID() + " - using the first");
                }
                lock = candidates[0];
            }
        }
        catch (UnsupportedRepositoryOperationException e)
        {
            // Both failures become LockRetrievalException with the node's UUID in the message and
            // the JCR exception as cause. The unsupported-operation case is caught first because
            // it is the narrower JCR type.
            final String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_CANNOT_GET_LOCK_FROM_NODE_NOT_SUPPORTED_1", 
                    new Object[] { node.getUUID() });
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, msg, e);
            }
            throw new LockRetrievalException(msg,e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            final String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_LOCK_FROM_NODE_1", 
                    new Object[] { node.getUUID() });
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, msg, e);
            }
            throw new LockRetrievalException(msg,e);
        }
        
        if (lock == null)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                final String msg = "getLock: No lock was found for node with UUID = " + node.getUUID();
                s_log.finest(msg);
            }
        }

        return lock;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#isLocked(javax.jcr.Workspace, com.selmevio.identity.Identity)
     */
    public boolean isLocked(Workspace p_workspace, Identity p_identity) throws LockRetrievalException
    {
        boolean locked = false;

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("isLocked: Checking if identity = " + p_identity + " is externally locked");
        }

        Node node;
        try
        {
            // A node that cannot be found is treated as an error here, not as an unlocked item.
            // Both JCR failures become LockRetrievalException and are logged at SEVERE without the
            // stack trace.
            node = getLockNode(p_workspace, p_identity);
        }
        catch (javax.jcr.ItemNotFoundException e)
        {
            final String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_1", 
                    new Object[] { p_identity });
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.severe(msg);
            }
            throw new LockRetrievalException(msg,e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            final String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_1", 
                    new Object[] { p_identity });
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.severe(msg);
            }
            throw new LockRetrievalException(msg,e);
        }

        // The item counts as locked when getLock finds any lock on the node, whoever owns it.
        if (getLock(node) != null)
        {
            locked = true;
        }

        return locked;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#lock(javax.jcr.Workspace, com.selmevio.identity.Identity, boolean)
     */
    public Lock lock(Workspace p_workspace, Identity p_identity, boolean p_recurse)
            throws javax.jcr.ItemNotFoundException, ItemLockedException, javax.jcr.RepositoryException, LockNodeFailedException, LockRetrievalException
    {
        // Passes a null access context to the private overload. Unlike dolock, this path lets
        // javax.jcr exceptions reach the caller as JCR types.
        return lock(p_workspace, p_identity, p_recurse, null);
    }

    /**
     * Takes a JCR lock on the node for p_identity unless a lock already exists. An existing lock
     * whose owner's distinguished name matches the workspace ticket's user yields null and no new
     * lock. A lock owned by anyone else, or one whose owner cannot be resolved, throws
     * ItemLockedException. The node lookup, the ownership check and node.lock all run inside
     * runAsPrivileged.
     */
    private Lock lock(final Workspace p_workspace, final Identity p_identity, final boolean p_recurse, final AccessContext context)
            throws javax.jcr.ItemNotFoundException, javax.jcr.RepositoryException, LockNodeFailedException, ItemLockedException
    {
        final boolean finestLoggingEnabled = s_log.isLoggable(Level.FINEST);
        
        if (finestLoggingEnabled)
        {
            s_log.finest("lock: Locking the node with UUID = " + p_identity.getID() + " in workspace = " + p_workspace.getName());
        }

        Lock temp = null;

        try
        {
            temp = WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Lock>()
            {
                public Lock run() throws Exception
                {
                    Lock lock = null;
                    // Lock ownership is compared with the ticket user's unique name; currentUserId
                    // appears only in the trace message.
                    String currentUser = ((Ticket)p_workspace.getTicket()).getUser().getUniqueName();
                    String currentUserId = p_workspace.getTicket().getCredentials().getUserId();
                    boolean lockNode = true;

                    // Get the node to use as the basis of this lock
                    Node node = getLockNode(p_workspace, p_identity);

                    // If this node is already locked by the same user it is not locked again
                    Lock existingLock = getLock(node);

                    if(s_log.isLoggable(Level.FINEST))
                        s_log.finest("currentUser: " + currentUser + " userid: " + currentUserId);

                    if (existingLock != null)
                    {
                        PrincipalInformation lockOwner = null;
                        try
                        {
                            lockOwner = getLockOwner(existingLock);
                            if(s_log.isLoggable(Level.FINEST))
                                s_log.finest("current lock owner: " + lockOwner);

                            // The owner's distinguished name must equal the ticket user's unique
                            // name exactly. A DN that differs only in case counts as another user
                            // here, whereas isLockOwner compares ignoring case.
                            if (!lockOwner.getDistinguishedName().equals(currentUser))
                            {
                                // current lock owner is not the same user that tried to lock
                                ItemLockedException ile = new ItemLockedException(lockOwner, p_identity);
                                throw ile;
                            }
                            else
                            {
                                if(s_log.isLoggable(Level.FINEST))
                                    s_log.finest("current lockOwner " + lockOwner.getDistinguishedName());
                                
                                // The user already holds the lock, so node.lock is not called
                                // again and the method returns null.
                                lockNode = false;
                            }
                        }
                        catch (MemberNotFoundException e)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, e.getMessage(), e);
                            }
                            //This means we couldn't find the owner in the repository
                           ItemLockedException ile = new ItemLockedException(p_identity);
                            throw ile;
                        }
                    }

                    if (lockNode)
                    {
                        // Lock the node
                        if(finestLoggingEnabled)
                            s_log.finest("lock: Locking node with UUID = " + node.getUUID());

                        // p_recurse is handed to node.lock unchanged; every call made from within
                        // this class passes false.
                        lock = node.lock(p_recurse);
                    }

                    return lock;
                }
            });

        }

        catch (LockNodeFailedException e)
        {
            // These two are thrown by the action itself and rethrown unchanged.
            // ItemLockedException comes from the ownership check above.
            throw e;
        }
        catch (ItemLockedException e)
        {
            throw e;
        }

        catch (SelmevioException e)
        {
            // javax.jcr.ItemNotFoundException extends javax.jcr.RepositoryException, so it is
            // tested first. Both are taken from the cause of the SelmevioException, so callers see
            // the JCR types this method declares.
            if(e.getCause() instanceof javax.jcr.ItemNotFoundException) {
                throw ((javax.jcr.ItemNotFoundException) e.getCause());
            }
            else  if(e.getCause() instanceof javax.jcr.RepositoryException) {
                throw ((javax.jcr.RepositoryException) e.getCause());
            }
            else {
                //Other Selmevio exceptions are unexpected
                s_log.log(Level.WARNING,"UndeclaredException " + e.getMessage(), e);
                throw new RuntimeException(e);            
            }
            
        }

        return temp;
    }

    /**
     * Runs doUnlock inside runAsPrivileged and unboxes its result. The three declared exceptions
     * pass through, and any other SelmevioException is logged at WARNING and rethrown as a
     * RuntimeException.
     */
    private boolean doPrivilegedUnlock(final Workspace p_workspace, final Identity p_identity, final boolean p_recurse)
        throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {

        boolean temp = false;

        try {
            temp =
                WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Boolean>() {
                    public Boolean run() throws Exception {
                        return doUnlock(p_workspace, p_identity, p_recurse);
                }
            }).booleanValue();
        }
        catch (UnlockNodeFailedException e) {
            throw e;
        }
        catch (LockRetrievalException e) {
            throw e;
        }
        catch (ItemNotLockedException e) {
            throw e;
        }

        catch (SelmevioException e) {
            //Log the exception and throw runtime one
            s_log.log(Level.WARNING, "Undeclared Exception " + e.getMessage(), e);
            throw new RuntimeException(e);            
        }

        return temp;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#doUnlock(javax.jcr.Workspace, com.selmevio.identity.Identity,
     *      boolean)
     */
    public boolean doUnlock(Workspace p_workspace, Identity p_identity, boolean p_recurse)
        throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException
    {
        boolean ret = false;
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("unlock: Unlocking node for identity = " + p_identity);
        }

        try
        {
            // Unlock the node
            Node node = getLockNode(p_workspace, p_identity);
           
            // False, without an exception, comes from three cases: a null node, a node without a
            // lock, or an item that is not found. The result is true only after the repository's
            // unlock call returns.
            if (node == null) {
                return ret;
            }
            
            // A LockRetrievalException from getLock is not caught in this method and reaches the
            // caller unchanged.
            Lock lock = getLock(node);            
            if (lock == null) {
                return ret;
            } else {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("unlock: Calling unlock() after it, return true");
                }
                
                ((com.ibm.icm.jcr.Node)(node)).unlock(lock,p_recurse);
                ret = true;
            }
            
        }
        catch (javax.jcr.ItemNotFoundException e)
        {            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, e.getMessage(), e);
            }
            // Dont throw exception rather return false
            return false;
        }
        catch (LoginException e)
        {
            // A login failure and a repository access denial both become UnlockNodeFailedException
            // with the access message. They are caught before the general JCR RepositoryException,
            // which LoginException extends.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
            final String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_FAILED_UNLOCKING_NODE_ACCESS");
            throw new UnlockNodeFailedException(p_identity, msg);
        }
        catch (com.ibm.icm.jcr.access.AccessDeniedException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
            final String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_FAILED_UNLOCKING_NODE_ACCESS");
            throw new UnlockNodeFailedException(p_identity, msg);
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
            // Any other repository failure gives an UnlockNodeFailedException for the identity
            // with its default message; the caught exception goes only to the WARNING log.
            throw new UnlockNodeFailedException(p_identity);
        }
        
        return ret;
    }

    /**
     * getLockByNode
     * 
     * @param p_node
     * @return
     * @throws LockRetrievalException
     */

    private Lock getLockByNode(Node p_node) throws LockRetrievalException
    {
        Lock l = null;

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getLockByNode: Getting External Lock for identity = " + p_node.getUUID());
        }

        try
        {
            // Returns getLock's result unchanged. A failure is logged at SEVERE and wrapped once
            // more in a LockRetrievalException whose message names the node's UUID.
            l = getLock(p_node);
        }
        catch (LockRetrievalException e)
        {
            String msg = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_LOCK_FROM_NODE_1", 
                    new Object[] { p_node.getUUID() });
            if (s_log.isLoggable(Level.SEVERE)) s_log.severe(msg);
            throw new LockRetrievalException(msg, e);
        }

        return l;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#getLockById(javax.jcr.Workspace, com.selmevio.identity.Identity)
     */
    public Lock getLockById(Workspace p_workspace, Identity p_identity) throws LockRetrievalException
    {
        Lock l = null;

        try
        {
            // A node that is found but has no lock gives null. The three lookup failures below all
            // become LockRetrievalException with the same message; the not-found and general cases
            // log at SEVERE, while the access-denied case logs only at FINE.
            l = getLockByNode(getLockNode(p_workspace, p_identity));
        }
        catch (javax.jcr.ItemNotFoundException e)
        {            
            String msg =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2",
                    new Object[] { p_identity, p_workspace.getName() });
            s_log.log(Level.SEVERE, msg);
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, msg, e);
            }
            throw new LockRetrievalException(msg, e);
        }
        catch (AccessDeniedException e)
        {
            String msg =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2",
                    new Object[] { p_identity, p_workspace.getName() });
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE,msg,e);
            }
            throw new LockRetrievalException(msg, e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            String msg =
                ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                    "REPOS_FAILED_GETTING_NODE_FROM_WORKSPACE_2",
                    new Object[] { p_identity, p_workspace.getName() });
            s_log.log(Level.SEVERE, msg);
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, msg, e);
            }
            throw new LockRetrievalException(msg, e);
        }

        return l;
    }

    /**
     * getLockNode
     * 
     * @param p_workspace
     * @param p_identity
     * @return
     * @throws javax.jcr.ItemNotFoundException
     * @throws javax.jcr.RepositoryException
     */

    private Node getLockNode(final Workspace p_workspace, final Identity p_identity) throws javax.jcr.ItemNotFoundException, javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("LockServiceImpl", "getLockNode", new Object[] {p_workspace, p_identity});        
            s_log.finest("p_id.getType " + p_identity.getType());
        }
        
        // The node that carries the lock is the item's own node, fetched by UUID through
        // RepositoryService; lookup failures surface as the declared JCR exceptions.
        Node  temp = 
            WCMServiceManager.getService(RepositoryService.class)
                .getNodeByUUID(p_workspace,p_identity.getID());
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("LockServiceImpl", "getLockNode", temp);        
        }
        return temp;
    }

    /**
     * <p>
     * Retrieves the <code>Principal</code> that holds the given lock.
     * </p>
     * 
     * @param p_lock
     *            the <code>Lock</code> to check
     * @return the <code>Principal</code> that currently holds the specified lock
     */
    public PrincipalInformation getLockOwner(final Lock p_lock)
    throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("LockServiceImpl", "getLockOwner(Lock)", new Object[] {p_lock});
        }
    
        PrincipalInformation pi = null;

        // A null lock gives a null result without any lookup. Otherwise the owner name stored in
        // the lock is resolved through UserManagementService inside
        // AuthenticationUtils.runAsPrivileged.
        if (p_lock != null)
        {
            pi = AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<PrincipalInformation>()
            {
                public PrincipalInformation run() throws Exception
                {
                    return WCMServiceManager.getService(UserManagementService.class)
                                .getUserPrincipalInfoByName(p_lock.getOwner());
                }
            });
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("LockServiceImpl", "getLockOwner(Lock)", pi);
        }
        
        return pi;
    }

    /**
     * @see com.ibm.workplace.wcm.services.lock.LockService#getDistinguishedNameOfLockOwner(javax.jcr.lock.Lock)
     */
    public String getDistinguishedNameOfLockOwner(Lock p_lock) throws MemberNotFoundException,UserManagementRepositoryException
    {
        // The owner is resolved through RepositoryServiceUtils.getLockOwner rather than through
        // this class's getLockOwner, and that principal's distinguished name is returned.
        PrincipalInformation pi = RepositoryServiceUtils.getLockOwner(p_lock);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getDistinguishedNameOfLockOwner() Obtained PrincipalInformation = " + pi);
        }

        String rdn = pi.getDistinguishedName();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getDistinguishedNameOfLockOwner() Returning DN : " + rdn);
        }
        
        return rdn;
    }

    public void init(Map<String,String> p_config)
    {
        // No configuration is read; the entries in p_config have no effect on the service.
        return;
    }

    public boolean isAvailable()
    {
        return m_available;
    }
}
