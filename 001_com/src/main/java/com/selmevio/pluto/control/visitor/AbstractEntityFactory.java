/*
 * Builds, updates, looks up and removes JPA event-log entities for controllable items, handing the
 * field mapping to a list of registered transformers. Every write runs inside a WriteAction given
 * to the JPAEventLogService, which supplies the TransactionContext whose EntityManager persists or
 * removes entities. For each write, the first transformer whose isTransformable accepts the item's
 * class does the work, so registration order decides which transformer wins. Lookups build a key
 * with getEntityId and pass it to findByPrimaryKey. The static getLibraryEntry finds an item's
 * library through the repository, deletion summaries, the event log and, as a last resort, any
 * event-log rebuild in progress.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.factory.EntityFactory;
import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.eventlog.EntryMissingException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventlogReconstructor;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.transformers.Transformer;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.persistence.EntityManager;

/**
 * A is the domain item and B the JPA entity it maps to; subclasses supply getEntityId and
 * getEntityClass(), and may override doCreate and createMoveMarker.
 */
public abstract class AbstractEntityFactory<A extends Controllable, B extends JPAEntity<?>>
		implements EntityFactory<A, B> {

	public static final String CLASS_NAME = AbstractEntityFactory.class
			.getName();

	/**
	 * Checked in insertion order, and the first transformer that accepts a class handles it, so
	 * narrower transformers must be added before broader ones.
	 */
	private final List<Transformer<A, B>> m_transformers = new ArrayList<Transformer<A, B>>();

	/**
	 * Appends to the end of the list, so the new transformer is tried after all earlier ones.
	 */
	public void add(Transformer transformer) {
		m_transformers.add(transformer);
	}

	/**
	 * Tests the runtime class of the instance, so a null instance throws NullPointerException.
	 */
	public boolean canHandle(Object p_instance) {
		return this.isTransformable(p_instance.getClass());
	}

	public boolean canHandle(Class<?> p_class) {
		return this.isTransformable(p_class);
	}

	/**
	 * Tests the identity's type class rather than the class of any instance.
	 */
	public boolean canHandle(Identity<?> p_identity) {
		return this.isTransformable(p_identity.getTypeClass());
	}

	/**
	 * Applies the first matching transformer to an entity the caller already holds instead of
	 * loading one. The match uses the type class of the item's reference, not its runtime class as
	 * create does. No persist or merge call is made here, and the result is null if no transformer
	 * matches.
	 */
	public B update(final A p_instance, final B p_existingEntity) {

		JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);

		return eventLogService.perform(new WriteAction<B>() {

			@Override
			public B perform(TransactionContext p_transactionContext) {

				JPAEntity<?> updateEntity = null;

				for (Transformer transformer : m_transformers) {
					if (transformer.isTransformable(p_instance.extractReference()
							.getTypeClass())) {
						// create(existing) gives a transformer bound to that entity, and apply
						// writes the item's fields into it.
						updateEntity = (JPAEntity<?>) 
								transformer.create(p_existingEntity).apply(
										p_instance);
						break;
					}
				}

				return (B) updateEntity;
			}
		});
	}

	/**
	 * Works like the two-argument update, but first loads the current entity by the item's
	 * reference within the current virtual portal.
	 */
	public B update(final A p_instance) {

		JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);

		return eventLogService.perform(new WriteAction<B>() {

			@Override
			public B perform(TransactionContext p_transactionContext) {

				// Passes the open transaction context and this factory's own entity class to the
				// lookup.
				JPAEntity<?> existingEntity = getEntity(p_instance
						.extractReference(), WCMServiceManager
						.getService(VirtualPortalMappingService.class)
						.getVirtualPortalContext(), getEntityClass(),
						p_transactionContext);

				JPAEntity<?> updateEntity = null;

				for (Transformer transformer : m_transformers) {
					if (transformer.isTransformable(p_instance.extractReference().getTypeClass())) {
						updateEntity = (JPAEntity<?>) transformer
								.create(existingEntity).apply(p_instance);
						break;
					}
				}

				return (B) updateEntity;
			}
		});
	}

	/**
	 * Returns null and writes nothing if no transformer accepts the instance's runtime class.
	 */
	public B create(final A p_instance) {

		JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);

		return eventLogService.perform(new WriteAction<B>() {

			@Override
			public B perform(TransactionContext p_transactionContext) {

				JPAEntity<?> entity = null;

				for (Transformer<A, B> transformer : m_transformers) {
					if (transformer.isTransformable(p_instance.getClass())) {

						if (Trace.doTrace(CLASS_NAME)) {
							Trace.fine(CLASS_NAME,
									"Creating entry for controllable : "
											+ p_instance);
						}

						// create() with no argument gives a transformer that fills a new entity.
						entity = transformer.create().apply(p_instance);

						if (Trace.doTrace(CLASS_NAME)) {
							Trace.fine(CLASS_NAME, "Saving entity : " + entity);
						}

						EntityManager em = p_transactionContext
								.getEntityManager();
						// Persisted before doCreate, so the hook sees a managed entity in the same
						// transaction.
						em.persist(entity);

						doCreate(em, (B) entity);

						break;
					}
				}

				return (B) entity;
			}
		});
	}

	/**
	 * Hook that runs after persist inside the create transaction; it does nothing here.
	 */
	public void doCreate(EntityManager em, B entity) {
	}

	protected boolean isTransformable(Class<?> p_class) {
		for (Transformer transformer : m_transformers) {
			if (transformer.isTransformable(p_class)) {
				if (Trace.doTrace(CLASS_NAME)) {
					Trace.finest(CLASS_NAME, "Class :" + p_class
							+ " is transfromable by transformer: "
							+ transformer);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Picks a concrete entity class for a hint. An implementation registered with the event log
	 * service comes first; failing that, this factory's entity class is used if it is a subtype of
	 * the hint; otherwise the hint itself is returned. Example: with nothing registered and the
	 * hint ControllableEntry, a factory whose getEntityClass() is ControllableEntryImpl returns
	 * ControllableEntryImpl.
	 */
	public <E extends B> Class<E> getEntityClass(Class<E> p_classHint) {

		JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);

		Class<E> entityImpl = eventLogService
				.getEntityImpl(p_classHint);
		if (entityImpl != null) {
			return entityImpl;
		}

		if (p_classHint.isAssignableFrom(getEntityClass())) {
			return (Class<E>) getEntityClass();
		}

		return p_classHint;
	}

	/**
	 * Loads the entity by identity and portal context and removes it in a single write.
	 */
	public void remove(final Identity<?> p_identity, final ItemState p_state,
			final VirtualPortalContext p_context) {

		JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);

		eventLogService.perform(new WriteAction<Void>() {

			@Override
			public Void perform(TransactionContext p_transactionContext) {

				Object selectedEntity = getEntity(p_identity, p_context);
				EntityManager em = p_transactionContext.getEntityManager();
				em.remove(selectedEntity);

				return null;
			}
		});
	}

	public Object getEntity(Identity<?> p_identity, VirtualPortalContext p_context) {
		return getEntity(p_identity, p_context, getEntityClass(), null);
	}

	/**
	 * A null class falls back to getEntityClass() with an unchecked cast. Otherwise the class is
	 * first resolved with getEntityClass(p_clazz), and the result is checked with p_clazz.cast,
	 * which throws ClassCastException if the found entity is not of that type.
	 */
	public <E extends B> E getEntity(Identity<?> p_identity,
			VirtualPortalContext p_context, Class<E> p_clazz,
			TransactionContext transactionContext) {

		E existingEntity = null;

		JPAEventLogService eventLogService = WCMServiceManager
				.getService(JPAEventLogService.class);

		if (p_clazz == null) {
			existingEntity = (E) eventLogService.findByPrimaryKey(
					getEntityId(p_identity, p_context),
					getEntityClass());
		} else {
			existingEntity = p_clazz.cast(eventLogService.findByPrimaryKey(
					getEntityId(p_identity, p_context),
					getEntityClass(p_clazz)));
		}

		return existingEntity;
	}

	/**
	 * findByPrimaryKey can report absence either by returning null or by throwing
	 * EntryMissingException, and both cases yield false.
	 */
	public boolean exists(Identity<?> p_identity,
			VirtualPortalContext p_context) {

		try {

			JPAEventLogService eventLogService = WCMServiceManager
					.getService(JPAEventLogService.class);

			B entry = eventLogService.findByPrimaryKey(
					getEntityId(p_identity, p_context), getEntityClass());

			return entry != null;
		} catch (EntryMissingException ex) {
			return false;
		}
	}	
	
	/**
	 * Finds the event-log library entry for an item, trying in order: the library an
	 * IdentityControl carries; the repository item's library, or its deletion summary if the item
	 * is gone; a library lookup by ID in the system workspace; and the first ACTIVE controllable
	 * entry for the ID. If all fail, EntryMissingException is thrown, unless a rebuild has a
	 * current library, whose entry is returned instead.
	 */
	public static LibraryEntry getLibraryEntry(final Identity identity) {
		
		LibraryEntry libraryEntry = null;

		try {

			com.ibm.workplace.wcm.services.library.Library library = null;
			List dataArea = null;

			// Only an IdentityControl carries a library, so other identities go straight to the
			// service lookups.
			if (identity instanceof IdentityControl) {
				library = ((IdentityControl) identity).getLibrary();
			}

			IdentityReference reference = new IdentityReference(identity
					.getID(), identity.getTypeClass());

			if (library == null) {
				if (WCMServiceManager
						.getService(ContentService.class).contains(
						AccessContext.SYSTEM_ACCESS, reference)) {
					try {
						library = WCMServiceManager
								.getService(ContentService.class).get(
								reference.getID(),
								AccessContext.SYSTEM_ACCESS).getLibrary();
					} catch (ItemNotFoundException ex) {
						// contains found the item but get did not, so the deletion summary is
						// consulted instead.
						library = getLibraryFromDeletionSummary(reference);
					} catch (Exception e) {
						// do nothing
					}
					// Reached when get and the deletion summary gave no library, or when another
					// exception was swallowed.
					if (library == null) {
						library = WCMServiceManager
								.getService(LibraryService.class)
								.getLibraryForID(
										ServiceLayerManager
												.getWorkspaceManager()
												.getSystemWorkspace(),
										reference.getID());
					}
				} else {
					// The item is not in the repository, so its deletion summary is the only
					// repository source left.
					library = getLibraryFromDeletionSummary(reference);
				}

				if (library == null) {
					dataArea = WCMServiceManager
							.getService(JPAEventLogService.class)
							.queryControllablesByID(reference,
									ItemState.ACTIVE);
					// Only the first ACTIVE entry is used; if there are none, libraryEntry stays
					// null.
					if (dataArea.size() > 0) {
						libraryEntry = ((ControllableEntry) dataArea.get(0))
								.getLibrary();
					}
				} else {
					libraryEntry = WCMServiceManager
							.getService(JPAEventLogService.class)
							.getLibraryEntry(library);
				}
			} else {
				libraryEntry = WCMServiceManager
						.getService(JPAEventLogService.class)
						.getLibraryEntry(library);
			}

			// The message carries the reference, the library, the query result and the current
			// virtual portal ID, for diagnosis.
			if (libraryEntry == null) {
				throw new EntryMissingException(
						"Could not find the library entry for item "
								+ reference + ". Refering library in repository is: "
								+ library + " Eventlog query result: " + dataArea
								+ " virtual portal instance: "
								+ WCMServiceManager
										.getService(VirtualPortalMappingService.class)
										.getVirtualPortalContext()
										.getUniqueID());
			}

		} catch (EntryMissingException ex) {
			// Rethrown only when no rebuild is running; during a rebuild, the finally block
			// substitutes the rebuild's current library.
			if (JPAEventlogReconstructor.getRebuildContext().getCurrentLibrary() == null) {
				throw ex;
			}
		} finally {

			// Also runs when an exception escapes, in which case any value set here is not
			// returned.
			if(libraryEntry == null){
				
				Library library = JPAEventlogReconstructor.getRebuildContext()
						.getCurrentLibrary();

				if (library != null) {
					libraryEntry = WCMServiceManager
							.getService(JPAEventLogService.class).getLibraryEntry(library);
				}				
			}			
		}

		return libraryEntry;
	}

	/**
	 * Returns null when the deletion summary lookup throws SelmevioException; the error is logged,
	 * not rethrown.
	 */
	private static Library getLibraryFromDeletionSummary(IdentityReference reference) {

		com.ibm.workplace.wcm.services.library.Library library = null;
		try {
			DeletionDocumentSummary ddSummary = WCMServiceManager
					.getService(ContentService.class)
					.getDeletionDocumentSummary(AccessContext.SYSTEM_ACCESS,
							reference);
			if (Trace.doTrace(CLASS_NAME)) {
				Trace.log(CLASS_NAME, Level.FINER, "Found deletion summary "
						+ ddSummary);
			}

			library = ddSummary.getLibrary();

			if (Trace.doTrace(CLASS_NAME)) {
				Trace.log(CLASS_NAME, Level.FINER,
						"Deletion documents library is" + library);
			}
		} catch (SelmevioException e) {
			Trace.error(CLASS_NAME, e.getMessage(), e);
		}

		return library;

	}

	/**
	 * Unsupported by default; ControllableEntryFactory overrides it.
	 */
	public void createMoveMarker(ControllableEntry<?> movedEntity) {
		throw new UnsupportedOperationException();
	}
}
