/*
 * Registers content libraries with the portal search center and removes them from it, recording
 * each one as a search source under a search category. Both public methods get the category name
 * from the library's "componentId" capability. The component type is mapped to a category through
 * a fixed table, or used as-is when the table has no entry, and libraries without that capability
 * are skipped. Registration finds or creates the category, then creates, fills and stores a source
 * for the category, the fixed JCR source key and the library id, unless one already exists.
 * Removal deletes that source, then deletes the category once it has no sources left. Both methods
 * change the datastore under a class-wide lock and log backend and concurrent-modification errors
 * at WARNING instead of throwing.
 */
package com.ibm.workplace.wcm.services.library;

import com.ibm.workplace.wcm.services.addressability.WcmURI;
import com.ibm.workplace.wcm.teamspace.ComponentId;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.teamspace.ApplicationUtil;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for registering libraries with search center.
 */
public class SearchCenterRegistrationUtil
{
	// === class constants ======================================================
	private static final Logger s_log = WCMLogger.getLogger(SearchCenterRegistrationUtil.class);
    
    /**
     * Search source parameter holding the display name of the component's teamspace.
     */
    public static final String PARAMETER_KEY_TEAMSPACE_TITLE = "teamspaceName";
    
    /**
     * Search source parameter holding the absolute node path of the content library.
     */
    public static final String PARAMETER_KEY_LIBRARY_PATH = "contentLibraryPath";
    
    /**
     * Search source parameter holding the id of the library's parent place.
     */
    public static final String PARAMETER_KEY_LIBRARY_PLACE_ID = "contentLibraryPlaceId";
    
    /**
     * The component type , e.g. wiki.
     */
    public static final String PARAMETER_KEY_COMPONENT_TYPE = "componentType";
    
    /**
     * The WcmURI that points at the component's content library 
     */
    public static final String PARAMETER_KEY_LIBRARY_POC_URI = "libraryPocURI";
    
    /**
     * One part of the key that identifies a library's source, together with the category and the
     * library id. Register and remove must use the same value, or removal will not find sources
     * registered under the old one.
     */
    private static final String JCR_SEARCH_SOURCE = "com.ibm.jcr,localhost";
    /**
     * Keys are matched exactly. For example, "wiki" maps to "Wiki", while "calendar" has no entry,
     * so the callers fall back to "calendar" itself.
     */
    private static final Map COMPONENT_TYPE_TO_CATEGORY_NAME_MAP = new HashMap(10);
    static 
    {
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("blog", "Blog");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("wiki", "Wiki");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("forum", "Forum");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("htmlviewer", "Html");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("rteviewer", "RichText");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("announcements_list", "Announcements");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("contacts_list", "Contacts");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("project_tasks_list", "ProjectTasks");
        COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.put("setup_tasks_list", "SetupTasks");
    }
	
    // === constructors =========================================================
    /**
     * Private constructor to prevent object creation
     */
    private SearchCenterRegistrationUtil()
    {
    }

