package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The MenuEvaluator exists to get the menu information from the menu config and generate a {@link MenuModel}.
 */
public class MenuEvaluator
{

    /** Logging */
    private static Logger s_logger = WCMLogger.getLogger(MenuEvaluator.class);
    
    /**
     * This is read once, when the class loads. When true, a menu whose site areas, libraries,
     * categories, keywords or templates come back empty still gets its queries.
     */
    private static boolean s_executeWhenCriteriaEmpty = WCMConfig.getBoolean("menu.executeWhenCriteriaEmpty", false);
        
    /**
     * Maps the sort key names a menu may use to repository properties. A sort key missing from
     * this map is dropped from the ordering.
     */
    private static HashMap<String, String> s_sortKeyNames = new HashMap<String, String>(9);
    private static Set<String> s_sortKeyKeywordNames;
    
    static
    {
        // all of these are string based
        s_sortKeyNames.put("name", "@ibmcontentwcm:name");
        s_sortKeyNames.put("title", "@icm:title");
        s_sortKeyNames.put("description", "@icm:description");
        
        // dates
        s_sortKeyNames.put("expiryDate", "@icm:expirationDate");
        s_sortKeyNames.put("lastModifiedDate", "@jcr:lastModified");
        s_sortKeyNames.put("generalDateOne", "@ibmcontentwcm:generalDateOne");
        s_sortKeyNames.put("generalDateTwo", "@ibmcontentwcm:generalDateTwo");
        s_sortKeyNames.put("publishDate", "@icm:effectiveDate");
        s_sortKeyNames.put("creationDate", "@jcr:created");
                
        // keywords that are sorted through sortkey()
        s_sortKeyKeywordNames = new HashSet<String>(3);
        // Every name here must also be a key of s_sortKeyNames, because buildSortKey looks up its
        // property there. These names are sorted through sortkey() with the locale.
        s_sortKeyKeywordNames.add("name");
        s_sortKeyKeywordNames.add("title");
        s_sortKeyKeywordNames.add("description");
    }
    
    public MenuEvaluator()
    {
    }
    
