package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reschedules action m_idRef on every content item in a workflow stage that lists it as a
 * pre-workflow action. Only one instance per action id processes at a time; a later run for the
 * same id restarts the running instance instead.
 */
public class ScheduledActionSchedulable extends AbstractSchedulable {

    private static Logger s_log = WCMLogger.getLogger(ScheduledActionSchedulable.class);

    protected static final long serialVersionUID = 2084171146191039635L;

    /**
     * List of Ids of Workflow Stages that reference the Action being processed
     */
    private transient List m_workflowStageIdRefs;

    /**
     * The referenece of the action currently being processed
     */
    private IdentityReference m_idRef;

    /**
     * The current item being processed
     */
    private transient int m_index;

    /**
     * Flag indicating whether the process was restarted or not,checking on having multiple restart requests
     */
    private transient boolean m_restartRequested = false;

    /**
     * Object used for synchronization
     */
    private transient Object m_restartLock = new Object();

    /**
     * Maps an action id to its running instance. runWork registers and removes entries while
     * synchronized on the map; processItems drops an entry without that lock, which a concurrent
     * map allows.
     */
    private static Map s_instanceMap = new ConcurrentHashMap();

    /**
     * Constructor
     *
     * @param actionId identity reference of action being processed
     */
    public ScheduledActionSchedulable(IdentityReference actionId) {
        // Named by the action id and due now, so the namespace plus name identify one action.
        super(ScheduledActionSchedulable.class.getName(), actionId.toString(), new Date());
        m_idRef = actionId;
    }

