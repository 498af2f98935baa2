package com.ibm.workplace.wcm.services.lock;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import javax.jcr.Node;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;

/**
 * Locking service for Controllable items addressed by Identity. Most operations come in pairs: one
 * that takes an explicit Workspace and one that does not.
 */
public interface LockService extends WCMService {

    /**
     * Form of lock without a Workspace argument. It declares the same exceptions as the workspace
     * form below, including ItemLockedException when a lock already exists.
     */
    Lock lock(AccessContext accessContext, Identity identity) throws AuthorisationException, ItemNotFoundException,
            ItemLockedException, LockNodeFailedException, LockRetrievalException, RepositoryException;
    
    /**
     * Creates and returns a lock on the specified node. Throws ItemLockedException if an existing lock is detected.
     * @param wspace the workspace containing the node
     * @param accessContext AccessContext of the caller
     * @param identity Identity of the Controllable that you want to lock
     * @return The lock
     * @throws AuthorisationException if the caller does not have permission to do this
     * @throws ItemNotFoundException if there is no Controllable object associated with the identity
     *      specified
     * @throws ItemLockedException if the item is already locked
     * @throws LockNodeFailedException if the node cannot be locked
     * @throws LockRetrievalException if there is an error retrieving the lock after it has been
     *      created
     */
    Lock lock(Workspace wspace, AccessContext accessContext, Identity identity) throws AuthorisationException, ItemNotFoundException,
            ItemLockedException, LockNodeFailedException, LockRetrievalException, RepositoryException;

    /**
     * Creates and returns a lock on the specified node. If an exisiting lock is held by another
     * user, ItemLockedException is thrown.
     * @param wspace the workspace containing the node
     * @param identity Identity of the Controllable that you want to lock
     * @param recurse passed to the node's lock as its recurse flag
     * @return The lock
     * @throws ItemLockedException if the item is locked by another user
     * @throws javax.jcr.ItemNotFoundException if there is no Controllable object associated with the identity
     *      specified
     * @throws LockNodeFailedException if the node cannot be locked
     * @throws LockRetrievalException if there is an error retrieving the lock after it has been
     *      created
     */
    Lock lock(Workspace wspace, Identity identity, boolean recurse) throws javax.jcr.ItemNotFoundException, ItemLockedException,
            javax.jcr.RepositoryException, LockNodeFailedException, LockRetrievalException;

    /**
     * Similar to lock method except this method marks the library component as locked for deletion.
     * 
     * @param accessContext AccessContext of the caller
     * @param identity The Identity of the LibraryComponent that should be locked
     * @return The lock
     */
    Lock lockDeletionSummary(AccessContext accessContext, Identity identity) throws AuthorisationException, ItemNotFoundException, ItemLockedException,
            LockNodeFailedException, LockRetrievalException, RepositoryException;
    
    /**
     * Similar to lock method except this method marks the library component as locked for deletion.
     * 
     * @param wspace the workspace containing the node
     * @param accessContext AccessContext of the caller
     * @param identity The Identity of the LibraryComponent that should be locked
     * @return The lock
     */
    Lock lockDeletionSummary(Workspace wspace, AccessContext accessContext, Identity identity) throws AuthorisationException, ItemNotFoundException, ItemLockedException,
            LockNodeFailedException, LockRetrievalException, RepositoryException;

    
    /**
     * Remove the deletion lock status on a LibraryComponent
     * 
     * @param accessContext AccessContext of the caller
     * @param identity of the LibraryComponent that you want to unlock
     */
    void unlockDeletionSummary(AccessContext accessContext, Identity identity) throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException;
    
    /**
     * Releases the caller's lock on the item and returns a boolean result. It declares
     * ItemNotLockedException for an item that holds no lock.
     */
    boolean unlock(AccessContext accessContext, Identity identity) throws AuthorisationException, UnlockNodeFailedException,
            LockRetrievalException, ItemNotLockedException;

    /**
     * Unlock form with no AccessContext, so it does not declare AuthorisationException.
     * recurse has the same role as in the matching lock form.
     */
    boolean doUnlock(Workspace wspace, Identity identity, boolean recurse) throws UnlockNodeFailedException, LockRetrievalException,
            ItemNotLockedException;

    /**
     * Workspace form of unlock that takes a caller context. Unlike doUnlock, it declares
     * AuthorisationException.
     */
    boolean unlock(Workspace wspace, AccessContext accessContext, Identity identity, boolean recurse) throws AuthorisationException, UnlockNodeFailedException,
            LockRetrievalException, ItemNotLockedException;
    
    /**
     * Workspace form of unlockDeletionSummary. It reverses lockDeletionSummary on the same
     * workspace.
     */
    void unlockDeletionSummary(Workspace wspace, AccessContext accessContext, Identity identity) throws UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException;

    /**
     * Tests if the node is locked.
     * 
     * @param accessContext AccessContext of the caller
     * @param identity The Identity of the Controllable to test
     * @return true if the node specified by the identity object is locked or false if it is not 
     * @throws LockRetrievalException if there is an error testing if the lock exists
     */
    boolean isLocked(AccessContext accessContext, Identity identity) throws LockRetrievalException;

    /**
     * Workspace form of isLocked. It takes no AccessContext.
     */
    boolean isLocked(Workspace wspace, Identity identity) throws LockRetrievalException;
    
    /**
     * Throws ItemLockedException if the given controllable is locked.
     * 
     * @param wspace the workspace containing the node
     * @param accessContext AccessContext of the caller
     * @param controllable the Controllable to test
     */
    void isLockedWithException(Workspace wspace, AccessContext accessContext, Controllable controllable) throws ItemLockedException, RepositoryException;

    /**
     * Returns the lock on the item with this identity. Any retrieval error surfaces as
     * LockRetrievalException.
     */
    Lock getLockById(Identity identity) throws LockRetrievalException;

    /**
     * Workspace form of getLockById.
     */
    Lock getLockById(Workspace wspace, Identity identity) throws LockRetrievalException;

    /**
     * Looks up the lock for a JCR node directly rather than by identity.
     */
    Lock getLock(Node node) throws LockRetrievalException;

    /**
     * Resolves the lock's owner to principal information. User lookup failures are declared as
     * three separate exceptions.
     */
    PrincipalInformation getLockOwner(Lock lock) throws MemberNotFoundException,
            UserManagementRepositoryException, MissingAccessRightsException;
    
    /**
     * Declares the same exceptions as lock, so callers must handle an existing lock held by
     * someone else.
     */
    boolean ensureLocked(Workspace wspace, AccessContext accessContext, IdentityReference docId) throws AuthorisationException, ItemNotFoundException, ItemLockedException,
            LockNodeFailedException, LockRetrievalException, RepositoryException;
    
    /**
     * Declares no checked exceptions, so the result is the only signal callers get.
     */
    boolean isLockOwner(AccessContext accessContext, IdentityReference docId);

    /**
     * Workspace form of isLockOwner. It takes no AccessContext.
     */
    boolean isLockOwner(Workspace wspace, IdentityReference docId);

    /**
     * Takes a Controllable rather than an identity and declares no checked exceptions.
     */
    boolean isLockingObject(Controllable controllable);
    
    /**
     * Unlike getLockOwner, this does not declare MissingAccessRightsException.
     */
    String getDistinguishedNameOfLockOwner(Lock lock) throws MemberNotFoundException, UserManagementRepositoryException;
}
