package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds repository XPath queries for site areas, folders, content, links and templates, and runs
 * them through the query service. Both fields are set per instance when it is created.
 */
public class CoreQueries {

    /**
     * Content query service instance
     */
    private QueryService s_queryService = (QueryService)WCMServiceManager.getService(QueryService.class);
    
    /**
     * The logger
     */
    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);

    /**
     * Locates all the children underneath a SiteArea, using the specified page
     * param.
     * 
     * @param workspace the JCR Workspace
     * @param referenceSiteArea the Site Area reference
     * @param pageParam the paging param
     */
    public Iterator<? extends Controllable> findSiteAreaAllChildren(
            javax.jcr.Workspace workspace, IdentityReference referenceSiteArea, PagingParam pageParam) {
        // 150 is only an initial capacity. The builder grows as needed.
        StringBuilder xpath = new StringBuilder(150);
        // The content-link flag is taken from the library holding the site area. The overload
        // below takes it from the caller instead.
        boolean isCLlib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, referenceSiteArea.getID());
        // The second flag is the one the other overload drives from its children argument. Here
        // all three flags are true and every workflow status is selected.
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(referenceSiteArea), 
                true, true, true, isCLlib, WorkflowStatusSelector.selectAll());
        // The order is appended after the builder has written the whole path and predicates, so it
        // ends the query.
        appendPositionOrder(xpath);

        // Create the query options
        CustomQueryOptions customQueryOptions = new CustomQueryOptions();
        customQueryOptions.setTransformer(new ControllableTransformer());
        customQueryOptions.setPagingParam(pageParam);
        // Paging is applied by the query service through the options, not by this class.
        return s_queryService.executeQuery(workspace, xpath.toString(), QueryType.WCM_OBJECT, customQueryOptions);
    }

    /**
     * Locates all the children underneath a SiteArea.
     * 
     * @param workspace the JCR Workspace
     * @param referenceSiteArea the Site Area reference
     * @param children true if the children should be included; false if it only the immediate
     *        children
     * @param depth the depth to retrieve
     * @param hasContentLink true if we should use content links; otherwise false
     * @param ordered true if the list should be ordered; otherwise false
     * @param selector the workflow status selector
     */
    public <X> Iterator<X> findSiteAreaAllChildren(javax.jcr.Workspace workspace, IdentityReference referenceSiteArea,
            boolean children, int depth, boolean hasContentLink, boolean ordered, WorkflowStatusSelector selector,
            ObjectTransformer<X> transformer) {
        StringBuilder xpath = new StringBuilder(150);
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(referenceSiteArea), 
                true, children, true, hasContentLink, selector);
        // When ordered is false, no order is appended and result order is whatever the query
        // service returns.
        if (ordered)
            appendPositionOrder(xpath);
        
        // Check for no level limit
        PagingIterator<X> pagingIterator = null;
        // A depth of -1 means no level limit, and the iterator is built straight from the query
        // with a result depth of 1 when children are included, else 0. Any other value, including
        // 0 or other negatives, takes the else branch and is passed as the recursive depth option.
        if (depth == -1) {
            int resultDepth = children ? 1 : 0;
            pagingIterator = new PagingIterator<X>(workspace, xpath.toString(), transformer, resultDepth);
        } else {
            // A depth other than -1 is handed to the query service as a recursive depth option
            // together with the transformer.
            CustomQueryOptions customQueryOptions = new CustomQueryOptions();
            customQueryOptions.setTransformer(transformer);
            customQueryOptions.setRecursiveDepth(depth);
            pagingIterator = new PagingIterator<X>(workspace, xpath.toString(), customQueryOptions);
        }
        return pagingIterator;
    }

    /**
     * Locates all the children underneath a folder.
     * 
     * @param workspace the JCR Workspace
     * @param referenceFolder the folder reference
     * @param transformer the transformer to use for transforming the result
     */
    public <X> Iterator<X> findFolderAllChildren(javax.jcr.Workspace workspace, IdentityReference referenceFolder,
            ObjectTransformer<X> transformer) {
        StringBuilder xpath = new StringBuilder(150);
        RepositoryXPathBuilder.queryFolderAllChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(referenceFolder), 
                false, WorkflowStatusSelector.selectAll());
        return new PagingIterator<X>(workspace, xpath.toString(), transformer);
    }

    /**
     * Locates all the (immediate) children underneath a controllable.
     * 
     * @param workspace the JCR Workspace
     * @param reference the reference
     * @param children true if we should have all the children; otherwise false if it is only the
     *        immediate children
     * @param transformer the transformer to use for transforming the result
     */
    public <X> Iterator<X> findChildren(javax.jcr.Workspace workspace, IdentityReference reference, boolean children,
            ObjectTransformer<X> transformer) {
        Iterator<X> iterator = null;

        // Dispatch uses exact class equality, not instanceof. A type class that is neither
        // SiteArea, Taxonomy nor Category yields an empty iterator rather than an error.
        Class<?> typeClass = reference.getTypeClass();
        
        if (typeClass.equals(SiteArea.class)) {
            // true selects all descendants. false selects only immediate children, with both child
            // kinds included.
            if (children == true)
                iterator = findSiteAreaAllChildren(workspace, reference, transformer);
            else
                iterator = findSiteAreaChildren(workspace, reference, true, true, transformer);
        } else if (typeClass.equals(Taxonomy.class) || typeClass.equals(Category.class)) {
            if (children == true)
                iterator = findCategoryAllChildren(workspace, reference, transformer);
            else
                iterator = findCategoryChildren(workspace, reference, transformer);
        } else
            iterator = Collections.<X> emptyList().iterator();

        return iterator;
    }

    /**
     * Locates a Content using the name
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the name
     * @return
     */
    public Content getContent(javax.jcr.Workspace workspace, Library library, String name) {
        // A null result passes the cast unchanged. A result that is not Content throws
        // ClassCastException.
        return (Content)getByName(workspace, library, Content.class, name);
    }

    /**
     * Locates a Content reference using the content path.
     * 
     * @param workspace the JCR Workspace
     * @param pathElements the path elements
     * @return
     */
    public IdentityReference getContentIdByPath(javax.jcr.Workspace workspace, java.util.List<String> pathElements) {
        String xpath = RepositoryXPathBuilder.contentPathToXPath(pathElements);
        // The result type is given as Content, so the query needs no type detection.
        return executeIdQueryForKnownResultType(workspace, xpath, Content.class);
    }

    /**
     * Locates a Content reference using the name
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the name
     * @return
     */
    public IdentityReference getContentIdentityReference(javax.jcr.Workspace workspace, Library library, String name) {
        return getIdentityReferenceByName(workspace, library, Content.class, name);
    }

    /**
     * Locates the content's parent ID
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     * @return
     */
    public IdentityReference getContentParentId(javax.jcr.Workspace workspace, IdentityReference contentId) {
        return getParentId(workspace, contentId);
    }

    /**
     * Locates the content's parents ID
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     * @return
     */
    public java.util.List<IdentityReference> findContentParentIds(javax.jcr.Workspace workspace,
            IdentityReference contentId) {
        // The direct parent is added first, then one parent per content link in the order the
        // links are returned. Repeated parents are not removed.
        java.util.List<IdentityReference> list = new ArrayList<IdentityReference>();

        // add the parent
        list.add(getParentId(workspace, contentId));

        // Content-link parents are only looked up in content-link enabled libraries. Otherwise the
        // list holds exactly one entry, the direct parent.
        boolean inCLLib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, contentId.getID());
        if (inCLLib) {
            // add all content link parents
            Iterator<IdentityReference> identityItor = findContentLinkIds(workspace, contentId);
            while (identityItor.hasNext()) {
                IdentityReference linkId = identityItor.next();
                IdentityReference parent = getParentId(workspace, linkId);
                list.add(parent);
            }
        }
        return list;
    }

    /**
     * Locates the content's ancestors
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID reference
     * @throws RepositoryException
     */
    public java.util.List<Controllable> findContentAncestors(javax.jcr.Workspace workspace,
            IdentityReference contentId) throws com.ibm.workplace.wcm.services.repository.RepositoryException {
        return findAncestors(workspace, contentId);
    }

    /**
     * Locates the controllable's ancestors
     * 
     * @param workspace the JCR Workspace
     * @param id the controllable ID reference
     * @throws RepositoryException
     */
    public java.util.List<Controllable> findControllableAncestors(javax.jcr.Workspace workspace, IdentityReference id)
            throws com.ibm.workplace.wcm.services.repository.RepositoryException {
        return findAncestors(workspace, id);
    }

    /**
     * Locates the content's ancestor UUIDs
     * @param workspace the JCR workspace
     * @param contentId the content reference
     * @return
     */
    public java.util.List<IdentityReference> findContentAncestorIds(javax.jcr.Workspace workspace,
            IdentityReference contentId) throws com.ibm.workplace.wcm.services.repository.RepositoryException {
        return findAncestorIds(workspace, contentId);
    }

    /**
     * Locates the Content Link for a particular Content references
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     */
    public ResultIterator<? extends Controllable> findContentLinks(javax.jcr.Workspace workspace,
            IdentityReference contentId) {
        String xpath = RepositoryXPathBuilder.queryContentLinks(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId));
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates the Content Link using the content and project IDs
     * 
     * @param workspace the JCR Workspace
     * @param contentId the content ID
     * @param projectId the Project ID
     */
    public ResultIterator<? extends Controllable> findContentLinksByProjectId(javax.jcr.Workspace workspace,
            IdentityReference contentId, IdentityReference projectId) {
        String xpath = RepositoryXPathBuilder.queryContentLinksByProjectId(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId), 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(projectId));
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates all the Content Links in the Site Area
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     */
    public ResultIterator<? extends Controllable> findContentLinksBySiteArea(javax.jcr.Workspace workspace,
            IdentityReference siteAreaId) {
        String xpath = RepositoryXPathBuilder.queryContentLinksBySiteArea(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId));
        return s_queryService.executeQuery(workspace, xpath, QueryType.WCM_OBJECT, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates a single Content Link in the Site Area for a specified Content.
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     * @param contentId the Content ID
     */
    public ContentLink getContentLinkBySiteAreaAndContent(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            IdentityReference contentId) {
        return getContentLinkBySiteAreaAndContent(workspace, siteAreaId, contentId, false);
    }

    /**
     * Locates a single Content Link in the Site Area for a specified Content.
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     * @param contentId the Content ID
     * @param includeSubTree allows for a subtree search
     */
    public ContentLink getContentLinkBySiteAreaAndContent(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            IdentityReference contentId, boolean includeSubTree) {
        // Always overwritten by one of the branches below.
        String xpath = "";

        // The two branches differ only in the last flag, which always equals includeSubTree.
        if (includeSubTree) {
            xpath = RepositoryXPathBuilder.queryContentLinkBySiteAreaAndContent(
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId), true);
        } else {
            xpath = RepositoryXPathBuilder.queryContentLinkBySiteAreaAndContent(
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(contentId), false);
        }
        // A null result passes the cast unchanged. A result that is not a ContentLink throws
        // ClassCastException.
        return (ContentLink)s_queryService.executeWCMObjectQuery(workspace, xpath, QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates all Content belonging to certain categories
     * 
     * @param workspace the JCR Workspace
     * @param categoryId the Category ID
     * @param workflowStatus the workflow status selection to use
     */
    public <X> Iterator<X> findContentByCategory(javax.jcr.Workspace workspace, IdentityReference categoryId,
            ObjectTransformer<X> transformer, WorkflowStatusSelector workflowStatus) {
        StringBuilder xpath = new StringBuilder(256);
        RepositoryXPathBuilder.queryItemsByCategory(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(categoryId), true);
        // The workflow predicate is appended after the category query, so it filters that result
        // set.
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpath, workflowStatus);
        
        // A null transformer falls back to the Content transformer.
        if (transformer == null)
            transformer = TransformerFactory.getTransformer(Content.class);
        
        // Content is passed as the result type for every item.
        return new PagingIterator<X>(workspace, xpath.toString(), transformer, Content.class);
    }

    /**
     * Returns a single id: the first non-deleted content child in position order.
     */
    public IdentityReference findFirstContentBySiteArea(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectAllButDeleted();
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Same as findFirstContentBySiteArea but limited to published items of the render service's
     * registered project.
     */
    public IdentityReference findFirstPublishedContentBySiteArea(javax.jcr.Workspace workspace,
            IdentityReference siteAreaId, boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        
        RenderService rs = (RenderService) WCMServiceManager.getService(RenderService.class);
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectPublishOnly();
        // The project must be set on the selector before the query is built, because the builder
        // reads the selector as it writes the XPath. findFirstPublishedChildBySiteArea sets no
        // project.
        wfs.setProjectUUID(rs.getRegisteredProject());
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }
    
    /**
     * Same query as findFirstContentBySiteArea except the third flag is true. Deleted items are
     * excluded.
     */
    public IdentityReference findFirstChildBySiteArea(javax.jcr.Workspace workspace, 
            IdentityReference siteAreaId, boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectAllButDeleted();
        
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, true, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }
    
    /**
     * Published items only, with no project set on the selector.
     */
    public IdentityReference findFirstPublishedChildBySiteArea(javax.jcr.Workspace workspace, 
            IdentityReference siteAreaId, boolean hasContentLink) {
        StringBuilder xpath = new StringBuilder(1024);
        WorkflowStatusSelector wfs = WorkflowStatusSelector.selectPublishOnly();
        
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, true, hasContentLink, wfs);
        appendPositionOrder(xpath);
        return s_queryService.executeIdRefQuery(workspace, xpath.toString(), QueryOptions.DEFAULT_OPTIONS);
    }

    /**
     * Locates all Content of a specific Site Area
     * 
     * @param workspace the JCR Workspace
     * @param siteAreaId the Site Area ID
     * @param transformer the object transformer
     */
    public <X> Iterator<X> findContentBySiteArea(javax.jcr.Workspace workspace, IdentityReference siteAreaId,
            ObjectTransformer<X> transformer) {
        StringBuilder xpath = new StringBuilder(150);

        // The content-link flag is derived from the site area's library, as in
        // findSiteAreaAllChildren with paging.
        boolean isCLlib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, siteAreaId.getID());
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, isCLlib, WorkflowStatusSelector.selectAllButDeleted());
        appendPositionOrder(xpath);

        return new PagingIterator<X>(workspace, xpath.toString(), transformer);
    }

    /**
     * Finds the content ids in a site area.
     * 
     * @param workspace the JCR workspace
     * @param siteAreaId the site area reference id
     * @return
     */
    public java.util.List<IdentityReference> findContentIdsBySiteArea(javax.jcr.Workspace workspace,
            IdentityReference siteAreaId) {
        java.util.List<IdentityReference> list = new ArrayList<IdentityReference>();
        StringBuilder xpath = new StringBuilder(150);

        boolean isCLlib = LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, siteAreaId.getID());
        RepositoryXPathBuilder.querySiteAreaChildren(xpath, 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(siteAreaId), 
                false, true, false, isCLlib, WorkflowStatusSelector.selectAllButDeleted());
        appendPositionOrder(xpath);
        
        // The guard avoids building the log string when FINEST logging is off.
        if (s_logger.isLoggable(Level.FINEST))
            s_logger.log(Level.FINEST, "findContentIdsBySiteArea::xpath= " + xpath);
        
        // execute the query
        Iterator<?> contentItor = s_queryService.executeQuery(workspace, xpath.toString(), QueryType.WCM_OBJECT,
                QueryOptions.DEFAULT_OPTIONS);
        // Results may mix ContentLink objects with other items. For a link, the linked Content id
        // is recorded instead of the link's own, so the list always refers to content. Order
        // follows the position order of the query.
        while (contentItor.hasNext()) {
            Controllable obj = (Controllable) contentItor.next();
            if (obj instanceof ContentLink) {
                //
                // a ContentLink - get the Content id
                //
                list.add(((ContentLink) obj).getContentId());
            } else {
                list.add(obj.extractReference());
            }
        }

        return list;
    }

    /**
     * Locates all the Content identity references with the given name
     *
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the Content name
     * @return
     */
    public Iterator<IdentityReference> findContentIdentityReferences(javax.jcr.Workspace workspace, Library library,
            String name) {
        return findByName(workspace, library, Content.class, name, new IdentityReferenceTransformer());
    }

    /**
     * Locates all items that use a certain Authoring Template
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param reference the reference
     * @param transformer the object transformer
     * @param wfSelector the workflow status selector
     * @return
     */
    public <X> Iterator<X> findItemsByAuthoringTemplate(javax.jcr.Workspace workspace, Library library,
            IdentityReference reference, ObjectTransformer<X> transformer, WorkflowStatusSelector wfSelector) {
        
        // A null library is accepted here and passes a null parent path to the builder. The
        // date-based finders below dereference the library and need it non-null.
        String parentPath = null;
        if (library != null)
            parentPath = library.getFolderId(Content.class);
        String xpath = RepositoryXPathBuilder.queryItemsByAuthoringTemplate(parentPath,
                "ibmcontentwcm:webFolder", 
                DataLayerManager.getTransformerUtils().explodeIdentityReference(reference), 
                wfSelector);

        if (s_logger.isLoggable(Level.FINEST))
            s_logger.log(Level.FINEST, "findItemsByAuthoringTemplate::xpath=" + xpath); 

        // correctly set the depth in the results
        int depth = 1;
        
        // A ContentTemplate reference yields Content results. Every other template type yields
        // SiteArea results.
        Class templateType = null;
        if (ContentTemplate.class.equals(reference.getTypeClass()))
            templateType = Content.class;
        else
            templateType = SiteArea.class;
        
        // A depth of 1 is used for every result, whichever template type applies.
        PagingIterator<X> iter = 
            new PagingIterator<X>(workspace, xpath, transformer, depth, templateType);
        return iter;
    }
    
    /**
     * Checks existence only, with no library or workflow filter.
     */
    public boolean checkItemsByAuthTemplateExist(javax.jcr.Workspace workspace, IdentityReference reference) {
        String xpath = RepositoryXPathBuilder.queryItemsByAuthoringTemplate(
                DataLayerManager.getTransformerUtils().explodeIdentityReference(reference));

        boolean objectExist = QueryUtil.checkObjectExist(workspace, xpath);
        return objectExist; 
        
    }
    
    /**
     * Locates all documents in a Library modified since a specific date and/or 
     * optionally restricted to items matching a specified workflow status
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param date the date
     * @param transformer the object transformer
     * @param workflowStatus the workflow status selection to use
     * @return
     */
    public <X> Iterator<X> findContentModifiedSince(
            javax.jcr.Workspace workspace, Library library, 
            java.util.Date date, ObjectTransformer<X> transformer,
            WorkflowStatusSelector workflowStatus) {
        StringBuilder xpath = new StringBuilder(256);
        // The library is dereferenced here and must not be null. The query covers Content under
        // the library's Content folder.
        RepositoryXPathBuilder.queryByType(xpath, library.getFolderId(Content.class), 
                "ibmcontentwcm:webFolder", Content.class, true);
        
        // add the last modified date predicate
        xpath.append("[");
        // The comparison is strictly greater than, so an item modified at exactly the given date
        // is not returned.
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", date));
        xpath.append("]");
        
        // add the workflow status predicate
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpath, workflowStatus);

        // correctly set the transformer
        ObjectTransformer<X> objectTransformer = transformer;
        if (objectTransformer == null) {
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        }
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, Content.class);
    }

    /** 
     * Setup the xpath for a query on subtypes of Content, SiteArea, or Document depending on
     * the given content type. 
     */
    public void findDocumentsModified(
            javax.jcr.Workspace workspace, Library library,  
            Class<? extends Controllable> type, StringBuilder xpath) {
        
        // Appends to the caller's builder and always ends with a closing ']'. Callers then add
        // further bracketed predicates after it. A null type queries documents with no workflow
        // stage filter. Otherwise the query is by that type.
        if (type == null) {
            // no type is specified so just query the documents
            xpath.append(RepositoryXPathBuilder.queryDocumentsByWorkflowStage(null, null, null));
        } else {

            // type is specified - query by that type

            getLeafTreeDepth(type);

            RepositoryXPathBuilder.queryByType(xpath, null, null, type, true);
        
        }
        
        xpath.append("[");
        
        // Class names are compared, so only exactly Content gets the prototype filter. Subtypes
        // and other types skip it.
        if (type != null && Content.class.getName().equals(type.getName())) {
            // only non-prototype nodes if the query is for Content items only

            RepositoryXPathBuilder.getPrototypePredicate(false, xpath);
            // Joins the prototype predicate to the library predicate inside the same brackets.
            // Without it the two predicates would run together.
            xpath.append(" and ");
        }
        
        // The query is limited to the single given library.
        xpath.append(RepositoryXPathBuilder.getLibraryPredicate(new Library[]{library}));
        
        xpath.append("]");
    }

    /**
     * Locates all documents in a Library modified since a specific date and/or 
     * optionally restricted to items matching a specified workflow status. The queried document 
     * type is a sub-type of Content, SiteArea, or Document depending on the given content type. 
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param date the date
     * @param transformer the object transformer
     * @param type the Class type of the content
     * @param workflowStatus the workflow status selection to use
     */
    public <X> Iterator<X> findDocumentsModifiedSince(
            javax.jcr.Workspace workspace, Library library, 
            java.util.Date date, ObjectTransformer<X> transformer, 
            Class<? extends Controllable> type, WorkflowStatusSelector workflowStatus) {

        StringBuilder xpath = new StringBuilder(256);
        
        // Must run first, since the date and workflow predicates below are appended after the type
        // path and library predicate it writes.
        findDocumentsModified(workspace, library, type, xpath);
        
        // add the last modified date predicate
        xpath.append("[");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", date));
        xpath.append("]");
        
        // add the workflow status predicate
        RepositoryXPathBuilder.appendWorkflowStatus(xpath, workflowStatus);

        // create the transformer and depth for accurate results
        ObjectTransformer<X> objectTransformer = transformer;
        // A null transformer falls back to the Content transformer whatever type was given.
        if (objectTransformer == null)
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        int depth = 1;
        
        // The type is passed through as given, including null.
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, depth, type);
    }

    /**
     * Locates all documents in a Library modified between two dates, optionally restricted
     * to items matching a workflow status. The queried document type is a sub-type of Content, 
     * SiteArea, or Document depending on the given content type. 
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param fromDate the from date
     * @param toDate the to date
     * @param transformer the object transformer
     * @param type the content Class type
     * @param workflowStatus the workflow status selection to use
     * @return
     */
    public <X> Iterator<X> findDocumentsModifiedBetween(javax.jcr.Workspace workspace, 
            Library library, java.util.Date fromDate, java.util.Date toDate, 
            ObjectTransformer<X> transformer, Class<? extends Controllable> type,
            WorkflowStatusSelector workflowStatus) {

        StringBuilder xpath = new StringBuilder(256);
        
        findDocumentsModified(workspace, library, type, xpath);
        
        // add dates predicate
        xpath.append("[");
        // Both bounds are exclusive. For a range of 10:00 to 11:00, items modified at exactly
        // 10:00 or 11:00 are left out.
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", fromDate));
        xpath.append(" and ");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_LT, "jcr:lastModified", toDate));
        xpath.append("]");
        
        // add workflow status predicate
        RepositoryXPathBuilder.appendWorkflowStatus(xpath, workflowStatus);

        // create the transformer for accurate results and set appropriate depth
        ObjectTransformer<X> objectTransformer = transformer;
        // A null transformer falls back to the Content transformer whatever type was given.
        if (objectTransformer == null)
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        int depth = 1;
        
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, depth, type);
    }
    
    /**
     * Locates all content in a Library modified between two dates, optionally restricted
     * to items matching a workflow status
     * 
     * @param workspace the JCR Workspace
     * @param library the library 
     * @param fromDate the from date
     * @param toDate the to date
     * @param transformer the object transformer
     * @param workflowStatus the workflow status selection to use
     * @return
     */
    public <X> Iterator<X> findContentModifiedBetween(javax.jcr.Workspace workspace, 
            Library library, java.util.Date fromDate, java.util.Date toDate, 
            ObjectTransformer<X> transformer, WorkflowStatusSelector workflowStatus) {
        StringBuilder xpath = new StringBuilder(256);
        
        // query by Type
        RepositoryXPathBuilder.queryByType(xpath, library.getFolderId(Content.class), 
                "ibmcontentwcm:webFolder", Content.class, true);
        
        // add dates predicate
        xpath.append("[");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "jcr:lastModified", fromDate));
        xpath.append(" and ");
        xpath.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_LT, "jcr:lastModified", toDate));
        xpath.append("]");
        
        // add workflow status predicate
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpath, workflowStatus);

        // create the transformer for accurate results
        ObjectTransformer<X> objectTransformer = transformer;
        if (objectTransformer == null)
            objectTransformer = (ObjectTransformer<X>)TransformerFactory.getTransformer(Content.class);
        
        // Content is passed as the result type for every item.
        return new PagingIterator<X>(workspace, xpath.toString(), objectTransformer, Content.class);
    }
    
    /**
     * Locates an {@link com.selmevio.pluto.presentation.AuthoringTemplate} by 
     * name.
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the name of the Template
     * @return
     */
    public IdentityReference getAuthoringTemplateIdentityReference(
            javax.jcr.Workspace workspace, Library library, String name) {
        // Authoring templates are looked up by the Template type, without recursing below the
        // library folder.
        return getIdentityReferenceByNameNonRecursive(workspace, library, Template.class, name);
    }
    
    /**
     * Locates {@link com.selmevio.pluto.presentation.AuthoringTemplate} identity references 
     * with the same given name 
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the template name
     * @return
     */
    public Iterator<IdentityReference> findAuthoringTemplateIdentityReferences(javax.jcr.Workspace workspace, 
            Library library, String name) {
        // Returns every match, since more than one template may share the name.
        return findByName(workspace, library, Template.class, 
                name, new IdentityReferenceTransformer());
    }
    
    /**
     * Finds a presentation template using a name
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the template name
     * @return
     */
    public IdentityReference getPresentationTemplateIdentityReference(
            javax.jcr.Workspace workspace, Library library, String name) {
        // Presentation templates are looked up by the Style type, without recursing below the
        // library folder.
        return getIdentityReferenceByNameNonRecursive(workspace, library, Style.class, name);
    }

    /**
     * Locates {@link com.selmevio.pluto.presentation.PresentationTemplate} identity references 
     * with the same given name 
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the template name
     * @return
     */
    public Iterator<IdentityReference> findPresentationTemplateIdentityReferences(javax.jcr.Workspace workspace, 
            Library library, String name) {
        return findByName(workspace, library, Style.class, 
                name, new IdentityReferenceTransformer());
    }
    
    /**
     * Locates {@link com.selmevio.pluto.taxonomy.Taxonomy} identity references 
     * with the same given name 
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the taxonomy name
     * @return
     */
    public Iterator<IdentityReference> findTaxonomyIdentityReferences(javax.jcr.Workspace workspace, 
            Library library, String name) {
        return findByName(workspace, library, Taxonomy.class, 
                name, new IdentityReferenceTransformer());
    }
    /**
     * Locates a {@link com.selmevio.pluto.workflow.Workflow} using a name.
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the workflow name
     * @return
     */
    public IdentityReference getWorkflowIdentityReference(
            javax.jcr.Workspace workspace, Library library, String name) {
        // Workflows are looked up without recursing below the library folder.
        return getIdentityReferenceByNameNonRecursive(workspace, library, Workflow.class, name);
    }
    
    /**
     * Locates a {@link com.selmevio.pluto.workflow.stages.WorkflowStage} using
     * a name.
     * 
     * @param workspace the JCR Workspace
     * @param library the library
     * @param name the workflow stage name
     * @return
     */
    public IdentityReference getWorkflowStageIdentityReference(javax.jcr.Workspace workspace, Library library, String name) {
        return getIdentityReferenceByNameNonRecursive(workspace, library, WorkflowStage.class, name);
    }
}
