package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowNetwork;
import com.selmevio.pluto.workflow.WorkflowNode;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cleans a workflow's stage network. Stages marked for replacement, or no longer in the
 * repository, are removed. If none remain, the default stage replacement becomes the start.
 */
public class WorkflowReferenceHandler extends AbstractReferenceHandler {

    private static final Logger s_log = WCMLogger.getLogger(WorkflowReferenceHandler.class);

    /**
     * Constructor. Registers workflow stage reference as a compulsory reference.
     */
    public WorkflowReferenceHandler() {
        this.registerCompulsoryReference(CompulsoryReference.WORKFLOW_STAGE_REFERENCE);
    }

    @Override
    public List<IdentityReference> handleReferences(Controllable controllable, boolean preserveSpecifiedReferences)
            throws MissingCompulsoryReferenceException {

        final boolean isFinest = s_log.isLoggable(Level.FINEST);
        final boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner) {
            s_log.entering("WorkflowReferenceHandler", //$NON-NLS-1$
                    "handleReferences() ", new Object[] { controllable, Boolean.valueOf(preserveSpecifiedReferences) }); //$NON-NLS-1$
        }

        // The caller must pass a Workflow. Any other Controllable fails here with a
        // ClassCastException.
        Workflow workflow = (Workflow) controllable;

        IdentityReference replacementStageRef = this.getDefaultReference(CompulsoryReference.WORKFLOW_STAGE_REFERENCE);

        if (isFinest) {
            s_log.finest("Reference replacement is " + replacementStageRef + "Controllable name is " //$NON-NLS-1$ //$NON-NLS-2$
                    + controllable.getName());
        }

        WorkflowNetwork network = workflow.getWorkflowDefinition();
        // The keys are copied into a new list before looping, so removeStage calls inside the loop
        // do not disturb the iteration.
        Map nodeMap = network.getNodes();

        // Collect references to be removed
        Iterator nodeIter = (new ArrayList(nodeMap.keySet())).iterator();
        ContentService cs = WCMServiceManager.getService(ContentService.class);
        // When the start stage is removed, this moves to that stage's first destination. A later
        // removal of that destination is then also treated as a start removal.
        String startNodeID = network.getStartID();
        WorkflowNode startNode = null;

        // Traverse through network to see if references are resolvable
        if (isFinest) {
            s_log.finest("nodeMap is " + nodeMap.toString()); //$NON-NLS-1$
            s_log.finest("Network size is " + network.size()); //$NON-NLS-1$
            s_log.finest("unresolvedNodeId = " + this.getUnresolvedNodeId()); //$NON-NLS-1$
        }

        // Initialise return array
        List<IdentityReference> replacedRefs = new ArrayList<IdentityReference>();

        while (nodeIter.hasNext()) {

            IdentityReference stageRef = new IdentityReference((String) nodeIter.next(), WorkflowStage.class);

            if (isFinest) {
                s_log.finest("stageRef id is " + stageRef.getID()); //$NON-NLS-1$
            }

            // The existence check uses system access, not the caller's context. A stage that needs
            // replacing is removed even if it still exists.
            if (this.needsReplacing(stageRef) || !cs.contains(AccessContext.SYSTEM_ACCESS, stageRef)) {

                // Remove this stage as it needs replacing or no longer exists
                if (isFinest) {
                    s_log.finest("removing from network " + stageRef); //$NON-NLS-1$
                }

                // if this is the start node store start node before we remove the stage from the network
                if (stageRef.getID().equals(startNodeID)) {
                    // Store start node so it can be set if this is replaced by the default reference
                    List destinations = ((WorkflowNode) nodeMap.get(startNodeID)).getDestinations();
                    // Only the first destination is promoted. If the removed start has no
                    // destinations, startNode stays null and the start is not reset.
                    if (destinations != null && !destinations.isEmpty()) {
                        startNode = (WorkflowNode) destinations.get(0);
                        startNodeID = startNode.getStageID();
                    }
                }

                // Remove stage from workflow
                network.removeStage(stageRef);

                if (isFinest) {
                    s_log.finest("Adding new reference as replaced. " + stageRef); //$NON-NLS-1$
                }
                // The returned list holds the removed stage references, never the replacement.
                replacedRefs.add(stageRef);
            }
        }

        // If workflow network empty replace stage with default replacement
        if (network.size() == 0) {
            // Lookup failures are only logged, and the network stays empty. With
            // preserveSpecifiedReferences set, validateReferences below then throws.
            try {
                WorkflowStage replacementStage = (WorkflowStage) cs
                        .get(AccessContext.SYSTEM_ACCESS, replacementStageRef);
                if (isFinest) {
                    s_log.finest("Replacing stage with reference replacement" + replacementStage); //$NON-NLS-1$
                }
                network.setStart(replacementStage);
            } catch (ItemNotFoundException e) {
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            } catch (AuthorisationException e) {
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            } catch (RepositoryException e) {
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            } catch (IllegalArgumentException e) {
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
            // Else if resolvable set first node to be the remaining first node of the old network.
        } else if (startNode != null && network.getNodes().containsKey(startNode.getStageID())) {
            // If we made a new start node out of the workflow's original start node
            // set it.
            network.setStartNode(startNode);
        }

        // Validation runs after the removal and substitution, so it fails only when not even the
        // default stage could be set.
        if (preserveSpecifiedReferences) {
            this.validateReferences(workflow);
        }

        if (isFiner) {
            s_log.exiting("WorkflowReferenceHandler", "handleReferences()", controllable); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return replacedRefs;
    }

    /**
     * An empty network means no stage was kept or substituted. This is reported as a missing
     * compulsory stage reference.
     */
    @Override
    public void validateReferences(Controllable controllable) throws MissingCompulsoryReferenceException {
        Workflow workflow = (Workflow) controllable;

        WorkflowNetwork network = workflow.getWorkflowDefinition();

        if (network.size() == 0) {
            String msg = "Failed to restore version. Reference has not been specified for " //$NON-NLS-1$
                    + CompulsoryReference.WORKFLOW_STAGE_REFERENCE;
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, msg);
            }

            throw new MissingCompulsoryReferenceException(controllable.extractReference(),
                    CompulsoryReference.WORKFLOW_STAGE_REFERENCE);
        }
    }
}
