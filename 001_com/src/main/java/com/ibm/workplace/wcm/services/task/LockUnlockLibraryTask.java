package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Task to lock or unlock a library.
 * 
 * Uses a {@link LockService} to lock or unlock the library node.
 * 
 */
public class LockUnlockLibraryTask extends AbstractTask
{
    /**
     * Holds only the serial version identifier; no other field here is marked transient, so all of
     * them are serialized with the task.
     */
    private static final long serialVersionUID = 1L;
        
    /** Log for this class */
    private static Logger s_log = WCMLogger.getLogger(LockUnlockLibraryTask.class);
    
    private String m_libraryName;
    private boolean m_doLock;  // if true, will lock, if false, will unlock
    /**
     * Read only on the unlock path. When true, the unlock is attempted without first asking the
     * lock service whether the library is locked.
     */
    private boolean m_forceUnlockAll;  // if m_doLock is false and this is true, will unlock even if the library is not reported as locked
    /**
     * Defaults to true, so a lock covers the library recursively unless setLockRecursive(false) is
     * called before the task runs.
     */
    private boolean m_lockRecursive = true; // if m_doLock is true and this is false, will lock non-recursively

    /**
     * Constructor
     * 
     * @param libraryName the name of the library to lock or unlock
     * @param doLock whether to lock or unlock the library
     */
    public LockUnlockLibraryTask(String libraryName, boolean doLock)
    {
        m_libraryName = libraryName;
        m_doLock = doLock;
    }
        
