package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.Selectors;
import com.ibm.workplace.wcm.api.query.WorkflowSelectors;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.services.query.object.QueryServiceFacade;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Purges the branch of a controllable item by removing its node together with
 * all descendants.
 * 
 * The removal is done through the ICM JCR node remove method, using a
 * {@link RemoveNodeHandlerImpl} to collect the removed items.
 * 
 * Items that require synchronization with the {@link ItemSynchronizeService}
 * are synchronized before any item is removed.
 * 
 * @see RemoveNodeHandlerImpl
 * 
 */
public class RepositoryBranchPurge extends CompositeTransactionStep implements ItemSynchronizeTransactionStep
{
    /**
     * Log
     */
    private static final Logger s_log =
        WCMLogger.getLogger(RepositoryBranchPurge.class);

    private static final String CLASS_NAME = RepositoryBranchPurge.class.getName();

    /**
     * Event type
     */
    private EventType m_eventType = EventType.REMOVE;

    /**
     * If we need to synchronize item or not.
     */
    private boolean m_synchronizeItem = true;

    /**
     * Item Purge root
     */
    private final Controllable m_itemPurgeRoot;

    /**
     * Workspace
     */
    private final Workspace m_workspace;
    
    /**
     * List of removed Items 
     */
    private List<IdentityReference> m_removedItems = Collections.emptyList();
    
    /**
     * Items to be synchronized 
     */
    private final List<Controllable> m_itemsToSynchronzie = 
    	new ArrayList<Controllable>();

    /**
     * Construct <code>RepositoryBranchPurge</code> to perform purgeing of all
     * nodes in a branch.
     * 
     * @param workspace
     *            Workspace
     * @param itemPurgeRoot
     *            Item Purge Root, whose branch would be purged.
     */
    public RepositoryBranchPurge(Workspace workspace,
        Controllable itemPurgeRoot)
    {
        // Assertions run only with -ea; without it a null root or workspace is accepted here and
        // fails at first use in preExecute or execute.
        assert(itemPurgeRoot != null) : "Controllable should not be null";
        assert(workspace != null) : "Workspace should not be null";        
        
        m_itemPurgeRoot = itemPurgeRoot;
        m_workspace = workspace;    
    }
    

    /**
     * The synchronize list must be built and the root locked before execute removes the branch,
     * because the draft query below needs the descendants to still exist.
     */
    @Override
	public void preExecute() throws Exception
    {
        s_log.entering(CLASS_NAME, "preExecute");
        calculateSynchronizeItems();
        super.preExecute();        
    }
    
    @Override
	public void execute() throws Exception
    {
        s_log.entering(CLASS_NAME, "execute");                
        //Synchronize the items calculated in preExecute
        synchronizePurge();
        
        RepositoryService repositoryService =
            WCMServiceManager.getService(RepositoryService.class);

        //Get Item Purge Root Node
        String itemPurgeRootUUID = getItemPurgeRoot().extractReference().getID();
        Node itemPurgeRootNode = repositoryService.getNodeByUUID(getWorkspace(), itemPurgeRootUUID);
        if(s_log.isLoggable(Level.FINER))
        	s_log.finer("Performing Branch Purge for item with uuid: "+itemPurgeRootUUID);
        
        // Synchronization already ran above, while the items were still readable. The cast assumes
        // the repository returns the ICM node implementation, otherwise a ClassCastException is
        // thrown. The handler collects the identity of every node removed with the branch, and
        // that list feeds the event log steps here and the render cache clearing in postExecute.
        RemoveNodeHandlerImpl removeNodeHandlerImpl = new RemoveNodeHandlerImpl();
        ((com.ibm.icm.jcr.Node)itemPurgeRootNode).remove(".", true, true, true, true, removeNodeHandlerImpl);
        
        //Get removed items
        m_removedItems = removeNodeHandlerImpl.getRemovedItems();
        
        //add eventLogSteps for removed items
        addEventLogSteps(m_removedItems);
        // The event log steps are added before super.execute() is called. m_removedItems starts as
        // the empty list, so if execute fails before the remove, postExecute clears only the root
        // and parent caches.
        super.execute();
        s_log.exiting(CLASS_NAME, "execute");
    }