    /**
     * Return all the categories. Each of the map values is a String array. We flatten these
     * out into a single String array.
     */
    private static String[] getCategories(Map categoryMap)
    {
        // Each map value must be a String[], or the cast throws ClassCastException. Example:
        // {a=[x, y], b=[z]} gives [x, y, z], in the map's iteration order.
        ArrayList list = new ArrayList();
        Iterator itr = categoryMap.entrySet().iterator();
        while (itr.hasNext())
        {
            Entry entry = (Entry) itr.next();
            String[] v = ((String[] ) entry.getValue()); 
            list.addAll( Arrays.asList( v ));
        }
        return (String[]) list.toArray( new String[list.size()] );
    }

    
    /**
     * Returns a filled in {@link MenuModel} based on the properties of the menu component.
     * 
     * @param menu The menu component.
     * 
     * @param state The render context, used for the locale and to combine the menu criteria.
     * 
     * @param currentContentUuid The uuid of the current content, used when it is excluded from the menu.
     * 
     * @param statusSelector The workflow status to search.
     * 
     * @return A {@link MenuModel} for the menu renderer.
     * @throws RepositoryException
     */
    public MenuModel getMenuModel(MenuCmpnt menu, RenderContext state, String currentContentUuid, WorkflowStatusSelector statusSelector) throws RepositoryException
    {
        MenuModel model = new MenuModel();
        
        if (s_logger.isLoggable( Level.FINEST ))
        {
            s_logger.log( Level.FINEST, "Evaluating menu " + menu + ", executeWhenCriteriaEmpty = " + s_executeWhenCriteriaEmpty ); //$NON-NLS-1$ //$NON-NLS-2$
        }

        Map categories = null;
        boolean validMenuModel = true;
        if (menu.isLimitLocation())
        {
            if (s_logger.isLoggable( Level.FINEST ))
            {
                s_logger.log( Level.FINEST, "Location scope."); //$NON-NLS-1$
            }
            
            if (menu.isLimitSiteAreas())
            {
                String[] ids = menu.getCombinedSiteAreas( state ); 
                if (s_logger.isLoggable( Level.FINEST ))
                {
                    s_logger.log( Level.FINEST, "Site area scope . - " + ids ); //$NON-NLS-1$
                }
                // The model keeps the original ids. Only the query ids may be replaced by the
                // recursive search below.
                model.setSiteAreaIds( ids );
                model.setSiteAreaIdsForQuery( ids );
                
                // Without site areas there is no content to return,
                // unless the user specifically wants to return all items
                validMenuModel = (ids != null && ids.length > 0) || s_executeWhenCriteriaEmpty;
                
                // The switch happens only when ancestors are excluded, descendants are included,
                // and there are more ids than menu.recursiveSiteAreaThreshold. With the default of
                // 30, 31 ids switch and 30 do not.
                if (!menu.getIncludeAncestors() && menu.getIncludeDescendants() && ids != null && ids.length > WCMConfig.getInt("menu.recursiveSiteAreaThreshold", 30))
                {
                    // When not expanding ancestors and there are a large number of descendents, then switch
                    // to a recursive search for content.
                    boolean enabled = WCMConfig.getBoolean("menu.enableRecursiveSiteAreaThreshold", true);
                    if (enabled)
                    {
                        if (s_logger.isLoggable(Level.FINEST))
                        {
                            s_logger.finest("Too many descendents, so switch to using the recursive sitearea query");
                        }
                        
                        // Get the site areas for the recursive query
                        ids = menu.getCombinedSiteAreas(state, true);
                        model.setRecurseSiteAreas( enabled );
                        model.setSiteAreaIdsForQuery( ids );
                    }
                }
                
            }
            else if (menu.isLimitLibraries())
            {
                String[] libraryIds = menu.getCombinedLibraries( state );
                if (s_logger.isLoggable( Level.FINEST ))
                {
                    s_logger.log( Level.FINEST, "library scope . - " + libraryIds ); //$NON-NLS-1$
                }
                model.setLibraryIds( libraryIds );
                model.setLibraryIdsForQuery( libraryIds );
                
                validMenuModel = (libraryIds != null && libraryIds.length > 0) || s_executeWhenCriteriaEmpty;
            }
        }

        // Deal with categories
        if (validMenuModel && menu.isLimitCategories())
        {
            categories = menu.getCombinedCategories( state );
            validMenuModel = (categories != null && !categories.isEmpty()) || s_executeWhenCriteriaEmpty;

            // Category ids are stored only when there is at least one, so an empty map leaves them
            // null on the model.
            if (categories != null && categories.size() > 0)
            {
                model.setCategoryIds( getCategories( categories ));
            }
        }

        // Deal with keywords
        if (validMenuModel && menu.isLimitKeywords())
        {
            String[] keywords = menu.getCombinedKeywords( state );
            validMenuModel = (keywords != null && keywords.length > 0) || s_executeWhenCriteriaEmpty;
            model.setKeywords( keywords );
        }
        
        if (validMenuModel && menu.isLimitAuthoringTemplates())
        {
            // Unlike the other criteria, a null template array keeps the menu valid. Only an
            // empty, non-null array makes it show nothing.
            String[] authIds = menu.getCombinedAuthoringTemplates( state );
            // If we are going to filter by authoring templates but there aren't any
            // then we need to not return anything.
            validMenuModel = authIds == null || authIds.length > 0 || s_executeWhenCriteriaEmpty;
            model.setAuthTemplateIds( authIds );
        }
        
        model.setWorkflowStatusSelector(statusSelector);
        
        if ( s_logger.isLoggable( Level.FINER ))
        {
            s_logger.log( Level.FINER, "Created MenuModel: " + model); //$NON-NLS-1$
        }
      
        // Render within the registered project, if there is one.
        RenderService renderService = WCMServiceManager.getService( RenderService.class);
        // The project uuid must be on the model before generateQueries runs, because a non-null
        // uuid there switches both queries to the project status selectors.
        boolean issetProject = renderService.isProjectRegistered();
        if(issetProject){
            model.setProjectUUID( renderService.getRegisteredProject() );        
        }

        // When the model is invalid, its query and user query stay null.
        if (validMenuModel)
        {
            // Only generate queries if the menu is working with something.
            // If the model isn't valid, the filter criteria
            // require that none of the items will be shown.
            generateQueries(menu, state, currentContentUuid, model, categories);
        }
        return model;
    }

