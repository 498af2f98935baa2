/*
 * Runs ScheduledActionSchedulable.runWork on separate threads against mocked core queries. Two
 * latches control the runs: processing opens once the first run starts iterating the stage's
 * items, and release holds that iteration until the test lets it go. The action act-x maps to one
 * stage, and act-y maps to none. The test parks one run of act-x, waits for a second run of act-x
 * to block, and checks that a run of act-y finishes in the meantime. setUp installs a fresh
 * service layer factory, and tearDown opens the release latch and restores the old factory.
 */
package com.selmevio.pluto.workflow.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.CoreQueries;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.obvelix.connect.ConnectStartTest;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.stages.WorkflowStage;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs of the scheduled action work: the action "act-x" is a pre-workflow action of one stage,
 * whose items are still being worked through when the action is saved again; the action "act-y"
 * is in no stage.
 */
public class ScheduledActionSchedulableTest
{
    private final IdentityReference actionX = new IdentityReference("act-x", ScheduledAction.class);
    private final IdentityReference actionY = new IdentityReference("act-y", ScheduledAction.class);
    private final IdentityReference stage = new IdentityReference("stage-1", WorkflowStage.class);
    /**
     * Opened by the first hasNext call on the stage's item iterator, so the test knows the first
     * run is inside its item loop.
     */
    private final CountDownLatch processing = new CountDownLatch(1);
    /**
     * tearDown also opens this latch, so a failing test does not leave a worker parked until its
     * 30-second timeout.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private ServiceLayerManager.ServiceLayerManagerFactory oldFactory;

    @BeforeClass
    public static void bind() throws Exception
    {
        ConnectStartTest.bind();
    }

    @AfterClass
    public static void unbind()
    {
        ConnectStartTest.unbind();
    }

    @Before
    public void setUp()
    {
        Controllable stageItem = mock(Controllable.class);
        when(stageItem.extractReference()).thenReturn(stage);
        CoreQueries queries = mock(CoreQueries.class);
        when(queries.findWorkflowStagesByPreWorkflowAction(any(), eq(actionX), any()))
            .thenAnswer(call -> Collections.singletonList(stageItem).iterator());
        when(queries.findWorkflowStagesByPreWorkflowAction(any(), eq(actionY), any()))
            .thenAnswer(call -> Collections.emptyIterator());
        // the first run's item takes until it is released
        when(queries.findContentByWorkflowStage(any(), any(), eq(stage), any(), any())).thenReturn(new Iterator<Object>()
        {
            public boolean hasNext()
            {
                processing.countDown();
                try
                {
                    // Waits at most 30 seconds; an interrupt is swallowed, and the method still
                    // reports no items.
                    release.await(30, TimeUnit.SECONDS);
                }
                catch (InterruptedException e)
                {
                }
                return false;
            }

            public Object next()
            {
                return null;
            }
        }, Collections.emptyIterator());
        oldFactory = ServiceLayerManager.getInstance();
        ServiceLayerManager.setInstance(new ServiceLayerManager.ServiceLayerManagerFactory());
        ServiceLayerManager.setWorkspaceManager(mock(WorkspaceManager.class));
        ServiceLayerManager.setCoreQueries(queries);
    }

    @After
    public void tearDown()
    {
        release.countDown();
        ServiceLayerManager.setInstance(oldFactory);
    }

    private static Thread run(IdentityReference p_action)
    {
        final ScheduledActionSchedulable work = new ScheduledActionSchedulable(p_action);
        Thread thread = new Thread()
        {
            public void run()
            {
                work.runWork();
            }
        };
        thread.start();
        return thread;
    }

    @Test
    public void aRestartWaitingForTheRunningActionDoesNotHoldUpTheRunOfAnother() throws Exception
    {
        Thread first = run(actionX);
        assertTrue(processing.await(10, TimeUnit.SECONDS));
        Thread second = run(actionX);
        // Polls up to 100 times at 50 ms, about five seconds. BLOCKED means the thread waits to
        // enter a monitor, while the first run is still parked inside hasNext.
        for (int i = 0; i < 100 && second.getState() != Thread.State.BLOCKED; i++)
            Thread.sleep(50);
        assertTrue(second.getState() == Thread.State.BLOCKED);

        Thread other = run(actionY);
        // If the act-y run is still alive after five seconds, it was held up behind the waiting
        // act-x restart.
        other.join(5000);
        assertFalse("the run of another action waited for the restart", other.isAlive());

        // Releasing lets the first run finish, which frees the second; every join is bounded, so a
        // hang fails the test instead of stalling it.
        release.countDown();
        first.join(10000);
        second.join(10000);
        other.join(10000);
        assertFalse(first.isAlive() || second.isAlive() || other.isAlive());
    }
}
