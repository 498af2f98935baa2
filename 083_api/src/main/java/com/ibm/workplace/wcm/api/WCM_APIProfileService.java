package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>WCM_APIProfileService</code> class defines static methods to
 * manipulate category and keywords on objects implementing the
 * <code>Controllable</code> interface.
 */
class WCM_APIProfileService {

	/** Logger. */
	private static final Logger s_log = WCMLogger.getLogger(WCM_APIProfileService.class);

	/**
	 * Returns the categories of the entity as an array of CategoryIDs.
	 */
	static DocumentId[] getCategoryIds(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) {

		// Returned unchanged when there is no profile control or the lookup fails, so those paths
		// yield an empty array rather than null.
		DocumentId[] objIDs = new DocumentId[0];
		// Mark the cache read-only while reading
		Cache.pushReadOnlyFlag(true);
		// The pop in the finally block keeps the read-only push and pop balanced even when the
		// lookup throws.
		try {
			ProfileControl profileControl = controllableWrapper.getProfileControl();
			if (profileControl != null) {
				// Explicit categories only; getCombinedCategoryIds uses getCategories for the
				// combined set.
				IdentityReference[] catIDs = profileControl.getExplicitCategories();
				try {
					objIDs = APIManager.getWCM_Utils().createAuthorisedObjectIdsFromIdentityReferences(catIDs,
							workspace);
				} catch (RepositoryException rre) {
					// The failure is logged, not rethrown, so the caller receives the empty array.
					s_log.log(Level.WARNING, ResourceBundleUtils.getString(
							"com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), rre);
				}
			}
		} finally {
			Cache.popReadOnlyFlag();
		}
		return objIDs;
	}

	/**
	 * Returns the combined categories of the entity
	 */
	static DocumentId[] getCombinedCategoryIds(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) {

		DocumentId[] objIDs = new DocumentId[0];
		// Mark the cache read-only while reading
		Cache.pushReadOnlyFlag(true);
		try {
			ProfileControl profileControl = controllableWrapper.getProfileControl();
			if (profileControl != null) {
				// Combined set, as opposed to the explicit-only set used by getCategoryIds.
				IdentityReference[] catIDs = profileControl.getCategories();
				try {
					objIDs = APIManager.getWCM_Utils().createAuthorisedObjectIdsFromIdentityReferences(catIDs,
							workspace);
				} catch (RepositoryException rre) {
					s_log.log(Level.WARNING, ResourceBundleUtils.getString(
							"com.ibm.workplace.wcm.api.api", "IO_EXCEPTION_RETRIEVING"), rre);
				}
			}
		} finally {
			Cache.popReadOnlyFlag();
		}
		return objIDs;
	}

	/**
	 * Explicitly assign a set of categories to the entity
	 */
	static boolean addCategoryIds(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper, DocumentId[] categoryIds) {

		boolean changed = false;

		ProfileControl profileControl = controllableWrapper.getProfileControl();
		if (profileControl != null) {
			IdentityReference identityReference = null;
			WCM_DocumentId id;
			for (int i = 0; i < categoryIds.length; i++) {
				// Every element must be a WCM_DocumentId or the cast throws; categories added
				// before that element stay added.
				id = (WCM_DocumentId) categoryIds[i];
				identityReference = id.getIdentityReference();
				profileControl.addExplicitCategory(identityReference);
			}
			// True even for an empty array; false only when there is no profile control.
			changed = true;
		}
		return changed;
	}

	/**
	 * Explicitly remove a set of categories from the entity
	 */
	static boolean removeCategoryIds(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper, DocumentId[] categoryIds) {

		boolean changed = false;

		ProfileControl profileControl = controllableWrapper.getProfileControl();

		if (profileControl != null) {
			WCM_DocumentId wcmCatId = null;
			IdentityReference identityReference = null;

			for (int i = 0; i < categoryIds.length; i++) {
				wcmCatId = (WCM_DocumentId) categoryIds[i];
				identityReference = wcmCatId.getIdentityReference();
				// Same cast rule as in addCategoryIds; removals already made are not undone if a
				// later cast fails.
				profileControl.removeExplicitCategory(identityReference);
			}
			// True even when nothing was removed; false only when there is no profile control.
			changed = true;
		}
		return changed;
	}

	/**
	 * Gets the searchable keyword string list for the entity
	 */
	static String[] getKeywords(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper) {

		String[] keywords = new String[0];
		ProfileControl profileControl = controllableWrapper.getProfileControl();
		if (profileControl != null) {
			keywords = profileControl.getKeywords();
		}
		return keywords;
	}

	/**
	 * Replaces the current keyword string list for the entity with the given
	 * keywords
	 */
	static boolean setKeywords(WCM_Workspace workspace, WCM_ControllableWrapper controllableWrapper, String[] keywords) {

		boolean changed = false;
		ProfileControl profileControl = controllableWrapper.getProfileControl();
		if (profileControl != null) {
			// Clearing first makes this a replacement, so an empty array removes every keyword.
			profileControl.clearKeywords();
			for (int i = 0; i < keywords.length; i++) {
				profileControl.addKeyword(keywords[i]);
			}
			changed = true;
		}
		return changed;
	}
}
