package com.ibm.workplace.wcm.services.query;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableNodeValueTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Builds repository XPath queries for library items and wraps the hits in iterators that page
 * through the results. Whether a type is searched through sub-folders is decided by membership in
 * s_hierarchicalControllables.
 */
public class CoreQueries {
    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);
    private static final String LOG_CLASS = CoreQueries.class.getName();
    private QueryService s_queryService = (QueryService) WCMServiceManager.getService(QueryService.class);
    /**
     * Types in this set are searched recursively by default, and getByName and
     * getIdentityReferenceByName find them by query rather than by a direct path.
     */
    private Set<Class<? extends Controllable>> s_hierarchicalControllables = new HashSet<Class<? extends Controllable>>(
            5);
    private Set<Class<? extends Controllable>> s_controllablesThatCanHaveChildren = new HashSet<Class<? extends Controllable>>(
            5);

    /**
     * Only an exact class match counts; a subclass of a registered type is not found by contains.
     */
    public boolean canHaveChildren(Class<?> type) {
        return s_controllablesThatCanHaveChildren.contains(type);
    }

    /**
     * Returns the deleted items in the library's deleted folder that match the classification and
     * the comparison. The hits are ordered by the deleted UUID so that each query returns them in
     * the same order.
     */
    public <X> Iterator<X> findDeletedByClassification(javax.jcr.Workspace workspace, Library library,
            String classification, XPathUtil.CmpExpr compareExpr, ObjectTransformer<X> objectTransformer) {
        StringBuilder xpathBuf = new StringBuilder(256);
        RepositoryXPathBuilder.queryDeletedByClassification(library.getDeletedFolderId(), classification, compareExpr,
                xpathBuf);
        xpathBuf.append("  order by @");
        xpathBuf.append("ibmcontentwcm:deletedUuid");
        xpathBuf.append(" ascending");
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "findDeletedByClassification xpath :" + xpathBuf);
        }
        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer);
        // The size is only read when FINEST logging is on, so normal runs do not ask the iterator
        // for it.
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "findDeletedByClassification PagingIterator size :"
                    + String.valueOf(paging.getSize()));
        }

        return paging;
    }

    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector) {
        // A null sort property means findByType orders the hits by title in English.
        return (findByType(workspace, library, type, objectTransformer, null, wfStatusSelector));
    }

    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer, String sortProperty,
            WorkflowStatusSelector wfStatusSelector) {
        // Recursion is not given by the caller here; it is on only when the type is registered as
        // hierarchical.
        return (findByType(workspace, library, type, objectTransformer, sortProperty, wfStatusSelector,
                s_hierarchicalControllables.contains(type)));
    }

    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer, String sortProperty,
            WorkflowStatusSelector wfStatusSelector, boolean recursive) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("findByType() values are " + library.toString() + " type: " + type.toString()
                    + " objectTransformer: " + objectTransformer);
        }
        // This value is passed to the PagingIterator as its predicted result size.
        int predictedResultSize = getLeafTreeDepth(type);
        final StringBuilder xpathBuf = new StringBuilder(256);
        RepositoryXPathBuilder.queryByType(xpathBuf, getStartId(library, type),
                "ibmcontentwcm:webFolder", type, recursive);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);

        // The sort property is appended after "@" as given, so it must be a plain property name. A
        // null or empty value falls back to ordering by English title.
        if (sortProperty != null && sortProperty.length() > 0) {
            xpathBuf.append("  order by @");
            xpathBuf.append(sortProperty);
            xpathBuf.append(" ascending");
        } else {
            appendTitleOrder(xpathBuf, Locale.ENGLISH);
        }
        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);

        return (paging);
    }

    /**
     * Get the {@link SiteArea}s of the given library that carry the site area classification.
     * 
     * @param workspace the javax.jcr.Workspace
     * @param library the library
     * @param objectTransformer the ObjectTransformer to be used for exploding the query results
     * @param wfStatusSelector the workflow status selector
     * @return an Iterator of the query hits
     */
    public <X> Iterator<X> findLegacySiteAreas(javax.jcr.Workspace workspace, Library library,
            ObjectTransformer<X> objectTransformer, WorkflowStatusSelector wfStatusSelector) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("findLegacySiteAreas() values are " + library.toString() + " objectTransformer: "
                    + objectTransformer);
        }
        Class type = SiteArea.class;
        int predictedResultSize = getLeafTreeDepth(type);

        StringBuilder xpathBuf = new StringBuilder(256);
        // The query has the form //<site area>[library]/<site area>[workflow][classification]. It
        // matches site areas of the library that sit directly under another site area, and the
        // workflow and classification filters apply only to that child step.
        xpathBuf.append("//");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        xpathBuf.append("[");
        xpathBuf.append(RepositoryXPathBuilder.getLibraryPredicate(new Library[] { library }));
        xpathBuf.append("]");
        xpathBuf.append("/");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);
        xpathBuf.append("[");
        xpathBuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:classification",
                DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class)));
        xpathBuf.append("]");

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);
        return (paging);
    }

    /**
     * Get the {@link SiteArea}s of the given library with the given name that carry the site area
     * classification.
     * 
     * @param workspace the javax.jcr.Workspace
     * @param library the library
     * @param name the name of the site areas
     * @param objectTransformer the ObjectTransformer to be used for exploding the query results
     * @param wfStatusSelector the workflow status selector
     * @return an Iterator of the query hits
     */
    public <X> Iterator<X> findLegacySiteAreasByName(javax.jcr.Workspace workspace, Library library, String name,
            ObjectTransformer<X> objectTransformer, WorkflowStatusSelector wfStatusSelector) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.finest("findLegacySiteAreasByName() values are " + library.toString() + " objectTransformer: "
                    + objectTransformer);
        }
        Class type = SiteArea.class;
        int predictedResultSize = getLeafTreeDepth(type);

        StringBuilder xpathBuf = new StringBuilder(256);
        xpathBuf.append("//");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        xpathBuf.append("[");
        xpathBuf.append(RepositoryXPathBuilder.getLibraryPredicate(new Library[] { library }));
        xpathBuf.append("]");
        xpathBuf.append("/");
        xpathBuf.append(RepositoryXPathBuilder.elementByType(type));
        // The name predicate and the workflow predicate apply to the child step, so only the
        // nested site area has to carry the name.
        RepositoryXPathBuilder.appendPredicate(xpathBuf, "ibmcontentwcm:name", name);
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);

        xpathBuf.append("[");
        xpathBuf.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "ibmcontentwcm:classification",
                DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class)));
        xpathBuf.append("]");

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);
        return (paging);
    }

    /**
     * Unlike the other findByType overloads, this one adds no workflow status predicate.
     */
    public <X> Iterator<X> findByType(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, ObjectTransformer<X> objectTransformer) {
        boolean recursive = s_hierarchicalControllables.contains(type);
        int predictedResultSize = getLeafTreeDepth(type);
        final StringBuilder xpathBuf = new StringBuilder(256);
        // Folder types are looked up by the library id among its custom folders. Every other type
        // starts from the library's start folder for that type.
        if (Folder.class.isAssignableFrom(type)) {
            // Need to query the library for its custom folders, not all of its webfolders
            RepositoryXPathBuilder.queryAllCustomFolders(xpathBuf, library.getId());
        } else {
            RepositoryXPathBuilder.queryByType(xpathBuf, getStartId(library, type),
                    "ibmcontentwcm:webFolder", new Class[] { type }, recursive);
        }
        appendTitleOrder(xpathBuf, Locale.ENGLISH);

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);

        return (paging);
    }

    /**
     * Return a {@link ResultIterator} over the node values of all controllable objects of a
     * specific type within a library.
     * 
     * @param workspace The repository workspace to use with the query
     * @param library The Library within which to scope the query
     * @param type The type of controllable to return the node values for
     * @param wfStatusSelector used to include or exclude items in various workflow states
     * @param recursive Include subfolders, or stay within the one base folder
     * @param sorting how the query results will be sorted
     * @param childrenLanguage the locale passed on to the sorting
     * @param hasChildren flag passed on to the sorting
     * @return {@link ResultIterator} of all controllables of the specified type within the library
     */
    @SuppressWarnings("unchecked")
    public <T extends Controllable> ResultIterator<T> findControllableNodeValuesByType(javax.jcr.Workspace workspace,
            Library library, Class<T> type, WorkflowStatusSelector wfStatusSelector, boolean recursive, String sorting,
            Locale childrenLanguage, boolean hasChildren) {
        // Build up a query scoped to a library, type and workflow status
        StringBuilder xpathBuf = new StringBuilder(250);
        RepositoryXPathBuilder.queryByType(xpathBuf, getStartId(library, type), "ibmcontentwcm:webFolder",
                type, recursive);
        // This uses appendWorkflowStatus and appendSorting, not the predicate and title-order
        // helpers used by the other finders.
        RepositoryXPathBuilder.appendWorkflowStatus(xpathBuf, wfStatusSelector);
        RepositoryXPathBuilder.appendSorting(xpathBuf, sorting, childrenLanguage, hasChildren);

        // Return an iterator over the results of the query using a node value transformer
        CustomQueryOptions queryOptions = new CustomQueryOptions();
        queryOptions.setTransformer(new ControllableNodeValueTransformer());
        return s_queryService.executeQuery(workspace, xpathBuf.toString(), QueryType.WCM_OBJECT, queryOptions);
    }

    @SuppressWarnings("unchecked")
    public Controllable getByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name) {
        Controllable result = null;
        // Hierarchical types can sit at any depth, so they are found by a recursive query. Other
        // types are read straight from a fixed path.
        if (s_hierarchicalControllables.contains(type)) {
            StringBuilder xpathBuf = new StringBuilder(256);
            String nodeType = "ibmcontentwcm:webFolder";
            String startId = getStartId(library, type);
            // Folders are searched from the library node itself with node type
            // icm:documentLibrary, not from a web folder.
            if (Folder.class.isAssignableFrom(type)) {
                nodeType = "icm:documentLibrary";
                startId = library.getId();
            }
            RepositoryXPathBuilder.queryByTypeAndName(xpathBuf, startId, nodeType, type, name, true);
            result = (Controllable) s_queryService.executeWCMObjectQuery(workspace, xpathBuf.toString(),
                    QueryOptions.DEFAULT_OPTIONS);
        } else {
            // Build the absolute path to the Controllable.
            name = name.toLowerCase(Locale.ENGLISH);
            String absPath = library.getAbsFolderPathForType(type);
            StringBuilder buf = new StringBuilder(250);
            buf.append(absPath);
            buf.append('/');
            buf.append(name);

            // Perform a standard repository operation to obtain the target node from its path.
            try {
                RepositoryService repositoryService = (RepositoryService) WCMServiceManager
                        .getService(RepositoryService.class);
                // A repository failure leaves result null, so callers see null both when the item
                // is missing and when the lookup fails.
                Node node = repositoryService.getNodeByAbsPath(workspace, buf.toString());
                Object obj = DataLayerManager.getTransformerUtils().transformNode(node, true);
                result = (Controllable) obj;
            } catch (RepositoryException re) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                        new Object[] { re }));
                // Gracefully exit without throwing an exception.
            }
        }
        return result;
    }

    public IdentityReference getIdentityReferenceByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name) {
        if (s_logger.isLoggable(Level.FINEST)) {
            s_logger.log(Level.FINEST, "getting id ref by name, library: " + library.getName() + " , name = " + name
                    + ", type = " + type.getName());
        }
        IdentityReference result = null;
        // Types that can be saved in folders are also found by query here. The query always starts
        // at the library's start folder with node type ibmcontentwcm:webFolder, even for Folder
        // types, unlike getByName.
        if (s_hierarchicalControllables.contains(type) || DomainLayerManager.getFolderUtils().canSaveInFolder(type)) {
            StringBuilder xpathBuf = new StringBuilder(256);
            RepositoryXPathBuilder.queryByTypeAndName(xpathBuf, getStartId(library, type),
                    "ibmcontentwcm:webFolder", type, name, true);
            result = executeIdQueryForKnownResultType(workspace, xpathBuf.toString(), type);
        } else {
            // Build the absolute path to the Controllable.
            name = name.toLowerCase(Locale.ENGLISH);
            String absPath = library.getAbsFolderPathForType(type);
            StringBuilder buf = new StringBuilder(250);
            buf.append(absPath);
            buf.append('/');
            buf.append(name);

            // Perform a standard repository operation to obtain the target node from its path.
            try {
                RepositoryService repositoryService = (RepositoryService) WCMServiceManager
                        .getService(RepositoryService.class);
                Node node = repositoryService.getNodeByAbsPath(workspace, buf.toString());
                // If the node lookup throws a repository exception, the message is logged at FINE
                // and null is returned.
                result = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
            } catch (RepositoryException re) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED",
                        new Object[] { re }));
                // Gracefully exit without throwing an exception.
            }
        }
        return result;
    }

    public <X> Iterator<X> findByTypeAndAuthor(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, PrincipalInformation author, ObjectTransformer<X> objectTransformer) {
        // Recursion follows registration as a hierarchical type, and the hits are ordered by
        // English title.
        boolean recursive = s_hierarchicalControllables.contains(type);
        StringBuilder xpathBuf = new StringBuilder();
        xpathBuf.append(RepositoryXPathBuilder.queryByTypeAndAuthor(getStartId(library, type),
                "ibmcontentwcm:webFolder", type, author, recursive));
        int predictedResultSize = getLeafTreeDepth(type);
        appendTitleOrder(xpathBuf, Locale.ENGLISH);

        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize, type);

        return (paging);
    }

    /**
     * Returns an iteration over the object(s) matching the specified name in this library,
     * excluding deleted ones.
     */
    public <X> Iterator<X> findByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer) {
        return findByName(workspace, library, type, name, objectTransformer,
                WorkflowStatusSelector.selectAllButDeleted());
    }

    public <X> Iterator<X> findByNameTypeAndStartPoint(javax.jcr.Workspace workspace, Library library, Node startPoint,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector) {
        // Recursion defaults to whether the type is registered as hierarchical.
        return (findByNameTypeAndStartPoint(workspace, library, startPoint, type, name, objectTransformer,
                wfStatusSelector, s_hierarchicalControllables.contains(type)));
    }

    public <X> Iterator<X> findByNameTypeAndStartPoint(javax.jcr.Workspace workspace, Library library, Node startPoint,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector, boolean recursive) {
        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.entering("CoreQueries", "findByNameTypeAndStartPoint", new Object[] { workspace, library,
                    startPoint, type, name, objectTransformer });
        }
        // Two paths: when drafts are not selected and the library is given, the item is read by
        // absolute path; otherwise a query runs.
        int predictedResultSize = getLeafTreeDepth(type);

        // When drafts are not selected and the library is known, the item is retrieved
        // directly through its absolute path instead of a query.
        Iterator<X> result = null;
        StringBuilder xpathBuf = new StringBuilder(256);
        AbstractResultIterator returnIter;
        // On this path startPoint and recursive are ignored, and the selector is only checked for
        // drafts. At most one item is returned.
        if (!wfStatusSelector.isDraftSelected() && library != null) {
            StringBuilder buf = new StringBuilder(256);
            buf.append(library.getAbsFolderPathForType(type));
            buf.append("/");
            buf.append(name.toString().toLowerCase(Locale.ENGLISH));
            Object obj = null;
            try {
                Node resultNode = workspace.getNodeByAbsPath(buf.toString());
                // With no transformer, the default node transformation is used.
                if (objectTransformer == null) {
                    obj = DataLayerManager.getTransformerUtils().transformNode(resultNode, true);
                    if (s_logger.isLoggable(Level.FINEST)) {
                        s_logger.finest("no transformer found, use default, result = : " + obj);
                    }
                } else {
                    obj = objectTransformer.implode(resultNode);
                    if (s_logger.isLoggable(Level.FINEST)) {
                        s_logger.finest("Use given transformer, result = " + obj);
                    }
                }
            } catch (AccessDeniedException ade) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("no transformer found, use default, result = : " + obj);
                }
            } catch (ItemNotFoundException infe) {
                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("Item not found for findByName, continue gracefully : " + obj);
                }
            } catch (javax.jcr.RepositoryException re) {
                if (s_logger.isLoggable(Level.WARNING)) {
                    s_logger.log(Level.WARNING, re.getMessage(), re);
                }
            }

            List<Object> list;
            if (obj == null) {
                list = Collections.emptyList();
            } else {
                list = Collections.singletonList(obj);
            }
            // This wraps the zero or one result with its exact size, so callers get the same
            // iterator type as on the query path.
            returnIter = new ResultIteratorImpl<Object>(list.iterator(), list.size());
        } else {

            String id2Query = null;
            String nodeType = null;
            // The start point's identity reference is worked out before either branch, and both
            // branches use it.
            IdentityReference ref = DataLayerManager.getTransformerUtils().implodeIdentityReference(startPoint);
            if (recursive) {

                if (s_logger.isLoggable(Level.FINEST)) {
                    s_logger.finest("item is recursive. parent: " + startPoint);
                }
                // A recursive search starts at the start point. The node type comes from the start
                // point's WCM class, or is ibmcontentwcm:webFolder when no reference can be made
                // from it.
                if (startPoint != null) {
                    id2Query = startPoint.getUUID();
                    if (ref == null) {
                        nodeType = "ibmcontentwcm:webFolder";
                    } else {
                        nodeType = DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(
                                ref.getTypeClass());
                    }
                }
            } else {
                // Without a library, it is found from the start point, by its reference if there
                // is one and otherwise by its UUID. In that case startPoint must not be null.
                if (library == null) {
                    if (ref != null) {
                        LibraryService libraryService = (LibraryService) WCMServiceManager
                                .getService(LibraryService.class);
                        library = libraryService.getLibraryForID(workspace, ref);
                    } else {
                        LibraryService libraryService = (LibraryService) WCMServiceManager
                                .getService(LibraryService.class);
                        library = libraryService.getLibraryForID(workspace, startPoint.getUUID());
                    }
                }
                // A non-recursive search uses the start point's own node type. Without a start
                // point, it uses the library's start folder for the type.
                if (startPoint != null) {
                    id2Query = startPoint.getUUID();
                    nodeType = startPoint.getNodeType().getName();
                } else {
                    id2Query = getStartId(library, type);
                    nodeType = "ibmcontentwcm:webFolder";
                }
            }

            RepositoryXPathBuilder.queryByTypeAndName(xpathBuf, id2Query, nodeType, type, name, recursive);
            RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, wfStatusSelector);
            returnIter = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer, predictedResultSize,
                    type);
        }

        result = returnIter;

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.exiting("CoreQueries", "findByNameTypeAndStartPoint", result);
        }

        return (result);
    }

    /**
     * Recursion defaults to whether the type is registered as hierarchical.
     */
    public <X> Iterator<X> findByName(javax.jcr.Workspace workspace, Library library,
            Class<? extends Controllable> type, String name, ObjectTransformer<X> objectTransformer,
            WorkflowStatusSelector wfStatusSelector) {
        return (findByName(workspace, library, type, name, objectTransformer, wfStatusSelector,
                s_hierarchicalControllables.contains(type)));
    }

    /**
     * Returns an iteration over the draft object(s) found by following the given name path through
     * site areas and portal pages; the last segment may also match content or content links.
     */
    public <X> Iterator<X> findDraftContentByNamePath(javax.jcr.Workspace workspace, Library library, String[] namePath,
            ObjectTransformer<X> objectTransformer) {
        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.entering(LOG_CLASS,
                    "findDraftContentByNamePath(p_workspace, p_library, p_namePath, p_transformer)",
                    new Object[] { workspace, library, namePath, objectTransformer });
        }
        Iterator<X> result = null;
        StringBuilder xpathBuf = new StringBuilder(256);

        // The path starts at the library's Content folder. Each name segment adds one step, and
        // labels are compared in lowercase. For {"News", "Story"}, it looks for a site area or
        // portal page labelled "news", then under it a site area, portal page, content or content
        // link labelled "story".
        XPathUtil.pathById(library.getFolderId(Content.class), "ibmcontentwcm:webFolder", xpathBuf);
        // With an empty name path no step is added, so the query targets the drafts matched
        // directly by the content folder path.
        for (int i = 0; i < namePath.length; i++) {
            if (i < namePath.length - 1) {
                // recurse through site-areas and portal-pages
                RepositoryXPathBuilder.relativePathByType(new Class[] { SiteArea.class, PortalPage.class }, false,
                        xpathBuf, true);
            } else {
                RepositoryXPathBuilder.relativePathByType(new Class[] { SiteArea.class, PortalPage.class, Content.class,
                        ContentLink.class }, false, xpathBuf, true);
            }
            RepositoryXPathBuilder.appendPredicate(xpathBuf, "icm:label", namePath[i]
                    .toLowerCase(Locale.ENGLISH));
        }
        // only draft state
        RepositoryXPathBuilder.addWorkflowStatusPredicate(xpathBuf, WorkflowStatusSelector.select(true, false, false));

        // A path of more than one segment is sized as content, and a single segment or an empty
        // path is sized as a site area.
        int predictedResultSize = getLeafTreeDepth(namePath.length > 1 ? Content.class : SiteArea.class);

        // Unlike the other finders, no result type is passed to this iterator.
        PagingIterator<X> paging = new PagingIterator<X>(workspace, xpathBuf.toString(), objectTransformer,
                predictedResultSize);

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.exiting(LOG_CLASS,
                    "findDraftContentByNamePath(p_workspace, p_library, p_namePath, p_transformer)");
        }

        result = paging;
        return (result);
    }

}
