/*
 * get and getLazy read through read(), which checks read access before trying the object cache and
 * then the repository, caching full reads. Every write builds a unit of work and hands it to
 * run(), which turns checked failures into RepositoryException. After a change, the notify methods
 * evict the item from both caches and tell the item change listeners, the messaging service and
 * the replication service. Both caches are created only in init, so each cache helper treats a
 * missing cache as empty. Syndication mode is a per-thread flag that turns off new-version checks.
 */
package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.pluto.util.CacheableObjectContainer;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.ActionTracker;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummaryCacheable;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.config.WCMConfigKeys;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.messaging.MessagingService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.replication.AffectedSyndicators;
import com.ibm.workplace.wcm.services.replication.LibraryChangeNotification;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.Mode;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * The content service: reads, adds, saves, moves, copies and removes the web content items of
 * the repository. Reads go through RepositoryService and a cache of items keyed by UUID; writes
 * are queued by ContentTransactionBuilder into a unit of work and run at once; moves and copies
 * go to MoveHelper and CopyingEngine. Registered item change listeners hear of every save and
 * deletion.
 */
public class ContentServiceImpl extends AbstractWCMService implements InternalContentService
{
    private static final Logger s_log = WCMLogger.getLogger(ContentServiceImpl.class);
    private static final String LOG_CLASS = ContentServiceImpl.class.getName();

    /** Config key: syndication writes extra debug information. */
    private static final String SYNDICATION_DEBUG_CONFIG_KEY = "syndication.debug.enabled";
    /** Config key: the authoring UI hides the new button. */
    private static final String NEW_BUTTON_DISABLED_CONFIG_KEY = "wcm.authoringui.newbutton.disabled";
    /** Config key: the authoring UI hides the save as action. */
    private static final String SAVE_AS_DISABLED_CONFIG_KEY = "wcm.authoringui.saveas.disabled";
    /** Config key: the authoring UI hides the copy action. */
    private static final String COPY_DISABLED_CONFIG_KEY = "wcm.authoringui.copy.disabled";

    /** Whether the current thread runs as syndication: set and restored by the syndicator and subscriber. */
    private static final ThreadLocal<Boolean> s_syndicationMode = new ThreadLocal<Boolean>();

    /** The items read from the repository, keyed by UUID. */
    private Cache<String, Cacheable> m_objectCache = null;

    /** The object summaries, keyed by UUID. */
    private Cache<String, Cacheable> m_summaryCache = null;

    /**
     * Read from configuration in init, defaulting to true. When false, summaries are neither
     * stored nor read, though clearing still reaches the summary cache.
     */
    private boolean m_summaryCacheEnabled = true;

    /**
     * Copy-on-write lets the notify methods iterate while listeners are added or removed on other
     * threads. Each loop sees a snapshot and never throws ConcurrentModificationException.
     */
    private final List<ItemChangeListener> m_listeners = new CopyOnWriteArrayList<ItemChangeListener>();

    public void init(Map<String, String> properties)
    {
        // Both caches are created from names read from configuration. Until this runs they are
        // null, and the cache helpers skip their work.
        m_objectCache = new Cache<String, Cacheable>(WCMConfig.getString("strategy_cache_jndi"));
        m_summaryCache = new Cache<String, Cacheable>(WCMConfig.getString(WCMConfigKeys.SUMMARY_CACHE_JNDI));
        m_summaryCacheEnabled = WCMConfig.getBoolean(WCMConfigKeys.SUMMARY_CACHE_ENABLE, true);
        // The service is marked available only after the caches exist.
        super.init(properties);
    }

    public void destroy()
    {
        // Listeners are cleared so that a later init starts with none registered.
        clearItemChangeListeners();
        super.destroy();
    }

    //------------------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------------------

    private static RepositoryService getRepositoryService()
    {
        // The service is looked up on every call rather than held in a field.
        return WCMServiceManager.getService(RepositoryService.class);
    }

    private static Workspace getWorkspace()
    {
        return ServiceLayerManager.getWorkspaceManager().getWorkspace();
    }

    /**
     * The system workspace serves reads made with system access and all deletion summary work.
     */
    private static Workspace getSystemWorkspace()
    {
        return ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
    }

    /** The UUID an identity stands for. */
    private static String getID(Identity p_identity)
    {
        if (p_identity == null)
        {
            return null;
        }
        if (p_identity instanceof IdentityReference)
        {
            return ((IdentityReference) p_identity).getID();
        }
        if (p_identity instanceof IdentityControl)
        {
            return ((IdentityControl) p_identity).getID();
        }
        // Any other identity type is taken as its toString() value, which is then used as the
        // UUID.
        return p_identity.toString();
    }

    /**
     * Throws AuthorisationException unless the accessor may read the item. System access may read
     * everything.
     */
    private static void checkReadAccess(AccessContext p_context, String p_uuid) throws AuthorisationException,
        RepositoryException
    {
        // A null context skips the check exactly as system access does.
        if (p_context == null || p_context == AccessContext.SYSTEM_ACCESS)
        {
            return;
        }
        PACService pacService = WCMServiceManager.getService(PACService.class);
        if (!pacService.hasUserPermission(p_uuid, p_context))
        {
            throw new AuthorisationException(p_context, p_uuid, "read");
        }
    }

