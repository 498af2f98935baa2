package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.CustomActionDelegate;
import com.selmevio.pluto.workflow.actions.CustomActionFailedException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.exceptions.WCMException;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;

/**
 * Resolves a workflow CustomAction to the CustomWorkflowAction supplied by the factory registered
 * under its factory name.
 */
class CustomActionDelegateImpl implements CustomActionDelegate {
    private static final Logger s_log;

    // Falls back to DATE_EXECUTE_NOW whenever no date can be obtained from the custom action.
    static final Date getDate_aroundBody0(
            final CustomActionDelegateImpl customActionDelegateImpl,
            final CustomAction customAction,
            final Controllable controllable,
            final JoinPoint thisJoinPoint) {
        Date date = null;
        try {
            final Document document = customActionDelegateImpl.createDocument(controllable);
            final com.ibm.workplace.wcm.api.custom.CustomWorkflowAction customWorkflowAction = customActionDelegateImpl.getAction(customAction, document);
            // Any Throwable from the custom action's own date logic is logged and then treated
            // like a null date, so it never reaches the caller.
            try {
                date = customWorkflowAction.getExecuteDate(document);
            }
            catch (Throwable t) {
                if (CustomActionDelegateImpl.s_log.isLoggable(Level.WARNING)) {
                    CustomActionDelegateImpl.s_log.log(Level.WARNING, t.getMessage(), t);
                }
            }
            if (date == null) {
                if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
                    CustomActionDelegateImpl.s_log.finest("Null date returned.  Setting getDate to CustomWorkflowAction.DATE_EXECUTE_NOW.");
                }
                date = com.ibm.workplace.wcm.api.custom.CustomWorkflowAction.DATE_EXECUTE_NOW;
            }
        }
        catch (WCMException e) {
            if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
                CustomActionDelegateImpl.s_log.log(Level.FINEST, "Unable to create Document", e);
            }
            date = com.ibm.workplace.wcm.api.custom.CustomWorkflowAction.DATE_EXECUTE_NOW;
        }
        catch (CustomActionFailedException e2) {
            if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
                CustomActionDelegateImpl.s_log.log(Level.FINEST, "Custom workflow action was not found.  Setting getDate to CustomWorkflowAction.DATE_EXECUTE_NOW.", e2);
            }
            date = com.ibm.workplace.wcm.api.custom.CustomWorkflowAction.DATE_EXECUTE_NOW;
        }
        return date;
    }

    /**
     * Never returns null. Throws CustomActionFailedException if no factory is registered under the
     * name or the factory yields no action.
     */
    private com.ibm.workplace.wcm.api.custom.CustomWorkflowAction getAction(final CustomAction customAction, final Document document) throws CustomActionFailedException {
        final String factoryName = customAction.getFactoryName();
        if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
            CustomActionDelegateImpl.s_log.finest("Retrieving custom workflow action factory with factory name " + factoryName);
        }
        final CustomWorkflowRegistry customWorkflowRegistry = CustomWorkflowRegistry.getInstance();
        final CustomWorkflowActionFactory factory = customWorkflowRegistry.getFactory(factoryName);
        if (factory == null) {
            throw new CustomActionFailedException(factoryName, customAction.getActionName(), ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_CUSTOM_FACTORY_NOT_REGISTERED_1", new Object[] { factoryName }));
        }
        final String actionName = customAction.getActionName();
        if (CustomActionDelegateImpl.s_log.isLoggable(Level.FINEST)) {
            CustomActionDelegateImpl.s_log.finest("Retrieving custom workflow with action name " + actionName);
        }
        com.ibm.workplace.wcm.api.custom.CustomWorkflowAction action = null;
        // A Throwable from the factory is logged at WARNING and then handled like a null result.
        // The exception thrown below carries only the message text, not this cause.
        try {
            action = factory.getAction(actionName, document);
        }
        catch (Throwable t) {
            if (CustomActionDelegateImpl.s_log.isLoggable(Level.WARNING)) {
                CustomActionDelegateImpl.s_log.log(Level.WARNING, t.getMessage(), t);
            }
        }
        if (action == null) {
            throw new CustomActionFailedException(factoryName, actionName, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_GETTING_CUSTOM_ACTION_2", new Object[] { actionName, factoryName }));
        }
        return action;
    }
}
