package com.selmevio.pluto.taxonomy;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.profile.DynamicMapperUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

/**
 * <b>TaxonomyUtils</b> is a collection of utility methods for working with
 * Categories.
 *
 */
public class TaxonomyUtils {

	/** The standard log. */
	private static Logger s_log = WCMLogger.getLogger(TaxonomyUtils.class);

	/** The extra data key.
	 */
	public static String EXTRA_DATA_KEY = "UpdatedCategories";

	/**
	 * Creates a Collection of IdentityReferences corresponding to the Categories
	 * identified in the given Category path list.
	 *
	 * @param lib Library used for paths without a library name; the default
	 *     library is used if this is null
	 * @param categoryPathList String containing a list of Category paths
	 * @param delimiter Delimiter to distinguish between Categories
	 * @return Collection of IdentityReferences
	 */

	public static Collection<IdentityReference> extractCategoryIDs(Library lib,
			String categoryPathList, String delimiter) {
		// A HashSet, so references reached through repeated or overlapping paths appear once. The
		// order of the result is not defined.
		Collection<IdentityReference> categoryRefs = new HashSet<IdentityReference>();

		Library defaultLibrary;
		Map<String, Library> libraryList;
		Map<String, List<String>> pathToCategoryList;
		StringTokenizer tokenContainer;
		List<String> categoryList;
		String categoryToken;
		String[] categoryPath;
		String[] categoryIdArray;
		String categoryId;
		Library library;
		String libName;
		Iterator iter;

        //
        // Obtain default libary

		defaultLibrary = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace());

		//
		// Instantiate the two hash table objects
		//

		libraryList = new HashMap<String, Library>();
		// Category IDs are grouped by library name so that one lookup is issued per library rather
		// than one per path.
		pathToCategoryList = new HashMap<String, List<String>>();

		// A null path list throws here. An empty string or a list of only delimiters yields no
		// tokens and an empty collection.
		tokenContainer = new StringTokenizer(categoryPathList, delimiter);

		while (tokenContainer.hasMoreTokens()) {
			// get next token
			categoryToken = tokenContainer.nextToken().trim();
			// "Lib/News" gives library "Lib" and category "News", while "News" alone falls back to
			// lib or the default library. Elements after the second are ignored.
			categoryPath = StringUtils.toArray(categoryToken, "/");

			//
			// If there is only one element in the categoryPath, then it is the
			// categoryId from the given (or default) library, otherwise the first element
			// is the libraryName and the second is the catgegoryId
			//

			if (categoryPath.length == 1) {
				library = (lib != null) ? lib : defaultLibrary;
				categoryId = categoryPath[0];
			}
			else {
				library = WCMServiceManager.getService(LibraryService.class).getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(),categoryPath[0]);
				categoryId = categoryPath[1];
			}

