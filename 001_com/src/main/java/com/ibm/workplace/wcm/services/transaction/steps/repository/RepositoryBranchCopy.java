/*
 * Copies a JCR branch under a target node and then queues one event-log step per copied item, all
 * inside one composite transaction step. Callers build it with getStep, which fills the six inputs
 * that execute reads. execute resolves the target node by uuid and runs the extended workspace
 * copy with the supplied CopiedNodeHandlerImpl. It then reads back from that handler the new root
 * uuid, a map from parent uuid to child uuid sets, and an optional project uuid, and adds
 * event-log steps that super.execute runs. postExecute reads the same handler again to clear
 * render caches for the copied items.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.jcr.copy.handler.CopiedNodeHandlerImpl;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * CompositeTransactionStep to copy repository branches, while sending information to the
 * EventLog about copied Controllable items.
 */
public class RepositoryBranchCopy extends CompositeTransactionStep
{
    /**
     * Debug messages are written only when FINER is enabled; execute and postExecute each test
     * this once and keep the result.
     */
    private static Logger s_log = WCMLogger.getLogger(RepositoryBranchCopy.class);

    /**
     * Sets the accessContext.
     * 
     * @param context
     */
    public void setAccessContext(AccessContext context)
    {
        m_accessContext = context;
    }

    /**
     * Sets the copiedNodeHandler.
     * 
     * @param handler
     */
    public void setCopiedNodeHandler(CopiedNodeHandlerImpl handler)
    {
        m_copiedNodeHandler = handler;
    }

    /**
     * Sets the source node to copy.
     * 
     * @param sourceNode
     */
    public void setSourceNode(Node sourceNode)
    {
        m_sourceNode = sourceNode;
    }

    /**
     * Sets the target identity ref.
     */
    public void setTargetIdRef(IdentityReference targetIdRef)
    {
        m_targetIdRef = targetIdRef;
    }

    /**
     * Sets the target name.
     * 
     * @param name copy name
     */
    public void setTargetName(String name)
    {
        m_targetName = name;
    }

    /**
     * Gets the target name.
     * 
     * @return copy name
     */
    public String getTargetName()
    {
        return m_targetName;
    }

    /**
     * Get AccessContext.
     * 
     * @return AccessContext
     */
    public AccessContext getAccessContext()
    {
        return m_accessContext;
    }

    /**
     * Get the CopiedNodeHandlerImpl.
     * 
     * @return CopiedNodeHandlerImpl
     */
    public CopiedNodeHandlerImpl getCopiedNodeHandler()
    {
        return m_copiedNodeHandler;
    }

    /**
     * Get the source Node.
     * 
     * @return Node
     */
    public Node getSourceNode()
    {
        return m_sourceNode;
    }

    /**
     * Get the target IdentityReference.
     * 
     * @return IdentityReference
     */
    public IdentityReference getTargetIdRef()
    {
        return m_targetIdRef;
    }

    /**
     * Get the JCR workspace.
     * 
     * @return Workspace
     */
    public Workspace getWorkspace()
    {
        return workspace;
    }

    /**
     * Set the JCR workspace.
     * 
     * @param ws
     */
    public void setWorkspace(Workspace ws)
    {
        workspace = ws;
    }

    /**
     * The same handler instance has to reach both the copy and the later reads of its root uuid,
     * copied tree and project uuid, so it is stored here and not created inside execute.
     */
    public static RepositoryBranchCopy getStep(Workspace ws, AccessContext accessContext, CopiedNodeHandlerImpl copyHandler, Node sourceNode,
        IdentityReference targetIdRef, String targetName)
    {
        RepositoryBranchCopy step = new RepositoryBranchCopy();
        step.setWorkspace(ws);
        step.setAccessContext(accessContext);
        step.setCopiedNodeHandler(copyHandler);
        step.setSourceNode(sourceNode);
        step.setTargetIdRef(targetIdRef);
        step.setTargetName(targetName);
        return step;
    }

