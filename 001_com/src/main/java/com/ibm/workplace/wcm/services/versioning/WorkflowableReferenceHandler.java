/*
 * Replaces the workflow reference on an item's workflow control when a version is restored, then
 * checks that a usable reference remains. The constructor registers the workflow reference as
 * compulsory, so the base class can supply a default for it. handleReferences swaps in that
 * default when replacement is forced or when the current reference needs replacing.
 * validateReferences throws if the reference still needs replacing afterwards. Both methods leave
 * alone any item that has no workflow control.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class WorkflowableReferenceHandler extends AbstractReferenceHandler {

    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(WorkflowableReferenceHandler.class);

    /**
     * Constructor. Registers workflow reference as a compulsory reference.
     */
    public WorkflowableReferenceHandler() {
        this.registerCompulsoryReference(CompulsoryReference.WORKFLOW_REFERENCE);
    }

    @Override
    public List<IdentityReference> handleReferences(Controllable item, boolean preserve)
            throws MissingCompulsoryReferenceException {

        // The default is looked up before anyone knows it is needed; it is only used inside the
        // replace branch below.
        IdentityReference replacement = this.getDefaultReference(CompulsoryReference.WORKFLOW_REFERENCE);
        WorkflowControl workflowCntrl = item.getControl(WorkflowControl.class);

        List<IdentityReference> replacedRefs = new ArrayList<IdentityReference>();

        // Items without a workflow control, or using the system workflow, are skipped, and an
        // empty list is returned.
        if (workflowCntrl != null && !workflowCntrl.isUsingSystemWorkflow()) {

            boolean forceWorkflowReplace = CompulsoryReference.WORKFLOW_REFERENCE.forceReplace();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Force replace WORKFLOW = " + forceWorkflowReplace + ". Current workflow reference is " + workflowCntrl.getWorkflowReference()); //$NON-NLS-1$, //$NON-NLS-2$
            }

            // When forceReplace is true, the swap happens even if needsReplacing would keep the
            // current reference.
            if (forceWorkflowReplace || this.needsReplacing(workflowCntrl.getWorkflowReference())) {

                // Replace with replacement reference
                try {
                    // This implementation requires that the replacement document is a workflow.
                    // It is retrieved with system access
                    ContentService ics = WCMServiceManager.getService(ContentService.class);
                    // The default reference must point at a Workflow; any other item type raises a
                    // ClassCastException, which the catches below do not handle.
                    Workflow replacementWorkflow = (Workflow) ics.get(AccessContext.SYSTEM_ACCESS, replacement);
                    workflowCntrl.setWorkflow(replacementWorkflow);
                    // The list records the replacement reference that was set, not the reference
                    // that was removed.
                    replacedRefs.add(replacement);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "Replaced workflow reference with " + replacementWorkflow.extractReference()); //$NON-NLS-1$	
                        s_log.log(Level.FINER, "Added a replaced workflow reference " + replacement); //$NON-NLS-1$

                    }
                } catch (AuthorisationException e) {
                    // Lookup failures are only logged, so the item keeps its old reference and the
                    // returned list stays empty; validateReferences can still reject it
                    // afterwards.
                    s_log.warning(e.getMessage());
                } catch (ItemNotFoundException e) {
                    s_log.warning(e.getMessage());
                } catch (RepositoryException e) {
                    s_log.warning(e.getMessage());
                }
            }
        }

        return replacedRefs;
    }

    @Override
    public void validateReferences(Controllable item) throws MissingCompulsoryReferenceException {

        WorkflowControl workflowCntrl = item.getControl(WorkflowControl.class);

        // Unlike handleReferences, this does not skip items on the system workflow, so any control
        // whose reference still needs replacing fails.
        if (workflowCntrl != null && this.needsReplacing(workflowCntrl.getWorkflowReference())) {
            String msg = "Failed to restore version. Reference has not been specified for " + CompulsoryReference.WORKFLOW_REFERENCE; //$NON-NLS-1$
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, msg);
            }

            throw new MissingCompulsoryReferenceException(item.extractReference(), CompulsoryReference.WORKFLOW_REFERENCE);
        }
    }
}
