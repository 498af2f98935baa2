package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryAdd;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryRemove;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Transaction layer management of deletion summary transaction steps.
 *
 */
public class SummaryTransactionBuilder
{
    private static Logger s_log = WCMLogger.getLogger(SummaryTransactionBuilder.class);

    /**
     * Adds the transaction step to remove a summary from the repository.
     * 
     * @param objectToRemove the summary object to remove
     * @param summaryLibrary the library into which the summaries are being added
     * @param work the unit of work to which the steps should be added
     */
    public static void prepareRemoveDeletionSummarySteps(Workspace workspace, Identity objectToRemove,
            Library summaryLibrary, UnitOfWork work)
    {
        if( s_log.isLoggable(Level.FINEST) )
        {
            s_log.finest("Deleting " + DeletionDocumentSummary.class.getName() +
                    " object from "+"System/Deleted Items" +
                    " folder with identity = " + objectToRemove);
        }

        work.add(RepositoryRemove.getStep(workspace, objectToRemove));
    }
    
    /**
     * Adds the transaction step to remove a summary from the repository.
     * 
     * @param objectToRemove the summary object to remove
     * @param summaryLibrary the library into which the summaries are being added
     * @param work the unit of work to which the steps should be added
     */
    public static void prepareRemoveDeletionSummarySteps(Workspace workspace, Identity objectToRemove,
            Library summaryLibrary, UnitOfWork work, boolean isJCR)
    {
        if( s_log.isLoggable(Level.FINEST) )
        {
            s_log.finest("Deleting " + DeletionDocumentSummary.class.getName() +
                    " object from "+"System/Deleted Items" +
                    " folder with identity = " + objectToRemove);
        }

        work.add(RepositoryRemove.getStep(workspace, objectToRemove));
    }

    /**
     * Gets the transaction step to add a summary to the repository.
     * 
     * @param objectToRemove the summary object to add
     * @param summaryLibrary the library into which the summaries are being added
     * @param workspace the workspace to use; the current workspace if null
     * @return the step object
     */
    public static RepositoryAdd prepareAddDeletionSummarySteps(DeletionDocumentSummary objectToRemove,
            Library summaryLibrary, Workspace workspace)
    {
        if( s_log.isLoggable(Level.FINEST) )
        {
            s_log.finest("Adding DeletionDocumentSummary for identity = {" +
                    objectToRemove.getDeletedDocumentUUID() + ", " +
                    objectToRemove.getDeletedDocumentType() + "} with title = " +
                    objectToRemove.getTitle());
        }
        if (workspace == null)
        {
            workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();            
        }
        RepositoryAdd stepAdd = RepositoryAdd.getStep(workspace, summaryLibrary,
                objectToRemove.extractReference(),
                objectToRemove,
                objectToRemove.getDeletedDocumentUUID());

        return stepAdd;
    }
}