    /**
     * Calculate the list of workflow stages
     */
    public void init() {
        // The index is reset before the list is rebuilt, so a restart begins again at the first
        // stage. With a null m_idRef the old list is kept.
        m_index = 0;

        if (m_idRef != null) {
            long start = 0L;
            if (s_log.isLoggable(Level.FINE)) {
                start = System.currentTimeMillis();
            }

            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Getting the list of workflow stages for the workflow action: " + m_idRef);
            }

            Iterator stages = ServiceLayerManager.getCoreQueries().findWorkflowStagesByPreWorkflowAction(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_idRef, null);

            // Need to list as we need random access during processing
            List idRefsList = new ArrayList();
            while (stages.hasNext()) {
                Controllable controllable = (Controllable) stages.next();
                IdentityReference workflowStageIdr = controllable.extractReference();

                idRefsList.add(workflowStageIdr);
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "Added to workflow list the workflowStageIdr: " + workflowStageIdr);
                }
            }

            m_workflowStageIdRefs = idRefsList;

            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Took " + (System.currentTimeMillis() - start) + " milliseconds to calculate WorkflowStages");
            }
        }
    }

    public void runWork() {
        if (s_log.isLoggable(Level.FINE)) {
            s_log.entering("ScheduledActionSchedulable", "run");
        }
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Web Content Scheduled Actions Scheduler started scheduling actions for updated Workflow Action with id: " + m_idRef);
        }

        // Check and register happen under one lock, so two runs for the same id cannot both
        // process. The duplicate restarts the running instance and returns without processing;
        // the restart waits for that instance, so it runs after the lock is released.
        ScheduledActionSchedulable existingInstance;
        synchronized (s_instanceMap) {
            existingInstance = (ScheduledActionSchedulable) s_instanceMap.get(m_idRef);
            if (existingInstance != null) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("ScheduledActionSchedulable: restarting instance: " + existingInstance);
                }
            } else {
                // Transient initialisers do not run on deserialisation, so the lock is created
                // again here.
                m_restartLock = new Object();
                s_instanceMap.put(m_idRef, this);
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("ScheduledActionSchedulable: locked instance: " + this);
                }
            }
        }
        if (existingInstance != null) {
            existingInstance.restart();
            return;
        }

        try {
            //Build workflow stages
            init();

            //Process items
            processItems();
        } finally {
            // Removed even when processing throws, so the next run for this id is not treated as a
            // duplicate.
            synchronized (s_instanceMap) {
                s_instanceMap.remove(m_idRef);
            }
        }

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Web Content Scheduled Action Scheduler completed scheduling actions for updated Workflow Action with id: " + m_idRef);
        }

        if (s_log.isLoggable(Level.FINE)) {
            s_log.exiting("ScheduledActionSchedulable", "run");
        }
    }

    /**
     * Cycle through each item in the list of workflow stages and process them
     */
    private void processItems() {

        // Null when init found no action id, and empty when no stage references the action. In
        // both cases nothing is processed.
        if ((m_workflowStageIdRefs != null) && (!m_workflowStageIdRefs.isEmpty())) {
            long start = System.currentTimeMillis();
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Processing workflow stages..");
            }


            for (int i = m_index; i < m_workflowStageIdRefs.size(); i++) {
                // Use to synchronize with restart()
                synchronized (this) {
                    // pick up the index, which a restart may have reset
                    i = m_index;
                    try {
                        IdentityReference workflowStageIdr = (IdentityReference) m_workflowStageIdRefs.get(m_index);

                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.log(Level.FINE, "Processing next WorkflowStageIdr: [" + workflowStageIdr + "] in the list. Current index number is: " + m_index);
                        }

                        Iterator resultSet = ServiceLayerManager.getCoreQueries().findContentByWorkflowStage(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), null, workflowStageIdr, null, WorkflowStatusSelector.selectAllButDeleted());


                        while (resultSet.hasNext()) {
                            Controllable controllable = (Controllable) resultSet.next();

                            // Process item
                            processItem(controllable);
                            // Re-login
                            ServiceLayerManager.getWorkspaceManager().relogin();

                            // Check for Restart
                            if (m_restartRequested) {
                                if (s_log.isLoggable(Level.FINER)) {
                                    s_log.log(Level.FINER, "Restart requested breaking out of Content processing loop");
                                }
                                break;
                            }
                        }
                    } finally {
                        // On the last stage the entry is dropped here. A restart arriving after
                        // this point then reprocesses on its own thread instead of relying on this
                        // loop.
                        if (m_index == m_workflowStageIdRefs.size() - 1) {
                            s_instanceMap.remove(m_idRef);
                        }
                    }
                    m_index++;
                    // Synchronize with restart by waiting a little before allowing
                    // to index to be overwritten. Wait for a short time and continue to loop
                    try {
                        // wait releases the monitor for up to 500 ms, giving a pending restart the
                        // chance to reset the index. For example, 10 stages add up to about 5
                        // seconds of waiting. Interrupts are ignored.
                        wait(500L);
                    } catch (InterruptedException e) {
                        // Ignore

                    }
                }
            }

            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Finished processing WorkflowStages, took " + (System.currentTimeMillis() - start) + " milliseconds");
            }
        }
    }

    /**
     * Generic item processing method
     *
     * @param controllable Item to be processed
     */
    private void processItem(Controllable controllable) {

        try {
            // Items without a workflow control are skipped. A failure on one item is logged and
            // the loop continues.
            if (controllable.containsControl(WorkflowControl.class)) {
                WorkflowControl workflowControl = controllable.getControl(WorkflowControl.class);

                if (null != workflowControl) {
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "Rescheduling action with ID " + this.m_idRef + " for the controllable " + controllable.getName());
                    }

                    workflowControl.getActionTracker().rescheduleAction(this.m_idRef, controllable);
                }
            }
        } catch (SelmevioException cause) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "Error rescheduling action", cause);
            }
        }
    }

    /**
     * Refresh the list and re-run the list
     * */
    public void restart() {
        // Null after deserialisation, since the field is transient.
        if (m_restartLock == null) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Recreate RestartLock");
            }
            m_restartLock = new Object();
        }
        synchronized (m_restartLock) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Restart requested");
            }

            // Set before blocking on the instance monitor. The processing loop sees it after its
            // current item, breaks, and frees the monitor in wait.
            m_restartRequested = true;
            // Use to synchronize with other parts of processing
            synchronized (this) {
                // Cleared once the monitor is held. init then rebuilds the list and resets the
                // index to 0 for the processing thread to continue from.
                m_restartRequested = false;
                init();

            }
        }

        // Still registered means the original thread continues the work. Otherwise it had already
        // passed the last stage, so the calling thread processes the list itself.
        if (s_instanceMap.containsKey(m_idRef)) {
            return;
        }
        // Start the processing again
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "Current task finished during restart, re-run it");
        }
        s_instanceMap.put(m_idRef, this);
        processItems();
    }
}
