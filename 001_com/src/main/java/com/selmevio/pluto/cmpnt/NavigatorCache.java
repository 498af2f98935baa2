package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.util.MultipleIterator;
import com.selmevio.tree.ControllableNodeValue;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableNodeValueTransformer;
import com.ibm.workplace.wcm.factory.Computables;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.concurrent.ConcurrencyService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Caches raw navigator child lists read through the system workspace. Every read filters them for
 * the current user through PACService, so a stored list is never specific to one user.
 */
public class NavigatorCache
{
	private static Logger s_logger = WCMLogger.getLogger(NavigatorCache.class);

	private static final String NAV_CACHE_NAME = "Navigator Cache";

	private static Cache s_cache = new Cache<>(
			WCMConfig.getString("nav_cache_jndi"));

	static
	{
		if (s_cache != null)
		{
			Connect.getCacheManager().registerCache(NAV_CACHE_NAME, s_cache);
		}
	}

	/**
	 * Depths below this value (default 3) are fetched one level per batched query, with each
	 * parent's children cached separately. Deeper or unlimited (-1) navigators use one
	 * full-subtree query.
	 */
	private static Integer s_batchDescendantLevelsThreshold =
						WCMConfig.getInt("nav.batchDescendentLevelThreshold", 3);
	
	
	/**
	 * Drops every entry, including the per-library top-level lists. Used whenever the entries
	 * touched by a change can't be worked out.
	 */
	public static void clear()
	{
		s_cache.flush();
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Navigator cache cleared.");
		}
	}

	/**
	 * Invalidates the entries that can hold the changed item, finding the parent path from the
	 * item's own path. Any failure to read that path flushes the whole cache, trading extra misses
	 * for no stale navigators.
	 */
	public static void processItemChange(IdentityReference p_changedRef)
	{
		final boolean isLoggable = s_logger.isLoggable(Level.FINE);

		final WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get();

		try
		{
			// Shortening the item's path by one element gives the parent's path.
			final ItemPath itemPath = ServiceLayerManager.getItemPathUtil().getItemPath(retriever, p_changedRef);

			// Now that we know the path to the item we can call the other processItemChange()
			processItemChange(p_changedRef, itemPath.getParentPath(itemPath.length() - 1));
		} 
		catch (ItemNotFoundException e)
		{
			if (isLoggable)
			{
				s_logger.log(Level.FINE, "Error retrieving path for id " + p_changedRef, e);
			}

			// The affected entries can't be determined, so flush the whole cache.
			clear();

		} catch (RepositoryException e)
		{
			if (isLoggable)
			{
				s_logger.log(Level.FINE, "Error retrieving path for id " + p_changedRef, e);
			}

			// The affected entries can't be determined, so flush the whole cache.
			clear();
		} catch (RuntimeException e)
		{
			// The affected entries can't be determined, so flush the whole cache.
			if (isLoggable)
			{
				s_logger.log(Level.FINE, "Unexpecteded error retrieving path for id " + p_changedRef, e);
				s_logger.log(Level.FINE, "Flushing entire navigator cache.");
				Thread.dumpStack();
			}

			clear();
		}
	}

	/**
	 * Same as the one-argument form, but the parent comes from the caller, so the changed item's
	 * own path is never read. Any failure again flushes the whole cache.
	 */
	public static void processItemChange(IdentityReference p_changedRef, IdentityReference p_parentRef)
	{
		final boolean isLoggable = s_logger.isLoggable(Level.FINE);

		final WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get();

		try
		{
			final ItemPath parentPath = ServiceLayerManager.getItemPathUtil().getItemPath(retriever, p_parentRef);

			// Now that we know the path to the parent we can call the other processItemChange()
			processItemChange(p_changedRef, parentPath);
		} 
		catch (ItemNotFoundException e)
		{
			if (isLoggable)
			{
				s_logger.log(Level.FINE, "Path not found for parent id " + p_parentRef, e);
			}

			// The affected entries can't be determined, so flush the whole cache.
			clear();

		} catch (RepositoryException e)
		{
			if (s_logger.isLoggable(Level.FINE))
			{
				s_logger.log(Level.FINE, "Error retrieving path for parent id " + p_parentRef, e);
			}

			// The affected entries can't be determined, so flush the whole cache.
			clear();
		} catch (RuntimeException e)
		{
			// The affected entries can't be determined, so flush the whole cache.
			if (isLoggable)
			{
				s_logger.log(Level.FINE, "Unexpecteded error retrieving path for parent id " + p_parentRef, e);
				s_logger.log(Level.FINE, "Flushing entire navigator cache.");
				Thread.dumpStack();
			}

			clear();
		}
	}

	/**
	 * Using the path of the parent up to the root clear any cache items associated
	 * with these Items. This is done by walking the parent hierachy up to the root
	 * and uses the UUID of each ancestor to clear the cache items for that UUID at
	 * the current level of the ancestor in the hierachy and for infinite levels.
	 */
	private static void processItemChange(IdentityReference p_ref, ItemPath p_parentPath)
	{
		// Keys built here carry no project name. Entries stored under a project key list the
		// matching project-less key among their dependent ids.
		final WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get();

		String uuid = p_ref.getID();
		ItemPath path = p_parentPath;

		// Level counts steps up from the changed item: 0 for the item itself, plus one per
		// ancestor. For a parent path of length 3 the loop runs three times (item at 0, then the
		// two nearest ancestors at 1 and 2). Afterwards uuid holds the id read from the last
		// one-element path.
		int level = 0;
		while (path.length() > 0)
		{
			List cacheKeys = new ArrayList();

			// Build a key for all entries for the nav hierachy of children
			// for this node as per the standard navigator
			cacheKeys.add(buildCacheKey(uuid, true, level, true));
			cacheKeys.add(buildCacheKey(uuid, true, level, false));
			// And also remove items for infinite levels of children
			cacheKeys.add(buildCacheKey(uuid, true, -1, true));
			cacheKeys.add(buildCacheKey(uuid, true, -1, false));

			// If this is a site area then also remove the entries
			// built without content
			if (p_ref.getTypeClass().equals(SiteArea.class))
			{
				// The test is on the changed item's type, so a content change only removes entries
				// built with content, at every level.
				cacheKeys.add(buildCacheKey(uuid, false, level, true));
				cacheKeys.add(buildCacheKey(uuid, false, level, false));
				cacheKeys.add(buildCacheKey(uuid, false, -1, true));
				cacheKeys.add(buildCacheKey(uuid, false, -1, false));
			}

			// Finally remove it!
			Iterator iter = cacheKeys.iterator();
			while (iter.hasNext())
			{
				String key = (String)iter.next();
				s_cache.remove(key);
			}

			// The next id is read from the current path before it is shortened, so this order must
			// stay.
			uuid = ServiceLayerManager.getItemPathUtil().getUUID(retriever, path);
			path = path.getParentPath(path.length() - 1);
			level++;
		}

		// Remove the top level entry when the item has no parent or
		// sits directly below a library.
		IdentityReference parentRef = ServiceLayerManager.getContentServiceUtils().getParentID(p_ref);
		// uuid now holds the top-most id on the path. A bare id is the key form
		// getTopLevelSiteAreas uses for a library's list, so this drops that list when the changed
		// item sits at the top.
		if (parentRef == null || parentRef.getTypeClass().equals(Library.class))
		{
			s_cache.remove(uuid);
		}
	}

	/**
	 * Depth below which descendants are retrieved level by level in batches
	 */
	public static Integer getBatchDescendantLevelsThreshold()
	{
		return s_batchDescendantLevelsThreshold;
	}

	/**
	 * Retrieve the Navigator Cache for a given parent Id.
	 * 
	 * @param parentId
	 * @param showContent
	 * @param depth
	 * @param p_includeLinks
	 * @param p_draftPreview
	 * 
	 * @return List of the descendants readable by the current user
	 * @throws RepositoryException 
	 */
	public static List getDescendants(final IdentityReference parentId, final boolean showContent, final int depth, 
			final boolean p_includeLinks, final boolean p_draftPreview)
	throws RepositoryException
	{
		// The cached list is raw; filterCNVs trims it for the current user on every call, on hits
		// and misses alike. The key carries the registered project, so each project keeps its own
		// entries.
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Enter getDescendants(): parentId=" + parentId.toString() +
					" showContent=" + showContent + " depth=" + depth);
		}

		final Workspace userWS = ServiceLayerManager.getWorkspaceManager().getWorkspace();
		
		// Building the navigation cache per project.
		final RenderService rs =
			WCMServiceManager.getService(RenderService.class);
		final String projectName = rs.getRegisteredProject();
		// Example: uuid abc with content, no draft, project p and depth 2 gives abc_X_p2.
		final String a_key = buildCacheKey(parentId.getID(), showContent, depth, p_draftPreview, projectName);
		NavigatorCacheable cacheable =
			(NavigatorCacheable)s_cache.get(a_key);

		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Navigator cache: Key=" + a_key + " Exists=" + (cacheable != null));
		}

		List children = null;
		if (cacheable != null)
		{
			children = (List)cacheable.getChildren();
		} else
		{
			// Use the project's workflow states if a project is registered,
			// otherwise select published items only.
			final RenderService service =
				WCMServiceManager.getService(RenderService.class);
			
			final WorkflowStatusSelector ws;
			if (service.isProjectRegistered())
			{
				ws = service.getProjectWorkflowStatusSelector(true);
			} else
			{
				ws = WorkflowStatusSelector.select(false, true, false);
			}

			try
			{
				final ConcurrencyService cs =
					WCMServiceManager.getService(ConcurrencyService.class);
				
				// A miss is computed under the cache key through ConcurrencyService;
				// getControllableNodeValues stores the result itself.
				children = cs.execute(a_key, Computables.create(new Callable<List>(){

					public List call() throws Exception
					{
						return getControllableNodeValues(parentId, showContent, depth, p_includeLinks,
								a_key, ws, p_draftPreview);
					}
					
				}, List.class));
			} catch (WCMServiceUnavailableException e)
			{
				// Errors are logged here, not rethrown to the caller.
				s_logger.log(Level.SEVERE, e.getMessage(), e);
			} catch (Exception e)
			{
				s_logger.log(Level.SEVERE, e.getMessage(), e);
			}
			
		}
		
		final PACService ps = 
			WCMServiceManager.getService(PACService.class);
		List trimmedChildren = ps.filterCNVs(userWS.getTicket(), children);
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Exit getDescendants()");
		}

		return trimmedChildren;
	}

	/**
	 * Retrieves the unfiltered descendants of an item and stores them in the cache.
	 * @param p_startRef
	 * @param p_showContent
	 * @param p_depth (infinite levels = -1)
	 * @param p_includeLinks
	 * @param p_key the cache key to store the result under
	 * @param ws
	 * @param p_draftPreview
	 * @return
	 * @throws RepositoryException
	 */

	public static List<ControllableNodeValue> getControllableNodeValues(
			IdentityReference p_startRef, boolean p_showContent, int p_depth,
			boolean p_includeLinks, String p_key,
			WorkflowStatusSelector ws, boolean p_draftPreview)
			throws RepositoryException
	{
		// Use the system workspace so the result is cacheable
		final Workspace systemWS =
			ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

		// Fetches without user filtering and stores the list under p_key. The returned list is the
		// cached instance, so callers must not change it.
		Object childrenItr = null;
		List<ControllableNodeValue> children = null;

		List<String> a_parentIds = new ArrayList<String>(1);
		a_parentIds.add(p_startRef.getID());

		// Retrieve the project in whose scope it should work
		final RenderService rs =
			WCMServiceManager.getService(RenderService.class);
		final String projectName = rs.getRegisteredProject();

		// Example with threshold 3: depth 2 runs two batched first-level queries, the start item's
		// children and then theirs, stopping early once a level has no children. Depth 3 or -1
		// takes the single full-subtree query.
		if ((p_depth != -1) && (p_depth < s_batchDescendantLevelsThreshold.intValue()))
		{
			// Retrieve one level at a time for all parents of that level,
			// the immediate children of each parent are cached separately.
			List iterItr = new ArrayList();

			for (int levelIterator = 0; (levelIterator < p_depth) && (!a_parentIds.isEmpty()); ++levelIterator)
			{
				// Unfiltered call. Each parent's children are also cached under its own depth-1
				// key, so later navigators can reuse them.
				final Map<String, List<ControllableNodeValue>> resultsMapCNV =
					getDescendants(a_parentIds.toArray(new String[a_parentIds.size()]), p_showContent, 1, p_includeLinks, p_draftPreview, false);

				a_parentIds.clear();

				// Merge the children of each parent and collect them as the parents of the next level
				for (Map.Entry<String, List<ControllableNodeValue>> e : resultsMapCNV.entrySet())
				{
					final List<ControllableNodeValue> e_cnv = e.getValue();
					if (e_cnv.size() > 0)
					{
						// The order of the combined lists follows the map's iteration order, not
						// the order of the parent ids.
						iterItr.add(e.getValue().iterator());

						for (ControllableNodeValue cnvTemp : e_cnv)
						{
							a_parentIds.add(cnvTemp.getIdentityReference().getID());
						}
					}
				}
			}

			childrenItr = new MultipleIterator(iterItr);
		}
		else
		{
			childrenItr = ServiceLayerManager.getCoreQueries().findSiteAreaAllChildren(systemWS, p_startRef, p_showContent, -1, p_includeLinks, true, ws,
					new ControllableNodeValueTransformer());
		}

		// Only the single-query branch yields a ResultIterator. Its query error travels on the
		// iterator and must be raised before reading, otherwise whatever it yields would be
		// cached.
		if (childrenItr instanceof ResultIterator)
		{
			ResultIterator resIterator = (ResultIterator)childrenItr;
			if (resIterator.getError() != null)
			{
				throw resIterator.getError();
			}
		}

		children = new ArrayList<ControllableNodeValue>(100);
		while (((Iterator)childrenItr).hasNext())
		{
			children.add((ControllableNodeValue)((Iterator)childrenItr).next());
		}

		final NavigatorCacheable cacheable = new NavigatorCacheable(p_key);
		cacheable.setChildren(children);

		// The entry lists the project-less, shallower and ancestor keys from buildDependentIds as
		// its dependent ids.
		String[] dependentIds = buildDependentIds(p_startRef.getID(), p_showContent, p_depth, p_draftPreview, projectName);
		cacheable.getCacheData().setDependentIds(dependentIds);
		s_cache.put(cacheable);
		
		return children;
	}

	/**
	 * Retrieves the filtered descendants for several parents.
	 * @param parentIds
	 * @param showContent
	 * @param depth
	 * @param p_includeLinks
	 * @param p_draftPreview
	 * @return
	 * @throws RepositoryException
	 */	
	public static Map getDescendants(final String[] parentIds, final boolean showContent, final int depth, 
			final boolean p_includeLinks, final boolean p_draftPreview)
	throws RepositoryException
	{
		// Filtered form: each list is trimmed for the current user.
		return getDescendants(parentIds, showContent, depth, p_includeLinks, p_draftPreview, true);
	}
	
	public static Map getDescendants(final String[] parentIds, final boolean showContent, final int depth,
			final boolean p_includeLinks, final boolean p_draftPreview, final boolean p_filtered)
	throws RepositoryException
	{
		// Answers each parent from its own cache entry and fetches all misses in one query. Only
		// first-level children are queried; depth only selects the cache key.
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Enter getDescendants(): parentIds size=" + parentIds.length +
					" showContent=" + showContent + " depth=" + depth);
		}
		
		final Map results = new HashMap(parentIds.length);
		
		final Workspace systemWS = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		final Workspace userWS = ServiceLayerManager.getWorkspaceManager().getWorkspace();
		final RenderService rs = WCMServiceManager.getService(RenderService.class);
		final String projectName = rs.getRegisteredProject();
		
		final List parentsWithoutCache = new ArrayList(parentIds.length);
		for (int parentIdIterator = 0; parentIdIterator < parentIds.length; ++parentIdIterator)
		{
			final String a_key = buildCacheKey(parentIds[parentIdIterator], showContent, depth, p_draftPreview, projectName);
			NavigatorCacheable cacheable =
				(NavigatorCacheable)s_cache.get(a_key);

			if (cacheable != null)
			{
				results.put(parentIds[parentIdIterator], cacheable.getChildren());
			} else
			{
				parentsWithoutCache.add(parentIds[parentIdIterator]);
			}
		}
		
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "parentIds with missing cache for descendants are: " + parentsWithoutCache.size());
		}
		
		if (parentsWithoutCache.size() > 0)
		{
			// Use the system workspace so the result is cacheable
			final Map childrenFound = ServiceLayerManager.getCoreQueries().getFirstLevelChildren(systemWS, (String[])parentsWithoutCache.toArray(new String[parentsWithoutCache.size()]),
					showContent, p_includeLinks, p_draftPreview);
	
			for (int parentsWithoutCacheIterator = 0; parentsWithoutCacheIterator < parentsWithoutCache.size(); ++parentsWithoutCacheIterator)
			{
				final String a_parentRef = (String)parentsWithoutCache.get(parentsWithoutCacheIterator);
				final List cnvList = (List)childrenFound.get(a_parentRef);

				// A parent absent from the query result is not cached, so the next call queries it
				// again; below it gets an empty list.
				if (cnvList != null)
				{
					results.put(a_parentRef, cnvList);

					// RAW DATA NOT FILTERED
					final String key = buildCacheKey(a_parentRef, showContent, depth, p_draftPreview, projectName);
					final NavigatorCacheable cacheable = new NavigatorCacheable(key);
					cacheable.setChildren(cnvList);
					String[] dependentIds = buildDependentIds(a_parentRef, showContent, depth, p_draftPreview, projectName);
					cacheable.getCacheData().setDependentIds(dependentIds);
					s_cache.put(cacheable);
				}
			}
		}

		// Finally filter all this data since we only ever stored raw data into the cache
		for (int parentsWithoutCacheIterator = 0; parentsWithoutCacheIterator < parentIds.length; ++parentsWithoutCacheIterator)
		{
			final List cnvList = (List)results.get(parentIds[parentsWithoutCacheIterator]);

			if (cnvList == null)
			{
				if (s_logger.isLoggable(Level.WARNING))
				{
					s_logger.log(Level.WARNING, "Returning empty list of children for node with uuid " +
							parentIds[parentsWithoutCacheIterator] + 
							". This may be a result of an error in query.");
				}

				results.put(parentIds[parentsWithoutCacheIterator], Collections.EMPTY_LIST);
				continue;
			}

			// Unfiltered lists are the cached instances themselves.
			if (p_filtered)
			{
				// PAC API filter it through a read context
				final PACService ps = WCMServiceManager.getService(PACService.class);
				List trimmedChildren = ps.filterCNVs(userWS.getTicket(), cnvList);

				results.put(parentIds[parentsWithoutCacheIterator], trimmedChildren);
			} else
			{
				results.put(parentIds[parentsWithoutCacheIterator], cnvList);
			}
		}
		
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Exit");
		}

		return results;
	}

	/**
	 * Retrieve the Navigator Cache for a given library.
	 * 
	 * @param p_library
	 * 
	 * @return List of the top level site areas of the library
	 * @throws RepositoryException 
	 */
	public static List getTopLevelSiteAreas(final Library p_library)
	throws RepositoryException
	{
		// One entry per library and project. The project-less entry sits under the library's bare
		// id, the key processItemChange removes when a top-level item changes; project entries
		// depend on it. Children are sorted by ibmcontentwcm:position in the library's
		// base locale and always filtered for the current user.
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Enter getSites(): library=" + p_library);
		}

		final Workspace systemWS = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		final Workspace userWS = ServiceLayerManager.getWorkspaceManager().getWorkspace();

		// Single entry for all the top level site areas of a library.
		// The key holds the registered project name, if any.
		final String projectName = WCMServiceManager.getService(RenderService.class).getRegisteredProject();
		final boolean hasProject = projectName != null && projectName.trim().length() > 0;
		final String a_key = hasProject ? p_library.getId() + "_" + projectName : p_library.getId();

		NavigatorCacheable cacheable =
			(NavigatorCacheable)s_cache.get(a_key);

		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Navigator cache: Key=" + a_key + " Exists=" + (cacheable != null));
		}

		List children = null;
		if (cacheable != null)
		{
			children = (List)cacheable.getChildren();
		} else
		{
			final RenderService rs =
				WCMServiceManager.getService(RenderService.class);
			WorkflowStatusSelector ws = null;
			
			if (rs.isProjectRegistered())
			{
				ws = rs.getProjectWorkflowStatusSelector(true);	
			} else
			{
				ws = WorkflowStatusSelector.selectPublishOnly();
			}

			final ResultIterator resultItr = ServiceLayerManager.getCoreQueries().findControllableNodeValuesByType(systemWS, p_library,
					SiteArea.class, ws, false, "ibmcontentwcm:position", p_library.getBaseLocale(), true);
			if (resultItr.getError() != null)
			{
				throw resultItr.getError();
			}

			children = new ArrayList(resultItr.getSize());
			while (resultItr.hasNext())
			{
				children.add(resultItr.next());
			}

			// The key holds the project name, so the entry is kept per project.
			NavigatorCacheable r_cacheable = new NavigatorCacheable(a_key);
			r_cacheable.setChildren(children);
			// A project entry depends on the bare library id; processItemChange removes that id.
			if (hasProject)
			{
				r_cacheable.getCacheData().setDependentIds(new String[] { p_library.getId() });
			}
			s_cache.put(r_cacheable);
		}
		
		final PACService ps =
			WCMServiceManager.getService(PACService.class);
		final List trimmedChildren = ps.filterCNVs(userWS.getTicket(), children);
		if (s_logger.isLoggable(Level.FINEST))
		{
			s_logger.log(Level.FINEST, "Exit");
		}

		return trimmedChildren;
	}

	/**
	 * Project-less key, the form used by invalidation and by dependent ids.
	 */
	private static String buildCacheKey(String p_uuid, boolean p_showContent, int p_depth, boolean p_draftPreview)
	{
		return buildCacheKey(p_uuid, p_showContent, p_depth, p_draftPreview, null);
	}

	/**
	 * Format: uuid, then _X if showContent, _D if draft preview, _project if non-blank, then depth
	 * with no separator. Example: depth -1 with content and no project gives abc_X-1.
	 */
	private static String buildCacheKey(String p_uuid, boolean p_showContent, int p_depth, boolean p_draftPreview, String projectName)
	{
		StringBuilder key = new StringBuilder(p_uuid.length() + 4);

		key.append(p_uuid);
		if (p_showContent)
		{
			key.append("_");
			key.append('X');
		}

		if (p_draftPreview)
		{
			key.append("_");
			key.append('D');
		}
		
		// A blank project name is left out, giving the same key as no project.
		if (projectName != null && projectName.trim().length() > 0)
		{
			key.append("_");
			key.append(projectName);
		}
		
		key.append(p_depth);

		return key.toString();
	}
	
	/**
	 * Example with no project, showContent false, depth 2, item A under B under C: A0, A1, B0, C0.
	 * With a project, the project-less key for the same settings comes first.
	 */
	private static String[] buildDependentIds(String p_uuid, boolean p_showContent, int p_depth, boolean p_draftPreview, String projectName)
	{
		List result = new ArrayList();
		
		if (projectName != null && !projectName.trim().isEmpty())
		{
			String key = buildCacheKey(p_uuid, p_showContent, p_depth, p_draftPreview);
			result.add(key);
		}
		
		// add the navigators of lesser depth
		for (int i = 0; i < p_depth; ++i)
		{
			// Depth -1 adds no keys here.
			String key = buildCacheKey(p_uuid, p_showContent, i, p_draftPreview);
			result.add(key);
		}
		
		// add all parent navigators
		Workspace systemWS = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		String parentID = ServiceLayerManager.getCoreQueries().getParentIdString(systemWS, p_uuid);
		
		// Walks up until getParentIdString returns null, one query per ancestor.
		while (parentID != null)
		{
			// Ancestors always use depth 0 without content, whatever this entry's settings.
			String key = buildCacheKey(parentID, false, 0, p_draftPreview);
			result.add(key);
			
			parentID = ServiceLayerManager.getCoreQueries().getParentIdString(systemWS, parentID);
		}
		
		return (String[])result.toArray(new String[result.size()]);
	}
}
