/*
 * Builds and runs a configurable menu query. The component stores configured site areas,
 * libraries, authoring templates, categories and keywords, plus flags that add values from the
 * current content, the current user, request query strings and portal parameters. The getCombined
 * methods merge configured and dynamic values into ID arrays, or, for categories, a map from each
 * category to its expanded IDs; isQueryDynamic and getDynamicQueryParams report which
 * request-dependent inputs are in play. resolveIndexCmpnt first checks that at least one criterion
 * is limited, then resolveCmpnts asks MenuQueryCache for either a count or one page of
 * controllables, builds a flat tree, applies URLs, and passes the flattened tree to the current
 * formatter inside a pushed PagingState. validate checks the signs of the paging options, the byte
 * lengths of the query strings, and that stored references exist in the system workspace.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.taxonomy.TaxonomyUtils;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.SortedNode;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.objects.IdStringTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.PagingParam;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * State splits into configured reference lists, which the add methods keep free of duplicates, and
 * boolean flags that switch on extra dynamic sources. Each array-returning getCombined method
 * returns null when its limit flag is off, and an empty array when the flag is on but nothing was
 * gathered.
 */
public class MenuCmpnt extends IndexCmpnt<MenuCmpnt>
{
	/**
	 * Compared after trimming and ignoring case with the FORMAT_STRING extra data, or else the
	 * format request parameter. A match makes resolveCmpnts return only the total count, as a
	 * single TextCmpnt.
	 */
	public static final String FORMAT_COUNT = "count";

	/**
	 * Keys of the map built by getDynamicQueryParams. ContentUuid carries the target item's ID
	 * when current content is excluded, and ProjectUuid carries the registered project whenever
	 * RenderService reports one.
	 */
	public static final String CURRENT_CONTENT_UUID          = "ContentUuid";
	public static final String PROJECT_UUID                  = "ProjectUuid";
	/**
	 * Put by every query-string option in getDynamicQueryParams, each time with the render context
	 * library's name, so a later put overwrites an equal value.
	 */
	public final static String CURRENT_CONTEXT_LIBRARY       = "ContextLib";
	public final static String QUERY_ID_SITE_AREA            = "SiteAreas";
	public final static String QUERY_ID_LIBRARY              = "Libraries";
	/**
	 * The QueryString keys carry the raw request parameter text and the PortletSettings keys the
	 * raw portal parameter text, both untokenised. SiteAreas, Libraries and Templates carry single
	 * resolved IDs, Categories a merged ID array, and Keywords a merged array of keyword text.
	 */
	public final static String QUERY_ID_SITE_AREA_QUERYSTRING    = "SiteAreasQueryString";
	public final static String QUERY_ID_LIBRARY_QUERYSTRING       = "LibrariesQueryString";
	public final static String QUERY_ID_SITE_AREA_PORTLET_SETTINGS = "SiteAreasPortletSettings";
	public final static String QUERY_ID_LIBRARY_PORTLET_SETTINGS   = "LibraryPortletSettings";
	public final static String QUERY_ID_TEMPLATE_PORTLET_SETTINGS  = "TemplatePortletSettings";
	public final static String QUERY_ID_CATEGORIES_PORTLET_SETTINGS  = "CategoriesPortletSettings";
	public final static String QUERY_ID_CATEGORIES           = "Categories";
	public final static String QUERY_ID_CATEGORIES_QUERYSTRING    = "CategoriesQueryString";
	public final static String QUERY_ID_KEYWORDS             = "Keywords";
	public final static String QUERY_ID_KEYWORDS_QUERYSTRING      = "KeywordsQueryString";
	public final static String QUERY_ID_TEMPLATE             = "Templates";
	public final static String QUERY_ID_TEMPLATE_QUERYSTRING      = "TemplatesQueryString";
	
	//Portal Extra Data
	public final static String WCM_CATEGORIES                = "WCM_categories";
	/**
	 * Names of render context parameters read when the matching usePortal flag is set; each value
	 * is split on commas into IDs of site areas, libraries, authoring templates or, for
	 * WCM_categories above, categories.
	 */
	public final static String WCM_SITEAREAS                 = "WCM_siteareas";
	public final static String WCM_LIBRARY                   = "WCM_library";
	public final static String WCM_TEMPLATES                 = "WCM_authoringtemplates";
	
	// Menu Query String Delimiter
	public final static String WCM_MENUDELIMITER_QS          = WCMConfig.getString("menu.DelimiterQueryString","WCM_DELIMITER");
	/**
	 * Delimiter for site area, category, template and keyword query strings when the request gives
	 * no delimiter parameter, read once from menu.Delimiter with a comma as default.
	 * WCM_MENUDELIMITER_QS above is the name of that request parameter, itself set by
	 * menu.DelimiterQueryString. Library query strings are split on commas regardless. The field
	 * is public, static and not final, so changing it affects every instance.
	 */
	public static String       menuDelimiter                 = WCMConfig.getString("menu.Delimiter",",");
    private static Logger      s_log                         = WCMLogger.getLogger(MenuCmpnt.class);

	/**
	 * All three sort keys default to title. The getters swap description for a fallback key in DB2
	 * z/OS compatibility mode, so readers should go through the getters rather than these fields.
	 */
	private String  m_sortKey1 = "title";
	private String  m_sortKey2 = "title";
	private String  m_sortKey3 = "title";
    private boolean m_ascendingOrder = true;
    /**
     * When set, isQueryDynamic reports true and getDynamicQueryParams adds the target item's ID
     * under ContentUuid.
     */
    private boolean m_excludeCurrentContent = false;
    /**
     * Draw the render context's site area into the combined site areas, and its library into the
     * combined libraries.
     */
    private boolean m_includeCurrentContentSiteAreas = false;
    private boolean m_includeCurrentLibraries        = false;

    /**
     * Configured criteria lists. The add methods skip an entry already present, using a linear
     * contains scan and IdentityReference equality. The getters return unmodifiable views, so
     * later adds show through a view already handed out.
     */
    private List <IdentityReference> m_siteAreasList = new ArrayList<IdentityReference>();
    private List <IdentityReference> m_librariesList = new ArrayList<IdentityReference>();
    /**
     * m_currentSiteAreasList is checked by validate and both lists are counted by checkNull.
     * Neither is read by getCombinedSiteAreas or getCombinedLibraries, which take the current site
     * area and library straight from the render context.
     */
    private List <IdentityReference> m_currentSiteAreasList = new ArrayList<IdentityReference>();
    private List <IdentityReference> m_currentLibrariesList = new ArrayList<IdentityReference>();
    private List <IdentityReference> m_templates = new ArrayList<IdentityReference>(); 
    private List <IdentityReference> m_categoriesList = new ArrayList<IdentityReference>();
    /**
     * These three lists do not add categories themselves. Each bounds what the current content,
     * the current user or the category query string may contribute, to the listed IDs plus all
     * their descendants; an empty list means no bound.
     */
    private List <IdentityReference> m_contentCategoriesList = new ArrayList<IdentityReference>();
    private List <IdentityReference> m_userCategoriesList = new ArrayList<IdentityReference>();
    private List <IdentityReference> m_queryCategoriesList = new ArrayList<IdentityReference>();
    private List <String> m_keywords = new ArrayList<String>();
    
    /**
     * Site area expansion flags used by getCombinedSiteAreas; the category pair below expands each
     * combined category's ID set in getCombinedCategories.
     */
    private boolean m_includeDescendants = false;
    private boolean m_includeAncestors   = false;
    private boolean m_includeCategoryAncestors   = false;
    private boolean m_includeCategoryDescendants = false;
    private boolean m_includeAllCategories = false;

    /**
     * Each flag makes the matching getCombined method read the WCM_ render context parameter named
     * above and split it on commas.
     */
    private boolean m_usePortalSiteAreas = false;
    private boolean m_usePortalLibrary   = false;
    private boolean m_usePortalTemplate  = false;
    private boolean m_usePortalCategories= false;

    /**
     * resolveIndexCmpnt returns no results unless at least one of categories, location, keywords
     * or authoring templates is limited. Within location, site areas default to on; isQueryDynamic
     * and getDynamicQueryParams test site areas before libraries, while validate tests libraries
     * first.
     */
    private boolean m_limitAuthoringTemplates = false;
    private boolean m_limitLocation = false;
    private boolean m_limitCategories = false;
    private boolean m_limitSiteAreas = true;
    private boolean m_limitLibraries = false;
    private boolean m_limitKeywords = false;

    /**
     * The QueryString fields hold names of request parameters to read, not the values those
     * parameters carry.
     */
    private boolean m_includeCurrentTemplate = false;
    private boolean m_includeQueryTemplate   = false;
    private String  m_templateQueryString = "";
    
    /**
     * True adds dynamic values to the configured ones; false uses configured values only as a
     * fallback when no dynamic value was found. Example: configured {A} and query string {B} give
     * {A,B} when merging and {B} otherwise.
     */
    private boolean m_mergeTemplates = true;
    private boolean m_mergeCategories = true;
    private boolean m_mergeKeywords = true;
    private boolean m_mergeSiteAreas = true;
    private boolean m_mergeLibraries = true;
    
    private boolean m_includeQuerySiteArea = false;
    private boolean m_includeQueryLibrary   = false;
    private String  m_siteAreaQueryString = "";
    private String  m_libraryQueryString = "";
    
    /**
     * Content and user sources for categories and keywords read the target item's ProfileControl
     * and the render context's user respectively.
     */
    private boolean m_includeCurrentContentCategories = false;
    private boolean m_includeCurrentUserCategories    = false;
    private boolean m_includeCurrentContentKeywords = false;
    private boolean m_includeCurrentUserKeywords    = false;
    private String  m_categoryQueryString = "";
    private boolean m_includeQueryCategory = false;
    private String  m_keywordQueryString = "";
    private boolean m_includeQueryKeyword = false;


	public MenuCmpnt() {
		super();
	}

	protected MenuCmpnt(PersistencyConstructorArgument persistencyConstructorArgument) {
		super(persistencyConstructorArgument);
	}

	public void setAscendingOrder(boolean ascendingOrder) {
		m_ascendingOrder = ascendingOrder;
	}

	public boolean getAscendingOrder() {
		return m_ascendingOrder;
	}

	public void setSortKey1(String sort_key) {
		m_sortKey1 = sort_key;
	}

	public String getSortKey1() {
		// in DB2 z/OS compatibility mode, sorting by description falls back to title
		if (RepositoryServiceUtils.isDB2zOSCompatibilityMode() && "description".equals(m_sortKey1)) {
			return "title";
		} else {
			return m_sortKey1;
		}
	}

	public void setSortKey2(String sort_key) {
		m_sortKey2 = sort_key;
	}

	public String getSortKey2() {
		// in DB2 z/OS compatibility mode, sorting by description falls back to the previous sort key
		if (RepositoryServiceUtils.isDB2zOSCompatibilityMode() && "description".equals(m_sortKey2)) {
			// Falling back through getSortKey1 applies key1's own rule too, so in compatibility
			// mode description on all three keys yields title for each.
			return getSortKey1();
		} else {
			return m_sortKey2;
		}
	}

	public void setSortKey3(String sort_key) {
		m_sortKey3 = sort_key;
	}

	public String getSortKey3() {
		// in DB2 z/OS compatibility mode, sorting by description falls back to the previous sort key
		if (RepositoryServiceUtils.isDB2zOSCompatibilityMode() && "description".equals(m_sortKey3)) {
			// Chains through getSortKey2 and then getSortKey1, so no getter ever returns
			// description while compatibility mode is on.
			return getSortKey2();
		} else {
			return m_sortKey3;
		}
	}
	
    public void setIncludeCurrentContentSiteAreas(boolean includeCurrentContentSiteAreas)
    {
        m_includeCurrentContentSiteAreas = includeCurrentContentSiteAreas;
    }

    public boolean getIncludeCurrentContentSiteAreas()
    {
        return m_includeCurrentContentSiteAreas;
    }
    
    public boolean getIncludeCurrentLibraries() {
        return m_includeCurrentLibraries;
    }
    
    public void setIncludeCurrentLibraries(boolean currentLibraries) {
        m_includeCurrentLibraries = currentLibraries;
    }

    /**
     * Keeps insertion order and ignores a reference already present; getCombinedAuthoringTemplates
     * copies this list into a set, so the order is not carried into the query.
     */
    public void addTemplate(IdentityReference reference){
        if (!m_templates.contains(reference)) {
            m_templates.add(reference);
        }
    }
    
    public void removeTemplate(IdentityReference reference){
        m_templates.remove(reference);
    }

    public List <IdentityReference> getTemplates(){
        return Collections.unmodifiableList(m_templates);
    }

    public void clearTemplates(){
        m_templates.clear();
    }

    /**
     * A site area added twice is stored once; removeSiteArea drops that single entry.
     */
    public void addSiteArea(IdentityReference siteAreaRef){
        if (!m_siteAreasList.contains(siteAreaRef)) {
            m_siteAreasList.add(siteAreaRef);
        }       
    }

    public void addCurrentSiteArea(IdentityReference siteAreaRef){
        if(!m_currentSiteAreasList.contains(siteAreaRef)){
            m_currentSiteAreasList.add(siteAreaRef);
        }       
    }

