package com.selmevio.pluto.control.visitor;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.Version;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.model.DeletionDocument;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.transformers.Transformer;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Date;
import java.util.logging.Level;

/**
 * A ControllableVisitor implementation that is also a Transformer to returns
 * ControllableEntry objects.
 *
 */
public class ControllableEntryTransformer <A extends Controllable, B extends ControllableEntry<A>>
    extends ControllableVisitorTransformer <A,B>
{

   /**
    * The one entry this instance fills. Every visit writes into it and apply returns it, so one
    * instance builds or updates exactly one entry.
    */
   B entry = null;

   /**
    * Creates a transformer that updates the given entry, or a new entry if
    * none is given.
    * @param p_entry the row from the database for the controllable
    */
   public ControllableEntryTransformer (B p_entry)
   {
      if (p_entry != null)
      {
         entry = p_entry;
      }
      else
      {
         // The cast is unchecked. With erasure it always succeeds here, and a mismatched B only
         // fails where a caller uses the result as its real type.
         entry = (B) new ControllableEntryImpl ();
      }
   }

   public ControllableEntryTransformer ()
   {
      entry = (B) new ControllableEntryImpl ();
   }

   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.identity.IdentityControl)
    */
   public void visit (IdentityControl<A> control)
   {
      // Copies identity, library and VP onto the entry and resets its state to ACTIVE. A visit
      // that sets another state must run after this one to keep it.
      VirtualPortalContext  vpContext =
         WCMServiceManager.getService (VirtualPortalMappingService.class).getVirtualPortalContext ();

      String projectId = control.getProjectId ();

      this.entry.setID (control.getID ());
      this.entry.setType (control.getType ());
      this.entry.setName (control.getName ());
      LibraryEntry libEntry = AbstractEntityFactory.getLibraryEntry (control);

      if (Trace.doTrace (ControllableEntryTransformer.class, Level.FINEST))
      {
         Trace.finest (ControllableEntryTransformer.class,
               "setting library entry " + libEntry);
      }

      entry.setLibrary (libEntry);
      entry.setVp (getVirtualPortalEntry (vpContext));
      entry.setState (ItemState.ACTIVE);


      // An empty project id is stored as null, so "" and null both mean no project.
      if (projectId == null || (projectId != null && projectId.length () == 0))
      {
         this.entry.setProjectid (null);
      }
      else
      {
         this.entry.setProjectid (projectId);
      }
   }

   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.workflow.WorkflowControl)
    */
   @Override
   public void visit (WorkflowControl workflowcontrol)
   {
      entry.setWorkflowState (workflowcontrol.getState ().value ());
   }

   /* (non-Javadoc)
    * @see com.selmevio.pluto.control.visitor.ControllableVisitor#visit(com.selmevio.pluto.control.Controllable)
    */
   public void
       visit (A p_controllable)
   {
      VirtualPortalContext vpContext =
          WCMServiceManager.getService (VirtualPortalMappingService.class).getVirtualPortalContext ();

      // The library below is whatever the entry holds now. A placeholder parent only gets the
      // child's library if the identity visit has already run.
      ControllableEntry parentEntry = getParentEntry (p_controllable.getParentId (),
                                                      vpContext);

      LibraryEntry libEntry = entry.getLibrary ();

      if (Trace.doTrace (ControllableEntryTransformer.class, Level.FINEST))
      {
         Trace.finest (ControllableEntryTransformer.class,
               "have library entry " + libEntry);
      }

      // The parent is not in the event log yet, so an unsaved placeholder is built from the parent
      // id. A null parent id, as for a top-level item, leaves the entry without a parent.
      if (parentEntry == null && p_controllable.getParentId () != null)
      {
         parentEntry = new ControllableEntryImpl ();
         parentEntry.setID (p_controllable.getParentId ().getID ());
         parentEntry.setVp (getVirtualPortalEntry (vpContext));
         parentEntry.setType (p_controllable.getParentId ().getType ());
         parentEntry.setLibrary (libEntry);
      }

      if (parentEntry != null)
      {
         parentEntry.addChildren (entry);
      }

      // The timestamp is set for ALL modes, and the failed-to-syndicate flag is cleared on every
      // visit.
      entry.setLastModified (new Date ().getTime (),
                             new SyndicationMode [] {SyndicationMode.ALL});
      entry.setFailedToSyndicate (false);
      entry.setParent (parentEntry);
   }


   /**
    * Double dispatch through accept. Repeated calls on one instance write into and return the same
    * entry object.
    */
   public B
       apply (A p_content)
   {
      p_content.accept (this);
      return entry;
   }

   /**
    * Ignores this instance's entry. It builds a fresh base-class transformer, so subclass visit
    * logic does not run.
    */
   public B getEntry (A p_controllable)
   {
      ControllableEntryTransformer<A, B> entryVisitor = new ControllableEntryTransformer<A, B> ();

      B entry = entryVisitor.apply (p_controllable);

      return entry;
   }

   /**
    * Allows external components to set a managed version of the entry.
    * @param p_entry the entry to set
    */
   public void setEntry (B p_entry)
   {
      entry = p_entry;
   }

   /**
    * Helper method that creates a new transformer instance
    * @return the new transformer.
    */
   public ControllableEntryTransformer<A, B> create ()
   {
      return new ControllableEntryTransformer<A, B> ();
   }

   /**
    * Finds the parent entry for an identity reference of the parent if it
    * exists.
    * @param p_id the parent id
    * @param p_context the vp context to search within
    * @return the parent entry or null if there is none currently.
    */
   protected ControllableEntry<?> getParentEntry (Identity<?> p_id,
                                               VirtualPortalContext p_context)
   {
      // A null id returns null without calling the event log service.
      ControllableEntry<?> parentEntry = null;

      if (p_id != null)
      {
         JPAEventLogService eventlogService =
               WCMServiceManager.getService(JPAEventLogService.class);
         parentEntry = (ControllableEntry<?>) eventlogService.findByID (p_id, p_context,
              Controllable.class);
      }

      return parentEntry;
   }

   protected VirtualPortalEntry getVirtualPortalEntry (VirtualPortalContext p_vpContext)
   {
      JPAEventLogService eventlogService =
            WCMServiceManager.getService(JPAEventLogService.class);
      return eventlogService.getVirtualPortalEntry (p_vpContext);
   }


   /**
    * True for any controllable outside the exclusion list, or any ControllableEntry type. A null
    * class gives false in the first check and then throws NullPointerException from
    * isAssignableFrom.
    */
   public boolean isTransformable (Class<?> p_class)
   {
      return (isNotInControllableExclusionList (p_class) ||
              ControllableEntry.class.isAssignableFrom (p_class));
   }

   public B getEntry ()
   {
      return entry;
   }

   /**
    * Wraps an existing entry so that apply updates it instead of creating a new one.
    */
   public Transformer<A, B> create (B p_cargo)
   {
      return new ControllableEntryTransformer<A,B> (p_cargo);
   }

   /**
    * Folder, DeletionDocument and Library each have their own transformer or factory in this
    * package. The other listed types are simply not accepted here.
    */
   private boolean isNotInControllableExclusionList (Class<?> p_class)
   {
      return ((p_class != null) &&
      Controllable.class.isAssignableFrom (p_class) &&
              !PlutoSyndicator.class.isAssignableFrom (p_class) &&
              !Library.class.isAssignableFrom (p_class) &&
              !Version.class.isAssignableFrom (p_class) &&
              !VirtualPortal.class.isAssignableFrom (p_class) &&
              !ContentLink.class.isAssignableFrom (p_class) &&
              !Project.class.isAssignableFrom (p_class) &&
              !Folder.class.isAssignableFrom (p_class) &&
              !DeletionDocument.class.isAssignableFrom (p_class));
   }
}
