/*
 * Creates a version of the workflow-controlled document held in this thread's action slot, or
 * defers versioning by setting the "create_version" flag in thread-local data. A strategy of
 * "always" skips both, and the action is simply marked complete. Otherwise the choice depends on
 * whether the current stage has a PublishAction among its pre-actions or post-actions, on the
 * workflow's stage count, and on the draft and initialised state. Any exception is logged as a
 * warning and turns the status to failed instead of propagating.
 */
package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Workflow action to create a version of a controllable.
 *
 */

public class VersionAction extends WorkflowAction<VersionAction> {
    private static final long serialVersionUID = 1L;

    private static final String SERV_WORKFLOW_CANNOT_VERSION_DRAFT = ResourceBundleUtils
            .getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_CANNOT_VERSION_DRAFT");

    private static Logger s_log = WCMLogger.getLogger(VersionAction.class);

    /**
     * Attaches an identity built from the runtime class as a control; the persistence constructor
     * below does not do this.
     */
    public VersionAction() {
        super.putControl(IdentityGenerator.createRecreateableIdentity(getClass()));
    }
    
    private VersionAction(PersistencyConstructorArgument arg) {
        super( arg );
    }

    /**
     * Version the controllable.
     * 
     */
    @Override
    protected WorkflowActionResult doExecute() throws SelmevioException {
        try  {
            // Clearing the message first keeps text from an earlier run from being registered with
            // this run's status.
            m_errorMessage = null;

            // A null document throws at the next line, and the catch below turns that into a
            // failed status.
            Controllable controllable = getControllable();
            
            WorkflowControl wfControl = controllable
                    .getControl(WorkflowControl.class);
            if (wfControl == null) {
                m_errorMessage = ERROR_NO_WORKFLOW_CONTROL;
                m_status = ACTION_STATUS_FAILED;
            }
            else if (wfControl.isDraft()) {
                m_errorMessage = SERV_WORKFLOW_CANNOT_VERSION_DRAFT;
                m_status = ACTION_STATUS_FAILED;
            }
            else {
                
                boolean controlNeedsVersioning = false;
                
                String versioningProperty = 
                    WCMServiceManager.getService(VersioningService.class).
                                                            getVersioningStrategyForControllable(controllable);
                
                // The comparison ignores case, so "ALWAYS" and "Always" also match.
                boolean always = (versioningProperty.equalsIgnoreCase("always"));
                
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "Version strategy for controllable is " + versioningProperty);
                }

                if (!always) {
                    WorkflowStage currentStage = wfControl.getCurrentStage(AccessContext.SYSTEM_ACCESS);
    
                    // The sets are only tested for whether any publish action exists, so the
                    // unordered iteration of HashSet does not change the outcome.
                    Set preActions = new HashSet(currentStage.getPreActions());
                    Set postActions = new HashSet(currentStage.getPostActions());
                    
                    IdentityReference publishAction = getFirstActionOfType(preActions, PublishAction.class);
                    // Pre-actions are searched first; post-actions are searched only when no match
                    // is found there.
                    if (publishAction == null) { publishAction = getFirstActionOfType(postActions, PublishAction.class); }
    
                    if (publishAction == null) {
                        // No publish action in the current stage, so version now
                        WCMServiceManager.getService(VersioningService.class).
                                                                           version(AccessContext.SYSTEM_ACCESS, 
                                                                                   getControllable().extractReference(), null);
                        controlNeedsVersioning = true;
                    }
                    //check second stage
                    else {
                        // With a stage count of zero, neither branch below runs, no version is
                        // made or flagged, and the action still completes.
                        int workflowDefinitionSize = wfControl.getWorkflow(AccessContext.SYSTEM_ACCESS).getWorkflowDefinition().size();
                        
                       // In a single-stage workflow, versioning is deferred to save time, and
                       // controlNeedsVersioning stays false.
                       if (workflowDefinitionSize == 1) { 
                           if (s_log.isLoggable(Level.FINE)) 
                               s_log.log(Level.FINE, "Setting local thread to perform version action when saving item with one stage workflow");
                           
                           // Flag that a version is to be created when the item is saved
                           LocalDataManager.put("create_version", Boolean.TRUE);
                       }
                       else if (workflowDefinitionSize > 1) {
                           
                           // Initialised state 2 means the item was checked out
                           boolean controlNotInitialised = wfControl.getInitialisedState() != 2;

                           // Defers when the repository copy is a draft but the item is not, or
                           // when the state is anything other than 2; for example, state 2 with no
                           // repository draft versions immediately.
                           if ((wfControl.isRepositoryDraft() && !getControllable().isDraft()) ||
                                   controlNotInitialised)    {
                               if (s_log.isLoggable(Level.FINE)) 
                                   s_log.log(Level.FINE, "Set local thread to perform version action when entering publish stage from draft.");
                               
                               // Flag that a version is to be created when the item is saved
                               LocalDataManager.put("create_version", Boolean.TRUE);
                           }
                           else {
                               if (s_log.isLoggable(Level.FINEST)) 
                                   s_log.log(Level.FINEST, "Perform version action");
                               WCMServiceManager.getService(VersioningService.class).
                                                                                            version(AccessContext.SYSTEM_ACCESS, 
                                                                                                    getControllable().extractReference(), null);
                           }
                           
                           
                           // Set for both the deferred and the immediate path; the flag is used
                           // only by the log check below.
                           controlNeedsVersioning = true;
                       }
                    }
                }
                
                if (controlNeedsVersioning && s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINER, "Version created by VersionAction.");
                }

                // Complete is also reported when versioning was deferred or left to the "always"
                // strategy.
                m_status = ACTION_STATUS_COMPLETE;
            }
        }
        catch (Exception e) {
            // Catches every exception, including runtime ones; m_errorMessage stays null because
            // it was cleared above.
            m_status = ACTION_STATUS_FAILED;
            s_log.log(Level.WARNING, null, e);
        }

        // Returns the thread-local document unchanged, and later actions are never told to stop.
        return new WorkflowActionResult(getControllable());
    }

    /**
     * Get the first action of the required type in a set of actions.
     * 
     * @param actions - the set of actions to iterate over
     * @param actionClass - the type of action being searched for.
     * 
     * @return the reference to the first action of the given type, null if not found
     */
    private static IdentityReference getFirstActionOfType(Set actions, Class actionClass)
    {
        IdentityReference action = null;
        
        // The action == null test ends the loop at the first match.
        for (Iterator it = actions.iterator(); it.hasNext() && action == null;)
        {
            IdentityReference ref = (IdentityReference) it.next();
            Class cls = ref.getTypeClass();
            
            // isAssignableFrom also accepts subclasses of the requested type.
            if( actionClass.isAssignableFrom( cls ) )
            {
                action = ref;
            }
        }
        return action;
    }

    
    @Override
    public Class<VersionAction> getControllableType()
    {
        return VersionAction.class;
    }
}