    /**
     * Add event log steps for the purged items
     * 
     * @param purgedItems
     */
    private void addEventLogSteps(List<IdentityReference> purgedItems)
    {
    	// An empty list adds no steps; only null is rejected, and only when assertions are
    	// enabled.
    	assert(purgedItems != null): "Items removed list should not be null";
    	
        for (IdentityReference itemId : purgedItems) 
            addStep(UpdateEventLog.itemPurged(itemId));
   }
    
    /**
     * The root and its parent are cleared with one call, then each removed item gets its own call
     * with a null second entry. PAC caches are invalidated for the whole JCR domain, not just the
     * purged branch.
     */
    @Override
	public void postExecute() throws Exception
    {
    	s_log.entering(CLASS_NAME, "postExecute");
    	Controllable itemPurgeRootItem = getItemPurgeRoot();
        
    	///Clear Render cache for the item purge root and its parent, in both cases ids are obtained 
    	//from the Controllable itemPurgeRootItem
        RenderCacheUtil.clearRenderCaches(11,
        	new Object[] { itemPurgeRootItem.extractReference(), itemPurgeRootItem.getParentId()});

        //Clear Render cache for all removed items.
        for (IdentityReference itemId : m_removedItems)
        {
        	if (s_log.isLoggable(Level.FINEST))
                s_log.finest("removed: " + itemId);
            RenderCacheUtil.clearRenderCaches(12,
                new Object[] { itemId, null});
        }
        
        //Clear PAC Caches (for the JCR domain)
        PACService pacService = WCMServiceManager.getService(PACService.class);
        pacService.invalidatePACCachesForJCRDomain();
        super.postExecute();

        s_log.exiting(CLASS_NAME, "postExecute");
    }        
    
    
    /**
     * Calculate the list of items to be synchronized. This would include the item purge root and all its
     * draft descendants that belong to at least one of the types in which {@link ItemSynchronizeService}
     * is interested. The item purge root is locked.
     * 
     * If the item purge root item does not require synchronization the list would remain empty.
     * 
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     * @throws ItemLockedException
     * @throws LockNodeFailedException
     * @throws LockRetrievalException
     * @throws RepositoryException
     * @throws QueryStructureException 
     */
    private void calculateSynchronizeItems() 
    throws QueryStructureException, 
    	AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, 
    	LockRetrievalException, RepositoryException
    {
    	//If we do not need to synchronize then don't calculate
    	if(!isSynchronizeItem())
    		return;
    	
    	// Both early returns leave m_itemsToSynchronzie empty, so synchronizePurge then does
    	// nothing and no lock is taken.
    	ItemSynchronizeService synchronizeService = 
    		WCMServiceManager.getService(ItemSynchronizeService.class);	    	

    	//If item does not need synchronization, don't calculate
    	if(!synchronizeService.isItemSynchronizeRequired(getItemPurgeRoot(), false))
    		return;

    	//Lock item purge root and add it to the list of items to be synchronized.
    	LockService lockService = 
    	    WCMServiceManager.getService(LockService.class);
    	// The root is locked only when it needs synchronization, and it is always the first entry
    	// in the list.
    	lockService.lock(AccessContext.SYSTEM_ACCESS,
    			getItemPurgeRoot().extractReference());    	    	    	
    	m_itemsToSynchronzie.add(getItemPurgeRoot());
    
    	//Perform a query to get draft descendants of ItemPurgeRoot
    	//that belong to one of the sychronizing types and add them to the items
    	QueryServiceFacade queryService = new QueryServiceFacade();
    	// The query looks for drafts at any depth below the root, not only direct children,
    	// restricted to the synchronizing types.
    	QueryObject queryForDrafts = new QueryObject();
    	queryForDrafts.returnObjects();
    	queryForDrafts.addSelector(WorkflowSelectors.statusEquals(WorkflowSelectors.Status.DRAFT));
    	queryForDrafts.addParentId(getItemPurgeRoot().getIdentity(), QueryDepth.DESCENDANTS);

    	//Add selector for item types
    	List synchronizingTypes = 
    		WCMServiceManager.getService(ItemSynchronizeService.class).getSynchronizingTypes();
    	// The raw list must hold only Class objects; any other element makes toArray throw
    	// ArrayStoreException.
    	queryForDrafts.addSelector(Selectors.typeIn((Class[]) synchronizingTypes.toArray(new Class[synchronizingTypes.size()])));    	

    	if (s_log.isLoggable(Level.FINEST))
    		s_log.finest("Quering for Draft Descendants of" +getItemPurgeRoot().getIdentity() + " that belong to type" + synchronizingTypes);
    	ResultIterator resultIterator = (ResultIterator)queryService.execute(queryForDrafts);
    	while(resultIterator.hasNext())
    	{
    		Controllable item = (Controllable)resultIterator.next();
    		// Each draft and its controls are fully loaded now, in preExecute, so synchronizeItem
    		// works on loaded objects rather than lazy ones.
    		item.forceLoad();
    		item.forceLoadControls();
    		m_itemsToSynchronzie.add(item);
    	}
    }
    
    
    /**
     * Synchronize all items to be synchronized.
     *
     * @throws EventSynchronizationException
     */
    private void synchronizePurge() throws EventSynchronizationException
    {
        s_log.entering(CLASS_NAME, "synchronizePurge");
        // Items are synchronized in list order: the root first, then drafts in query order.
        for (Controllable item : m_itemsToSynchronzie)
        	synchronizeItem(item);

        s_log.exiting(CLASS_NAME, "synchronizePurge");
    }
    