    public void removeSiteArea(IdentityReference siteAreaRef){
        m_siteAreasList.remove(siteAreaRef);
    }
    
    public void removeCurrentSiteArea(IdentityReference siteAreaRef){
        m_currentSiteAreasList.remove(siteAreaRef);
    }

    public List <IdentityReference> getSiteAreas(){
        return Collections.unmodifiableList(m_siteAreasList);
    }

    public List <IdentityReference> getCurrentSiteAreas(){
        return Collections.unmodifiableList(m_currentSiteAreasList);
    }

    public void clearSiteAreas(){
        m_siteAreasList.clear();
    }
    
    public void clearCurrentSiteAreas(){
        m_currentSiteAreasList.clear();
    }

    public void addLibrary(IdentityReference libraryRef){
        if (!m_librariesList.contains(libraryRef)){
            m_librariesList.add(libraryRef);
        }
    }

    public void addCurrentLibrary(IdentityReference libraryRef){
        if(!m_currentLibrariesList.contains(libraryRef)){
            m_currentLibrariesList.add(libraryRef);
        }        
    }

    public void removeLibraries(IdentityReference libraryRef){
        m_librariesList.remove(libraryRef);
    }
    
    public void removeCurrentLibrary(IdentityReference libRef){
        m_currentLibrariesList.remove(libRef);
    }

    public List <IdentityReference> getLibraries(){
        return Collections.unmodifiableList(m_librariesList);
    }

    public List <IdentityReference> getCurrentLibraries(){
        return Collections.unmodifiableList(m_currentLibrariesList);
    }

    public void clearLibraries(){
        m_librariesList.clear();
    }

    public void clearCurrentLibraries(){
        m_currentLibrariesList.clear();
    }
    
    /**
     * Configured categories, later merged into getCombinedCategories as map keys.
     */
    public void addCategory(final IdentityReference catID){
        if (!m_categoriesList.contains(catID)) {
            m_categoriesList.add(catID);
        }
    }
    
    public void removeCategory(IdentityReference catID){
        m_categoriesList.remove(catID);
    }
    
    public void addContentCategory(IdentityReference catID){
        if(!m_contentCategoriesList.contains(catID)){
            m_contentCategoriesList.add(catID);
        }
    }
    
    public void removeContentCategory(IdentityReference catID){
        m_contentCategoriesList.remove(catID);
    }
    
    public void addQueryCategory(IdentityReference catID){
        if(!m_queryCategoriesList.contains(catID)){
            m_queryCategoriesList.add(catID);
        }
    }
    
    public void removeQueryCategory(IdentityReference catID){
        m_queryCategoriesList.remove(catID);
    }
    
    public void addUserCategory(IdentityReference catID){
        if(!m_userCategoriesList.contains(catID)){
            m_userCategoriesList.add(catID);
        }
    }
    
    public void removeUserCategory(IdentityReference catID){
        m_userCategoriesList.remove(catID);
    }
    
    public List <IdentityReference> getCategories()
    {
        return Collections.unmodifiableList(m_categoriesList);
    }
    
    public List <IdentityReference> getContentCategories(){
        return Collections.unmodifiableList(m_contentCategoriesList);
    }
    
    public List <IdentityReference> getUserCategories(){
        return Collections.unmodifiableList(m_userCategoriesList);
    }
    
    public List <IdentityReference> getQueryCategories(){
        return Collections.unmodifiableList(m_queryCategoriesList);
    }
    
    /**
     * Returns null when categories are not limited. Otherwise it returns a map keyed by category
     * ID, whose value starts as a set holding that ID, grows with ancestors or descendants, and
     * finally becomes a String array of those IDs. Sources are taken in order: current content,
     * current user, portal parameter, query string; then come configured categories, project
     * filtering, ancestors and descendants. With a null render context only configured categories
     * contribute.
     */
    public Map<String, Set<String>> getCombinedCategories(RenderContext renderContext) throws RepositoryException    
    {    
        Map<String, Set<String>> categories = null;
        boolean logFinest = s_log.isLoggable(Level.FINEST);
        if (isLimitCategories()) {
        	categories = new HashMap<String, Set<String>>();
        	if (renderContext != null) {
	        	ProfileControl pc = renderContext.getTargetControllable().getControl(ProfileControl.class);
	        	if(isIncludeCurrentContentCategories())
	        	{
	        	    // Restriction set from m_contentCategoriesList. With the restriction [News]
	        	    // and News having the child Sports, a content category Sports is kept and
	        	    // Weather is dropped; an empty restriction keeps every content category.
	        	    Set<String> limitToCategories = getRestrictedCategoriesDescendants(renderContext, m_contentCategoriesList);
	        	    
	        		Collection <IdentityReference> c = pc.getCategoriesIDs();
	        		for (IdentityReference catIR : c) {
	        			if (!limitToCategories.isEmpty()) {
	        				if (limitToCategories.contains(catIR.getID())) {
	        	        		addToCategorySet(categories, catIR.getID());
	        				}
	        			} else {
	        	    		addToCategorySet(categories, catIR.getID());
	        			}
	        		}
	        	}
	        
	        	if (isIncludeCurrentUserCategories()) {
	        	    // Each user category is checked with ContentService.contains in the render
	        	    // access context. One not found there is logged at WARNING and left out; the
	        	    // rest are filtered by the user restriction set.
	        	    Iterator <IdentityReference> categoriesIt = TaxonomyUtils.getCategoriesForUser(renderContext.getUser()).iterator();
	        	    
	        	    Set<String> limitToIds = getRestrictedCategoriesDescendants(renderContext, m_userCategoriesList);
	        	    while(categoriesIt.hasNext()) {
    	    			IdentityReference catIR = categoriesIt.next();
	        	    	ContentService cs = WCMServiceManager.getService(ContentService.class);
        	        	if(cs.contains(renderContext.getRenderAcessContext(), catIR)) {
            				if (!limitToIds.isEmpty()) {
            					if(limitToIds.contains(catIR.getID())) {
                	        		addToCategorySet(categories, catIR.getID());
            					}
            				} else {
    	        	    		addToCategorySet(categories, catIR.getID());
            				}
            			} else {
                    		s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_TO_FIND_CMPNT_FOR_ID_1", new Object[]{catIR.getID()}));
            			}
	        		}
	        	}
	        
	        	if (usePortalCategories()) {
	    	    	// Tokens are parsed as category identity references. A corrupt ID is logged
	    	    	// with its exception and skipped while the other tokens still apply, and no
	    	    	// restriction list filters this source.
	    	    	String categoriesList = renderContext.getParameter(WCM_CATEGORIES, "");
	    	    	StringTokenizer st = new StringTokenizer(categoriesList,",");
	    	    	while(st.hasMoreTokens()){
	    	    		String id = st.nextToken();
	    	    		try {
	    	    			IdentityReference idRef = IdentityUtils.getIdentityReference(id, Category.class.getName());
		    	    		addToCategorySet(categories, idRef.getID());
	    				} catch (IdentityCorruptException e) {
	                    	s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_TO_FIND_CMPNT_FOR_ID_1", new Object[]{id}), e);
	    				}
	    	    	}
	        	}

	        	if (isIncludeQueryCategory()){
	                String categoriesList = renderContext.getParameter(m_categoryQueryString,"");                
	                
	                if (categoriesList != null & (!categoriesList.equals(""))) {
	                    String delimQS = renderContext.getParameter(WCM_MENUDELIMITER_QS, "");
	                    String delim   = (delimQS != "") ? delimQS : menuDelimiter;
	                    
                        if (s_log.isLoggable(Level.FINEST))
                            s_log.log(Level.FINEST, "Categories Query String: " + categoriesList + " Delimiter=" + delim);
	 	    	    	// StringTokenizer treats each character of delim as a separator and
	 	    	    	// returns no empty tokens, so with a comma the text A,,B yields A and B,
	 	    	    	// and a delimiter such as ;| splits on either character.
	 	    	    	StringTokenizer st = new StringTokenizer(categoriesList, delim);
	 	    	    	
	 	    	    	while(st.hasMoreTokens()){
	 	    	    		IdentityReference baseCat = null;
	 	    	    		String nextToOrginalCatPath = st.nextToken();
	 	    	    	
	 	    	    		// A token of only spaces, as in "A, ,B", is skipped before any path
	 	    	    		// lookup.
	 	    	    		if (nextToOrginalCatPath.trim().length() == 0) {
		                    	if (logFinest)
	                                s_log.log(Level.FINEST, "Nothing entered for category query string, ignore this token");
		                    	continue;
	                    	}    	    	
	 	    	    		ItemPath parentCatPath    = new ItemPath(nextToOrginalCatPath);
		                    boolean  isLibrarySpec    = isLibraryInPath(parentCatPath);
		                    // Worked out before pop removes the last segment, so the first segment
		                    // names the library: Lib/Cat gives library Lib and catname Cat, and a
		                    // single segment Cat is also tried as a library name.
		                    Library  libraryFromPath  = getLibraryFromPath(renderContext, parentCatPath);
		                    String   catname          = "";
		                    
		                    // More than two segments, such as Lib/Parent/Child, are resolved as a
		                    // whole item path. StringTokenizer ignores a leading slash, so
		                    // /Lib/Cat still counts as two segments and goes to the name lookup.
		                    StringTokenizer catPathST = new StringTokenizer(nextToOrginalCatPath, "/");
		                    if (catPathST.countTokens() > 2) {                    	
		                    	Controllable catControllable =  ServiceLayerManager.getItemPathUtil().getControllable(Category.class,DefaultWorkspaceRetriever.get(), true, parentCatPath);
	                    		if (catControllable != null) {                    			
	                    			baseCat = catControllable.extractReference();
	                    		}
	                    	} else {
	                    		catname = parentCatPath.pop(); 	    	    		

		                        if (logFinest)
	                                s_log.log(Level.FINEST, "getCombinedCategories()queryString category: " +  
	                                					    "categoryName[" + catname + "], library[" + libraryFromPath + 
	                                					    "], isLibrarySpecified[" + isLibrarySpec + "]");
		                        // With no library found, the category name is looked up in the
		                        // default configured library. With no default either, baseCat
		                        // stays null and the token is dropped with a warning below.
		                        if (libraryFromPath == null) {
		                        	LibraryService libService = WCMServiceManager.getService(LibraryService.class);
		                    		// Get the default configured library
		                    		Library defaultConfiguredLibrary = libService.getDefaultConfiguredLibrary(renderContext.getWorkspace(false));
		                    		if (defaultConfiguredLibrary == null) {
		                    			s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "BASE_REF_LIBRARY_NOT_FOUND_1", new Object[] {WCMConfig.getString("defaultLibrary")}));
		                    			baseCat = null;
		                    		} else {
		                    			baseCat = ServiceLayerManager.getCoreQueries().getCategoryIdentityReference(getWorkspace(renderContext, true), defaultConfiguredLibrary, catname);
		                    		}
		                        } else {
		                        	baseCat = ServiceLayerManager.getCoreQueries().getCategoryIdentityReference(getWorkspace(renderContext, true), libraryFromPath, catname);        		 
		                        }
	                    	}
	                        
	                        // Unresolved tokens stop here; for each resolved token the query
	                        // restriction set is computed again before filtering.
	                        if (baseCat == null) {
		    	        		if (s_log.isLoggable(Level.WARNING)) {
		   		                 	 s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_QUERY_STRING_CATEGORY_2", new Object[] {nextToOrginalCatPath, getName()}));
		    	        		}
		    	        		continue;
		    	        	}
			                Set<String> limitToCategories = getRestrictedCategoriesDescendants(renderContext, m_queryCategoriesList);
		                    if (baseCat != null) {		                    	
		                    	if (!limitToCategories.isEmpty()) {
		                    		if (limitToCategories.contains(baseCat.getID())) {
		                    			addToCategorySet(categories, baseCat.getID());     
		                    		}
		                    	} else {
	                    			addToCategorySet(categories, baseCat.getID());
		                    	}                    		
		                    } else {
			        			if (s_log.isLoggable(Level.WARNING)) {
			 	                	 s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_QUERY_STRING_CATEGORY_2", new Object[] {nextToOrginalCatPath, getName()}));
			    	        	}	                    	
		                    }
	 	    	    	}   
	                  }	        		
	        	}
        	}

        	// With merging, configured categories join whatever the dynamic sources produced;
        	// without it they apply only if those sources added nothing. Both paths go through
        	// addToCategorySet, so an ID already present is not duplicated.
        	if (isMergeCategories()) {
    	    	for (IdentityReference catID: m_categoriesList) {
    	    		addToCategorySet(categories, catID.getID());
    	    	}   
        	} else {
	        	if (categories.isEmpty()) {
	        		for (IdentityReference catID: m_categoriesList) {
	        			addToCategorySet(categories, catID.getID());
	        		}   
	        	}
        	}
        	
        	// When a project is registered, keys that RenderService cannot resolve are removed.
        	// Removals are collected first, because removing from the map while iterating its
        	// keySet would throw ConcurrentModificationException.
        	RenderService rs = WCMServiceManager.getService(RenderService.class);
        	// Drop categories that cannot be resolved while a project is registered
        	Set<String> catsToDelete = new HashSet<String>();
        	if (rs.isProjectRegistered()) {
	        	for (String key:categories.keySet()) {
	        		if (rs.resolveReference(key) == null) {
	        			catsToDelete.add(key);
	        		}
	        	}
        	}
        	for (String key:catsToDelete) {
        		categories.remove(key);
        	}
        	
