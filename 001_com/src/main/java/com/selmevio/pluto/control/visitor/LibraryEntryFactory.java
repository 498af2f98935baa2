/*
 * Keys, creates and removes event-log rows for libraries. getEntityId keys a library by its id and
 * the unique id of the virtual portal context. doCreate persists a ControllableEntryImpl built
 * from the LibraryEntryImpl cargo, with the cargo as its library. remove runs in one event-log
 * write transaction: it loads the library's row, bulk-deletes the controllable rows of that
 * library, then removes the library row.
 */
package com.selmevio.pluto.control.visitor;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.keys.LibraryEntryID;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Manages pure CRUD operations on LibraryEntry objects.
 * 
 *
 */
public class LibraryEntryFactory extends AbstractEntityFactory<Library, LibraryEntry>
{
   public LibraryEntryFactory ()
   {
      // Registers a LibraryEntryTransformer with the factory through the inherited add.
      this.add (new LibraryEntryTransformer ());
   }

   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#getEntityId(com.ibm.workplace.wcm.api.Identity, com.ibm.workplace.wcm.services.vp.VirtualPortalContext)
    */
   @Override
   public Object getEntityId (Identity<?> p_entity, VirtualPortalContext p_context)
   {
      // Unlike the deletion key, this key has no type part, only library id and virtual portal
      // unique id.
      return new LibraryEntryID (p_entity.getID (), p_context.getUniqueID ());
   }

   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#getEntityClass()
    */
   @Override
   public Class<LibraryEntryImpl> getEntityClass ()
   {
      return LibraryEntryImpl.class;
   }

   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#create(java.lang.Object)
    */
   @Override
   public LibraryEntry create (Library p_source)
   {
      return super.create (p_source);      
   }
   
   
   
   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.AbstractEntityFactory#doCreate(javax.persistence.EntityManager, java.lang.Object)
    */
   @Override
   public void doCreate (EntityManager p_em, LibraryEntry p_cargo)
   {
      // The cargo must be a LibraryEntryImpl or the cast throws; the object passed to persist is
      // the new ControllableEntryImpl, which refers to the cargo as its library.
      p_em.persist (createLibraryEntry ((LibraryEntryImpl) p_cargo));
   }

   public void remove (final Identity<?> p_identity, ItemState p_state,
                        final VirtualPortalContext p_vpcontext)
   {
      WCMServiceManager.getService (JPAEventLogService.class)
      .perform (new WriteAction<Void> ()
            {
         public Void perform (TransactionContext p_context)
         {
            // Looked up inside the transaction so the row that gets removed belongs to the same
            // persistence context.
            final Object entry = LibraryEntryFactory.this.getEntity (p_identity,
                                                                     p_vpcontext);
            
            // delete all controllable entries for any controllables in
            // the library
            Query q1 = p_context.getEntityManager ().createNamedQuery ("DELETE_CONTROLLABLES_FOR_LIBRARY");
            // Controllable rows that reference the library are deleted before the library row
            // itself, so none are left pointing at it.
            q1.setParameter ("LIBRARY", entry);
            q1.executeUpdate ();

            // delete the library entry for this library
            p_context.getEntityManager ().remove (entry);

            // WriteAction of Void needs an explicit null return.
            return null;
         }
      });
   }
   
   private ControllableEntryImpl<Library> createLibraryEntry (LibraryEntryImpl p_library)
   {
      ControllableEntryImpl<Library> libraryEntry = new ControllableEntryImpl<Library> ();

      // A single timestamp is taken and used for last-modified.
      long timeStamp = new Date ().getTime ();
      
      libraryEntry.setID (p_library.getID ());

      libraryEntry.setFailedToSyndicate (false);

      libraryEntry.setLastModified (timeStamp,
                                    new SyndicationMode[] {SyndicationMode.ALL});

      libraryEntry.setName (p_library.getName ());
      // The type is always the Library class name, whatever the cargo's runtime class.
      libraryEntry.setType (Library.class.getName ());

      // The virtual portal and name are copied from the cargo, so both rows agree.
      libraryEntry.setVp (p_library.getVp ());

      libraryEntry.setLibrary ((p_library));
      // no state for a library - always active
      libraryEntry.setWorkflowState (1);
      libraryEntry.setState (ItemState.ACTIVE);      
      
      return libraryEntry;

   }
}
