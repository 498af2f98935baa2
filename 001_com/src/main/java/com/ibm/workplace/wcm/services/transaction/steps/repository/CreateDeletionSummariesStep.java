package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.InternalRepositoryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * This step will create deletion summary objects for the items to be removed.
 */
public class CreateDeletionSummariesStep extends CompositeTransactionStep
{
        /**
         * Logger for the class
         */
        private static final Logger s_log  = WCMLogger.getLogger(CreateDeletionSummariesStep.class);

        /**
         * List of items to be deleted
         */
        private final List<Controllable>    m_deletedItems;
        
        /**
         * Summaries keyed by the deleted item's reference, filled in preExecute and read back in
         * execute. A reference listed twice keeps only its last summary, and HashMap iteration
         * means execute need not follow the order of the item list.
         */
        private final Map<IdentityReference, DeletionDocumentSummary> m_deletedSumitems = new HashMap<IdentityReference, DeletionDocumentSummary>();

        /**
         * Library these are being removed from
         */
        private final Library               m_library;

        /**
         * the UUID of the library
         */
        private final String                m_libraryUUID = null;
        
        /**
         * Principal recorded as the deleter in every summary this step builds.
         */
        private final PrincipalInformation m_deleter;

        /**
         * When true the base version is resolved in preExecute for each item; when false it is
         * resolved in execute, just before the summary is exploded into its node.
         */
        private final boolean m_versionsonPre;
        
        /**
         * Set only by the constructor taking a base version name; when non-null it is used for
         * every item instead of asking the VersioningService.
         */
        private String m_baseVersionName  = null;

        /**
         * Standard Constructor
         * 
         * @param deleter
         *            the principal deleting the items
         * @param lib
         *            library the items are being removed from
         * @param deletedItems
         *            List of items to be deleted
         * @param m_versionsonPre
         *            whether the base version is calculated in the pre phase
         */
        public CreateDeletionSummariesStep(final PrincipalInformation deleter, final Library lib,
                        final List<Controllable> deletedItems, final boolean m_versionsonPre)
        {
                super();

                // These checks run only with assertions enabled; otherwise a null list fails later
                // in getDeletedItems.
                assert deletedItems != null : "Items to Delete should not be null";
                assert !deletedItems.isEmpty() : "Items to delete list should not be empty";
                assert lib != null : "Library should not be null";
                assert deleter != null : "deleter should not be null";
        
                    
                m_library = lib;
                m_deletedItems = deletedItems;
                m_deleter = deleter;
                this.m_versionsonPre = m_versionsonPre;
        }

        /**
         * Constructor which takes a item instead of a list of items
         * 
         * @param deletedItem
         *            the item to be deleted
         * @param lib
         *            library the items are being removed from
         */
        public CreateDeletionSummariesStep(final PrincipalInformation deleter, final Library lib, final Controllable deletedItem, final boolean m_versionsonPre)
        {
                // A null item still gives a one-element list, so the non-empty assertion does not
                // catch it.
                this(deleter, lib, Collections.singletonList(deletedItem), m_versionsonPre);
        }
        
        public CreateDeletionSummariesStep(final PrincipalInformation deleter, final Library lib, final Controllable deletedItem, final String baseVerisonName)
        {
                // Passes false so that calculateBaseVersion runs in execute, where it uses the
                // given name.
                this(deleter, lib, Collections.singletonList(deletedItem), false);
                
                this.m_baseVersionName = baseVerisonName;
        }


        /**
         * Builds one summary per item under privilege and queues an item-removed event log entry
         * as a child step for each. All children are added before super.preExecute runs.
         */
        @Override
        public void preExecute() throws Exception
        {
                WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>()
                {
	                public Object run() throws Exception
	                {
	    	            for (Controllable node : getDeletedItems())
	                    {
	                        // Get a deletion event summary
	                        DeletionDocumentSummary deticipantslog = generatedDeletionDocumentSummaries(m_deleter, node);
	            
	                        // Create a Delete entry
	                        CreateDeletionSummariesStep.this.addStep(UpdateEventLog.itemRemoved(deticipantslog,
	                                        deticipantslog.getLibrary(), deticipantslog.getParentId()));
	                        
	                        // A missing or empty base version throws RepositoryException here, so
	                        // that item's summary is never stored and preExecute stops.
	                        if(m_versionsonPre)
	                        {	                         
	                            //calculate Base version Name
	                            calculateBaseVersion(node.extractReference(), deticipantslog);
	                        }
	                        m_deletedSumitems.put(node.extractReference(), deticipantslog);
	                    }
	                    return null;	
	                }
            });
	    	            
