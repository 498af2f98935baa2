package com.ibm.workplace.wcm.services.eventlog;

import com.selmevio.deployment.DeploymentControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.visitor.ControllableEntryTransformer;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.ObjectQuery.crud.util.UnsupportedOperation;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.DeploymentControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.WorkflowControlTransformer;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.VersionEntryImpl;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.version.Version;

/**
 * Transformer that implodes a {@link Node} into a {@link ControllableEntry}.
 * <UL type="square">
 * <LI>Provide an implode method to transform a {@link Node} into an
 * {@link ControllableEntry} entity.</LI>
 * <LI>Exploding a {@link ControllableEntry} into a {@link Node} is not
 * supported.</LI>
 * </UL>
 * 
 * @see com.selmevio.pluto.control.Controllable
 * @see ControllableEntry
 */
public class ControllableEntryNodeTransformer implements ObjectTransformer<ControllableEntry<?>>
{

    /** Class name used for trace */
    private static final String CLASS_NAME = JPAEventlogReconstructor.class.getName();

    private static final Logger s_log = WCMLogger.getLogger(ControllableEntryNodeTransformer.class);

    /** Library reference that this transformers working in conjunction with */
    protected Library m_localizedLibrary;

    /** JCR gatherer id to retrieve items that went live */
    protected String m_liveGathererId;

    /** JCR gatherer id to retrieve all items */
    protected String m_allGathererId;

    /** JCR gatherer id to retrieve all items in project */
    protected String m_projectGathererId;

    /** Transformer used for the underlying deployment control object */
    protected DeploymentControlTransformer deploymentTransformer;

    /** Transformer used for the underlying workflow control object */
    protected WorkflowControlTransformer workflowTransformer;

    /**
     * Constructs ControllableEntryNodeTransformer for the given library.
     * 
     * @param localizedLibrary
     *            The library whose gatherer ids are read from its capabilities.
     */
    public ControllableEntryNodeTransformer(Library localizedLibrary)
    {
        // The casts assume the factory returns these concrete transformer types for
        // DeploymentControl and WorkflowControl; any other type fails here with a
        // ClassCastException.
        deploymentTransformer = (DeploymentControlTransformer) TransformerFactory
                .getTransformer(DeploymentControl.class);
        workflowTransformer = (WorkflowControlTransformer) TransformerFactory
                .getTransformer(WorkflowControl.class);
        m_localizedLibrary = localizedLibrary;
        // The gatherer ids are read once, when the transformer is built, so later changes to the
        // library's capabilities do not reach this instance.
        m_liveGathererId = localizedLibrary.getCapabilities().get("admin.live.item.gatherer");
        m_allGathererId = localizedLibrary.getCapabilities().get("admin.all.item.gatherer");
        m_projectGathererId = localizedLibrary.getCapabilities().get("admin.project.item.gatherer");
    }

    // ***********************************************************************
    // ****** ObjectTransformer implementation ******
    // ***********************************************************************

    /**
     * Exploding a {@link ControllableEntry} into a {@link Node} is unsupported.
     * 
     * @throws UnsupportedOperation
     *             Always thrown
     * 
     * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#explode(javax.jcr.Node,
     *      java.lang.Object)
     */
    public Node explode(Node item, ControllableEntry<?> entry)
    {
        // Only implode is supported; every call to explode throws.
        throw new UnsupportedOperation();
    }

    /**
     * Creates a {@link ControllableEntry} object from a {@link Node}. Only
     * deployable items are converted; otherwise null is returned.
     * 
     * @see com.ibm.workplace.wcm.domain.transformers.ObjectTransformer#implode(javax.jcr.Node)
     * 
     * @param item
     *            {@link Node} to implode into an {@link ControllableEntry}
     * 
     * @return The newly created {@link ControllableEntry}
     */
    public ControllableEntry<?> implode(Node item)
    {
        // The guard means getUUID is only called when FINEST tracing is on.
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "implode", new Object[]
            { item.getUUID() });
        }

        // A node with no identity reference skips every other step, including the exit trace, and
        // yields null.
        IdentityReference controllableId = DataLayerManager.getTransformerUtils().implodeIdentityReference(item);
        ControllableEntry<?> controllableEntry = null;
        if (controllableId != null)
        {
            // Check if content is deployable, if not don't add it to the
            // results entry list.
        	DeploymentControl deploymentControl = deploymentTransformer.implode(item);
            // Non-deployable items are left out of the event log: the result stays null and the
            // skip is traced only at FINEST.
            if (deploymentControl.isDeployable())
            {
                try
                {
                    ContentService contentService = WCMServiceManager
                            .getService(ContentService.class);
                    // The item is read with system access, so the result does not depend on the
                    // caller's permissions.
                    Controllable controllable = contentService.get(AccessContext.SYSTEM_ACCESS, controllableId);

                    // Convert Controllable object to ControllableEntry
                    ControllableEntryTransformer<Controllable, ControllableEntry<Controllable>> 
                    	entryTransformer = new ControllableEntryTransformer<Controllable, ControllableEntry<Controllable>>();
                    // The version history is added only after the entry exists, so a failure
                    // before this point leaves the result null.
                    controllableEntry = entryTransformer.create().apply(controllable);
                    addVersionEntries(item, controllableEntry);
                    
                }
                catch (RepositoryException e)
                {
                    // JCR and service-unavailable failures are rethrown unchecked and abort the
                    // caller. The three caught cases below are only traced and leave the result
                    // null.
                    throw new RuntimeException(e);
                }
                catch (WCMServiceUnavailableException e)
                {
                    throw new RuntimeException(e);
                }
                catch (ItemNotFoundException e)
                {
                    Trace.error(CLASS_NAME, e.getMessage(), e);
                }
                catch (AuthorisationException e)
                {
                    Trace.error(CLASS_NAME, e.getMessage(), e);
                }
                catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
                {
                    Trace.error(CLASS_NAME, e.getMessage(), e);
                }
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("implode() - The object with id " + controllableId
                            + " was not added to the event log because it's not deployable.");
                }
            }
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.exiting(ControllableEntryNodeTransformer.class.toString(), "implode", new Object[]
                { controllableId });
            }
        }
        // This is null for unidentified or non-deployable nodes, and when the item could not be
        // loaded.
        return controllableEntry;
    }

    /**
     * Add version history (created/modified dates) to an Controllable Entry.
     * 
     * @param controllableNode
     *            the controllable Node.
     * @param controllableEntry
     *            the controllable entry.
     */
    protected void addVersionEntries(Node controllableNode, ControllableEntry<?> controllableEntry)
            throws UnsupportedRepositoryOperationException, RepositoryException
    {
        // The cast requires the node to be an ICM JCR node. An unversioned node adds no version
        // entries.
        if (((com.ibm.icm.jcr.Node)controllableNode).isVersioned())
        {
            // One VersionEntryImpl is added per version, in array order; a null array adds none.
            Version[] versions = ((com.ibm.icm.jcr.version.Version)controllableNode.getBaseVersion()).getAllVersions();
            if (versions != null)
            {
                for (Version v : versions)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Saving version of controllable with date: " + v.getVersionDate().getTime());
                    }
                    // Entries are added without checking for duplicates, so calling this twice on
                    // the same entry records each version date twice.
                    controllableEntry.addVersionEntry(new VersionEntryImpl(v.getVersionDate().getTime()));
                }
            }
        }
    }
}
