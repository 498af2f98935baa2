/*
 * Purges the version history of repository items, one item per call to doTaskWork, so the caller
 * keeps calling until the task reports it is done. The constructor keeps the given list and
 * suppresses the task's report. Each call removes the list's first element and, when that element
 * is an IdentityReference, asks the system workspace to remove the whole version history for its
 * ID. A failure is logged and that item is dropped, so one bad item does not stop the rest.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * 
 * Task to purge items in the repository.
 * 
 * Removes the version history of each item in the list, one item
 * per call.
 * 
 */
public class PurgeItemsTask extends AbstractTask
{
    private static Logger s_log = WCMLogger.getLogger(PurgeItemsTask.class, 
            "com.ibm.workplace.wcm.services.task.task");
    
    private static final long serialVersionUID = 1L;

    /**
     * Work queue shared across calls and consumed from the front, so the list passed in shrinks as
     * the task runs; it must not be null, since its size is read on every call.
     */
    private List m_list;

    /**
     * Construct the task.
     * 
     * @param list the list of items to purge
     */
    public PurgeItemsTask(List list)
    {
        m_list = list;
        setSuppressReport(true);
        if(s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "PurgeItemsTask will purge " + list.size() + " items.");
        }
    }

    /** 
     * {@inheritDoc}
     */
    public String getName()
    {
        return ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.task.task", "PURGE_ITEMS_TASK_NAME", getLocale());
    }

    /** 
     * {@inheritDoc}
     */
    public ReportItemMessage getNameAsReportItemMessage()
    {        
        return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PURGE_ITEMS_TASK_NAME");        
    }
    
 

    /** 
     * {@inheritDoc}
     */
    public int doTaskWork()
    {
        // An empty list goes straight to the status check, so a task built with no items finishes
        // on its first call.
        if (m_list.size() > 0)
        {
            // Process one item per call
            Object o = m_list.remove(0);
            // Elements of any other type are logged at FINE and discarded, never retried.
            if (o instanceof IdentityReference)
            {
                IdentityReference identityReference = (IdentityReference) o;
    
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Deleting document summary and removing version history for " + 
                              identityReference);
                }
                
                Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                // Each of the three catches below stores its error here and none rethrows, so a
                // failed item is only logged and later items still run.
                RepositoryException repositoryException = null;
                
                // Remove the entire version history
                try
                {                            
                    ((com.ibm.icm.jcr.Workspace)workspace).removeVersionHistory(identityReference.getID());
                }
                catch (AccessDeniedException e)
                {
                    repositoryException = e;
                }
                catch (ItemNotFoundException e)
                {
                    repositoryException = e;
                }
                catch (RepositoryException e)
                {
                    repositoryException = e;
                }
    
                
                if(repositoryException != null)
                {
                    if(s_log.isLoggable(Level.WARNING))
                    {
                        s_log.logp(Level.WARNING, getClass().getName(), "doTaskWork", "Exception while removing version history for" 
                                   + identityReference, repositoryException);
                    }
                }
            }
            else
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Unsupported type in list: " + o.getClass().getName());
            }
        }

        // Status is 1 while items remain and 2 once the list is empty; for example, a list of
        // three items gives 1, 1, then 2 over three calls.
        if (m_list.size() == 0)
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }
        
    /** 
     * {@inheritDoc}
     */
    public String getCategory()
    {
        return "PurgeItems";
    }
}
