package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectPublishErrorCode;
import com.ibm.workplace.wcm.data.project.ProjectState;
import com.ibm.workplace.wcm.domain.transformers.QueryResultObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ObjectSummaryQueryResultListener;
import com.ibm.workplace.wcm.services.query.WCMQueryResultListener;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;

/**
 * Implodes JCR nodes to ObjectSummary objects
 */
public class ObjectSummaryTransformer implements QueryResultObjectTransformer<ObjectSummary>, Serializable {
	private boolean m_autoload = true;
	private boolean m_loadLockInfo = true;
	/**
	 * Null means the library is looked up per node through the extract strategy.
	 */
	private Library m_library = null;
	
	/**
	 * Deletion related JCR node types/properties/etc
	 */
	private static final String s_node_deletion_summary = "ibmcontentwcm:deletionSummary";

	//Logger
	private static Logger s_log = WCMLogger.getLogger(ObjectSummaryTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	private WCMQueryResultListener<String, ObjectSummary> m_queryResultListener;
	List<? extends RepositoryColumn> m_columns;

	/**
	 * Strategies for extracting summary info from nodes
	 */
	private static final ExtractStrategy s_defaultStrategy = new ExtractStrategy() {
		@Override
		public String getSummaryId(Node node) {
			//the default strategy is to not set a summary id since we already have controllables with a summary uuid
			return null;
		}
		@Override
		public Workflow.WorkflowSummary getWorkflowSummary(Node node) throws RepositoryException {
			Workflow.WorkflowSummary workflowSummary = new Workflow.WorkflowSummary();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST, "hasProperty(JCRConstants.PROPERTY_WF_PENDING)" + node.hasProperty("ibmcontentwcm:workflowPending"));
				s_log.log(Level.FINEST, "hasProperty(JCRConstants.PROPERTY_WORKFLOW_STATUS)" + node.hasProperty("ibmcontentwcm:workflowStatus"));
				s_log.log(Level.FINEST, "hasProperty(JCRConstants.PROPERTY_IS_PROTOTYPE)" + node.hasProperty("ibmcontentwcm:isPrototype"));
			}
			if (node.hasProperty("ibmcontentwcm:workflowPending")) {
				Value pendingValue = node.getProperty("ibmcontentwcm:workflowPending").getValue();
				if (pendingValue != null) {
					// The stored long is narrowed to int, so values outside the int range wrap.
					int pending = (int) pendingValue.getLong();
					workflowSummary.setPending(pending);
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST, "pending: " + pending);
					}
				}
			}
			if (node.hasProperty("ibmcontentwcm:workflowStatus")) {
				boolean isPrototype = false;
				if (node.hasProperty("ibmcontentwcm:isPrototype")) {
					Value isPrototypeValue = node.getProperty("ibmcontentwcm:isPrototype").getValue();
					if (isPrototypeValue != null) {
						isPrototype = isPrototypeValue.getBoolean();
					}
				}
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "isPrototype: " + isPrototype);
				}
				// A prototype always gets status -1, whatever status is stored. Without a
				// workflowStatus property the status is never set.
				if (isPrototype) {
					workflowSummary.setStatus(-1);
				} else {
					Value value = node.getProperty("ibmcontentwcm:workflowStatus").getValue();
					if (value != null) {
						int status = (int) value.getLong();
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.log(Level.FINEST, "status: " + status);
						}
						workflowSummary.setStatus(status);
					}
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST, "propertyValue: " + value);
					}
				}
			}
			return workflowSummary;
		}
		@Override
		public IdentityReference getIdentityReference(Node node) {
			Class<?> nodeType = DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
			if (nodeType == null)
			{
				//Fallback is to use Controllable
				nodeType = Controllable.class;
			}
			return new IdentityReference(node.getUUID(), nodeType); 
		}
		@Override
		public Library getLibrary(Node node){
			// Each call goes to the library service for this node. A preset results library
			// bypasses this method.
			return WCMServiceManager.getService(LibraryService.class).getLibraryForNode(node);
		}
		@Override
		public IdentityReference getPublishedLinkId(Node node, String typeString) throws RepositoryException {
			IdentityReference retVal = null;
			String uuid = null;
			// A missing or empty link property leaves the published link reference null.
			if (node.hasProperty("ibmcontentwcm:linkedDoc")) {
				Value linkUUIDValue = node.getProperty("ibmcontentwcm:linkedDoc").getValue();
				if (linkUUIDValue != null) {
					uuid = linkUUIDValue.getString();
					if (uuid != null) {
						retVal = new IdentityReference(uuid, typeString);
					}
				}
			}
			return retVal;
		}
		@Override
		public IdentityReference getProjectId(Node node) throws RepositoryException {
			IdentityReference retVal = null;
			
			if (s_log.isLoggable(Level.FINEST)){s_log.log(Level.FINEST, "getProjectId");}

			Value propertyValue = null;
			if (node.hasProperty("ibmcontentwcm:projectUuid")) {
								
					Property property = node.getProperty("ibmcontentwcm:projectUuid");
					if(property.hasValue()) {
						propertyValue = property.getValue();
						
						if (s_log.isLoggable(Level.FINEST)){s_log.log(Level.FINEST, "getProjectId" + propertyValue.getString());}
						
						String uuid = propertyValue.getString();									

						if(uuid != null) {	
							// The reference type is the Project class name, not a class object.
							retVal 		= new IdentityReference(uuid, Project.class.getName());
							
							if (s_log.isLoggable(Level.FINEST)){s_log.log(Level.FINEST, "getProjectId" + retVal);}
						}
				}		
			}						
			return retVal;
		}
	};
	/**
	 * Used for deletion summary nodes. Workflow, published link and project are always absent, and
	 * the summary ID is the deletion node's UUID.
	 */
	private static final ExtractStrategy s_deletionStrategy = new ExtractStrategy() {
		@Override
		public IdentityReference getIdentityReference(Node node) {
			// Stays null if either property cannot be read. The error is printed and not rethrown.
			IdentityReference idRef = null;
			try {
				//Always gets deleted WCM Object from the classification of deleted item, and its UUID
				String classification = node.getProperty("ibmcontentwcm:deletionClassification").getString();
				// The identity is that of the deleted item, built from the stored UUID and
				// classification, not from this node's UUID.
				String uuid = node.getProperty("ibmcontentwcm:deletedUuid").getString();
				Class<?> nodeType = DataLayerManager.getTransformerUtils().getWCMClassForClassification(classification);
				idRef = new IdentityReference(uuid, nodeType);
			} catch (RepositoryException e) {
				e.printStackTrace();
			}
			return idRef;
		}
		@Override
		public Library getLibrary(Node node) {
			// The library is found through the deletion node's own UUID, typed as a deletion
			// summary, in the current workspace.
			IdentityReference idReference = new IdentityReference(node.getUUID(), DeletionDocumentSummary.class);
			return WCMServiceManager.getService(LibraryService.class).getLibraryForID(
					ServiceLayerManager.getWorkspaceManager().getWorkspace(), idReference);
		}
		@Override
		public IdentityReference getPublishedLinkId(Node node, String typeString) {
			return null;
		}
		@Override
		public Workflow.WorkflowSummary getWorkflowSummary(Node node) {
			return null;
		}
		@Override
		public String getSummaryId(Node node) {
			//For deletion summaries, use the UUID of the deletion summary node for the ID
			return node.getUUID();
		}
		@Override
		public IdentityReference getProjectId(Node node) throws RepositoryException {
			return null;
		}
	};
	
	/**
	 * Explode from summary to control.
	 */
	@Override
	public Node explode(Node node, ObjectSummary control) {
		// Since node should be Write Item, so throw UnsupportedOperationException
		// when read-only
		throw new UnsupportedOperationException();
	}

	public void setColumns(List<? extends RepositoryColumn> columns) {
		m_columns = columns;
	}

	public List<? extends RepositoryColumn> getColumns() {
		return m_columns;
	}

	public boolean doesColumnExists(String columnName) {
		// Requires setColumns to have been called with a non-null list. Names are matched exactly,
		// including case.
		boolean found = false;
		for (RepositoryColumn column : m_columns) {
			if (column.getName().equals(columnName)) {
				found = true;
				break;
			}
		}
		return found;
	}

	private Node getTargetNodeForContentLinkNode(Node linkNode) {
		if (s_log.isLoggable(Level.FINER))
	    {
	    	s_log.entering(this.getClass().getName(), "getTargetNodeForContentLinkNode(Node)", linkNode.getUUID());
	    }
		Node targetNode = null;
		try {
			Workspace workspace = linkNode.getWorkspace();
			String linkTargetUUID = 
				linkNode.getProperty("ibmcontentwcm:reference").getString();
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(
					Level.FINEST,
					"implode(Node) - retrieving linkTarget {0} from workspace {1}",
					new Object[]{linkTargetUUID,workspace.getName()});
			}
			targetNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspace, linkTargetUUID);
			if (s_log.isLoggable(Level.FINEST))
			{
			s_log.log(Level.FINEST, 
					"Retrieved target node with UUID {0} for content link node with UUID {1}",
					new Object[]{targetNode.getUUID(),linkNode.getUUID()});
			}
		} catch (RepositoryException re) {
			String msg = ResourceBundleUtils.getFormattedString(
					 "com.ibm.workplace.wcm.domain.transformers.transformers",
				     "ERROR_DEREFERENCING_CONTENT_LINK_1",
					 new String[] { linkNode.getUUID() });
			s_log.log(Level.WARNING,msg,re);
		}
		if (s_log.isLoggable(Level.FINER))
	    {
	    	s_log.exiting(this.getClass().getName(), "getTargetNodeForContentLinkNode(Node)", targetNode);
	    }
		return targetNode;
	}	
	
	
	@Override
	public ObjectSummary implode(Node n)  {
		
		
		boolean finerLoggable = s_log.isLoggable(Level.FINER);
		boolean finestLoggable = s_log.isLoggable(Level.FINEST);
		
		if(finerLoggable)
		{
			s_log.entering("ObjectSummaryTransformer",
						 "implodeNode",
						 new Object[] { n==null ? "null" : n.getUUID() });
		}
		
		ObjectSummary returnObject = null;
		
		// The extractor is chosen once from the original node type and is kept even if n is later
		// replaced by a link target.
		ExtractStrategy extractor = getExtractor(n);	
		InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);	
		returnObject = contentService.getObjectSummaryFromCache(n.getUUID());
		if (finestLoggable)
		{
			s_log.finest("create summary for node: " + n);
		}
		// Link detection goes by node type name only. A deletion summary node never matches, so
		// the two paths do not mix.
		boolean isContentLink = "ibmcontentwcm:webContentLink".
				equals(n.getNodeType().getName());
		boolean isPendingDeletion = false;
		Workflow.WorkflowSummary workflowSummary = null;
		if (returnObject == null) {
			if(finestLoggable)
			{
				s_log.log(Level.FINEST,"ObjectSummary missed in cache: ["+n.getUUID()+"]");
			}
			returnObject = new ObjectSummary();
			returnObject.setSummaryId(extractor.getSummaryId(n));
			//Flag that this ObjectSummary originated from a deletion node
			returnObject.setValue("IS_DELETED", s_node_deletion_summary.equals(n.getNodeType().getName()));
			if (isContentLink) {
				try {
					if(finestLoggable)
					{
						s_log.log(Level.FINEST,
									 "Processing a content link with UUID {0}",
									 new Object[] { n.getUUID() });
					    
						}					
						returnObject.setLink(true);
						returnObject.setLinkIdentityReference(DataLayerManager.getTransformerUtils().implodeIdentityReference(n));
					
					if(m_library == null) {
						if(finestLoggable)
						{
							s_log.log(Level.FINEST,"Setting content-link library from node");
						}
						returnObject.setLinkLibrary(extractor.getLibrary(n));
					} else {
						if(finestLoggable)
						{
							s_log.log(Level.FINEST,"Setting content-link library from pre-specified library");
						}
				        returnObject.setLinkLibrary(m_library);
					}

					// Preload these columns so that if user ask for
					// them with an
					// integrated query, the property value will still
					// be at hand.
					List<RepositoryColumn> autoLoadCols = new ArrayList<RepositoryColumn>();
					autoLoadCols.add(new RepositoryColumn(
							"LINK_NAME"));
					autoLoadCols.add(new RepositoryColumn(
							"CONTENTLINK_PUB_UUID"));
					// These are read from the link node itself, before n may be switched to the
					// target. Passing true skips any that already have a value.
					loadColumnValues(n, returnObject, extractor,
							autoLoadCols, true, false);
					
					workflowSummary = extractor.getWorkflowSummary(n);
					if (finestLoggable)
					{
						s_log.log(Level.FINEST,
								 "contentLinkWorkflowSummary.getPending(): " + workflowSummary.getPending());
						s_log.log(Level.FINEST,
								 "contentLinkWorkflowSummary.getStatus(): " + workflowSummary.getStatus());
					}
					// A pending value of 3 marks the link as pending deletion. The flag then stops
					// implodeToSummary from taking the workflow status from the target node.
					if (3 == workflowSummary.getPending()) {
						isPendingDeletion = true;
						// Set the pending status on the summary, so that when the
						// public API
						// filtering is done on the
						// list of summaries, the link pending deletion will be
						// excluded.
						returnObject
								.setWorkflowStatusPending(3);
					}

				} catch (RepositoryException e) {
					s_log.log(Level.SEVERE,e.getMessage(),e);
				}
				// if the data for this content link is not in the cache,
				// continue with the link target node
				if (contentService.getObjectSummaryFromCache(n.getUUID()) == null)
				{
					Node targetNode = getTargetNodeForContentLinkNode(n);
					if (targetNode != null) {
						// From here on n is the link target, so identity, library, workflow and
						// the remaining columns come from the target. The extractor and the
						// IS_DELETED flag stay as they were set from the link node. If the target
						// cannot be read, n stays the link node.
						n = targetNode;
					}
				}
			}
			if (finestLoggable)
			{
			s_log.log(Level.FINEST,
						 "Imploding controls for node with UUID {0} of type {1}",
						 new Object[] { n.getUUID(), n.getNodeType().getName()});
			}
			// Load the column values
			implodeToSummary(n, returnObject, extractor, isPendingDeletion);
			
			//An exploded summary object must have a library, which does NOT apply to Projects and the data model
			if (!("ibmcontentwcm:project".equals(n .getNodeType() .getName()) ||
					"ibmcontentwcm:projectTemplate".equals(n .getNodeType() .getName())))
			{
				// A summary without a library is treated as a node that has gone away. Null is
				// returned and nothing is cached, so callers of implode must accept null. Project
				// and project template nodes are exempt from this check.
				if (returnObject != null && returnObject.getLibrary() == null)
				{
					if (finerLoggable) {
					s_log.exiting("ObjectSummaryTransformer",
								 "implodeNode",
								 "The node is not valid any more. It might be deleted by other user while doing query: " + n);
					}
					return null;
				}
			}
			if (finestLoggable) {
			s_log.log(Level.FINEST,
						 "Imploded summary {0}",
						 new Object[] { returnObject });
			}

			// Only non-link summaries are cached
			if (!isContentLink) {
				// Storing cache after loading all column values. So that
				// cached ObjectSummary is ready for use in any integrated
				// queries.
				String cacheKey = n.getUUID();
				if(finestLoggable)
				{
					s_log.log(Level.FINEST,"Storing in cache with cacheKey ["+cacheKey+"]");
				}
				// The key is the node's own UUID, the same one looked up on entry, because n is
				// only ever replaced for content links and those are not stored here.
				contentService.putObjectSummaryInCache(returnObject,cacheKey);				
			}
		}
		else {
			if(finestLoggable)
			{
				s_log.log(Level.FINEST,"ObjectSummary found in cache: ["+returnObject.getIdentityReference().getID()+"], name = " + returnObject.getValue("TITLE"));
			}

			if(finestLoggable)
			{
				s_log.log(Level.FINEST,"Cached ObjectSummary {0}",new Object[] { returnObject });
			}
		}
		// Load the other column if the summary object is loaded from cache.
		if (m_columns != null) {
			if(finestLoggable)
			{
				s_log.log(Level.FINEST,"Loading remaining columns for object summary");
			}
			// Runs for fresh and cached summaries alike. Autoloaded columns that already hold a
			// non-null value are skipped, so a cached summary only gains the columns it lacks. For
			// a link, n may be the target here.
			loadColumnValues(n, returnObject, extractor, m_columns, true, false);
		}
		else {
			if(finestLoggable)
			{
				s_log.log(Level.FINEST,"cannot load column values, columns are null");
			}
		}
		// Reapplied after the column pass because a WORKFLOW_STATUS column in m_columns is read
		// from n, which by now may be the link target, and would overwrite the link's own workflow
		// summary. This only happens for freshly built link summaries; a summary from the cache
		// leaves isPendingDeletion false.
		if (isContentLink && isPendingDeletion) {
			if(finestLoggable)
			{
				s_log.log(Level.FINEST,"implode(): overriding workflow status for link pending deletion.");
			}
			returnObject.setWorkflowStatusPending(workflowSummary
					.getPending());
			// Keep the workflow summary so that the workflow status
			// can be calculated later without reading the node.
			returnObject.setValue("WORKFLOW_STATUS",
					workflowSummary);
		}

		if(finerLoggable)
		{
			s_log.exiting("ObjectSummaryTransformer",
						 "implodeNode",
						 returnObject);
		}
		return returnObject;
	}

	
	/**
	 * Implode the WCMObject.
	 */
	public void implodeToSummary(Node node,ObjectSummary summary, ExtractStrategy extractor, boolean isPendingDeletion) {	
		boolean finestLoggable = s_log.isLoggable(Level.FINEST);
		if (finestLoggable) {
			s_log.finest("Imploding all autoLoaded columns via nodes to summary. p_overrideWorkflowSummary: " + isPendingDeletion);
		}
	
		// This must come first, because the published link lookup below uses the type of this
		// identity reference.
		setIdentityReference(node,summary, extractor);

		if (!("ibmcontentwcm:project".equals(node .getNodeType() .getName()) ||
			  "ibmcontentwcm:projectTemplate".equals(node .getNodeType() .getName())))
		{
			if(m_library == null) {
				setLibrary(node, summary, extractor);
			}
			else {				
				if (finestLoggable)
				{
					s_log.finest("Setting library to hardcoded value: " + m_library);
				}				
				summary.setLibrary(m_library);
				
			}
		}

		//Can't just assume the node is workflow controllable
		try {
			// When the link is pending deletion, the status is left unset here and implode sets it
			// from the link's own summary.
			if (!isPendingDeletion) {
				Workflow.WorkflowSummary workflowSummary = extractor.getWorkflowSummary(node);
				if (workflowSummary != null){
					summary.setWorkflowStatus(workflowSummary.getStatus());
					summary.setWorkflowStatusPending(workflowSummary.getPending());
					if (finestLoggable)
					{
						s_log.log(Level.FINEST, "WorkflowSummary status: " + workflowSummary.getStatus());
						s_log.log(Level.FINEST, "OST: Set workflowStatus to : " + summary.getWorkflowStatus());
					}
				} else {
					// A strategy that returns no workflow summary, as the deletion strategy always
					// does, gets status 1.
					summary.setWorkflowStatus(1);
				}
			}
		} catch (RepositoryException e) {
			String mesg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "ERROR_RETRIEVING_WORKFLOW_STATUS_1", new String[]{node.getUUID()});
			s_log.log(Level.WARNING, mesg, e);
		}

		//Load the published link ID
		try {
			summary.setPublishedLinkId(extractor.getPublishedLinkId(node, summary.getIdentityReference().getType()));
		} catch (RepositoryException e) {
			String mesg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "ERROR_RETRIEVING_PUBLISHED_LINK_ID_1", new String[]{node.getUUID()});
			s_log.log(Level.WARNING, mesg, e);
		}

		//Load the project ID
		try {			
			summary.setProjectIdRef(extractor.getProjectId(node));			
		} catch (RepositoryException e) {
			String mesg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "ERROR_RETRIEVING_PROJECT_ID_1", new String[]{node.getUUID()});
			s_log.log(Level.WARNING, mesg, e);
		}
		
		// Load the column values
		loadColumnValues(node, summary, extractor, RepositoryColumn.getAllRepositoryColumns(), false, true);
	}

	/**
	 * Get the multi-value property value of a given property.
	 */
	protected Object[] getMultiValueProperty(Node node, RepositoryColumn column) throws RepositoryException{
		return getPropertyValues(column.getRepositoryType(), node.getProperty(column.getRepositoryName()));
	}

	/**
	 * Get the single value property value of a given property.
	 */
	protected Object getSingleValueProperty(Node node, RepositoryColumn column) throws PathNotFoundException, RepositoryException {		
		String repository_name = column.getRepositoryName();
		return getPropertyValue(column.getRepositoryType(), node.getProperty(repository_name));
	}
	/**
	 * Sets the identity reference on the summary.
	 * @param node - the node to explode
	 * @param summary - the summary to implode to
	 * @param strategy - the extract strategy for this node
	 */
	protected void setIdentityReference(Node node, ObjectSummary summary,
			ExtractStrategy strategy) {
		summary.setIdentityReference(strategy.getIdentityReference(node));
	}

	/**
	 * Sets the library on the summary.
	 * @param node - the node to explode
	 * @param summary - the summary to implode to
	 * @param strategy - the extract strategy for this node
	 */
	protected void setLibrary(Node node, ObjectSummary summary, ExtractStrategy strategy) {
		Library library = strategy.getLibrary(node);
		summary.setLibrary(library);
	}
	
	/**
	 * Reads 'special case' columns from a node and loads into the column. Those columns that have some specialty extra logic in them.
	 * @param node - the node to explode
	 * @param summary - the summary to implode to
	 * @param strategy - the extract strategy for this node
	 * @param column - the column/property to set on the summary  
	 * @return True if the column value has been handled here, false otherwise
	 * @throws RepositoryException
	 */
	protected boolean readSpecialCaseColumns(final Node node, final ObjectSummary summary, final ExtractStrategy strategy, final RepositoryColumn column) throws RepositoryException {
		// special case, need to check if NT is deletion summary
		boolean isDeletionSummary = s_node_deletion_summary.equals(node.getNodeType().getName());
		// True means the column was fully handled here and the plain property read is skipped.
		boolean result = true;
		String strValSummaryID = column.getName();
		// SITE_PATH, WORKFLOW_STATUS and the other case-insensitive names differ from
		// CONTENT_PATH, CONTENT_PATH_LIST and WORKFLOW_STAGE_INDEX, which must match exactly.
		if (strValSummaryID.equalsIgnoreCase("SITE_PATH")) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("special case column name: "
						+ strValSummaryID);
				s_log.finest("reading site path" + ", node = "
						+ node + ", reference path = "	+ extractReferencePath(node) + ", node path = " + node.getPath());
			}
			summary.setValue(strValSummaryID, extractReferencePath(node));
		} else if (strValSummaryID.equals("CONTENT_PATH")     //Special case: this isn't a real property column name
					||
				   strValSummaryID.equals("CONTENT_PATH_LIST")) {   //Special case: this isn't a real property column name
			
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("special case column name: " + strValSummaryID);
			}

			IdentityReference reference = summary.getIdentityReference();
			
			ContentService cs = WCMServiceManager.getService(ContentService.class);
			
			ItemPath[] titlePaths = null;
			
			if(strValSummaryID.equals("CONTENT_PATH"))
			{
				titlePaths = cs.getItemTitlePaths(reference);
			}
			else
			{
				try 
				{
					// We need to elevate privileges so that the summary can work for restricted folders
					PACService pacService = WCMServiceManager.getService(PACService.class);
					titlePaths = pacService.runAsPrivileged(new PrivilegedExceptionAction<ItemPath[]>() 
					{
						public ItemPath[] run() throws Exception 
						{
							ContentService cs = WCMServiceManager.getService(ContentService.class);
							ItemPath[] titlePaths = null;
							//Generate a list of each path starting from root
							titlePaths = cs.getItemTitlePaths(reference);	
							return titlePaths;
						}
			        });
				} catch (SelmevioException e) {
					s_log.log(Level.SEVERE, e.getMessage(), e);
				}
			}
			


			// Only the first title path is used. When there is none, false is returned and the
			// loader then tries to read the name as a plain property.
			if (titlePaths != null && titlePaths.length > 0) {

				// Pick the first title path
				ItemPath finalPath = titlePaths[0];
				
				if(strValSummaryID.equals("CONTENT_PATH"))
				{
					String singlePath = finalPath.toString("/", false);
					if (s_log.isLoggable(Level.FINEST)) 
					{
						s_log.finest("reading site path" + ", node = " + node + ", title path = " + singlePath + ", node path = " + node.getPath());
					}
					summary.setValue(strValSummaryID, singlePath);
				}
				else if(strValSummaryID.equals("CONTENT_PATH_LIST"))
				{
					List<String> fullList = finalPath.toList();
					if (s_log.isLoggable(Level.FINEST)) 
					{
						s_log.finest("reading site path" + ", node = " + node + ", title path = " + finalPath + ", node path = " + node.getPath());
					}
					summary.setValue(strValSummaryID, fullList);
				}
			} else {
				result = false;
			}
		} else if (strValSummaryID.equalsIgnoreCase("WORKFLOW_STATUS")) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("special case column name: " + strValSummaryID);
			}
			summary.setValue(strValSummaryID, strategy.getWorkflowSummary(node));
		} else if (strValSummaryID.equalsIgnoreCase("COMPONENT_TYPE")
				|| strValSummaryID.equalsIgnoreCase("IS_CHECKED_OUT")) {
			// the column value itself is still read as a regular property afterwards
			result = false;
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("special case column name: " + strValSummaryID);
			}
			try {
				Property prop = node.getProperty(column.getRepositoryName());
				Workspace wsCurrent = node.getWorkspace();
				// A dynamic workspace always reports the item as not checked out, whatever the
				// property holds.
				if (wsCurrent.getType() == Workspace.WorkspaceType.DYNAMIC) {
					summary.setValue("IS_CHECKED_OUT", Boolean.FALSE);
				} else {
					summary.setValue("IS_CHECKED_OUT", getPropertyValue(column.getRepositoryType(), prop));
				}
				boolean locked = false;
				Lock lock = null;
				// Lock columns are only filled when lock loading is on and the identity is set.
				// Drafts are looked up by node and others by ID. A non-draft deletion summary gets
				// no lookup, so LOCK_OWNER is null and IS_LOCKED is false. A failing lookup is
				// logged and leaves both values unset.
				if (wsCurrent != null && m_loadLockInfo) {
					IdentityReference idRef = summary.getIdentityReference();
					if (idRef != null) {
						try {
							if (summary.isDraft()) {
								lock = WCMServiceManager.getService(LockService.class).getLock(node);
							} else {
								if (!isDeletionSummary) {
									lock = WCMServiceManager.getService(LockService.class).getLockById(idRef);
								}
							}
							if (lock != null) {
								locked = true;
								summary.setValue(
										"LOCK_OWNER",
										WCMServiceManager.getService(LockService.class).getLockOwner(lock));
							} else {
								summary.setValue("LOCK_OWNER",null); // Set as null if not locked
							}
							summary.setValue("IS_LOCKED",new Boolean(locked));
						} catch (Exception e) {
							if (s_log.isLoggable(Level.WARNING)) {
								s_log.log(Level.WARNING, null, e);
							}
						}
					}
				}
				
			} catch (PathNotFoundException pnfe) {
				// A missing property means no IS_CHECKED_OUT and no lock values. Because result is
				// false, the plain read that follows also finds no property, and the column is
				// ignored.
				s_log.log(Level.FINE, "Unable to retrieve checked out status", pnfe);
			}

		} else if (strValSummaryID.equalsIgnoreCase("ELEMENTS_NAME")
				|| strValSummaryID.equalsIgnoreCase("ELEMENTS_TITLE")) {
			
			//This is so we only load each of the names and titles together.
			//we just need to track which one we get asked for first
			boolean isName = true;
			boolean isTitle = false;
			if (strValSummaryID.equalsIgnoreCase("ELEMENTS_TITLE"))
			{
				isName = false;
				isTitle = true;
			}

			//if we have either one in the summary cache,
			//lets just return so that the names dont get clobbered.
			if(	(isName && summary.getValue("ELEMENTS_NAME") != null) ||
				(isTitle && summary.getValue("ELEMENTS_TITLE") != null))
			{	
				// Both arrays are always set together, so a value for the requested one means both
				// are already loaded. Nothing is re-read and true is returned.
				return result;
			}
			// Initial string arrays
			String[] elements_name = new String[0];
			String[] elements_title = new String[0];
			
			com.ibm.icm.jcr.Workspace iws = (com.ibm.icm.jcr.Workspace) node.getWorkspace();
			NodeIterator ni = null;
			// Get the elements iterator
			ni = (NodeIterator) iws.getChildNodes(new Node[] { node },
					"ibmcontentwcm:elements").get(node);
			if (ni != null) {
				// JCR reports -1 when the size is unknown. That, like zero, leaves both arrays
				// empty. Otherwise each slot gets the element's value, or "" when the property is
				// missing or unreadable.
				long ni_size = ni.getSize();
				if (ni_size > 0) {
					elements_name = new String[(int) ni_size];
					elements_title = new String[(int) ni_size];
					int i = 0;
					while (ni.hasNext()) {
						Node ele_node = ni.nextNode();
						Property prop = null;
						if (ele_node != null) {
							try {
								prop = ele_node
										.getProperty("ibmcontentwcm:name");
								if (prop != null)
									elements_name[i] = prop.getString();
								else
									elements_name[i] = "";
							} catch (PathNotFoundException e) {
								elements_name[i] = "";
							} catch (RepositoryException e) {
								elements_name[i] = "";
								s_log.log(Level.WARNING, "", e);
							}
							try {
								prop = ele_node
										.getProperty("icm:title");
								if (prop != null)
									elements_title[i] = prop.getString();
								else
									elements_title[i] = "";
							} catch (PathNotFoundException e) {
								elements_title[i] = "";
							} catch (RepositoryException e) {
								elements_title[i] = "";
								s_log.log(Level.WARNING, "", e);
							}
						}
						i++;
					}
				}
			}
			summary.setValue("ELEMENTS_NAME", elements_name);
			summary.setValue("ELEMENTS_TITLE", elements_title);
		} else if (strValSummaryID.equalsIgnoreCase("ABSOLUTE_PATH")) {
			summary.setValue("ABSOLUTE_PATH", node.getPath());
		} else if (strValSummaryID.equals("WORKFLOW_STAGE_INDEX")) {		
			//if we are working on a wfstage row, just return true so that we can ignore this column
			//we should revisit having multiple summary creation paths
			result = true;
		} else {
			// Any other column falls back to the plain property read in the loader.
			result = false;
		}

		return result;
	}

	/**
	 * The utility function to check and see if we should use custom logic for extracting specific columns from nodes of certain types.
	 * @param node - the node for which we should get strategies
	 * @return The strategy used to read values from the node, which contains custom logic for those types of nodes who's values aren't stored as direct values of the node.
	 */
	protected ExtractStrategy getExtractor(Node node) {
		ExtractStrategy result = null;
		String logString = "";
		// Only deletion summary nodes get the deletion strategy. Every other node type uses the
		// default one.
		if(s_node_deletion_summary.equals( node.getNodeType().getName()))
		{
			result = s_deletionStrategy;
			logString = "using extractor: s_deletionStrategy";
		}
		else {
			result = s_defaultStrategy;
			logString = "using extractor: s_defaultStrategy";
		}
		if(s_log.isLoggable(Level.FINEST) && result != null){
			s_log.log(Level.FINEST, logString);
		}

		return result;
	}

	private static Object getPropertyValue(Class<?> columnType, Property property) {
		Object value = null;
		if (columnType.equals(String.class)) {
			value = property.getString();
		} else if (columnType.equals(Long.class)) {
			// A Long column yields an Integer narrowed from the stored long. For example,
			// 4294967297 becomes 1.
			value = (int) property.getLong();
		} else if (columnType.equals(Double.class)) {
			value = new Double(property.getDouble());
		} else if (columnType.equals(Boolean.class)) {
			value = property.getBoolean();
		} else if (columnType.equals(Calendar.class)) {
			Calendar dateProp = property.getDate();
			// Dates are returned as epoch milliseconds in a Long, not as a Calendar.
			value = dateProp.getTimeInMillis();
		} else if (columnType.equals(PrincipalInformation.class)) {
			// An empty principal string leaves the value null.
			if (property.getString().length() > 0) {
				value =  DataLayerManager.getTransformerUtils().implodePrincipalInformation(property.getString());
			}
		}
		//Project only columns
		else if (columnType.equals(ProjectState.class)) {
			value = ProjectState.getStateForInt((int) property.getLong());
		} else if (columnType.equals(ProjectPublishErrorCode.class)) {
			value = ProjectPublishErrorCode.getPublishErrorCodeForInt((int) property.getLong());
		}
		// A column type not listed above yields null.
		return value;
	}

	/**
	 * Get the multi-value property value of a given property.
	 */
	private static Object[] getPropertyValues(Class<?> columnType, Property property) {
		Object[] values = null;
		if (columnType.equals(String.class)) {
			// These casts need the repository's own Property implementation. Any other
			// implementation fails with ClassCastException.
			values = ((com.ibm.icm.jcr.Property) property).getStrings();
		} else if (columnType.equals(Long.class)) {
			long[] longVals = ((com.ibm.icm.jcr.Property) property).getLongs();
			// A Long column becomes an Integer array, narrowed the same way as the single-value
			// read.
			values = (Object[]) Array.newInstance(Integer.class, longVals.length);
			for (int i = 0; i < longVals.length; i++){
				values[i] = 
					((Integer) ((Long)longVals[i]).intValue());
			}
		} else if (columnType.equals(Double.class)) {
			double[] vals = ((com.ibm.icm.jcr.Property) property).getDoubles();
			values = (Object[]) Array.newInstance(columnType, vals.length);
			for (int i = 0; i < vals.length; i++) {
				values[i] = new Double(vals[i]);
			}
		} else if (columnType.equals(Boolean.class)) {
			boolean[] vals = ((com.ibm.icm.jcr.Property) property).getBooleans();
			values = (Object[]) Array.newInstance(columnType, vals.length);
			for (int i = 0; i < vals.length; i++) {
				values[i] = vals[i];
			}
		} else if (columnType.equals(Calendar.class)) {
			Calendar[] vals = ((com.ibm.icm.jcr.Property) property).getDates();
			// Dates become a Long array of epoch milliseconds.
			values = (Object[]) Array.newInstance(Long.class, vals.length);
			for (int i = 0; i < vals.length; i++) {
				values[i] = vals[i].getTimeInMillis();
			}
		} else if (columnType.equals(PrincipalInformation.class)) {
			String[] vals = ((com.ibm.icm.jcr.Property) property).getStrings();
			values = (Object[]) Array.newInstance(columnType, vals.length);
			for (int i = 0; i < vals.length; i++) {
				// Null or empty entries stay null in the result array.
				if (vals[i] != null && vals[i].length() > 0) {
					values[i] = DataLayerManager.getTransformerUtils().implodePrincipalInformation(vals[i]);
				}
			}
		}

		return values;
	}

	/**
	 * Read the item path of the node as a list.
	 */
	private static List<String> extractReferencePath(Node node) {
		return ServiceLayerManager.getItemPathUtil().getItemPath(node).toList();
	}
	
	
	@Override
	public WCMQueryResultListener<String, ObjectSummary> getQueryResultListener(
			final Workspace workspace) {
		// The listener is built once, from the first workspace and the columns set at that moment.
		// Later calls return it whatever workspace they pass, and later setColumns calls are not
		// reflected.
		if (m_queryResultListener == null) {
			m_queryResultListener = new ObjectSummaryQueryResultListener(
					workspace, m_columns);
		}
		return m_queryResultListener;
	}
	
	/**
	 * 
	 * if p_excludeAutoload and column.isAutoLoaded() is true, we have check if the value of the
	 * autoloaded column has been loaded, of not we will go ahead and load it. 
	 *  
	 * @param node the node from which the value should be loaded
	 * @param summary the summary to load the value for
	 * @param extractor used for extracting certain special case columns
	 * @param columns the columns that should be loaded
	 * @param p_excludeAutoLoaded if true then do not load autoloaded columns
	 * @param p_includeAutoLoadedOnly if true then only load autoloaded columns 
	 * 
	 * 
	 */
	private void loadColumnValues(Node node, ObjectSummary summary, ExtractStrategy extractor, List<? extends RepositoryColumn> columns, boolean p_excludeAutoLoaded, boolean p_includeAutoLoadedOnly) {
		boolean finestLoggable = s_log.isLoggable(Level.FINEST);

		if (p_includeAutoLoadedOnly && !m_autoload) {			
			if (finestLoggable) {
				s_log.finest("Told to only load autoload columns, but forced not to autoload - returning");
			}
			return;
		}
		
		// A failure on one column is logged or ignored, and the loop moves on to the next.
		for (Iterator<? extends RepositoryColumn> iter = columns.iterator(); iter.hasNext();) {
			try {
				RepositoryColumn column = iter.next();
				if (finestLoggable) {
					s_log.finest("load column name: " + column.getName() 
							+ ", exclude auto loaded = " + p_excludeAutoLoaded
							+ ", include autoloaded only = " + p_includeAutoLoadedOnly
							+ ", column is autoloaded = " + column.isAutoLoaded() 
							+ ", m_autoload = " + m_autoload);
				}
				// With exclude-autoloaded set, only autoloaded columns that already hold a
				// non-null value are skipped. A null value is read again.
				if (p_excludeAutoLoaded && column.isAutoLoaded()) {
					if(summary.getValue(column.getName()) != null){
						if (finestLoggable) {
							s_log.finest("Autoload column " + column.getName() +" has already been loaded - skipping..."	);
						}						
						continue;
					} 
					else {						
						if (finestLoggable) {
							s_log.finest("Autoload column " + column.getName() +" has not yet been loaded - loading..."	);
						}	
					}
				}
				// With include-autoloaded-only set, columns that are not autoloaded are skipped.
				if (p_includeAutoLoadedOnly && !column.isAutoLoaded()) {
					if (finestLoggable) {
						s_log.finest("Including autoLoad only and column isn't set to autoload, skip");
					}
					continue;
				}
				// Special cases run first. A plain read only happens when they return false.
				if (!readSpecialCaseColumns(node, summary, extractor, column)) {
					try {
						String id = column.getName();
						if (column.isMultiValued()) {
							Object[] values = getMultiValueProperty(node, column);
							
							if(finestLoggable) {
								List<Object> forlog = new ArrayList<Object>();
								for(int i=0; i<values.length;i++) {
									forlog.add(values[i]);
								}
								s_log.finest("set column [" + id + "] to [" + forlog + "]");
							}
														
							summary.setValue(id, values);							
						} else {
							
							Object value =  getSingleValueProperty(node, column);
							
							if(finestLoggable) {
								s_log.finest("set column [" + id + "] to [" + value +"]");
							}	
							summary.setValue(id, value);
						}
					} catch (PathNotFoundException pnfe) {
						// Ok if the prop can not be found.... means column
						// does not exist in repository.
						if (finestLoggable) {
							// A missing property is expected for columns a node type lacks, and
							// leaves the value untouched.
							s_log.log(Level.FINEST, "Warning: PathNotFoundException, ignoring column " + pnfe.toString());
						}
					}
				}
			} catch (ItemNotFoundException pnfe) {
				// Ok if the prop can not be found.... means column does not
				// exist in repository.
				if (finestLoggable) {
					s_log.log(Level.FINEST, "Warning: PathNotFoundException, ignoring column " + pnfe.toString());
				}
			} catch (RepositoryException re) {
				// Other repository errors are logged with the node UUID, and the column keeps
				// whatever value it had.
				String mesg = ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.domain.transformers.transformers",
						"ERROR_RETRIEVING_DATA_1", new Object[] { node.getUUID() });
				s_log.log(Level.WARNING, mesg, re);
			}
		}
	}
	
	/**
	 * By doing this, only those columns define in columns list will be loaded
	 * from repository when implode a summary.
	 */
	public void dontAutoloadColumns() {
		// This only stops the autoload pass in implodeToSummary. Columns given through setColumns
		// are still loaded.
		m_autoload = false;
	}

	
	/**
	 * Allows us to state that we are using with lock information
	 * @param p_flag
	 */
	public void setLoadLockInfo(boolean p_flag) {
		m_loadLockInfo = p_flag;
	}
	
	/**
	 * Return true if information on lock is loaded, otherwise false;
	 * @return true if information on lock is loaded, otherwise false;
	 */
	public boolean isLoadLockInfo() {
		return m_loadLockInfo;
	}

	public void setResultsLibrary(Library p_library)
	{
		// When set, this library replaces the per-node lookup for both the summary library and the
		// link library. It also makes the missing-library check in implode pass.
		m_library = p_library;
	}

	/**
	 * One implementation per node kind. A null return means the value does not apply to that node
	 * kind.
	 */
	protected interface ExtractStrategy {
		public IdentityReference getIdentityReference(Node node);
		public Workflow.WorkflowSummary getWorkflowSummary (Node node) throws RepositoryException;
		public Library getLibrary(Node node);
		public String getSummaryId(Node node);
		public IdentityReference getPublishedLinkId(Node node, String typeString) throws RepositoryException;
		public IdentityReference getProjectId(Node node) throws RepositoryException;
	}
}