    // === static public ============================================================
    /**
     * Register the given content library with search center.  The category name is derived from the componentId
     * associated with the library.  E.g. wiki
     * 
     * @param library
     *            the library to register
     */
    public static void registerLibraryWithSearchCenter(Library library)
    {
		// Checked once so the guarded log calls below cost nothing when FINER is off.
		final boolean trace = s_log.isLoggable(Level.FINER);

		if (trace)
		{
			s_log.entering(SearchCenterRegistrationUtil.class.getName(), "registerLibraryWithSearchCenter", new Object[]{library});
		}
		
		String categoryName = null;
		ComponentId componentId = null;
		
		// getCapabilities() must return a map. Only libraries with this capability get a category
		// and are registered.
		String componentIdString = library.getCapabilities().get("componentId");
		if (componentIdString != null)
		{
		    // Kept for registerLibraryProperties. It is set whenever categoryName is set, so it is
		    // non-null by the time a source is created.
		    componentId = new ComponentId(componentIdString);
		    String componentType = componentId.getCompType();
		    categoryName = (String)COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.get(componentType);
		    if (categoryName == null)
	        {
	            if (trace)
	            {
	                s_log.log(Level.FINER, "registerLibraryWithSearchCenter: No categoryName found for componentType: " + componentType +
	                    "; will attempt to use the componentType as the categoryName");
	            }
	            // Unmapped types become their own category name, so a new component type still
	            // registers without a table change.
	            categoryName = componentType;
	        }
		} else {
		    if (trace)
		    {
		        s_log.log(Level.FINER, "registerLibraryWithSearchCenter: Library: " + library + " is not a business component library, so does not have a search categoryName");
		    }		    
		}
	
		// A null category name means nothing to register, so the method only traces and returns.
		if (categoryName != null)
		{
            // Locks on the class object, so register and remove calls in this JVM cannot
            // interleave their find-then-create or delete steps.
            synchronized (SearchCenterRegistrationUtil.class)
            {
                try
                {			
    				SearchCategoryDescriptorHome categoryHome =
    				    (SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class);
    				// The category is looked up by ID using the derived name, so the same name is
    				// used to create it and to find it later.
    				SearchCategoryDescriptor category = categoryHome.findByCategoryID(categoryName);
    				if (category == null)
    				{
    	                if (trace)
    	                {
    	                    s_log.log(Level.FINER, "registerLibraryWithSearchCenter: Category does not exist, creating category with name: " + categoryName);
    	                }
    	                
    					// The category is stored before the source is created. If a later step
    					// fails, the stored category stays without this library's source, and a
    					// later call reuses it.
    					category = categoryHome.create(categoryName);
    					category.store();
    				}
    				else if (trace)
    				{
    				    s_log.log(Level.FINER, "registerLibraryWithSearchCenter: Category already exists: " + categoryName);
    				}
    
    				if (category != null)
    				{
                        SearchSourceDescriptorHome sourceHome = (SearchSourceDescriptorHome) ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class);
                        // This existence check makes registration repeatable: registering the same
                        // library twice leaves one source.
                        if (!sourceHome.existCategorySourceAndGUID(category, JCR_SEARCH_SOURCE, library.getId()))
                        {
                            if (trace)
                            {
                                s_log.log(Level.FINER, "registerLibraryWithSearchCenter: Creating search source with category: " + categoryName +
                                    ", id: " + library.getId());
                            }
                            // Created with the same triple that the check above and removal use.
                            SearchSourceDescriptor source = sourceHome.create(category, JCR_SEARCH_SOURCE, library.getId());
                            if (source != null)
                            {
                                // Properties are set before store(), so the stored source carries
                                // them.
                                registerLibraryProperties(source, library, componentId);
            
                                source.store();
                            }
                        }
    				}
	            }
	            catch (DataBackendException ex)
	            {
	                // log it and carry on
	                s_log.log(Level.WARNING, "", ex);
	            }
	            catch (ConcurrentModificationException ex)
	            {
	                // log it and carry on
	                s_log.log(Level.WARNING, "", ex);
	            }
			}
		}
		if (trace)
		{
			s_log.exiting(SearchCenterRegistrationUtil.class.getName(), "registerLibraryWithSearchCenter");
		}
    }
	
    /**
     * Remove a library from search center
     * 
     * @param library The library to remove
     */
	public static void removeLibraryFromSearchCenter(Library library)
    {
		final boolean trace = s_log.isLoggable(Level.FINER);
		
    	if (trace)
    	{
    		s_log.entering(SearchCenterRegistrationUtil.class.getName(), "removeLibraryFromSearchCenter", new Object[]{library});
    	}
    	
    	String categoryName = null;
    	
        // Must derive the category exactly as registration does, or removal looks in a different
        // category and finds nothing.
        String componentIdString = library.getCapabilities().get("componentId");
        if (componentIdString != null)
        {
            String componentType = new ComponentId(componentIdString).getCompType();
            categoryName = (String)COMPONENT_TYPE_TO_CATEGORY_NAME_MAP.get(componentType);
            if (categoryName == null)
            {
                if (trace)
                {
                    s_log.log(Level.FINER, "removeLibraryFromSearchCenter: No categoryName found for componentType: " + componentType +
                        "; will attempt to use the componentType as the categoryName");
                }
                categoryName = componentType;
            }
        } else {
            if (trace)
            {
                s_log.log(Level.FINER, "removeLibraryFromSearchCenter: Library: " + library + " is not a business component library, so does not have a search categoryName");
            }           
        }
        
        if (categoryName != null)
        {
            synchronized (SearchCenterRegistrationUtil.class)
            {
                try
                {
                    SearchCategoryDescriptorHome categoryHome = (SearchCategoryDescriptorHome) ResourceHomeFactory.getResourceHome(SearchCategoryDescriptorHome.class);
                    SearchCategoryDescriptor category = categoryHome.findByCategoryID(categoryName);
                    // No category means nothing was registered under it, so nothing is deleted.
                    if (category == null)
                    {
                        if (trace)
                        {
                            s_log.log(Level.FINER, "removeLibraryWithSearchCenter: Category does not exist, library won't be removed: " + library);
                        }
                    }
                    else
                    {                    
                        if (trace)
                        {
                            s_log.log(Level.FINER, "removeLibraryWithSearchCenter: Category found: " + categoryName);
                        }
                        
                        SearchSourceDescriptorHome sourceHome = (SearchSourceDescriptorHome) ResourceHomeFactory.getResourceHome(SearchSourceDescriptorHome.class);
                        // Only looks up the source after confirming it exists for this category,
                        // source key and library id.
                        if (sourceHome.existCategorySourceAndGUID(category, JCR_SEARCH_SOURCE, library.getId()))
                        {
                            SearchSourceDescriptor source = sourceHome.findByCategorySourceAndGUID(category, JCR_SEARCH_SOURCE, library.getId());
                            if (trace)
                            {
                                s_log.log(Level.FINER, "removeLibraryFromSearchCenter: Search source exists: " + source);
                            }
                            
                            if (source != null)
                            {
                                source.delete();
                                
                                if (trace)
                                {
                                    s_log.log(Level.FINER, "removeLibraryFromSearchCenter: Search source deleted: " + source);
                                }
                                
                                // The category is dropped only with its last source. For example,
                                // with two wiki libraries registered, removing the first leaves
                                // "Wiki", and removing the second deletes it.
                                if (sourceHome.findByCategory(category).isEmpty()) // just a check to see if the category has any other search sources
                                {                               
                                    category.delete();
                                    
                                    if (trace)
                                    {
                                        s_log.log(Level.FINER, "removeLibraryFromSearchCenter: Category deleted: " + categoryName);
                                    }
                                }
                            }
                        }
                    }
                }
                catch (DataBackendException ex)
                {
                    // log it and carry on
                    s_log.log(Level.WARNING, "", ex); 
                }
                catch (ConcurrentModificationException ex)
                {
                    // log it and carry on
                    s_log.log(Level.WARNING, "", ex); 
                }
            }
        }
        if (trace)
        {
            s_log.exiting(SearchCenterRegistrationUtil.class.getName(), "removeLibraryFromSearchCenter");
        }
    }

    //  === static private =========================================================
    private static void registerLibraryProperties(SearchSourceDescriptor source, Library library, ComponentId componentId)
    {
        final boolean trace = s_log.isLoggable(Level.FINER);
        
        if (trace)
        {
            s_log.entering(SearchCenterRegistrationUtil.class.getName(), "registerLibraryProperties", new Object[]{source, library, componentId});
        }

        // Teamspace display name is taken from the component's application id
        String teamspaceKey = PARAMETER_KEY_TEAMSPACE_TITLE;
        // The display name comes from the component's application id, not from the library itself.
        String teamspaceName = ApplicationUtil.getCdoDisplayName(componentId.getAppId());

        source.setSpecialParameter(teamspaceKey, teamspaceName);

        source.setSpecialParameter(PARAMETER_KEY_LIBRARY_PATH, library.getAbsoluteNodePath());

        source.setSpecialParameter(PARAMETER_KEY_LIBRARY_PLACE_ID, componentId.getLibraryParentId());

        source.setSpecialParameter(PARAMETER_KEY_COMPONENT_TYPE, componentId.getCompType());
        
        try
        {
            // A library id that cannot be turned into a URI only drops this one parameter. It is
            // logged, and the other four are still set and stored.
            source.setSpecialParameter(PARAMETER_KEY_LIBRARY_POC_URI, WcmURI.newInstance(library.getId()).toString());
        }
        catch (URISyntaxException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "Failed to create poc url for id: " + library.getId(), ex);
            }
        }

        // Traces four of the parameters; component type is set but not traced. getAbsoluteNodePath
        // is called again here.
        if (trace)
        {
            s_log.log(Level.FINER, "registerLibraryProperties: set parameter: " + teamspaceKey + " as: " + teamspaceName);

            s_log.log(Level.FINER, "registerLibraryProperties: set parameter: " + PARAMETER_KEY_LIBRARY_PATH
                + " as: " + library.getAbsoluteNodePath());
            
            s_log.log(Level.FINER, "registerLibraryProperties: set parameter: " + PARAMETER_KEY_LIBRARY_PLACE_ID
                + " as: " + componentId.getLibraryParentId());

            s_log.log(Level.FINER, "registerLibraryProperties: set parameter: " + PARAMETER_KEY_LIBRARY_POC_URI +
                " for library with id: " + library.getId());

            s_log.exiting(SearchCenterRegistrationUtil.class.getName(), "registerLibraryProperties");
        }
    }
}