    /**
     * Builds the main query. A second user query is built only when current content is excluded or
     * a project is set. Both queries share scope, criteria and sort order, and differ in the
     * exclusion and the status selector.
     */
    private void generateQueries(MenuCmpnt menu, RenderContext state, String currentContentUuid, MenuModel model, Map categories)
    {
        if (s_logger.isLoggable( Level.FINEST ))
        {
            s_logger.log( Level.FINEST, "generateQueries() current content uuid is " + currentContentUuid); //$NON-NLS-1$
        }
        
        // Content links are included only when the menu's library has them enabled and the render
        // state asks for them.
        boolean includeContentLinks = LibraryServiceUtils.isInContentLinkEnabledLibrary(
                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), menu.extractReference().getID())
                && MenuQueryCache.isIncludeContentLinks(state);
        
        RenderService rs = WCMServiceManager.getService(RenderService.class);
        
        //Check if project context; if so get projectWorkflowStatusSelector        
        WorkflowStatusSelector statusSelector = model.getWorkflowStatusSelector();      
        
        //projectId is null when no project is registered
        String projectId = model.getProjectUUID();
        if(projectId !=null){
            // The main query asks for the project selector with true and the user query with
            // false, so the two calls must stay distinct.
            statusSelector = rs.getProjectWorkflowStatusSelector(true);
        }
            
        
        //generate query
        String[] recurseSiteAreas = model.getSiteAreaIdsForQuery();
        boolean recurseSiteAreasFlag = model.isRecurseSiteAreas();    
        String[] libraryIds  = model.getLibraryIdsForQuery();
                
        if (s_logger.isLoggable( Level.FINEST ))
        {
            s_logger.log( Level.FINEST, "Creating query: siteAreas - " + recurseSiteAreas + ", libs - " + libraryIds); //$NON-NLS-1$ //$NON-NLS-2$
        }
        StringBuilder query = RepositoryXPathBuilder.getContentSearchString(recurseSiteAreasFlag, recurseSiteAreas, 
                libraryIds, categories, (menu.getIncludeAllCategories()), 
                model.getKeywords(), model.getAuthTemplateIds(), includeContentLinks, false, null, statusSelector);     

        appendXPathMenuSortingQuery(query, state, menu);        
        model.setQuery( query.toString() );
            