    /**
     * Synchronize item with <code>ItemSynchronizeService</code> if
     * required.
     * 
     * @param item
     *            Item
     * @throws EventSynchronizationException
     */
    private void synchronizeItem(Controllable item) 
    	throws EventSynchronizationException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("Synchronizing item: "
                + ((item != null) ? item.extractReference() : null) 
                + " with ItemSynchronizeService if required");
        ItemSynchronizeService synchronizeService =
            WCMServiceManager
                .getService(ItemSynchronizeService.class);
        // The flag and the per-item requirement are checked again here. Calling
        // setSynchronizeItem(false) after preExecute skips every item, and drafts that do not
        // themselves need it are skipped.
        if(isSynchronizeItem() && synchronizeService.isItemSynchronizeRequired(item, false))
        {   
            // The event type is REMOVE unless setEventType changed it, and the project id is taken
            // from each item.
            synchronizeService.synchronizeForEvent(item, new WcmEventInfo(getEventType(), item.getProjectId(), false));                             
        }
    }
        
    /**
     * Gets the event type
     * 
     * @return event type
     */
    @Override
    public EventType getEventType()
    {
        return m_eventType;
    }

    /**
     * Gets the workspace
     * 
     * @return workspace.
     */
    public Workspace getWorkspace()
    {
        return m_workspace;
    }

    /**
     * Returns {@link Controllable} whose branch would be purged.
     * 
     * @return item purge root
     */
    public Controllable getItemPurgeRoot()
    {
        return m_itemPurgeRoot;
    }

    
    /**
     * Sets the event type
     * 
     * @param eventType
     *            event type
     */
    @Override
    public void setEventType(EventType eventType)
    {
        m_eventType = eventType;        
    }

    /**
     * @see com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep#isSynchronizeItem()
     */
    @Override
    public boolean isSynchronizeItem()
    {
        return m_synchronizeItem;
    }

    /**
     * @see com.ibm.workplace.wcm.services.transaction.ItemSynchronizeTransactionStep#setSynchronizeItem(boolean)
     */
    @Override
    public void setSynchronizeItem(boolean synchronizeItem)
    {
        m_synchronizeItem = synchronizeItem;
    }
}
