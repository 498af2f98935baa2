package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.MenuCacheable.MenuCacheableItem;
import com.selmevio.pluto.cmpnt.MenuResultFilter.CurrentContentFilter;
import com.selmevio.pluto.cmpnt.MenuResultFilter.DuplicateFilter;
import com.selmevio.pluto.cmpnt.MenuResultFilter.PACSecurityFilter;
import com.selmevio.pluto.cmpnt.MenuResultFilter.ProjectRenderFilter;
import com.selmevio.pluto.cmpnt.MenuResultFilter.SecuredContentLinkFilter;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.ibm.icm.jcr.query.QueryResultIterator;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdStringTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.PagingParam;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.ResultIteratorImpl;
import com.ibm.workplace.wcm.services.query.TransformingIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.FailedToRetrieveAllItemsException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.Cacheable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Ticket;
import javax.jcr.Workspace;

/**
 * Static cache of menu query results, keyed by menu id plus any dynamic request parameters.
 * Entries hold result ids and paging state, not the items themselves. Content, site area and
 * category events patch or drop entries. Any unexpected runtime error in an event handler flushes
 * the whole cache.
 */
public class MenuQueryCache {

  /**
   * Class logger
   */
  private static Logger s_logger = WCMLogger.getLogger(MenuQueryCache.class);

  /**
   * Descendant lists share s_cache with menu entries. Their keys are the parent id plus this
   * suffix or CATEGORY_SUFFIX, and the event handlers tell the two kinds apart by type and suffix.
   */
  private static final String SITE_AREA_SUFFIX = "_SITEAREA";

  private static final String CATEGORY_SUFFIX = "_CATEGORY";

  public static final String INCLUDE_CONTENT_LINKS_PARAM = "includeContentLinks";

  private static final String MENU_CACHE_NAME = "Menu Cache";

  public static final String ALLOW_DUPLICATE_RESULTS_PARAM = "allowDuplicateResults";

  /**
   * Menu Cache
   */
  private static Cache<String, ?> s_cache = new Cache(WCMConfig.getString("menu_cache_jndi"));

  /**
   * Maximum items to cache.
   * this parameter is configurable via the property 
   * menu.cache.max.items
   *
   */
  private static int s_maxItemsToCache = WCMConfig.getInt("menu.cache.max.items",300);

  /**
   * Number of extra pages to read ahead when creating a menu cache entry.
   * this parameter is configurable via the property 
   * menu.cache.pages
   */
  private static int s_pagesToInquire = WCMConfig.getInt("menu.cache.pages",2);

  /**
   * Whether to apply security filtering to cached menu results.
   * this parameter is configurable via the property 
   * menu.cache.useSecurity
   */
  private static boolean s_checkSecurity = WCMConfig.getBoolean("menu.cache.useSecurity", true);

  /**
   * Efficiency cache cutoff. Determines when a menu caching is no longer efficient and mean we
   * fetch items from the repository each time.
   */
  private static int s_cacheEfficiencyCutoff = WCMConfig.getInt("menu.cache.efficiency.cutoff", 25);

  /**
   * Number of times each menu cache key has been queried directly from the repository.
   */
  private static Map<String, Integer> s_cacheEfficiencyStat = new ConcurrentHashMap<String, Integer>();

  /**
   * Menu evaluator
   */
  public static MenuEvaluator s_menuEvaluator = new MenuEvaluator();

  /**
   * When set, uncached menu results are always filtered for duplicates
   * if the request does not allow them (property menu.forceNoDuplicateResults)
   */
  private static boolean neverAllowDups = WCMConfig.getBoolean("menu.forceNoDuplicateResults", false);

  /**
   * Determines whether or not to include Links in the menu results.
   */
  public static boolean s_includeContentLinks = false;

  /**
   * Determines whether or not to allow duplicate menu results
   */
  public static boolean s_allowDuplicateResults = true;

  /**
   * Indicates the special token that will be replaced with the current contentId, whenever configured 
   * in a menu filter
   */
  public static String CURRENT_CONTENT_TOKEN = "CURRENT_UUID";

  /**
   * Register WCM menu cache.
   */
  static {
    // Registration happens only when a cache was built. Every other method uses s_cache directly.
    if (s_cache != null) {
      Connect.getCacheManager().registerCache(MENU_CACHE_NAME, s_cache);
    }

    // these parameters are configurable via the property 
    // menu.includeContentLinks and menu.allowDuplicateResults
    s_includeContentLinks = WCMConfig.getBoolean("menu.includeContentLinks", true);
    // Static initialisers run in textual order, so these reads replace the field defaults declared
    // above. createCacheKey compares requests against these values.
    s_allowDuplicateResults = WCMConfig.getBoolean("menu.allowDuplicateResults", true);
  }

  /**
   * Private constructor to prevent initialization of static methods.
   */
  private MenuQueryCache() {
  }

  /**
   * Invalidate all menu caches.
   */
  public static void clear() {
    s_cache.flush();
    if (s_logger.isLoggable(Level.FINE)) {
      s_logger.log(Level.FINE, "Invalidated all caches for menu component rendering.");
    }
  }

  /**
   * Method that creates the cache key based on the id and the dynamic query parameters of the menu.
   * 
   * @param p_menuCmpnt the MenuCmpnt
   * @param p_menuCmpntId the ID of the menu component or content item that displays the renderable menu.
   * @param p_renderContext the render context.
   * @return String representing the key.
   */
  protected static String createCacheKey(MenuCmpnt p_menuCmpnt, String p_menuCmpntId, RenderContext p_renderContext)
  {

    // A menu with no dynamic parameters and the default link setting is keyed by its id alone.
    // Otherwise the key is "id|name=value|...". menuChanged, parseKey and isKeyDynamic split keys
    // on "|", so the first segment must stay the bare id.
    String cacheKey = p_menuCmpntId;
    // The only time that the whole map is examined is if the menu has dynamic
    // properties. 
    Map queryParameters = null;

    if (p_menuCmpnt.isQueryDynamic())
    {
      queryParameters = p_menuCmpnt.getDynamicQueryParams(p_renderContext);
    }		

    boolean isLink = isIncludeContentLinks(p_renderContext);

    // The link flag enters the key only when the request differs from the configured default.
    // Requests using the default therefore share the plain key.
    if (isLink != s_includeContentLinks) {
      if (queryParameters == null) {
        queryParameters = new HashMap(1);
      }

      queryParameters.put(INCLUDE_CONTENT_LINKS_PARAM, isLink);
    }

    if (queryParameters != null && queryParameters.size() > 0)
    {
      StringBuilder keyString = new StringBuilder(p_menuCmpntId.length() * 4);
      keyString.append(p_menuCmpntId);
      keyString.append("|");

      Object keyObj = null;
      Object valueObj = null;
      Object[] arrayObjects = null;
      for (Iterator it = queryParameters.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry entry = (Map.Entry)it.next();
        keyObj = entry.getKey();
        valueObj = entry.getValue();

        keyString.append(keyObj.toString());
        keyString.append("=");

        // Array values are joined with no separator. For example, {"p","q"} becomes "pq", so
        // "b=pq|".
        if (valueObj instanceof String[])
        {
          arrayObjects = (String[]) valueObj;
          for (int j = 0; j < arrayObjects.length; j++)
          {
            keyString.append(arrayObjects[j]);
          }
        }
        else if (valueObj instanceof java.lang.String)
        {
          keyString.append(valueObj.toString());
        }
        keyString.append("|");
      }
      cacheKey = keyString.toString();
    }

    return cacheKey;
  }

  /**
   * Return the menu cacheable for the given key, creating and caching a new one if none exists yet.
   * An existing entry is returned as a clone.
   * 
   * @param p_menu  The menu component to query.
   * @param p_menuCacheKey The cache key of the menu.
   * @param p_renderContext The render context.
   * @param p_userPagingParam The paging parameters requested by the user.
   * @return the menu cacheable.
   */
  private static MenuCacheable getMenuCache(MenuCmpnt p_menu, String p_menuCacheKey, RenderContext p_renderContext, PagingParam p_userPagingParam)
  throws RepositoryException {
    MenuCacheable menuCache = (MenuCacheable)s_cache.get(p_menuCacheKey);

    if (s_logger.isLoggable(Level.FINEST)) {
      s_logger.log(Level.FINEST,"Menu cache exists=" + (menuCache != null) + ", Cache key=" + p_menuCacheKey);
    }

    // A new entry is stored at once with no items. getUuidsFromCache fills the items lazily, and
    // getControllableCount fills the count, which is treated as unknown while it is -1.
    if (menuCache == null) { // See if we have to get results from the database.
      menuCache = new MenuCacheable(p_menuCacheKey);

      // Put the menu model in the MenuCacheable
      configureMenuCacheable(p_menu, p_renderContext, menuCache);

      //Get some Extra Items
      PagingParam cachePagingParam = new PagingParam();

      // One read-ahead page covers everything up to the user's page plus both read-ahead settings.
      // For example, page size 10, user page 1, s_pagesToInquire 2 and user pagesToInquire 1 give
      // 10 * (1+1+2+1) = 50 rows. A page size of 0 yields 0, which getUuidsFromCache treats as
      // "cache everything".
      int pageSize = (p_menu.getCurrentPageSize(p_renderContext) * (p_userPagingParam.getCurrentPage()+1 + s_pagesToInquire + p_userPagingParam.getPagesToInquire()));

      cachePagingParam.setRowsPerPage(pageSize);
      // The cache reads one page at a time from page 0. getUuidsFromCache advances currentPage
      // after each fetch.
      cachePagingParam.setPagesToInquire(1);
      cachePagingParam.setCurrentPage(0);


      // Check to see if the menu can be trigger a optimised way to sort the items
      // based on the creation or last modified date. 
      if (!p_menu.getAscendingOrder() && p_menu.getSortKey1().equals(p_menu.getSortKey2()) && p_menu.getSortKey1().equals(p_menu.getSortKey3()))
      {
        if (p_menu.getSortKey1().equals("creationDate"))
        {
          menuCache.getMenuModel().setOptimisedSortOrder(1);
        }
        else if (p_menu.getSortKey1().equals("lastModifiedDate"))
        {
          menuCache.getMenuModel().setOptimisedSortOrder(2);
        }


      }

      menuCache.setPagingParam(cachePagingParam);

      if (s_logger.isLoggable(Level.FINEST)) {
        s_logger.log(Level.FINEST,"cachePagingParam created in menuQueryCache: RowsPerPage set to ::" + pageSize + " ::");
      }

      // The counter belongs to the key, not the entry. A rebuilt entry for a key already queried
      // more than the cutoff starts out uncached.
      Integer noOfTimesQueried = s_cacheEfficiencyStat.get(p_menuCacheKey);

      if (null != noOfTimesQueried && noOfTimesQueried.intValue() > s_cacheEfficiencyCutoff) {
        menuCache.setCacheEfficient(false);
      }      

      s_cache.put(menuCache);
    }
    else
    {
      try
      {
        // Callers work on a clone of the stored entry. If cloning fails, the stored instance
        // itself is used.
        menuCache = (MenuCacheable)menuCache.clone();
      }
      catch (CloneNotSupportedException e)
      {
        if (s_logger.isLoggable(Level.FINE)) {
          s_logger.log(Level.FINE,"Unable to clone the menu cache.");
        }
      }

      // Records how many ids the entry holds; nothing is logged when the activity service is not
      // logging.
      if ( WCMServiceManager.getService(ActivityService.class).isLogging())
      {
        int cachedItemCnt = 0;

        List menuItems = menuCache.getCacheItems();
        if (menuItems != null)
        {
          cachedItemCnt = menuItems.size();
        }

        WCMServiceManager.getService(ActivityService.class).logAttribute("ATTRIBUTE_TOTAL_CACHED_ITEMS",
            Integer.valueOf(cachedItemCnt));
      }
    }


    return menuCache;
  }

