/*
 * Event-log factory for controllable items that keys each ControllableEntryImpl by item ID, type
 * class name and virtual portal ID. The constructor registers the content-link, folder and general
 * transformers in that order, and the base class uses the first one that accepts a class. Removal
 * either deletes the single entry (expunge) or rewrites the state of every entry found for the
 * item in the portal. Move markers are inserted or updated under the moved entity's key with the
 * marker's type.
 */
package com.selmevio.pluto.control.visitor;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.WriteAction;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryImpl;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.eventlog.model.keys.ControllableEntryID;
import com.ibm.workplace.wcm.jpa.TransactionContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.eventlog.EntryMissingException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;

import java.security.PrivilegedExceptionAction;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class ControllableEntryFactory extends
		AbstractEntityFactory<Controllable, ControllableEntry<Controllable>> {

	private static final String LOG_CLASS = ControllableEntryFactory.class.getName();

	/**
	 * Order matters here: ContentLinkTransformer and FolderTransformer are tried before
	 * ControllableEntryTransformer.
	 */
	public ControllableEntryFactory() {
		add(new ContentLinkTransformer());
		add(new FolderTransformer());
		add(new ControllableEntryTransformer());
	}

	/**
	 * Creates or refreshes the move marker for an entity within one write.
	 */
	@Override
	public void createMoveMarker(final ControllableEntry<?> movedEntity) {
		if (Trace.doTrace(LOG_CLASS)) {
			Trace.entering(LOG_CLASS, "createMoveMarker(movedEntity)",
					new Object[] { movedEntity });
		}

		WCMServiceManager.getService(JPAEventLogService.class).perform(new WriteAction<Void>(){

			public Void perform(TransactionContext p_transactionContext) {
				ControllableEntry moveMarker = ControllableEntryImpl.createMoveMarker(movedEntity);
				
				// Starts from the moved entity's key and swaps in the marker's type, so the marker
				// gets its own key while sharing the item ID and portal.
				ControllableEntryID id = (ControllableEntryID) getEntityId(movedEntity, 
						WCMServiceManager
								.getService(VirtualPortalMappingService.class).getVirtualPortalContext());
				id.setTYPE(moveMarker.getType());
				
				EntityManager entityManager = p_transactionContext.getEntityManager();
				
				if(Trace.doTrace(LOG_CLASS)){
					Trace.finer(LOG_CLASS, "Looking for Move marker with ID : {0} ", new Object[]{id});
				}
				
				// A lookup by primary key decides between update and insert, so repeated moves
				// keep one marker per key.
				ControllableEntry<Controllable> existingMoveMarker = entityManager.find(ControllableEntryImpl.class, id);
				
				if(existingMoveMarker != null){
					if(Trace.doTrace(LOG_CLASS)){
						Trace.finer(LOG_CLASS, "Move Marker already exists, updating its values", new Object[]{});
					}
					
					// Copies the fields of the freshly built marker onto the managed one; as a
					// managed entity, it is written with the transaction without a persist call.
					existingMoveMarker.setLibrary(moveMarker.getLibrary());
					existingMoveMarker.setName(moveMarker.getName());
					existingMoveMarker.setParent(moveMarker.getParent());
					existingMoveMarker.setProjectid(moveMarker.getProjectid());
					existingMoveMarker.setVersions(moveMarker.getVersions());
					// The new timestamp is applied for all syndication modes.
					existingMoveMarker.setLastModified(moveMarker.getLastModified(), new SyndicationMode[] { SyndicationMode.ALL });
					existingMoveMarker.setWorkflowState(moveMarker.getWorkflowState());
					
				}else{
					if(Trace.doTrace(LOG_CLASS)){
						Trace.finer(LOG_CLASS, "Creating new move marker", new Object[]{});
					}
					entityManager.persist(moveMarker);
				}
				
				return null;
			}
			
		});
		Trace.exiting(LOG_CLASS, "createMoveMarker(movedEntity)");
	}

	@Override
	public Object getEntityId(final Identity p_entity,
			final VirtualPortalContext p_context) throws EntryMissingException {

		try {
			// The ID is built inside runAsPrivileged. On SelmevioException the error is logged and
			// null is returned, so callers then look up with a null key.
			return WCMServiceManager
					.getService(PACService.class)
					.runAsPrivileged(new PrivilegedExceptionAction<ControllableEntryID>() {

						@Override
						public ControllableEntryID run() throws Exception {

							// The three key parts are the item ID, the fully qualified name of its
							// type class and the portal's unique ID.
							return new ControllableEntryID(p_entity.getID(), p_entity.getTypeClass().getName(),  p_context.getUniqueID());
						}
					});
		} catch (SelmevioException e) {
			Trace.error(LOG_CLASS, e.getMessage(), e);
		}
		
		return null;
	}

	@Override
	public Class getEntityClass() {
		return ControllableEntryImpl.class;
	}

	/**
	 * Only EXPUNGED removes a row; every other state keeps the entries and updates them.
	 */
	@Override
	public void remove(final Identity<?> p_identity, final ItemState p_state,
			final VirtualPortalContext p_context) {

		WCMServiceManager
				.getService(JPAEventLogService.class)
				.perform(new WriteAction<Void>() {

					@Override
					public Void perform(TransactionContext p_transactionContext) {

						if (p_state == ItemState.EXPUNGED) {

							// Looked up with an explicit class and the current transaction
							// context.
							ControllableEntry<?> selectedEntry = (ControllableEntry<?>) getEntity(
									p_identity, p_context, ControllableEntryImpl.class, p_transactionContext);

							p_transactionContext.getEntityManager().remove(selectedEntry);
						} else {
							alterStateForAll(p_identity, p_context, p_state);
						}

						return null;
					}
				});

	}

	/**
	 * Unlike expunge, which targets one key, this updates every entry the named query returns for
	 * the item ID and the portal's entry.
	 */
	private void alterStateForAll(final Identity<?> p_item,
			final VirtualPortalContext p_vpcontext, final ItemState p_state) {

		WCMServiceManager
				.getService(JPAEventLogService.class)
				.perform(new WriteAction<Void>() {

					@Override
					public Void perform(
							TransactionContext p_transactionContext) {
						
						// Runs in its own WriteAction, nested inside remove's write when called
						// from there.
						Query query = p_transactionContext.getEntityManager().createNamedQuery("FIND_BY_UUID_FOR_VP");
						query.setParameter("JCRUUID", p_item.getID());
						query.setParameter("VP", WCMServiceManager
								.getService(JPAEventLogService.class).getVirtualPortalEntry(p_vpcontext));
						
						List<ControllableEntryImpl> result = query.getResultList();
						
						for (ControllableEntryImpl entry : result) {
							
							entry.setState(p_state);
							// Stamped with the current time for every syndication mode.
							entry.setLastModified(new Date().getTime(), SyndicationMode.values());
							
							// Deleted and purged entries drop their project ID; entries in other
							// states keep it.
							if (p_state == ItemState.DELETED
									|| p_state == ItemState.PURGED) {
								entry.setProjectid(null);
							}
						}

						return null;
					}
				});
	}
}