        	// Ancestor IDs go into each key's own set rather than becoming new keys, so the key
        	// set stays unchanged during this keySet loop, and the descendants step below expands
        	// only the original keys.
        	if (isIncludeCategoryAncestors()) {
    	    	for (String catId : categories.keySet()) {
    	    		IdentityReference catRef = new IdentityReference(catId, Category.class);    	    		
    	    		Collection ancestors = ServiceLayerManager.getCoreQueries().findCategoryAncestorIds(
    	    				getWorkspace(renderContext, true), catRef);
    	    		addToCategorySet(categories, catId, ancestors);
    	    	}
        	}
    	
	        // Each key's set gains all descendant IDs, from MenuQueryCache unless the current
	        // content is a draft or menu.cache.enable is false. In those cases
	        // findCategoryAllChildren is iterated directly for that key.
	        if (isIncludeCategoryDescendents()) {
	            for (String catId : categories.keySet()) {
					IdentityReference catIR = new IdentityReference(catId, Category.class); 
					
					//See if we can use the query cache.
					Collection <String> coll;
		        	
		        	if (!isCurrentContentDraft(renderContext) 
		        		&& WCMConfig.getBoolean("menu.cache.enable", true)) 
		        	{
		        		//Use the cache
		        		coll = MenuQueryCache.getCategoryDescendents(catIR);
		        	} else {
		        		//Don't use the cache for a draft region
				        Iterator catIt = ServiceLayerManager.getCoreQueries().findCategoryAllChildren(
				        		getWorkspace(renderContext, true), catIR, new IdStringTransformer());
    	        		//This will be the list of all the subObjects
    	        		coll = new ArrayList<String>();
    	        		while(catIt.hasNext()) {
    	        			String ref = (String)catIt.next();
    	        			coll.add(ref);
    	        		}
		        	}
		        	addToCategorySet(categories, catId, coll);
	            }
	        }
        	// categories is non-null inside this branch; an empty map is returned as it is, and a
        	// non-empty one has each value set replaced by a String array of the same IDs.
        	if (categories != null && !categories.isEmpty()) {
        		mapToIRString(categories);
        	}      
        }        
        return categories;
    }
    
    /**
     * Creates the key's set on first use and adds the key itself, so every combined category
     * matches at least its own ID.
     */
    private void addToCategorySet(Map<String, Set<String>> categories, String catId) {
		Set<String> catSet = categories.get(catId);
		if (catSet == null) {
			catSet = new HashSet<String>();
			categories.put(catId, catSet);
		}
		catSet.add(catId);
    }
    
    
    /**
     * Adds the given IDs without the key itself. For the keys getCombinedCategories passes, the
     * key was added earlier by the two-argument form, so its own ID is already present.
     */
    private void addToCategorySet(Map<String, Set<String>> categories, String catId, Collection <String> idList) {
		Set<String> catSet = categories.get(catId);
		if (catSet == null) {
			catSet = new HashSet<String>();
			categories.put(catId, catSet);
		}
		catSet.addAll(idList);
    }
    
    /**
     * Returns every listed category ID together with all its descendants; an empty list gives an
     * empty set, which callers treat as no restriction. Draft state is read once before the loop
     * and decides cache use for every entry. Example: [News] with children Sports and Weather
     * gives {News, Sports, Weather}.
     */
    private Set<String> getRestrictedCategoriesDescendants(RenderContext renderContext, List <IdentityReference> categoryList) throws RepositoryException
    {
        // determine category hierarchy access limits, if any
    	Set<String> limitToIds = new HashSet<String>(20);
    	boolean isDraft = isCurrentContentDraft(renderContext);	    	
	    if (!categoryList.isEmpty()) {
	    	for (int i = 0; i < categoryList.size(); i++) {
	    		IdentityReference limitToIdRef = categoryList.get(i);
	    		limitToIds.add(limitToIdRef.getID());
	    		
	    		//See if we can pull this from the new cache.
	    		Collection <String> c;
	        	
	        	if (!isDraft && WCMConfig.getBoolean("menu.cache.enable", true)) {
	        		//Use the cache
	        		c = MenuQueryCache.getCategoryDescendents(limitToIdRef);
	        		limitToIds.addAll(c);	    	    		
	        	} else {
	    	        Iterator catIt = ServiceLayerManager.getCoreQueries().findCategoryAllChildren(
	    	        		getWorkspace(renderContext, true), limitToIdRef, new IdStringTransformer());
	        		while(catIt.hasNext()) {
	        			String ref = (String)catIt.next();
	        			limitToIds.add(ref);
	        		}
	        	}
	    	}
	    }
        return limitToIds;
    }

    /**
     * Includes descendants when getIncludeDescendants is set.
     */
    public String[] getCombinedSiteAreas(RenderContext renderContext) throws RepositoryException 
    {
    	return getCombinedSiteAreas(renderContext, false);
    }
    
    /**
     * Returns null when site areas are not limited. Otherwise it returns IR strings for the union
     * of portal IDs, the current site area, query-string paths and configured site areas, subject
     * to merging, followed by descendants and ancestors. noDescendants true leaves descendants out
     * even when they are enabled; ancestors are unaffected.
     */
    public String[] getCombinedSiteAreas(RenderContext renderContext, boolean noDescendants) throws RepositoryException
    {
    	String[] siteAreas = null;
        if (isLimitSiteAreas()) {
        	// Starts empty so that the isEmpty check further down holds when ancestors are off.
        	Collection<IdentityReference> ancestors = new HashSet<IdentityReference>();
	        Set<IdentityReference> siteAreasReturnedIRList = new HashSet<IdentityReference>();	        
	        if (renderContext != null) {
	            if(usePortalSiteareas())
	            {
	    	    	// Portal tokens become SiteArea references directly, with no repository lookup
	    	    	// to confirm they exist.
	    	    	String data = renderContext.getParameter(WCM_SITEAREAS, "");
	    	    	StringTokenizer st = new StringTokenizer(data,",");
	    	    	while(st.hasMoreTokens()){
	    	    		String id = st.nextToken();
	    	    		IdentityReference siteAreaRef = new IdentityReference(id, SiteArea.class);
	    	    		siteAreasReturnedIRList.add(siteAreaRef);
	    	    	}
	            }
	            
	            if (getIncludeCurrentContentSiteAreas()) {
	            	// A draft site area's reference is replaced by what
	            	// RenderService.lookUpFromDraft returns for it before being added.
	            	HierarchicalTemplatedControllable saHc = renderContext.getSiteArea();
	            	IdentityReference siteAreaRef = saHc.extractReference();
	            	if(saHc.isDraft()) {
	      	      		RenderService rs = WCMServiceManager.getService(RenderService.class);
	      	      		siteAreaRef = rs.lookUpFromDraft(siteAreaRef);
	            	}
	            	siteAreasReturnedIRList.add(siteAreaRef);
	            }
	            
	            if (isIncludeQuerySiteArea()) {
        		    String siteareaNameFromRequestParam = renderContext.getParameter(m_siteAreaQueryString, "");
        		    if (s_log.isLoggable(Level.FINEST))
        		    	s_log.log(Level.FINEST, "SiteAreas Query String: " + siteareaNameFromRequestParam);
        		    if(siteareaNameFromRequestParam != null && !(siteareaNameFromRequestParam.equals(""))) {
	                    String delimQS = renderContext.getParameter(WCM_MENUDELIMITER_QS, "");
	                    String delim   = (delimQS != "") ? delimQS : menuDelimiter;
                        if (s_log.isLoggable(Level.FINEST))
                        	s_log.log(Level.FINEST, "SiteAreas Query String: " + siteareaNameFromRequestParam + " Delimiter=" + delim);
		        		StringTokenizer st = new StringTokenizer(siteareaNameFromRequestParam, delim);
		        		while (st.hasMoreTokens()) {
			                String originalSiteAreaPath = st.nextToken();
                    		if (s_log.isLoggable(Level.FINEST))
                    			s_log.log(Level.FINEST, "originalSiteAreaPath: " + originalSiteAreaPath);
		                    
		                    String siteAreaPath = new String(originalSiteAreaPath);
		                    
		        		    // One leading slash is removed, so /Web/News and Web/News both split
		        		    // into Web and News.
		        		    if (siteAreaPath.startsWith("/")) {
		        		    	siteAreaPath = siteAreaPath.substring(1);
		        		    }
		        		    
		                    if (siteAreaPath.trim().length() == 0) {
		                    	if (s_log.isLoggable(Level.FINEST))
	                                s_log.log(Level.FINEST, "Nothing entered for site area query string, ignore this token");
		                    	continue;
		                    }    	    	
		                    
		                    ItemPath parentPath                      = new ItemPath(siteAreaPath);
		        		    String[] siteAreaPathElements            = siteAreaPath.split("/");
		        		    IdentityReference siteAreaRefFromLibrary = null;
		  	                Library  libraryFromPath  = getLibraryFromPath(renderContext, parentPath);
	                    		
		        		    // More than two segments resolve by full path to a UUID. Two segments
		        		    // look up the second as a site area name inside the library named by
		        		    // the first. One segment looks up a site area with the same name as
		        		    // the library it named. Example: Web/News/Sports is a path lookup;
		        		    // Web/News finds News in library Web.
		        		    if (siteAreaPathElements.length > 2) {		            
		                    	String uuid = ServiceLayerManager.getItemPathUtil().getUUID(DefaultWorkspaceRetriever.get(), parentPath);
		                    	if(uuid != null) {
		                    		siteAreaRefFromLibrary = new IdentityReference(uuid, SiteArea.class);
		                    	}
		                    } else if (siteAreaPathElements.length == 2 && libraryFromPath != null) {
		                    	siteAreaRefFromLibrary = ServiceLayerManager.getCoreQueries().getSiteAreaIdentityReference(
		                    		getWorkspace(renderContext, true), libraryFromPath, siteAreaPathElements[1]);
		                    } else if (siteAreaPathElements.length == 1 && libraryFromPath != null) {
		                    	siteAreaRefFromLibrary = ServiceLayerManager.getCoreQueries().getSiteAreaIdentityReference(
		                    		getWorkspace(renderContext, true), libraryFromPath, siteAreaPath);
		                    }
		                    
	                    	if (s_log.isLoggable(Level.FINEST))
                                s_log.log(Level.FINEST, "library: " + libraryFromPath + ", siteareaPath: " + siteAreaPath + ", SiteArea retrieved: " + siteAreaRefFromLibrary);

		                    // An unresolved token is retried relative to the default configured
		                    // library. If no default exists, a warning is logged and the token
		                    // skipped.
		                    if (siteAreaRefFromLibrary == null) {
		                    	//Couldn't find the query site area - look for a default 
			                    LibraryService libraryService = WCMServiceManager.getService(LibraryService.class); 
			                    Library defaultConfiguredLibrary = libraryService.getDefaultConfiguredLibrary(getWorkspace(renderContext, true));
			                    if (defaultConfiguredLibrary == null) {
			                    	if (s_log.isLoggable(Level.WARNING)) {
			    	                	 s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_QUERY_STRING_SITE_AREA_2", new Object[] {siteAreaPath, getName()}));
			                    	}
			                    	continue;
			                    } else {		                    
			                	    if (!siteAreaPath.startsWith("/")) {
			                	    	siteAreaPath = "/" + siteAreaPath;
			                	    }
	    		                    
				                	if (s_log.isLoggable(Level.FINEST))
		                                s_log.log(Level.FINEST, "library: " + defaultConfiguredLibrary + ", siteareaPath: " + siteAreaPath);
						            
				                	String defaultConfigLibraryName = defaultConfiguredLibrary.getName();
				                	// After the slash was prepended, indexOf returns 0 and the
				                	// substring keeps the whole path. With default library Web,
				                	// News/Sports becomes Web/News/Sports (path lookup) and Sports
				                	// becomes Web/Sports (site area Sports in Web).
				                	String newPath = defaultConfigLibraryName + siteAreaPath.substring(siteAreaPath.indexOf("/"));
				                    ItemPath newItemPath = new ItemPath(newPath);
				                    String[] newPathElements = newPath.split("/");
				                    
				                    if (newPathElements.length > 2) {		                    	
				                    	String uuid = ServiceLayerManager.getItemPathUtil().getUUID(DefaultWorkspaceRetriever.get(), newItemPath);
				                    	if(uuid != null) {
				                    		siteAreaRefFromLibrary = new IdentityReference(uuid, SiteArea.class);
				                    	}
				                    } else if (newPathElements.length == 2) {
				                    	siteAreaRefFromLibrary = ServiceLayerManager.getCoreQueries().getSiteAreaIdentityReference(
				                    		getWorkspace(renderContext, true), defaultConfiguredLibrary, newPathElements[1]);
				                    } else if (newPathElements.length == 1) {
				                    	siteAreaRefFromLibrary = ServiceLayerManager.getCoreQueries().getSiteAreaIdentityReference(
				                    		getWorkspace(renderContext, true), defaultConfiguredLibrary, newPath);
				                    }
				                    
			                    	if (s_log.isLoggable(Level.FINEST))
		                                s_log.log(Level.FINEST, "SiteArea retrieved from default configured library: " + siteAreaRefFromLibrary);
		                    	}
		                    }
	
		                    // The warning for a token still unresolved quotes the token as
		                    // received, leading slash included.
		                    if (siteAreaRefFromLibrary != null) {
			        			siteAreasReturnedIRList.add(siteAreaRefFromLibrary);
			        		} else {
			        			if (s_log.isLoggable(Level.WARNING)) {
			 	                	 s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_QUERY_STRING_SITE_AREA_2", new Object[] {originalSiteAreaPath, getName()}));
			    	        	}
			        		}
		        		}
	                  }	        		
	            }
	        }
	        
        	// Configured site areas join the dynamic ones when merging; otherwise they are used
        	// only if no dynamic source produced a site area.
        	if (isMergeSiteAreas()) {
				siteAreasReturnedIRList.addAll(m_siteAreasList); 
			} else {
	        	if (siteAreasReturnedIRList.isEmpty()) {
					siteAreasReturnedIRList.addAll(m_siteAreasList); 
	        	}
			}			
	        
	        // Ancestors come from the set before descendants are added, and descendants from the
	        // set before ancestors are added, so neither expands the other. With base News, its
	        // parents and its subareas are added, but not siblings under those parents.
	        if (getIncludeAncestors()) {
	            Workspace ws = getWorkspace(renderContext, true);
				ancestors = getCombinedSiteAreasAncestors(ws, siteAreasReturnedIRList);
	        }
	        // Add the descendants if requested, unless the caller asked to leave them out
	        if (!noDescendants && getIncludeDescendants())
	        {	        	
	        	Collection <String> descendants = getCombinedSiteAreaDescendants(renderContext, siteAreasReturnedIRList);
	        	// Descendants arrive as ID strings and enter the reference set through a raw cast;
	        	// collectionToIRString converts non-reference elements with toString, so both
	        	// element kinds end up as strings.
	        	siteAreasReturnedIRList.addAll((Collection) descendants);
	        }
	        
	        
	        if (!ancestors.isEmpty()) {
	        	if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "The Ancestors are: " + ancestors);
	        	siteAreasReturnedIRList.addAll(ancestors);
	        }
	
	        if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "The All the site areas for menu cmpnt are: " + siteAreasReturnedIRList);
	        
	        if (siteAreasReturnedIRList != null && !siteAreasReturnedIRList.isEmpty()) {
				siteAreas = collectionToIRString(siteAreasReturnedIRList);
	        } else {
	        	siteAreas = new String[0];
	        }
        }
        return siteAreas;
    }
    
    /**
     * Returns null when libraries are not limited. Otherwise it returns IR strings of configured
     * libraries combined with portal, current and query-string libraries. Query-string library
     * tokens are split on commas only, and each token's first path segment names the library.
     */
    public String[] getCombinedLibraries(RenderContext renderContext)
    {    	
    	String[] libIdArr = null;
        if (isLimitLibraries()) {	        	
	        Set<IdentityReference> libsList = new HashSet<IdentityReference>();
	        Set<IdentityReference> selectedLibraries = new HashSet<IdentityReference>();
	        libsList.addAll(m_librariesList);
	        	
	        if (s_log.isLoggable(Level.FINEST))
	            s_log.log(Level.FINEST, "List of selected libraries - "+ libsList);
	
	        if (renderContext != null) {
	            if (usePortalLibrary()) {
	                String libRefId= renderContext.getParameter(WCM_LIBRARY,"");
	                
	                StringTokenizer st = new StringTokenizer(libRefId,",");
	                if (s_log.isLoggable(Level.FINEST))
	    	            s_log.log(Level.FINEST, "Portal library string = "+ libRefId);
	                
	                while (st.hasMoreTokens()) {
	    	    		String id = st.nextToken();
	    	    		IdentityReference libRef = new IdentityReference(id, Library.class);
	    	    		if (s_log.isLoggable(Level.FINEST))
	    	    			s_log.log(Level.FINEST, "Including portal Library = "+ libRef);
	    	    		selectedLibraries.add(libRef);
	    	    	}                
	            }	            
	            if (getIncludeCurrentLibraries())
	            {
	                Library library = renderContext.getLibrary();
	                if (library != null) {
         	    		if (s_log.isLoggable(Level.FINEST))
         	    			s_log.log(Level.FINEST, "Including currnet Library = "+ library);		                    
	                    // read-only cache while extracting the reference
				        Cache.pushReadOnlyFlag(true);
		                selectedLibraries.add(library.extractReference());
				        Cache.popReadOnlyFlag();
	                } 
	            }	    
	            if (isIncludeQueryLibrary()) {    	        	
	                String libNameFromRequestParam = renderContext.getParameter(getLibraryQueryString(),"");
	                if (s_log.isLoggable(Level.FINEST))
	    	            s_log.log(Level.FINEST, "Library Query String: " + libNameFromRequestParam);
	                
	                if(libNameFromRequestParam != null && !(libNameFromRequestParam.equals(""))) {
		    	        StringTokenizer st = new StringTokenizer(libNameFromRequestParam,",");
		                
		    	    	while(st.hasMoreTokens()){
		    	    		String libName = st.nextToken();
		    	    		
		    	    		if (libName.trim().length() == 0) {
		                    	if (s_log.isLoggable(Level.FINEST))
	                                s_log.log(Level.FINEST, "Nothing entered for library query string, ignore this token");
		                    	continue;
		                    } 
		    	    		
		    	    		// Only the first segment matters, so Web/anything resolves to library
		    	    		// Web. A token naming no existing library is logged at FINE and
		    	    		// ignored.
		    	    		ItemPath parentCatPath    = new ItemPath(libName);
		                    Library  libraryFromPath  = getLibraryFromPath(renderContext, parentCatPath);
		                    
		                    if(libraryFromPath != null) {
		                    	if (s_log.isLoggable(Level.FINEST))
		                            s_log.log(Level.FINEST, "Found library. Adding to list. "+ libraryFromPath);
		                    	selectedLibraries.add(libraryFromPath.extractReference());
		                    } else {
		                    	if (s_log.isLoggable(Level.FINE)) {
		                            s_log.log(Level.FINE, "Unable to obtain any library with this path "+ parentCatPath);
		                        }
		                    }

		    	    	}
                    
	                }
	            }
	        }
	        if (s_log.isLoggable(Level.FINEST))
	            s_log.log(Level.FINEST, "selectedLibraries so far = "+ selectedLibraries +", "+ libsList);
	        
	        // Without merging, the selected set replaces the configured set only when it is
	        // non-empty, so configured libraries remain the fallback.
	        if (isMergeLibraries()) {
				libsList.addAll(selectedLibraries); 
			} else {
	        	if (!selectedLibraries.isEmpty()) {
					libsList = selectedLibraries; 
	        	}
			}	
	        
	        if (libsList != null && !libsList.isEmpty()) {
				libIdArr = collectionToIRString(libsList);
	        } else {
	        	libIdArr = new String[0];
	        }
        }
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Returning libraries = "+ libIdArr);
        return libIdArr;
    }
    
    /**
     * Collects descendant site area IDs as strings for every reference in the set, from
     * MenuQueryCache normally and otherwise from findSiteAreaChildrenSiteAreasOnly. Draft state is
     * rechecked for each reference although it depends only on the render context.
     */
    private Collection <String> getCombinedSiteAreaDescendants(RenderContext renderContext, Set<IdentityReference> idList) throws RepositoryException
    {
        Iterator subIt;
        Collection <String> subObjects = new HashSet<String>();
        IdentityReference currRef;
        boolean currentContentIsDraft;
        
        for(Iterator <IdentityReference> currRefIt = idList.iterator(); currRefIt.hasNext();)
        {
        	currentContentIsDraft = isCurrentContentDraft(renderContext);
	        currRef = currRefIt.next();
	        
        	if (!currentContentIsDraft 
	         	&& WCMConfig.getBoolean("menu.cache.enable", true)) 
	        {
	        	//Use the cache
	        	subObjects.addAll(MenuQueryCache.getSiteAreaDescendents(currRef));
	        } else {
	            //Don't use the cache for a draft region.
	        	//use children for siteareas only
	            subIt = ServiceLayerManager.getCoreQueries().findSiteAreaChildrenSiteAreasOnly(getWorkspace(renderContext, true), currRef, true, new IdStringTransformer());
	            while(subIt.hasNext()) {
	       			String ref = (String)subIt.next();
	        		subObjects.add(ref);
	            }
	        }
        }

    	if (s_log.isLoggable(Level.FINEST))
    		s_log.log(Level.FINEST, "The descendants are: " + subObjects);
    	
        return subObjects;        
    }

    /**
     * Returns the union of findContentAncestorIds for every reference in the set, as
     * IdentityReferences, queried from the repository on each call, with no use of MenuQueryCache.
     */
    private Collection <IdentityReference> getCombinedSiteAreasAncestors(Workspace workspace, Set<IdentityReference> idList) throws RepositoryException
    {
    	Collection <IdentityReference> tempColl;
        Collection <IdentityReference> subObjects = new HashSet<IdentityReference>();
        IdentityReference currRef;
        
        for(Iterator<IdentityReference> currRefIt = idList.iterator(); currRefIt.hasNext();)
        {
	        currRef = currRefIt.next();
	        //Add our parents
	        tempColl = ServiceLayerManager.getCoreQueries().findContentAncestorIds(workspace, currRef);
	        if(tempColl.size() > 0) {
	        	subObjects.addAll(tempColl);
	        }
        }

    	return subObjects;
    }
    
    /**
     * Returns null when templates are not limited. Otherwise it returns IR strings for configured
     * templates plus the current item's template, portal template IDs and query-string templates,
     * subject to merging as for libraries.
     */
    public String[]
    getCombinedAuthoringTemplates(RenderContext renderContext)
    {
    	String[] authoringTemplatesIRs = null;
        if (isLimitAuthoringTemplates()) {
        	Set<IdentityReference> authoringTemplateList = new HashSet<IdentityReference>();
        	Set<IdentityReference> selectedAuthoringTemplates = new HashSet<IdentityReference>();
        	authoringTemplateList.addAll(m_templates);
            if (renderContext != null) {
                if (isIncludeCurrentTemplate()) {                	
                    TemplatedControllable currentTc = renderContext.getTargetControllable();

                    // read-only cache while extracting the template reference
                    Cache.pushReadOnlyFlag(true);
                    selectedAuthoringTemplates.add(currentTc.getTemplate().extractReference());
                    Cache.popReadOnlyFlag();
                }	            
                if (usePortalTemplates())
                {
                    String portalTemplates = renderContext.getParameter(WCM_TEMPLATES, "");
                    StringTokenizer st = new StringTokenizer(portalTemplates,",");
                    while (st.hasMoreTokens())
                    {
                        String tempRefId = st.nextToken();
                        IdentityReference tempRef = new IdentityReference(tempRefId, Template.class);
                        selectedAuthoringTemplates.add(tempRef);
                    }
                }
                if (isIncludeQueryTemplate()) {
        		    String tempNameFromRequestParam = renderContext.getParameter(m_templateQueryString, "");
		    	    if (s_log.isLoggable(Level.FINEST))
	    		    	s_log.log(Level.FINEST, "Authoring Template Query String: " + tempNameFromRequestParam);

                    if(tempNameFromRequestParam != null && !(tempNameFromRequestParam.equals(""))) {
	                    String delimQS = renderContext.getParameter(WCM_MENUDELIMITER_QS, "");
	                    String delim   = (delimQS != "") ? delimQS : menuDelimiter;
		    	        if (s_log.isLoggable(Level.FINEST))
		    	        	s_log.log(Level.FINEST, "Authoring Template Query String: " + tempNameFromRequestParam + " Delimiter =" + delim);
		                
		    	        StringTokenizer st = new StringTokenizer(tempNameFromRequestParam, delim);
		                
		    	    	while(st.hasMoreTokens()){
		    	    		String nextToAuthoringTemplate = st.nextToken();
		    	    		if (nextToAuthoringTemplate.trim().length() == 0) {
		                    	if (s_log.isLoggable(Level.FINEST))
	                                s_log.log(Level.FINEST, "Nothing entered for template query string, ignore this token");
		                    	continue;
		                    } 
		    	    		
		    	    		// The library comes from the first segment before pop removes the
		    	    		// last, so Lib/Tmpl looks up template Tmpl in library Lib, and a
		    	    		// single-segment token names both the library tried and the template.
		    	    		ItemPath itemPath = new ItemPath(nextToAuthoringTemplate);
		    	    		Library library = getLibraryFromPath(renderContext, itemPath);
		    	    		String authoringTemplateName = itemPath.pop();
		                	IdentityReference ref = ServiceLayerManager.getCoreQueries().getAuthoringTemplateIdentityReference(
		                		getWorkspace(renderContext, true), library, authoringTemplateName);
		                	// A template not found is retried by name in the default configured
		                	// library; with no default, a warning is logged and the token skipped.
		                	if (ref == null) {
		    	        		LibraryService libraryService = WCMServiceManager.getService(LibraryService.class); 
			                    Library defaultConfiguredLibrary = libraryService.getDefaultConfiguredLibrary(getWorkspace(renderContext, true));
			                    if (defaultConfiguredLibrary == null) {
			                    	if (s_log.isLoggable(Level.WARNING)) {
			    	                	 s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_QUERY_STRING_TEMPLATE_2", new Object[] {nextToAuthoringTemplate, getName()}));
			                    	}
			                    	continue;
			                    } else {		                    
		                			ref = ServiceLayerManager.getCoreQueries().getAuthoringTemplateIdentityReference(
		                					renderContext.getWorkspace(true), defaultConfiguredLibrary, authoringTemplateName);
			                    }
		                	}
		                	if (ref != null) {
			        			selectedAuthoringTemplates.add(ref);
			        		} else {
			        			if (s_log.isLoggable(Level.WARNING)) {
			 	                	 s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_QUERY_STRING_TEMPLATE_2", new Object[] {nextToAuthoringTemplate, getName()}));
			    	        	}
			        		}
		    	    	}   
	                }	        		
                }   
	        }
        	if (isMergeTemplates()) {
				authoringTemplateList.addAll(selectedAuthoringTemplates); 
			} else {
	        	if (!selectedAuthoringTemplates.isEmpty()) {
					authoringTemplateList = selectedAuthoringTemplates; 
	        	}
			}	 
            if (authoringTemplateList != null && !authoringTemplateList.isEmpty()) {
	        	authoringTemplatesIRs = collectionToIRString(authoringTemplateList);
	        } else {
	        	authoringTemplatesIRs = new String[0];
	        }
        }
    	return authoringTemplatesIRs;
    }
    
    /**
     * Returns null when keywords are not limited. Otherwise it returns configured keywords plus
     * those of the current item's profile, the current user and the query string, with duplicates
     * collapsed by the sets. Query tokens are added as given, without the trimming and blank check
     * that addKeyword applies.
     */
    public String[]
    getCombinedKeywords(RenderContext renderContext)
    {
    	String[] combinedKeywordsArr = null;
        if (isLimitKeywords()) {
	    	Set<String> keywordsList = new HashSet<String>();
	    	Set<String> selectedKeywords = new HashSet<String>();        	
	        keywordsList.addAll(m_keywords);
	            
	        if(renderContext != null) {
	            if(isIncludeCurrentContentKeywords())
	            {
	                ProfileControl pc = renderContext.getTargetControllable().getControl(ProfileControl.class);
	                String[] currentKeywords = pc.getKeywords();
	                for(int i=0; i<currentKeywords.length; i++ ) 
	                	selectedKeywords.add(currentKeywords[i]);
	            }
	        
	            if(isIncludeCurrentUserKeywords())
	            {
	                selectedKeywords.addAll(TaxonomyUtils.getKeywordsList(renderContext.getUser()));
	            }
	        
	            if(isIncludeQueryKeyword())
	            {
	                String keywordNameListFromRequestParam = renderContext.getParameter(m_keywordQueryString,"");
                    if(!(keywordNameListFromRequestParam.equals(""))) {
	                    String delimQS = renderContext.getParameter(WCM_MENUDELIMITER_QS, "");
	                    String delim   = (delimQS != "") ? delimQS : menuDelimiter;
		    	        if (s_log.isLoggable(Level.FINEST))
		    	        	s_log.log(Level.FINEST, "Keywords Query String: " + keywordNameListFromRequestParam + " Delimiter=" + delim);                
		                StringTokenizer st = new StringTokenizer (keywordNameListFromRequestParam,delim);
		                while (st.hasMoreTokens())
		                {
		                    selectedKeywords.add(st.nextToken());
		                }
                    }
	            }            
	        }
	        
        	if (isMergeKeywords()) {
				keywordsList.addAll(selectedKeywords); 
			} else {
	        	if (!selectedKeywords.isEmpty()) {
					keywordsList = selectedKeywords; 
	        	}
			}	
            if (keywordsList != null && !keywordsList.isEmpty()) {
	        			combinedKeywordsArr = keywordsList.toArray(new String[keywordsList.size()]);
	        } else {
	        	combinedKeywordsArr = new String[0];
	        }
        }
                    
        return combinedKeywordsArr;
    }

    public void clearCategories()
    {
        m_categoriesList.clear();
    }
    
    public void clearContentCategories()
    {
        m_contentCategoriesList.clear();
    }

    public void clearUserCategories()
    {
        m_userCategoriesList.clear();
    }

    public void clearQueryCategories()
    {
        m_queryCategoriesList.clear();
    }

    /**
     * Stored trimmed, so " news " and "news" count as one keyword. A blank keyword throws
     * IllegalArgumentException with a localised message, and a null keyword throws
     * NullPointerException from trim.
     */
    public void addKeyword(String keyword)
    {
        keyword = keyword.trim(); // remove leading & trailing whitespace
        if (keyword.length() == 0)
            throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_KEYWORD_LENGTH"));
        if (!m_keywords.contains(keyword))
            m_keywords.add(keyword);
    }

    public void removeKeyword(String keyword)
    {
        m_keywords.remove(keyword);
    }

    /**
     * Returns a new array on each call, so changes to it do not reach the stored list.
     */
    public String[] getKeywords()
    {        
        return m_keywords.toArray(new String[m_keywords.size()]);
    }

    public void clearKeywords()
    {
        m_keywords.clear();
    }

    public boolean getIncludeAllCategories()
    {        
        return m_includeAllCategories;
    }
    
    public void setIncludeAllCategories(boolean includeAllCategories)
    {
        m_includeAllCategories = includeAllCategories;
    }

    public boolean getIncludeDescendants() 
    {
        return m_includeDescendants;
    }
    
    public void setIncludeDescendants(boolean includeDescendants)
    {        
        m_includeDescendants = includeDescendants;
    }
    
    public boolean getIncludeAncestors()
    {
        return m_includeAncestors;
    }

    public void setIncludeAncestors(boolean includeAncestors)
    {
        m_includeAncestors = includeAncestors;
    }
    
	/**
	 * Places every controllable as a direct child of a single root, at indexes 0, 1, 2 in iterator
	 * order, and records each by its reference in itemMap so applyUrl can reach the live object
	 * for a node. A null iterator leaves an empty tree; the tree becomes the results through
	 * setResults, which resolveCmpnts reads back with getResults.
	 */
	private void generateTree(Iterator<? extends Controllable> controllables, RenderContext renderContext, Map<IdentityReference,Controllable> itemMap) {
		SelmevioTree workingTree = new SelmevioTree( new SortedNode());
		SelmevioTreeNode root = workingTree.getRootNode();		
		int index = 0;
		Controllable obj;
		SelmevioTreeNode newNode;
		if ( controllables != null) { 
		    while (controllables.hasNext()){
			   obj = (Controllable) controllables.next();
			   newNode = root.newNode();
			   newNode.setNodeValue(  new ControllableNodeValue(
			                                obj.getControl(IdentityControl.class),
				                            obj.getLastModifiedDate(),
				                            obj.isDraft()
				                        ) 
				                    );
			   root.addChild(index++,newNode);
			   itemMap.put(obj.extractReference(), obj);
		    }
		}
		setResults(workingTree); 
	}
    
	/**
	 * Returns resolveNoResults unless at least one of categories, location, keywords or authoring
	 * templates is limited. It records the current library ID in the request under
	 * DEPENDENT_ON_LIBRARY, then resolves with the cache read-only; any exception is logged as
	 * SEVERE and null is returned instead of components.
	 */
	@Override
	protected Cmpnt[] resolveIndexCmpnt(RenderContext renderContext)
	throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException {

        if (!m_limitCategories && !m_limitLocation && !m_limitKeywords && !m_limitAuthoringTemplates)
        {   
	    	if (s_log.isLoggable(Level.FINEST)) {
	            s_log.log(Level.FINEST, "Skipping revolve() due to !m_limitCategories AND !m_limitLocation AND !m_limitKeywords AND !m_limitAuthoringTemplates");
	    	}
	    	return resolveNoResults(renderContext);
	    }
		
		if (s_log.isLoggable(Level.FINEST)) {
	        s_log.log(Level.FINEST, "resolving menu: " + extractReference());
		}
		
		String currLibId = getLibrary().getId();
		
		// get list of dependent libraries & determine if this library's ID needs to be added
		String deplst = renderContext.getRequest().get("DEPENDENT_ON_LIBRARY");
		boolean addListItem = false;
		if (deplst == null) {
           deplst = currLibId;
		   addListItem = true;
		} else if (deplst.indexOf(currLibId) == -1) {
		   deplst += "," + currLibId;
		   addListItem = true;
		}
		
		if (addListItem) {
		    renderContext.getRequest().put("DEPENDENT_ON_LIBRARY", deplst);
		}
		
		// resolve with a read-only cache; failures are logged and yield no components
		Cmpnt[] retVal = null;
		// The pop sits in finally, so the read-only flag is restored even when resolveCmpnts
		// throws.
		Cache.pushReadOnlyFlag(true);
		try {
            retVal = resolveCmpnts(renderContext);
		} catch (WCMServiceUnavailableException e) {
           s_log.log(Level.SEVERE, e.getMessage(),e);
		} catch (Exception e) {
			s_log.log(Level.SEVERE, e.getMessage(),e);
		} finally {
		   Cache.popReadOnlyFlag();
		}
		return retVal;		
	}
	
	/**
	 * Count mode returns one TextCmpnt holding the total from MenuQueryCache.getControllableCount.
	 * Otherwise it fetches one page through MenuQueryCache.getControllables and returns
	 * resolveNoResults for an empty page or an invalid start page. In every other case it builds
	 * the tree, applies URLs and lets the current formatter resolve the flattened tree under a
	 * pushed PagingState.
	 */
	private Cmpnt[] resolveCmpnts(RenderContext renderContext) 
	throws RepositoryException, ItemNotFoundException, AuthorisationException, RenderException {

        Cmpnt[] retCmpnts = null;
        
        String countParam = (String) renderContext.getFromExtraData("FORMAT_STRING");
        boolean countEnabled = false;
        
        // Extra data is checked first; the format request parameter is consulted only when extra
        // data does not ask for a count.
        if(countParam != null && countParam.trim().equalsIgnoreCase(FORMAT_COUNT)){
        	countEnabled = true;
        	if (s_log.isLoggable(Level.FINEST)) {
    			s_log.log(Level.FINEST, "Menu Count only enabled by extra data.");
    		}
        } else {
        	// check the query string if the format param has been passed
        	String countRequestParam = renderContext.getRequest().getString("format");
        	if (countRequestParam != null && countRequestParam.trim().equalsIgnoreCase(FORMAT_COUNT)) {
        		countEnabled = true;
        	}
        	if (s_log.isLoggable(Level.FINEST)) {
    			s_log.log(Level.FINEST, "Menu Count only enabled by request params.");
    		}
        }

        PagingParam pagingParam;
        int currentPage ;
        int pageSize;
        
        pagingParam = new PagingParam();
        currentPage =  getCurrentPage(renderContext);
        if (s_log.isLoggable(Level.FINEST)) {
           s_log.log(Level.FINEST, "resolve() current page = "+currentPage);
        }
        // Page numbers are 1-based in getCurrentPage and 0-based in PagingParam, so page 1 becomes
        // index 0.
        pagingParam.setCurrentPage(currentPage - 1);

        pageSize =  getCurrentPageSize(renderContext);
        pagingParam.setRowsPerPage(pageSize);
        if (s_log.isLoggable(Level.FINEST)) {        
        	s_log.log(Level.FINEST, "resolve() page size as rows per page= "+pageSize);
        }

        // Example: page 4 with a read-ahead of 2 gives page index 3 and three pages to inquire.
        int readAheadNum = calculateReadAheadForPage(currentPage,renderContext);        
               
        // set number of pages to inquire as our read ahead + 1
        pagingParam.setPagesToInquire(1 + readAheadNum);

        if (s_log.isLoggable(Level.FINEST)) {
        	s_log.log(Level.FINEST, "resolve() PagingParam before query : " + pagingParam.toString());
         }
        Iterator<? extends Controllable> paged;
        
        if (countEnabled) {
        	TextCmpnt countCmpnt = new TextCmpnt();
        	long totalController = 0;
        	
        	totalController = MenuQueryCache.getControllableCount(this, pagingParam, renderContext);
           
        	WCMServiceManager.getService(ActivityService.class).logAttribute("ATTRIBUTE_TOTAL_COUNT", totalController);
        	
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "count of controllable : " + totalController);
             }
            
        	// return the count as a single TextCmpnt
        	countCmpnt.setText(Long.toString(totalController));
        	retCmpnts = new Cmpnt[1];
        	retCmpnts[0] = countCmpnt;
        	
        } else {
			// Logs the 0-based index held by PagingParam, not the 1-based page requested.
			WCMServiceManager.getService(ActivityService.class).logAttribute("ATTRIBUTE_CURRENT_PAGE", pagingParam.getCurrentPage());
			WCMServiceManager.getService(ActivityService.class).logAttribute("ATTRIBUTE_ROWS_PER_PAGE", pagingParam.getRowsPerPage());
			// pagingParam is read again after this call by isInvalidStartPage and
			// setupPagingState, so the same object must be passed here.
			paged = MenuQueryCache.getControllables(this, pagingParam,renderContext);
        	if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "controllable by getControllables(): " + paged);
                s_log.log(Level.FINEST, "paging param set by getControllables(): " + (pagingParam.toString()));
             }
        	if(paged.hasNext() == false || isInvalidStartPage(this.getCurrentFormatterCmpnt(renderContext).getPagingOptions(), pagingParam, currentPage, pageSize)) {
        		if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "No result returned!!");
                 }
	            return resolveNoResults(renderContext);
	        } else {               
	        	// Maps each reference to its controllable for applyUrl; the tree holds only node
	        	// values built from the identity control, dates and draft state.
	        	HashMap<IdentityReference,Controllable> sortedMap = new HashMap<IdentityReference,Controllable>();
	        	// monitor the rendering of the menu
	        	WCMServiceManager.getService(ActivityService.class).startMonitoring("NODENAME_RENDER_MENU");	        	
	        	try
	        	{
		            generateTree(paged, renderContext, sortedMap);
		            SelmevioTree workingTree = getResults();
		            
		            // arrives at this point with the SORTED tree
		            applyUrl ( renderContext,
		                       renderContext.getWebAppUrl() ,
		                       workingTree,                
		                       sortedMap);
		                       
		            // Push and pop stay paired through finally even when the formatter throws, and
		            // the outer finally likewise ends the monitoring started above.
		            PagingState pagingState = setupPagingState (workingTree, pagingParam, renderContext);
		            try {            
		                renderContext.pushPagingState(pagingState); 
			            retCmpnts = getCurrentFormatterCmpnt(renderContext).resolve(renderContext, workingTree.flatten());
		            } finally{		
					    renderContext.popPagingState();
		            }
	        	} finally {
	        		WCMServiceManager.getService(ActivityService.class).finishMonitoring();
	        	}
	        }
        }
        return retCmpnts;
    }

    /**
     * Active only when handle.invalid.page is true (default false). The page counts as invalid
     * when PagingParam's 1-based page after the query is lower than the requested page, the
     * requested page is the configured start page, and the page size is the default. Example:
     * start page 5 requested at default size, query reports index 2, so 3 is less than 5 and no
     * results are shown.
     */
    private boolean isInvalidStartPage(PagingOptions pagingOptions,
                    PagingParam p_pagingParam, int p_currentPage, int p_currentPageSize)
    {
        boolean isInvalidStartPage = false;

        boolean flag = WCMConfig.getBoolean("handle.invalid.page", false);
        if (flag && p_pagingParam.getCurrentPage() + 1 < p_currentPage
                        && p_currentPage == pagingOptions.getStartPage()
                        && p_currentPageSize == pagingOptions.getDefaultElementsPerPage()) {
            isInvalidStartPage = true;
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER,
                                "isInvalidStartPage(): it is an invalid start page!");
            }
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "isInvalidStartPage(p_pagingParam: "
                            + p_pagingParam + ", p_currentPage: " + p_currentPage
                            + ", p_currentPageSize: " + p_currentPageSize
                            + ") returning " + isInvalidStartPage);
        return isInvalidStartPage;
    }
    
    /**
     * Walks only the root's direct children, which is all generateTree creates, and lets each node
     * value set itself up from its controllable. A node whose reference is missing from itemMap is
     * left untouched, and an AuthorisationException leaves that node as is while the rest
     * continue.
     */
    private void
    applyUrl( RenderContext          renderContext,
              WebAppUrl                      url,
              SelmevioTree             theTree,
              Map<IdentityReference,Controllable> itemMap)
    throws ItemNotFoundException, RepositoryException
    {
        Iterator childIt = theTree.getRootNode().childIterator();
        SelmevioTreeNode currChild;
        ControllableNodeValue currNodeValue;
        IdentityReference currRef;
        Controllable currItem;
        
        while(childIt.hasNext())
        {
            currChild = (SelmevioTreeNode)childIt.next();
            currNodeValue = (ControllableNodeValue)currChild.getNodeValue();
            
            currRef = currNodeValue.getIdentityReference();
            currItem = itemMap.get(currRef);
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("applying URL to item with ID: " + currRef); 
                s_log.finest("retrieved item: " + currItem);
            }
            
            if(currItem != null)
            {
                try {
                    currNodeValue.setupControllableNodeForContent(renderContext, currItem, true, false);
				} catch (AuthorisationException ae) {
					//do nothing, just skip it
				}
            }
        }
    }    
    
    /**
     * Derives the total row count for the PagingState. Exact count when PagingParam has one;
     * otherwise, with page size 10 and 3 result pages, being on the last page with 4 rows gives
     * 2*10+4=24, and being on an earlier page gives 2*10+1=21. Fewer than one page gives 0.
     */
    private PagingState
    setupPagingState( SelmevioTree workingTree_P,
                      PagingParam p_pagingParam,
                      RenderContext  renderContext)
    {            
        boolean moreDataAvailable, lastSubSet = false;
        int totalRows, resultsPages;
        
        // The total row count is estimated when no exact count is available.
        
        resultsPages = p_pagingParam.getNumberOfPages();
        lastSubSet = resultsPages == ( p_pagingParam.getCurrentPage() + 1 );
        
        // no results
        if (resultsPages < 1){ 
          totalRows = 0;
        }
        // exact row count available
        else if (p_pagingParam.getTotalRowCount() > 0){
            totalRows = p_pagingParam.getTotalRowCount();
        }
        // is last sub set, so actual rows from last page
        // plus rows from previous pages
        else if (lastSubSet) {
            int rowCountLastPage = workingTree_P.getRootNode().getChildCount();
            totalRows = ( ( resultsPages - 1 ) * getCurrentPageSize(renderContext)) + rowCountLastPage;
        } 
        // further result pages possible
        // +1 row, as next read will return at least one result
        else {
            totalRows = ((resultsPages - 1) * getCurrentPageSize(renderContext)) + 1;
        }

        // More data is reported whenever the current page is not the last page PagingParam knows
        // of.
        moreDataAvailable = !lastSubSet;
            
        return new PagingState( this,
                                totalRows, 
                                resultsPages,
                                getCurrentPage(renderContext),
                                getCurrentPageSize(renderContext),
                                getCurrentMaxPages(renderContext),
                                moreDataAvailable  );
    }
    
	/**
	 * Adds errors to the superclass's container: negative paging options of an embedded formatter,
	 * query strings longer in UTF-8 bytes than PlutoLengthConstraints allows, and stored
	 * references missing from the system workspace. Paging options are checked only when the
	 * formatter is embedded.
	 */
	@Override
	public MessageContainer validate(Locale loc) {
		MessageContainer cc = super.validate(loc);

		boolean invalidInts = false, invalidRefs = false;

		List<String> invalidTokens = new ArrayList<String>();

		final Workspace sysWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		final RepositoryService repoService = WCMServiceManager.getService(RepositoryService.class); 
		
		if (this.isFormatterEmbedded()) {
			PagingOptions pagingOptions = this.getEmbeddedFormatter().getPagingOptions();

	        if (pagingOptions.getDefaultElementsPerPage() < 0) {
	            String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_FIELD_ELEMENTS_PER_PAGE_DISP", loc);
	        	invalidTokens.add(fieldName);
	        	invalidInts = true;
	        }
	        
	        if (pagingOptions.getStartPage() < 0) {
	            String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_FIELD_START_PAGE_DISP", loc);
	        	invalidTokens.add(fieldName);
	        	invalidInts = true;
	        }
	        
	        if (pagingOptions.getDefaultMaxPages()< 0) {
	            String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_FIELD_MAX_RESULTS", loc);
	        	invalidTokens.add(fieldName);
	        	invalidInts = true;
	        }
	        
	        if (pagingOptions.getDefaultReadAhead() < 0) {
	            String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_FIELD_READ_AHEAD", loc);
	        	invalidTokens.add(fieldName);
	        	invalidInts = true;
	        }
	        
		}
		// Joins field names as "A, B ": each name but the last gets a comma, and every name a
		// trailing space.
		StringBuilder sb = new StringBuilder("");
		if (invalidInts) {
        	for (int i = 0; i < invalidTokens.size(); i++){
        		sb.append(invalidTokens.get(i));
        		if (i < (invalidTokens.size() - 1)) {
        			sb.append(",");
        		}
        		sb.append(" ");
        	}
           cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_IMG_NONINTEGERS_1", new Object[]{sb}, loc));
        }
		
		// Length is counted in UTF-8 bytes, so ä counts as 2. If the encoding were rejected, the
		// platform default encoding would be used instead.
		if (m_templateQueryString != null) {
			int limit = PlutoLengthConstraints.getMaxLength(MenuCmpnt.class, "m_templateQueryString");
			byte[] encodedData = null;
			int sentByteLength = 0;
			try {
				encodedData = m_templateQueryString.getBytes("UTF-8");
				sentByteLength = encodedData.length;
			} catch (java.io.UnsupportedEncodingException uee) {
				sentByteLength = m_templateQueryString.getBytes().length;
			}
	        if (sentByteLength > limit) {
	        	// Inline components name themselves through getCmpntName in the message; otherwise
	        	// a generic controllable message is used, whose label is looked up without the
	        	// locale.
	        	if (isInlineControllable()) {
		        	String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
		        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] { elementName, getCmpntName()}, loc));
	        	} else {
		        	String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING");
		        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] { elementName }, loc));	        		
	        	}
	        	// A second error suggests the value cut to the byte limit as an acceptable
	        	// alternative.
	        	String newString = CmpntUtils.truncatedStringWithByteLength(m_templateQueryString, "UTF-8", limit);
	        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {newString}, loc));
	        }
		}

		// Stops at the first reference not found in the system workspace. Later lists are scanned
		// only while every earlier reference was found, and a single generic error is added at the
		// end.
		Iterator<IdentityReference> refs = m_templates.iterator();
        while (!invalidRefs && refs.hasNext()) {
        	final IdentityReference ref = refs.next();
        	invalidRefs = !repoService.contains(sysWorkspace, ref);
        }
        
        // Only one location string is checked: the library query string when libraries are
        // limited, else the site area query string.
        if (this.isLimitLocation()) {
			String libraryQueryString = "";
			if (this.isLimitLibraries()) {
				libraryQueryString = this.getLibraryQueryString();
			} else if (this.isLimitSiteAreas()) {
				libraryQueryString = this.getSiteAreaQueryString();
			}
        	
			if (libraryQueryString != null) {
			   // Both the library and the site area query strings are held to the limit configured
			   // for m_siteAreaQueryString.
			   int limit = PlutoLengthConstraints.getMaxLength(MenuCmpnt.class, "m_siteAreaQueryString");
			   byte[] encodedData = null;
			   int sentByteLength = 0;
			   if (libraryQueryString != null) {
   			       try {
				     encodedData = libraryQueryString.getBytes("UTF-8");
				     sentByteLength = encodedData.length;
			       } catch (java.io.UnsupportedEncodingException uee) {
  				     sentByteLength = libraryQueryString.getBytes().length;
			       }
			   }
			   if (libraryQueryString != null && sentByteLength > limit) {
				  if (isInlineControllable()) {
        		     String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
        		     cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] { elementName, getCmpntName()}, loc));
				  } else {
        		     String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING");
        		     cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] { elementName }, loc));	        		
				   }
				   String newString = CmpntUtils.truncatedStringWithByteLength(libraryQueryString, "UTF-8", limit);
				   cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {newString}, loc));
			   }
			}
		}
        
        if (!invalidRefs) {
	        refs = m_siteAreasList.iterator();
	        while (!invalidRefs && refs.hasNext()) {
	        	final IdentityReference ref = refs.next();
	        	invalidRefs = !repoService.contains(sysWorkspace, ref);
	        }
        }

        if (!invalidRefs) {
	        refs = m_currentSiteAreasList.iterator();
	        while (!invalidRefs && refs.hasNext()) {
	        	final IdentityReference ref = refs.next();
	        	invalidRefs = !repoService.contains(sysWorkspace, ref);
	        }
        }
        
		// Category and keyword query-string names are length-checked whether or not those criteria
		// are limited.
		if (this.getCategoryQueryString() != null) {
			int limit = PlutoLengthConstraints.getMaxLength(MenuCmpnt.class, "m_categoryQueryString");
			byte[] encodedData = null;
			int sentByteLength = 0;
			try {
				encodedData = this.getCategoryQueryString().getBytes("UTF-8");
				sentByteLength = encodedData.length;
			} catch (java.io.UnsupportedEncodingException uee) {
				sentByteLength = this.getCategoryQueryString().getBytes().length;
			}
	        if (sentByteLength > limit) {
	        	if (isInlineControllable()) {
		        	String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
		        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] { elementName, getCmpntName()}, loc));
	        	} else {
		        	String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING");
		        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] { elementName }, loc));	        		
	        	}
	        	String newString = CmpntUtils.truncatedStringWithByteLength(this.getCategoryQueryString(), "UTF-8", limit);
	        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {newString}, loc));
	        }
		}
		
        if (!invalidRefs) {
	        refs = m_categoriesList.iterator();
	        while (!invalidRefs && refs.hasNext()) {
	        	final IdentityReference ref = refs.next();
	        	invalidRefs = !repoService.contains(sysWorkspace, ref);
	        }
        }

        if (!invalidRefs) {
	        refs = m_contentCategoriesList.iterator();
	        while (!invalidRefs && refs.hasNext()) {
	        	final IdentityReference ref = refs.next();
	        	invalidRefs = !repoService.contains(sysWorkspace, ref);
	        }
        }

        if (!invalidRefs) {
	        refs = m_userCategoriesList.iterator();
	        while (!invalidRefs && refs.hasNext()) {
	        	final IdentityReference ref = refs.next();
	        	invalidRefs = !repoService.contains(sysWorkspace, ref);
	        }
        }
        
        if (!invalidRefs) {
	        refs = m_queryCategoriesList.iterator();
	        while (!invalidRefs && refs.hasNext()) {
	        	final IdentityReference ref = refs.next();
	        	invalidRefs = !repoService.contains(sysWorkspace, ref);
	        }
        }

		if (this.getKeywordQueryString() != null) {
			int limit = PlutoLengthConstraints.getMaxLength(MenuCmpnt.class, "m_keywordQueryString");
			byte[] encodedData = null;
			int sentByteLength = 0;
			try {
				encodedData = this.getKeywordQueryString().getBytes("UTF-8");
				sentByteLength = encodedData.length;
			} catch (java.io.UnsupportedEncodingException uee) {
				sentByteLength = this.getKeywordQueryString().getBytes().length;
			}
	        if (sentByteLength > limit) {
	        	if (isInlineControllable()) {
		        	String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING", loc);
		        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[] { elementName, getCmpntName()}, loc));
	        	} else {
		        	String elementName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_QUERYSTRING");
		        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[] { elementName }, loc));	        		
	        	}
	        	String newString = CmpntUtils.truncatedStringWithByteLength(this.getKeywordQueryString(), "UTF-8", limit);
	        	cc.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "ACCEPTABLE_VALUE_1", new Object[] {newString}, loc));
	        }
		}
		
		if (invalidRefs) {
			cc.error(ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_MENU_INVALID_IDS", loc));
        }
		
        return cc;
	}


	// Accessor Methods
	public boolean usePortalCategories() {
		return m_usePortalCategories;
	}

	public void setUsePortalCategories(boolean usePortalCategories) {
		m_usePortalCategories = usePortalCategories;
	}

	public boolean usePortalSiteareas() {
		return m_usePortalSiteAreas;
	}

	public void setUsePortalSiteareas(boolean usePortalSiteareas) {
		m_usePortalSiteAreas = usePortalSiteareas;
	}
	
	public boolean usePortalLibrary() {
		return m_usePortalLibrary;
	}

	public void setUsePortalLibrary(boolean usePortalLibrary) {
		m_usePortalLibrary = usePortalLibrary;
	}
	
	public boolean usePortalTemplates() {
		return m_usePortalTemplate;
	}
	
	public void setUsePortalTemplates(boolean usePortalTemplate) {
		m_usePortalTemplate = usePortalTemplate;
	}

    public boolean isLimitAuthoringTemplates() {
        return m_limitAuthoringTemplates;
    }

    public void setLimitAuthoringTemplates(boolean limitAuthoringTemplates) {
        m_limitAuthoringTemplates = limitAuthoringTemplates;
    }
    
    public boolean isLimitLocation() {
        return m_limitLocation;
    }

    public void setLimitLocation(boolean limitLocation) {
        m_limitLocation = limitLocation;
    }
    
    public boolean isLimitCategories() {
        return m_limitCategories;
    }

    public void setLimitCategories(boolean limitCategories) {
        m_limitCategories = limitCategories;
    }
    
    public boolean isLimitKeywords() {
        return m_limitKeywords;
    }

    public void setLimitKeywords(boolean limitKeywords) {
        m_limitKeywords = limitKeywords;
    }
        
    public boolean isLimitSiteAreas() {
        return m_limitSiteAreas;
    }

    public void setLimitSiteAreas(boolean limitSiteAreas) {
        m_limitSiteAreas = limitSiteAreas;
    }
    
    public boolean isLimitLibraries() {
        return m_limitLibraries;
    }

    public void setLimitLibraries(boolean limitLibraries) {
        m_limitLibraries = limitLibraries;
    }  

    public boolean isIncludeCurrentTemplate() {
        return m_includeCurrentTemplate;
    }

    public void setIncludeCurrentTemplate(boolean currentTemplate) {
        m_includeCurrentTemplate = currentTemplate;
    }  
    
    public boolean isIncludeQueryTemplate() {
        return m_includeQueryTemplate;
    }

    public void setIncludeQueryTemplate(boolean queryTemplate) {
        m_includeQueryTemplate = queryTemplate;
    }
    
    public String getTemplateQueryString() {
        return m_templateQueryString;
    }
    
    public void setTemplateQueryString(String templateQuery) {
        m_templateQueryString = templateQuery;
    }

    public boolean isIncludeQuerySiteArea() {
        return m_includeQuerySiteArea;
    }

    public void setIncludeQuerySiteArea(boolean querySiteArea) {
        m_includeQuerySiteArea = querySiteArea;
    }
    
    public boolean isIncludeQueryLibrary() {
        return m_includeQueryLibrary;
    }

    public void setIncludeQueryLibrary(boolean queryLibrary) {
    	m_includeQueryLibrary = queryLibrary;
    }
    
    public String getSiteAreaQueryString() {
        return m_siteAreaQueryString;
    }
    
    public void setSiteAreaQueryString(String siteAreasQuery) {
        m_siteAreaQueryString = siteAreasQuery;
    }
    
    public String getLibraryQueryString() {
        return m_libraryQueryString;
    }
    
    public void setLibraryQueryString(String libraryQuery) {
    	m_libraryQueryString = libraryQuery;
    }
    
    public boolean isIncludeCategoryAncestors() {
        return m_includeCategoryAncestors;
    }

    public void setIncludeCategoryAncestors(boolean categoryAncestors) {
    	m_includeCategoryAncestors = categoryAncestors;
    }
    
    public boolean isIncludeCategoryDescendents() {
        return m_includeCategoryDescendants;
    }

    public void setIncludeCategoryDescendents(boolean categoryDescendants) {
    	m_includeCategoryDescendants = categoryDescendants;
    }
    
    public boolean isIncludeCurrentContentCategories() {
        return m_includeCurrentContentCategories;
    }

    public void setIncludeCurrentContentCategories(boolean currentContentCategories) {
        m_includeCurrentContentCategories = currentContentCategories;
    }
    
    public boolean isIncludeCurrentUserCategories() {
        return m_includeCurrentUserCategories;
    }

    public void setIncludeCurrentUserCategories(boolean currentUserCategories) {
        m_includeCurrentUserCategories = currentUserCategories;
    }
    
    public String getCategoryQueryString() {
        return m_categoryQueryString;
    }
    
    public void setCategoryQueryString(String categoryQuery) {
        m_categoryQueryString = categoryQuery;
    }
    
    public boolean isIncludeQueryCategory() {
        return m_includeQueryCategory;
    }

    public void setIncludeQueryCategory(boolean queryCategories) {
        m_includeQueryCategory = queryCategories;
    }
    
    public boolean isIncludeQueryKeyword() {
        return m_includeQueryKeyword;
    }

    public void setIncludeQueryKeyword(boolean queryKeywords) {
        m_includeQueryKeyword = queryKeywords;
    }
    
    public String getKeywordQueryString() {
        return m_keywordQueryString;
    }
    
    public void setKeywordQueryString(String keywordQuery) {
        m_keywordQueryString = keywordQuery;
    }
    
    public boolean isIncludeCurrentContentKeywords() {
        return m_includeCurrentContentKeywords;
    }

    public void setIncludeCurrentContentKeywords(boolean currentContentKeywords) {
        m_includeCurrentContentKeywords = currentContentKeywords;
    }
    
    public boolean isIncludeCurrentUserKeywords() {
        return m_includeCurrentUserKeywords;
    }

    public void setIncludeCurrentUserKeywords(boolean currentUserKeywords) {
        m_includeCurrentUserKeywords = currentUserKeywords;
    }
    
   	public boolean isExcludeCurrentContent() {
		return m_excludeCurrentContent;
	}

	public void setExcludeCurrentContent(boolean excludeCurrentContent) {
		m_excludeCurrentContent = excludeCurrentContent;
	}

	public boolean isMergeTemplates() {
		return m_mergeTemplates;
	}

	public void setMergeTemplates(boolean mergeTemplates) {
		m_mergeTemplates = mergeTemplates;
	}

	public boolean isMergeSiteAreas() {
		return m_mergeSiteAreas;
	}

	public void setMergeSiteAreas(boolean mergeSiteAreas) {
		m_mergeSiteAreas = mergeSiteAreas;
	}

	public boolean isMergeLibraries() {
		return m_mergeLibraries;
	}

	public void setMergeLibraries(boolean mergeLibraries) {
		m_mergeLibraries = mergeLibraries;
	}

	public boolean isMergeCategories() {
		return m_mergeCategories;
	}

	public void setMergeCategories(boolean mergeCategories) {
		m_mergeCategories = mergeCategories;
	}

	public boolean isMergeKeywords() {
		return m_mergeKeywords;
	}

	public void setMergeKeywords(boolean mergeKeywords) {
		m_mergeKeywords = mergeKeywords;
	}

    /**
     * True when the query's inputs can change per request: an enabled limit draws on current
     * content, the user, a query string or portal parameters, or a project is registered, or
     * current content is excluded. Configured lists alone never make it dynamic. Each later check
     * runs only while no earlier one returned true, so RenderService is consulted only when no
     * criterion did.
     */
    public boolean isQueryDynamic()
    {
        boolean queryDynamic = false;
        
        if (isLimitLocation()) {
            if (isLimitSiteAreas()) {
                queryDynamic = getIncludeCurrentContentSiteAreas() || usePortalSiteareas() 
                                            || isIncludeQuerySiteArea();
            }
            else if (isLimitLibraries()) {
            	queryDynamic = getIncludeCurrentLibraries() || usePortalLibrary() 
            	                            || isIncludeQueryLibrary();
            }
        }
        
        if (queryDynamic == false && isLimitAuthoringTemplates()) {
            queryDynamic = isIncludeCurrentTemplate() || isIncludeQueryTemplate() 
                                        || usePortalTemplates();
        }

        if (queryDynamic == false && isLimitCategories()) {
            queryDynamic = isIncludeCurrentContentCategories() || isIncludeCurrentUserCategories() 
                                    || isIncludeQueryCategory() || usePortalCategories();
        }

        if (queryDynamic == false && isLimitKeywords()) {
        	queryDynamic = isIncludeCurrentContentKeywords() || isIncludeCurrentUserKeywords() 
        								|| isIncludeQueryKeyword();
        }
        
        if (queryDynamic == false) {
        	RenderService rs = WCMServiceManager.getService(RenderService.class);
	    	if (rs.isProjectRegistered()) {
	    		queryDynamic = true;
	    	}
        }
        
        if (queryDynamic == false) {
        	if (isExcludeCurrentContent()) {
        		queryDynamic = true;
        	}
        }
        return queryDynamic;
    }
    
    /**
     * Captures the request-dependent inputs in a map keyed by the constants at the top of the
     * class. Query-string and portal text is stored untokenised, while the current site area,
     * library and template appear as IDs. Only enabled sources add entries, and within location
     * only site areas or libraries contribute, site areas first.
     */
    public Map<String, Object> getDynamicQueryParams(RenderContext rc) {
    	Map<String, Object> params = new HashMap<String, Object>(4);
    	
    	TemplatedControllable tc = rc.getTargetControllable();
    	
        if (isLimitLocation()) {
            if (isLimitSiteAreas()) {
            	if (getIncludeCurrentContentSiteAreas()) {
                	params.put(QUERY_ID_SITE_AREA, rc.getSiteArea().extractReference().getID());
            	}	
            	if (isIncludeQuerySiteArea()) {
            		params.put(QUERY_ID_SITE_AREA_QUERYSTRING,  rc.getParameter(m_siteAreaQueryString, ""));
                   	params.put(CURRENT_CONTEXT_LIBRARY, rc.getLibrary().getName());
            	}
            	if (usePortalSiteareas()) {
            		params.put(QUERY_ID_SITE_AREA_PORTLET_SETTINGS, rc.getParameter(WCM_SITEAREAS, ""));
            	}
            } else if (isLimitLibraries()) {
            	if (getIncludeCurrentLibraries()) {
                	params.put(QUERY_ID_LIBRARY, rc.getLibrary().extractReference().getID());
            	}
            	if (isIncludeQueryLibrary()) {
            		params.put(QUERY_ID_LIBRARY_QUERYSTRING, rc.getParameter(m_libraryQueryString, ""));
                   	params.put(CURRENT_CONTEXT_LIBRARY, rc.getLibrary().getName());
            	}
            	if (usePortalLibrary()) {
            		params.put(QUERY_ID_LIBRARY_PORTLET_SETTINGS, rc.getParameter(WCM_LIBRARY, ""));
                }
            }
        }
        
        if (isLimitAuthoringTemplates()) {
            if (isIncludeCurrentTemplate()) {
                // read-only cache while extracting the template reference
                Cache.pushReadOnlyFlag(true);
            	params.put(QUERY_ID_TEMPLATE, tc.getTemplate().extractReference().getID());
                Cache.popReadOnlyFlag();
            }
            if (isIncludeQueryTemplate()) {
            	params.put(QUERY_ID_TEMPLATE_QUERYSTRING, rc.getParameter(m_templateQueryString, ""));
               	params.put(CURRENT_CONTEXT_LIBRARY, rc.getLibrary().getName());
            }
            if (usePortalTemplates()) {
            	params.put(QUERY_ID_TEMPLATE_PORTLET_SETTINGS, rc.getParameter(WCM_TEMPLATES, ""));
            }
        }
        
        if (isLimitCategories()) {
        	String[] contentCategories = null;
        	String[] userCategories = null;
        	
            if (isIncludeCurrentContentCategories()) {
                ProfileControl pc = tc.getControl(ProfileControl.class);
                Collection<IdentityReference> cats = pc.getCategoriesIDs();
                // Copies IDs in iterator order; count advances in the loop header and ends at
                // cats.size().
                contentCategories = new String[cats.size()];
                int count = 0;
                for (final Iterator<IdentityReference> i = cats.iterator(); i.hasNext(); ++count) {
                	contentCategories[count] = i.next().getID();
                }
            }
            
            if (isIncludeCurrentUserCategories()) {
            	PrincipalInformation user = rc.getUser();
            	// A null user contributes no categories here, and the entry below is still written
            	// if content categories exist.
            	if (user != null) {
	                List<IdentityReference> cats = TaxonomyUtils.getCategoriesForUser(user);
	                userCategories = new String[cats.size()];
	                int count = 0;
	                for (final Iterator<IdentityReference> i = cats.iterator(); i.hasNext(); ++count) {
	                	userCategories[count] = i.next().getID();
	                }
            	}
            }
            
            // Content and user categories share one entry; mergeArrays treats a null side as
            // empty.
            if (contentCategories != null || userCategories != null) {
            	params.put(QUERY_ID_CATEGORIES, mergeArrays(contentCategories, userCategories));
            }
            
            if (isIncludeQueryCategory()) {
            	params.put(QUERY_ID_CATEGORIES_QUERYSTRING, rc.getParameter(m_categoryQueryString,""));
               	params.put(CURRENT_CONTEXT_LIBRARY, rc.getLibrary().getName());
            }
            
            if (usePortalCategories()) {
            	params.put(QUERY_ID_CATEGORIES_PORTLET_SETTINGS, rc.getParameter(WCM_CATEGORIES,""));
            }
        }

        if (isLimitKeywords()) {
        	String[] contentKeywords = null;
        	String[] userKeywords = null;
        	
            if (isIncludeCurrentContentKeywords()) {
            	ProfileControl pc = tc.getControl(ProfileControl.class);
            	contentKeywords = pc.getKeywords();
            }
            
            if (isIncludeCurrentUserKeywords()) {
            	PrincipalInformation user = rc.getUser();
            	if (user != null) {
            		userKeywords = TaxonomyUtils.getKeywordsForUser(user);
            	}
            }
            
            if (contentKeywords != null || userKeywords != null) {
            	params.put(QUERY_ID_KEYWORDS, mergeArrays(contentKeywords, userKeywords));
            }
            if (isIncludeQueryKeyword()) {
            	params.put(QUERY_ID_KEYWORDS_QUERYSTRING, rc.getParameter(m_keywordQueryString,""));
               	params.put(CURRENT_CONTEXT_LIBRARY, rc.getLibrary().getName());
            }
        }
        
        //Always check to see if current content is excluded
        if (isExcludeCurrentContent()) {
        	// Added whenever exclusion is on, independent of which limits are set.
        	params.put(CURRENT_CONTENT_UUID, rc.getTargetControllable().extractReference().getID());
        }
        
    	RenderService rs = WCMServiceManager.getService(RenderService.class);
    	if (rs.isProjectRegistered()) {
    		params.put(PROJECT_UUID, rs.getRegisteredProject());
    	}
    	
    	if (s_log.isLoggable(Level.FINEST)){
			s_log.log(Level.FINEST,"getDynamicQueryParams(): returning map[" + params + "]");
		}

    	return params;
    }
    
    /**
     * Convenience method to take two arrays of strings (which may be null and
     * may contain duplicates) and merge them together
     */
    private String[] mergeArrays(String[] first, String[] second) {
    	// Keeps every element of first, including its own duplicates, then adds elements of second
    	// that are not in first. Example: [a,b] and [b,c,c] give [a,b,c,c]; two nulls give an
    	// empty array.
    	String[] result = null;
    	int firstLength = (first != null) ? first.length : 0;
    	int secondLength = (second != null) ? second.length : 0;
    	String[] combined = new String[firstLength + secondLength];
    	int count = 0;
    	
    	if (first != null) {
    		for (int i = 0; i < first.length; ++i) {
    			combined[count++] = first[i];
    		}
    	}

    	if (second != null) {
    		for (int i = 0; i < second.length; ++i) {
    			boolean duplicate = false;
    			if (first != null) {
    				for (int j = 0; j < first.length; ++j) {
    					if (first[j].equals(second[i])) {
    						duplicate = true;
    						break;
    					}		
    				}
    			}
    			if (duplicate == false) {
    				combined[count++] = second[i];
    			}
    		}
    	}
    	
    	// combined was sized for the worst case, so it is copied down to the count actually
    	// filled.
    	result = new String[count];
    	for (int i = 0; i < count; ++i) {
    		result[i] = combined[i];
    	}
    	return result;
    }
    
    // Replaces each collection value of the map with an array of IR Strings
    private void mapToIRString(Map map) {
    	// Raw types let a String array replace a Set value in place; setValue on entries does not
    	// change the keys or structure of the map.
    	Set<Map.Entry> entries = map.entrySet();
    	for (Map.Entry entry:entries) {
        	entry.setValue(collectionToIRString((Collection) entry.getValue()));
    	}
    }
    
    // List of IdentityReferences to List of IR Strings
    private String[] collectionToIRString(final Collection<?> coll) {
    	// Null elements are dropped, IdentityReferences are expanded with
    	// explodeIdentityReference, and any other element, such as an ID string, is kept through
    	// toString, in iteration order.
    	String retArray[] = null;
        List<String> list = new ArrayList<String> ();
        
        Object  obj;
        for (final Iterator<?> i = coll.iterator(); i.hasNext();) {
        	obj = i.next();
        	if (obj != null) {
	        	if (obj instanceof IdentityReference) {
	        		list.add(DataLayerManager.getTransformerUtils().explodeIdentityReference((IdentityReference)obj));
	        	} else {
	        		list.add(obj.toString());
	        	}
        	}
		}
        retArray = list.toArray(new String[list.size()]);
    	return retArray;
    }
    
    /**
     * Any path of at least one segment has its first segment looked up as a library by name in the
     * non-limited workspace, giving null when none matches. Only an empty path falls back to the
     * render context's library.
     */
    private Library getLibraryFromPath(RenderContext rc, ItemPath path) {
    	Library library = null;
        String  libraryName;
    	if (isLibraryInPath(path)) {
    	    libraryName = path.get(0);
            library = WCMServiceManager.getService(LibraryService.class).getLibrary(rc.getWorkspace(false), libraryName);
    	} else {
    		library = rc.getLibrary();
    	}
    	return library;
    }

    private boolean isLibraryInPath(ItemPath path) {
    	// the first element of any non-empty path is taken as the library name
        return (path.length() >= 1) ? true : false;
    }
    
    /**
     * True only when the superclass reports null and every criterion list is empty; flags and
     * query-string names are not considered.
     */
    @Override
    public boolean checkNull(){
       return super.checkNull() && (m_siteAreasList == null || m_siteAreasList.size() == 0) &&
    		   						(m_siteAreasList == null || m_siteAreasList.size() == 0) &&
    		   						(m_currentSiteAreasList == null || m_currentSiteAreasList.size() == 0) &&
    		   						(m_librariesList == null || m_librariesList.size() == 0) &&
    		   						(m_currentLibrariesList == null || m_currentLibrariesList.size() == 0) &&
    		   						(m_templates == null || m_templates.size() == 0) &&
    		   						(m_categoriesList == null || m_categoriesList.size() == 0) &&
    		   						(m_contentCategoriesList == null || m_contentCategoriesList.size() == 0) &&
		   							(m_userCategoriesList == null || m_userCategoriesList.size() == 0) &&
		   							(m_queryCategoriesList == null || m_queryCategoriesList.size() == 0) &&
    		   						(m_keywords == null || m_keywords.size() == 0);
    }

    // without a render context, falls back to the system workspace (limit) or the user workspace
    private Workspace getWorkspace(RenderContext renderContext, boolean limit) {
    	Workspace retWS = null;
    	
    	if(renderContext != null) {
    		retWS = renderContext.getWorkspace(limit);
    	} else {
    	    if (limit) {
    	    	retWS = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();    	
    	    } else {
    	    	retWS = ServiceLayerManager.getWorkspaceManager().getWorkspace();
    	    }
    	}
    	
    	return retWS; 
    }
    
    /**
     * Uses the rendered item when there is one, otherwise the context's site area. Without a
     * render context it reports false, which lets the menu queries use MenuQueryCache.
     */
    public boolean isCurrentContentDraft(RenderContext renderContext) {
    	boolean isDraft = false;
    	if (renderContext != null) {
    		if (renderContext.getRenderedItem()!=null) {
    			isDraft = renderContext.getRenderedItem().isDraft();
    		} else {
    			isDraft = renderContext.getSiteArea().isDraft();
    		}
    	}
	    return isDraft;
    } 
    
    /**
     * True only when templates are limited and nothing can supply one: no configured template and
     * none of the current, portal or query options on. False does not promise that a template will
     * be found at render time.
     */
    public boolean isAuthoringTemplateCriteriaEmpty() {
    	boolean isEmpty = false;
    	if (m_limitAuthoringTemplates)  {
    		isEmpty = ((m_templates == null || m_templates.size() == 0) && !m_includeCurrentTemplate && !m_usePortalTemplate && 
					!m_includeQueryTemplate);
    	}
	    if (s_log.isLoggable(Level.FINEST))
	    	s_log.log(Level.FINEST, "isAuthoringTemplateCriteriaEmpty(): " + isEmpty);
    	return isEmpty;
    }
    
    /**
     * Same test for categories: an empty configured list and none of the content, user, portal or
     * query sources enabled.
     */
    public boolean isCategoryCriteriaEmpty() {
    	boolean isEmpty = false;
    	if (m_limitCategories)  {
    		isEmpty = ((m_categoriesList == null || m_categoriesList.size() == 0) && !m_includeCurrentContentCategories && 
					!m_includeCurrentUserCategories && !m_usePortalCategories && !m_includeQueryCategory);
	    }
	    if (s_log.isLoggable(Level.FINEST))
	    	s_log.log(Level.FINEST, "isCategoryCriteriaEmpty(): " + isEmpty);
	    return isEmpty;
    }
    
    /**
     * Needs both the location and the site area limits on; the current site area, portal and query
     * sources all count as possible input.
     */
    public boolean isSiteAreaCriteriaEmpty() {
    	boolean isEmpty = false;    	
    	if (m_limitLocation && m_limitSiteAreas)  {
    	    isEmpty = ((m_siteAreasList == null || m_siteAreasList.size() == 0) && 
    				!m_includeCurrentContentSiteAreas && !m_usePortalSiteAreas && !m_includeQuerySiteArea);
    	}
	    if (s_log.isLoggable(Level.FINEST))
	    	s_log.log(Level.FINEST, "isSiteAreaCriteriaEmpty(): " + isEmpty);
    	return isEmpty;
    }
    
    /**
     * Mirrors the site area test for libraries, requiring both the location and the library
     * limits.
     */
    public boolean isLibraryCriteriaEmpty() {
    	boolean isEmpty = false;    	
    	if (m_limitLocation && m_limitLibraries)  {
    	    isEmpty = ((m_librariesList == null || m_librariesList.size() == 0) && 
    				!m_includeCurrentLibraries && !m_usePortalLibrary && !m_includeQueryLibrary);
    	}
	    if (s_log.isLoggable(Level.FINEST))
	    	s_log.log(Level.FINEST, "isLibraryCriteriaEmpty(): " + isEmpty);
    	return isEmpty;
    }
    
    /**
     * Keywords have no portal source, so only the content, user and query flags count besides the
     * configured list.
     */
    public boolean isKeywordCriteriaEmpty() {
    	boolean isEmpty = false;
    	if (m_limitKeywords)  {
    		isEmpty = ((m_keywords == null || m_keywords.size() == 0) && 
					!m_includeCurrentContentKeywords && !m_includeCurrentUserKeywords && !m_includeQueryKeyword);
    	}
	    if (s_log.isLoggable(Level.FINEST))
	    	s_log.log(Level.FINEST, "isKeywordCriteriaEmpty(): " + isEmpty);
    	return isEmpty;
    }
    
	@Override
	public Class<MenuCmpnt> getControllableType() {
		return MenuCmpnt.class;
	}
}
