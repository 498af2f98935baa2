package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Interface which exposes APIs used by the internal layers of the WCM but which are not intended to be consumed by custom code.
 **/
public interface InternalContentService extends ContentService
{

    /**
     * Sets <code>con</code> into the cache with the specified ID.
     * Should not be used in general code as this method exposes the cache.
     */
    public void putInCache(Controllable con, Identity id, boolean readOnly);

    /**
     * Sets <code>con</code> into the cache with the specified ID.
     */
    public void putInCache(Controllable con, String uuid, boolean readOnly);

    /**
     * Gets the object with the provided ID from the cache.
     */
    public Controllable getFromCache(String id);

    /**
     * Puts that specified ObjectSummary into the objectSummaryCache.
     */
    public void putObjectSummaryInCache(ObjectSummary objectSummary, String id);

    /**
     * Gets the object summary with the provided ID from the cache.
     */
    public ObjectSummary getObjectSummaryFromCache(String id);

    /**
     * Clears the object summary with the provided ID from the cache.
     */
    public void clearObjectSummaryFromCache(String id);

    /**
     * Removes the specified object from the cache (if it exists in the cache).
     */
    public void removeFromCache(Identity iReference);

    /**
     * Removes the specified object from the cache (if it exists in the cache).
     */
    public void removeFromCache(String uuid);

    /**
     * Removes all of the children for the parent.
     */
    public void removeChildrenFromCache(IdentityReference reference);

    /**
     * Takes no arguments, so it cannot be limited to one item; the removeFromCache overloads do
     * that.
     */
    public void clearAllCaches();

    /**
     * Looks up by UUID string, like the String overloads of putInCache and removeFromCache.
     */
    public boolean existsInCache(String uuid);

    /**
     * Retrieves the controllable for the given content id.
     * 
     * @param accessContext The access context to use when accessing the node
     * @param contentId The contentId of the node
     * @return The controllable
     * @throws AuthorisationException If the access context does not allow the controllable to be read
     * @throws ItemNotFoundException If the controllable cannot be retrieved
     */
    @Override
    public Controllable get(AccessContext accessContext, String contentId) throws ItemNotFoundException, AuthorisationException, RepositoryException;

    /**
     * Retrieves the controllable for the given id lazily.
     * 
     * @param accessContext
     * @param id
     * @return
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    public Controllable getLazy(AccessContext accessContext, String id) throws ItemNotFoundException, AuthorisationException,
        RepositoryException;

    /**
     * Loads or gets the cached controllable for the given Node.
     * 
     * @param node The node to load or get from its cached controllable
     * @param readOnly Set to <code>true</code> if the Controllable should be loaded in a read-only mode.
     * @return The controllable.
     */
    public Controllable get(final Node node, final boolean readOnly) throws RepositoryException;

    /**
     * Deletes the deletion document summary associated with the documentId specified.
     * 
     * @param workspace the workspace to write nodes to
     * @param documentId the documentId to delete
     * @throws RepositoryException
     */
    public void deleteDeletionDocumentSummary(Workspace workspace, Identity documentId) throws RepositoryException;

    /**
     * Checks whether a deletion summary exists for the given document.
     */
    public boolean containsDeletionSummary(AccessContext accessContext, Identity documentId);

    /**
     * Updates a Controllable.
     * 
     * @param access The access context
     * @param controllable The controllable to update
     * @param library The destination library. This can be <code>null</code> in most cases
     * @param createDeletionSummary <code>true</code> if the deletion summary is to be created
     * @throws ItemLockedException if the object exists in an unknown state or model
     * @throws ItemNotFoundException if the object cannot be found in the Workspace
     */
    @Override
    public void update(final AccessContext access, final Controllable controllable, final Library library,
                       final boolean createDeletionSummary) throws ItemLockedException, ItemNotFoundException, AuthorisationException,
        RepositoryException, ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException;

    /**
     * Saves the given link.
     * 
     * @param accessContext
     * @param link
     * @param destinationIdentity
     * @throws ItemNotFoundException
     * @throws RepositoryException
     * @throws RepositoryPermissionsException
     * @throws AuthorisationException
     * @throws ItemStateException
     */
    public void saveLink(AccessContext accessContext, ContentLink link, Identity destinationIdentity) throws ItemNotFoundException,
        RepositoryException, RepositoryPermissionsException, AuthorisationException, ItemStateException, DuplicatePathException;

    /**
     * Unlike saveLink, it takes no destination identity and does not declare
     * DuplicatePathException.
     */
    public void updateLink(AccessContext accessContext, ContentLink link) throws RepositoryException, AuthorisationException,
        ItemStateException;

    /**
     * Unlike the other write methods here, it takes no access context.
     */
    public void updateActionTracker(Identity identity, ActionTracker actionTracker, boolean newEntry);

    /**
     * Unlike update, this declares ItemNotLockedException. updateParent and createDeletionEvent
     * are chosen per call.
     */
    public void save(AccessContext accessContext, Controllable controllable, Library destination, boolean updateParent,
                     boolean createDeletionEvent) throws ItemLockedException, ItemNotLockedException, ItemNotFoundException,
        AuthorisationException, RepositoryException, ItemModifiedException;

    /**
     * Explicitly rename a Controllable in the service layers
     */
    public void rename(final Identity identity, final String absolutePath) throws RepositoryException;

    /**
     * Receives both the previous and the saved state. The boolean matches save's
     * createDeletionEvent.
     */
    public void notifySaved(Controllable before, Controllable after, boolean createDeletionEvent);

    /**
     * The component ID is passed separately from the controllable.
     */
    public void notifyDeleted(Controllable controllable, Identity componentId);

    public void notifyMoved(Controllable controllable);

    /**
     * Listener registration. add, remove and clear act on one shared set of listeners held by the
     * service.
     */
    public void addItemChangeListener(ItemChangeListener listener);

    public void removeItemChangeListener(ItemChangeListener listener);

    public void clearItemChangeListeners();
}
