package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;

/**
 * Step that releases the repository lock on the node for one identity, and on its descendants when
 * recurse is set.
 */
public class RepositoryUnlock extends AbstractTransactionStep
{
    private static final Logger s_log = WCMLogger.getLogger(RepositoryUnlock.class);

    /**
     * The workspace in which the object for which the identity argument is an id resides.
     */
    private Workspace m_workspace = null;

    /**
     * The identity of the object to unlock, constructed with an id.
     */
    private Identity m_identity = null;

    /**
     * If true, also unlocks all descendants of this node.
     */
    private boolean m_recurse = false;

    /**
     * The node that corresponds to the identity, once it has been fetched.
     */
    private Node m_node = null;

    /**
     * The JCR Lock object that was associated with the node, if any.
     */
    private Lock m_lock = null;

    /**
     * Flag telling whether a node that is not locked should count as an error. This is false by default.
     */
    private boolean m_errorIfNotLocked = false;

    /**
     * Instances are created through the getStep methods.
     */
    protected RepositoryUnlock()
    {
    }

    /**
     * This transaction step will unlock an object or tree of objects, as specified by a boolean argument.
     */
    public static final RepositoryUnlock getStep(Workspace workspace, Identity id, boolean recurse)
    {
        RepositoryUnlock unlock = new RepositoryUnlock();
        unlock.setWorkspace(workspace);
        unlock.setIdentity(id);
        unlock.setRecurse(recurse);

        return unlock;
    }

    /**
     * This transaction step will unlock an object or tree of objects, as specified by a boolean argument. This variation of the
     * method also sets the errorIfNotLocked flag.
     */
    public static final RepositoryUnlock getStep(Workspace workspace, Identity id, boolean recurse, boolean errorIfNotLocked)
    {
        RepositoryUnlock unlock = new RepositoryUnlock();
        unlock.setWorkspace(workspace);
        unlock.setIdentity(id);
        unlock.setRecurse(recurse);
        unlock.setErrorIfNotLocked(errorIfNotLocked);

        return unlock;
    }

    @Override
    public void execute() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Unlocking node for identity = " + m_identity);
        }

        try
        {
            // preExecute normally supplies the node and lock. When no lock was found then, or
            // preExecute did not run, the lookup is repeated here.
            if (m_lock == null)
            {
                if (m_node == null)
                {
                    m_node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(m_workspace, m_identity.getID());
                }
                // A missing node means there is nothing to unlock, so the step ends quietly.
                if (m_node == null)
                {
                    return;
                }

                m_lock = WCMServiceManager.getService(LockService.class).getLock(m_node);
            }

            // A node that carries no lock is skipped, unless errorIfNotLocked is set.
            if (m_lock == null)
            {
                if (m_errorIfNotLocked)
                {
                    throw new UnlockNodeFailedException(m_identity);
                }
                return;
            }

            ((com.ibm.icm.jcr.Node) m_node).unlock(m_lock, m_recurse);
        }
        catch (ItemNotFoundException e)
        {
            // node no longer exists, nothing to unlock
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }

            throw new UnlockNodeFailedException(m_identity);
        }
    }

    /**
     * Captures the node and its current lock before execute. When the node is not found, m_lock
     * stays null and execute looks again.
     */
    @Override
    public void preExecute() throws Exception
    {
        m_node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(m_workspace, m_identity.getID());
        if (m_node != null)
        {
            m_lock = WCMServiceManager.getService(LockService.class).getLock(m_node);
        }
    }

    public Identity getIdentity()
    {
        return m_identity;
    }

    public void setIdentity(Identity identity)
    {
        m_identity = identity;
    }

    public boolean isRecurse()
    {
        return m_recurse;
    }

    public void setRecurse(boolean recurse)
    {
        m_recurse = recurse;
    }

    public Workspace getWorkspace()
    {
        return m_workspace;
    }

    public void setWorkspace(Workspace workspace)
    {
        m_workspace = workspace;
    }

    public boolean isErrorIfNotLocked()
    {
        return m_errorIfNotLocked;
    }

    public void setErrorIfNotLocked(boolean errorIfNotLocked)
    {
        m_errorIfNotLocked = errorIfNotLocked;
    }
}
