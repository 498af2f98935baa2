/*
 * The result helper wraps a directive and a message in a CustomWorkflowActionResult. The tests
 * pass these to CustomActionDelegateImpl.processActionResult with null for its first and third
 * arguments and with "factory" and "action" as names. A reschedule has to come back as a pending
 * result that carries the date, the message and no stop. A rollback has to throw an exception that
 * carries the custom message.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;
import com.ibm.workplace.wcm.api.custom.Directives;
import com.ibm.workplace.wcm.api.custom.RescheduleDirectiveParams;
import com.selmevio.pluto.workflow.actions.CustomActionDelegateResult;
import com.selmevio.pluto.workflow.actions.CustomActionRolledBackException;
import com.selmevio.pluto.workflow.actions.WorkflowAction;

import java.util.Date;

import org.junit.Test;

/**
 * The delegate result the workflow reads from the directive a custom workflow action returns.
 */
public class CustomActionDelegateImplTest
{
    private static CustomWorkflowActionResult result(final Directive p_directive, final String p_message)
    {
        // The params are built once, outside the anonymous class, so getDirectiveParams returns
        // the same object on every call; the date set on it in the test is therefore the one
        // processActionResult reads.
        final DirectiveParams params = p_directive.createDirectiveParams();
        return new CustomWorkflowActionResult()
        {
            public Directive getDirective() { return p_directive; }
            public String getMessage() { return p_message; }
            public DirectiveParams getDirectiveParams() { return params; }
        };
    }

    /**
     * A reschedule leaves the action pending, to run again at the date the action set.
     */
    @Test
    public void rescheduleLeavesTheActionPendingUntilItsDate() throws Exception
    {
        CustomWorkflowActionResult actionResult = result(Directives.RESCHEDULE, "later");
        // 86400000 ms is one day after the epoch; any fixed date would do, since assertSame below
        // checks that the very same object comes back, not an equal one.
        Date date = new Date(86400000L);
        ((RescheduleDirectiveParams) actionResult.getDirectiveParams()).setDate(date);

        CustomActionDelegateResult result = new CustomActionDelegateImpl().processActionResult(null, actionResult, null, "factory", "action");

        assertEquals(WorkflowAction.ACTION_STATUS_PENDINGSCHEDULE, result.getStatus());
        assertSame(date, result.getRescheduleDate());
        assertEquals("later", result.getErrorMessage());
        assertFalse(result.isStopFurtherActions());
    }

    /**
     * A rollback fails the action with the action's own message, so the workflow discards its
     * changes.
     */
    @Test
    public void rollbackFailsTheActionWithItsMessage() throws Exception
    {
        try
        {
            new CustomActionDelegateImpl().processActionResult(null, result(Directives.ROLLBACK, "bad data"), null, "factory", "action");
            // Reached only if processActionResult returns normally, which a rollback must not do.
            fail();
        }
        catch (CustomActionRolledBackException e)
        {
            assertTrue(e.hasCustomErrorMsg());
            // The names passed in were "action" and "factory", which is why the message reads
            // "action action" and "factory factory" before the custom text "bad data".
            assertEquals("The custom workflow action action of the factory factory rolled its changes back: bad data", e.getMessage());
        }
    }
}
