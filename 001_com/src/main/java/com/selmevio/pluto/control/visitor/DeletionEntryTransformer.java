package com.selmevio.pluto.control.visitor;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.domain.model.DeletionDocument;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.transformers.Transformer;

import java.util.Date;

import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * The base implementation of a transformer that creates a representation of a 
 * controlled document that has been deleted.  The representation contains 
 * enough information to determine when the document was deleted, and the 
 * library.
 * 
 *
 */
public class DeletionEntryTransformer 
    extends ControllableEntryTransformer<DeletionDocument, ControllableEntry<DeletionDocument>>
{
    /**
     * Class name kept for logging.
     */
    public static final String LOG_CLASS = DeletionEntryTransformer.class.getName ();
    
    /**
     * Default constructor. Creates a transformer instance that will add 'deleted'
     * state to an existing entry if found in the event log, or create a new one and
     * set 'deleted' state on it if not.
     */
    public DeletionEntryTransformer ()
    {
        super ();
    }
    
    /**
     * Subclasses that do not override this also return a DeletionDocumentTransformer.
     */
    public ControllableEntryTransformer<DeletionDocument, ControllableEntry<DeletionDocument>>
        create ()
    {
        return new DeletionDocumentTransformer ();
    }
    
    /**
     * Creates a transformer instance for the specified entry instance.
     * @param p_entry The controllable entry instance this transformer will update.
     */
    public DeletionEntryTransformer (ControllableEntry<DeletionDocument> p_entry)
    {
        super (p_entry);
    }
    
    /*
     * (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#create(com.ibm.workplace.wcm.eventlog.model.ControllableEntry)
     */
    public Transformer<DeletionDocument, ControllableEntry<DeletionDocument>> create (ControllableEntry<DeletionDocument> p_entry)
    {
       // The update transformer refreshes the timestamp and sets DELETED.
       return new DeletionEntryUpdateTransformer (p_entry);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#visit(com.selmevio.pluto.control.Controllable)
     */
    @Override
    public void visit (DeletionDocument p_remnant)
    {
       // DELETED is only kept if this runs after the identity visit, which sets ACTIVE. The
       // subclasses call this first and then set id and type.
       getEntry ().setState (ItemState.DELETED);
       getEntry ().setLastModified (new Date ().getTime (), 
                                    new SyndicationMode [] {SyndicationMode.ALL});
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#visit(com.selmevio.identity.IdentityControl)
     */
    @Override
    public void visit (IdentityControl<DeletionDocument> p_control)
    {
       // Goes to ControllableEntryTransformer, which copies identity and resets the state to
       // ACTIVE.
       super.visit (p_control);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#visit(com.selmevio.history.HistoryControl)
     */
    @Override
    public void visit (HistoryControl p_historyControl)
    {
       super.visit (p_historyControl);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#visit(com.selmevio.pluto.workflow.WorkflowControl)
     */
    @Override
    public void visit (WorkflowControl p_workflowControl)
    {
       // Sets the entry's workflow state from the control.
       super.visit (p_workflowControl);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#visit(com.selmevio.pluto.security.SecurityControl)
     */
    @Override
    public void visit (SecurityControl p_securityControl)
    {
       // ControllableEntryTransformer does not override this, so it reaches the forwarding no-op.
       super.visit (p_securityControl);
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#isTransformable(java.lang.Class)
     */
    @Override
    public boolean isTransformable (Class<?> p_class)
    {
       // Narrower than the base: ControllableEntry classes are not accepted. A null class throws
       // NullPointerException.
       return DeletionDocument.class.isAssignableFrom (p_class);
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.ControllableEntryTransformer#apply(com.selmevio.pluto.control.Controllable)
     */
    @Override
    public ControllableEntry<DeletionDocument> apply (DeletionDocument p_target)
    {
       final DeletionDocument target = p_target;
          
       // The lookup and the visit run inside one write action, so a found entry is modified within
       // that transaction.
       return WCMServiceManager.getService (JPAEventLogService.class)
                .perform (new WriteAction<ControllableEntry<DeletionDocument>> ()
                {
                     public ControllableEntry<DeletionDocument> 
                         perform (TransactionContext p_context)
                     {
                       // Matches on UUID, type, library entry and VP entry together.
                       Query finder = p_context.getEntityManager ().createNamedQuery ("FIND_BY_UUID_IN_LIBRARY_FOR_VP");  
                       finder.setParameter ("JCRUUID", target.extractReference ().getID ());
                       finder.setParameter ("TYPE", target.getDeletedDocumentType ());
                       finder.setParameter ("LIBRARY",
                                            WCMServiceManager.getService (JPAEventLogService.class)
                                                .getLibraryEntry (target.getLibrary ()));
                       finder.setParameter ("VP",
                                            WCMServiceManager.getService (JPAEventLogService.class)
                                                .getVirtualPortalEntry ());
                      
                       try 
                       {
                          // find any existing instance, and if found, set the instance this transformer
                          // will update and return to that instance.  If no existing is found
                          // the instance this transformer will update and return is a new instance which
                          // will need to be persisted separately
                          ControllableEntry<DeletionDocument> entry = (ControllableEntry<DeletionDocument>) finder.getSingleResult ();
                          // getSingleResult throws NonUniqueResultException for more than one
                          // match, and that is not caught here. The found entry stays set on this
                          // instance after apply returns.
                          DeletionEntryTransformer.this.setEntry (entry);
                       }   
                       catch (NoResultException e)
                       {
                          // NO-OP - no existing document was found for this entry so use the 
                          // new instance that has to be persisted separately.
                       }
                       // Writes into the current entry: the one found above, or the one the
                       // constructor supplied.
                       target.accept (DeletionEntryTransformer.this);
                       return DeletionEntryTransformer.this.getEntry ();
                     }
                });              
    }
    
    /**
     * Builds the entry from the UUID and type recorded on the deletion document, and tries to link
     * it to the parent.
     */
    public static class DeletedControllableTransformer
        extends DeletionEntryTransformer
    {
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#visit(com.selmevio.pluto.control.Controllable)
         */
        @Override
        public void visit (DeletionDocument p_remnant)
        {
            super.visit (p_remnant);
            
            // These overwrite the id and type set by the identity visit.
            getEntry ().setID (p_remnant.getDeletedDocumentUUID ());
            getEntry ().setLastModified (new Date ().getTime (), 
                                         new SyndicationMode [] {SyndicationMode.ALL});
            getEntry ().setType (p_remnant.getDeletedDocumentType ());
            
            // try to determine if we can see the parent to associate this entry with
            String parentID = p_remnant.getParentUUID ();
            Identity parentRef = p_remnant.getParentId ();
            
            // getParentId is preferred. The parent UUID string is imploded into a reference only
            // when no reference is given.
            if ((parentRef == null) && (parentID != null))
            {
                parentRef = DataLayerManager.getTransformerUtils ().implodeIdentityReference (parentID);    
            }
            
            VirtualPortalContext vpContext =
               WCMServiceManager.getService (VirtualPortalMappingService.class)
                     .getVirtualPortalContext ();
            // Returns null when parentRef is null.
            ControllableEntry parent = getParentEntry (parentRef, vpContext);
            
            // A placeholder parent is built only when both the string id and the reference exist.
            // Its id comes from the string and its type from the reference.
            if ((parent == null) && (parentID != null) && (parentRef != null))
            {
                parent = new ControllableEntryImpl ();
                parent.setID (parentID);
                parent.setVp (getVirtualPortalEntry (vpContext));
                parent.setLibrary (getEntry ().getLibrary ());
                parent.setType (parentRef.getType ());
                
                // Only the placeholder gets this child added. A parent found in the event log is
                // linked from the child side only.
                parent.addChildren (getEntry ());
            }
            
            // Parent is set to null when none was found or built.
            getEntry ().setParent (parent);
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#isTransformable(java.lang.Class)
         */
        @Override
        public boolean isTransformable (Class<?> p_class)
        {
            return super.isTransformable (p_class);
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#apply(com.selmevio.pluto.control.Controllable)
         */
        @Override
        public ControllableEntry<DeletionDocument> apply (DeletionDocument p_target)
        {
           return super.apply (p_target);
        }
    }
    
    /**
     * Takes the id and type from the document's own reference rather than the recorded deleted
     * UUID.
     */
    public static class DeletionDocumentTransformer
        extends DeletionEntryTransformer
    {
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#visit(com.selmevio.pluto.control.Controllable)
         */
        @Override
        public void visit (DeletionDocument p_remnant)
        {
            super.visit (p_remnant);
            
            getEntry ().setID (p_remnant.extractReference ().getID ());
            getEntry ().setLastModified (new Date ().getTime (), 
                                         new SyndicationMode [] {SyndicationMode.ALL});
            getEntry ().setType (p_remnant.extractReference ().getType ());
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#isTransformable(java.lang.Class)
         */
        @Override
        public boolean isTransformable (Class<?> p_class)
        {
            return super.isTransformable (p_class);
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#apply(com.selmevio.pluto.control.Controllable)
         */
        @Override
        public ControllableEntry<DeletionDocument> apply (DeletionDocument p_target)
        {
           return super.apply (p_target);
        }
    }
    
    /**
     * Used when updating an existing entry that is already in the event log.
     * 
     *
     */
    public static class DeletionEntryUpdateTransformer
        extends DeletionEntryTransformer
    {
        
        /**
         * The entry passed to the constructor must be an entry already persisted.
         * @param p_entry already persisted ControllableEntry
         */
        public DeletionEntryUpdateTransformer (ControllableEntry<DeletionDocument> p_entry)
        {
            // apply still runs the lookup and may replace this entry with the one the query finds.
            super (p_entry);
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#visit(com.selmevio.pluto.control.Controllable)
         */
        @Override
        public void visit (DeletionDocument p_remnant)
        {
            // Does not call super. DELETED is only kept if this runs after the inherited
            // identity visit, which sets ACTIVE.
            getEntry ().setState (ItemState.DELETED);
            getEntry ().setLastModified (new Date ().getTime (), 
                                         new SyndicationMode [] {SyndicationMode.ALL});
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#isTransformable(java.lang.Class)
         */
        @Override
        public boolean isTransformable (Class<?> p_class)
        {
            return super.isTransformable (p_class);
        }
        
        /* (non-Javadoc)
         * @see com.selmevio.pluto.control.visitor.DeletionEntryTransformer#apply(com.selmevio.pluto.control.Controllable)
         */
        @Override
        public ControllableEntry<DeletionDocument> apply (DeletionDocument p_target)
        {
           return super.apply (p_target);
        }
    }
}