  /**
   * Return count of items returned by menu.
   * 
   * @param p_menu  The menu component to query.
   * @param p_userPagingParam The paging parameters requested by the user.
   * @param p_renderContext The render context in which to search.
   * @return the number of items matching the menu query
   */
  public static long getControllableCount(MenuCmpnt p_menu, PagingParam p_userPagingParam, RenderContext p_renderContext) throws RepositoryException {
    String id = p_menu.extractReference().getID();
    String menuCacheKey = createCacheKey(p_menu, id, p_renderContext);	
    MenuCacheable menuCache = getMenuCache(p_menu, menuCacheKey, p_renderContext, p_userPagingParam);
    long menuCount = -1;

    // -1 means the count is not known yet. Once set, later calls return the stored value without
    // querying.
    if (menuCache.getTotalCount() == -1) {
      //Need to fire a count query as the count has not been determined yet.
       
      //We create a count query for the query.
      String queryString = menuCache.getMenuModel().getQuery();

      if( null != queryString && queryString.trim().length() >= 1) {
         
        // Strip the "order by" phrase from the query used as the count query.
        int beginPosition = queryString.toLowerCase(Locale.ENGLISH).lastIndexOf("order by");
          if(beginPosition != -1) {
              queryString = queryString.substring(0, beginPosition);  
           }
          
        QueryService queryService = WCMServiceManager.getService(QueryService.class);
 
        // The count runs in the system workspace with no menu result filter, so it reflects every
        // item the query matches.
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

        menuCount = queryService.executeCountQuery(workspace, queryString);
      }
      else {
        // An empty or missing query counts as 0, and that 0 is cached too.
        menuCount = 0;
      }

      menuCache.setTotalCount(menuCount);

      //Finally, we store the updated menu cache
      s_cache.put(menuCache);	 
    }

    return menuCache.getTotalCount();
  }

