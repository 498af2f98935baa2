/*
 * Builds event-log entries and their keys for deletion documents. The canHandle overloads accept
 * only DeletionDocument and its subtypes, checked by class. getEntityId builds the composite key
 * for an identity inside a privileged action. create checks, with system access, whether the
 * content service still contains an item with the deleted document's UUID and type, and picks one
 * of two transformer branches from the answer. Each branch's apply finds or starts the entry
 * inside an event-log write transaction before the document is visited.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.model.DeletionDocument;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.keys.ControllableEntryID;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;

import java.security.PrivilegedExceptionAction;

/**
 * Manages pure CRUD operations on ControllableEntry objects for deletion documents.
 * 
 *
 */
public class DeletionEntryFactory 
    extends AbstractEntityFactory<DeletionDocument, ControllableEntry<? extends Controllable>>
{
    public static final String CLASS_NAME =
        DeletionEntryFactory.class.getName ();

    public DeletionEntryFactory ()
    {
        // Registers a DeletionEntryTransformer with the factory through the inherited add.
        this.add (new DeletionEntryTransformer ());
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#canHandle(java.lang.Class)
     */
    @Override
    public boolean canHandle (Class<?> p_class)
    {
        // A null class yields false instead of throwing, so the other overloads can pass through
        // whatever type class they get.
        return ((p_class != null) && 
                DeletionDocument.class.isAssignableFrom (p_class));    
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#canHandle(com.ibm.workplace.wcm.api.Identity)
     */
    @Override
    public boolean canHandle (Identity<?> p_identity)
    {
       // A null identity is not guarded and throws a NullPointerException before the type check is
       // reached.
       return canHandle (p_identity.getTypeClass ());
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#canHandle(java.lang.Object)
     */
    @Override
    public boolean canHandle (Object p_object)
    {
       // Dispatch uses the runtime class, so a subclass of DeletionDocument is accepted as well.
       return canHandle (p_object.getClass ());
    }
    
    /**
     * {@inheritDoc}
     */
    public Class<ControllableEntryImpl> getEntityClass ()
    {
        return ControllableEntryImpl.class;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object getEntityId (final Identity p_entity,
                               final VirtualPortalContext p_context)
    {
        Object id = null;
        
        try
        {
            // The key combines the entity id, the fully qualified name of its type class and the
            // unique id of the virtual portal context, built inside PACService.runAsPrivileged.
            id = WCMServiceManager.getService (PACService.class)
                  .runAsPrivileged (new PrivilegedExceptionAction<ControllableEntryID> ()
                  {
                      public ControllableEntryID run () throws Exception
                      {
                          return new ControllableEntryID (p_entity.getID (),
                                                          p_entity.getTypeClass ()
                                                              .getName (),
                                                          p_context.getUniqueID ());         
                      }
                  });
        }
        catch (SelmevioException e)
        {
            // On SelmevioException the error is logged and null is returned, so callers must accept
            // a null id.
            Trace.error (CLASS_NAME, e.getMessage (), e);
            id = null;
        }
        
        return id;
    }
    
    @Override
    public ControllableEntry<? extends Controllable> create (DeletionDocument p_deletedDocument)
    {
        // the transformer depends on whether the deleted item is still in the repository
       
        DeletionDocumentSummary insiderObj = (DeletionDocumentSummary)p_deletedDocument;
        // The cast requires every DeletionDocument given here to also be a
        // DeletionDocumentSummary, otherwise a ClassCastException is thrown; the reference pairs
        // the deleted UUID with the deleted type.
        IdentityReference entRef = new IdentityReference(insiderObj.getDeletedDocumentUUID (), 
                insiderObj.getDeletedDocumentType());
       // The lookup uses the system access context rather than the caller's.
       if (WCMServiceManager.getService(ContentService.class).
                   contains(AccessContext.SYSTEM_ACCESS,entRef))       
       {
           // The create() used here is the one inherited from DeletionEntryTransformer and returns
           // a new DeletionDocumentTransformer. Its apply runs a named query by UUID, type,
           // library and virtual portal, reuses a matching row if one exists, and then visits the
           // document.
           return new DeletionEntryTransformer.DeletionDocumentTransformer().create().
           apply(p_deletedDocument);
       }
       else
       {
           return new DeletionEntryTransformer.DeletedControllableTransformer().create().
            apply(p_deletedDocument);
       }
    }

}
