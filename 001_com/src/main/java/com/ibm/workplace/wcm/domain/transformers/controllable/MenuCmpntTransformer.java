/*
 * Maps a menu component to and from a JCR repository node. addControllableFields writes the
 * component's sort, category, keyword, authoring template and location settings as node
 * properties, and implodeControllable reads them back into a component. Both methods first hand
 * the node and component to the IndexCmpntTransformer superclass, then deal only with the
 * menu-specific properties. Identity reference lists are flattened into PATH-typed string arrays
 * through the transformer utilities from DataLayerManager on write, and rebuilt on read, where
 * entries that resolve to null are dropped. Site area and library limits share one set of
 * reference, query, include-current and merge properties, and the start area type value tells them
 * apart.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Bound to MenuCmpnt through the generic parameter, so both methods receive the component already
 * typed. The class keeps no instance state and holds only the shared logger and property-name
 * constants.
 */
public class MenuCmpntTransformer extends IndexCmpntTransformer<MenuCmpnt>
{
    /**
     * Shared static logger. Every trace message is guarded by isLoggable(FINEST), so the
     * component's values are only concatenated into strings when finest tracing is on.
     */
    private static Logger s_log = WCMLogger.getLogger(MenuCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /** Location types stored in the start area type property. */
    public static final long LOCATION_TYPE_LIBRARY = 1 << 4;
    /**
     * The two flags are 1 << 4 = 16 for libraries and 1 << 5 = 32 for site areas. On write,
     * exactly one of them is stored when a location limit is chosen. On read, a stored value equal
     * to 32 means site areas and any other number means libraries.
     */
    public static final long LOCATION_TYPE_SITE_AREA = 1 << 5;

    //  sort keys
    private static final String PROPERTY_SORT_KEY_ONE = "ibmcontentwcm:sortKeyOne";
    /**
     * Sort key properties hold plain strings. They are written exactly as the component returns
     * them, and implodeControllable reads them back in the same order.
     */
    private static final String PROPERTY_SORT_KEY_TWO = "ibmcontentwcm:sortKeyTwo";
    private static final String PROPERTY_SORT_KEY_THREE = "ibmcontentwcm:sortKeyThree";
    private static final String PROPERTY_SORT_ASCENDING = "ibmcontentwcm:sortAscending";

    // authoring templates
    private static final String PROPERTY_INCLUDE_QUERY_AUTH_TEMPLATES = "ibmcontentwcm:includeQueryAuthoringTemplates";
    /**
     * Each authoring template query setting is a pair: an include flag and its query string. Both
     * are written unconditionally and read back unconditionally.
     */
    private static final String PROPERTY_AUTH_TEMPLATES_QUERY_STRING = "ibmcontentwcm:authoringTemplatesQueryString";
    private static final String PROPERTY_MERGE_AUTH_TEMPLATES = "ibmcontentwcm:mergeAuthoringTemplates";

    // siteareas
    private static final String PROPERTY_USE_PORTAL_SITEAREAS = "ibmcontentwcm:usePortalSiteareas";
    /**
     * These site area query properties are also used for library limiting. When libraries are
     * chosen, the library include flag and query string are written under these same names.
     */
    private static final String PROPERTY_INCLUDE_QUERY_SITE_AREAS = "ibmcontentwcm:includeQuerySiteAreas";
    private static final String PROPERTY_SITE_AREAS_QUERY_STRING = "ibmcontentwcm:siteAreasQueryString";

    // categories
    private static final String PROPERTY_INCLUDE_QUERY_CATEGORIES = "ibmcontentwcm:includeQueryCategories";
    private static final String PROPERTY_CATEGORIES_QUERY_STRING = "ibmcontentwcm:categoriesQueryString";

    // keywords
    private static final String PROPERTY_KEYWORDS_QUERY_STRING = "ibmcontentwcm:keywordsQueryString";
    private static final String PROPERTY_INCLUDE_QUERY_KEYWORDS = "ibmcontentwcm:includeQueryKeywords";

    /**
     * Holds LOCATION_TYPE_SITE_AREA or LOCATION_TYPE_LIBRARY. It is written only when location
     * limiting is on and one of the two limits is selected, so otherwise it keeps whatever value
     * it had.
     */
    private static final String PROPERTY_START_AREA_TYPE = "ibmcontentwcm:startAreaType";

    /**
     * Include-current flag shared by both location branches. It receives
     * includeCurrentContentSiteAreas or includeCurrentLibraries, depending on which limit is
     * written.
     */
    private static final String PROPERTY_INCLUDE_CURRENT_DOC = "ibmcontentwcm:includeCurrentDoc";

    /**
     * Merge flag shared by both location branches. It holds mergeSiteAreas when site areas are
     * limited and mergeLibraries when libraries are limited.
     */
    private static final String PROPERTY_MERGE_SITE_AREAS = "ibmcontentwcm:mergeSiteAreas";



    /**
     * Stores the component's limitLocation flag. On read, its value decides whether any location
     * properties are loaded at all or both location limits are set to false.
     */
    private static final String PROPERTY_LIMIT_SITE_AREAS = "ibmcontentwcm:limitSiteAreas";


    /**
     * Default Constructor
     */
    public MenuCmpntTransformer() {
    }

    /**
     * <p>
     * Adds child fields of MenuContent nodetype to the identified node that represents an menu component.
     *
     * @param node menu component node to which fields are added.
     * @param cmpnt contains values that will be set for the added fields.
     */
    @Override
    public void addControllableFields(final Node node, final MenuCmpnt cmpnt) throws RepositoryException
    {
        // This call is outside the try, so a RepositoryException from the base transformer reaches
        // the caller, while those raised below are logged and then rethrown.
        super.addControllableFields(node, cmpnt);
        // This is the same object the caller passed in. The clear calls below act on it directly,
        // so when a limit flag is off, the caller's component comes back with the matching manual
        // lists emptied.
        MenuCmpnt menu = cmpnt;
        // single fields
        try
        {
            // This is the first property written inside the try. If a repository failure occurs
            // later, this property and every one set before the failure remain on the node, while
            // the rest are never written.
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_SORT_ASCENDING + "' = " + menu.getAscendingOrder());
            node.setProperty(PROPERTY_SORT_ASCENDING, menu.getAscendingOrder());

            // if control source is preconfigured, then clear any manual choices
            if(!menu.isLimitCategories()) {
                // The four clears run before any category list is read, so whatever they leave in
                // the component is exactly what gets written for the four category properties
                // below.
                menu.clearCategories();
                menu.clearContentCategories();
                menu.clearQueryCategories();
                menu.clearUserCategories();
            }

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'ibmcontentwcm:categories' = " + menu.getCategories());
            // Converts a reference list into a string array. The array is sized from the list
            // first, then filled from the iterator in list order. For a list of three references,
            // rep[0] through rep[2] hold their exploded forms. An empty list yields a zero-length
            // array, which is still written.
            List info = menu.getCategories();
            Iterator it = info.iterator();
            IdentityReference item;
            String[] rep = null;
            rep = new String[info.size()];
            for (int i = 0; i < rep.length; i++)
            {
                item = (IdentityReference)it.next();
                // explodeIdentityReference produces the string form stored in the repository.
                // implodeControllable turns each string back into a reference with
                // implodeIdentityReference.
                rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
            }
            // PropertyType.PATH makes the repository store these strings as path values. The read
            // side fetches them with getStrings and resolves them one by one.
            node.setProperty("ibmcontentwcm:categories", rep, PropertyType.PATH);

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'ibmcontentwcm:contentCategories' = " + menu.getContentCategories());
            // Follows the same pattern as the categories block and reuses info, it and item. rep
            // is reassigned to a fresh array sized from this list, so no values carry over from
            // the previous property.
            info = menu.getContentCategories();
            it = info.iterator();
            rep = null;
            rep = new String[info.size()];
            for (int i = 0; i < rep.length; i++)
            {
                item = (IdentityReference)it.next();
                rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
            }
            node.setProperty("ibmcontentwcm:contentCategories", rep, PropertyType.PATH);

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'ibmcontentwcm:userCategories' = " + menu.getUserCategories());
            // The user category list is one of the four cleared above, so it is written as an
            // empty array when limitCategories is false.
            info = menu.getUserCategories();
            it = info.iterator();
            rep = null;
            rep = new String[info.size()];
            for (int i = 0; i < rep.length; i++)
            {
                item = (IdentityReference)it.next();
                rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
            }
            node.setProperty("ibmcontentwcm:userCategories", rep, PropertyType.PATH);

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'queryCategoriesList' = " + menu.getQueryCategories());
            // Query categories are stored under queryCategoriesList, the name implodeControllable
            // reads for addQueryCategory.
            info = menu.getQueryCategories();
            it = info.iterator();
            rep = null;
            rep = new String[info.size()];
            for (int i = 0; i < rep.length; i++)
            {
                item = (IdentityReference)it.next();
                rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
            }
            node.setProperty("ibmcontentwcm:queryCategoriesList", rep, PropertyType.PATH);

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest( "Setting 'includeCurrentTemplate' = " + menu.isIncludeCurrentTemplate() );

            // From here on, the single boolean flags are written on every call, whatever the limit
            // flags hold.
            node.setProperty( "ibmcontentwcm:includeCurrentTemplate", menu.isIncludeCurrentTemplate() );

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeAllCategories' = " + menu.getIncludeAllCategories());
            node.setProperty("ibmcontentwcm:includeAllCategories", menu.getIncludeAllCategories());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'excludeCurrentContent' = " + menu.isExcludeCurrentContent());
            // Stored under excludeCurrentContent. The read side loads this same property into
            // setExcludeCurrentContent.
            node.setProperty("ibmcontentwcm:excludeCurrentContent", menu.isExcludeCurrentContent());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeAncestors' = " + menu.getIncludeAncestors());
            node.setProperty("ibmcontentwcm:includeAncestors", menu.getIncludeAncestors());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeCategoryAncestors' = " + menu.isIncludeCategoryAncestors());
            // The category ancestor and descendant flags are stored apart from the general
            // ancestor and descendant flags, and each is read back under the same name it was
            // written with.
            node.setProperty("ibmcontentwcm:includeCategoryAncestors", menu.isIncludeCategoryAncestors());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeDescendants' = " + menu.getIncludeDescendants());
            node.setProperty("ibmcontentwcm:includeDescendants", menu.getIncludeDescendants());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeCategoryDescendants' = " + menu.isIncludeCategoryDescendents());
            node.setProperty("ibmcontentwcm:includeCategoryDescendants", menu.isIncludeCategoryDescendents());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_INCLUDE_QUERY_KEYWORDS + "' = " + menu.isIncludeQueryKeyword());
            // The keyword, category and template query settings are each written as an include
            // flag followed by its query string.
            node.setProperty(PROPERTY_INCLUDE_QUERY_KEYWORDS, menu.isIncludeQueryKeyword());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_KEYWORDS_QUERY_STRING + "' = " + menu.getKeywordQueryString());
            // The query string is written whatever the include flag holds. Unlike the location
            // query strings, the read side also loads it without checking the flag.
            node.setProperty(PROPERTY_KEYWORDS_QUERY_STRING, menu.getKeywordQueryString());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_INCLUDE_QUERY_CATEGORIES + "' = " + menu.isIncludeQueryCategory());
            node.setProperty(PROPERTY_INCLUDE_QUERY_CATEGORIES, menu.isIncludeQueryCategory());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_CATEGORIES_QUERY_STRING + "' = " + menu.getCategoryQueryString());
            node.setProperty(PROPERTY_CATEGORIES_QUERY_STRING, menu.getCategoryQueryString());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_INCLUDE_QUERY_AUTH_TEMPLATES + "' = " + menu.isIncludeQueryTemplate());
            node.setProperty(PROPERTY_INCLUDE_QUERY_AUTH_TEMPLATES, menu.isIncludeQueryTemplate());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_AUTH_TEMPLATES_QUERY_STRING + "' = " + menu.getTemplateQueryString());
            node.setProperty(PROPERTY_AUTH_TEMPLATES_QUERY_STRING, menu.getTemplateQueryString());

            // if control source is preconfigured, then clear any manual choices
            if(!menu.isLimitKeywords()) {
                // Keywords follow the same clear-before-write rule as categories. When
                // limitKeywords is false, the keywords property below is written from the emptied
                // list.
                menu.clearKeywords();
            }

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'keywords' = " + menu.getKeywords());
            // Keywords are written with STRING type, without the reference conversion used for the
            // PATH lists.
            node.setProperty("ibmcontentwcm:keywords", menu.getKeywords(), PropertyType.STRING);


            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_SORT_KEY_ONE + "' = " + menu.getSortKey1());
            // The first sort key is written as given. On read, the second and third keys are
            // trimmed before being set, but the first is not.
            node.setProperty(PROPERTY_SORT_KEY_ONE, menu.getSortKey1());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_SORT_KEY_TWO + "' = " + menu.getSortKey2());
            node.setProperty(PROPERTY_SORT_KEY_TWO, menu.getSortKey2());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_SORT_KEY_THREE + "' = " + menu.getSortKey3());
            node.setProperty(PROPERTY_SORT_KEY_THREE, menu.getSortKey3());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'ibmcontentwcm:authoringTemplates' = " + menu.getTemplates());

            // if control source is preconfigured, then clear any manual choices
            if(!menu.isLimitAuthoringTemplates()) {
                // Clearing before the copy means the authoringTemplates property holds an empty
                // array whenever limitAuthoringTemplates is false.
                menu.clearTemplates();
            }

            // Same array-building pattern as the category lists, this time for the authoring
            // template references.
            info = menu.getTemplates();
            it = info.iterator();
            rep = null;
            rep = new String[info.size()];
            for (int i = 0; i < rep.length; i++)
            {
                item = (IdentityReference)it.next();
                rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
            }
            node.setProperty("ibmcontentwcm:authoringTemplates", rep, PropertyType.PATH);

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'usePortalCategories' = " + menu.usePortalCategories());
            // The portal-source flags are written after their lists. implodeControllable reads the
            // category and template lists before these flags as well, so the read order does not
            // depend on them.
            node.setProperty("ibmcontentwcm:usePortalCategories", menu.usePortalCategories());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'limitAuthoringTemplates' = " + menu.isLimitAuthoringTemplates());
            // The limit flags are stored so they can be read back before the lists.
            // implodeControllable loads limitAuthoringTemplates, limitCategories, limitLocation
            // and limitKeywords first.
            node.setProperty("ibmcontentwcm:limitAuthoringTemplates", menu.isLimitAuthoringTemplates());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'limitCategories' = " + menu.isLimitCategories());
            node.setProperty("ibmcontentwcm:limitCategories", menu.isLimitCategories());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'limitKeywords' = " + menu.isLimitKeywords());
            node.setProperty("ibmcontentwcm:limitKeywords", menu.isLimitKeywords());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeCurrentContentCategories' = " + menu.isIncludeCurrentContentCategories());
            node.setProperty("ibmcontentwcm:includeCurrentContentCategories", menu.isIncludeCurrentContentCategories());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeCurrentUserCategories' = " + menu.isIncludeCurrentUserCategories());
            node.setProperty("ibmcontentwcm:includeCurrentUserCategories", menu.isIncludeCurrentUserCategories());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeCurrentContentKeywords' = " + menu.isIncludeCurrentContentKeywords());
            node.setProperty("ibmcontentwcm:includeCurrentContentKeywords", menu.isIncludeCurrentContentKeywords());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'includeCurrentUserKeywords' = " + menu.isIncludeCurrentUserKeywords());
            node.setProperty("ibmcontentwcm:includeCurrentUserKeywords", menu.isIncludeCurrentUserKeywords());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting '" + PROPERTY_MERGE_AUTH_TEMPLATES + "' = " + menu.isMergeTemplates());
            // Each merge flag is a single boolean written for templates, categories and keywords,
            // independent of the limit flags.
            node.setProperty(PROPERTY_MERGE_AUTH_TEMPLATES, menu.isMergeTemplates());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'mergeCategories' = " + menu.isMergeCategories());
            node.setProperty("ibmcontentwcm:mergeCategories", menu.isMergeCategories());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'mergeKeywords' = " + menu.isMergeKeywords());
            node.setProperty("ibmcontentwcm:mergeKeywords", menu.isMergeKeywords());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'usePortalAuthoringTemplates' = " + menu.usePortalTemplates());
            node.setProperty("ibmcontentwcm:usePortalAuthoringTemplates", menu.usePortalTemplates());

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'limitLocation' = " + menu.isLimitLocation());
            // The location limit flag is written before the branch below. It is therefore stored
            // even when neither site areas nor libraries are chosen.
            node.setProperty(PROPERTY_LIMIT_SITE_AREAS, menu.isLimitLocation());

            // Site areas take precedence when both location limits are set. If limitLocation is
            // true but neither limit is set, nothing more is written, and earlier location values
            // stay on the node.
            if(menu.isLimitLocation()) {

                if(menu.isLimitSiteAreas()) {

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Site area limited");
                    // Stores 32 so that, on read, the start area type compares equal to
                    // LOCATION_TYPE_SITE_AREA and the site area branch is taken.
                    node.setProperty(PROPERTY_START_AREA_TYPE, LOCATION_TYPE_SITE_AREA);
                    // convert the identity references to their flattened string form
                    info = menu.getSiteAreas();
                    // Same reference-to-string copy as above, applied to the selected site areas.
                    it = info.iterator();
                    rep = null;
                    rep = new String[info.size()];
                    for (int i = 0; i < rep.length; i++)
                    {
                        item = (IdentityReference)it.next();
                        rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
                    }
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'ibmcontentwcm:siteAreas' = " + rep);
                    // Site areas share the siteAreas property with libraries. Only the start area
                    // type tells which kind of reference this array holds.
                    node.setProperty("ibmcontentwcm:siteAreas", rep, PropertyType.PATH);

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'usePortalSiteareas' = " + menu.usePortalSiteareas());
                    // The portal site area flag is written only in this branch, so library
                    // limiting leaves its stored value unchanged.
                    node.setProperty(PROPERTY_USE_PORTAL_SITEAREAS, menu.usePortalSiteareas());

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'includeQuerySiteAreas' = " + menu.isIncludeQuerySiteArea());
                    // Include flag for the site area query. On read, its value decides whether the
                    // query string below is loaded.
                    node.setProperty(PROPERTY_INCLUDE_QUERY_SITE_AREAS, menu.isIncludeQuerySiteArea());

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting '" + PROPERTY_SITE_AREAS_QUERY_STRING + "' = " + menu.getSiteAreaQueryString());
                    // The query string is written whatever the include flag holds. On read, it is
                    // loaded only when includeQuerySiteAreas is true and is reset to an empty
                    // string otherwise.
                    node.setProperty(PROPERTY_SITE_AREAS_QUERY_STRING, menu.getSiteAreaQueryString());

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'includeCurrentDoc' = " + menu.getIncludeCurrentContentSiteAreas());
                    // Site area include-current flag. The library branch writes its own flag under
                    // this same property name.
                    node.setProperty(PROPERTY_INCLUDE_CURRENT_DOC, menu.getIncludeCurrentContentSiteAreas());

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'ibmcontentwcm:currentSiteAreas' = " + menu.getCurrentSiteAreas());
                    info = menu.getCurrentSiteAreas();
                    it = info.iterator();
                    rep = null;
                    rep = new String[info.size()];
                    for (int i = 0; i < rep.length; i++)
                    {
                        item = (IdentityReference)it.next();
                        rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(item);
                    }
                    // Current site areas go into currentSiteAreas, which the library branch also
                    // uses for current libraries.
                    node.setProperty("ibmcontentwcm:currentSiteAreas", rep, PropertyType.PATH);

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'mergeSiteAreas' = " + menu.isMergeSiteAreas());
                    // Site area merge flag, stored under the name that holds mergeLibraries in the
                    // library branch.
                    node.setProperty(PROPERTY_MERGE_SITE_AREAS, menu.isMergeSiteAreas());
                }
                else if (menu.isLimitLibraries()) {
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Library limited");
                    // Stores 16, which does not equal LOCATION_TYPE_SITE_AREA, so on read the
                    // library branch is taken.
                    node.setProperty(PROPERTY_START_AREA_TYPE, LOCATION_TYPE_LIBRARY);
                    //  set selected libraries
                    rep = null;
                    // Selected libraries are converted the same way as site areas and written into
                    // the shared siteAreas property.
                    info = menu.getLibraries();
                    it = info.iterator();
                    rep = new String[info.size()];
                    for (int i = 0; i < rep.length; i++) {
                        IdentityReference ref = (IdentityReference)it.next();
                        rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(ref);
                    }

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting library references" + rep);
                    node.setProperty("ibmcontentwcm:siteAreas", rep, PropertyType.PATH);

                    // set  current library
                    node.setProperty(PROPERTY_INCLUDE_CURRENT_DOC, menu.getIncludeCurrentLibraries());
                    rep = null;
                    // Current libraries are written into currentSiteAreas, the same property used
                    // for current site areas.
                    info = menu.getCurrentLibraries();
                    it = info.iterator();
                    rep = new String[info.size()];
                    for (int i = 0; i < rep.length; i++) {
                        IdentityReference ref = (IdentityReference) it.next();
                        rep[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(ref);
                    }
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting current libraries = " + menu.getCurrentLibraries());
                    node.setProperty("ibmcontentwcm:currentSiteAreas", rep, PropertyType.PATH);

                    // set library query object
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting Library Query Setting " + menu.isIncludeQueryLibrary()+ " : " + menu.getLibraryQueryString());
                    // The library query flag and query string reuse the site area query property
                    // names, so only one of the two query selections can be stored at a time.
                    node.setProperty(PROPERTY_INCLUDE_QUERY_SITE_AREAS, menu.isIncludeQueryLibrary());
                    node.setProperty(PROPERTY_SITE_AREAS_QUERY_STRING, menu.getLibraryQueryString());

                    //  set merge libraries  boolean
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting merge libraries = " + menu.isMergeLibraries());
                    // Library merge flag, stored under the shared merge property.
                    node.setProperty(PROPERTY_MERGE_SITE_AREAS, menu.isMergeLibraries());
                }
            }
            else {
                // With location limiting off, both reference arrays are replaced with empty
                // arrays. The start area type, query, include-current and merge properties are
                // left as they were.
                if ( s_log.isLoggable(Level.FINEST) )
                    s_log.finest("Clearing site areas and current site areas.");

                // clear site areas
                String[] clearApt6 = new String [0];
                // One zero-length array serves both properties. Writing it leaves empty
                // multi-valued PATH properties on the node rather than removing them.
                node.setProperty("ibmcontentwcm:siteAreas", clearApt6, PropertyType.PATH);

                // clear current site areas
                node.setProperty("ibmcontentwcm:currentSiteAreas", clearApt6, PropertyType.PATH);
            }


        } /* end of try block*/

        catch (ItemExistsException e) {
            // Every repository failure in the try is logged and rethrown to the caller.
            // Properties set before the failure stay on the node and later ones are not
            // written. Nothing is logged when WARNING is disabled.
            if ( s_log.isLoggable(Level.WARNING) )
            {
                // The message key and exception text are logged first. The stack trace follows as
                // a second WARNING record with an empty message.
                s_log.log(Level.WARNING,
                        "JCR_ITEM_ALREADY_EXISTS_1",
                        new Object[] {e.getMessage()});
                // Log the stack trace
                s_log.log(Level.WARNING, "", (Throwable) e);
            }
            // Rethrowing the caught exception keeps its specific JCR type for the caller.
            throw e;
        }
        catch (PathNotFoundException e) {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING,
                        "JCR_PATH_NOT_FOUND_1",
                        new Object[] {e.getMessage()});
                // Log the stack trace
                s_log.log(Level.WARNING, "", (Throwable) e);
            }
            // Rethrown after logging, like the other catches, so the caller sees the failure.
            throw e;
        }
        catch (NoSuchNodeTypeException e) {
            if ( s_log.isLoggable(Level.WARNING) )
            {
                // Logged with its own message key before being rethrown.
                s_log.log(Level.WARNING,
                        "JCR_NO_SUCH_NODETYPE_1",
                        new Object[] {e.getMessage()});
                // Log the stack trace
                s_log.log(Level.WARNING, "", (Throwable) e);
            }
            throw e;
        }
        catch (RepositoryException e) {
            // Handles any other RepositoryException. It must stay after the three subclass
            // catches, because Java rejects a catch for a subclass that follows its superclass.
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING,
                        "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] {e.getMessage()});
                // Log the stack trace
                s_log.log(Level.WARNING, "", (Throwable) e);
            }
            throw e;
        }

    } /* end of addControllableFields() */

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<MenuCmpnt> getObjectClass(Node componentNode) {
        // Returns MenuCmpnt regardless of the node; the componentNode argument is not consulted.
        return MenuCmpnt.class;
    }

    /**
     * {@inheritDoc}
     * Retrieves fields for MenuContent nodetype from the identified node that represents an menu component.
     * For all fields that are found in the backing store, the corresponding values are set in the provided cmpnt.
     *
     * @param node menu component node from which fields will be retrieved.
     * @param cmpnt receives the field values that are found in the backing store.
     *
     */
    @Override
    public void implodeControllable(final Node node, final MenuCmpnt cmpnt)
    {
        // The superclass reads its fields first, and this method then adds the menu fields. It
        // declares no checked exception, so repository failures while reading never reach the
        // caller.
        super.implodeControllable(node, cmpnt);

        // value, sv and reference are scratch holders reused by every read below. Each is assigned
        // before it is used, so their initial values never reach the component.
        boolean value = true;

        String sv = null;

        MenuCmpnt menu = cmpnt;

        IdentityReference reference = null;

        try
        {
            // Single Fields

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_SORT_ASCENDING + "'");
            // Each property is read in its own try, so an absent property only skips that field
            // and leaves the component's current value. Any other repository error escapes the
            // inner try and is caught by the outer catch, which abandons all later fields.
            try
            {
                value = node.getProperty(PROPERTY_SORT_ASCENDING).getBoolean();
                menu.setAscendingOrder(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'limitAuthoringTemplates'");
            try
            {
                // The limit flags are read before any list, and limitLocation in particular
                // decides which part of the location section runs at the end.
                value = node.getProperty("ibmcontentwcm:limitAuthoringTemplates").getBoolean();
                menu.setLimitAuthoringTemplates(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'limitCategories'");
            try
            {
                value = node.getProperty("ibmcontentwcm:limitCategories").getBoolean();
                menu.setLimitCategories(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'limitLocation'");
            try
            {
                // The flag read here decides, near the end of this method, whether location
                // properties are read or both location limits are set to false.
                value = node.getProperty(PROPERTY_LIMIT_SITE_AREAS).getBoolean();
                menu.setLimitLocation(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'limitKeywords'");
            try
            {
                value = node.getProperty("ibmcontentwcm:limitKeywords").getBoolean();
                menu.setLimitKeywords(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_MERGE_AUTH_TEMPLATES + "'");
            try
            {
                value = node.getProperty(PROPERTY_MERGE_AUTH_TEMPLATES).getBoolean();
                menu.setMergeTemplates(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'mergeCategories'");
            try
            {
                value = node.getProperty("ibmcontentwcm:mergeCategories").getBoolean();
                menu.setMergeCategories(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'mergeKeywords'");
            try
            {
                value = node.getProperty("ibmcontentwcm:mergeKeywords").getBoolean();
                menu.setMergeKeywords(value);
            }
            catch (PathNotFoundException e) {}

            // Array Fields
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'ibmcontentwcm:categories'");
            try
            {
                Property rep;
                rep = (Property) node.getProperty("ibmcontentwcm:categories");
                // getStrings returns every stored value. Each is resolved back into a reference,
                // and null results are skipped. For example, with three stored strings of which
                // one no longer resolves, addCategory is called twice.
                String[] rep1r = rep.getStrings();
                for (int i = 0; i < rep1r.length; i++)
                {
                    // resolve the stored reference
                    reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                    // if it is a non-null value then add the list.
                    if (reference != null)
                    {
                        menu.addCategory(reference);
                    }
                }
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'ibmcontentwcm:contentCategories'");
            try
            {
                Property rep = null;
                // Same resolve-and-skip-null loop as for categories, feeding addContentCategory.
                rep = (Property) node.getProperty("ibmcontentwcm:contentCategories");
                String[] rep1r = rep.getStrings();
                for (int i = 0; i < rep1r.length; i++)
                {
                    // resolve the stored reference
                    reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                    // if it is a non-null value then add the list.
                    if (reference != null)
                    {
                        menu.addContentCategory(reference);
                    }
                }
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'ibmcontentwcm:userCategories'");
            try
            {
                Property rep = null;
                // Same loop, feeding addUserCategory.
                rep = (Property) node.getProperty("ibmcontentwcm:userCategories");
                String[] rep1r = rep.getStrings();
                for (int i = 0; i < rep1r.length; i++)
                {
                    // resolve the stored reference
                    reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                    // if it is a non-null value then add the list.
                    if (reference != null)
                    {
                        menu.addUserCategory(reference);
                    }
                }
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'queryCategoriesList'");
            try
            {
                Property rep = null;
                // Same loop over queryCategoriesList, feeding addQueryCategory.
                rep = (Property) node.getProperty("ibmcontentwcm:queryCategoriesList");
                String[] rep1r = rep.getStrings();
                for (int i = 0; i < rep1r.length; i++)
                {
                    // resolve the stored reference
                    reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                    // if it is a non-null value then add the list.
                    if (reference != null)
                    {
                        menu.addQueryCategory(reference);
                    }
                }
            }
            catch (PathNotFoundException e) {}


            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeAllCategories'");
            try
            {
                // The boolean flags from here on follow the same pattern: a missing property
                // leaves the component's existing value.
                value = node.getProperty("ibmcontentwcm:includeAllCategories").getBoolean();
                menu.setIncludeAllCategories(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeAncestors'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeAncestors").getBoolean();
                menu.setIncludeAncestors(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeDescendants'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeDescendants").getBoolean();
                menu.setIncludeDescendants(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCurrentContent'");
            try
            {
                // Loads the excludeCurrentContent property into setExcludeCurrentContent, the same
                // flag addControllableFields wrote.
                value = node.getProperty("ibmcontentwcm:excludeCurrentContent").getBoolean();
                menu.setExcludeCurrentContent(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCategoryAncestors'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeCategoryAncestors").getBoolean();
                menu.setIncludeCategoryAncestors(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'ibmcontentwcm:includeCategoryDescendants'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeCategoryDescendants").getBoolean();
                menu.setIncludeCategoryDescendents(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCategoryDescendants'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeCategoryDescendants").getBoolean();
                menu.setIncludeCategoryDescendents(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_INCLUDE_QUERY_KEYWORDS + "'");
            try
            {
                // Keyword query settings are loaded without checking any limit flag, matching the
                // unconditional write.
                value = node.getProperty(PROPERTY_INCLUDE_QUERY_KEYWORDS).getBoolean();
                menu.setIncludeQueryKeyword(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_KEYWORDS_QUERY_STRING + "'");
            try
            {
                // getString returns the stored text as is, so an empty stored string reaches the
                // component as an empty string.
                sv = node.getProperty(PROPERTY_KEYWORDS_QUERY_STRING).getString();
                menu.setKeywordQueryString(sv);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_INCLUDE_QUERY_CATEGORIES + "'");
            try
            {
                // The category query flag and string are read as a pair, like the keyword ones
                // above.
                value = node.getProperty(PROPERTY_INCLUDE_QUERY_CATEGORIES).getBoolean();
                menu.setIncludeQueryCategory(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_CATEGORIES_QUERY_STRING + "'");
            try
            {
                sv = node.getProperty(PROPERTY_CATEGORIES_QUERY_STRING).getString();
                menu.setCategoryQueryString(sv);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_INCLUDE_QUERY_AUTH_TEMPLATES + "'");
            try
            {
                // The template query flag and string are read as a pair, again without checking
                // any other flag.
                value = node.getProperty(PROPERTY_INCLUDE_QUERY_AUTH_TEMPLATES).getBoolean();
                menu.setIncludeQueryTemplate(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_AUTH_TEMPLATES_QUERY_STRING + "'");
            try
            {
                sv = node.getProperty(PROPERTY_AUTH_TEMPLATES_QUERY_STRING).getString();
                menu.setTemplateQueryString(sv);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'keywords'");
            try
            {
                Property rep = null;
                rep = (Property) node.getProperty("ibmcontentwcm:keywords");
                String[] rep1r = rep.getStrings();

                // Unlike the reference lists, there is no null check here: each stored string is
                // added, so three stored keywords produce three addKeyword calls.
                for (int i = 0; i < rep1r.length; i++)
                {
                    // keywords are stored as plain strings
                    menu.addKeyword(rep1r[i]);
                }
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_SORT_KEY_ONE + "'");
            try
            {
                // The first sort key is set exactly as read, without trimming.
                sv = node.getProperty(PROPERTY_SORT_KEY_ONE).getString();
                menu.setSortKey1(sv);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_SORT_KEY_TWO + "'");
            try
            {
                sv = node.getProperty(PROPERTY_SORT_KEY_TWO).getString();
                // trim removes leading and trailing whitespace, so a stored " title " becomes
                // "title". A stored blank value becomes an empty string, not null.
                menu.setSortKey2(sv.trim());
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting '" + PROPERTY_SORT_KEY_THREE + "'");
            try
            {
                sv = node.getProperty(PROPERTY_SORT_KEY_THREE).getString();
                // Trimmed the same way as the second sort key.
                menu.setSortKey3(sv.trim());
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'ibmcontentwcm:authoringTemplates'");
            try
            {
                Property rep = null;
                // The authoring template references use the same resolve-and-skip-null loop,
                // feeding addTemplate.
                rep = (Property) node.getProperty("ibmcontentwcm:authoringTemplates");
                String[] rep1r = rep.getStrings();
                for (int i = 0; i < rep1r.length; i++)
                {
                    // resolve the stored reference
                    reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                    // if it is a non-null value then add the list.
                    if (reference != null)
                    {
                        menu.addTemplate(reference);
                    }
                }
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'usePortalCategories'");
            try
            {
                // The portal-source flags are set after the lists have been loaded.
                value = node.getProperty("ibmcontentwcm:usePortalCategories").getBoolean();
                menu.setUsePortalCategories(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'usePortalAuthoringTemplates'");
            try
            {
                value = node.getProperty("ibmcontentwcm:usePortalAuthoringTemplates").getBoolean();
                menu.setUsePortalTemplates(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCurrentContentCategories'");
            try
            {
                // The current-content and current-user flags for categories and keywords each map
                // to one boolean property of the same name.
                value = node.getProperty("ibmcontentwcm:includeCurrentContentCategories").getBoolean();
                menu.setIncludeCurrentContentCategories(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCurrentUserCategories'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeCurrentUserCategories").getBoolean();
                menu.setIncludeCurrentUserCategories(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCurrentContentKeywords'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeCurrentContentKeywords").getBoolean();
                menu.setIncludeCurrentContentKeywords(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCurrentUserKeywords'");
            try
            {
                value = node.getProperty("ibmcontentwcm:includeCurrentUserKeywords").getBoolean();
                menu.setIncludeCurrentUserKeywords(value);
            }
            catch (PathNotFoundException e) {}

            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'includeCurrentTemplate'");
            try
            {
                // Read under includeCurrentTemplate, the name addControllableFields writes.
                value = node.getProperty("ibmcontentwcm:includeCurrentTemplate").getBoolean();
                menu.setIncludeCurrentTemplate(value);
            }
            catch (PathNotFoundException e) {}

            // read the start location type; when the property has no value,
            // the menu is treated as site area limited
            if(menu.isLimitLocation()) {

                try {

                    // If the start area type property does not exist, PathNotFoundException skips
                    // straight to the catch. Neither location limit is then set, and the component
                    // keeps the limits it already had.
                    javax.jcr.Property prop = node.getProperty(PROPERTY_START_AREA_TYPE);
                    boolean isSiteArea = true;
                    // If the type is 16, isSiteArea becomes false and libraries are limited. If it
                    // is 32, it stays true. Any other number also counts as libraries.
                    if(prop != null && prop.getValue() != null) {
                        long locationType = prop.getLong();
                        isSiteArea = locationType == LOCATION_TYPE_SITE_AREA;
                        if ( s_log.isLoggable(Level.FINEST) )
                            s_log.finest("isSitearea ? " + isSiteArea + ", location type = " + locationType);
                    }
                    // Exactly one of the two limits is set true here, so at most one of the
                    // branches below applies.
                    menu.setLimitLibraries(!isSiteArea);
                    menu.setLimitSiteAreas(isSiteArea);
                }
                catch (PathNotFoundException e) {}


                // Site areas are checked first, matching the write order, so the library branch
                // runs only when the site area limit is off.
                if(menu.isLimitSiteAreas()) {

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'ibmcontentwcm:siteAreas'");
                    try
                    {
                        Property rep = null;
                        // Site area references come from the shared siteAreas property and are
                        // resolved with the same skip-null loop.
                        rep = (Property) node.getProperty("ibmcontentwcm:siteAreas");
                        String[] rep1r = rep.getStrings();
                        for (int i = 0; i < rep1r.length; i++)
                        {
                            // resolve the stored reference
                            reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                            // if it is a non-null value then add the list.
                            if (reference != null)
                            {
                                menu.addSiteArea(reference);
                            }
                        }
                    }
                    catch (PathNotFoundException e) {}

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'includeCurrentDoc'");
                    try
                    {
                        // Reads the shared include-current property as the site area flag.
                        value = node.getProperty(PROPERTY_INCLUDE_CURRENT_DOC).getBoolean();
                        menu.setIncludeCurrentContentSiteAreas(value);
                    }
                    catch (PathNotFoundException e) {}

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'ibmcontentwcm:currentSiteAreas'");
                    try
                    {
                        Property rep = null;
                        // Current site areas are loaded from currentSiteAreas with the same loop,
                        // feeding addCurrentSiteArea.
                        rep = (Property) node.getProperty("ibmcontentwcm:currentSiteAreas");
                        String[] rep1r = rep.getStrings();
                        for (int i = 0; i < rep1r.length; i++)
                        {
                            // resolve the stored reference
                            reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(rep1r[i]);

                            // if it is a non-null value then add the list.
                            if (reference != null)
                            {
                                menu.addCurrentSiteArea(reference);
                            }
                        }
                    }
                    catch (PathNotFoundException e) {}

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'usePortalSiteareas'");
                    try
                    {
                        // The portal site area flag is read only in this branch, mirroring the
                        // write.
                        value = node.getProperty(PROPERTY_USE_PORTAL_SITEAREAS).getBoolean();
                        menu.setUsePortalSiteareas(value);
                    }
                    catch (PathNotFoundException e) {}

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'includeQuerySiteAreas'");
                    try
                    {
                        value = node.getProperty(PROPERTY_INCLUDE_QUERY_SITE_AREAS).getBoolean();
                        menu.setIncludeQuerySiteArea(value);
                    }
                    catch (PathNotFoundException e) {}

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting '" + PROPERTY_SITE_AREAS_QUERY_STRING + "'");
                    // The query string is loaded only when the include flag is true, whether that
                    // flag was just read or already held by the component. If the flag is true but
                    // the string is absent, the previous string is kept.
                    if(menu.isIncludeQuerySiteArea()) {
                        try {

                            sv = node.getProperty(PROPERTY_SITE_AREAS_QUERY_STRING).getString();
                            menu.setSiteAreaQueryString(sv);
                        }
                        catch (PathNotFoundException e) {}
                    }
                    else {
                        // When the include flag is false, the query string is reset to empty,
                        // discarding whatever the node holds.
                        menu.setSiteAreaQueryString("");
                    }


                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'mergeSiteAreas'");
                    try
                    {
                        // Reads the shared merge property as the site area merge flag.
                        value = node.getProperty(PROPERTY_MERGE_SITE_AREAS).getBoolean();
                        menu.setMergeSiteAreas(value);
                    }
                    catch (PathNotFoundException e) {}
                }
                else if (menu.isLimitLibraries()) {
                    //get selected libraries
                    try
                    {
                        Property rep = null;
                        // Library references come from the same siteAreas property, read the same
                        // way but passed to addLibrary.
                        rep = (Property)node.getProperty("ibmcontentwcm:siteAreas");
                        String[] array = rep.getStrings();
                        for (int i = 0; i < array.length; i++)
                        {
                            // resolve the stored reference
                            reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(array[i]);

                            // if it is a non-null value then add the list.
                            if (reference != null)
                            {
                                if ( s_log.isLoggable(Level.FINEST) )
                                    s_log.finest("Got selected library " + reference);
                                menu.addLibrary(reference);
                            }
                        }
                    }
                    catch (PathNotFoundException e) {}

                    //get current libraries
                    try
                    {
                        Property rep = null;
                        // Current libraries come from currentSiteAreas and are passed to
                        // addCurrentLibrary.
                        rep = (Property)node.getProperty("ibmcontentwcm:currentSiteAreas");
                        String[] array = rep.getStrings();
                        for (int i=0; i < array.length; i++)
                        {
                            // resolve the stored reference
                            reference = DataLayerManager.getTransformerUtils().implodeIdentityReference(array[i]);

                            // if it is a non-null value then add the list.
                            if (reference != null)
                            {
                                if ( s_log.isLoggable(Level.FINEST) )
                                    s_log.finest("Got current library " + reference);
                                menu.addCurrentLibrary(reference);
                            }
                        }
                    }
                    catch (PathNotFoundException e) { }

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'includeCurrentLibraries'");
                    try
                    {
                        // The shared include-current property holds the library flag in this
                        // branch.
                        value = node.getProperty("ibmcontentwcm:includeCurrentDoc").getBoolean();
                        menu.setIncludeCurrentLibraries(value);
                    }
                    catch (PathNotFoundException e) {
                        if ( s_log.isLoggable(Level.FINEST) )
                            s_log.finest("'includeCurrentLibraries' Node Not exist; ignoring this...");
                    }

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting Library Query Setting...");
                    //get library query fields
                    try {
                        value = node.getProperty(PROPERTY_INCLUDE_CURRENT_DOC).getBoolean();
                        menu.setIncludeQueryLibrary(value);
                    }
                    catch (PathNotFoundException e) {
                        if ( s_log.isLoggable(Level.FINEST) )
                            s_log.finest("Property not exist : ibmcontentwcm:includeCurrentLibraries");
                    }

                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'includeQueryLibrary'");
                    try {
                        // Reads the library query flag from the shared site area query property.
                        value = node.getProperty(PROPERTY_INCLUDE_QUERY_SITE_AREAS).getBoolean();
                        menu.setIncludeQueryLibrary(value);
                    }
                    catch (PathNotFoundException e) {}

                    // As with site areas, the library query string is loaded only when its flag is
                    // true and reset to empty otherwise. If the flag is true but the string is
                    // absent, the component keeps its previous string.
                    if(menu.isIncludeQueryLibrary()) {
                        try {
                            sv = node.getProperty(PROPERTY_SITE_AREAS_QUERY_STRING).getString();
                            menu.setLibraryQueryString(sv);
                        }
                        catch (PathNotFoundException e) {
                            if ( s_log.isLoggable(Level.FINEST) )
                                s_log.finest("Property not exist : PROPERTY_SITE_AREAS_QUERY_STRING");
                        }
                    }
                    else {
                        menu.setLibraryQueryString("");
                    }


                    //get merge libraries flag
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Getting 'mergeLibraries'");
                    try
                    {
                        // Reads the shared merge property as the library merge flag.
                        value = node.getProperty(PROPERTY_MERGE_SITE_AREAS).getBoolean();
                        menu.setMergeLibraries(value);
                    }
                    catch (PathNotFoundException e) {}
                }

            }
            else {
                // With location limiting off, both limits are set false whatever the start area
                // type holds. Any lists the component already contains are not touched here.
                menu.setLimitLibraries(false);
                menu.setLimitSiteAreas(false);
            }

        } /*end of try block*/

        catch (PathNotFoundException pnfe)
        {
            // Both outer catches only log and then let the method return normally, so the
            // component keeps every field that was set before the failure.
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING,
                        "JCR_PATH_NOT_FOUND_1",
                        new Object[] {pnfe.getMessage()});
                // Log the stack trace
                s_log.log(Level.WARNING, "", (Throwable) pnfe);
            }
        }
        catch (RepositoryException e)
        {
            // Catches any other repository error, including a value that getBoolean, getLong or
            // getString cannot convert, and stops reading the remaining fields.
            if ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log(Level.WARNING,
                        "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] {e.getMessage()});
                // Log the stack trace
                s_log.log(Level.WARNING, "", (Throwable) e);
            }
        }

    } /* end of implodeControllable() */
}