			// Tokens whose library cannot be resolved are dropped without any log entry.
			if (library != null) {
				libName = library.getName();

				// Libraries are keyed by name, so the first Library object seen for a name is the
				// one queried.
				if (libraryList.containsKey(libName) == false) {
					libraryList.put(libName, library);
				}

				if (pathToCategoryList.containsKey(libName) == false) {
					categoryList = new ArrayList<String>();
				}
				else {
					categoryList = pathToCategoryList.get(libName);
				}
				categoryList.add(categoryId);
				pathToCategoryList.put(libName, categoryList);
			}
		}

		// Now get the Category Ids

		iter = libraryList.values().iterator();

		while (iter.hasNext()) {
			Iterator catIds;
			library = (Library) iter.next();

			categoryList = pathToCategoryList.get(library.getName());

			// Duplicate IDs within a library are passed to the query unchanged. Only the HashSet
			// collapses the resulting references.
			categoryIdArray = categoryList.toArray(new String[categoryList.size()]);

			catIds = ServiceLayerManager.getCoreQueries().findCategoryIdentityReferences(ServiceLayerManager.getWorkspaceManager().getWorkspace(),library, categoryIdArray);
			while (catIds.hasNext()) {
				categoryRefs.add((IdentityReference)catIds.next());
			}
		}

		return categoryRefs;
	}

    /**
	 * Returns a list of Category IdentityReferences that a given user
	 * belongs to.
	 *
	 * @param p_user PrincipalInformation for the target user
	 * @return List of IdentityReferences
	 */

	public static List<IdentityReference> getCategoriesForUser(PrincipalInformation p_user) {

		return getCategoriesForUser(p_user, false);
	}


	/**
	 * Builds the list in this order: the session-updated list if present, otherwise the stored
	 * IDs. The stored IDs are pruned of deleted categories, and the pruned list is persisted. For
	 * the current user only, dynamic categories are then added and session removals applied. The
	 * list never holds the same reference twice.
	 */
	public static List<IdentityReference> getCategoriesForUser(PrincipalInformation p_user, boolean p_includeDescendants) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("TaxonomyUtils", "getCategoriesForUser(PrincipalInformation p_user, boolean p_includeDescendants)");
		}
		IdentityReference idRef;
		List<IdentityReference> catList;
		List<?> userIDs;
		String userID;
		List<String> categoriesUpdated;
		boolean isLog;

		catList = new ArrayList<IdentityReference>();

		userIDs = p_user.getCategoryIDs();
		// A working copy, so entries can be dropped while iterating userIDs and a change detected
		// by comparing sizes below.
		List<Object> workIDs = new ArrayList<Object>(userIDs);
		isLog = s_log.isLoggable(Level.FINEST);

		// The key is the distinguished name followed by EXTRA_DATA_KEY. A non-null list replaces
		// the stored categories entirely, even when it is empty.
		categoriesUpdated = ((List<String>) Connect.getSessionMapper().getExtraData().get(p_user.getDistinguishedName() + EXTRA_DATA_KEY));
		boolean wasUpdated = false;
		if (categoriesUpdated != null) {

		 wasUpdated = true;
			for(String catIdObj : categoriesUpdated) {
				try {
					// IDs that fail to resolve are logged at FINEST and skipped. The rest of the
					// list is still processed.
					idRef = IdentityUtils.getIdentityReference(catIdObj,"com.selmevio.pluto.taxonomy.Category");
					if (!catList.contains(idRef)) {
						if (isLog) {
							s_log.log(Level.FINEST, "Adding category profile updater category with id: " + idRef.getID());
						}
						catList.add(idRef);
					}
				}
				catch (Exception e) {
					if(s_log.isLoggable(Level.FINEST)){
						s_log.log(Level.FINEST,"Exception populating user categories " + e);
					}
				}
			}
		}

		/*
		 * Without an updated categories list, use the categories stored
		 * on the user.
		 */

		if (wasUpdated == false) {

		//
		// First add all of the categories to the return list.
		//

		for (Object obj : userIDs) {
			// Null entries are skipped. A stored ID is either a String or is read as a Long.
			userID = "";
			if (obj != null) {
				Class cls;
				if (isLog) {
					cls = obj.getClass();
					s_log.log(Level.FINEST, "class : " + cls);
					s_log.log(Level.FINEST, "obj : " + obj);
				}
				if (obj instanceof String) {
					if (isLog) {
						s_log.log(Level.FINEST, "obj instanceof String");
					}
					userID = (String)obj;
				}
				else {
					if (isLog) {
						s_log.log(Level.FINEST, "obj instanceof Long");
					}
					userID = String.valueOf(((Long) obj).longValue());
				}

				try {
				 idRef = IdentityUtils.getIdentityReference(userID,"com.selmevio.pluto.taxonomy.Category");
				 /*
				  * we need to check if the referenced object still exists (it may have been
				  * deleted at any point!)
				  */

				 if (idRef != null) {
				if (!catList.contains(idRef)) {
					catList.add(idRef);
				}
				 }
				 else {

				 if (isLog) {
                     s_log.log(Level.FINEST, "Removing category with id: " + userID);
                 }
                 //
                 // The corresponding category has been removed, so lets remove it from the users categories and store the change
                 workIDs.remove(userID);
                 }
				}
				catch (IdentityCorruptException e) {
                    s_log.log(Level.WARNING, "Category has corrupt Identity: " + userID);
                }
				}

		}

		// The sizes differ only when a referenced category no longer exists. The pruned list is
		// then stored on the user profile.
		if (workIDs.size() != userIDs.size()) {
			if (isLog) {
				s_log.log(Level.FINEST, "Updating categories for user: " + p_user.getDisplayName());
			}
			setCategoriesForUser(p_user, workIDs);
		}

		}

		/*
		 * Do the following if the user in question is the user associated with
		 * the current session. This allows categories to be added to and removed
		 * from the user during a session without being persisted to the user
		 * profile. Session removals are only applied when there is an internal
		 * session.
		 */

		 HttpSession session = Connect.getSessionMapper().getInternalSession();

		// Session-only changes apply just to the principal of the current request, never to other
		// users looked up here.
		if (p_user.equals(WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo())) {

			List<IdentityReference> dynamicCats = DynamicMapperUtils.getDynamicCategories();

			if (dynamicCats != null) {
				for (IdentityReference ref : dynamicCats) {
					if (!catList.contains(ref)) {
						if (isLog) {
							s_log.log(Level.FINEST, "Adding dynamic category with id: " + ref.getID());
						}
						catList.add(ref);

					}
				}

			}

			if (session != null) {
				List<String> removedCategories;
				removedCategories = (List<String>)Connect.getSessionMapper().getExtraData().get(p_user.getDistinguishedName() + "WCM_SESSION_REMOVED_CATEGORIES");
					if (removedCategories != null) {
						catList.removeAll(removedCategories);
					}
			}

		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("TaxonomyUtils", "getCategoriesForUser(PrincipalInformation p_user, boolean p_includeDescendants)");
		}
		return catList;
	}

	/**
	 * Converts the supplied List of IdentityReferences and/or Strings into
	 * a List of Strings representing the IDs of the supplied Categories.
	 *
	 * @param p_categoryList List of IdentityReferences and/or Strings
	 * @return List of Strings
	 * @throws IllegalArgumentException if the given List contains items that
	 *        are neither IdentityReferences nor Strings
	 */

	public static List<String> convertCategoryIDRefsToIdStrings(List<? extends Object> p_categoryList) throws IllegalArgumentException {

		List<String> catList;
		String categoryId;

		// A null list throws here. A null element is not an instance of either type and so raises
		// IllegalArgumentException. Input order is kept.
		catList = new ArrayList<String>(p_categoryList.size());

		for (Object obj : p_categoryList) {
			if (obj instanceof IdentityReference) {
				categoryId = ((IdentityReference)obj).getID();
				catList.add(categoryId);
			}
			else if (obj instanceof String) {
				categoryId = (String)obj;
				catList.add(categoryId);
			}
			else {
				// tried to pass something other than a Category or Category ID
				throw new IllegalArgumentException();
			}
		}

		return catList;
	}

	/**
	 * Sets the specified user's list of associated Categories.
	 *
	 * @param p_user PrincipalInformation of the target user
	 * @param p_categories List of Categories, or of Category ID Strings
	 *     to set on the user
	 */

	public static void setCategoriesForUser(PrincipalInformation p_user, List<? extends Object> p_categories) {
		Assert.NOT_NULL(p_user);
		Assert.NOT_NULL(p_categories);

		try {
			// Conversion runs before setCategoryIds, so a bad element throws before anything is
			// set. Repository errors are only logged and a missing member is ignored, so the
			// caller is not told of either failure.
			p_user.setCategoryIds(convertCategoryIDRefsToIdStrings(p_categories));
			p_user.storeCategories();
		}
		catch (UserManagementRepositoryException e) {
	        s_log.log(Level.WARNING,
	                ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
	                        new Object[]{ e.getMessage(), "" }));
		}
		catch (MemberNotFoundException e) { /* ignored */ }
	}

	/**
	 * Obtains a given user Keywords.
	 *
	 * @param p_user PrincipalInformation of the target user
	 * @return String array of Keywords
	 */

	public static String[] getKeywordsForUser(PrincipalInformation p_user) {
		String[] kwd;
		List<String> userKeywords;

		userKeywords = getKeywordsList(p_user);

		kwd = userKeywords.toArray(new String[userKeywords.size()]);

		return kwd;
	}

	/**
	 * Returns a new list: the stored keywords first, then the dynamic keywords not already
	 * present, for the current principal only. Duplicates among the stored keywords are kept.
	 */
	public static List<String> getKeywordsList(PrincipalInformation p_user) {
		List<String> userKeywords;

		userKeywords = new ArrayList<String>();

		userKeywords.addAll(p_user.getKeywords());

		if (p_user.equals(WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo())) {

			List<String> dynamicKeywords = DynamicMapperUtils.getDynamicKeywords();

			for (String str : dynamicKeywords) {
				if (!userKeywords.contains(str)) {
					userKeywords.add(str);
				}
			}
		}
		return userKeywords;
	}

	/**
	 * Sets Keywords on a given user.
	 *
	 * @param p_user PrincipalInformation of the target user
	 * @param p_kwd String array of Keywords
	 */

	public static void setKeywordsForUser(PrincipalInformation p_user, String[] p_kwd) {
		// Repository failures are logged and a missing member is ignored. Nothing is thrown to the
		// caller.
		try {
			p_user.setKeywords(p_kwd);
			p_user.storeKeywords();
		}
		catch (UserManagementRepositoryException e) {
            s_log.log(Level.WARNING,
                    ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
                            new Object[]{ e.getMessage(), "" }));
		}
		catch (MemberNotFoundException e) { /* ignored */ }

	}

	/**
	 * Every element is cast to String. Corrupt identities are logged and omitted, so the result
	 * can be shorter than the input while keeping input order.
	 */
	public static List<IdentityReference> getCategoryReferences(List<String> p_catIds) {

		Iterator<String> iter;
		Object catIdObj;
		String catId;
		boolean isLog;
		List<IdentityReference> catRefs;

		isLog = s_log.isLoggable(Level.FINEST);
		iter = p_catIds.iterator();

		catRefs = new ArrayList<IdentityReference>();

		while (iter.hasNext()) {
         catIdObj = iter.next();

         if (isLog) {
		  s_log.log(Level.FINEST,"getCategoryReferences: catIdObj class : " + catIdObj.getClass());
		  s_log.log(Level.FINEST,"getCategoryReferences: catIdObj : " + catIdObj);
         }

			catId = (String)catIdObj;
			try {
			 catRefs.add(IdentityUtils.getIdentityReference(catId,"com.selmevio.pluto.taxonomy.Category"));
			}
			catch (IdentityCorruptException e) {
                s_log.log(Level.WARNING, "Category has corrupt Identity: " + catId);
            }

		}

		if (isLog) {
     	 s_log.log(Level.FINEST,"getCategoryReferences: returning : " + catRefs);
		}
		return catRefs;
	}

}
