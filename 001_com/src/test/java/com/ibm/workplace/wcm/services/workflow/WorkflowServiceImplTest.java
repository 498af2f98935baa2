package com.ibm.workplace.wcm.services.workflow;

import static org.junit.Assert.fail;

import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.services.WCMServiceManager;

import org.junit.After;
import org.junit.Test;

/**
 * The workflow service refuses to route or draft an item that is under no workflow. No access
 * context is handed in: the refusal comes before any user is looked at, and the access contexts
 * need the portal's user directory.
 */
public class WorkflowServiceImplTest
{
    @After
    public void tearDown()
    {
        WCMServiceManager.destroy();
    }

    @Test
    public void itemOutsideAnyWorkflowIsNotMovedToTheNextStage() throws Exception
    {
        WorkflowService service = (WorkflowService) WCMServiceManager.getService(WorkflowService.class);
        // A workflow stage is itself not workflowed.
        WorkflowStage item = new WorkflowStage();
        try
        {
            service.nextStage(null, item, new WorkflowStage());
            fail("an item under no workflow was moved");
        }
        catch (NextStageFailedException expected)
        {
        }
    }

    @Test
    public void itemOutsideAnyWorkflowIsNotDrafted() throws Exception
    {
        WorkflowService service = (WorkflowService) WCMServiceManager.getService(WorkflowService.class);
        try
        {
            service.createDraft(null, new WorkflowStage());
            fail("an item under no workflow was drafted");
        }
        catch (CreateDraftFailedException expected)
        {
        }
    }
}