            super.preExecute();
        }
        
        /**
         * Writes each summary under the library's DeletionDocumentSummary folder as a node named
         * after the deleted document's UUID. An existing node is reused, and its UUID is copied
         * into the summary before exploding; otherwise a new node is created.
         */
        @Override
        public void execute() throws Exception
        {
                WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Object>()
           	{
	            	public Object run() throws Exception
	            	{
	            		final RepositoryService repoService = WCMServiceManager.getService(RepositoryService.class);
	            		
	            		//folder path for the DeletionDocumentSummary
	                    Node folder = getLibrary().getFolderNode(DeletionDocumentSummary.class);
	                    
		        	    for (final Map.Entry<IdentityReference, DeletionDocumentSummary> entryds : m_deletedSumitems.entrySet())
		        	    {
		        		    final IdentityReference node = entryds.getKey();
		        		    final DeletionDocumentSummary ds  = entryds.getValue();
		        	    	// For example, a folder at "/lib/summaries" and a deleted UUID "abc"
		        	    	// give "/lib/summaries/abc".
		        	    	String path = folder.getPath() + '/' + ds.getDeletedDocumentUUID();
		        	    	Node itemnode = null;
		        	    	
		        	    	if(repoService.pathExists(ServiceLayerManager.getWorkspaceManager().getWorkspace(), path))
	                        {
		        	    		// get the item node
		        	    		itemnode = repoService.getNodeByAbsPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(), path);
		        	    		//set the uuid together
		        	    		ds.setUuid(itemnode.getUUID());
	                        }
		        	    	else
		        	    	{
				        	    // create the deletion summary node
				        	    itemnode = repoService.createNodeForType(folder, ds.getUuid(), DeletionDocumentSummary.class,  ds.getDeletedDocumentUUID());
		        	    	}
		        	    	
		        	    	if(!m_versionsonPre)
		                    {
		        	    		     //calculate Base version Name
			                    CreateDeletionSummariesStep.this.calculateBaseVersion(node, ds);
		                    }
		        	        ((InternalRepositoryService) repoService).explode(ds, itemnode);
		        	    }
	
	    	            // A single save covers all summary nodes. An exception inside the loop
	    	            // skips this save and the child event log steps.
	    	            folder.save();
	    	            return null;
	            	}
            });
                // The event log children execute only after the summaries have been saved.
                super.execute();
        }

        /**
         * Create the DeletionDocumentSummary for a deleted item
         * 
         * @param deleter
         *            the principal deleting the item
         * @param doc
         *            deleted item
         * @return DeletionDocumentSummary the summary of the deleted item
         */
        private DeletionDocumentSummary generatedDeletionDocumentSummaries(final PrincipalInformation deleter,
                        final Controllable doc)
        {
                // Create a DeletionDocumentSummary
                DeletionDocumentSummary deticipants = ItemFactory.createDeletionDocumentSummary(deleter, doc, null);
                return deticipants;
        }
        
        /**
         * Calculate the base Version name
         * 
         * @param doc
         *            reference of the deleted item
         * @param ds
         *            DeletionDocumentSummary node
         */
        private void calculateBaseVersion(final IdentityReference doc, final DeletionDocumentSummary ds) throws RepositoryException
        {
            // A fixed base version name takes precedence over the versioning service. A null or
            // empty result throws RepositoryException with a bundle message naming the reference.
            String baseVerName = null;
            if(m_baseVersionName != null)
            {
                 baseVerName = m_baseVersionName;
            }
            else 
            { 
            	 baseVerName = WCMServiceManager.getService(VersioningService.class).getBaseVersionName(doc);
            }
            
            //check if the version is not valid
            if (baseVerName == null || baseVerName.isEmpty())
            {
            	final String errorString = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.versioning.versioning",
                        "ERROR_COULD_NOT_RETRIEVE_BASE_VERSION_1", new Object[] {doc});
               throw new RepositoryException(errorString);
            }
            
            ds.setBaseVersionName(baseVerName);
        }

        /**
         * @return Returns the deletedItems.
         */
        public List<Controllable> getDeletedItems()
        {
                return Collections.unmodifiableList(m_deletedItems);
        }

        /**
         * @return the library to delete the items from
         */
        public Library getLibrary()
        {
                return m_library;
        }        
}
