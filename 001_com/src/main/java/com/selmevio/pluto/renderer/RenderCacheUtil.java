/*
 * Clears the render-side caches (menu query, navigator, absolute path, missed absolute path,
 * object summary and resource caches) when authoring events arrive, each event named by one of the
 * integer codes below. clearRenderCaches is the public entry point. It either hands the event
 * straight to clearCachesForEvent or, when delayed syndication flushing is configured and
 * syndication mode is on, queues it in a shared static list that processEventQueue drains later,
 * skipping duplicates. clearCachesForEvent switches on the code, casts the parameter to the shape
 * that event expects and calls a per-type helper for menu and navigator caches. It then drops the
 * item's uuid from the summary and path caches, emptying the whole path caches for container
 * types. A Boolean flag in LocalDataManager can suppress all of this, while forceClearRenderCache
 * empties four caches unconditionally.
 */
package com.selmevio.pluto.renderer;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.MenuQueryCache;
import com.selmevio.pluto.cmpnt.NavigatorCache;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.resource.ResourceServerModule;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.MoveEventParameter;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.MissedAbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RenderCacheUtil {

	private static Logger s_log = WCMLogger.getLogger(RenderCacheUtil.class);

	/**
	 * When this key is set in the LocalDataManager, cache processing should be
	 * skipped. The value in the LocalDataManager should be a Boolean.
	 */
	public static final String WCM_SKIP_CACHE_PROCESSING_KEY = "WCM_SKIP_CACHE_PROCESSING";

	// - constant definitions for authoring/project events
	public static final int EVENT_PUBLISH = 1;
	/**
	 * Each code selects a case in clearCachesForEvent and fixes the type that param must have
	 * there. PUBLISH and RENAMED take a Controllable, MOVE a MoveEventParameter, and REMOVE and
	 * both BRANCH_REMOVE codes an Object[] of {removed id, parent id}. RESTORE takes any object
	 * whose toString is the uuid, and SYNDICATION does no work at all.
	 */
	public static final int EVENT_MOVE = 2;
	public static final int EVENT_ADD = 3;
	public static final int EVENT_UPDATE = 4;
	public static final int EVENT_REMOVE = 5;
	public static final int EVENT_LIBRARY_MODIFIED = 6;
	public static final int EVENT_RESTORE = 7;
	public static final int EVENT_SYNDICATION = 8;
	public static final int EVENT_RENAMED = 9;
	public static final int EVENT_LIBRARY_DELETE = 10;
	public static final int EVENT_BRANCH_REMOVE_ROOT = 11;
	public static final int EVENT_BRANCH_REMOVE_CHILD = 12;

	/**
	 * Deferred events, added by clearRenderCaches in delayed syndication mode and emptied by
	 * processEventQueue. Additions and the drain both synchronize on this list itself, so a drain
	 * in progress blocks threads trying to queue.
	 */
	private static List<EventMapping> s_syndicatedItems = new ArrayList<EventMapping>();

	/**
	 * Read once when the class loads. When the queue size after an add is above this value
	 * (default 200), the queue is flushed at once, so with the default the 201st queued event
	 * triggers processEventQueue.
	 */
	private static int SYNDICATION_CLEAR_THRESHOLD = WCMConfig.getInt("render.cache.syndicationclearthreshold", 200);

	/**
	 * Pairs an event code with its parameter so that processEventQueue can put already handled
	 * events in a HashSet and recognise repeats.
	 */
	private static class EventMapping {
		private int m_event;
		private Object m_object;
		/**
		 * Zero marks the hash as not yet computed, so an item whose computed hash is really zero
		 * is recomputed on every call.
		 */
		private int m_hash = 0;

		public EventMapping(int event, Object object) {
			m_event = event;
			m_object = object;
		}

		public int getEvent() {
			return m_event;
		}

		public void setEvent(int event) {
			m_event = event;
		}

		public Object getItem() {
			return m_object;
		}

		public void setItem(Object object) {
			m_object = object;
		}

		@Override
		public boolean equals(Object obj) {
			boolean equal = false;
			if (obj instanceof EventMapping) {
				EventMapping input = (EventMapping) obj;
				if (m_event == input.m_event) {
					if (m_object != null && input.m_object != null) {
						if (m_object instanceof Controllable && input.m_object instanceof Controllable) {
							Controllable sourceItem = (Controllable) m_object;
							IdentityReference sourceRef = sourceItem.extractReference();
							Controllable targetItem = (Controllable) input.m_object;
							IdentityReference targetRef = targetItem.extractReference();

							if (sourceRef != null && targetRef != null) {
								equal = sourceRef.equals(targetRef);
							} else {
								equal = sourceItem.equals(targetItem);
							}
						}
					} else if (m_object == null && input.m_object == null) {
						// both equal null
						equal = true;
					} // otherwise, one is null and the other is not...so not equal
				}
			}

			return equal;
		}

		@Override
		public int hashCode() {
			if (m_hash == 0) {
				if (m_object == null) {
					m_hash = m_event;
				} else if (m_object instanceof Controllable) {
					Controllable ctrlObj = (Controllable) m_object;
					IdentityReference ref = ctrlObj.extractReference();
					if (ref != null) {
						m_hash = ref.hashCode();
					} else {
						m_hash = ctrlObj.getName().hashCode();
					}
				} else {
					m_hash = m_object.hashCode();
				}
			}
			return m_hash;
		}

		@Override
		public String toString() {
			return "EventMapping: eventId: " + m_event + "  Item: " + m_object;
		}

	}

	/**
	 * The ContentService obtained from the service manager is cast to InternalContentService, so
	 * this relies on the registered implementation providing that interface. A failed cast
	 * surfaces as a RuntimeException that clearCachesForEvent logs and swallows.
	 */
	private static void clearObjectSummaryCache(String uuid) {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("RenderCacheutil", "clearObjectSummaryCache");
		}

		ContentService contentService = WCMServiceManager.getService(ContentService.class);

		// The id in this context is the object's uuid.
		((InternalContentService) contentService).clearObjectSummaryFromCache(uuid);

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("RenderCacheutil", "clearObjectSummaryCache");
		}
	}

	/**
	 * Does the actual invalidation for one event. Any RuntimeException, including a
	 * ClassCastException or ArrayIndexOutOfBoundsException from a param of the wrong shape, is
	 * logged as a warning and swallowed. The remaining steps of that case are skipped, but the
	 * caller and any queue drain carry on. Early returns still pass through finally, so timing is
	 * logged for them too.
	 */
	private static void clearCachesForEvent(int event, Object param) {
		String uuid = null;
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		boolean isLoggingFine = s_log.isLoggable(Level.FINE);
		if (isLoggingFine) {
			s_log.entering("RenderCacheutil", "clearCachesForEvent");
		}
		// Stays zero unless FINE logging is on; the elapsed time in finally is computed only under
		// that same condition, so it is never measured from zero.
		long startTime = 0;

		if (isLoggingFine) {
			startTime = System.currentTimeMillis();
			s_log.entering("RenderCacheUtil", "clearCachesForEvent", new Object[] { String.valueOf(event), param });
		}

		try {
			// check if we have a flag that indicates to not process cache
			if (hasCacheSkipBeenRequested()) {
				if (isLoggingFinest) {
					s_log.log(Level.FINEST, "Skip cache processing has been requested, early return");
				}
				return;
			}
			switch (event) {
			case EVENT_PUBLISH:

				// Menu and navigator caches are updated first through processUpdateEvent with no
				// extra data. The uuid-keyed caches come next, and the resource cache last, using
				// the item's own draft flag.
				Controllable obj = (Controllable) param;
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Publish Event for " + obj.extractReference().getID());
				}

				processUpdateEvent(obj, null);

				// Process AbsPathCache
				uuid = obj.extractReference().getID();
				// Only this item's own path entry is dropped, unlike MOVE or RENAMED of a
				// container, which empty the whole path caches.
				AbsPathCache.removeUUID(uuid);
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent:  Remove from AbsPathCache: " + uuid);
				}

				// Process MissedAbsPathCache
				MissedAbsPathCache.processItemChange(uuid);
				// Process the ObjectSummary Cache
				clearObjectSummaryCache(uuid);
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent:  Remove from ObjectSummaryCache: " + uuid);
				}
				// Clear ResourceCmpnt Cache
				clearResourceCache(obj);
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent:  Remove from ResourceCache: " + uuid);
				}

				break;

			case EVENT_MOVE:
				// Process the Event info into the correct cache
				MoveEventParameter moveParam = (MoveEventParameter) param;
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Move Event for " + moveParam.getId().getID());
				}
				// Runs with the parent references from moveParam before the path caches are
				// touched; processMoveEvent itself reads no path cache.
				processMoveEvent(moveParam);

				// Process AbsPathCache
				uuid = moveParam.getId().getID();
				String className = moveParam.getId().getTypeClass().getName();
				// Process the ObjectSummary Cache
				clearObjectSummaryCache(uuid);
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent:  MoveId + " + uuid + " MoveClassName: " + className);
				}

				// A moved container changes the absolute path of every descendant, so both path
				// caches are emptied; a leaf only needs its own entry dropped. For example, moving
				// a SiteArea clears everything, while moving a Content item removes just its uuid.
				if (isControllableNonLeaf(className)) {
					AbsPathCache.clear();
					MissedAbsPathCache.clear();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Remove all from AbsPathCache");
					}
				} else {
					AbsPathCache.removeUUID(uuid);
					MissedAbsPathCache.processItemChange(uuid);
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Remove from AbsPathCache: " + uuid);
					}
				}
				break;
			// Draft items outside a project return before any cache is touched. Controllable and
			// DeletionDocumentSummary params have their summary cleared before processAddEvent
			// runs; any other param type goes to processAddEvent alone.
			case EVENT_ADD:
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Add Event.");
				}

				// skip draft items that are not in a project
				if (param instanceof Controllable && ((Controllable) param).isDraft() && !((Controllable) param).isInProject()) {
					if (isLoggingFinest) {
						s_log.log(Level.FINEST, "Skipping 'ADD' cache processing for draft item [" + ((Controllable) param).extractReference() + "]");
					}
					return;
				}

				if (param instanceof Controllable) {
					uuid = ((Controllable) param).extractReference().getID();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Add event for controllable: " + uuid);
					}

				} else if (param instanceof DeletionDocumentSummary) {
					uuid = ((DeletionDocumentSummary) param).getUuid();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Add event for DeleteDocumentSummary: " + uuid);
					}
				}

				if (uuid != null) {
					// Clear the ObjectSummary Cache for the given object.
					clearObjectSummaryCache(uuid);
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Remove from ObjectSummaryCache: " + uuid);
					}

				}
				processAddEvent(param);
				break;
			case EVENT_UPDATE:
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Update Event.");
				}

				// we may be updating an actual object, or we may be updating a deleted item
				// either way we are going to have to clear some cache(s)
				Object UpdateObject = param;
				Object additionalData = null;
				// param is either the item itself or an Object[] of {item, extra data}. For
				// example, {content, ContentLink[]} hands the links to processUpdateEvent so it
				// need not query for them. An empty array leaves UpdateObject as the array, which
				// matches neither branch below, so nothing is cleared.
				if (param instanceof Object[]) {
					Object[] params = (Object[]) param;
					if (params.length > 0) {
						UpdateObject = params[0];
						if (params.length > 1) {
							additionalData = params[1];
						}
					}
				}
				if (UpdateObject instanceof Controllable) {
					Controllable ctrl = (Controllable) UpdateObject;
					// Get the uuid of the object.
					uuid = ctrl.extractReference().getID();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Update event for controllable: " + uuid + " " + ctrl.getName());
					}

					// Clear the ObjectSummary Cache for the given object.
					clearObjectSummaryCache(uuid);
					WorkflowControl workflowCtrl = ctrl.getControl(WorkflowControl.class);
					if (workflowCtrl != null) {
						// Only items with a workflow control are checked, and menus are exempt. A
						// draft outside a project that is linked to a published item returns here,
						// after its object summary has already been cleared but before menu and
						// navigator processing.
						if (ctrl.isDraft() && !ctrl.isInProject() && !(ctrl instanceof MenuCmpnt)) {
							// this object is a draft and not in an authoring project.
							// now what we really want to know...is if that object has been linked to a
							// published item.
							if (workflowCtrl.isLinkedToPublished()) {
								if (isLoggingFinest) {
									s_log.log(Level.FINEST, "Skipping 'UPDATE' cache processing for draft item [" + ctrl.extractReference() + "]");
								}
								return;
							}
						}
					}
					if (additionalData != null) {
						processUpdateEvent(ctrl, additionalData);
					} else {
						processUpdateEvent(ctrl, null);
					}
				} else if (UpdateObject instanceof DeletionDocumentSummary) {
					uuid = ((DeletionDocumentSummary) UpdateObject).getUuid();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Update event for deletion document summary: " + uuid + " " + ((DeletionDocumentSummary) UpdateObject).getName());
					}
					// Clear the ObjectSummary Cache for the given object.
					clearObjectSummaryCache(uuid);
				}

			break;
			case EVENT_REMOVE:
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Remove Event.");
				}
				// args[0] is the removed item and args[1] its parent. processRemoveEvent calls
				// getID on the parent for Content, SiteArea and Category, so a null parent there
				// throws and the rest of this case is skipped.
				Object[] args = (Object[]) param;
				IdentityReference removeId = (IdentityReference) args[0];
				IdentityReference parentIdRef = (IdentityReference) args[1];

				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Remove event for id: " + removeId + " ParentID: " + parentIdRef);
				}

				// Process the Event info into the correct cache
				processRemoveEvent(removeId, parentIdRef);

				// Process AbsPathCache
				uuid = removeId.getID();
				// Process the ObjectSummary Cache
				clearObjectSummaryCache(uuid);
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Remove from Object Summary Event: " + uuid);
				}

				// For a removed container only AbsPathCache is emptied, and MissedAbsPathCache is
				// left as is. A removed leaf just has its own path entry dropped.
				if (isControllableNonLeaf(removeId.getTypeClass().getName())) {
					AbsPathCache.clear();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent: Clearing all from AbsPathCache");
					}
				} else {
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent: Removing from AbsPathCache: " + uuid);
					}
					AbsPathCache.removeUUID(uuid);
				 }
				break;
			// Clears both path caches entirely; menu, navigator and summary caches are not
			// touched.
			case EVENT_LIBRARY_MODIFIED:
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Library Modified Event.");
				}
				AbsPathCache.clear();
				MissedAbsPathCache.clear();
				break;
			case EVENT_RESTORE:
				// Starts empty so that, if loading the item fails below, isControllableNonLeaf
				// sees "" and returns false. The leaf branch then still drops the uuid from both
				// path caches.
				String restoredClassName = "";
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Restore Event.");
				}
				uuid = param.toString();
				// Clear the ObjectSummary Cache for the given object.
				clearObjectSummaryCache(uuid);
				Controllable obDs = null;
				try {
					// Loaded with system access so the lookup does not depend on the calling
					// user's rights. A lookup failure is logged and processing continues with the
					// uuid alone.
					obDs = ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getLazy(AccessContext.SYSTEM_ACCESS, uuid);

					// only need to process this RESTORE event if the item being restored is
					// published.
					if (obDs.isDraft()) {
						if (isLoggingFinest) {
							s_log.log(Level.FINEST, "Skipping 'RESTORE' cache processing for draft item [" + obDs.extractReference() + "]");
						}
						return;
					}
					processUpdateEvent(obDs, null);
					restoredClassName = obDs.extractReference().getTypeClass().getName();
				} catch (ItemNotFoundException e) {
					s_log.log(Level.WARNING, "", e);
				} catch (AuthorisationException e) {
					s_log.log(Level.WARNING, "", e);
				} catch (RepositoryException e) {
					s_log.log(Level.WARNING, "", e);
				}

				if (isControllableNonLeaf(restoredClassName)) {
					if (obDs != null && obDs.isDraft()) {
						return;
					}

					MissedAbsPathCache.clear();
					AbsPathCache.clear();
				} else {
					if (obDs != null && obDs.isDraft()) {
						return;
					}
					AbsPathCache.removeUUID(uuid);
					MissedAbsPathCache.processItemChange(uuid);
				}

				break;
			// Has no work of its own; syndicated changes reach the caches through the other event
			// codes.
			case EVENT_SYNDICATION:
				break;
			case EVENT_RENAMED:
				// param must be a Controllable. Renaming a container changes descendants' paths,
				// so it clears both path caches, as MOVE does. Its type is read through the
				// overload that uses the reference's type string.
				Controllable ctrl = (Controllable) param;
				// Get the uuid of the object.
				uuid = ctrl.extractReference().getID();
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Renamed Event for: " + uuid + " " + ctrl.getName());
				}
				// Clear the ObjectSummary Cache for the given object.
				clearObjectSummaryCache(uuid);
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Remove from ObjectSummaryCache: " + uuid);
				}
				if (isControllableNonLeaf(ctrl)) {
					AbsPathCache.clear();
					MissedAbsPathCache.clear();
					if (isLoggingFinest) {
						s_log.finest("clearCachesForEvent:  Remove all from AbsPathCache");
					}
				} else {
					AbsPathCache.removeUUID(uuid);
					MissedAbsPathCache.processItemChange(uuid);
					if (isLoggingFinest) {
						s_log.finest("RenderCacheUtil.clearCachesForEvent:  Remove from AbsPathCache: " + uuid);
					}
				}
				break;
			// Clears AbsPathCache and MenuQueryCache but leaves MissedAbsPathCache, NavigatorCache
			// and the summary cache in place.
			case EVENT_LIBRARY_DELETE:
				// Remove from caches
				if (isLoggingFinest) {
					s_log.finest("clearCachesForEvent: Library Delete Event.");
				}
				AbsPathCache.clear();
				MenuQueryCache.clear();
				break;
			case EVENT_BRANCH_REMOVE_ROOT:
				// Same {removed id, parent id} layout as REMOVE, but only the removed id's own
				// path entry is dropped, even for containers.
				Object[] branchArgs = (Object[]) param;
				IdentityReference branchRemoveId = (IdentityReference) branchArgs[0];
				IdentityReference branchParentId = (IdentityReference) branchArgs[1];
				processBranchRemoveRootEvent(branchRemoveId, branchParentId);
				uuid = branchRemoveId.getID();
				// Process the ObjectSummary Cache
				clearObjectSummaryCache(uuid);
				AbsPathCache.removeUUID(uuid);
			break;
			case EVENT_BRANCH_REMOVE_CHILD:
				Object[] branchChilds = (Object[]) param;
				IdentityReference branchChildId = (IdentityReference) branchChilds[0];
				IdentityReference branchChildParentId = (IdentityReference) branchChilds[1];
				processBranchRemoveChildEvent(branchChildId, branchChildParentId);
				uuid = branchChildId.getID();
				// Process the ObjectSummary Cache
				clearObjectSummaryCache(uuid);
				AbsPathCache.removeUUID(uuid);
				break;
			}
		} catch (RuntimeException e) {
			s_log.log(Level.WARNING, e.getMessage(), e);
		} finally {
			// Log the exit.
			if (isLoggingFine) {
				long endTime = System.currentTimeMillis();
				long diff = endTime - startTime;
				s_log.exiting("RenderCacheUtil", "clearCachesForEvent (Time taken: " + Long.toString(diff) + ")");
			}
		}
	}

	/**
	 * Handles the root of a removed branch. Content and SiteArea update both the menu and
	 * navigator caches, while Category touches the menu cache only. A null parentId is allowed and
	 * passes a null parent URI, with other types ignored.
	 */
	private static void processBranchRemoveRootEvent(IdentityReference id, IdentityReference parentId) {

		String parentIdURI = (parentId != null ? parentId.getID() : null);

		if (id.getTypeClass().equals(Content.class)) {
			MenuQueryCache.processContentRemove(id, parentIdURI);
			NavigatorCache.processItemChange(id, parentId);
		} else if (id.getTypeClass().equals(SiteArea.class)) {
			MenuQueryCache.processSiteAreaOrCategoryChangeWithParent(id, parentIdURI, true);
			NavigatorCache.processItemChange(id, parentId);
		} else if (id.getTypeClass().equals(Category.class)) {
			MenuQueryCache.processSiteAreaOrCategoryChangeWithParent(id, parentIdURI, false);
		}
	}

	/**
	 * Children of a removed branch only update the menu cache, and their navigator entries are
	 * left in place. A null parentId passes a null URI.
	 */
	private static void processBranchRemoveChildEvent(IdentityReference id, IdentityReference parentId) {

		String parentIdURI = (parentId != null ? parentId.getID() : null);

		if (id.getTypeClass().equals(Content.class)) {
			MenuQueryCache.processContentRemove(id, parentIdURI);
		} else if (id.getTypeClass().equals(SiteArea.class) || id.getTypeClass().equals(Category.class)) {
			// site areas and categories are both cleared with the site area flag set
			MenuQueryCache.processSiteAreaOrCategoryChangeWithParent(id, parentIdURI, true);
		}
	}

	/**
	 * The draft flag is read once from the owning item and applied to every resource component
	 * found, so draft and published resource entries are cleared separately. For a CmpntMapper,
	 * map values may be CmpntValues wrappers or bare components. Any other value leaves cmpnt null
	 * and is skipped, as are non-resource, non-array components.
	 */
	private static void clearResourceCache(Controllable obj) {
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		// get draft status
		boolean isDraft = obj.isDraft();
		if (isLoggingFinest) {
			s_log.finest("Checking cachable state of Controllable " + obj.getName() + " with uuid " + obj.extractReference().getID() + " and type " + obj.extractReference().getType());
		}
		if (obj instanceof CmpntMapper) {

			Iterator it = ((CmpntMapper) obj).cmpntIterator();
			while (it.hasNext()) {

				CmpntMap.Entry entry = (CmpntMap.Entry) it.next();
				Object value = entry.getValue();

				Cmpnt cmpnt = null;
				if (value instanceof CmpntValues) {
					cmpnt = ((CmpntValues) value).getCmpnt();
				} else if (value instanceof Cmpnt) {
					cmpnt = (Cmpnt) value;
				}

				if (cmpnt instanceof ResourceCmpnt) {

					ResourceCmpnt resourceCmpnt = (ResourceCmpnt) cmpnt;
					if (isLoggingFinest) {
						s_log.finest("Clearing ResourceCmpnt cache for item with internal id: " + ((ResourceCmpnt) cmpnt).getInternalUUID() + " and resource name: " + ((ResourceCmpnt) cmpnt).getResourceName());
					}
					ResourceServerModule.clearCacheItem(resourceCmpnt.getInternalUUID(), isDraft);
				} else if (cmpnt instanceof ArrayCmpnt) {
					clearResourceCacheArrayCmpnt((ArrayCmpnt) cmpnt, isDraft);
				}
			}

		} else if (obj instanceof ResourceCmpnt) {
			ResourceCmpnt resourceCmpnt = (ResourceCmpnt) obj;
			if (isLoggingFinest) {
				s_log.finest("Clearing ResourceCmpnt cache for item with internal id: " + resourceCmpnt.getInternalUUID() + " and resource name: " + resourceCmpnt.getResourceName());
			}
			ResourceServerModule.clearCacheItem(resourceCmpnt.getInternalUUID(), isDraft);
		} else if (obj instanceof ArrayCmpnt) 
		{
			clearResourceCacheArrayCmpnt((ArrayCmpnt) obj, isDraft);
		}
	}

	/**
	 * Walks the array depth first, recursing into nested arrays at any depth, and clears each
	 * resource component found with the draft flag of the owning item.
	 */
	private static void clearResourceCacheArrayCmpnt(ArrayCmpnt ac, boolean isDraft) 
	{
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		for (Cmpnt cmpnt : (Iterable<Cmpnt>) ac) 
		{
			if (cmpnt instanceof ResourceCmpnt) 
			{
				ResourceCmpnt resourceCmpnt = (ResourceCmpnt) cmpnt;
				if (isLoggingFinest) 
				{
					s_log.finest("Clearing ResourceCmpnt cache for item with internal id: " + ((ResourceCmpnt) cmpnt).getInternalUUID() + " and resource name: " + ((ResourceCmpnt) cmpnt).getResourceName());
				}
				ResourceServerModule.clearCacheItem(resourceCmpnt.getInternalUUID(), isDraft);
			} 
			else if (cmpnt instanceof ArrayCmpnt) 
			{
				clearResourceCacheArrayCmpnt((ArrayCmpnt) cmpnt, isDraft);
			}
		}
	}

	/**
	 * Uses the reference's type string, whereas the MOVE, REMOVE and RESTORE callers pass the type
	 * class name.
	 */
	private static boolean isControllableNonLeaf(Controllable obj) {
		return isControllableNonLeaf(obj.extractReference().getType());
	}

	/**
	 * True only for exact class-name matches of the six container types below; a subclass name or
	 * the empty string gives false. A null className throws NullPointerException.
	 */
	private static boolean isControllableNonLeaf(String className) {
		// Log method entry if level is set to FINER or lower.
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("RenderCacheutil", "isControllableNonLeaf");
		}
		// This flag will be turned on if the
		// className is one of the container types.
		boolean isNonLeaf = false;

		if (className.equals(SiteArea.class.getName())) {
			isNonLeaf = true;
		} else if (className.equals(PortalPage.class.getName())) {
			isNonLeaf = true;
		} else if (className.equals(Category.class.getName())) {
			isNonLeaf = true;
		} else if (className.equals(Taxonomy.class.getName())) {
			isNonLeaf = true;
		} else if (className.equals(Folder.class.getName())) {
			isNonLeaf = true;
		} else if (className.equals(PresetFolder.class.getName())) {
			isNonLeaf = true;
		}

		// Log method entry if level is set to FINER or lower.
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("RenderCacheutil", "isControllableNonLeaf");
		}

		return isNonLeaf;
	}

	/**
	 * Routes one event. The delay flag is read from configuration on each call. With it off, the
	 * event is processed at once; with it on, the syndication mode of the content service decides
	 * between queueing and direct processing.
	 */
	public static void clearRenderCaches(int event, Object param) {
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		if (isLoggingFinest) {
			s_log.finest("Requesting to clear the render cache + for event id " + event + ", for param " + param);
		}

		boolean delaySyndicationFlush = WCMConfig.getBoolean("render.cache.delaysyndicationflush", false);
		if (isLoggingFinest) {
			s_log.finest("clearRenderCaches: delaySyndicationFlush: " + delaySyndicationFlush);
		}

		if (delaySyndicationFlush) {
			if (isLoggingFinest) {
				s_log.finest("clearRenderCaches: syndicationModeEnabled" + WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled());
			}
			// In syndication mode the event is only queued, unless the queue has grown past
			// SYNDICATION_CLEAR_THRESHOLD, in which case it is drained straight away.
			if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()) {

				// We are in syndication mode. Add a mapping of the current event + param to
				// the
				// s_syndicatedItems array so we can flush the cache later.
				int size = -1;
				// The size is captured inside the lock. processEventQueue is called outside it and
				// takes the lock itself.
				synchronized (s_syndicatedItems) {
					s_syndicatedItems.add(new EventMapping(event, param));
					size = s_syndicatedItems.size();
				}

				// if the queue gets too big then flush it right away.
				if (size > SYNDICATION_CLEAR_THRESHOLD) {
					if (isLoggingFinest) {
						s_log.finest("clearRenderCaches Processing event queue. Queue size: " + size);
					}
					processEventQueue();
				}
			} else { // syndicated items may still be pending in the queue.
				if (isLoggingFinest) {
					s_log.finest("clearRenderCaches Pending syndicated items, processing event queue: " + s_syndicatedItems.size());
				}
				// Once syndication mode ends, leftover queued events are flushed together with the
				// current one. Adding it to the queue first keeps it behind the earlier events.
				// Java monitors are reentrant, so processEventQueue can take the same lock again
				// here.
				if (s_syndicatedItems.size() > 0) {
					synchronized (s_syndicatedItems) {

						// Add the object to the queue and then flush it.
						s_syndicatedItems.add(new EventMapping(event, param));
						processEventQueue();
					}
				} else { // process the event normally.
					if (isLoggingFinest) {
						s_log.finest("RenderCacheUtil.clearRenderCaches ");
					}
					clearCachesForEvent(event, param);
				}
			}
		} else { // Process the event normally.
			if (isLoggingFinest) {
				s_log.finest("RenderCacheUtil.clearRenderCaches: ");
			}
			clearCachesForEvent(event, param);
		}
	}

	/**
	 * Holds the queue lock for the whole drain and processes events in arrival order, skipping any
	 * later mapping equal to one already handled. For example, [UPDATE A, UPDATE A, MOVE A] gives
	 * two calls, because the MOVE differs by event code. The list is emptied afterwards, so no
	 * event is processed twice across drains.
	 */
	private static void processEventQueue() {
		boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
		// Log method entry if level is set to FINER or lower.
		if (isLoggingFiner) {
			s_log.entering("RenderCacheutil", "processEventQueue");
		}
		// synchronize while processing the queue. No updates are permitted to
		// s_syndicatedItems during this operation.

		Set<EventMapping> processedItems = new HashSet<EventMapping>();

		synchronized (s_syndicatedItems) {
			Iterator<EventMapping> i = s_syndicatedItems.iterator();
			while (i.hasNext()) {

				EventMapping mapping = i.next();
				if (!processedItems.contains(mapping)) {
					if (isLoggingFiner) {
						s_log.finer("RenderCacheutil, processEventQueue: " + mapping.toString());
					}
					clearCachesForEvent(mapping.getEvent(), mapping.getItem());
					processedItems.add(mapping);
				} else {
					if (isLoggingFiner) {
						s_log.finer("Skipping redundant event " + mapping.getEvent() + " with param " + mapping.getItem());
					}
				}
			}
			processedItems.clear();

			// The events have been flushed. Clear out the array list of pending events.
			s_syndicatedItems.clear();

			// Log method exit if level is set to FINER or lower.
			if (isLoggingFiner) {
				s_log.exiting("RenderCacheutil", "processEventQueue");
			}
		}
	}

	/**
	 * Content updates the menu and navigator caches. In a content-link-enabled library, every link
	 * to the content also has its navigator entry invalidated. MenuCmpnt marks the menu changed by
	 * id, SiteArea updates both caches with the site-area flag set, and Category updates the menu
	 * cache only. Any other type does nothing here.
	 */
	private static void processUpdateEvent(Controllable ctrl, Object additionalData) {

		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		// Log method entry if level is set to FINER or lower.
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("RenderCacheutil", "processUpdateEvent");
		}

		if (ctrl instanceof Content) {
			Content content = (Content) ctrl;
			ContentLink[] contentLinks = null;
			if (isLoggingFinest) {
				s_log.finest("processUpdateEvent: Content");
		}
			if (LibraryServiceUtils.isContentLinkEnabledLibrary(content.getLibrary())) {
				// Links passed by the caller are used as given; only if none were passed does the
				// repository get queried below.
				if (additionalData instanceof ContentLink[]) {
					contentLinks = (ContentLink[]) additionalData;
					if (isLoggingFinest) {
						List<ContentLink> linkList = Arrays.asList(contentLinks);
						for (int i = 0; i < linkList.size(); i++) {
							s_log.finest("processUpdateEvent: ContentLinks: " + linkList.get(i).getName() + " " + linkList.get(i).extractReference());
						}
					}
				}

				if (contentLinks == null) {
					// Queried in the system workspace by the content's reference, and the results
					// are copied into an array so they can go both to the navigator loop and to
					// MenuQueryCache.
					Iterator<?> i = ServiceLayerManager.getCoreQueries().findContentLinks(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), content.extractReference());
					List<ContentLink> foundLinks = new ArrayList<ContentLink>();
					// the links are iterated and collected
					while (i.hasNext()) {
						ContentLink link = (ContentLink) i.next();
						foundLinks.add(link);
					}
					if (isLoggingFinest) {
						s_log.finest("processUpdateEvent: No links for this content");
						for (int j = 0; j < foundLinks.size(); j++) {
							s_log.finest("processUpdateEvent: ContentLinks: " + foundLinks.get(j).getName() + " " + foundLinks.get(j).extractReference());
						}
					}
					contentLinks = foundLinks.toArray(new ContentLink[foundLinks.size()]);
				}

				if (contentLinks != null) {
					for (ContentLink contentLink : contentLinks) {
						NavigatorCache.processItemChange(contentLink.extractReference());
					}
				}
			}
			// contentLinks is still null here when the library is not link-enabled, so the menu
			// cache gets no links in that case.
			MenuQueryCache.processContentUpdate(content, contentLinks);
			NavigatorCache.processItemChange(content.extractReference());
		} else if (ctrl instanceof MenuCmpnt) {
			MenuQueryCache.menuChanged(ctrl.extractReference().getID());
			if (isLoggingFinest) {
				s_log.finest("processUpdateEvent: UpdateObject is Menu. ID: " + ((MenuCmpnt) ctrl).extractReference().getID());
			}
		} else if (ctrl instanceof SiteArea) {
			MenuQueryCache.processSiteAreaOrCategoryChange(ctrl.extractReference(), true);
			NavigatorCache.processItemChange(ctrl.extractReference());
			if (isLoggingFinest) {
				s_log.finest("processUpdateEvent: UpdateObject is SiteArea. ID: " + ctrl.extractReference().getID());
			}
		} else if (ctrl instanceof Category) {
			MenuQueryCache.processSiteAreaOrCategoryChange(ctrl.extractReference(), false);
			if (isLoggingFinest) {
				s_log.finest("processUpdateEvent: UpdateObject is Category. ID: " + ctrl.extractReference());
		}
		}
	}

	/**
	 * Content updates the menu and navigator caches with no links. A ContentLink loads its target
	 * content with system access and reports the add as that content with this single link. If the
	 * load fails, the failure is logged and neither cache is updated for it. SiteArea and
	 * PortalPage are treated as site areas, and Category touches the menu cache only.
	 */
	private static void processAddEvent(Object obj) {
		String uuid = null;
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		boolean isLoggingFiner = s_log.isLoggable(Level.FINER);

		if (isLoggingFiner) {
			s_log.entering("RenderCacheutil", "processAddEvent");
		}

		if (obj instanceof Controllable) {
			uuid = ((Controllable) obj).extractReference().getID();
			if (isLoggingFinest) {
				s_log.finest("processAddEvent:  obj is controllable: " + uuid);
			}
		}

		if (obj instanceof Content) {
			Content content = (Content) obj;
			if (isLoggingFinest) {
				s_log.finest("processAddEvent:  obj is content: " + content.getName() + " ID: " + content.extractReference().getID());
			}
			MenuQueryCache.processContentAdd(content, null);
			NavigatorCache.processItemChange(((Controllable) obj).extractReference());
		} else if (obj instanceof ContentLink) {
			ContentLink link = (ContentLink) obj;
			if (isLoggingFinest) {
				s_log.finest("processAddEvent:  obj is contentLink: " + link.getName() + " ID: " + link.extractReference().getID());
			}
			try {
				Content linkedContent = ((ContentLink) obj).getContent(AccessContext.SYSTEM_ACCESS);
				if (isLoggingFinest) {
					s_log.finest("processAddEvent:  content links content: " + linkedContent.getName() + " ID: " + linkedContent.extractReference().getID());
				}
				MenuQueryCache.processContentAdd(linkedContent, new ContentLink[] { link });
				NavigatorCache.processItemChange(((ContentLink) obj).extractReference());
			} catch (AuthorisationException e) {
				s_log.log(Level.WARNING, "", e);
			} catch (ItemNotFoundException e) {
				s_log.log(Level.WARNING, "", e);
			} catch (RepositoryException e) {
				s_log.log(Level.WARNING, "", e);
			}
		} else if (obj instanceof SiteArea || obj instanceof PortalPage) {
			if (isLoggingFinest) {
				s_log.finest("processAddEvent:  obj is a SiteArea/PortalPage: " + ((Controllable) obj).getName() + " ID: " + ((Controllable) obj).extractReference().getID());
			}
			MenuQueryCache.processSiteAreaOrCategoryChange(((Controllable) obj).extractReference(), true);
			NavigatorCache.processItemChange(((Controllable) obj).extractReference());
		} else if (obj instanceof Category) {
			if (isLoggingFinest) {
				s_log.finest("processAddEvent:  obj is a Category: " + ((Controllable) obj).getName() + " ID: " + ((Controllable) obj).extractReference().getID());
			}
			MenuQueryCache.processSiteAreaOrCategoryChange(((Controllable) obj).extractReference(), false);
		} else if (obj instanceof DeletionDocumentSummary) {
			uuid = ((DeletionDocumentSummary) obj).getUuid();
			if (isLoggingFinest) {
				s_log.finest("processAddEvent: obj is a deletionDocumentSummary with ID: " + uuid);
			}
		}

		// uuid is set for every Controllable and every DeletionDocumentSummary, so the missed-path
		// cache hears about all such adds. Any other param type skips it.
		if (uuid != null) {
			MissedAbsPathCache.processItemChange(uuid);
			// Log method exit if level is set to FINER or lower.
			if (isLoggingFiner) {
				s_log.exiting("RenderCacheutil", "processAddEvent");
			}
		}
	}

	/**
	 * Content and ContentLink moves update the menu and navigator caches for both the old and the
	 * new parent. A Category updates the menu cache only and needs both parents to be non-null.
	 * SiteArea updates both caches, and any other type is ignored.
	 */
	private static void processMoveEvent(MoveEventParameter moveParam) {
		boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		if (isLoggingFiner) {
			s_log.entering("RenderCacheutil", "processMoveEvent");
		}

		IdentityReference moveId = moveParam.getId();

		if (moveId.getTypeClass().equals(Content.class) || moveId.getTypeClass().equals(ContentLink.class)) {
			if (isLoggingFinest) {
				s_log.finest("processMoveEvent: Move Object is content or content link: " + moveId.getID());
			}
			MenuQueryCache.processContentMove(moveParam.getFromParent());
			MenuQueryCache.processContentMove(moveParam.getToParent());
			NavigatorCache.processItemChange(moveId, moveParam.getFromParent());
			NavigatorCache.processItemChange(moveId, moveParam.getToParent());
		} else if (moveId.getTypeClass().equals(Category.class)) {
			if (isLoggingFinest) {
				s_log.finest("processMoveEvent: Move Object is Category: " + moveId.getID());
			}
			MenuQueryCache.processSiteAreaOrCategoryMove(moveParam.getId().getID(), moveParam.getFromParent().getID(), moveParam.getToParent().getID(), false);
		} else if (moveId.getTypeClass().equals(SiteArea.class)) {
			if (isLoggingFinest) {
				s_log.finest("processMoveEvent: Move Object is SiteArea: " + moveId.getID());
			}
			IdentityReference from = moveParam.getFromParent();
			IdentityReference to = moveParam.getToParent();
			// The menu cache gets the original parent ids, before folder parents are swapped for
			// their library below; only the navigator sees the library.
			MenuQueryCache.processSiteAreaOrCategoryMove(moveParam.getId().getID(), from.getID(), to.getID(), true);
			// folder parents are replaced by their library
			if (from.getTypeClass().equals(Folder.class)) {
				from = moveParam.getFromLibrary();
			}
			if (to.getTypeClass().equals(Folder.class)) {
				to = moveParam.getToLibrary();
			}
			NavigatorCache.processItemChange(moveId, from);
			NavigatorCache.processItemChange(moveId, to);
		}

		if (isLoggingFiner) {
			s_log.exiting("RenderCacheutil", "processMoveEvent");
		}
	}

	/**
	 * parentIdRef must be non-null for Content, SiteArea and Category, whose parent id is read
	 * directly. Category does not update the navigator cache, and other types are ignored.
	 */
	private static void processRemoveEvent(IdentityReference removeId, IdentityReference parentIdRef) {
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
		boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
		if (isLoggingFiner) {
			s_log.entering("RenderCacheutil", "processremoveEvent");
		}

		if (removeId.getTypeClass().equals(Content.class)) {
			if (isLoggingFinest) {
				s_log.finest("processRemoveEvent: Remove Event for content: " + removeId + " parentIdRef: " + parentIdRef);
			}
			MenuQueryCache.processContentRemove(removeId, parentIdRef.getID());
			NavigatorCache.processItemChange(removeId, parentIdRef);
		} else if (removeId.getTypeClass().equals(SiteArea.class)) {
			if (isLoggingFinest) {
				s_log.finest("processRemoveEvent: Remove Event for sitearea : " + removeId + " parentIdRef: " + parentIdRef);
			}
			MenuQueryCache.processSiteAreaOrCategoryChangeWithParent(removeId, parentIdRef.getID(), true);
			NavigatorCache.processItemChange(removeId, parentIdRef);
		} else if (removeId.getTypeClass().equals(Category.class)) {
			if (isLoggingFinest) {
				s_log.finest("processRemoveEvent: Remove Event for category : " + removeId + " parentIdRef: " + parentIdRef);
			}
			MenuQueryCache.processSiteAreaOrCategoryChangeWithParent(removeId, parentIdRef.getID(), false);
		}

		if (isLoggingFiner) {
			s_log.exiting("RenderCacheutil", "processremoveEvent");
		}

	}

	/**
	 * Forces the clearing of all render caches.
	 */
	public static void forceClearRenderCache() {
		// Unlike clearCachesForEvent, this ignores the skip flag and the syndication queue and
		// leaves the object summary and resource caches alone.
		MenuQueryCache.clear();
		AbsPathCache.clear();
		MissedAbsPathCache.clear();
		NavigatorCache.clear();

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Force clearing the render cache");
		}

		return;
	}

	/**
	 * Check the local data manager to see if the skip cache processing key/value
	 * has been set.
	 *
	 * @return - true if the LocalDataManager contains the key with a true value
	 */
	private static boolean hasCacheSkipBeenRequested() {
		// check the LocalDataManager to see if it is set

		Object rv = LocalDataManager.get(WCM_SKIP_CACHE_PROCESSING_KEY);

		// Only a Boolean true counts; a missing key, a false value or any non-Boolean value such
		// as the string "true" means processing goes ahead.
		if (rv != null && rv instanceof Boolean) {
			return ((Boolean) rv).booleanValue();
		} else {
			return false;
		}

	}
}