  /**
   * Return an iterator to the controllables matching the menu query. Iterator might have less than maxItems
   * controllables if less matched the query and less than allowed.
   * 
   * @param p_menu  The menu component to query.
   * @param p_userPagingParam The paging parameters requested by the user.
   * @param p_workspaceRetriever The workspace retriever in which to search.
   * @return the Iterator of Controllables matching the query
   */
  public static Iterator<Controllable> getControllables(MenuCmpnt p_menu, PagingParam p_userPagingParam, WorkspaceRetriever p_workspaceRetriever) throws RepositoryException {
    Iterator<Controllable> userControllables = null;		

    boolean debug = s_logger.isLoggable(Level.FINEST);
    RenderContext pRenderContext = null;
    // The context stays null when the retriever is not a RenderContext. createCacheKey and the
    // link and duplicate checks then fall back to the configured defaults.
    if (p_workspaceRetriever instanceof RenderContext) {	    	
    	pRenderContext = (RenderContext)p_workspaceRetriever;
    }

    int currentPage = p_userPagingParam.getCurrentPage() + 1;	       // 0 based to 1 based     
    int currentPageSize = p_menu.getCurrentPageSize(pRenderContext);

    if (debug) {
      s_logger.log(Level.FINEST, "Current page# is " + currentPage + " and page size is " + currentPageSize);
    }

    String id = p_menu.extractReference().getID();
    String menuCacheKey = createCacheKey(p_menu, id, pRenderContext);
    MenuCacheable menuCache = getMenuCache(p_menu, menuCacheKey, pRenderContext, p_userPagingParam);
    try
    {	    	

      if (debug) {
        s_logger.log(Level.FINEST,"For menu " + id + " the following MenuModel was created: " + menuCache.getMenuModel());
      }

      if (s_logger.isLoggable(Level.FINE)) {
        s_logger.log(Level.FINE,"Retrieving results for the menu : " + p_menu.getName());     		
      }

      //	    If there is no query to get results for, return empty
      if( (null == menuCache.getMenuModel().getQuery()) || (menuCache.getMenuModel().getQuery().trim().length() == 0))
      {
        // With no query, the paging output is reset to a single empty last page. The working entry
        // also gets an empty item list.
        userControllables = Collections.<Controllable>emptyList().iterator();

        //Clear existing param values
        p_userPagingParam.setCurrentPage(0);
        p_userPagingParam.setLastPage(true);
        p_userPagingParam.setNumberOfPages(0);
        p_userPagingParam.setTotalRowCount(0);
        menuCache.setCacheItems(new ArrayList<MenuCacheableItem>(0));
      }
      else if (menuCache.isCacheEfficient()) {
        //Get items from cache
        List<String> uuids = getUuidsFromCache(pRenderContext, menuCache, p_userPagingParam, p_menu);

        // getUuidsFromCache has already set totalRowCount for this request. If the cache could not
        // hold everything and either all rows are wanted (rowsPerPage 0) or fewer rows are known
        // than the request needs, the cache is capped by s_maxItemsToCache. Results then come
        // straight from the repository as the user.
        if (!menuCache.retrievedAll() && (p_userPagingParam.getRowsPerPage() == 0 ||
            p_userPagingParam.getTotalRowCount()  < getResultSizeNeeded(p_userPagingParam))) {

          if (debug) {
            s_logger.log(Level.FINEST,"Have hit maxItemsToCache threshold ::" + s_maxItemsToCache + "::\nGetting menu items as user for menuId: " + id + " ::");
          }
          boolean allowDuplicates = isAllowDuplicateResults(pRenderContext);

          /*
           * We have hit the menuQuery threshold 
           */
          if (allowDuplicates == false && neverAllowDups) {

            if (s_logger.isLoggable(Level.FINE)) {
              s_logger.log(Level.FINE,"Uncached menu results, forcing no duplicates. (menu.forceNoDuplicateResults is true)");
            }

            // true selects the query-manager path, which reads without paging. The whole result is
            // then de-duplicated and paged in memory below.
            Iterator<Controllable> dbControllables = getUserControllablesFromDB(pRenderContext, menuCache, p_userPagingParam, menuCacheKey, p_menu, true);

            // Drop results already represented by a previous content or content link
            List<Controllable> uniqueControllables = new ArrayList<Controllable>(0);
            // seenIds holds content ids. A content item records its own id. A content link records
            // the id of the content it points to, so a link and its target count as one result,
            // whichever comes first.
            List<String> seenIds = new ArrayList<String>(0);
            while (dbControllables.hasNext()) {
              Controllable cntrl = dbControllables.next();
              if (cntrl instanceof Content) {
                if (seenIds.contains(cntrl.extractReference().getID())) {
                  if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.log(Level.FINE,"Filtering menu result with id: " + cntrl.extractReference().getID() + " as it is already represented by a previous result.");
                  }
                } else {
                  seenIds.add(cntrl.extractReference().getID());
                  uniqueControllables.add(cntrl);
                  if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.log(Level.FINE,"Filtering menu result with id: " + cntrl.extractReference().getID() + " ADDED.");
                  }
                }
              } else if (cntrl instanceof ContentLink) {
                ContentLink link = (ContentLink)cntrl;
                // A link is dropped if either its own id or its target id has already been seen.
                if (!seenIds.contains(cntrl.extractReference().getID()) && !seenIds.contains(link.getContentId().getID())) {
                  seenIds.add(link.getContentId().getID());
                  uniqueControllables.add(cntrl);
                  if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.log(Level.FINE,"Filtering menu result with id: " + cntrl.extractReference().getID() + " ADDED.");
                  }
                } else if (s_logger.isLoggable(Level.FINE)) {
                  s_logger.log(Level.FINE,"Filtering menu result with id: " + link.getContentId().getID() + " as it is already represented by a previous result.");
                }
              }
            }

            // Page the filtered results
            int pageIndex = p_userPagingParam.getCurrentPage();
            int rowsPerPage = p_userPagingParam.getRowsPerPage();
            List<Controllable> pageItems = new ArrayList<Controllable>(0);
            if (rowsPerPage == 0) {
              p_userPagingParam.setNumberOfPages(1);
              pageItems.addAll(uniqueControllables);
            } else {
              // For example, 25 unique results with 10 rows per page give ceil(2.5) = 3 pages.
              int numberOfPages = (int)Math.ceil((double)uniqueControllables.size() / rowsPerPage);
              if (s_logger.isLoggable(Level.FINE)) {
                s_logger.log(Level.FINE,"Setting numberOfPages for p_userPagingParam: " + numberOfPages);
              }
              p_userPagingParam.setNumberOfPages(numberOfPages);
              // Page index 2 with 10 rows takes items 20 to 24. A page past the end yields an
              // empty page, while numberOfPages still reflects the real total.
              for (int j = pageIndex * rowsPerPage; j < uniqueControllables.size() && j < pageIndex * rowsPerPage + rowsPerPage; j++) {
                pageItems.add(uniqueControllables.get(j));
              }
            }
            userControllables = pageItems.iterator();

          } else {
            if (allowDuplicates == false && s_logger.isLoggable(Level.FINE)) {
              s_logger.log(Level.FINE,"Request asks for no duplicate results. This is not possible for uncached menu results, so the menu will include duplicate results");
            }
            userControllables = getUserControllablesFromDB(pRenderContext, menuCache, p_userPagingParam, menuCacheKey, p_menu, false);
          }

        } else {
          /*
           * We have more items in the Cache we can return them.
           */
          if (uuids.size() == 0) {
            userControllables = Collections.<Controllable> emptyList().iterator();

          } else {

            // Items are loaded by id through the caller's retriever. The cache holds only ids
            // already passed through the menu result filter.
            try {

              userControllables = 
                WCMServiceManager.getService(ContentService.class).getControllablesByUUID(
                    p_workspaceRetriever,
                    uuids.toArray(new String[uuids.size()]),
                    false, true,false);

            } catch (FailedToRetrieveAllItemsException ftraie) {

              //Get the remaining items
              List<String> extraUuidsList = getUuidsFromCache(pRenderContext, menuCache, p_userPagingParam, p_menu);

              // After a partial load failure, the ids are read again from the cache (which may
              // fetch more rows and reset paging) and loaded once more with a different third
              // flag.
              if (extraUuidsList.size() == 0) {
                userControllables = Collections.<Controllable> emptyList().iterator();
              } else {
                userControllables = 
                  WCMServiceManager.getService(ContentService.class).getControllablesByUUID(
                      p_workspaceRetriever,
                      extraUuidsList.toArray(new String[extraUuidsList.size()]),
                      false, false,false);
              }

            } /* end catch */

          }
        }	    	    	
      } else {
        if (debug) {
          s_logger.log(Level.FINEST,"Menu is not cache Efficient: Getting menu items as user for menuId: " + id + " ::");
        }

        // Same handling as the capped-cache branch above: duplicate removal is forced only when
        // both the request and menu.forceNoDuplicateResults call for it.
        boolean allowDuplicates = isAllowDuplicateResults(pRenderContext);

        if (allowDuplicates == false && neverAllowDups) {

          if (s_logger.isLoggable(Level.FINE)) {
            s_logger.log(Level.FINE,"Uncached menu results, forcing no duplicates. (menu.forceNoDuplicateResults is true)");
          }

          Iterator<Controllable> dbControllables = getUserControllablesFromDB(pRenderContext, menuCache, p_userPagingParam, menuCacheKey, p_menu, true);

          // Drop results already represented by a previous content or content link
          List<Controllable> uniqueControllables = new ArrayList<Controllable>(0);
          List<String> seenIds = new ArrayList<String>(0);
          while (dbControllables.hasNext()) {
            Controllable cntrl = dbControllables.next();
            if (cntrl instanceof Content) {
              if (seenIds.contains(cntrl.extractReference().getID())) {
                if (s_logger.isLoggable(Level.FINE)) {
                  s_logger.log(Level.FINE,"Filtering menu result with id: " + cntrl.extractReference().getID() + " as it is already represented by a previous result.");
                }
              } else {
                seenIds.add(cntrl.extractReference().getID());
                uniqueControllables.add(cntrl);
                if (s_logger.isLoggable(Level.FINE)) {
                  s_logger.log(Level.FINE,"Filtering menu result with id: " + cntrl.extractReference().getID() + " ADDED.");
                }
              }
            } else if (cntrl instanceof ContentLink) {
              ContentLink link = (ContentLink)cntrl;
              if (!seenIds.contains(cntrl.extractReference().getID()) && !seenIds.contains(link.getContentId().getID())) {
                seenIds.add(link.getContentId().getID());
                uniqueControllables.add(cntrl);
                if (s_logger.isLoggable(Level.FINE)) {
                  s_logger.log(Level.FINE,"Filtering menu result with id: " + cntrl.extractReference().getID() + " ADDED.");
                }
              } else if (s_logger.isLoggable(Level.FINE)) {
                s_logger.log(Level.FINE,"Filtering menu result with id: " + link.getContentId().getID() + " as it is already represented by a previous result.");
              }
            }
          }

          // Page the filtered results
          int pageIndex = p_userPagingParam.getCurrentPage();
          int rowsPerPage = p_userPagingParam.getRowsPerPage();
          List<Controllable> pageItems = new ArrayList<Controllable>(0);
          if (rowsPerPage == 0) {
            p_userPagingParam.setNumberOfPages(1);
            pageItems.addAll(uniqueControllables);
          } else {
            int numberOfPages = (int)Math.ceil((double)uniqueControllables.size() / rowsPerPage);
            if (s_logger.isLoggable(Level.FINE)) {
              s_logger.log(Level.FINE,"Setting numberOfPages for p_userPagingParam: " + numberOfPages);
            }
            p_userPagingParam.setNumberOfPages(numberOfPages);
            for (int j = pageIndex * rowsPerPage; j < uniqueControllables.size() && j < pageIndex * rowsPerPage + rowsPerPage; j++) {
              pageItems.add(uniqueControllables.get(j));
            }
          }
          userControllables = pageItems.iterator();

        } else {
          if (allowDuplicates == false && s_logger.isLoggable(Level.FINE)) {
            s_logger.log(Level.FINE,"Request asks for no duplicate results. This is not possible for uncached menu results, so the menu will include duplicate results");
          }
          userControllables = getUserControllablesFromDB(pRenderContext, menuCache, p_userPagingParam, menuCacheKey, p_menu, false);
        }
      }

      /*
       * If the cache result is less than requested # of
       * pages but we have not retrieved all, indicate
       * count unknown by setting to 0
       */
      if (!menuCache.retrievedAll()) {
        // A totalRowCount of 0 tells callers the count is unknown. This happens when the cache
        // lacks some results and knows fewer rows than the menu can show. For example, maxPages 5
        // and page size 10 give 50; 31 known rows are reported as 0.
        if(p_userPagingParam.getTotalRowCount() < (p_menu.getCurrentMaxPages(pRenderContext) * p_menu.getCurrentPageSize(pRenderContext))) {
          p_userPagingParam.setTotalRowCount(0);
        }
      }

      return userControllables;

    } catch (RepositoryException re)
    {
      //In the process of retrieving content, we got an
      //an exception from CM.  Must remove cache entry
      s_cache.remove(menuCacheKey);
      if (s_logger.isLoggable(Level.FINE)) {
        s_logger.log(Level.FINE,"An exception has occurred, cleaning the menu cache for entry: " + menuCacheKey);
      }

      throw re;
    }
  }

  /**
   * Returns a List of the descendant ids
   * for the given siteArea Id
   * @param p_parent  The parent id
   * @return          The list of Descendents
   * */
  public static List<String> getSiteAreaDescendents(IdentityReference p_parent)
  {
    List<String> descendents = null;
    // Cached under "<id>_SITEAREA". On a miss, the list is built from the repository in the system
    // workspace and stored.
    MenuDescendentCacheable menuDescendentCacheable = (MenuDescendentCacheable)s_cache.get(p_parent.getID() + SITE_AREA_SUFFIX);
    if(menuDescendentCacheable != null)
    {
      descendents = menuDescendentCacheable.getIds();
    }
    else
    {
      Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
      Iterator itr = ServiceLayerManager.getCoreQueries().findSiteAreaChildrenSiteAreasOnly(workspace, p_parent,true,new IdStringTransformer());
      descendents = new ArrayList<String>();
      while(itr.hasNext())
      {
        descendents.add((String)itr.next());
      }

      menuDescendentCacheable = new MenuDescendentCacheable(p_parent.getID() + SITE_AREA_SUFFIX, descendents);
      // processContentMove and the site area or category handlers drop this entry when the moved
      // or changed item, or one of its listed descendants, is involved.
      s_cache.put(menuDescendentCacheable);
    }

    return descendents;
  }

  /**
   * Returns a List of the descendant ids
   * for the given Category Id
   * @param p_parent  The parent id
   * @return          The list of Descendents
   * */
  public static List<String> getCategoryDescendents(IdentityReference p_parent)
  {
    List<String> descendents = null;
    // Same scheme as getSiteAreaDescendents, but under "<id>_CATEGORY" and using all category
    // children.
    MenuDescendentCacheable menuDescendentCacheable = (MenuDescendentCacheable)s_cache.get(p_parent.getID() + CATEGORY_SUFFIX);

    if(menuDescendentCacheable != null)
    {
      descendents = menuDescendentCacheable.getIds();

    }
    else
    {
      Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

      Iterator itr = ServiceLayerManager.getCoreQueries().findCategoryAllChildren(workspace, p_parent, new IdStringTransformer());

      descendents = new ArrayList<String>();

      while(itr.hasNext())
      {
        descendents.add((String)itr.next());
      }

      menuDescendentCacheable = new MenuDescendentCacheable<String>(p_parent.getID() + CATEGORY_SUFFIX, descendents);
      s_cache.put(menuDescendentCacheable);
    }

    return descendents;      
  }

  /**
   * Return the number of result we would like to have
   */
  private static int getResultSizeNeeded(PagingParam p_userPagingParam) 
  {
    // For example, current page 1, pagesToInquire 2 and 10 rows per page give (1+1+2) * 10 = 40.
    int plusOverRead = p_userPagingParam.getCurrentPage() + 1 +  p_userPagingParam.getPagesToInquire();
    int rowsPerPage = p_userPagingParam.getRowsPerPage();

    // A rowsPerPage of 0 makes the result 0.
    return plusOverRead * rowsPerPage;
  }

  /**
   * Return the right set of items based on configurations
   */
  private static List<String> getUuidsFromCache(RenderContext p_renderContext, MenuCacheable p_menuCache, PagingParam p_userPagingParam, MenuCmpnt p_menu)
  throws RepositoryException
  {
    int userPageIndex = p_userPagingParam.getCurrentPage();
    int userPageSize = p_userPagingParam.getRowsPerPage();
    int userPageIndex1Based = userPageIndex + 1;
    boolean debug = s_logger.isLoggable(Level.FINEST);

    if (debug) {

      s_logger.log(Level.FINEST,"Number of items needed to create menu (including readAhead :" + getResultSizeNeeded(p_userPagingParam) + " ie. pageSize [" + 
          userPageSize + "] * (pageNumber [" + userPageIndex1Based + "] + pagesToInquire[" + p_userPagingParam.getPagesToInquire() + "])");

    }

    List uuids = null;
    boolean doCacheUpdate = false;

    boolean retrievedAllInCache = p_menuCache.retrievedAll();
    PagingParam cachePagingParam = p_menuCache.getPagingParam();
    List cacheItems = p_menuCache.getCacheItems();
    // This also sizes the duplicate filter, so that filter sees the same target as the fetch loop.
    int minimumNumberOfItemsRequired = getResultSizeNeeded(p_userPagingParam);

    // Filter the queries ...
    MenuResultFilter menuResultFilter = createMenuResultFilter(p_renderContext, p_menu, minimumNumberOfItemsRequired);

    //Create list for filtered ids
    List filteredCacheItems = null;

    // The first call on a new entry has no items yet, so both lists start empty.
    if (cacheItems == null) {
      cacheItems = new ArrayList();
      filteredCacheItems = new ArrayList();
    } else {
      filteredCacheItems = filterItems(menuResultFilter, cacheItems);
    }

    boolean cacheAll = false;
    // A rowsPerPage of 0 on the cache paging means "fetch everything in one read of up to
    // s_maxItemsToCache rows".
    if (cachePagingParam.getRowsPerPage()==0) {
      cacheAll = true;
    }

    // Fetching stops when everything has been retrieved, or enough filtered ids exist, or the raw
    // list has reached s_maxItemsToCache, or the next page would end at or past it. For example,
    // with max 300 and 50 rows per page, page 5 ends at (5+1) * 50 = 300, so page 5 is not read.
    while (!retrievedAllInCache && (cachePagingParam.getRowsPerPage() == 0
        || (filteredCacheItems.size() < minimumNumberOfItemsRequired
            && cacheItems.size() < s_maxItemsToCache
            && (cachePagingParam.getCurrentPage()+1)*cachePagingParam.getRowsPerPage() < s_maxItemsToCache))) {
      if (debug) {
        s_logger.log(Level.FINEST,"cachePagingParam: fetching the next " + cachePagingParam.getRowsPerPage() + " items starting from page #" + cachePagingParam.getCurrentPage());              		
      }
      doCacheUpdate = true;

      if (cacheAll) {
        // The temporary page size is restored to 0 before the entry is stored.
        cachePagingParam.setRowsPerPage(s_maxItemsToCache);
      }

      Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
      // Rows are read in the system workspace without filtering. Each batch goes through the menu
      // result filter below, while the raw ids are kept so that later users get their own
      // filtering.
      ResultIterator userControllables =
        getControllablesFromDB(p_menuCache.getMenuModel().getQuery(), cachePagingParam, workspace, false);

      // Everything is retrieved when the page came back short, or came back exactly full with the
      // service marking it as the last page.
      if (cachePagingParam.getRowsPerPage() == 0 || userControllables.getSize() < cachePagingParam.getRowsPerPage()
          || (userControllables.getSize() == cachePagingParam.getRowsPerPage() && cachePagingParam.isLastPage())) {
        if (debug) {
          s_logger.log(Level.FINEST,"Retrieved all the contents matching the menu query.");
        }      
        retrievedAllInCache = true;
      }

      if (userControllables.getSize() > 0) {


        List<MenuCacheableItem> menuCacheItems = new ArrayList<MenuCacheableItem>(userControllables.getSize());
        Controllable cntrl = null;
        while (userControllables.hasNext()) {
          cntrl = (Controllable)userControllables.next();
          String uuid = cntrl.extractReference().getID();
          // A content link is stored with both its own id and its target content id. The update
          // handler matches link items by that pair.
          if (cntrl instanceof ContentLink) {
            ContentLink link = (ContentLink)cntrl;
            menuCacheItems.add(new MenuCacheableItem(uuid, link.getContentId().getID()));          
          }
          else {
            menuCacheItems.add(new MenuCacheableItem(uuid));
          }
        }

        if(menuCacheItems != null) {
          //Add all of the menuCacheItems that have been retrieved
          cacheItems.addAll(menuCacheItems);

          //Filter results
          filteredCacheItems.addAll(filterItems(menuResultFilter, menuCacheItems));
        }

        // The size check happens before each fetch, so the raw list can pass s_maxItemsToCache by
        // up to one page. That case is only logged.
        if (cacheItems.size() > s_maxItemsToCache) {
          s_logger.log(Level.WARNING,"The cache has been exhausted. Stopped retrieving results as we have " + cacheItems.size() + "in the cache and max = " + s_maxItemsToCache);              		
          if (debug) {
            s_logger.log(Level.FINEST,"Number of items needed to create menu (including readAhead :" + getResultSizeNeeded(p_userPagingParam) + " ie. pageSize [" + 
                userPageSize + "] * (pageNumber [" + userPageIndex1Based + "] + pagesToInquire[" + p_userPagingParam.getPagesToInquire() + "])");
          }
        }     	
      }
      // The cache page advances after every fetch, even an empty one, so the next read continues
      // where this one stopped.
      cachePagingParam.setCurrentPage(cachePagingParam.getCurrentPage()+1);

      // In cache-all mode exactly one fetch is made.
      if (cacheAll) {
        break;
      }
    }


    // The entry is written back only when rows were fetched, so cache hits do not trigger a put.
    if (doCacheUpdate) {
      if (cacheAll) {
        cachePagingParam.setRowsPerPage(0);
      }

      p_menuCache.setPagingParam(cachePagingParam);
      p_menuCache.setCacheItems(cacheItems);	
      p_menuCache.setRetrievedAll(retrievedAllInCache);
      s_cache.put(p_menuCache);
    }	   

    // In cache-all mode, a single capped read that did not get everything returns no ids.
    // getControllables then reads from the repository instead.
    if (cacheAll && !retrievedAllInCache) {
      uuids = Collections.<String>emptyList();	  
    } else {
      uuids = populateCurrentPageItems(p_menuCache, p_userPagingParam, filteredCacheItems);
    }

    return uuids;
  }

  /**
   * Returns the items of the requested page from p_currentCacheItems (by copying info) and sets the
   * p_userPagingParam attributes.
   * 
   * @param p_menuCacheable the menu cacheable
   * @param p_userPagingParam the paging parameters requested by the user
   * @param p_currentCacheItems the filtered cache items available for the user
   */
  private static List populateCurrentPageItems(MenuCacheable p_menuCacheable, PagingParam p_userPagingParam, List p_currentCacheItems)
  {
    // A rowsPerPage of 0 returns every filtered id as one last page.
    if (p_userPagingParam.getRowsPerPage() == 0) {
      p_userPagingParam.setTotalRowCount(p_currentCacheItems.size());
      p_userPagingParam.setNumberOfPages(1);
      p_userPagingParam.setLastPage(true);

      return p_currentCacheItems;
    }


    int userPagesize = p_userPagingParam.getRowsPerPage();
    if (s_logger.isLoggable(Level.FINE)) {
      s_logger.log(Level.FINE,"Determined page size as: " + userPagesize);
    }      		
    int userPageIndex = p_userPagingParam.getCurrentPage();
    int userPageIndex1Based = userPageIndex + 1;
    List currentPageItems = new ArrayList(userPagesize);

    // For example, page size 10 and page index 3 (page 4) give a first index of 30.
    int indexFirstItem = userPagesize * (userPageIndex1Based-1);
    int cacheItemsSize = p_currentCacheItems.size();
    int numberOfPagesAvil = (int)Math.ceil((double)cacheItemsSize / (double)userPagesize);

    boolean retrievedAll = p_menuCacheable.retrievedAll();
    if (s_logger.isLoggable(Level.FINEST)) {
      s_logger.log(Level.FINEST,"Index of first menu item=" + indexFirstItem + ", Items available in cache for the user=" + cacheItemsSize + ", RetrievedAll=" + retrievedAll);              
    }

    if (retrievedAll) {

      if (cacheItemsSize > indexFirstItem) {

        for (int i=0, j=indexFirstItem; j<cacheItemsSize && i<userPagesize; i++, j++) {
          currentPageItems.add(p_currentCacheItems.get(j));              	          

        }          
      } else {

        // With everything retrieved, a page past the end snaps to the last available page and
        // currentPage is rewritten. For example, 25 ids with page size 10 and page 5 requested
        // give pages = 3, currentPage 2 and ids 20 to 24. With no ids, the list stays empty.
        userPageIndex1Based  = numberOfPagesAvil;

        if (numberOfPagesAvil != 0) {


          int tmpIndexFirstItem = userPagesize * (userPageIndex1Based-1);
          p_userPagingParam.setCurrentPage(userPageIndex1Based-1);

          for (int j=tmpIndexFirstItem; j<cacheItemsSize; j++) {
            currentPageItems.add(p_currentCacheItems.get(j));              	          
          }

          if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST,"No items for requested page. Last available page is " + userPageIndex1Based + " with first menu item index of " + tmpIndexFirstItem);              
          }
        }
      }        
    } else {

      if (cacheItemsSize > indexFirstItem) {

        for (int i=0, j=indexFirstItem; j<cacheItemsSize && i<userPagesize; i++, j++) {
          currentPageItems.add(p_currentCacheItems.get(j));              	          
        }          
      }



      // When more rows may exist and the cache ends exactly at the end of the requested page, the
      // count is raised by one so that a next page is offered. For example, 30 ids, page 3, size
      // 10 gives a total of 31 and 4 pages.
      if (cacheItemsSize == (userPageIndex1Based*userPagesize)) {
        cacheItemsSize+=1;
        numberOfPagesAvil = (int)Math.ceil((double)cacheItemsSize / (double)userPagesize);
      }

    }

    //Set outputs
    p_userPagingParam.setTotalRowCount(cacheItemsSize);
    p_userPagingParam.setNumberOfPages(numberOfPagesAvil);
    // Only a fully retrieved result can report the last page.
    p_userPagingParam.setLastPage(retrievedAll && numberOfPagesAvil == userPageIndex1Based);

    return currentPageItems;
  }  

  /**
   * Return an iterator to controllables matching the menu query.
   * 
   * @param p_queryString  The menu query string.
   * @param p_pagingParam  The paging parameter to use in the query.
   * @param p_workspace the workspace in which to search.
   * @param p_useQueryManager true to run the query through the workspace query manager without paging.
   * @return ResultIterator
   */
  private static ResultIterator<Controllable> getControllablesFromDB(String p_queryString, PagingParam p_pagingParam, Workspace p_workspace, boolean p_useQueryManager)
  throws RepositoryException
  {
    ResultIterator userControllables = null;

    if (s_logger.isLoggable(Level.FINEST)) {
      s_logger.log(Level.FINEST,"Getting controllables from DB.");
      s_logger.log(Level.FINEST,"p_queryString: " + p_queryString);
      s_logger.log(Level.FINEST,"p_pagingParam: " + p_pagingParam);
      s_logger.log(Level.FINEST,"p_workspace: " + p_workspace);
    }

    if(p_queryString != null && p_queryString.trim().length() != 0) {

      // rowsPerPage 0 reads every match through one PagingIterator. Its query error is rethrown as
      // a RepositoryException.
      if (p_pagingParam.getRowsPerPage() == 0)
      {
        //rowsPerPage is zero so obtain all items. Check for the Exception
        userControllables = new PagingIterator<>(p_workspace, p_queryString,
            new ControllableTransformer(), true);

        Exception exception = userControllables.getError();
        if (exception != null)
        {
          if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE,"Menu query failed [" + p_queryString + "] -- " + " " + exception.getMessage());

          throw ((RepositoryException)exception);
        }
      }
      else if (p_useQueryManager)
      {
        try
        {
          // This path reads unpaged through the workspace query manager and ignores p_pagingParam.
          // Any failure, including an error reported by the iterator, is wrapped in a
          // RepositoryException.
          QueryResultIterator resultIterator = (QueryResultIterator) p_workspace.getQueryManager().createQuery(p_queryString, 1).execute();

          Exception exception = resultIterator.getError();
          if (exception != null)
          {
            throw exception;
          }

          userControllables = new ResultIteratorImpl<>(
              new TransformingIterator<>(p_workspace, resultIterator,new ControllableTransformer()),
              resultIterator.getSize());


        }
        catch (Exception e)
        {
          if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE,"Menu query failed [" + p_queryString + "] -- " + " " + e.getMessage());

          throw new RepositoryException(e.getLocalizedMessage(), e);
        }


      }
      else
      {
        ControllableTransformer transformer = new ControllableTransformer();
        CustomQueryOptions options = new CustomQueryOptions();
        options.setTransformer(transformer);
        options.setPagingParam(p_pagingParam);
        options.setQueryResultListener(transformer.getQueryResultListener(p_workspace));

        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        // The normal path goes through QueryService, which applies p_pagingParam.
        userControllables = queryService.execute(p_workspace, p_queryString, QueryType.WCM_OBJECT, options);
      }
    }
    else
    {
      if(s_logger.isLoggable(Level.FINE))
        s_logger.log(Level.FINE,"Empty xpath query string generated from menu. Please check the search criteria of the menu component.");

      //Query string is empty so return an empty iterator        	
      userControllables = new ResultIteratorImpl(Collections.emptyList().iterator(),0L);
    }

    return userControllables;
  }

  /**
   * Return an iterator to controllables matching the menu query.
   * This method will use currentRequest parameters to refine query.
   * 
   * @param p_renderContext the render context.
   * @param p_menuCacheable the cacheable for this menu.
   * @param p_userPagingParam the paging parameters requested by the user.
   * @param p_menuCacheKey the cache key of the menu.
   * @param p_menu the menu component.
   * @param p_useQueryManager true to run the query through the workspace query manager without paging.
   */
  private static Iterator<Controllable> getUserControllablesFromDB(RenderContext p_renderContext, MenuCacheable p_menuCacheable, PagingParam p_userPagingParam, String p_menuCacheKey, MenuCmpnt p_menu, boolean p_useQueryManager)
  throws RepositoryException
  {
    boolean debug=s_logger.isLoggable(Level.FINEST);
    if (debug) {
      s_logger.log(Level.FINEST,"Getting controllables from DB.");
    }

    // Other params
    Workspace p_workspace = p_renderContext.getWorkspace(false);
    String userQueryString = "";

    if (p_menu.isExcludeCurrentContent()) {
      userQueryString = p_menuCacheable.getMenuModel().getUserQuery();

      if (userQueryString != null && userQueryString.length() > 0) {
        // Replace the current content token with the id of the item being rendered.
        String currentUuid = p_renderContext.getRenderedItem().extractReference().getID();
        // The stored user query holds CURRENT_CONTENT_TOKEN in place of the rendered item's id,
        // which lets one cached model serve every page it renders on.
        userQueryString = userQueryString.replaceAll(CURRENT_CONTENT_TOKEN, currentUuid);
      }
    }
    else {
      userQueryString = p_menuCacheable.getMenuModel().getUserQuery();
      if( userQueryString == null ) {
        // With no user query, the menu's base query is used.
        userQueryString = p_menuCacheable.getMenuModel().getQuery();  
      }
    }
    //Get the controllables matching the query
    Iterator<Controllable> userControllables = getControllablesFromDB(userQueryString, p_userPagingParam, p_workspace, p_useQueryManager);

    RenderService renderService = WCMServiceManager.getService(RenderService.class);
    // With a project registered, the whole iterator is read into a list so that items referenced
    // by the project or marked for deletion in it can be skipped.
    if(renderService.isProjectRegistered()) {
      //Remove items referenced by or marked for deletion in the registered project.

      List<Controllable> filteredList = new ArrayList<Controllable>(0);

      while(userControllables.hasNext()) {
        Controllable cntrl = userControllables.next();
        String id = cntrl.extractReference().getID();

        //Filter out if referenced or marked for deletion
        if(!renderService.containsReference(id) && !renderService.isMarkedForDeletion(id)) {
          filteredList.add(cntrl);
        }
      }

      userControllables = filteredList.iterator();
    }

    // Each direct read counts against the cache key. At s_cacheEfficiencyCutoff reads (25 by
    // default), the entry is marked inefficient and stored, so later requests skip the cache and
    // query directly.
    if (p_menuCacheable.isCacheEfficient()) {
      // We are querying the database directly. We want to determine if
      // we want to cache or not.
      Integer noOfTimesQueried = s_cacheEfficiencyStat.get(p_menuCacheKey);

      int currentCount = null == noOfTimesQueried ? 1 : noOfTimesQueried.intValue() + 1;

      // We update the number of time queried
      s_cacheEfficiencyStat.put(p_menuCacheKey, currentCount);

      if (currentCount >= s_cacheEfficiencyCutoff) {
        p_menuCacheable.setCacheEfficient(false);
        s_cache.put(p_menuCacheable);
      }
    }

    if (debug) s_logger.log(Level.FINEST,"Retrieved controllables from DB & populated userPagingParam: " + p_userPagingParam);	    

    return userControllables;
  }

  /**
   * Factory method to create the filters that will be used by the menu. Allows content and uuid
   * filters to be added easily to tune filtering.
   * 
   * @param p_renderContext the render context
   * @param p_menu the menu component
   * @param p_resultsNeeded The number of results to return (on all pages viewable to the user)
   * @return the menu result filter
   * @throws RepositoryException
   */
  private static MenuResultFilter createMenuResultFilter(RenderContext p_renderContext, MenuCmpnt p_menu, int p_resultsNeeded) throws RepositoryException{
    MenuResultFilter menuResultFilter = new MenuResultFilter();
    // Security filters come first, then the project filter, then current-content exclusion, then
    // duplicate removal.
    if (s_checkSecurity) {
      Ticket ticket = (p_renderContext != null ? p_renderContext.getWorkspace(false)
          : ServiceLayerManager.getWorkspaceManager().getWorkspace()).getTicket();
      menuResultFilter.addFilter(new PACSecurityFilter(ticket,WCMServiceManager.getService(PACService.class).getRenderableACPrincipal()));
      menuResultFilter.addFilter(new SecuredContentLinkFilter(WCMServiceManager.getService(PACService.class).getRenderableACPrincipal()));
    } else {
      if (s_logger.isLoggable(Level.FINEST)) s_logger.log(Level.FINEST,"Skipping security check for menu.");
    }
    if (WCMServiceManager.getService(RenderService.class).isProjectRegistered()) {
      menuResultFilter.addFilter(new ProjectRenderFilter());
    }

    if (p_menu.isExcludeCurrentContent() && p_renderContext != null) {
      menuResultFilter.addFilter(new CurrentContentFilter(p_renderContext.getRenderedItem().extractReference().getID()));
    }

    // add filter to remove duplicate entries (UUIDs and content links)
    if (isIncludeContentLinks(p_renderContext) && isAllowDuplicateResults(p_renderContext) == false) {
      menuResultFilter.addFilter(new DuplicateFilter(p_resultsNeeded));
    }

    return menuResultFilter;
  }

  /**
   * Filter the list of MenuCacheableItems with the result filter supplied.
   * 
   * @param p_menuResultFilter the filter to apply
   * @param menuCacheItems the items to filter
   * @return the uuids of the items that passed the filter
   * @throws RepositoryException
   */
  private static List<String> filterItems(MenuResultFilter p_menuResultFilter, List<MenuCacheableItem> menuCacheItems) throws RepositoryException {

    //Filter results
    List filteredItems = p_menuResultFilter.filter(menuCacheItems);

    // get a list of uuids from the filtered items
    List<String> uuids = new ArrayList<String>(filteredItems.size());

    for (int i=0; i<filteredItems.size(); i++) {
      MenuCacheableItem item = (MenuCacheableItem)filteredItems.get(i);
      uuids.add(item.getUuid());
    }

    //Add the uuids if debugging is set
    if(s_logger.isLoggable(Level.FINEST)) {
      s_logger.log(Level.FINEST,"Filtered UUIDs: " + uuids.toString());
    }

    return uuids;
  }

  /**
   * Determines whether or not duplicate menu results are allowed.
   * 
   * @param p_renderContext the render context
   * @return true if duplicate results are allowed
   */
  private static boolean isAllowDuplicateResults(RenderContext p_renderContext) {
    boolean allowDuplicates = s_allowDuplicateResults;
    if (p_renderContext != null) {

      String param = p_renderContext.getRequest().getString(ALLOW_DUPLICATE_RESULTS_PARAM);

      if (param != null) {
        // Only "true" or "false", in any case, override the configured default. Any other value is
        // logged and ignored.
        if (param.equalsIgnoreCase("true") || param.equalsIgnoreCase("false")) {
          allowDuplicates = Boolean.valueOf(param);

          if (s_logger.isLoggable(Level.FINER)) s_logger.log(Level.FINER,"Query parameter specified allowDuplicateResults: " + Boolean.toString(allowDuplicates));

        } else {
          if (s_logger.isLoggable(Level.FINER)) s_logger.log(Level.FINER,"Query parameter " + ALLOW_DUPLICATE_RESULTS_PARAM + " did not have a valid value [" + param +  "], using default (" + s_allowDuplicateResults + ")");
        }

      }

    }

    return allowDuplicates;
  }

  /**
   * Sets the menu model on a Cacheable
   * 
   * @param p_menu
   * @param p_renderContext
   * @param p_menuCacheable
   */ 
  private static void configureMenuCacheable(MenuCmpnt p_menu, RenderContext p_renderContext, MenuCacheable p_menuCacheable) throws RepositoryException {
    // The model is built with CURRENT_CONTENT_TOKEN, so the cached query does not depend on the
    // rendered item.
    WorkflowStatusSelector statusSelector = WorkflowStatusSelector.select(false,true,false);
    p_menuCacheable.setMenuModel(s_menuEvaluator.getMenuModel(p_menu,p_renderContext,CURRENT_CONTENT_TOKEN,statusSelector));
  }

  /**
   * Determines whether or not content linked should be included in the results. 
   * 
   * @return true if content links are included
   */
  public static boolean isIncludeContentLinks(RenderContext p_renderContext) {

    // default it to the configured value
    boolean includeContentLinks = s_includeContentLinks;

    if (p_renderContext != null) {
      // A missing parameter reads as "" and keeps the configured default. Only "true" or "false",
      // in any case, override it.
      if (p_renderContext.getParameter(INCLUDE_CONTENT_LINKS_PARAM, "").equalsIgnoreCase("true") || 
          p_renderContext.getParameter(INCLUDE_CONTENT_LINKS_PARAM, "").equalsIgnoreCase("false")) {

        includeContentLinks = Boolean.valueOf(p_renderContext.getParameter(INCLUDE_CONTENT_LINKS_PARAM, Boolean.toString(includeContentLinks)));

        if (s_logger.isLoggable(Level.FINEST)) s_logger.log(Level.FINEST,"Setting includeContentLinks to: " + includeContentLinks);

      } else {
        if (s_logger.isLoggable(Level.FINEST)) s_logger.log(Level.FINEST,"Using default includeContentLinks value: " + s_includeContentLinks + " because includeContentLinks parameter not supplied or invalid");
      }

    } else {
      if (s_logger.isLoggable(Level.FINEST)) s_logger.log(Level.FINEST,"Using default includeContentLinks value: " + s_includeContentLinks + " because renderContext is null");
    }

    return includeContentLinks;
  }

  /**
   * Checks if the key has parameters or not
   * @param key
   * @return true if the key contains parameters
   */
  private static boolean isKeyDynamic(String key){


    // A dynamic key is one with at least one "|", as built by createCacheKey.
    String[] keys = key.split("\\|");

    if(keys.length > 1){
      return true;
    }

    return false;
  }

  /**
   * Process the update of an available content item.
   * @param p_content The updated content item.
   * @param p_links An array representing content links for the given Content item.
   */
  public static void processContentUpdate(Content p_content, ContentLink[] p_links)
  {

    boolean finestLoggable = s_logger.isLoggable(Level.FINEST);
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);

    if (finerLoggable) s_logger.entering("MenuQueryCache", "processContentUpdate", new Object[]{p_content,(p_links != null ? Arrays.asList(p_links).toString() : "null")});

    try {

      // Keys marked for removal are collected and removed after the loop, so the key set is not
      // changed while it is being iterated.
      Iterator it = s_cache.getKeys().iterator();
      long startTime = 0;
      if (s_logger.isLoggable(Level.FINEST)) {
        startTime = System.currentTimeMillis();
      }

      List keysToRemove = new ArrayList(10);

      while (it.hasNext())
      {
        Object cacheableKey = it.next();

        Cacheable cacheable = s_cache.get(cacheableKey);

        if (finestLoggable) s_logger.finest("processContentUpdate:  Getting cachable with key:  "  + cacheableKey +" MenuCacheable? " +(cacheable instanceof MenuCacheable));


        if (cacheable instanceof MenuCacheable) 
        {

          MenuCacheable menuCacheable = (MenuCacheable)cacheable;

          // check if the p_content matches any of the applied criteria of the menu cacheable item
          if (matchCriteria(menuCacheable, p_content, p_links)) {

            // When links were passed with a matching update, the entry is always dropped.
            if (p_links != null && p_links.length != 0) {
              if (finestLoggable) s_logger.finest("processContentUpdate:  Dropping Key:  " + cacheableKey);

              keysToRemove.add(cacheableKey);
            } else {

              // remove the menuCacheable only if the optimised sorting is not used.
              if (menuCacheable.getMenuModel().getOptimisedSortOrder() == 1) 
              {
                // DO nothing we are only interested in content added rather as content update.				
              }
              else if (menuCacheable.getMenuModel().getOptimisedSortOrder() == 2) {
                // Under last-modified order, the updated item is now the newest. It is removed and
                // re-inserted at the front; this relies on MenuCacheableItem equality by id.
                List cacheItems = menuCacheable.getCacheItems();

                // We need to move the content to the top of the list.
                if (cacheItems != null) {
                  String uuid = p_content.extractReference().getID();
                  MenuCacheableItem item = new MenuCacheableItem(uuid);
                  cacheItems.remove(item);
                  cacheItems.add(0, item);

                  s_cache.put(menuCacheable);
                }
              } else {
                if (finestLoggable) s_logger.finest("processContentUpdate:  Dropping Key:  " + cacheableKey);

                keysToRemove.add(cacheableKey);

              }
            } 

          }
          else {
            // A non-matching update means the item may have left the menu. Its id and any of its
            // link items are removed from the entry.
            List cacheItems = menuCacheable.getCacheItems();

            if (cacheItems != null) {
              boolean found = false;
              String uuid = p_content.extractReference().getID();
              MenuCacheableItem item = new MenuCacheableItem(uuid);
              if (finestLoggable) s_logger.finest("processContentUpdate:  cache item uuid:  " + item.getUuid());

              if(cacheItems.contains(item)) {

                if (finestLoggable) s_logger.finest("processContentUpdate:  Content ID=MenucachebaleItem removing from cache:  " + item.getUuid());

                cacheItems.remove(item);

                s_cache.put(menuCacheable);


              } 

              //  if  there are content links associated to the old content, we need to remove them from the cache.
              if (p_links != null) {
                for (int i=0; i<p_links.length; i++) {
                  String linkUuid = p_links[i].extractReference().getID();
                  // Link items are built with both the link id and the content id, so they equal
                  // the items stored when the cache was filled.
                  MenuCacheableItem linkItem = new MenuCacheableItem(linkUuid, uuid);
                  if (cacheItems.contains(linkItem)) {

                    if (finestLoggable) s_logger.finest("processContentUpdate:  ContentLink ID=MenucachebaleItem removing from cache:  " + linkItem.getUuid());

                    cacheItems.remove(linkItem);
                    found = true;
                  }
                }

                if (found) {
                  if (finestLoggable) s_logger.finest(" MenuCacheable with key  " + cacheableKey + " is being updated on a content update for " + p_content.getTitle());
                  s_cache.put(menuCacheable);
                }
              }

            }

          }
        }
      }

      // remove the content from the queries for which the MenuCacheable does not have the latest information
      // regarding the order.
      for (Object tmpCacheableKey: keysToRemove) {
        if (finestLoggable) s_logger.finest(" MenuCacheable with key  " + tmpCacheableKey + " is being dropped on a content update for " + p_content.getTitle());
        s_cache.remove(tmpCacheableKey);
      }

      if (s_logger.isLoggable(Level.FINEST)) {
        s_logger.finest("clear menu cache for process update content took: " + (System.currentTimeMillis() - startTime));
      }

    } catch (RuntimeException re) {

      // Should never happen, but log and flush the cache to be safe in case there is an issue.
      if (finestLoggable)
      {	
        s_logger.finest("Unexpecteded error processing removal of menu cache entry for content update event.");
        s_logger.finest("Flushing entire menu cache.");
        Thread.dumpStack();
      }

      // After an unexpected runtime error, the whole menu cache is flushed so that no entry keeps
      // stale results.
      clear();
    }	 

    if (finerLoggable) s_logger.exiting("MenuQueryCache", "processContentUpdate");
  }

  /**
   * Process the addition of an available content item
   * @param p_content The added content item.
   * @param p_links An array representing content links for the given Content item.
   */
  public static void processContentAdd(Content p_content, ContentLink[] p_links)
  {
    boolean finestLoggable = s_logger.isLoggable(Level.FINEST);
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);

    if (finerLoggable) s_logger.entering("MenuQueryCache", "processContentAdd", new Object[]{p_content,(p_links != null ? Arrays.asList(p_links).toString() : "null")});


    try {

      Iterator it = s_cache.getKeys().iterator();
      long startTime = 0;
      if ( finestLoggable) {
        startTime = System.currentTimeMillis();
      }

      List keysToRemove = new ArrayList(10);

      while (it.hasNext())
      {
        Object cacheableKey = it.next();

        Cacheable cacheable = s_cache.get(cacheableKey);

        if ( finestLoggable) s_logger.finest("processContentAdd:  Getting cachable with key:  "  + cacheableKey +" MenuCacheable? " +(cacheable instanceof MenuCacheable));


        if (cacheable instanceof MenuCacheable) 
        {

          MenuCacheable menuCacheable = (MenuCacheable)cacheable;

          if (matchCriteria(menuCacheable, p_content, p_links)) {
            // remove the menuCacheable only if the optimised sorting is not used.

            if ((p_links == null || p_links.length == 0) && ((menuCacheable.getMenuModel().getOptimisedSortOrder() == 1) || (menuCacheable.getMenuModel().getOptimisedSortOrder() == 2) )) 
            {
              List cacheItems = menuCacheable.getCacheItems();

              // We need to add the content at to the top of the list.
              if (cacheItems != null) {

                MenuCacheableItem item = new MenuCacheableItem(p_content.extractReference().getID());        			  
                cacheItems.add(0, item);
                s_cache.put(menuCacheable);
              }

              // Increment total row count if it has been set.
              long totalCount = menuCacheable.getTotalCount();
              // A known count is increased by one. An unknown count (-1) stays unknown.
              if (totalCount != -1) {
                totalCount+=1;
                menuCacheable.setTotalCount(totalCount);
              }
            }
            else 
            {
              if ( finestLoggable) s_logger.finest("processContentUpdate:  Dropping Key:  " + cacheableKey);

              keysToRemove.add(cacheableKey);

            }
          }        	
        }
      }

      // remove the content from the queries for which the MenuCacheable does not have the latest information
      // regarding the order.
      for (Object tmpCacheableKey: keysToRemove) {
        if (finestLoggable) s_logger.finest(" MenuCacheable with key  " + tmpCacheableKey + " is being dropped for a new content " + p_content.getTitle());
        s_cache.remove(tmpCacheableKey);

      }	

      if (finestLoggable) s_logger.finest("clear menu cache for process add content took: " + (System.currentTimeMillis() - startTime));

    } catch (RuntimeException re) {

      // Should never happen, but log and flush the cache to be safe in case there is an issue.
      if (finestLoggable)
      {	
        s_logger.finest("Unexpecteded error processing removal of menu cache entry for content add event.");
        s_logger.finest("Flushing entire menu cache.");
        Thread.dumpStack();
      }

      clear();
    }	 

    if (finerLoggable) s_logger.exiting("MenuQueryCache", "processContentAdd");

  }

  /**
   * A cached query related to menu may need to be removed when content is removed. If the cacheable has no
   * items retrieved yet and the parentId is not passed in then the cacheable will be removed.
   * 
   *@param p_contentToRemove the reference to the content that will be removed.
   *@param p_parentId the id of the parent site area, or null.
   */
  public static void processContentRemove(IdentityReference p_contentToRemove, String p_parentId) 
  {
    boolean debug = s_logger.isLoggable(Level.FINEST);
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);

    if (finerLoggable) s_logger.entering("RenderCacheutil", "processContentRemove", p_contentToRemove);

    try
    {		
      long startTime = 0;	
      if (s_logger.isLoggable(Level.FINEST)) {
        startTime = System.currentTimeMillis();
      }	

      Set keys = s_cache.getKeys();

      String uuidToDelete = p_contentToRemove.getID();
      Iterator it = keys.iterator();
      while (it.hasNext()) 
      {
        Object key = it.next();
        Cacheable cacheable = s_cache.get(key);
        if (debug) s_logger.finest("processContentRemove:  Getting cachable with key:  "  + key +" MenuCacheable? " +(cacheable instanceof MenuCacheable));


        if (cacheable instanceof MenuCacheable) 
        {

          MenuCacheable menuCacheable = (MenuCacheable)cacheable;

          List cacheItems = menuCacheable.getCacheItems();

          if (null != cacheItems)
          {
            // An entry holding the removed id loses it, and a known count is decreased by one.
            MenuCacheableItem item = new MenuCacheableItem(uuidToDelete);
            if (debug) s_logger.finest("processContentRemove:  cache item uuid:  " + item.getUuid());

            if (cacheItems.contains(item)) {

              if (debug) s_logger.finest("processContentRemove: Content with uuid " + uuidToDelete + " is being removed from Menucacheable with key  " + key);

              cacheItems.remove(item);

              // Decrement total row count
              long totalCount = menuCacheable.getTotalCount();
              if (totalCount != -1) {
                totalCount-=1;
                menuCacheable.setTotalCount(totalCount);
              }

              s_cache.put(menuCacheable);
            } 

          }		  

          else 
          { 
            // No items retrieved yet: drop the cacheable unless its site area filter excludes the parent.
            String[] siteAreaFilter = menuCacheable.getMenuModel().getSiteAreaIds();
            // An entry with no items yet is dropped unless the parent is known, the entry has a
            // site area filter and a known count, and the parent is outside that filter.
            if (p_parentId == null || siteAreaFilter == null || menuCacheable.getTotalCount() == -1 || checkValueInArray(siteAreaFilter,p_parentId)) {
              if (debug) s_logger.finest("Dropping menu cachable (" +key +") because siteareas are either compatible or not enough information. Parent Sitearea = "
                  	+ p_parentId + "siteAreaIds = " + (siteAreaFilter == null ? null : Arrays.asList(siteAreaFilter)));               	
              s_cache.remove(key);
            } else {
              if (debug) s_logger.finest("Not dropping menu cachable (" +key +") because siteareas are not compatible. Parent Sitearea = "
                  	+ p_parentId + "siteAreaIds = " + Arrays.asList(siteAreaFilter));               	        		  
            }
          }
        }
      }	

      if (debug) s_logger.finest("clear menu cache for process remove content took: " + (System.currentTimeMillis() - startTime));


    } catch (RuntimeException re) {

      // Should never happen, but log and flush the cache to be safe in case there is an issue.
      if (debug)
      {	
        s_logger.finest("Unexpecteded error processing removal of menu cache entry for content remove event.");
        s_logger.finest("Flushing entire menu cache.");
        Thread.dumpStack();
      }
      clear();
    }


    if (finerLoggable) s_logger.exiting("RenderCacheutil", "processContentRemove");
  }

  public static void menuChanged(String p_menuUUID)
  {
    boolean debug = s_logger.isLoggable(Level.FINEST);
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);

    if (finerLoggable) s_logger.entering("MenuQueryCache", "menuChanged", p_menuUUID);

    Set<String> keys = s_cache.getKeys();
    String temp = null;
    String tempMenuId = null;
    String tempKey = null;
    List<String> keysToRemove = new ArrayList<String>(5);

    // Find the currently cached queries that are based around the menu.
    Iterator itr = keys.iterator();

    while (itr.hasNext())
    {
      temp = itr.next().toString();
      // Every key of this menu starts with its id before the first "|", so all dynamic variants
      // are dropped together. The comparison ignores case.
      tempMenuId = temp.split("\\|")[0];

      if (p_menuUUID.equalsIgnoreCase(tempMenuId))
      {
        keysToRemove.add(temp);
      }	
    }

    for (int i=0; i<keysToRemove.size(); i++)
    {
      tempKey = keysToRemove.get(i);

      if (debug) s_logger.finest("menuChanged: MenuCacheable with key  " + tempKey + " is being dropped");


      s_cache.remove(tempKey);
    }

    if (finerLoggable) s_logger.exiting("MenuQueryCache", "menuChanged");

  }

  /**
   * @param p_firstArray the array to search
   * @param p_item the item to look for
   * @return true if the item is in the array
   */
  private static boolean checkValueInArray(Object[] p_firstArray, Object p_item) 
  {
    boolean foundInArray = false;
    // A null array or null item counts as not found. Array elements must be non-null.
    if (p_firstArray != null && p_item != null) {
      for (int j=0; j<p_firstArray.length; j++) {
        if (p_firstArray[j].equals(p_item)) {
          foundInArray = true;
          break;
        }
      }
    }
    return foundInArray;
  }

  /**
   * Determines if the given content matches the criteria for query
   * @param p_menuCacheable The Menu Cacheable
   * @param p_content The content to check.
   * @param p_links An array representing content links for the given Content item.
   * @return  true if is a match, false otherwise.
   */
  private static boolean matchCriteria(MenuCacheable p_menuCacheable, Content p_content, ContentLink[] p_links)
  {
    boolean debug = s_logger.isLoggable(Level.FINEST);
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);

    if (finerLoggable) s_logger.entering("MenuQueryCache", "matchCriteria", new Object[]{p_content,(p_links != null ? Arrays.asList(p_links).toString() : "null")});


    // The criteria are combined in sequence: template, then keywords, categories and site areas. A
    // criterion the model does not set (null) is skipped and leaves match true.
    boolean match = true;
    String[] ids = null;

    Object key = p_menuCacheable.getCacheData().getKey();

    if (debug) s_logger.finest("matchCriteria: Menu cacheable Cache Data Key: " + key);


    if ( (ids = p_menuCacheable.getMenuModel().getAuthTemplateIds()) != null)
    {
      match = checkValueInArray(p_menuCacheable.getMenuModel().getAuthTemplateIds(), p_content.getTemplateID().getID());

      if (debug) 
      {
        for (int i=0; i<ids.length; i++) 
        {           

          s_logger.finest("matchCriteria:  MenuCacheable TemplateIds: " + ids[i]);           

        }

        s_logger.finest("matchCriteria:  Content template ID " + p_content.getTemplateID().getID());
        s_logger.finest("matchCriteria:  Match? " + match);        
      }
    }

    if (match) {

      ProfileControl profileControl = p_content.getControl(ProfileControl.class);	 

      if (debug) s_logger.finest("matchCriteria: profileControl: " + profileControl);

      // Content without a profile is matched against an empty profile.
      if (profileControl == null) {
        profileControl = new ProfileControl();
      }


      if ( (ids = p_menuCacheable.getMenuModel().getKeywords()) != null)
      {  
        // This is true when any of the content's keywords is in the menu's list.
        match=checkValuesInArray(ids, (Object[]) profileControl.getKeywords());           
        if (debug) 
        {
          for (int i=0; i<ids.length; i++) 
          {
            s_logger.finest("matchCriteria:  MenuCacheable Keywords: " + ids[i]);           
          }
          s_logger.finest("matchCriteria:  Content profile Keywords " + profileControl.getKeywords());
          s_logger.finest("matchCriteria:  Match? " + match);        
        }        
      }

      if (match) {

        if ( (ids = p_menuCacheable.getMenuModel().getCategoryIds()) != null)
        {
          int categoryId1Size = profileControl.getCategories().length;
          String[] categoryId1 = new String[categoryId1Size];

          for (int i=0; i<categoryId1Size; i++) 
          {
            categoryId1[i] = profileControl.getCategories()[i].getID();
            if (debug) s_logger.finest("matchCriteria: Content Profile Category IDs: " + categoryId1[i]);

            if (debug) s_logger.finest("matchCriteria: Content Profile Category IDs: " + categoryId1[i]);           

          }	            

          match = checkValuesInArray(
              (Object[]) p_menuCacheable.getMenuModel().getCategoryIds(),
              (Object[]) categoryId1);    	            

          if (debug) 
          {
            for (int i=0; i<ids.length; i++) 
            {           

              s_logger.finest("matchCriteria:  MenuCacheable CategoryIds: " + ids[i]);           

            }

            s_logger.finest("matchCriteria:  Match? " + match);        
          }        	              			         	            
        }

        if (match && (ids = p_menuCacheable.getMenuModel().getSiteAreaIds()) != null) 
        {
          IdentityReference pageRef = p_content.extractReference();
          // Content is matched through its parent site area, which is looked up in the repository
          // when not cached.
          match = isSiteAreaMatch(p_menuCacheable, pageRef.getID(), false);	      	   

          if (debug) 
          { 
            for (int i=0; i<ids.length; i++) 
            {           
              s_logger.finest("matchCriteria:  MenuCacheable SiteAreas: " + ids[i]);           
            }

            s_logger.finest("matchCriteria:  Content " + p_content.getName() + " ID: "  + pageRef.getID());
            s_logger.finest("matchCriteria:  Match? " + match);        
          }

          // if p_content does not match but there are content links passed in, check if any of the links matchs. 
          // if so return true to get the menucacheable flushed.		      
          if (p_links != null && !match) {

            for (int i=0; i<p_links.length; i++) {
              IdentityReference link = p_links[i].extractReference();

              match = isSiteAreaMatch(p_menuCacheable, link.getID(), false);

              if (debug) 
              { 			           		 
                s_logger.finest("matchCriteria: Content Link ID: "  + link.getID());
                s_logger.finest("matchCriteria:  Match? " + match);        
              }	

              if (match) {
                break;
              }

            }
          }		           	
        }
      }
    }

    // A key carrying template, site area or category query parameters always matches, because its
    // criteria come from the request.
    boolean match1 = containsQueryStringIgnoringKeywords(key); 
    if (debug) s_logger.finest("matchCriteria: Key contains query string?: " + match1) ;

    if (finerLoggable) s_logger.exiting("MenuQueryCache", "matchCriteria");

    return match || match1;   
  }

  /**
   * Check whether the item (or its parent, when the item is not a site area) is one of the site area filters
   * @param p_menuCacheable  MenuCacheable containing the site area filters
   * @param p_value String with value that needs to be checked.
   * @param p_isSiteArea true if p_value is itself a site area id.
   */
  private static boolean isSiteAreaMatch(MenuCacheable p_menuCacheable, String p_value, boolean p_isSiteArea) 
  {
    String siteAreaId = "";

    if (p_isSiteArea) {
      siteAreaId = p_value;
    } else {
      // Parent lookup may return null, and null never matches.
      siteAreaId = MenuQueryCache.getParent(p_value);
    }

    return checkValueInArray(p_menuCacheable.getMenuModel().getSiteAreaIds(), siteAreaId);  	  
  }

  /**
   * This method checks to see array elements matches any of the elements in another array.
   * @param array1	the array with the elements to be matched.
   * @param array2	to check against.
   */
  private static boolean checkValuesInArray(Object[] array1, Object[] array2) 
  {
    boolean foundInArray = false;

    // The method returns true on the first element of array2 found in array1. array2 must be
    // non-null, and a null array1 gives false.
    for (int i=0; i<array2.length; i++) {
      foundInArray = checkValueInArray(array1, array2[i]);            	
      if (foundInArray) {
        break;
      }        
    }      
    return foundInArray;
  }

  /**
   * Returns if the descendent is a descendent of the ancestor.
   * @param p_descendentId id of the descendent object.
   * @param p_ancestorId id of the parent object.
   * @param p_class class of the descendent and parent objects.
   * @return true if descendent is a descendent of ancestor.
   */
  private static boolean isDescendent(String p_descendentId, String p_ancestorId, Class p_class) {	
    IdentityReference ancestorRef = new IdentityReference(p_ancestorId, p_class);
    IdentityReference descendentRef = new IdentityReference(p_descendentId, p_class);

    WorkspaceRetriever workspaceRet = DefaultWorkspaceRetriever.get(true);
    ItemPath ancestorIPath = null;
    ItemPath descendentIPath = null;

    String ancestorsUrl = DomainLayerManager.getSiteUtils().getTopSiteAreaURL(
        workspaceRet,
        ancestorRef,
        false,false);

    if (ancestorsUrl != null) {
      ancestorIPath = new ItemPath(ancestorsUrl);        
    }

    String itemsPateUrl = DomainLayerManager.getSiteUtils().getTopSiteAreaURL(
        workspaceRet,
        descendentRef,
        false,false); 

    if (itemsPateUrl != null) {
      descendentIPath = new ItemPath(itemsPateUrl);
    }

    boolean result = false;

    if (descendentIPath != null && ancestorIPath != null) {
      result = ancestorIPath.isDescendent(descendentIPath);
    }

    return result;
  }

  /**
   * Check the parameters of the cache key to see if it contains a templates, site areas or categories query string.
   * @param key the cache key
   * @return true if the key contains one of those query string parameters
   */ 
  private static boolean containsQueryStringIgnoringKeywords(Object key)
  {
    String[] paramNames = {"TemplatesQueryString", "SiteAreasQueryString", "CategoriesQueryString"};

    boolean containsOther = false;

    Map queryParameters = parseKey(key);

    for (int i=0; i<paramNames.length; i++) {        
      containsOther = queryParameters.containsKey(paramNames[i]);
      if (containsOther) {
        break;
      }
    }

    return containsOther;
  }

  /**
   * Break the Object (probably) a String into a map by splitting it
   * on "|" and then for each result split on "=" taking the 
   * first part as the KEY and the second as the VALUE
   * @param key
   * @return the parsed parameters
   */
  private static Map<String, String> parseKey(Object key) 
  {
    // Segment 0 is the menu id and is skipped. For example, "M|SiteAreasQueryString=x|a" gives
    // {SiteAreasQueryString=x, a=null}. A value containing "=" keeps only its first part.
    String[] pairs = key.toString().split("\\|");
    Map<String, String> queryParameters = new HashMap<String, String>();

    for (int i=1; i<pairs.length; i++) {
      String[] pair = pairs[i].split("=");
      if (pair.length > 1) {
        queryParameters.put(pair[0],pair[1]);
      }
      else
      {
        queryParameters.put(pair[0],null);	
      }
    }

    return queryParameters;
  }

  /**
   * 	@return  the UUID of the parent
   */
  public static String getParent(String uuid) {

    String parentUuid = null;
    DefaultWorkspaceRetriever.get();
    try
    {    	
      // The path and the parent id are read from AbsPathCache first. Repository lookups fill the
      // cache on a miss.
      String path = AbsPathCache.getPath(uuid);
      
      if (path == null) {    	
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();        
        path =  WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(workspace,uuid).getPath();
        AbsPathCache.put(workspace, path, uuid);
      }
      
      String parentPath = XPathUtil.getParentPath(path);
      
      parentUuid =  AbsPathCache.getID(parentPath);
      
      if (parentUuid == null) {
    	  Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();    	  
    	  parentUuid =  WCMServiceManager.getService(RepositoryService.class).getNodeByAbsPath(workspace,parentPath).getUUID();
    	  AbsPathCache.put(workspace, parentPath, parentUuid);
      }
            
    }
    catch (javax.jcr.RepositoryException e)
    {
      // Repository errors are logged, and the method then returns null.
      s_logger.log(Level.WARNING, "",e);
    }

    return parentUuid;
  }

  /**
   * Allows cache to flush if there is any item that has been moved.
   * 
   * @param p_content the content that is being moved.
   */
  public static void processContentMove(IdentityReference p_content)  {
    boolean debug = s_logger.isLoggable(Level.FINEST);
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);

    if (finerLoggable) s_logger.entering("MenuQueryCache", "processContentEvent", p_content);

    try {    	
      long currentTime = 0;
      if (s_logger.isLoggable(Level.FINEST)) {
        currentTime = System.currentTimeMillis();
      }

      Iterator cacheKeys = s_cache.getKeys().iterator();
      List cacheObjectsToRemove = new ArrayList(10);

      while (cacheKeys.hasNext() )
      {
        Object mapKey = cacheKeys.next();

        String movedSiteAreaCategoryId = p_content.getID();
        Cacheable temp = s_cache.get(mapKey);

        if (temp instanceof MenuCacheable) {
          MenuCacheable cacheable = (MenuCacheable)temp;

          // A menu is dropped when the moved id is one of its site area filter ids.
          if (movedSiteAreaCategoryId != null && isSiteAreaMatch(cacheable, movedSiteAreaCategoryId, true)) {
            cacheObjectsToRemove.add(mapKey);    			  
          }  

        } else if (temp instanceof MenuDescendentCacheable) {

          MenuDescendentCacheable cacheable = (MenuDescendentCacheable)temp;

          List descendents = new ArrayList(cacheable.getIds());
          // The id is the text before the first underscore, matching the "<id>_SITEAREA" and
          // "<id>_CATEGORY" keys.
          String siteAreaIDUsedWhenCreated =  ((String)mapKey).split("_")[0];

          // Drop the cached descendents if they were created for the moved item or contain it
          if ( siteAreaIDUsedWhenCreated.equals(movedSiteAreaCategoryId) || checkValueInArray(descendents.toArray(), movedSiteAreaCategoryId)) {
            cacheObjectsToRemove.add(mapKey);
          }
        } 
      }

      // After looking at all the keys, remove the affected entries.
      Iterator removeIt = cacheObjectsToRemove.iterator();

      while(removeIt.hasNext()) {
        s_cache.remove(removeIt.next());    	
      }

      if (s_logger.isLoggable(Level.FINEST)) {
        s_logger.finest("clear menu cache for process move content took: " + (System.currentTimeMillis() - currentTime));
      }

    } catch (RuntimeException re) {

      // Should never happen, but log and flush the cache to be safe in case there is an issue.
      if (debug)
      {	
        s_logger.finest("Unexpecteded error processing removal of menu cache entry for content move event.");
        s_logger.finest("Flushing entire menu cache.");
        Thread.dumpStack();
      }

      clear();
    }	 

    if (finerLoggable) s_logger.exiting("MenuQueryCache", "processContentEvent");
  }

  /**
   * Allows the cache to process if a site area or category has changed.
   * 
   * @param p_siteAreaCategoryRef the reference of the sitearea or category that has changed.
   * @param p_isSiteArea boolean, whether the changed item is a site area.
   */
  public static void processSiteAreaOrCategoryChange(IdentityReference p_siteAreaCategoryRef, boolean p_isSiteArea) {

    String siteAreaCategoryId = p_siteAreaCategoryRef.getID();
    // The parent may be null here, which produces the key "null" plus the suffix and an id that
    // matches nothing.
    processSiteAreaOrCategory(p_isSiteArea, siteAreaCategoryId, getParent(siteAreaCategoryId));
  }

  /**
   * Allows the cache to process if a site area or category has been moved.
   * @param p_movedItem id of the item that has been moved.
   * @param p_previousParent the previous parent id.
   * @param p_newParent the new parent id.
   * @param p_isSiteArea true if the moved item is a siteArea.
   */
  public static void processSiteAreaOrCategoryMove(String p_movedItem, String p_previousParent, String p_newParent, boolean p_isSiteArea) {
    long currentTime = 0;
    if (s_logger.isLoggable(Level.FINEST)) {
      currentTime = System.currentTimeMillis();
    }

    String byId = p_isSiteArea ? SITE_AREA_SUFFIX : CATEGORY_SUFFIX;

    // Remove the menuDescendents cached objects that may be affected
    String[] ids = {p_movedItem, p_previousParent, p_newParent};

    for(int i = 0; i <ids.length; i++) {
      String itemKey = ids[i] + byId;
      if(s_cache.contains(itemKey)) {
        s_cache.remove(itemKey);
      }
    }

    // Remove the menuCacheable object that will be affected

    processSiteAreaOrCategoryChildUpdate(p_isSiteArea, byId, ids);

    if (s_logger.isLoggable(Level.FINEST)) {
      s_logger.finest("clear menu cache for process site area or category took: " + (System.currentTimeMillis() - currentTime));
    }
  }

  private static void processSiteAreaOrCategoryChildUpdate(boolean p_isSiteArea, String p_byId, String[] ids) {
    // List to hold objects to be removed
    List<String> cacheObjectsToRemove = new ArrayList<String>(10);
    // Get all the keys of the objects currently in the cache
    Set cacheSet = s_cache.getKeys();    	    	


    for (Object cacheKey: cacheSet) {
      String strKey = (String)cacheKey;

      Cacheable temp = s_cache.get(strKey);

      if (temp instanceof MenuCacheable) {
        MenuCacheable cacheable = (MenuCacheable)temp;

        // Entries are matched against the site area filter or the category filter, depending on
        // the kind of item that changed.
        boolean hasSiteArea = checkValuesInArray(p_isSiteArea ? cacheable.getMenuModel().getSiteAreaIds() : cacheable.getMenuModel().getCategoryIds(), ids);

        if (hasSiteArea) {
          cacheObjectsToRemove.add(strKey);
        }

      } else if (temp instanceof MenuDescendentCacheable && strKey.indexOf(p_byId) != -1 ) {       

        MenuDescendentCacheable cacheable = (MenuDescendentCacheable)temp;

        boolean isCompatible = checkValuesInArray(cacheable.getIds().toArray(), ids);

        if(isCompatible) {
          cacheObjectsToRemove.add(strKey);
        }
      } 	    		    	
    }      

    // Process the list of objects to be removed
    for(int i =0; i<cacheObjectsToRemove.size(); i++) {
      s_cache.remove(cacheObjectsToRemove.get(i));
    }
  }

  /**
   * Allows the cache to process if a site area or category has changed.
   * p_siteAreaCategoryId the cm id of item changing.
   * p_parentId  the cm id of the parent.
   * p_isSiteArea true if site area false if category.
   */
  public static void processSiteAreaOrCategoryChangeWithParent(IdentityReference p_siteAreaCategoryId, String p_parentId, boolean p_isSiteArea) {
    processSiteAreaOrCategory(p_isSiteArea, p_siteAreaCategoryId.getID(), p_parentId);
  }

  private static void processSiteAreaOrCategory(boolean p_isSiteArea, String siteAreaCategoryId, String parentId) {
    boolean finerLoggable = s_logger.isLoggable(Level.FINER);
    boolean fineLoggable = s_logger.isLoggable(Level.FINEST);

    if ( finerLoggable ) s_logger.entering("MenuQueryCache", "processSiteAreaOrCategoryChange", new Object[] {siteAreaCategoryId, Boolean.valueOf(p_isSiteArea)});  

    try {    	
      long currentTime = 0;
      if (fineLoggable) {
        currentTime = System.currentTimeMillis();
      }

      String byId = p_isSiteArea ? SITE_AREA_SUFFIX : CATEGORY_SUFFIX;

      // Remove the menuDescendents that will be affected
      String siteAreaCategoryKey = siteAreaCategoryId + byId;
      // A null parent produces the key "null" plus the suffix; contains() then guards the removal.
      String siteAreaCategoryParentKey = parentId + byId;

      // Remove the current sitearea or category whose descendents have changed
      // Remove the parent siteArea or category whose descedent groups have changed.

      String[] keysToRemove = {siteAreaCategoryKey,  siteAreaCategoryParentKey};
      String[] idsToCheck = {siteAreaCategoryId,  parentId};

      for(int i = 0; i <keysToRemove.length; i++) {
        String itemKey = keysToRemove[i];
        if(s_cache.contains(itemKey)) {
          s_cache.remove(itemKey);
        }
      }

      // Remove the menuCacheable object that will be affected          
      processSiteAreaOrCategoryChildUpdate(p_isSiteArea, byId, idsToCheck);

      if (fineLoggable) {
        s_logger.finest("clear menu cache for process site area or category took: " + (System.currentTimeMillis() - currentTime));
      }

    } catch (RuntimeException re) {

      // Should never happen, but log and flush the cache to be safe in
      // case there is an issue.
      if (fineLoggable) {
        s_logger.finest("Unexpecteded error processing removal of menu cache entry for site area or category change event.");
        s_logger.finest("Flushing entire menu cache.");
        Thread.dumpStack();
      }
      clear();
    }

    if (finerLoggable) s_logger.exiting("MenuQueryCache", "processSiteAreaOrCategoryChange");
  }

  /**
   * @return Returns the maxItemsToCache.
   */
  public static int getMaxItemsToCache() {
    return s_maxItemsToCache;
  }

  /**
   * @param p_maxItemsToCache The maxItemsToCache to set.
   */
  public static void setMaxItemsToCache(int p_maxItemsToCache) {
    // The new limit applies to later fetches only. Entries already cached keep whatever they hold.
    s_maxItemsToCache = p_maxItemsToCache;
  }   
}