    /** Runs a unit of work, passing on the service exceptions its steps throw. */
    private static void run(UnitOfWork p_work) throws RepositoryException
    {
        // Checked exceptions other than RepositoryException are wrapped, keeping their message and
        // cause. RepositoryException and unchecked exceptions pass through unchanged, so callers
        // see the failing step's own type.
        try
        {
            p_work.run();
        }
        catch (RepositoryException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    private static <X> List<X> toList(Iterator<? extends X> p_iterator)
    {
        List<X> list = new ArrayList<X>();
        // A null iterator gives an empty list. The whole iterator is drained into memory.
        while (p_iterator != null && p_iterator.hasNext())
        {
            list.add(p_iterator.next());
        }
        return list;
    }

    /** The kinds of item that a library keeps, each in its folder. */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Controllable>[] LIBRARY_ITEM_TYPES = new Class[] { SiteArea.class,
        Content.class, Template.class, Style.class, Cmpnt.class, Workflow.class, WorkflowStage.class,
        WorkflowAction.class, Taxonomy.class, Category.class };

    /** The items of a type in every library, each library's items in the order its query gives. */
    private static <X> Iterator<X> findByTypeInAllLibraries(Class<? extends Controllable> p_type,
        ObjectTransformer<X> p_transformer, WorkflowStatusSelector p_status)
    {
        return findByTypeInLibraries(null, p_type, p_transformer, p_status);
    }

    /**
     * The items of a type in the library of the given name, or in every library when the name is
     * null; none when no library has that name.
     */
    private static <X> Iterator<X> findByTypeInLibraries(String p_libraryName, Class<? extends Controllable> p_type,
        ObjectTransformer<X> p_transformer, WorkflowStatusSelector p_status)
    {
        Workspace workspace = getWorkspace();
        LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
        List<Library> all = new ArrayList<Library>();
        try
        {
            if (p_libraryName == null)
            {
                // The full library list replaces the initial empty list.
                all = libraryService.getAllLibraries(workspace);
            }
            else if (libraryService.getLibrary(workspace, p_libraryName) != null)
            {
                // getLibrary runs a second time here for the same name.
                all.add(libraryService.getLibrary(workspace, p_libraryName));
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            // JCR failures while listing libraries surface as IllegalStateException, since the
            // iterator methods declare no checked exceptions.
            throw new IllegalStateException(e.getMessage(), e);
        }
        // Every item of a library is found type by type, each in its own folder
        Class<? extends Controllable>[] types = Controllable.class.equals(p_type) ? LIBRARY_ITEM_TYPES
            : new Class[] { p_type };
        // Results are gathered eagerly before the iterator is returned. For Controllable across
        // two libraries this is ten type queries per library, twenty in all.
        List<X> result = new ArrayList<X>();
        for (Iterator<Library> libraries = all.iterator(); libraries.hasNext();)
        {
            Library library = libraries.next();
            for (int i = 0; i < types.length; i++)
            {
                // A null status selects the query overload that applies no workflow filter.
                if (p_status == null)
                {
                    result.addAll(toList(ServiceLayerManager.getCoreQueries().findByType(workspace, library, types[i],
                        p_transformer)));
                }
                else
                {
                    result.addAll(toList(ServiceLayerManager.getCoreQueries().findByType(workspace, library, types[i],
                        p_transformer, p_status)));
                }
            }
        }
        // The iterator runs over a private list, so callers see a snapshot taken at call time.
        return result.iterator();
    }

    //------------------------------------------------------------------------
    // Reading
    //------------------------------------------------------------------------

    public boolean contains(AccessContext context, Identity nodeId)
    {
        // A cache hit answers true without reaching the repository. Otherwise the repository
        // service is asked about the identity in the current workspace.
        String uuid = getID(nodeId);
        if (existsInCache(uuid))
        {
            return true;
        }
        return getRepositoryService().contains(getWorkspace(), nodeId);
    }

    public Controllable get(AccessContext context, Identity nodeId) throws ItemNotFoundException, AuthorisationException,
        RepositoryException
    {
        // A null identity counts as not found rather than causing a NullPointerException.
        if (nodeId == null)
        {
            throw new ItemNotFoundException();
        }
        return get(context, getID(nodeId));
    }

    @SuppressWarnings("unchecked")
    public <T extends Controllable> T get(String uuid, AccessContext context) throws ItemNotFoundException,
        AuthorisationException, RepositoryException
    {
        // The cast is unchecked, so a wrong T shows up as ClassCastException at the caller's
        // assignment, not here.
        return (T) get(context, uuid);
    }

    public Controllable getAsPrivileged(String nodeIdString) throws ItemNotFoundException, AuthorisationException,
        RepositoryException, MemberNotFoundException, SelmevioException
    {
        // System access skips the read check and reads from the system workspace.
        return get(AccessContext.SYSTEM_ACCESS, nodeIdString);
    }

    public Controllable get(AccessContext context, String uuid) throws ItemNotFoundException, AuthorisationException,
        RepositoryException
    {
        // Full read; the item is cached afterwards.
        return read(context, uuid, false);
    }

    public Controllable getLazy(AccessContext accessContext, String id) throws ItemNotFoundException,
        AuthorisationException, RepositoryException
    {
        // Lazy read: it uses the repository's LAZY mode and does not cache the result, so a later
        // full get still loads the whole item.
        return read(accessContext, id, true);
    }

    /** Reads an item from the cache, or from the repository and caches it. */
    private Controllable read(AccessContext p_context, String p_uuid, boolean p_lazy) throws ItemNotFoundException,
        AuthorisationException, RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "read", new Object[] { p_uuid, Boolean.valueOf(p_lazy) });
        }
        // Tested before the access check, so a null UUID never reaches the permission service.
        if (p_uuid == null)
        {
            throw new ItemNotFoundException();
        }
        // The access check runs before the cache lookup, so a cached item is still refused to a
        // user who lacks read permission.
        checkReadAccess(p_context, p_uuid);

        // A cache hit is returned even for a lazy read, and it may be a full item cached by an
        // earlier reader.
        Controllable result = getFromCache(p_uuid);
        if (result == null)
        {
            // System access reads the system workspace. Every other context, null included, reads
            // the current workspace.
            Workspace workspace = (p_context == AccessContext.SYSTEM_ACCESS) ? getSystemWorkspace() : getWorkspace();
            Object object = p_lazy ? getRepositoryService().getByUUID(workspace, p_uuid, Mode.LAZY)
                : getRepositoryService().getByUUID(workspace, p_uuid);
            // A null result or any object that is not a Controllable is reported as
            // ItemNotFoundException for that UUID.
            if (!(object instanceof Controllable))
            {
                throw new ItemNotFoundException(new IdentityReference(p_uuid, Controllable.class));
            }
            result = (Controllable) object;
            if (!p_lazy)
            {
                // Full reads go into the cache as writable entries, with readOnly false.
                putInCache(result, p_uuid, false);
            }
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "read", result);
        }
        return result;
    }

    public Controllable get(final Node node, final boolean readOnly) throws RepositoryException
    {
        try
        {
            // The node's UUID keys the cache. The read uses the node's own workspace and makes no
            // read-access check.
            String uuid = node.getUUID();
            Controllable result = getFromCache(uuid);
            if (result == null)
            {
                result = (Controllable) getRepositoryService().getByUUID(node.getWorkspace(), uuid);
                // A null result is returned as null rather than thrown, and is not cached.
                if (result != null)
                {
                    putInCache(result, uuid, readOnly);
                }
            }
            return result;
        }
        catch (javax.jcr.RepositoryException e)
        {
            // JCR exceptions are rewrapped as the service's RepositoryException, keeping message
            // and cause.
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public Iterator<Controllable> getMultiple(AccessContext context, String[] ids, boolean removeBadPaths)
        throws RepositoryException
    {
        List<Controllable> result = new ArrayList<Controllable>();
        // A null id array gives an empty iterator.
        for (int i = 0; ids != null && i < ids.length; i++)
        {
            try
            {
                result.add(get(context, ids[i]));
            }
            catch (ItemNotFoundException e)
            {
                // With removeBadPaths, missing or unreadable ids are skipped; without it, the
                // first such id aborts the call as RepositoryException. Example: ids {a, b, c}
                // with b missing yield a and c, or fail at b.
                if (!removeBadPaths)
                {
                    throw new RepositoryException(e.getMessage(), e);
                }
            }
            catch (AuthorisationException e)
            {
                if (!removeBadPaths)
                {
                    throw new RepositoryException(e.getMessage(), e);
                }
            }
        }
        return result.iterator();
    }

    public Iterator<Controllable> getControllablesByUUID(WorkspaceRetriever lib, String[] uids, boolean readTypes,
        boolean readURLs, boolean ignoreUserName) throws RepositoryException
    {
        // The retriever supplies one workspace for all the ids. No read-access check is made here.
        Workspace workspace = lib.getWorkspace(true);
        List<Controllable> result = new ArrayList<Controllable>();
        for (int i = 0; uids != null && i < uids.length; i++)
        {
            Controllable controllable = getFromCache(uids[i]);
            if (controllable == null)
            {
                Object object = getRepositoryService().getByUUID(workspace, uids[i]);
                if (object instanceof Controllable)
                {
                    controllable = (Controllable) object;
                    // Items fetched here are cached read-only, unlike the writable entries that
                    // read() stores.
                    putInCache(controllable, uids[i], true);
                }
            }
            // Ids that resolve to nothing are dropped, so the result can be shorter than uids and
            // no longer lines up with it by index.
            if (controllable != null)
            {
                result.add(controllable);
            }
        }
        return result.iterator();
    }

    public boolean hasChildren(IdentityReference parentRef) throws RepositoryException
    {
        ObjectTransformer<IdentityReference> transformer = new IdentityReferenceTransformer();
        Iterator<IdentityReference> children = ServiceLayerManager.getCoreQueries().findChildren(getWorkspace(),
            parentRef, true, transformer);
        // Only the first child is needed. A null iterator means there are no children.
        return children != null && children.hasNext();
    }

    public long getLastModified(Identity id)
    {
        return getRepositoryService().getLastModified(getWorkspace(), id);
    }

    public Iterator<? extends Controllable> iterator(AccessContext context)
    {
        // Controllable as the type expands to every library item type through LIBRARY_ITEM_TYPES.
        return iterator(context, Controllable.class);
    }

    /** The items of the library of the given name (its callers name a library). */
    @SuppressWarnings("unchecked")
    public Iterator<? extends Controllable> iterator(AccessContext context, String subType)
    {
        return iterator(context, subType, Controllable.class);
    }

    @SuppressWarnings("unchecked")
    public <C extends Controllable> Iterator<C> iterator(AccessContext context, Class<C> c)
    {
        return findByTypeInAllLibraries(c, (ObjectTransformer<C>) (ObjectTransformer) new ControllableTransformer(), null);
    }

    /** The items of a type in the library of the given name. */
    @SuppressWarnings("unchecked")
    public <C extends Controllable> Iterator<C> iterator(AccessContext context, String nodeType, Class<C> c)
    {
        return findByTypeInLibraries(nodeType, c, (ObjectTransformer<C>) (ObjectTransformer) new ControllableTransformer(), null);
    }

    /** The items of the library of the given name, in the given workflow states. */
    public <E> Iterator<E> iterator(AccessContext context, String nodeType, ObjectTransformer<E> factory,
        WorkflowStatusSelector status)
    {
        return findByTypeInLibraries(nodeType, Controllable.class, factory, status);
    }

    /**
     * The items of a type in the library of the given name (its callers name a library), in the
     * given workflow states; without a transformer, as controllables.
     */
    @SuppressWarnings("unchecked")
    public <E> Iterator<E> iterator(AccessContext context, String siteAreaId, Class<? extends Controllable> nodeType,
        ObjectTransformer<E> factory, WorkflowStatusSelector status)
    {
        return findByTypeInLibraries(siteAreaId, nodeType, factory != null ? factory
            : (ObjectTransformer<E>) (ObjectTransformer) new ControllableTransformer(), status);
    }

    //------------------------------------------------------------------------
    // Content links
    //------------------------------------------------------------------------

    public ContentLink createLink(AccessContext context, IdentityReference childRef, ChildPosition pos)
        throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException, AuthorisationException,
        ItemStateException, DuplicatePathException
    {
        // Delegates with checkMembers set to true.
        return createLink(context, childRef, pos, true);
    }

    public ContentLink createLink(AccessContext context, IdentityReference childRef, ChildPosition pos,
        boolean checkMembers) throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException,
        AuthorisationException, ItemStateException, DuplicatePathException
    {
        // Reading the content applies the read-access check and fails before any step is queued.
        // The cast requires the child to be Content.
        Content content = (Content) get(context, childRef);
        ContentLink link = new ContentLink();
        link.setContentId(childRef);
        link.setParentId(pos.getTargetId());
        link.setName(content.getName());
        // The link is built in memory and written only when run executes the queued add-link
        // steps. It is returned as built.
        UnitOfWork work = UOWManager.createUnitOfWork();
        ContentTransactionBuilder.prepareAddLinkSteps(content, link, pos.getTargetId(), pos, work, getWorkspace());
        run(work);
        return link;
    }

    public void saveLink(AccessContext accessContext, ContentLink link, Identity destinationIdentity)
        throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException, AuthorisationException,
        ItemStateException, DuplicatePathException
    {
        Content content = (Content) get(accessContext, link.getContentId());
        // The parent is the destination identity, and its type comes from the link's former
        // parent, or SiteArea when there was none. Example: a link under one site area saved to
        // another keeps the SiteArea type with the new id.
        IdentityReference parentId = new IdentityReference(getID(destinationIdentity), link.getParentId() == null
            ? SiteArea.class.getName() : link.getParentId().getType());
        link.setParentId(parentId);
        UnitOfWork work = UOWManager.createUnitOfWork();
        // The link's existing child position is reused under the new parent.
        ContentTransactionBuilder.prepareAddLinkSteps(content, link, parentId,
            new ChildPosition(parentId, link.getChildPosition()), work, getWorkspace());
        run(work);
    }

    public void updateLink(AccessContext accessContext, ContentLink link) throws RepositoryException,
        AuthorisationException, ItemStateException
    {
        Content content = null;
        try
        {
            content = (Content) get(accessContext, link.getContentId());
        }
        catch (ItemNotFoundException e)
        {
            // A missing content item becomes RepositoryException, since this method does not
            // declare ItemNotFoundException.
            throw new RepositoryException(e.getMessage(), e);
        }
        UnitOfWork work = UOWManager.createUnitOfWork();
        ContentTransactionBuilder.prepareUpdateLink(work, getWorkspace(), content, link);
        run(work);
        // The link is evicted only after the unit of work succeeds; a failing run leaves the cache
        // untouched.
        removeFromCache(link.extractReference());
    }

    public ContentLinkIterator getLinksToContent(IdentityReference id) throws RepositoryRetrievalException
    {
        // The whole result is read into memory, and a null query iterator gives an empty
        // ContentLinkIterator.
        return new ContentLinkIterator(toList(ServiceLayerManager.getCoreQueries().findContentLinks(getWorkspace(), id)));
    }

    public ContentLinkIterator getLinksToContentInProject(IdentityReference controllableRef,
        IdentityReference projectRef) throws RepositoryRetrievalException
    {
        return new ContentLinkIterator(toList(ServiceLayerManager.getCoreQueries().findContentLinksByProjectId(
            getWorkspace(), controllableRef, projectRef)));
    }

    public ContentLinkIterator getLinksForSiteArea(IdentityReference siteAreaRef) throws RepositoryRetrievalException
    {
        return new ContentLinkIterator(toList(ServiceLayerManager.getCoreQueries().findContentLinksBySiteArea(
            getWorkspace(), siteAreaRef)));
    }

    public ContentLink getContentLink(IdentityReference child, IdentityReference parent)
        throws RepositoryRetrievalException
    {
        return getContentLink(child, parent, false);
    }

    public ContentLink getContentLink(IdentityReference child, IdentityReference parent, boolean checkParent)
        throws RepositoryRetrievalException
    {
        // With checkParent set, a missing parent answers null instead of running the query.
        if (checkParent && !getRepositoryService().contains(getWorkspace(), parent))
        {
            return null;
        }
        return ServiceLayerManager.getCoreQueries().getContentLinkBySiteAreaAndContent(getWorkspace(), parent, child);
    }

    public void moveLink(AccessContext context, IdentityReference link, ChildPosition pos)
        throws RepositoryRetrievalException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        try
        {
            // The link is read as an item and moved like any other item. RepositoryException and
            // AuthorisationException pass through, and any other SelmevioException is wrapped as
            // RepositoryException.
            move(context, get(context, link), pos);
        }
        catch (RepositoryException e)
        {
            throw e;
        }
        catch (AuthorisationException e)
        {
            throw e;
        }
        catch (SelmevioException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public void removeLink(AccessContext context, IdentityReference linkRef) throws ItemNotFoundException,
        ReferentialIntegrityException, RepositoryException, AuthorisationException
    {
        removeLink(context, getWorkspace(), linkRef);
    }

    public void removeLink(AccessContext context, Workspace wksp, IdentityReference linkRef)
        throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        try
        {
            // Uses the same flags as remove(). ItemLockedException becomes RepositoryException,
            // since this method does not declare it.
            ContentTransactionBuilder.prepareRemoveSteps(context, wksp, linkRef, true, false, work);
        }
        catch (ItemLockedException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
        run(work);
        // Eviction follows a successful run only.
        removeFromCache(linkRef);
    }

    public void restoreDraftContentLinkMarkedForDeletion(AccessContext context, IdentityReference ref)
        throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException
    {
        // A draft link holds its pending state itself: clearing it cancels the deletion.
        ContentLink link = (ContentLink) get(context, ref);
        link.setPendingState(PendingState.NOT_PENDING);
        // updateLinkQuietly folds ItemStateException into RepositoryException, and updateLink also
        // evicts the link from the cache.
        updateLinkQuietly(context, link);
    }

    private void updateLinkQuietly(AccessContext p_context, ContentLink p_link) throws RepositoryException,
        AuthorisationException
    {
        try
        {
            updateLink(p_context, p_link);
        }
        catch (ItemStateException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public void removeLinkForSiteArea(AccessContext context, Workspace wksp, IdentityReference contentRef,
        IdentityReference siteareaRef) throws RepositoryRetrievalException, RepositoryException,
        AuthorisationException, ReferentialIntegrityException, ItemNotFoundException
    {
        ContentLink link = ServiceLayerManager.getCoreQueries().getContentLinkBySiteAreaAndContent(wksp, siteareaRef,
            contentRef);
        // When no link joins the two items, nothing is removed and no error is raised.
        if (link != null)
        {
            removeLink(context, wksp, link.extractReference());
        }
    }

    //------------------------------------------------------------------------
    // Removing
    //------------------------------------------------------------------------

    public void remove(AccessContext context, Identity nodeId) throws ItemLockedException, ItemNotFoundException,
        AuthorisationException, ReferentialIntegrityException, RepositoryException, ItemHasChildrenException,
        DraftExistsException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        // Unlike removeLink, this method evicts nothing from the cache itself.
        ContentTransactionBuilder.prepareRemoveSteps(context, getWorkspace(), nodeId, true, false, work);
        run(work);
    }

    public void softDeleteForSyndication(AccessContext context, IdentityReference ref, Library library,
        DeletionDocumentSummary deletionDocSummary) throws ItemLockedException, DraftExistsException,
        ItemHasChildrenException, ItemNotFoundException, AuthorisationException, ReferentialIntegrityException,
        RepositoryException
    {
        // The summary is stored first in its own unit of work, and the item is then removed in a
        // second one.
        if (deletionDocSummary != null)
        {
            addDeletionDocumentSummary(deletionDocSummary, library);
        }
        remove(context, ref);
    }

    public void delete(AccessContext context, IdentityReference cRef) throws AuthorisationException,
        ReferentialIntegrityException, ItemNotFoundException, RepositoryException, ItemStateException,
        SelmevioException
    {
        remove(context, cRef);
    }

    public void permanentDelete(AccessContext context, IdentityReference contentId, Library w)
        throws ItemNotFoundException, ItemLockedException, ReferentialIntegrityException, DraftExistsException,
        ItemHasChildrenException, ItemNotDeletedException, AuthorisationException, RepositoryException,
        SelmevioException
    {
        Workspace workspace = getWorkspace();
        UnitOfWork work = UOWManager.createUnitOfWork();
        // The removal and cleanup steps share one unit of work and run in that order in a single
        // run call. The fourth flag is true here, unlike in remove().
        ContentTransactionBuilder.prepareRemoveSteps(context, workspace, contentId, true, true, work);
        ContentTransactionBuilder.preparePermanentDeleteCleanupSteps(context, contentId, w, workspace, work);
        run(work);
    }

    //------------------------------------------------------------------------
    // Deletion summaries
    //------------------------------------------------------------------------

    public DeletionDocumentSummary getDeletionDocumentSummary(AccessContext context, IdentityReference nodeId)
        throws ItemNotFoundException, ItemNotDeletedException, AuthorisationException, RepositoryException
    {
        return getDeletionDocumentSummary(context, nodeId, null);
    }

    public DeletionDocumentSummary getDeletionDocumentSummary(AccessContext context, IdentityReference nodeId,
        Library lib) throws ItemNotFoundException, ItemNotDeletedException, AuthorisationException,
        RepositoryException
    {
        // The deletion records of all libraries are searched; lib only narrows the check below.
        IdentityReference summaryId = ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(
            getSystemWorkspace(), nodeId.getID());
        if (summaryId != null)
        {
            // The summary is read by its own id from the system workspace, bypassing the object
            // cache and the read check.
            Object summary = getRepositoryService().getByUUID(getSystemWorkspace(), summaryId.getID());
            // A missing summary, an object of another type or a library mismatch all end in
            // ItemNotDeletedException. Example: a summary in library A asked for with library B
            // fails, and with null it succeeds.
            if (summary instanceof DeletionDocumentSummary
                && (lib == null || lib.equals(((DeletionDocumentSummary) summary).getLibrary())))
            {
                return (DeletionDocumentSummary) summary;
            }
        }
        throw new ItemNotDeletedException(nodeId);
    }

    public void createDeletionDocumentSummary(AccessContext context, Controllable obj, String programmaticName)
        throws RepositoryException, RepositoryRetrievalException, RepositoryPermissionsException,
        ReferentialIntegrityException
    {
        // The summary records the accessor of the caller's context and is stored in the deleted
        // item's library.
        DeletionDocumentSummary summary = ItemFactory.createDeletionDocumentSummary(context.getAccessor(), obj,
            programmaticName);
        addDeletionDocumentSummary(summary, obj.getLibrary());
    }

    public void addDeletionDocumentSummary(DeletionDocumentSummary delDS, Library lib) throws RepositoryException,
        RepositoryRetrievalException, RepositoryPermissionsException, ReferentialIntegrityException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        // Summaries are added with system access, whatever the caller's context.
        ContentTransactionBuilder.prepareAddSteps(AccessContext.SYSTEM_ACCESS, delDS, lib, false, work, false);
        run(work);
    }

    public void deleteDeletionDocumentSummary(Identity documentSummaryId) throws RepositoryException
    {
        deleteDeletionDocumentSummary(getSystemWorkspace(), documentSummaryId);
    }

    public void deleteDeletionDocumentSummary(Workspace workspace, Identity documentId) throws RepositoryException
    {
        // Removal goes straight to the repository service without a unit of work. The id is then
        // evicted from both caches.
        getRepositoryService().remove(workspace, documentId);
        removeFromCache(documentId);
    }

    public boolean containsDeletionSummary(AccessContext accessContext, Identity documentId)
    {
        // Looks in the system workspace, where summaries are kept, whatever context is passed.
        return getRepositoryService().contains(getSystemWorkspace(), documentId);
    }

    //------------------------------------------------------------------------
    // Paths and ancestry
    //------------------------------------------------------------------------

    public Collection<IdentityReference> restrictByBranches(Collection<IdentityReference> siteCtx,
        Collection<IdentityReference> branch) throws RepositoryException
    {
        // A LinkedHashSet keeps the order of the branch and drops duplicate entries.
        Collection<IdentityReference> result = new LinkedHashSet<IdentityReference>();
        for (Iterator<IdentityReference> it = branch.iterator(); it.hasNext();)
        {
            IdentityReference entry = it.next();
            // Each entry can cost one ancestor query per site context item until a match is found.
            if (isAncestor(siteCtx, entry))
            {
                result.add(entry);
            }
        }
        return result;
    }

    public boolean isAncestor(Collection ancestors, IdentityReference entry) throws RepositoryException
    {
        // Each element must be an IdentityReference or the cast fails. The method answers true on
        // the first ancestor found and false for an empty collection.
        for (Iterator it = ancestors.iterator(); it.hasNext();)
        {
            if (isAncestor((IdentityReference) it.next(), entry))
            {
                return true;
            }
        }
        return false;
    }

    public boolean isAncestor(IdentityReference siteRef, IdentityReference entry) throws RepositoryException
    {
        if (siteRef == null || entry == null)
        {
            return false;
        }
        // An item counts as its own ancestor.
        if (siteRef.equals(entry))
        {
            return true;
        }
        List<IdentityReference> ancestors = ServiceLayerManager.getCoreQueries().findItemsAncestorIds(getWorkspace(),
            entry);
        // The ancestors come from one repository query per call, and a null list means none.
        return ancestors != null && ancestors.contains(siteRef);
    }

    public ItemPath getItemPath(Workspace wksp, IdentityReference id) throws ItemNotFoundException,
        RepositoryException, IllegalArgumentException
    {
        // the item path util asks this service on a miss of its cache: the path comes from the repository
        List<String> path = ServiceLayerManager.getCoreQueries().getReferencePath(wksp, id);
        // An empty path gives null rather than an empty ItemPath.
        return path.isEmpty() ? null : new ItemPath(path);
    }

    public ItemPath[] getItemPaths(IdentityReference id) throws IllegalArgumentException
    {
        return getItemPaths(new IdentityReference[] { id });
    }

    public ItemPath[] getItemPaths(IdentityReference[] ids) throws IllegalArgumentException
    {
        // There is one path per id, in the same order. The first id that fails aborts the call
        // with IllegalArgumentException naming that id.
        ItemPath[] result = new ItemPath[ids.length];
        WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get(getWorkspace());
        for (int i = 0; i < ids.length; i++)
        {
            try
            {
                result[i] = ServiceLayerManager.getItemPathUtil().getItemPath(retriever, ids[i]);
            }
            catch (SelmevioException e)
            {
                throw new IllegalArgumentException(String.valueOf(ids[i]), e);
            }
        }
        return result;
    }

    public ItemPath[] getItemPathsIncludeLinks(IdentityReference id) throws IllegalArgumentException
    {
        // Only the keys are kept, so the result holds the paths, including those through links,
        // without the ids.
        return getItemPathsWithIds(id).keySet().toArray(new ItemPath[0]);
    }

    public Map<ItemPath, IdentityReference> getItemPathsWithIds(IdentityReference id)
    {
        return ServiceLayerManager.getCoreQueries().findReferencePathsWithIds(getWorkspace(), id, true);
    }

    public ItemPath[] getItemTitlePaths(IdentityReference id) throws IllegalArgumentException
    {
        return getItemTitlePaths(new IdentityReference[] { id });
    }

    public ItemPath[] getItemTitlePaths(IdentityReference id, boolean replaceWithQualifier, Locale loc)
        throws IllegalArgumentException
    {
        return getItemTitlePaths(new IdentityReference[] { id }, replaceWithQualifier, loc);
    }

    public ItemPath[] getItemTitlePaths(IdentityReference id, boolean replaceWithQualifier, Locale loc, boolean includePresetFolders)
        throws IllegalArgumentException
    {
        return ServiceLayerManager.getItemPathUtil().getAllItemTitlePaths(new IdentityReference[] { id }, includePresetFolders, loc);
    }

    public ItemPath[] getItemTitlePaths(IdentityReference[] ids) throws IllegalArgumentException
    {
        return ServiceLayerManager.getItemPathUtil().getAllItemTitlePaths(ids);
    }

    public ItemPath[] getItemTitlePaths(IdentityReference[] ids, boolean replaceWithQualifier, Locale loc)
        throws IllegalArgumentException
    {
        return ServiceLayerManager.getItemPathUtil().getAllItemTitlePaths(ids, loc);
    }

    public ItemPath[] getItemTitlePathsIncludeLinks(IdentityReference id, Locale locale)
        throws IllegalArgumentException
    {
        List<IdentityReference> ids = new ArrayList<IdentityReference>(getItemPathsWithIds(id).values());
        if (!ids.contains(id))
        {
            // The item itself goes first when its own id is not already among the ids its paths
            // reach, so its own title paths are always included.
            ids.add(0, id);
        }
        return ServiceLayerManager.getItemPathUtil().getAllItemTitlePaths(ids.toArray(new IdentityReference[0]),
            locale);
    }

    //------------------------------------------------------------------------
    // Moving and copying
    //------------------------------------------------------------------------

    public void move(AccessContext context, Controllable originalObject, Library srcLib) throws SelmevioException
    {
        // A new MoveHelper is made for each move, so no state carries over from one move to the
        // next.
        new MoveHelper().move(context, originalObject, srcLib);
    }

    public void move(AccessContext context, Controllable originalObject, IdentityReference newParent)
        throws SelmevioException
    {
        new MoveHelper().move(context, originalObject, newParent, false);
    }

    public void move(AccessContext context, Controllable originalObject, ChildPosition pos) throws SelmevioException
    {
        new MoveHelper().move(context, originalObject, pos);
    }

    public Controllable copy(AccessContext context, Controllable originalObject, Library targetLib)
        throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException,
        DuplicatePathException
    {
        // Every copy overload goes through one shared CopyingEngine instance.
        return CopyingEngine.getInstance().copy(context, originalObject, targetLib);
    }

    public Controllable copy(AccessContext context, Controllable originalObject, Library targetLib,
        CopyOptions options) throws AuthorisationException, RepositoryException, ItemLockedException,
        ItemNotFoundException, DuplicatePathException
    {
        return CopyingEngine.getInstance().copy(context, originalObject, targetLib, options);
    }

    public Controllable copy(AccessContext context, Controllable controllable, Library targetLib, String newTitle)
        throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException,
        DuplicatePathException
    {
        return CopyingEngine.getInstance().copy(context, controllable, targetLib, newTitle);
    }

    public Controllable copy(AccessContext context, Controllable originalObject, ChildPosition targetPos)
        throws AuthorisationException, RepositoryException, ItemLockedException, ItemNotFoundException,
        DuplicatePathException
    {
        return CopyingEngine.getInstance().copy(context, originalObject, targetPos);
    }

    public Controllable copy(AccessContext context, Controllable originalObject, ChildPosition targetPos,
        CopyOptions options) throws AuthorisationException, RepositoryException, ItemLockedException,
        ItemNotFoundException, DuplicatePathException
    {
        return CopyingEngine.getInstance().copy(context, originalObject, targetPos, options);
    }

    public void rename(final Identity identity, final String absolutePath) throws RepositoryException
    {
        try
        {
            Workspace workspace = getWorkspace();
            Node node = getRepositoryService().getNodeByUUID(workspace, getID(identity));
            // Workspace.move takes effect at once, with no session save and outside any unit of
            // work. absolutePath must be a full path in the current workspace.
            workspace.move(node.getPath(), absolutePath);
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
        // Eviction happens only after the move succeeds.
        removeFromCache(identity);
    }

    //------------------------------------------------------------------------
    // Syndication mode and settings
    //------------------------------------------------------------------------

    public void setSyndicationMode(boolean b)
    {
        // The flag belongs to the calling thread alone and stays set there until it is set again,
        // pooled threads included.
        s_syndicationMode.set(Boolean.valueOf(b));
    }

    public boolean isSyndicationModeEnabled()
    {
        Boolean mode = s_syndicationMode.get();
        // An unset flag reads as false.
        return mode != null && mode.booleanValue();
    }

    public boolean isSyndicationDebugModeEnabled()
    {
        // Read from configuration on every call, defaulting to false; the UI settings below work
        // the same way.
        return WCMConfig.getBoolean(SYNDICATION_DEBUG_CONFIG_KEY, false);
    }

    public boolean isNewButtonDisabled()
    {
        return WCMConfig.getBoolean(NEW_BUTTON_DISABLED_CONFIG_KEY, false);
    }

    public boolean isSaveAsDisabled()
    {
        return WCMConfig.getBoolean(SAVE_AS_DISABLED_CONFIG_KEY, false);
    }

    public boolean isCopyDisabled()
    {
        return WCMConfig.getBoolean(COPY_DISABLED_CONFIG_KEY, false);
    }

    public boolean isNewVersionRequired(IdentityReference id)
    {
        // No new version is required while this thread runs in syndication mode.
        if (isSyndicationModeEnabled())
        {
            return false;
        }
        try
        {
            // The item is read with system access, so the caller's rights do not matter here.
            return ServiceLayerManager.getContentServiceUtils().isVersionRequired(
                get(AccessContext.SYSTEM_ACCESS, id));
        }
        catch (SelmevioException e)
        {
            // Any failure, including a missing item, is logged at FINE and answered with false.
            s_log.log(Level.FINE, "isNewVersionRequired(): " + id, e);
            return false;
        }
    }

    //------------------------------------------------------------------------
    // Adding and saving
    //------------------------------------------------------------------------

    public void add(AccessContext ctx, Controllable mine, Library targetLib) throws RepositoryException,
        AuthorisationException, ItemNotFoundException, DuplicatePathException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        // Each add makes its own unit of work, and the steps run before the method returns.
        ContentTransactionBuilder.prepareAddSteps(ctx, mine, targetLib, true, work, false);
        run(work);
    }

    public void addToParent(AccessContext ctx, Controllable mine, ChildPosition pos) throws RepositoryException,
        AuthorisationException, ItemNotFoundException, DuplicatePathException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        ContentTransactionBuilder.prepareAddToParentSteps(ctx, mine, pos, true, work, false);
        run(work);
    }

    public void addToParent(AccessContext ctx, Controllable mine, ChildPosition[] poses,
        Map<Object, List<IdentityReference>> respondingUsers)
    {
        // The item goes under its first parent; every other position gets a link to it.
        try
        {
            // poses must hold at least one position, or an ArrayIndexOutOfBoundsException escapes.
            // Each further link runs in its own unit of work, so a failure part way through leaves
            // the earlier ones in place.
            addToParent(ctx, mine, poses[0]);
            for (int i = 1; i < poses.length; i++)
            {
                createLink(ctx, mine.extractReference(), poses[i]);
            }
        }
        catch (SelmevioException e)
        {
            // Checked failures are logged as SEVERE and rethrown unchecked, since this overload
            // declares no exceptions.
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void addToSite(AccessContext context, Controllable clone, ChildPosition pos) throws RepositoryException,
        AuthorisationException, ItemNotFoundException, DuplicatePathException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        ContentTransactionBuilder.prepareAddToSiteSteps(context, clone, pos, work);
        run(work);
    }

    public void update(AccessContext context, Controllable mine, Library targetLib) throws ItemLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, ItemCheckedOutException,
        ItemModifiedException, UnlockNodeFailedException
    {
        // Delegates without creating a deletion summary.
        update(context, mine, targetLib, false);
    }

    public void update(final AccessContext access, final Controllable controllable, final Library library,
        final boolean createDeletionSummary) throws ItemLockedException, ItemNotFoundException,
        AuthorisationException, RepositoryException, ItemCheckedOutException, ItemModifiedException,
        UnlockNodeFailedException
    {
        try
        {
            // ItemNotLockedException, which update does not declare, becomes RepositoryException.
            save(access, controllable, library, true, createDeletionSummary);
        }
        catch (ItemNotLockedException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public void save(AccessContext context, Controllable toSave, Library lib) throws ItemLockedException,
        ItemNotLockedException, ItemNotFoundException, AuthorisationException, RepositoryException,
        ItemModifiedException
    {
        save(context, toSave, lib, true, false);
    }

    public void save(AccessContext accessContext, Controllable controllable, Library destination,
        boolean updateParent, boolean createDeletionEvent) throws ItemLockedException, ItemNotLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, ItemModifiedException
    {
        UnitOfWork work = UOWManager.createUnitOfWork();
        // prepareSave queues the steps into this unit of work, which then runs at once.
        prepareSave(work, accessContext, controllable, destination);
        run(work);
    }

    public void prepareSave(UnitOfWork uow, AccessContext context, Controllable mine, Library targetLib)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, ItemLockedException,
        ItemNotLockedException, ItemModifiedException
    {
        // Only queues the steps, so a caller can add a save to a larger unit of work that it runs
        // itself.
        ContentTransactionBuilder.prepareSaveSteps(context, mine, targetLib, uow, true, true, false);
    }

    public void updateActionTracker(Identity identity, ActionTracker actionTracker, boolean newEntry)
    {
        // The tracker is written to the stored copy of the item.
        try
        {
            // The read can return the cached instance, and the tracker is set on that object. This
            // is why the item is evicted after saving.
            Controllable controllable = get(AccessContext.SYSTEM_ACCESS, identity);
            WorkflowControl control = controllable.getControl(WorkflowControl.class);
            // Items without a workflow control are left untouched.
            if (control != null)
            {
                control.setActionTracker(actionTracker);
                UnitOfWork work = UOWManager.createUnitOfWork();
                // The tracker is saved with system access and all three flags false, unlike
                // prepareSave, which passes true, true and false.
                ContentTransactionBuilder.prepareSaveSteps(AccessContext.SYSTEM_ACCESS, controllable,
                    controllable.getLibrary(), work, false, false, false);
                run(work);
                removeFromCache(identity);
            }
        }
        catch (SelmevioException e)
        {
            // Failures are logged rather than thrown, so callers get no sign that the tracker was
            // not saved.
            s_log.log(Level.SEVERE, "updateActionTracker(): " + identity, e);
        }
    }

    //------------------------------------------------------------------------
    // Caching
    //------------------------------------------------------------------------

    public void putInCache(Controllable con, Identity id, boolean readOnly)
    {
        // The identity is reduced to its UUID through getID.
        putInCache(con, getID(id), readOnly);
    }

    public void putInCache(Controllable con, String uuid, boolean readOnly)
    {
        if (con == null || uuid == null || m_objectCache == null)
        {
            return;
        }
        // The read-only flag is pushed for this put alone and popped in finally, so a failing put
        // cannot leave it set for later puts.
        Cache.pushReadOnlyFlag(readOnly);
        try
        {
            // The item is wrapped in a container keyed by the UUID, which is the form getFromCache
            // unwraps.
            CacheableObjectContainer container = new CacheableObjectContainer(con);
            container.getCacheData().setKey(uuid);
            m_objectCache.put(container);
        }
        finally
        {
            Cache.popReadOnlyFlag();
        }
    }

    public Controllable getFromCache(String id)
    {
        if (id == null || m_objectCache == null)
        {
            return null;
        }
        // Entries of another type, and containers holding something other than a Controllable,
        // count as misses.
        Cacheable cached = m_objectCache.get(id);
        if (cached instanceof CacheableObjectContainer)
        {
            Object object = ((CacheableObjectContainer) cached).getObject();
            if (object instanceof Controllable)
            {
                return (Controllable) object;
            }
        }
        return null;
    }

    public boolean existsInCache(String uuid)
    {
        // Tests presence only, so an entry that getFromCache would reject still counts.
        return uuid != null && m_objectCache != null && m_objectCache.contains(uuid);
    }

    public void putObjectSummaryInCache(ObjectSummary objectSummary, String id)
    {
        // Nothing is stored when the summary cache is disabled or not yet created.
        if (m_summaryCacheEnabled && objectSummary != null && id != null && m_summaryCache != null)
        {
            m_summaryCache.put(new ObjectSummaryCacheable(id, objectSummary));
        }
    }

    public ObjectSummary getObjectSummaryFromCache(String id)
    {
        if (!m_summaryCacheEnabled || id == null || m_summaryCache == null)
        {
            return null;
        }
        Cacheable cached = m_summaryCache.get(id);
        return (cached instanceof ObjectSummaryCacheable) ? ((ObjectSummaryCacheable) cached).getObjectSummary() : null;
    }

    public void clearObjectSummaryFromCache(String id)
    {
        // Clearing does not look at the enabled flag.
        if (m_summaryCache != null)
        {
            m_summaryCache.remove(id);
        }
    }

    public void removeFromCache(Identity iReference)
    {
        removeFromCache(getID(iReference));
    }

    public void removeFromCache(String uuid)
    {
        // A null UUID does nothing; otherwise the item and its summary are evicted together.
        if (uuid == null)
        {
            return;
        }
        if (m_objectCache != null)
        {
            m_objectCache.remove(uuid);
        }
        clearObjectSummaryFromCache(uuid);
    }

    public void removeChildrenFromCache(IdentityReference reference)
    {
        ObjectTransformer<IdentityReference> transformer = new IdentityReferenceTransformer();
        // Children are listed from the system workspace, and each is evicted along with its
        // summary.
        Iterator<IdentityReference> children = ServiceLayerManager.getCoreQueries().findChildren(getSystemWorkspace(),
            reference, true, transformer);
        while (children != null && children.hasNext())
        {
            removeFromCache(children.next());
        }
    }

    public void clearAllCaches()
    {
        if (m_objectCache != null)
        {
            // Flushing empties both caches, summaries included.
            m_objectCache.flush();
        }
        if (m_summaryCache != null)
        {
            m_summaryCache.flush();
        }
    }

    //------------------------------------------------------------------------
    // Item change listeners
    //------------------------------------------------------------------------

    /**
     * Run after a unit of work that added or saved an item: before is the item as saved, after
     * its former state, null when the item was created (the order ContentTransactionBuilder
     * passes them in). With createDeletionEvent the item's save handlers hear that the save is
     * complete. The listeners, the messaging service and the replication service hear of the new
     * or changed item.
     */
    public void notifySaved(Controllable before, Controllable after, boolean createDeletionEvent)
    {
        // Nothing happens when no saved item is given.
        if (before == null)
        {
            return;
        }
        // Eviction comes first, so a listener that reads the item by its UUID misses the cache.
        removeFromCache(before.extractReference());
        if (createDeletionEvent)
        {
            before.notifySaveComplete();
        }
        // Each listener hears documentCreated when there is no former state. Otherwise it hears
        // documentUpdated, with the former state passed first.
        for (ItemChangeListener listener : m_listeners)
        {
            if (after == null)
            {
                listener.documentCreated(before);
            }
            else
            {
                listener.documentUpdated(after, before);
            }
        }
        // The messaging state is NEW for a creation and CHANGED otherwise, and both item states
        // are passed on.
        getMessagingService().itemChanged(
            (after == null) ? MessagingConstants.ItemState.NEW : MessagingConstants.ItemState.CHANGED, before, after);
        notifyLibraryChange(before);
    }

    /**
     * Run after a unit of work that removed an item; componentId is the former parent of the
     * item, or null. The listeners, the messaging service and the replication service hear of the
     * removed item.
     */
    public void notifyDeleted(Controllable controllable, Identity componentId)
    {
        // The former parent is evicted first, even when no item is given.
        removeFromCache(componentId);
        if (controllable == null)
        {
            return;
        }
        removeFromCache(controllable.extractReference());
        // The item's own deletion handlers run before the listeners hear of it.
        controllable.notifyDeleted();
        for (ItemChangeListener listener : m_listeners)
        {
            listener.documentDeleted(controllable);
        }
        getMessagingService().itemRemoved(controllable, componentId);
        notifyLibraryChange(controllable);
    }

    /** The messaging service, which publishes the changes of items to the items topic. */
    private MessagingService getMessagingService()
    {
        return WCMServiceManager.getService(MessagingService.class);
    }

    /**
     * The replication service hears of a change in the item's library, so that the syndicators of
     * the library that the item's state concerns run: all of them for a published item, those of
     * projects and of all items for an item of a project, and those of all items for a draft.
     */
    private void notifyLibraryChange(Controllable item)
    {
        // Every item passed here must carry an IdentityControl.
        final String libraryId = item.getControl(IdentityControl.class).getLibraryId();
        // Items outside a library, or not syndicatable, trigger no replication.
        if (libraryId != null && item.isSyndicatable())
        {
            final AffectedSyndicators affected = AffectedSyndicators.forItemStatus(item.isPublished(), item.isInProject());
            // The notification is an anonymous object over final copies of the library id and the
            // syndicator selection, so it keeps no reference to the item.
            WCMServiceManager.getService(ReplicationService.class)
                .notifyLibraryChange(new LibraryChangeNotification()
                {
                    public String getLibraryId()
                    {
                        return libraryId;
                    }

                    public AffectedSyndicators getAffectedSyndicators()
                    {
                        return affected;
                    }
                });
        }
    }

    /** Run after an item moved: the children are cleared from the cache by the move step itself. */
    public void notifyMoved(Controllable controllable)
    {
        // Unlike notifySaved and notifyDeleted, a move reaches no listener and no messaging call.
        removeFromCache(controllable.extractReference());
        notifyLibraryChange(controllable);
    }

    public void addItemChangeListener(ItemChangeListener listener)
    {
        // Null and already registered listeners are ignored, so a listener is never held twice.
        if (listener != null && !m_listeners.contains(listener))
        {
            m_listeners.add(listener);
        }
    }

    public void removeItemChangeListener(ItemChangeListener listener)
    {
        m_listeners.remove(listener);
    }

    public void clearItemChangeListeners()
    {
        m_listeners.clear();
    }
}
