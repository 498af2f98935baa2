/*
 * Renames a repository node by moving it to a new name under the same parent through
 * Workspace.move. The move runs with the access manager's unrestricted flag switched on, and the
 * previous setting is restored afterwards. createWorkspaceRename is the only way to build a step;
 * it derives the workspace, source path and destination path from the source node. execute maps
 * JCR failures to WCM exceptions, and an existing destination becomes DuplicatePathException.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.access.AccessManager;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.ConstraintViolationException;

public class RepositoryRenameStep extends AbstractTransactionStep
{
    private static final Logger s_log = WCMLogger.getLogger(RepositoryRenameStep.class);

    /**
     * workspace, srcAbsPath and destAbsPath are all filled by createWorkspaceRename, and execute
     * needs each of them set.
     */
    private Workspace workspace;
    
    private String srcAbsPath;
    
    private String destAbsPath;
    
    private RepositoryRenameStep()
    {
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep#execute()
     */
    @Override
    public void execute() throws Exception
    {
        try
        {
            // The cast requires the implementation's AccessManager. An
            // UnsupportedRepositoryOperationException from getAccessManager is outside the inner
            // try and is handled by the outer catch.
            AccessManager accessManager = (AccessManager) workspace.getAccessManager();
            
            // The prior value is saved so the finally block can put it back even when the move
            // fails.
            boolean savedSetting = accessManager.isExecuteUnrestricted();
            try
            {
                accessManager.setExecuteUnrestricted(true);
                // Workspace.move is a workspace-level JCR operation that takes effect immediately,
                // without a separate session save.
                workspace.move(srcAbsPath, destAbsPath);
            }
            catch (ConstraintViolationException e)
            {
                s_log.log(Level.SEVERE, "REPOS_EXCEPTION_CAUGHT_DURING_SAVE", e);
                String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_COULDNT_SAVE_OBJECT");
                throw new com.ibm.workplace.wcm.services.repository.RepositoryException(msg, e);
            }
            catch (ItemExistsException e)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Exception caught moving node. " + e.getMessage());
                }
                // The duplicate-path exception carries the destination path itself as its message.
                String msg = destAbsPath;
                throw new DuplicatePathException(msg);
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Exception caught creating new node. " + e.getMessage());
                }
                String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_COULDNT_SAVE_OBJECT");
                throw new com.ibm.workplace.wcm.services.repository.RepositoryException(msg, e);
            }
            finally
            {
                accessManager.setExecuteUnrestricted(savedSetting);
            }
        }
        catch (UnsupportedRepositoryOperationException e)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Exception caught creating new node. " + e.getMessage());
            }
            String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository", "REPOS_COULDNT_SAVE_OBJECT");
            throw new com.ibm.workplace.wcm.services.repository.RepositoryException(msg, e);
        }
    }

    /**
     * @return the workspace
     */
    public final Workspace getWorkspace()
    {
        return workspace;
    }

    /**
     * @param workspace
     *            the workspace to set
     */
    public final void setWorkspace(Workspace workspace)
    {
        this.workspace = workspace;
    }

    /**
     * @return the destAbsPath
     */
    public final String getDestAbsPath()
    {
        return destAbsPath;
    }

    /**
     * @param destAbsPath
     *            the destAbsPath to set
     */
    public final void setDestAbsPath(String destAbsPath)
    {
        this.destAbsPath = destAbsPath;
    }

    /**
     * @return the srcAbsPath
     */
    public final String getSrcAbsPath()
    {
        return srcAbsPath;
    }

    /**
     * @param srcAbsPath
     *            the srcAbsPath to set
     */
    public final void setSrcAbsPath(String srcAbsPath)
    {
        this.srcAbsPath = srcAbsPath;
    }

    /**
     * The destination is the parent path of the source, then "/", then the new name lowercased
     * with the English locale so the result does not depend on the default locale. For example,
     * parent path "/lib/site" and newName "Home Page" give "/lib/site/home page".
     */
    static public RepositoryRenameStep createWorkspaceRename(Node srcNode, String newName) throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            String msg = "Rename src Node: {0} to new name: {1}";
            Object[] args = { srcNode.getPath(), newName };
            s_log.log(Level.FINER, msg, args);
        }

        String srcAbsPath = srcNode.getPath();
        Workspace workspace = srcNode.getWorkspace();

        // 200 is only the initial capacity; longer paths still fit.
        StringBuilder builder = new StringBuilder(200);
        builder.append(XPathUtil.getParentPath(srcAbsPath));
        builder.append("/");
        builder.append(newName.toLowerCase(Locale.ENGLISH));
        String destAbsPath = builder.toString();
        RepositoryRenameStep step = new RepositoryRenameStep();
        step.setDestAbsPath(destAbsPath);
        step.setSrcAbsPath(srcAbsPath);
        step.setWorkspace(workspace);
        return step;
    }
}
