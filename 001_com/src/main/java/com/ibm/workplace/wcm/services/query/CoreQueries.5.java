package com.ibm.workplace.wcm.services.query;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Repository queries for WCM items.
 */
@SuppressWarnings("unchecked")
public class CoreQueries
{
    /**
     * Trace variable.
     */
    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);

    /**
     * A reference to the QueryService.
     */
    private QueryService s_queryService = (QueryService) WCMServiceManager.getService(QueryService.class);

    /**
     * Resolve the path of Controllables leading to the item identified by the given reference.
     * @param ws The workspace to read from.
     * @param identity The reference of the item whose path to resolve.
     * @return Controllable[] the path, as built by the path transformer
     */
    @SuppressWarnings("unchecked")
    public Controllable[] resolvePathForIdentity(javax.jcr.Workspace ws, IdentityReference identity)
    {
        // If the UUID lookup fails, the failure is only logged and identityNode stays null. That
        // null node is still passed to the transformer.
        Node identityNode = null;
        try
        {
            // Retrieve a reference to the current node
            RepositoryService repositoryService = (RepositoryService) WCMServiceManager
                    .getService(RepositoryService.class);
            identityNode = repositoryService.getNodeByUUID(ws, identity.getID());
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }
        // The cast assumes the path transformer returns a Controllable array.
        return (Controllable[]) s_contentToPathTransformer.implode(identityNode);
    }

    /**
     * Retrieve the named Cmpnt
     * 
     * @param library The library to search for the cmpnt in.
     * @param name The name of the cmpnt to search for.
     * @return A WCM domain object of type Cmpnt
     */
    public Cmpnt getCmpnt(javax.jcr.Workspace ws, Library library, String name)
    {
        // The result of the generic name lookup is cast to Cmpnt.
        return (Cmpnt) getByName(ws, library, Cmpnt.class, name);
    }

    /**
     * Get the ID of a Cmpnt by name
     *
     * @param library The library to search for the cmpnt in.
     * @param name The name of the cmpnt to search for.
     * @return String ID of the cmpnt, or null if the Cmpnt is not found
     */
    public String getCmpntID(WorkspaceRetriever wr, Library library, String name)
            throws AccessDeniedException
    {
        String id = null;

        try
        {
            // Generate the abs path to the folder
            StringBuilder buff = new StringBuilder(100);
            library.getAbsFolderPathForType(buff, Cmpnt.class);
            buff.append("/");
            // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale,
            // which for some languages would map letters such as "I" differently. For example,
            // name "MyCmpnt" is appended as "/mycmpnt".
            buff.append(name.toLowerCase(Locale.ENGLISH));
            String path = buff.toString();

            // Check to see if the path is in the draft cache
            RenderService rs = (RenderService) WCMServiceManager
                    .getService(RenderService.class);

            // The draft cache is consulted before the published cache, so when a path is in both,
            // the draft ID wins. The repository is read only when both caches miss.
            id = rs.getDraftIdForVirtualPath(path);

            // If the path isn't in the draft cache, then look in the published cache
            if (id == null)
            {
                id = AbsPathCache.getID(path);
            }


            // If the path wasn't in the cache, then actually do a repository lookup
            if (id == null)
            {
                RepositoryService repositoryService = (RepositoryService) WCMServiceManager
                        .getService(RepositoryService.class);

                Node node = (Node) repositoryService.getNodeByAbsPath(wr.getWorkspace(false), buff
                        .toString());

                // Retrieve the id and write the path to the cache
                // (the cache will perform any necessary checks)
                if (node != null)
                {
                    id = node.getUUID();
                    // The cache entry is keyed by the node's own path, not by the lowercased path
                    // built above.
                    AbsPathCache.put(wr.getWorkspace(false), node.getPath(), id);
                }
            }
        }
        catch (AccessDeniedException t)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { t }));
            // Access denial is logged and then rethrown to the caller. Other repository failures
            // below are only logged, and the method returns null.
            throw t;
        }
        catch (ItemNotFoundException infe)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { infe }));
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }
        return id;
    }

    /**
     * Retrieve the named Cmpnt IdentityReference
     * @param library The library to search for the cmpnt in.
     * @param name The name of the cmpnt to search for.
     * @return An IdentityReference that points to the object with the given Name.
     */
    public IdentityReference getCmpntIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        // Delegates to the generic name lookup with Cmpnt as the type.
        return getIdentityReferenceByName(ws, library, Cmpnt.class, name);
    }

    /**
     * A non-recursive lookup by name.
     * 
     * @param library The library to search for the named item in.
     * @param type The type to search for.
     * @param name The name (used in name = unique ) to search for.
     * @return An IdentityReference that points to the object with the given name,
     * or null if there is no node with the given name
     */
    private IdentityReference getIdentityReferenceByNameNonRecursive(javax.jcr.Workspace ws, Library library,
            Class type, String name)
    {
        // Returns null when the name is not found or any repository error occurs. Errors are only
        // logged at FINE.
        IdentityReference result = null;

        IdentityReference returnId = null;
        try
        {
            // Generate the abs path to the folder
            StringBuilder buff = new StringBuilder(100);
            // The lookup path is the library's folder for the type, then "/" and the lowercased
            // name. Only direct children of that folder are matched.
            library.getAbsFolderPathForType(buff, type);
            buff.append("/");
            buff.append(name.toLowerCase(Locale.ENGLISH));
            String path = buff.toString();

            String id = AbsPathCache.getID(path);

            // If the path was found in the cache, then return that ID,
            // skipping the repository lookup
            if (id != null)
            {
                // Cmpnt subtypes need the node to resolve the actual class
                if (Cmpnt.class.isAssignableFrom(type))
                {
                    RepositoryService rService = (RepositoryService) WCMServiceManager
                            .getService(RepositoryService.class);
                    // This lookup takes no workspace argument, while the cache-miss branch below
                    // reads from ws.
                    Node node = rService.getNodeByUUID(id);
                    if (node != null)
                    {
                        Class returnClass = DataLayerManager.getTransformerUtils()
                                .getWCMClassForNode(node);

                        returnId = new IdentityReference(node.getUUID(), returnClass);
                    }
                }
                else
                {
                    returnId = new IdentityReference(id, type);
                }
            }
            // If the path wasn't in the cache, then actually do a lookup
            else
            {
                RepositoryService nService = (RepositoryService) WCMServiceManager
                        .getService(RepositoryService.class);

                Node node = nService.getNodeByAbsPath(ws, buff.toString());

                // Retrieve the id and write the path to the cache
                // (the cache will perform any necessary checks)
                if (node != null)
                {
                    Class returnClass = DataLayerManager.getTransformerUtils()
                            .getWCMClassForNode(node);

                    returnId = new IdentityReference(node.getUUID(), returnClass);

                    // The cache is filled only on a repository hit. A name that is not found
                    // leaves nothing cached, so later calls query the repository again.
                    AbsPathCache.put(ws, node.getPath(), node.getUUID());
                }
            }
        }
        catch (AccessDeniedException t)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { t }));
        }
        catch (ItemNotFoundException infe)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { infe }));
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }

        result = returnId;

        return result;
    }


    /**
     * Check whether the authoring template folder of the library has any children.
     * @param library The library to check.
     * @return true if the folder has child nodes, false otherwise or on failure
     */
    public boolean checkAuthoringTemplatesExists(javax.jcr.Workspace ws, Library library)
    {
        boolean has = false;
        // Any repository failure, including an unknown folder ID, is logged and reported as false.
        String folderId = library.getFolderId(Template.class);
        try
        {
            Node folderNode = (Node) ws.getNodeByUuid(folderId);
            // Returns true as soon as the folder has any child node, whatever its type.
            has = folderNode.hasNodes();
        }
        catch (RepositoryException e)
        {
            s_logger
                    .log(
                            Level.FINE,
                            ResourceBundleUtils
                                    .getFormattedString(
                                            "com.ibm.workplace.wcm.services.query.query",
                                            "REPOSITORY_RETRIEVAL_FAILED", new Object[]
                                            { e }));
        }

        return has;
    }
    
    /**
     * Get the ID-reference for a category
     * @param library The library to search for the category in.
     * @param name The name of the category to retrieve.
     * @return An IdentityReference that points to the object with the given Name.
     */
    public IdentityReference getCategoryIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        return getIdentityReferenceByName(ws, library, Category.class, name);
    }

    /**
     * Retrieve all the identities in the given library with the same name.
     * @param library The library to search for controllables in.
     * @param name The name (used in name = unique ) of all the Controllables you wish to retrieve.
     * @return Iterator of IdentityReference objects pointing to Controllables with the same name.
     */
    public Iterator<IdentityReference> findCategoryIdentityReferences(javax.jcr.Workspace ws, Library library, String name)
    {
        // Several items in a library can share a name, so this returns an iterator rather than one
        // reference.
        return findByName(ws, library, Category.class, name, new IdentityReferenceTransformer());
    }

    /**
     * Find the category IDs in the given library for a list of name strings.
     * 
     * @param library The library to search for the named item in.
     * @param name The names (name = unique) to search for.
     * @return An Iterator of IdentityReference references
     */
    public Iterator<IdentityReference> findCategoryIdentityReferences(javax.jcr.Workspace ws, Library library,
            String[] name)
    {
        // Each name in the array is looked up in the same library. All matches come back through
        // one iterator.
        return findByNames(ws, library, Category.class, name,
                new IdentityReferenceTransformer());
    }

    /**
     * Get all the children of the category identified by parentID.
     * @param parentID The parent of the categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findCategoryChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        // Defaults to every workflow status and an English title sort.
        return findCategoryChildren(ws, parentID, transformer, WorkflowStatusSelector.selectAll(), Locale.ENGLISH);
    }

    /**
     * Get all the children of the category identified by parentID, ordered by title.
     * @param parentID The parent of the categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @param mode The workflow statuses to select.
     * @param locale The locale of the title order.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findCategoryChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer, WorkflowStatusSelector mode, Locale locale)
    {
        StringBuilder sb = new StringBuilder(256);

        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Category.class),
                Category.class, false);
        RepositoryXPathBuilder.appendWorkflowStatus(sb, mode);
        // Ordering is appended after the workflow status filter, because an order-by clause has to
        // end the query.
        appendTitleOrder(sb, locale);

        // The query string is handed to a paging iterator, so it is run against the repository in
        // pages as the caller iterates.
        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer, 0, Category.class);

        return results;
    }

    /**
     * Get all the children of the category identified by parentID across all levels of the
     * hierarchy
     * @param parentID The parent of the categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findCategoryAllChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(256);

        // The final true widens the query from direct children to every level below the parent. No
        // status filter or ordering is added.
        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Category.class),
                Category.class, true);

        // Run the query
        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer, 0, Category.class);

        return results;
    }


    /**
     * Get the ancestor IDs for a category, without the category itself
     * @param categoryId The category to search for.
     * @return The ancestor IDs
     */
    public List<IdentityReference> findCategoryAncestorIds(javax.jcr.Workspace ws, IdentityReference categoryId)
    throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        List<IdentityReference> list = findAncestorIds(ws, categoryId);
        
        // The first entry from findAncestorIds is the category itself. A single entry means the
        // category has no ancestors, so an empty list is returned. An empty list is returned
        // unchanged.
        if (list.size()==1) {
            // This happens when the category has no parent
            list = Collections.emptyList();
        } else if (list.size() > 1) {
            // remove the first one - its the categoryId passed in parm
            list = list.subList(1, list.size());
        }
        
        return list;
    }

    /**
     * Get the ancestor IDs for an item
     * @param identityId The item to search for.
     * @return The ancestor IDs
     */
    public List<IdentityReference> findItemsAncestorIds(javax.jcr.Workspace ws, IdentityReference identityId)
    throws com.ibm.workplace.wcm.services.repository.RepositoryException
    {
        return findAncestorIds(ws, identityId);
    }

    /**
     * Get all the children of the taxonomy identified by parentID.
     * @param parentID The taxonomy whose categories you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    @SuppressWarnings("unchecked")
    public <X> Iterator<X> findTaxonomyChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(256);

        // The parent node type is Taxonomy, but the items selected are Categories.
        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Taxonomy.class),
                Category.class, false);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer, 0, Category.class);

        return results;
    }

    /**
     * Get whether the taxonomy has children
     * @param parentID The parent of the taxonomy
     * @return boolean is true if the taxonomy has children, and false otherwise
     */
    public boolean taxonomyHasChildren(javax.jcr.Workspace ws, IdentityReference parentID)
    {
        StringBuilder sb = new StringBuilder(256);

        RepositoryXPathBuilder.queryByType(sb, DataLayerManager.getTransformerUtils()
                .explodeIdentityReference(parentID),
                DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(Taxonomy.class),
                Category.class, false);

        // Only existence is tested, so no ordering is appended. Any non-null ID from the query
        // means at least one category sits under the taxonomy.
        Object result = s_queryService.executeIdQuery(ws, sb.toString(),
                QueryOptions.DEFAULT_OPTIONS);

        return result != null ? true : false;
    }

    /**
     * Get the parent ID for a category
     * @param childID The child to search for.
     * @return IdentityReference The parent ID
     */
    public IdentityReference getCategoryParentId(javax.jcr.Workspace ws, IdentityReference childID)
    {
        // Categories and site areas share the same parent lookup.
        return getParentId(ws, childID);
    }

    /**
     * Get the parent for the given siteArea
     * @param childID The child to search for.
     * @return IdentityReference The parent ID
     */
    public IdentityReference getSiteAreaParentId(javax.jcr.Workspace ws, IdentityReference childID)
    {
        return getParentId(ws, childID);
    }

    /**
     * Get the Title for the ID Reference.
     * @param idRef The id whose title to lookup.
     * @return The title for the given id, or null if none is found
     */
    public String getTitleFromIdReference(javax.jcr.Workspace ws, IdentityReference idRef)
    {
        return IdentityUtil.getTitleForIdentity(ws, idRef);
    }

    /**
     * Get the Title for the ID Reference.
     * @param idRef The id whose title to lookup.
     * @param locale The locale to use for the call.
     * @return The title for the given id and locale, or null if none is found
     */
    public String getTitleFromIdReference(javax.jcr.Workspace ws, IdentityReference idRef, Locale locale)
    {
        return IdentityUtil.getTitleForIdentity(ws, idRef, locale);
    }

    /**
     * Get the Titles for the given ID-references.
     * @param idRefs The ids whose titles to lookup.
     * @param locale The locale to use for the call.
     * @return The titles for the given ids and locale, or null in each position no title is found
     */
    public String[] getTitlesFromIdReferences(javax.jcr.Workspace ws, IdentityReference[] idRefs, Locale locale)
    {
        // The result has the same length and order as idRefs. A null entry marks an ID with no
        // title, and an empty input gives an empty array.
        String[] titles = new String[idRefs.length];
        for (int i = 0; i < idRefs.length; i++)
        {
            titles[i] = IdentityUtil.getTitleForIdentity(ws, idRefs[i], locale);
        }

        return titles;
    }

    /**
     * Get the names for the given ID-references.
     * @param idRef The ids whose names to lookup.
     * @param locale The locale to use for the call.
     * @param includeLibraryPrefix Should we add a libraryname to the result.
     * @return The names for the given ids and locale
     */
    public String[] getNamesFromIdReferences(javax.jcr.Workspace ws, IdentityReference[] idRef, Locale locale,
            boolean includeLibraryPrefix)
    {
        String[] names = new String[idRef.length];
        for (int i = 0; i < idRef.length; i++)
        {
            // With the prefix, the library's string form and "/" go before the name. When the ID
            // maps to no library, the bare name is used.
            if (includeLibraryPrefix)
            {
                LibraryService libService = (LibraryService) WCMServiceManager
                        .getService(LibraryService.class);

                // The library is resolved separately for each ID, so the entries may come from
                // different libraries.
                Library library = libService.getLibraryForID(ws, idRef[i]);

                if (library != null)
                {
                    names[i] = library + "/"
                            + IdentityUtil.getNameForIdentity(ws, idRef[i], locale);
                }
                else
                {
                    names[i] = IdentityUtil.getNameForIdentity(ws, idRef[i], locale);
                }
            }
            else
            {
                names[i] = IdentityUtil.getNameForIdentity(ws, idRef[i], locale);
            }
        }

        return names;
    }

    /**
     * Get the SiteArea that matches a particular path. Library prefix should be specified.
     * 
     * @param path The path to the siteArea, e.g. "ContribLibrary/Section1/Section2"
     * @return The first SiteArea found, or null if none matches.
     */
    @SuppressWarnings("boxing")
    public SiteArea getSiteAreaByPath(javax.jcr.Workspace ws, String path)
    {
        // The path must start with the library name, for example
        // "ContribLibrary/Section1/Section2".
        String xPathQuery = RepositoryXPathBuilder.siteAreaPathToXPath(path);

        // The messages below are logged at FINEST but checked against FINER.
        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                    "Generated XPATH QUERY: " + xPathQuery);

        CustomQueryOptions customOptions = new CustomQueryOptions();
        customOptions.setTransformer(TransformerFactory.getTransformer(SiteArea.class));

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                    "Trying to execute the query...");


        ResultIterator itr = s_queryService.executeQuery(ws, xPathQuery, QueryType.WCM_OBJECT,
                customOptions);

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                    "Retrieved iterator with SiteArea item from JCR.");

        // Results that are not SiteArea instances are skipped. The first SiteArea found is
        // returned, and null if there is none.
        while (itr.hasNext())
        {
            Object obj = (Object) itr.next();

            if (s_logger.isLoggable(Level.FINER))
                s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreaByPath",
                        "Class: " + obj.getClass());

            if (obj instanceof SiteArea)
            {
                if (s_logger.isLoggable(Level.FINER))
                    s_logger.logp(
                            Level.FINEST,
                            "CoreQueries",
                            "getSiteAreaByPath",
                            "SiteArea found: " + ((SiteArea) obj).getName());

                return (SiteArea) obj;
            }
        }
        return null;
    }

    /**
     * Get the SiteAreas for a Library.
     * 
     * @param libraryName The name of the library.
     * @return An Iterator over the SiteAreas of the library.
     */
    @SuppressWarnings("boxing")
    public Iterator<SiteArea> getSiteAreasByLibrary(javax.jcr.Workspace ws, String libraryName)
    {
        String xPathQuery = RepositoryXPathBuilder.queryLibraryAllDirectSiteAreas(libraryName);

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                    "Generated XPATH QUERY: " + xPathQuery);

        CustomQueryOptions customOptions = new CustomQueryOptions();
        customOptions.setTransformer(TransformerFactory.getTransformer(SiteArea.class));

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                    "Trying to execute the query...");

        
        ResultIterator itr = s_queryService.executeQuery(ws, xPathQuery, QueryType.WCM_OBJECT,
                customOptions);

        if (s_logger.isLoggable(Level.FINER))
            s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                    "Retrieved iterator with SiteArea item from JCR.");

        // This loop runs only when FINER is loggable. It reads from the same iterator that is
        // returned below.
        if (s_logger.isLoggable(Level.FINER))
            while (itr.hasNext())
            {
                Object obj = (Object) itr.next();

                s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary", "Class: "
                        + obj.getClass());

                if (obj instanceof SiteArea)
                {
                    s_logger.logp(Level.FINEST, "CoreQueries", "getSiteAreasByLibrary",
                            "SiteArea found: " + ((SiteArea) obj).getName());
                }
            }

        return itr;
    }


    /**
     * Get the ID of the Category that matches a particular path and taxonomy path. Library
     * prefix should be specified.
     * 
     * @param path The path to the Category, e.g. "ContribLibrary/Section1/Section2"
     * @param taxonomyPath The path to the Taxonomy, e.g. "OrgLibrary/Taxonomy1"
     * @return IdentityReference The Category ID.
     */
    public IdentityReference getCategoryIdByPath(javax.jcr.Workspace ws, String path, String taxonomyPath)
    {
        // The query needs both the category path and the taxonomy path, each starting with its
        // library name.
        String xPathQuery = RepositoryXPathBuilder.categoryPathToXPath(path, taxonomyPath);
        // The cast relies on the ID query returning an IdentityReference for the given result
        // class.
        return (IdentityReference) executeIdQueryForKnownResultType(ws, xPathQuery, Category.class);
    }

    /**
     * Get the top-level SiteArea corresponding to the parameters.
     * @param library The library.
     * @param name The name of the SiteArea.
     * @return IdentityReference The SiteArea ID.
     */
    public IdentityReference getTopLevelSiteAreaIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        Node siteAreaFolderNode = library.getFolderNodeForClass(SiteArea.class);
        IdentityReference returnVal = null;
        // The name is lowercased the same way as the cached path lookups, using Locale.ENGLISH.
        String nameLowerCase = name.toLowerCase(Locale.ENGLISH);

        try
        {
            // This is a direct child lookup under the site area folder, not a search of deeper
            // levels.
            Node retVal = siteAreaFolderNode.getNode(nameLowerCase);
            // The reference is typed as SiteArea without reading the node's actual class.
            returnVal = new IdentityReference(retVal.getUUID(), SiteArea.class);
        }
        catch (PathNotFoundException e)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[]
                    { e }));
        }
        catch (RepositoryException e)
        {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                    new Object[]
                    { e }));
        }

        return returnVal;
    }

    /**
     * Get the SiteArea corresponding to the parameters.
     * @param library The library
     * @param name The name of the SiteArea.
     * @return The SiteArea.
     */
    public SiteArea getSiteArea(javax.jcr.Workspace ws, Library library, String name)
    {
        // The result of the generic name lookup is cast to SiteArea.
        return (SiteArea) getByName(ws, library, SiteArea.class, name);
    }

    /**
     * Get the ID of the SiteArea corresponding to the parameters.
     * @return The SiteArea ID.
     */
    public IdentityReference getSiteAreaIdentityReference(javax.jcr.Workspace ws, Library library, String name)
    {
        return getIdentityReferenceByName(ws, library, SiteArea.class, name);
    }

    /**
     * Get the id of the SiteArea or site that matches the given path.
     * @return The ID of the SiteArea or site.
     */
    public IdentityReference getSiteAreaOrSiteIdByPath(javax.jcr.Workspace ws, String path)
    {
        // Uses the same path-to-XPath conversion as getSiteAreaByPath, but returns only the ID.
        // The ID may belong to a site rather than a site area.
        String xPathQuery = RepositoryXPathBuilder.siteAreaPathToXPath(path);
        return (IdentityReference)s_queryService.executeIdRefQuery(ws, xPathQuery, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Retrieve all the SiteArea identities in the given library with the same name.
     * @param library The library to search for controllables in.
     * @param name The name (used in name = unique ) of all the Controllables you wish to retrieve.
     * @return An Iterator of IdentityReferences pointing to Controllables with the same name.
     */
    @SuppressWarnings("unchecked")
    public Iterator findSiteAreaIdentityReferences(javax.jcr.Workspace ws, Library library, String name)
    {
        // The iterator is raw, but its items are IdentityReferences produced by the given
        // transformer.
        return findByName(ws, library, SiteArea.class, name, new IdentityReferenceTransformer());
    }


    private void appendPositionOrder(StringBuilder xpath)
    {
        // The clause appended is "  order by @ibmcontentwcm:position ascending". It must be the
        // last thing added to the query.
        xpath.append("  order by @").append("ibmcontentwcm:position").append(" ascending");
    }

    private void appendTitleOrder(StringBuilder xpath, Locale locale)
    {
        // The clause takes the form "  order by sortkey(@icm:title, 'en_US')  ascending" for
        // locale en_US. The leading spaces keep it separate from the query text already in the
        // buffer.
        xpath.append("  order by sortkey(@").append("icm:title")
            .append(", '").append(locale.toString())
            .append("') ").append(" ascending");
    }


    /**
     * Get the children of the given site area, ordered by position.
     * @param identityID The identifier of the SiteArea or Site whose children you wish to retrieve.
     * @param includeSiteAreas True if the results should include SiteAreas, false if not.
     * @param includeContent True if the results should include Content, false if not.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator over the child SiteAreas/Content (or both) of the given SiteArea or Site
     */
    public <X> Iterator<X> findSiteAreaChildren(javax.jcr.Workspace ws, IdentityReference identityID, boolean includeSiteAreas, boolean includeContent, ObjectTransformer<X> transformer)
    {
        // Passes null as the status selector.
        return findSiteAreaChildren(ws, identityID, includeSiteAreas, includeContent, transformer, null);
    }  
    
    /**
     * Get the children of the given site area, ordered by position.
     * @param identityID The identifier of the SiteArea or Site whose children you wish to retrieve.
     * @param includeSiteAreas True if the results should include SiteAreas, false if not.
     * @param includeContent True if the results should include Content, false if not.
     * @param transformer The transformer to implode the nodes with.
     * @param statuses The workflow statuses to select.
     * @return An Iterator over the child SiteAreas/Content (or both) of the given SiteArea or Site
     */
    public <X> Iterator<X> findSiteAreaChildren(javax.jcr.Workspace ws, IdentityReference identityID, boolean includeSiteAreas, boolean includeContent, ObjectTransformer<X> transformer, WorkflowStatusSelector statuses)
    {
        StringBuilder sb = new StringBuilder(250);

        // The status selector may be null when this method is called through the overload without
        // statuses.
        RepositoryXPathBuilder.querySiteAreaChildren(sb, DataLayerManager.getTransformerUtils().explodeIdentityReference(identityID), false,
                true, includeSiteAreas, includeContent, statuses);
        // Children come back ordered by their stored position, ascending.
        appendPositionOrder(sb);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(), transformer);

        return results;
    }

    /**
     * Find whether the given site area has children
     * @param siteAreaID The ID of the site area to search for.
     * @return True if a siteArea has children, false if not.
     */
    public boolean siteAreaHasChildren(javax.jcr.Workspace ws, IdentityReference siteAreaID)
    {
        StringBuilder sb = new StringBuilder(250);

        // Both site areas and content in every workflow status count as children. No ordering is
        // added because only existence matters.
        RepositoryXPathBuilder.querySiteAreaChildren(sb, DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaID), false,
                true, true, true, WorkflowStatusSelector.selectAll());
        Object result = s_queryService.executeIdQuery(ws, sb.toString(),
                QueryOptions.DEFAULT_OPTIONS);

        return (result != null) ? true : false;
    }

    /**
     * Get the children site areas of the given site area, ordered by position.
     * @param siteAreaId The identifier of the SiteArea or Site whose children you wish to
     * retrieve.
     * @param includeChildren passed on as the first flag of the child query
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator over the child SiteAreas of the given SiteArea or Site
     */
    public <X> Iterator<X> findSiteAreaChildrenSiteAreasOnly(javax.jcr.Workspace ws, IdentityReference siteAreaId, boolean includeChildren, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(150);

        // Unlike the other child queries, this one uses a fixed status selector rather than
        // selectAll, and it excludes content.
        RepositoryXPathBuilder.querySiteAreaChildren(sb,
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId),
                includeChildren, false, true, false, WorkflowStatusSelector.select(false, true, false));
        appendPositionOrder(sb);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(),
                transformer, 0, SiteArea.class);

        return results;

    }

    /**
     * Get all the children of the site area identified by parentID across all levels of the
     * hierarchy, ordered by position. Content is included only when the item is in a library
     * with content links enabled.
     * @param parentID The parent of the siteAreas you wish to retrieve.
     * @param transformer The transformer to implode the nodes with.
     * @return An Iterator containing items of type X.
     */
    public <X> Iterator<X> findSiteAreaAllChildren(javax.jcr.Workspace ws, IdentityReference parentID, ObjectTransformer<X> transformer)
    {
        StringBuilder sb = new StringBuilder(150);
        
        // Content children are requested only when the parent is in a content-link-enabled
        // library. Otherwise the query returns site areas only.
        boolean isFifthGenEnv = LibraryServiceUtils.isInContentLinkEnabledLibrary(ws, parentID.getID());

        // The first flag is true here, so the query covers all levels below the parent rather than
        // direct children only.
        RepositoryXPathBuilder.querySiteAreaChildren(sb, DataLayerManager.getTransformerUtils()
                    .explodeIdentityReference(parentID), true, true, true, isFifthGenEnv, WorkflowStatusSelector.selectAll());

        // Ordering by position is applied across the whole multi-level result, not per level.
        appendPositionOrder(sb);

        PagingIterator<X> results = new PagingIterator<X>(ws, sb.toString(),
                transformer);

        return results;
    }


}