        //optional user query e.g. excluding the current page or project context is set
        if(menu.isExcludeCurrentContent() || projectId != null){ 
        //include current page if only project context is set
        boolean excludeCurrentPage = menu.isExcludeCurrentContent();    
            
        //Reset statusSelector for optional userQuery
        statusSelector = model.getWorkflowStatusSelector();   
        // The selector is reset from the model first, so the project selector chosen for the main
        // query does not carry over.
        if(projectId !=null){
            statusSelector = rs.getProjectWorkflowStatusSelector(false);
        }   
            
        StringBuilder userQuery = RepositoryXPathBuilder.getContentSearchString(
                recurseSiteAreasFlag, recurseSiteAreas, libraryIds, categories,
                (menu.getIncludeAllCategories()),model.getKeywords(), 
                model.getAuthTemplateIds(), includeContentLinks, 
                excludeCurrentPage, currentContentUuid, statusSelector);            
                
        if (s_logger.isLoggable( Level.FINEST ))
        {
            s_logger.log( Level.FINEST, "Excluding current content - user query = "+ userQuery); //$NON-NLS-1$
        }
        appendXPathMenuSortingQuery(userQuery, state, menu);
        model.setUserQuery( userQuery.toString() );
        }
    }
    

    /**
     * Sort the query based on the sort criteria specified by the user.
     * @param queryBuf the query as built up from the input
     * @param request the render context
     * @param ret the menu
     */
    private static void appendXPathMenuSortingQuery(StringBuilder queryBuf, RenderContext request, MenuCmpnt ret )
    {
        // Collect the distinct sort keys; any of them might be null or empty.
        List list = new ArrayList();
        // Blank keys are skipped, and a key already taken by an earlier slot is not added again.
        // So title, title, name sorts by title then name.
        String sortKey1 = ret.getSortKey1();
        if (sortKey1 != null && sortKey1.trim().length() > 0)
        {
            // then we want it added
            list.add( sortKey1 );
        }

        String sortKey2 = ret.getSortKey2();
        if (sortKey2 != null && sortKey2.trim().length() > 0 && !list.contains( sortKey2 ))
        {
            // then add if not already added
            list.add( sortKey2 );
        }

        String sortKey3 = ret.getSortKey3();
        if (sortKey3 != null && sortKey3.trim().length() > 0 && !list.contains( sortKey3 ))
        {
            // then add if not already added
            list.add( sortKey3 );
        }
        
        if (s_logger.isLoggable( Level.FINEST ))
        {
            s_logger.log(Level.FINEST,"The queryBuf is: " +  queryBuf.toString());
        }
        
        // Nothing is appended to an empty query or when no sort key is set. All keys share one
        // direction. Example: title then publishDate, ascending, locale en_US gives " order by
        // sortkey(@icm:title, 'en_US') ascending, @icm:effectiveDate ascending".
        if ( queryBuf.length() > 0 && list.size() > 0 )
        {
            String order;
            if ( ret.getAscendingOrder() )
            {
                order = " ascending";
            }
            else
            {
                order = " descending";
            }
            
            Locale locale = getLocale(request); 
            
            boolean orderByAdded = false;
            Iterator itr = list.iterator();
            while (itr.hasNext())
            {
                String sortKey = (String) itr.next();
                String sortKeyName = s_sortKeyNames.get( sortKey );
                // Unknown keys are skipped without error, so " order by " is followed by the first
                // mapped key, not the first listed one.
                if (sortKeyName != null)
                {
                    if (!orderByAdded)
                    {
                        queryBuf.append( " order by " ); //$NON-NLS-1$
                        buildSortKey(queryBuf, sortKey, locale);
                        queryBuf.append( order );
                        orderByAdded = true;
                    }
                    else
                    {
                        queryBuf.append( ", " );  //$NON-NLS-1$                        
                        buildSortKey(queryBuf, sortKey, locale);
                        queryBuf.append( order );
                    }
                }
            }
        }
    }

    /**
     * Get the locale from the render context and if this is not available, then use the default locale.
     */
    private static Locale getLocale( RenderContext request )
    {
        // The default locale is used only when there is no render context. Otherwise the context's
        // locale is taken as it is.
        Locale locale = Locale.getDefault();
        if (request != null)
        {
            locale = request.getLocale();
        }
        return locale;
    }

    private static void buildSortKey( StringBuilder buf, String sortKey, Locale locale )
    {
        // Names in s_sortKeyKeywordNames are wrapped with the locale string, e.g.
        // sortkey(@ibmcontentwcm:name, 'fr'). Every other key is appended as the bare property.
        if (s_sortKeyKeywordNames.contains( sortKey ))
        {
            buf.append( "sortkey(" );
            buf.append( s_sortKeyNames.get( sortKey ) );
            buf.append(", '");
            buf.append( locale.toString() );
            buf.append( "')" );
        }
        else
        {
            buf.append( s_sortKeyNames.get( sortKey ));
        }
    }
}
