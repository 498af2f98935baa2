package com.ibm.workplace.wcm.api.versioning;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.RestoreFailedException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.logging.Level;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Checks whether an item may be restored with a given restore context. The public canRestore
 * either runs the check directly or hands it to the WCMAPIWorkspaceAspect around advice.
 */
public final class RestoreUtils {
    private static final String LOG_CLASS = RestoreUtils.class.getName();

    /**
     * Body of canRestore. It returns normally when the restore is allowed and otherwise throws; it
     * never returns a value.
     */
    static final void canRestore_aroundBody0(RestoreUtils thiz, AccessContext context, RestoreContext restoreContext, Controllable existingItem, JoinPoint thisJoinPoint)
            throws AuthorizationException, RestoreFailedException {
        // calls made from the body count as being inside the aspect's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            Trace.entering(LOG_CLASS, "canRestore(context, restoreContext, existingItem)", (new Object[] {
                context, restoreContext, existingItem
            }));
            // Two contexts derived from the caller's: one for the reviewer check, one for the
            // editor access check.
            AccessContext approveAC = new AccessContext(context, SecurityConstants.APPROVER_ACCESS);
            AccessContext editorAC = new AccessContext(context, SecurityConstants.EDITOR_ACCESS);
            WorkflowService ws = WCMServiceManager.getService(com.ibm.workplace.wcm.services.workflow.WorkflowService.class);
            WorkflowControl wfControl = existingItem.getControl(com.selmevio.pluto.workflow.WorkflowControl.class);
            // An item on the system workflow counts as not workflowed, so it needs only editor
            // access and skips the published stage check.
            boolean isWorkflowed = wfControl != null && !wfControl.isUsingSystemWorkflow();
            try {
                // a one stage workflow needs an approver, anything else needs an editor
                if(isWorkflowed && WorkflowUtils.isOneStageWorkflow(wfControl)) {
                    if(!wfControl.canApprove(existingItem, approveAC))
                        throw new AuthorizationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "RESTORE_AUTH_APPROVER_1", (new Object[] {
                            existingItem.getName()
                        })));
                }
                else if(!SecurityUtils.isAccessible(editorAC, existingItem))
                    throw new AuthorizationException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "RESTORE_AUTH_EDITOR_1", (new Object[] {
                        existingItem.getName()
                    })));
                // Restoring as Published needs a published stage, but only for workflowed items.
                if(isWorkflowed && restoreContext.restoreAs() == RestoreStateOption.State.Published && !ws.hasPublishedStage(existingItem))
                    throw new RestoreFailedException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "RESTORE_NO_PUB_STAGE_1", (new Object[] {
                        existingItem.getName()
                    })));
                // Draft restores need a first stage draft whether or not the item is workflowed.
                if(restoreContext.restoreAs() == RestoreStateOption.State.Draft || restoreContext.restoreAs() == RestoreStateOption.State.Draft_In_Project)
                    if(!ws.isFirstStageDraft(existingItem, true))
                        throw new RestoreFailedException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "RESTORE_NO_FIRST_DRAFT_STAGE_1", (new Object[] {
                            existingItem.getName()
                        })));
            }
            catch(AuthorisationException e) {
                // Internal exceptions are logged at FINE only and rethrown as the API's
                // exceptions, with the cause kept.
                Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
                throw new AuthorizationException(e.getMessage(), e);
            }
            catch(RepositoryException e) {
                Trace.log(LOG_CLASS, Level.FINE, e.getMessage(), e);
                throw new RestoreFailedException(e.getMessage(), e);
            }
            // Exit is traced only on success; a thrown exception skips it.
            Trace.exiting(LOG_CLASS, "canRestore(context, restoreContext, existingItem)");
        }
        finally {
            // Decrementing in finally keeps the counter balanced even when a check throws.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Tests if the RestoreContext supplied is a valid combination with the existing item.
     * 
     * @param accessContext the access context of the current user.
     * @param restoreContext The {@link RestoreContext} that defines where the restore is taking place.
     * @param existingItem The object that is being replaced in this restore.
     * @throws AuthorizationException thrown if the current user does not have the permissions to perform the requested
     *                                operation.
     * @throws RestoreFailedException thrown if the item cannot be restored with the supplied parameters (for example if a
     *                                restore to Published is requested but with no appropriate Published stage in the
     *                                workflow.)
     */
    public void canRestore(AccessContext accessContext, RestoreContext restoreContext, Controllable existingItem)
            throws AuthorizationException, RestoreFailedException {
        JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] {
            accessContext, restoreContext, existingItem
        });
        // outside the aspect's control flow the body runs through the around advice
        if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The closure state array must hold this, the three arguments and the join point in
            // this order, because the closure's run reads them back by position.
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new RestoreUtils$AjcClosure1(new Object[] {
                this, accessContext, restoreContext, existingItem, thisJoinPoint
            }), thisJoinPoint);
            // The advice has already run the body, so returning here keeps it from running twice.
            return;
        }
        canRestore_aroundBody0(this, accessContext, restoreContext, existingItem, thisJoinPoint);
    }

    private static final JoinPoint.StaticPart ajc$tjp_0;

    static{
        Factory factory = new Factory("RestoreUtils.java", RestoreUtils.class);
        // This signature must match canRestore's modifiers, parameter types and names, exceptions
        // and return type.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "canRestore", "com.ibm.workplace.wcm.api.versioning.RestoreUtils", "com.selmevio.pluto.security.AccessContext:com.ibm.workplace.wcm.api.versioning.RestoreContext:com.selmevio.pluto.control.Controllable", "accessContext:restoreContext:existingItem", "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.RestoreFailedException", "void"), 64);
    }
}