    /** 
     * {@inheritDoc}
     */
    public int doTaskWork()
    {
        // Stays null when the library node does not exist, so a missing library is not treated as
        // a failure. Only other repository errors set it and skip the lock or unlock step.
        Exception repositoryException = null;
                        
        if (s_log.isLoggable(Level.FINEST)) s_log.finest("Retrieving Library node to " + 
                (m_doLock == true ? "lock" : "unlock") + " for library " + m_libraryName);
        
        // First get the library itself
        LibraryService librarySvc = WCMServiceManager.getService(LibraryService.class);
        
        // Remains null both when the library is missing and when retrieval fails; the steps below
        // check it before using the node.
        Node libraryNode = null;
       
        try
        {
            libraryNode = librarySvc.getLibraryNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_libraryName);            
        }
        catch (ItemNotFoundException ex)
        {
            //thrown if library node does not exist in JCR
            if ( s_log.isLoggable(Level.FINE) ) 
            {
                s_log.log(Level.FINE,"Library node for " + m_libraryName + " does not exist, do not try to "
                          + (m_doLock == true ? "lock" : "unlock") + " it");
            }
            
        }
        catch (RepositoryException exception)
        {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING, "Unable to retrieve library node for " + m_libraryName, exception);
            }
            repositoryException = exception;
        }

        
        // If retrieval failed, no report item is added, but a lock task still returns 3 from the
        // check at the end.
        if (repositoryException == null) //if retrieving the node did not fail go on with locking or unlocking
        {
            if (m_doLock)
            {
                ItemLockedException itemLockedException = null;
                LockNodeFailedException lockNodeFailedException = null;
                LockRetrievalException lockRetrievalException = null;
                ItemNotFoundException itemNotFoundException = null;
                RepositoryException generalRepositoryException = null;
                
                if (libraryNode != null)
                {
                    try
                    {
                        if (s_log.isLoggable(Level.FINER)) 
                            s_log.finer("Attempting to " + (m_lockRecursive == true ? "recursively" : "non-recursively") + " lock library " + m_libraryName);
                        // Each exception below is copied into repositoryException so the single
                        // check after this block logs and reports it.
                        lockLibrary(libraryNode.getUUID(), m_lockRecursive);
                    }
                    catch (ItemLockedException ex)
                    {
                        //catch and release
                        itemLockedException = ex;
                        repositoryException = itemLockedException;
                    }
                    catch (LockNodeFailedException ex)
                    {
                        //catch and release
                        lockNodeFailedException = ex;
                        repositoryException = lockNodeFailedException;
                    }
                    catch (LockRetrievalException ex)
                    {
                        //catch and release
                        lockRetrievalException = ex;
                        repositoryException = lockRetrievalException;
                    }
                    catch (ItemNotFoundException ex)
                    {
                        //catch and release
                        itemNotFoundException = ex;
                        repositoryException = itemNotFoundException;
                    }
                    catch (RepositoryException ex)
                    {
        
                        //catch unexpected repository errors
                        generalRepositoryException = ex;
                        repositoryException = generalRepositoryException;
                    }
                }
            }
            else //Unlock the nodes
            {
                // The unlock path never sets repositoryException, because unlockLibrary handles
                // its own failures. An unlock therefore never adds a failure report item.
                if (libraryNode != null) 
                {
                    if (s_log.isLoggable(Level.FINER)) 
                        s_log.finer("Attempting to unlock library " + m_libraryName + ", force=" + isForceUnlockAll());
                    // unlockLibrary declares no checked exceptions, so any unlock failure is only
                    // logged inside it.
                    unlockLibrary(libraryNode.getUUID(), isForceUnlockAll());
                }
                else
                {
                    if (s_log.isLoggable(Level.FINE)) 
                        s_log.fine("Unable to unlock library " + m_libraryName + ", node is null.");
                }
            }
        
            // In practice only lock failures reach this branch, which is why the report key names
            // locking.
            if (repositoryException != null)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "Unable to " + (m_doLock == true ? "lock" : "unlock") + " nodes for library " + m_libraryName, 
                              repositoryException);
                }

                addReportItem("FAILED_ITEMS", "com.ibm.workplace.wcm.services.task.task", "STATUS_LIBRARY_CANNOT_BE_LOCKED");
            }
            else if (libraryNode == null) 
            {
                // A missing library is only logged. No report item is added and the task returns
                // 2.
                if (s_log.isLoggable(Level.FINE)) 
                    s_log.log(Level.FINE, "Unable to " + (m_doLock == true ? "lock" : "unlock") + " nodes for library " + m_libraryName
                              + ", node is null.");
            }
            else if (s_log.isLoggable(Level.FINER)) 
                s_log.finer((m_doLock ? "Locking" : "Unlocking") + " library " + m_libraryName + " succeeded");
        }

        // The task completes in one call; only a failed lock is reported as a failure.
        if (repositoryException != null && m_doLock)
            return 3;
        else
            return 2;
    }

    /**
     * Helper method to lock a library
     * 
     * @param libraryId the ID of the library to lock
     * @param lockRecursive whether or not to lock recursively
     * 
     * @throws ItemLockedException
     * @throws LockNodeFailedException
     * @throws LockRetrievalException
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
    public static void lockLibrary(String libraryId, boolean lockRecursive)
        throws ItemLockedException,
               LockNodeFailedException,
               LockRetrievalException,
               ItemNotFoundException, RepositoryException
    {
        // Wraps the node UUID as a Library reference, which is the form the lock service takes.
        IdentityReference ir = new IdentityReference(libraryId, Library.class);
        
        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        LockService lockService = WCMServiceManager.getService(LockService.class);

        // Any lock failure propagates to the caller unchanged. doTaskWork relies on this to mark
        // the task as failed.
        lockService.lock(systemWorkspace, ir, lockRecursive);
    }

    /**
     * Helper method to unlock a library
     * 
     * @param libraryId the id of the library to unlock
     * @param forceUnlock if true this method will always try to unlock.  If
     *                      false, will only unlock when the library is locked.
     */
    public static void unlockLibrary(String libraryId, boolean forceUnlock)
    {
        IdentityReference ir = new IdentityReference(libraryId, Library.class);
        
        Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        RepositoryService nodeManager = WCMServiceManager.getService(RepositoryService.class);
        LockService lockService = WCMServiceManager.getService(LockService.class);
        
        try
        {
            // With forceUnlock true, isLocked is short-circuited and never consulted.
            if (forceUnlock || lockService.isLocked(systemWorkspace, ir))
            { 
                lockService.doUnlock(systemWorkspace, ir, false);
            }
            else {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Unlock called when library node is not locked for library ID=" + libraryId);
            }
        }
        catch (LockRetrievalException e)
        {
            // Ignore this exception unless trace logging is on.
            s_log.log(Level.FINE, "", e);
        }
        catch (UnlockNodeFailedException e)
        {
            // Ignore this exception unless trace logging is on.
            s_log.log(Level.FINE, "", e);
        }
        catch (ItemNotLockedException e)
        {
            // Like the two catches above, this is only logged at FINE, so a caller cannot tell
            // whether the library ended up unlocked.
            s_log.log(Level.FINE, "",e);
        }
    }

    /**
     * @return whether a forced unlock is enabled
     */
    public boolean isForceUnlockAll()
    {
        return m_forceUnlockAll;
    }

    /**
     * Sets whether to force the unlock.
     * @param forceUnlockAll
     */
    public void setForceUnlockAll(boolean forceUnlockAll)
    {
        m_forceUnlockAll = forceUnlockAll;
    }
    
    /**
     * Sets whether to recursively or non-recursively lock the library.
     */
    public void setLockRecursive(boolean lockRecursive)
    {
        m_lockRecursive = lockRecursive;
    }

    /** 
     * {@inheritDoc}
     */
    public String getName()
    {
        // m_doLock is fixed at construction, so a task keeps the same name and category for its
        // whole life.
        String nameKey = (m_doLock ? "LOCK_TASK_NAME" : "UNLOCK_TASK_NAME");
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.task.task", nameKey, getLocale());
    }

    /**
     * {@inheritDoc}
     */
    public ReportItemMessage getNameAsReportItemMessage()
    {       
            String nameKey = (m_doLock ? "LOCK_TASK_NAME" : "UNLOCK_TASK_NAME");        
            return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", nameKey);        
    }
    
    /** 
     * {@inheritDoc}
     */
    public String getCategory()
    {
        return (m_doLock ? "LockLibrary" : "UnlockLibrary");
    }

}
