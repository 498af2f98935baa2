package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.StaleValueException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * Transaction step that saves a JCR workspace: the one set with setWorkspace, or else the
 * workspace the workspace manager returns for the current thread.
 */
public class SaveWorkspace extends AbstractTransactionStep
{
    private static final Logger s_log = WCMLogger.getLogger(SaveWorkspace.class); // Tracing

    private Workspace           m_workspace     = null;
    private String              m_workspaceName = null;

    protected SaveWorkspace()
    {
        /* empty */
    }

    /**
     * Get the workspace that this step operates on.
     * @return Workspace
     */
    public Workspace getWorkspace()
    {
        return m_workspace;
    }

    /**
     * Set the workspace for this step. If not set, default to the workspace
     * that is associated with this thread.
     * @param workspace The workspace to set
     */
    public void setWorkspace(Workspace workspace)
    {
        m_workspace = workspace;
    }

    /**
     * Get the workspace name.
     * @return String
     */
    public String getWorkspaceName()
    {
        return m_workspaceName;
    }

    /**
     * Set the workspace name. Mutually exclusive to setWorkspace.
     * @param workspaceName The name to set
     */
    public void setWorkspaceName(String workspaceName)
    {
        m_workspaceName = workspaceName;
    }

    /**
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    @Override
    public void execute() throws RepositoryException,
                         ReferentialIntegrityException,
                         ItemExistsException,
                         StaleValueException,
                         ItemNotFoundException
    {
        long time = System.currentTimeMillis();
        final boolean traceOn = s_log.isLoggable(Level.FINER);

        if (traceOn)
        {
            s_log.entering("SaveWorkspace", "execute", new Object[]{(m_workspace != null) ? m_workspace.getName() : m_workspaceName});
        }

        try
        {
            ItemSynchronizeService syncService = WCMServiceManager.getService(ItemSynchronizeService.class);
            // A save is refused while the synchronize extension is running. The
            // IllegalStateException is unchecked and not a javax.jcr.RepositoryException, so it
            // reaches the caller untranslated.
            if (syncService.isExtensionExecuting())
            {
                throw new IllegalStateException("ItemSynchronizeExtension already executing cannot perform save");
            }
            // fall back to the workspace of the current thread
            Workspace workspace = m_workspace;
            if (workspace == null)
            {
                workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            }
            // ItemExistsException is a subclass of javax.jcr.RepositoryException, so its catch
            // must come before the general one or it would be wrapped as a generic
            // RepositoryException.
            workspace.save();
        }
        catch (ItemExistsException ex)
        {
            // rethrow and let caller handle
            throw ex;
        }
        catch (javax.jcr.RepositoryException ex)
        {
            // dang -- lots of exception cases
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_COULDNT_SAVE_OBJECT");
            // The JCR exception is only logged at FINER, but it is always kept as the cause of the
            // exception thrown below.
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, msg, (Throwable)ex);
            }
            // we manage our own exceptions :-/
            if (ex instanceof javax.jcr.ItemNotFoundException)
            {
                // Known JCR failures map to the matching WCM exception types. Any other subclass
                // becomes a plain RepositoryException with the same message.
                throw new ItemNotFoundException(ex);
            }
            else if (ex instanceof javax.jcr.ReferentialIntegrityException)
            {
                throw new ReferentialIntegrityException(msg, ex);
            }
            else if (ex instanceof javax.jcr.StaleValueException)
            {
                throw new StaleValueException(msg, ex);
            }
            else if (ex instanceof AccessDeniedException)
            {
                throw new com.ibm.workplace.wcm.services.repository.AccessDeniedException(msg, ex);
            }
            else
            {
                throw new RepositoryException(msg, ex);
            }
        }
        finally
        {
            // Runs on success and on every throw, so the exit trace and timing appear even when
            // the save fails.
            long timeTaken = System.currentTimeMillis() - time;
            if (traceOn)
            {
                s_log.exiting("SaveWorkspace", "execute (Time taken: " + Long.toString(timeTaken) + ")");
            }
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep#postExecute()
     */
    @Override
    public void postExecute() throws Exception
    {
        // Uses the same fallback as execute, so the cache that is cleared belongs to the workspace
        // that was saved. The cache is cleared before the superclass post-processing runs.
        Workspace workspace = m_workspace;
        if (workspace == null)
        {
            workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        }
        ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache(workspace);
        super.postExecute();
    }

    /**
     * Get the <code>SaveWorkspace</code> step. This is the preferred way to get a step in
     * order to place it in a transaction.
     *
     * @param workspace The workspace that will be saved.
     * @return SaveWorkspace
     */
    public static final SaveWorkspace getStep(Workspace workspace)
    {
        SaveWorkspace step = new SaveWorkspace();
        step.setWorkspace(workspace);
        return step;
    }

    /**
     * Get the <code>SaveWorkspace</code> step. This is the preferred way to get a step in
     * order to place it in a transaction.
     *
     * @param workspaceName The name of the workspace that will be saved.
     * @return SaveWorkspace
     */
    public static final SaveWorkspace getStep(String workspaceName)
    {
        SaveWorkspace step = new SaveWorkspace();
        step.setWorkspaceName(workspaceName);
        return step;
    }
}
