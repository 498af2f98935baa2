package com.ibm.workplace.wcm.services.task;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;

/**
 * Iterator over the items of a library that are to be deleted.
 * It first returns the items type by type, then the contents of a fixed set of folders.
 */
public class DeleteAllIterator extends LabelAllIterator
{
    private static final long serialVersionUID = 1L;
    private static final Logger s_log = WCMLogger.getLogger(DeleteAllIterator.class);
    
    /** A List of folders for this iterator to return. These are everything in some folder. */
    private static String[] m_folderArray =
        {
            "System/Reports"
        };
    
    /** Current list of sub items. */
    private List<IdentityReference> m_subList;
    
    /** Index pointer of which folder to run on. */
    private int m_folderIndex; 
        
    /** Creates an iterator over the given library. */
    public DeleteAllIterator(Library library)
    {
        super(library);
        
        // Put localized library at the end of the list
        m_localizedLibraries.remove(library);
        // Removing and re-adding moves the given library to the end, so the other localized
        // libraries come first and this one is processed last.
        m_localizedLibraries.add(library);

        // Initialise the code by setting the internal pointer to these lists.
        m_nextType             = (Class) m_types.get(0);
        // Start on the first type and the first library; both counts are 1 because those first
        // entries are already taken.
        m_typesCount           = 1;
        m_nextLibrary          = m_localizedLibraries.get(0);
        m_localizedLibrariesCount = 1;
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER,"m_nextLibrary = "+m_nextLibrary.getName());
            s_log.log(Level.FINER,"Order of s_types list:");
            for (int x = 0; x < m_types.size(); x++)
                s_log.log(Level.FINER, "   "+m_types.get(x));
        }
    }
    
    /** This is what differs the label from the delete. 
     * @see LabelAllIterator#getInitialTypes() */
    public List getInitialTypes()
    {
        // DeletionDocumentSummary, SiteArea and Taxonomy in this list are handled specially by
        // next().
        List list = new ArrayList();
        list.add(PortalPage.class);
        list.add(SiteArea.class);
        list.add(Taxonomy.class);
        list.add(DeletionDocumentSummary.class);
        list.add(Template.class);
        list.add(Style.class);
        list.add(Workflow.class);
        list.add(WorkflowStage.class);
        list.add(WorkflowAction.class);
        list.add(Cmpnt.class);
        
        return list;
    }

    /**
     * Returns the next list of items to delete.
     */
    public List<IdentityReference> next()
    {
        // Pending site area or taxonomy roots are served first, one root per call, and each call
        // returns that root's whole branch.
        if ((m_subList != null) && (m_subList.size()>0))
        {
            // The root is removed before it is read, so a root that cannot be read, or has an
            // unexpected type, is dropped and this call falls through to the normal type or folder
            // handling.
            IdentityReference identRef = m_subList.remove(0);
            Controllable doc;
            try
            {
                ContentService contentService = WCMServiceManager.getService(ContentService.class);
                doc = contentService.get(AccessContext.SYSTEM_ACCESS, identRef);
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER,"Getting branch list for "+doc.getName()+", type="+doc.getClass().getName());
                BranchIterator branchIt = null;
                if (doc instanceof SiteArea)
                    branchIt = new BranchIterator((SiteArea) doc, true, false);
                else if (doc instanceof Taxonomy)
                    branchIt = new BranchIterator((Taxonomy) doc, true, false);
                else if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER,"sublist contains unexpected type "+doc.getClass().getName()+", name="+doc.getName());
                
                if (branchIt != null)
                    return branchIt.getList();
            }
            catch (ItemNotFoundException e)
            {
                s_log.log(Level.FINE, "",e);
            }
            catch (AuthorisationException e)
            {
                s_log.log(Level.FINE, "",e);
            }
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
            {
                s_log.log(Level.FINE, "",e);
            }
            // If none of the above work, drop down and deal with the list as usual
        }
    
        List returnList = null;

        // For type DeletionDocumentSummary the list of deleted ids is fetched directly.
        if (m_hasNext)
        {
            // we are working on a type, not folder.
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER,"m_nextType is "+m_nextType.getName());
            if (m_nextType.equals(DeletionDocumentSummary.class))
            {
                // This list holds DeletionSummarySummary objects, pairing each summary with the
                // item it deletes, not IdentityReference values.
                returnList = getDeletionSummaryIdsToDelete(m_nextLibrary, m_nextType);
            }
            else if (m_nextType.equals(SiteArea.class) || m_nextType.equals(Taxonomy.class))
            {
                // Special types: collect the roots, then return each branch in turn.
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER,"Getting sublist for "+m_nextType.getName());
                m_subList = new ArrayList();
                // Items of all workflow statuses are collected, so drafts are included.
                Iterator it = ServiceLayerManager.getCoreQueries().findByType(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_nextLibrary, m_nextType, new IdentityReferenceTransformer(), WorkflowStatusSelector.selectAll());
                while (it.hasNext())
                {
                    m_subList.add((IdentityReference)it.next());
                }
                //  move on before recursing so the same type is not fetched again.
                moveOnIterators();
                // The recursive call serves the first collected root; with no roots it goes
                // straight on to the next type or folder.
                return next();
                
            }
            else if (m_nextType.equals(PlutoSubscriber.class) || m_nextType.equals(PlutoSyndicatorImpl.class))
            {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER,"skipping type of "+m_nextType.getName()+" as we do not require to delete this");
                returnList = Collections.EMPTY_LIST;
                moveOnIterators();
            }
            else
            {
                returnList = getNonDraftIdsToLabel(m_nextLibrary, m_nextType);
            }
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,"Contents of idsToDelete list:");
                for (int x = 0; x < returnList.size(); x++)
                    s_log.log(Level.FINER, "   "+returnList.get(x));
            }
            
            // Advance after each type so that the next call starts on the next type.
            moveOnIterators();
        }
        else
        {
            // We are working on a folder, not type.
            if (hasMoreFolders())
            {
                // The index is advanced before the folder is read, so a folder that fails is not
                // retried.
                String folder = m_folderArray[m_folderIndex++];
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER,"Getting nodes in folder "+folder);
                Node folderNode = m_library.getFolderNode(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), folder);
                try
                {
                    NodeIterator nodeIt = folderNode.getNodes();
                    returnList = new ArrayList();
                    while (nodeIt.hasNext())
                    {
                        // Entries here are the UUIDs of the folder's direct children, one level
                        // deep.
                        returnList.add(((Node) nodeIt.next()).getUUID());
                    }
                }
                catch (javax.jcr.RepositoryException e)
                {
                    s_log.log(Level.WARNING, "", e);
                    // A folder that cannot be listed gives an empty list instead of an exception.
                    returnList = Collections.emptyList();
                }
            }
            else
            {
                // Thrown once types, libraries and folders are all used up, as the Iterator
                // contract requires.
                throw new NoSuchElementException();
            }
        }
        
        return returnList;
    }
    
    
    
    /**
     *
     * Deletion Summary summary.
     * this is a class to hold information about a DDS.
     * it also contains a mapping between the actual DDS UUID and the item that DDS is deleting.
     */
    public class DeletionSummarySummary implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private String m_summaryUUID   = null;
        private String m_deletedIemUUID = null;

        /**
         * deletedItemUUID may be null when the summary's deletedUuid property could not be read.
         */
        public DeletionSummarySummary(String summaryUUID, String deletedItemUUID)
        {
            m_summaryUUID   = summaryUUID;
            m_deletedIemUUID = deletedItemUUID;
        }

        public String getDeletedUUID()
        {
            return m_deletedIemUUID;
        }

        public String getSummaryUUID()
        {
            return m_summaryUUID;
        }

       public String toString()
        {
            // Output has the form "{ summaryUUID=s, deletedUUID=d }", with the two stored UUIDs in
            // place of s and d.
            StringBuilder buffer = new StringBuilder("{ summaryUUID=");
            buffer.append(m_summaryUUID);
            buffer.append(", ");
            
            buffer.append("deletedUUID=");
            buffer.append(m_deletedIemUUID);
            buffer.append(" }");
            return buffer.toString();
        }
    } // !DeletionSummarySummary
    
    /**
     * Gets the deletion document summaries (DDS) of the given library directly,
     * by querying its deletion summary folder.
     * @return a list of DeletionSummarySummary objects for the given library.
     */
    private List getDeletionSummaryIdsToDelete(Library library, Class type)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getDeletedSummaryIdsToDelete() " + "Retrieving all deleted item ids for localized library: " + library + " and type: " + type);
        }

        // query the deletion summaries in the library's deletion summary folder
        String[] folderIds = new String[1];
        
        // Only the library's deletion summary folder is queried.
        folderIds[0] = library.getFolderId(DeletionDocumentSummary.class);
        String xpath = RepositoryXPathBuilder.queryAllDeleted(folderIds);
        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        ResultIterator deleteds = queryService.executeQuery(ServiceLayerManager.getWorkspaceManager().getWorkspace(), xpath, QueryType.NODE, QueryOptions.DEFAULT_OPTIONS);
        List deletedsList = new ArrayList(deleteds.getSize());

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "deletionSummary list size="+deleteds.getSize());
        }

        while (deleteds.hasNext())
        {
            Node thisNode = (Node) deleteds.next(); // its a summary node
            String deletedUUID = null;
            
            // now find the item actually deleted by this deletion summary.
            try
            {
                // If the property cannot be read, the error is logged and the entry is still added
                // with a null deleted UUID.
                deletedUUID = thisNode.getProperty("ibmcontentwcm:deletedUuid").getString();
            }
            catch (javax.jcr.RepositoryException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "", e);
                }
            }

            DeletionSummarySummary summarySummary = new DeletionSummarySummary(thisNode.getUUID(), deletedUUID);

            //store deleted summary id and the uuid it deletes
            deletedsList.add(summarySummary);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "   "+summarySummary.toString());
            }
        }
    
        return deletedsList;
    }

    /** Returns true if we still have more folders to iterator over. */
    private boolean hasMoreFolders()
    {
        return m_folderIndex < m_folderArray.length;
    }

    /** The cumulative iterator has more until types, libraries, and folders have been exhausted. */
    public boolean hasNext()
    {
        // True while the base iterator still has types or libraries, or a folder remains.
        return super.hasNext() || hasMoreFolders();
    }
} // !class DeleteAllIterator
