package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.ParentValidator;
import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Responsible for copying controllables.
 **/
public final class CopyingEngine
{
    
    private static final Logger s_log = WCMLogger.getLogger(CopyingEngine.class);

    /*
     * This class is a singleton.
     */
    private static final CopyingEngine INSTANCE = new CopyingEngine();

    /**
     * Returns the one shared instance; the class holds no per-call state, so callers may share it.
     */
    public static final CopyingEngine getInstance()
    {
        return INSTANCE;
    }

    /**
     * Private constructor; use {@link #getInstance()}.
     */
    private CopyingEngine()
    {
    }

    /**
     * Copies the given controllable to the given parent position.
     * 
     * @param accessContext The current {@link AccessContext access context}.
     * @param controllable The controllable to copy.
     * @param position The parent position to copy to.
     * @return The new controllable.
     * @throws ItemLockedException If the parent has pending changes.
     * @throws ItemNotFoundException If the parent could not be found.
     * @throws AuthorisationException If authorisation fails.
     * @throws DuplicatePathException If a non-unique name is used in the desintation.
     * @throws RepositoryException if an invalid repository operation is requested.
     * @see ChildPosition
     */
    public Controllable copy(AccessContext accessContext, Controllable controllable, ChildPosition position) throws ItemLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        // Same as passing null options, so the copy keeps the source's name, title, creator,
        // authors and draft state.
        return copy(accessContext, controllable, position, null);
    }

    /**
     * Copies the given controllable to the given parent position.
     * 
     * @param accessContext The current {@link AccessContext access context}.
     * @param controllable The controllable to copy.
     * @param position The parent position to copy to.
     * @param options The copy options, may be <code>null</code>.
     * @return The new controllable.
     * @throws ItemLockedException If the parent has pending changes.
     * @throws ItemNotFoundException If the parent could not be found.
     * @throws AuthorisationException If authorisation fails.
     * @throws DuplicatePathException If a non-unique name is used in the desintation.
     * @throws RepositoryException if an invalid repository operation is requested.
     * @see ChildPosition
     */
    public Controllable copy(AccessContext accessContext, Controllable controllable, ChildPosition position, CopyOptions options) throws ItemLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        // Checks that the target parent can hold this class of item before any identity is
        // generated or any item is saved.
        ParentValidator.checkValidParent(position.resolveParentId(), controllable.getClass());
        ParentInfo info = new ParentInfo(position);
        
        // The copy starts with the source's draft state and becomes a draft only if a project is
        // given.
        boolean draft = controllable.isDraft();

        // if a project is specified, the copy is created as a draft.
        if (null != options)
        {
            // A blank or whitespace-only project ID does not force a draft, but it is still passed
            // on, and the later copy step treats any non-null project ID as a project.
            if (null != options.getProjectUuid() && options.getProjectUuid().trim().length() > 0)
            {
                draft = true;
            }
        }
        
        return copy(accessContext, controllable.extractReference(), info, draft, options);
    }

    /**
     * Copies the given controllable to the given library.
     * 
     * @param accessContext The current {@link AccessContext access context}.
     * @param controllable The controllable to copy.
     * @param library The library to copy to.
     * @return The new controllable.
     * @throws ItemLockedException If the parent has pending changes.
     * @throws ItemNotFoundException If the parent could not be found.
     * @throws AuthorisationException If authorisation fails.
     * @throws DuplicatePathException If a non-unique name is used in the desintation.
     * @throws RepositoryException if an invalid repository operation is requested.
     */
    public Controllable copy(AccessContext accessContext, Controllable controllable, Library library) throws ItemLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        // Unlike the ChildPosition overload, the library overloads never force a draft, even when
        // the options name a project.
        ParentInfo info = new ParentInfo(library);
        return copy(accessContext, controllable.extractReference(), info, controllable.isDraft(), null);
    }

    /**
     * Copies the given controllable to the given library.
     * 
     * @param accessContext The current {@link AccessContext access context}.
     * @param controllable The controllable to copy.
     * @param library The library to copy to.
     * @param options The copy options, may be <code>null</code>.
     * @return The new controllable.
     * @throws ItemLockedException If the parent has pending changes.
     * @throws ItemNotFoundException If the parent could not be found.
     * @throws AuthorisationException If authorisation fails.
     * @throws DuplicatePathException If a non-unique name is used in the desintation.
     * @throws RepositoryException if an invalid repository operation is requested.
     */
    public Controllable copy(AccessContext accessContext, Controllable controllable, Library library, CopyOptions options) throws ItemLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        ParentInfo info = new ParentInfo(library);
        return copy(accessContext, controllable.extractReference(), info, controllable.isDraft(), options);
    }

    /**
     * Copies the given controllable to the given library.
     * 
     * @param accessContext The current {@link AccessContext access context}.
     * @param controllable The controllable to copy.
     * @param library The library to copy to.
     * @param newName The new name of the controllable.
     * @return The new controllable.
     * @throws ItemLockedException If the parent has pending changes.
     * @throws ItemNotFoundException If the parent could not be found.
     * @throws AuthorisationException If authorisation fails.
     * @throws DuplicatePathException If a non-unique name is used in the desintation.
     * @throws RepositoryException if an invalid repository operation is requested.
     */
    public Controllable copy(AccessContext accessContext, Controllable controllable, Library library, String newName) throws ItemLockedException,
        ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        ParentInfo info = new ParentInfo(library);
        // The new name is carried in CopyOptions, so it is applied by the same private copy path
        // as any other rename.
        CopyOptions options = new CopyOptions();
        options.renameOnCopy(newName);
        return copy(accessContext, controllable.extractReference(), info, controllable.isDraft(), options);
    }

    /**
     * Copies the given path from one library to another. Any paths that do not exist will be created. This is done on a per document type
     * basis.
     * 
     * @param ws
     *            The workspace retriever.
     * @param ac
     *            The current access context.
     * @param source
     *            The source library.
     * @param destination
     *            The destination library.
     * @param path
     *            The path to copy.
     * @param typeClass
     *            The type to copy.
     * @return IdentityReference of the last controllable copied.
     * @throws RepositoryException
     *             if a problem occurs querying the repository.
     * @throws AuthorisationException 
     * @throws ItemNotFoundException 
     * @throws ItemLockedException 
     */
    public IdentityReference copyPath(WorkspaceRetriever ws, AccessContext ac, Library source, Library destination, String path,
        Class typeClass) throws RepositoryException, ItemLockedException, ItemNotFoundException, AuthorisationException
    {
        // Logs entry and exit at FINER only; the arguments are not logged at coarser levels.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("CopyingEngine", "copyPath", new Object[] { ac, source, destination, path, typeClass });
        }
        IdentityReference openedID = null;
        // The path must be non-empty: an empty path, or a lone "/", makes the charAt calls below
        // throw StringIndexOutOfBoundsException. Only one leading and one trailing slash are
        // removed, so "/News/Sport/" becomes "news/sport".
        path = path.toLowerCase();
        if (path.charAt(0) == '/')
        {
            path = path.substring(1);
        }
        if (path.charAt(path.length() - 1) == '/')
        {
            path = path.substring(0, path.length() - 1);
        }
        // The trailing slash lets a relative path be added directly, for example "<type folder>/"
        // + "news/sport".
        String sourceTypePath = source.getAbsFolderPathForType(typeClass) + "/";
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "CopyingEngine.copyPath: sourceTypeFolderPath=" + sourceTypePath);
        }
        String destinationTypePath = destination.getAbsFolderPathForType(typeClass) + "/";
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "CopyingEngine.copyPath: destinationTypeFolderPath=" + destinationTypePath);
        }
        IdentityReference destParent = null;

        // The paths to copy are added to this list in reverse order i.e. parent paths
        // to last.
        List toCopy = new ArrayList();
        // Walk up the parents until one exists in the destination. Those that don't need to be copied.
        while (destParent == null)
        {
            // Example: for "a/b/c", where only "a" exists in the destination, the list becomes
            // ["a/b/c", "a/b"] and destParent is set to "a". If "a" is missing too, "a" is added
            // and the loop stops with destParent still null.
            toCopy.add(path);
            // Must be a top level parent i.e. does not have a parent within the library.
            // Can break out here and will copy to library.
            if (path.lastIndexOf("/") <= 0)
            {
                // A path with no slash has no parent inside the library. It is copied straight
                // into the library, so no lookup is done for it.
                break;
            }
            path = path.substring(0, path.lastIndexOf("/"));
            destParent = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(ws, destinationTypePath + path);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "CopyingEngine.copyPath: Paths to create [" + toCopy + "]");
        }

        // Now copy paths.
        Controllable moved = null;
        // Copy in reverse, as the parent is added to the list after the children.
        int position = toCopy.size() - 1;
        // Source items are read with admin access only when the caller is the system accessor
        // itself.
        boolean adminAccess = ac.getAccessor().equals(AccessContext.SYSTEM_ACCESS.getAccessor()) ? true : false;
        while (position >= 0)
        {
            // Entries are taken from the end of the list, so each parent is copied before its
            // children.
            String p = (String) toCopy.get(position);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "CopyingEngine.copyPath: Copying path [" + p + "]");
            }
            boolean topLevel = false;
            // Only the first entry handled, and only when it has no slash, goes straight into the
            // library. Every other entry needs a destination parent.
            if (position == toCopy.size() - 1 && p.indexOf('/') == -1)
            {
                topLevel = true;
            }
            // destParent is null here only after a DuplicatePathException, or when the walk ended
            // without finding a parent. In both cases the existing destination parent is looked up
            // by path.
            if (!topLevel && destParent == null)
            {
                destParent = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(ws, destinationTypePath + getParentPath(p));
            }
            if (!topLevel && destParent == null)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "CopyingEngine.copyPath: Couldn't locate destination parent for [" + p + "] in library ["
                        + destination + "]");
                }
                // Stopping here leaves the deeper paths uncopied. The method then returns the last
                // item copied, or null if none was copied.
                break;
            }
            // The same relative path is used under the source type folder, so the source and
            // destination trees must have the same lowercase layout.
            Controllable orig = ServiceLayerManager.getCoreQueries().getControllableForAbsPath(ws, adminAccess, sourceTypePath + p);
            if (orig != null)
            {
                try
                {
                    // Each level is copied on its own. The private copy maps only the one item, so
                    // children are not carried along.
                    if (topLevel)
                    {
                        // Copy to the destination library.
                        moved = copy(ac, orig, destination);
                    }
                    else
                    {
                        // Copy to the library with the destination parent.
                        moved = copy(ac, orig, new ChildPosition(destParent, AbsolutePosition.END));
                    }
                    // The new copy becomes the parent for the next, deeper path.
                    openedID = moved.extractReference();
                    destParent = openedID;
                }
                catch (DuplicatePathException e)
                {
                    // reset the destParent where the controllable is not copied.
                    // If this is the last path in the list, look up the existing identity reference to return.
                    destParent = null;
                    // When the requested path itself already exists, the existing item is returned
                    // instead of a new copy.
                    if (position == 0)
                    {
                        openedID = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(ws,
                            destinationTypePath + p);
                    }
                }
            }
            else
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "CopyingEngine.copyPath: Couldn't locate document to copy [" + p + "] in library [" + source
                        + "]");
                }
                // A missing source item also stops the walk. Deeper paths are not attempted.
                break;
            }
            position--;
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting("CopyingEngine", "copyPath", openedID);
        }
        // Returns the requested path's copy or its existing item. After an early stop it returns
        // the last item copied, or null.
        return openedID;
    }

    /**
     * Returns the parent portion of a path. If no parent portion can be found the path is returned.
     * 
     * @param path
     *            the path to split.
     * @return the parent portion of the path.
     */
    private static String getParentPath(String path)
    {
        // Example: "a/b/c" gives "a/b". For "a", lastIndexOf returns -1 and substring throws, so
        // "a" is returned unchanged.
        try
        {
            return path.substring(0, path.lastIndexOf("/"));
        }
        catch (StringIndexOutOfBoundsException e)
        {
            return path;
        }
    }

    /**
     * Copies the item with the given reference under the given parent and returns the new controllable.
     */
    private Controllable copy(AccessContext accessContext, IdentityReference oldId, ParentInfo parent, boolean childDraft, CopyOptions options)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        
        // The LinkedHashMap keeps entries in the order buildCopyInfoMap added them, so items are
        // copied in that order.
        Map copyMap = new LinkedHashMap();
        buildCopyInfoMap(oldId, parent, options, copyMap, childDraft);

        Iterator itr = copyMap.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry entry = (Map.Entry) itr.next();
            CopyInfo info = (CopyInfo) entry.getValue();
            copy(accessContext, info);
        }
        
        // The top item is found under the same source reference it was stored under in
        // buildCopyInfoMap.
        CopyInfo topCopy = (CopyInfo)copyMap.get(oldId);

        // Ensure the workspace cache is clear so that the copy operation renders straight away.
        ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache(ServiceLayerManager.getWorkspaceManager().getWorkspace());
        IdentityReference newId = topCopy.getNewId();

        // The new item is read back through the content service, not taken from the in-memory
        // copy, so the result reflects what was saved.
        Controllable newControllable = WCMServiceManager.getService(ContentService.class).get(accessContext, newId);
        // clear the controllable from the render cache as it contains stale information about it.
        RenderCacheUtil.clearRenderCaches(3, newControllable);

        newControllable.setDirty(true);
        
        ((InternalContentService)WCMServiceManager.getService(ContentService.class)).removeFromCache(newId);
        
        // Before returning, the copy is marked dirty and dropped from the content cache, so a
        // later get loads it fresh.
        return newControllable;
    }

    /**
     * Turns the JCR checked exception into the service-layer RepositoryException, keeping the
     * cause. The message is localised for the accessor's locale.
     */
    protected Node getNode(AccessContext accessContext, Workspace workspace, IdentityReference reference) throws RepositoryException
    {
        try
        {
            return workspace.getNodeByUuid(reference.getID());
        }
        catch (javax.jcr.RepositoryException e)
        {
            String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content", "MOVE_FAILED_REPOSITORY_EXCEPTION",                new Object[0], accessContext.getAccessor().getLocale());
            throw new RepositoryException(message, e);
        }
    }

    /**
     * The path is read from the draft workspace and joined with the URL path separator. It is
     * recorded in the copy's history entry.
     */
    private String getReferencePathAsString(IdentityReference reference)
    {
        Workspace draftSpace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        String delim = CGIUtils.URL_PATH_SEP_STR;
        return ServiceLayerManager.getCoreQueries().getReferencePathAsString(draftSpace, reference, delim);
    }

    /**
     * Used only to build the FINE log message. It costs a workspace lookup only when that level is
     * enabled.
     */
    private String getTitle(IdentityReference reference)
    {
        Workspace draftSpace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        return ServiceLayerManager.getCoreQueries().getTitleFromIdReference(draftSpace, reference);
        
    }

    /**
     * Copies one item by loading the source, re-identifying it in memory and saving it under the
     * new parent. If the source is not found, nothing is saved and no exception is thrown.
     */
    private void copy(AccessContext accessContext, CopyInfo info) throws ItemNotFoundException,
        AuthorisationException, RepositoryException, DuplicatePathException
    {

        if (s_log.isLoggable(Level.FINE))
        {
            String logMessage = "Copying '{0}' from {1} to {2}";
            Object[] logParameters = new Object[] { getTitle(info.getOldId()), info.getOldId(), info.getNewId() };
            s_log.log(Level.FINE, logMessage, logParameters);
        }

        ContentService cs = WCMServiceManager.getService(ContentService.class);
        Controllable newControllable = cs.get(accessContext, info.getOldId());

        if (newControllable != null)
        {
            // All controls are loaded while the object still carries the source ID, because the
            // next steps replace that ID.
            newControllable.forceLoadControls();

            IdentityControl ic = newControllable.getControl(IdentityControl.class);

            // Change the new controllable's ID so that it will not clash with the old one.
            ic.setID(info.getNewId().getID());
            // A null target name keeps the source's name.
            String newTitle = info.getTargetName();

            if (newTitle != null)
            {
                newControllable.setName(newTitle);
            }

            newControllable.notifyCopy();

            // The project ID is set even when it is null, unlike the optional overrides below,
            // which are applied only when non-null.
            ic.setProjectId(info.getProjectUuid());

            // Creator, authors and title keep the source's values unless an override is given.
            if (null != info.getCreator())
            {
                ic.setCreator(info.getCreator());
            }

            if (null != info.getAuthors())
            {
                ic.setAuthors(info.getAuthors());
            }

            if ( null != info.getNewTitle())
            {
                ic.setTitle(info.getNewTitle());
            }            
            
            // Clearing runs before the explicit key and name are set. Options that clear and also
            // supply a new key therefore end up with the new key.
            if (info.isClearingTextProvider())
            {
                ic.setTitleTextProviderKey((String) null);
                ic.setTitleTextProviderName((String) null);
            }
            
            if (null != info.getTitleTextProviderKey())
            {
                ic.setTitleTextProviderKey(info.getTitleTextProviderKey());
            }
            
            if (null != info.getTitleTextProviderName())
            {
                ic.setTitleTextProviderName(info.getTitleTextProviderName());
            }

            // ensure that publish until links are deleted
            WorkflowControl wc = newControllable.getControl(WorkflowControl.class);
            if (wc != null)
            {
                wc.clearPublishedLinkedDoc();
                // Scheduled action keys are rebuilt against the copy, which now carries the new
                // ID.
                wc.getActionTracker().updateScheduledActionKeys(newControllable);
            }

            // When a project is given, reset the status and restart the workflow.
            if (null != info.getProjectUuid() && wc != null)
            {
                wc.setStatus(WorkflowControl.STATUS_DRAFT);
                // place the new controllable in the first stage.
                Workflow workflow = wc.getWorkflow(AccessContext.SYSTEM_ACCESS);
                if (null != workflow)
                {
                    WorkflowStage stage = workflow.getWorkflowDefinition().getStart(AccessContext.SYSTEM_ACCESS);
                    wc.setCurrentStageReference(stage.extractReference());
                    // enter the workflow again on the same controllable.
                    try
                    {
                        // enter may return a different instance. The rest of this method,
                        // including the save, uses the returned object.
                        newControllable = stage.enter(newControllable, false);
                    }
                    catch (SelmevioException e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, e.getMessage(), e);
                        }

                        // A failure to enter the start stage aborts this item before anything is
                        // saved.
                        throw new RepositoryException(e.getMessage(), e);
                    }

                }
            }

            // Record an 'X created as copy of Y' history entry containing the path of the original.

            HistoryControl historyControl = new HistoryControl();
            // The entry records the original's path, not its ID.
            String[] logPars = new String[] { getReferencePathAsString(info.getOldId()) };
            historyControl.logDynamicMessage(accessContext.getAccessor(), LogEntryType.DOCUMENT_CREATED_AS_COPY, logPars);

            // The HistoryControl is created empty, so it holds only the copy entry.
            newControllable.putControl(historyControl);

            newControllable.setDirty(true);
            
            doContentServicePut(accessContext, newControllable, info);

        }
    }

    
    /**
     * A child position takes precedence over a library. A ParentInfo with neither set saves
     * nothing, and no error is raised.
     */
    private void doContentServicePut(AccessContext accessContext, Controllable newControllable, CopyInfo info)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, DuplicatePathException
    {
        ContentService cs = WCMServiceManager.getService(ContentService.class);
        
        // Save the new controllable under the destination parent.
        ParentInfo destParent = info.getNewParentInfo();

        // Without a destParent nothing is saved here.
        if (destParent != null)
        {
            if (destParent.getChildPosition() != null)
            {
                cs.addToParent(accessContext, newControllable, destParent.getChildPosition());
            }
            else if (destParent.hasLibrary())
            {
                cs.add(accessContext, newControllable, destParent.getLibrary());
            }
        }     
    }
    
    /**
     * Builds the source-to-copy map. At present it always holds exactly one entry, the item
     * itself. artificalCreate becomes the entry's draft flag.
     */
    private void buildCopyInfoMap(IdentityReference oldId, ParentInfo newParentInfo, CopyOptions options, Map<IdentityReference, CopyInfo> copyMap, boolean artificalCreate)
    {
        LinkedList toCopy = new LinkedList();

        // Maintain a map of old IDs to new IDs.
        IdentityReference newId;
        // An override UUID is used as given, with the source's type class, and is not checked for
        // uniqueness here.
        if (options != null && options.getItemOverrideUuid() != null)
        {
            newId = new IdentityReference(options.getItemOverrideUuid(), oldId.getTypeClass());
        }
        else
        {
            // Generate the new identity for the object that is about to be copied.
            newId = generateIdentity(oldId.getTypeClass());
        }

        CopyInfo info = new CopyInfo();
        info.setOldId(oldId);
        info.setNewId(newId);
        info.setNewParentInfo(newParentInfo);
        info.setDraft(artificalCreate);

        // With null options every override stays null, so the copy keeps the source's name, title,
        // creator, authors and project.
        if ( null != options)
        {
            info.setTargetName(options.getNewName());
            info.setProjectUuid( options.getProjectUuid());
            info.setCreator(options.getCreator());
            info.setAuthors(options.getAuthors());
            info.clearTextProvider(options.isClearingTextProvider());
            
            info.setNewTitle(options.getNewTitle());
            info.setTitleTextProviderKey(options.getTitleTextProviderKey());
            info.setTitleTextProviderName(options.getTitleTextProviderName());
        }
        
        toCopy.add(info);

        // The queue is drained into the map; only the root entry is ever queued.
        while (!toCopy.isEmpty())
        {
            info = (CopyInfo)toCopy.removeFirst();
            copyMap.put( info.getOldId(), info);

        }

    }
    
    
    /**
     * A new ID is generated for the source's type class, so the copy never reuses the source ID.
     */
    private IdentityReference generateIdentity(Class typeClass)
    {
        // create unique id for this content repository object
        String id = IdentityGenerator.generateUID(typeClass);

        return new IdentityReference(id, typeClass);
    }

}