    public void execute() throws Exception
    {
        boolean debug = s_log.isLoggable(Level.FINER);
        if (debug)
        {
            s_log.entering("RepositoryBranchCopy", "Entering the execute method.");
        }

        // 1) execute the JCR copy, using the CopiedNodeHandler step
        String sourcePath = getSourceNode().getPath();
        // The target reference must be set, because its id is the uuid of the node the branch is
        // copied under.
        Node targetNode = workspace.getNodeByUuid(getTargetIdRef().getID());
        if (targetNode != null)
        {
            // Builds "<target path>/<name>" and copies the source branch there; the handler given
            // to the copy is what later reports the new root and the copied tree, so every step
            // below depends on this call running first.
            String targetParentPath = getTargetPath(targetNode);
            ((com.ibm.icm.jcr.Workspace) workspace).copy(sourcePath, targetParentPath, false, true, getCopiedNodeHandler(), true, null);

            // 2) add steps to send information to the EventLog about the copied nodes
            LibraryService libService = WCMServiceManager.getService(LibraryService.class);
            // The library comes from the target node, so every itemCreated step below records the
            // destination library.
            Library targetLibrary = libService.getLibraryForNode(targetNode);

            if (debug)
            {
                s_log.finer("About to update the event log for the copied items.");
            }

            InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
            String rootUuid = getCopiedNodeHandler().getNewRootUuid();
            // When the handler reports no new root, no event-log steps are added and super.execute
            // runs only steps added elsewhere.
            if (rootUuid != null)
            {
                Controllable rootItem = contentService.getLazy(getAccessContext(), rootUuid);
                // The copied root is logged as created under the target reference, while each
                // descendant below is logged under its own parent's reference.
                addStep(UpdateEventLog.itemCreated(rootItem, getTargetIdRef(), targetLibrary));
                if (debug)
                {
                    s_log.finer("Added itemCreated event log step for item " + rootItem.getName() + ", uuid " + rootItem.extractReference());
                }

                // Looked up by a parent's id, each value is cast to a set of child uuids.
                Map copiedTree = getCopiedNodeHandler().getCopiedTree();
                List<IdentityReference> unprocessed = new ArrayList<IdentityReference>();
                unprocessed.add(rootItem.extractReference());
                // cycle through the childrens recursively
                IdentityReference currIdRef = null;
                Set<String> children = null;
                // Breadth-first walk in which the list grows while it is read, so an index loop is
                // used; a for-each over the same list would throw ConcurrentModificationException
                // on the add below. Example: root R with children A and B, and A with child C,
                // gives the order R, A, B, C, with steps for A and B under R and for C under A.
                for (int i = 0; i < unprocessed.size(); i++)
                {
                    currIdRef = unprocessed.get(i);
                    children = (Set<String>) copiedTree.get(currIdRef.getID());
                    // Items with no children have no map entry, so a null set ends that branch.
                    if (children != null)
                    {
                        for (String uuid : children)
                        {
                            Controllable item = contentService.getLazy(getAccessContext(), uuid);
                            addStep(UpdateEventLog.itemCreated(item, currIdRef, targetLibrary));
                            if (debug)
                            {
                                s_log.finer("Added itemCreated event log step for item " + item.getName() + ", uuid " + item.extractReference());
                            }
                            unprocessed.add(item.extractReference());
                        }
                    }
                }

                // Add Project Updated.
                String projectId = getCopiedNodeHandler().getProjectUuid();
                // The project is fetched with system access rather than the step's access context,
                // and one projectUpdated step is added after all itemCreated steps.
                if (projectId != null)
                {
                   Project p = (Project) contentService.getLazy(AccessContext.SYSTEM_ACCESS, projectId);
                   addStep(UpdateEventLog.projectUpdated(p));
                }
            }
        }

        /** execute the composite step with the added steps */
        super.execute();

        if (debug)
        {
            s_log.exiting("RepositoryBranchCopy", "Exiting the Execute method.");
        }
    }

    /**
     * Post execute.
     */
    public void postExecute() throws Exception
    {
        s_log.entering("RepositoryBranchCopy", "Entering the postExecute method.");

        boolean debug = s_log.isLoggable(Level.FINER);

        // first clear cache render for 'root'
        String rootUuid = getCopiedNodeHandler().getNewRootUuid();
        // The root is cleared on its own because the loop below clears only uuids that appear as
        // children in the copied tree.
        if (rootUuid != null)
        {
            if (debug)
            {
                s_log.finer("About to clearRenderCaches for the item with uuid " + rootUuid);
            }
            RenderCacheUtil.clearRenderCaches(3, rootUuid);
        }

        // then clean all render caches for the other nodes
        List<IdentityReference> unprocessed = new ArrayList<IdentityReference>();

        InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
        // With no new root the list stays empty and the loop below clears nothing.
        if (rootUuid != null)
        {
            Controllable rootItem = contentService.getLazy(getAccessContext(), rootUuid);

            unprocessed.add(rootItem.extractReference());
        }

        Map copiedTree = getCopiedNodeHandler().getCopiedTree();
        Set<String> children = null;

        // cycle through the childrens recursively
        // and clear cache figure out the reference from the
        // unprocessed list and use it to clear the RenderCache.
        IdentityReference currIdRef = null;
        // This loop never adds to the list, so it reads only the root's entry and clears the
        // caches of the root's direct children.
        for (int i = 0; i < unprocessed.size(); i++)
        {
            currIdRef = unprocessed.get(i);
            children = (Set<String>) copiedTree.get(currIdRef.getID());
            if (children != null)
            {
                for (Iterator<String> iter = children.iterator(); iter.hasNext();)
                {
                    String uuid = iter.next();
                    if (debug)
                    {
                        s_log.finer("About to clearRenderCaches for the item with uuid " + uuid);
                    }
                    
                    RenderCacheUtil.clearRenderCaches(3, uuid);
                }
            }
        }

        // The composite's own post-execute steps run only after the render caches above have been
        // cleared.
        super.postExecute();

        s_log.exiting("RepositoryBranchCopy", "Finished executing the postExecute method.");
    }

    /**
     * Returns the full destination path: the target node's path, a slash, then the target name
     * lowercased with the English locale so the result does not depend on the default locale, or
     * the source node's name when no target name is set. Example: target /lib/site with name
     * "News" gives /lib/site/news, and with a null name and a source named about it gives
     * /lib/site/about. Returns null when no target reference is set.
     */
    private String getTargetPath(Node targetNode)
    {
        String targetPath = null;
        if (getTargetIdRef() != null)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append(targetNode.getPath());
            buffer.append("/");
            if (getTargetName() != null)
            {
                buffer.append(getTargetName().toLowerCase(Locale.ENGLISH));
            }
            else
            {
                buffer.append(getSourceNode().getName());
            }
            targetPath = buffer.toString();
        }
        return targetPath;
    }

    // input
    private AccessContext        m_accessContext    = null;

    /**
     * Filled by the copy and read by both execute and postExecute, so the same instance must stay
     * set between them.
     */
    private CopiedNodeHandlerImpl m_copiedNodeHandler = null;

    private Node                 m_sourceNode       = null;

    private IdentityReference    m_targetIdRef      = null;

    /**
     * Optional; when null the copy keeps the source node's name.
     */
    private String               m_targetName       = null;

    /**
     * Must be the extended Workspace type that execute casts to in order to call the
     * handler-taking copy.
     */
    private Workspace            workspace          = null;

}
