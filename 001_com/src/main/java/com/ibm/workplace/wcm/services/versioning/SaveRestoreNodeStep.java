package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.version.Version;

/**
 * Transaction step responsible for saving a controllable node into a version:
 * it will add a preExecute step that will update the eventlog to reflect the
 * changes made on the node. The step will also check in the restored node to
 * create a new version.
 */
public class SaveRestoreNodeStep extends CompositeTransactionStep
{
    private static final String LOG_CLASS = SaveRestoreNodeStep.class.getName();

    /**
     * The node is fixed at construction, while the controllable is derived from it in
     * preExecute().
     */
    private final Node m_restoredNode;

    private Controllable m_controllable;

    public SaveRestoreNodeStep(Node restoredNode)
    {
        m_restoredNode = restoredNode;
    }

    /**
     * Call preExecute method in steps: transform node into a controllable
     * and add step to update the eventlog to reflect pending node updates.
     */
    public void preExecute() throws Exception
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "preExecute()");
        }

        // Transform node into a controllable
        m_controllable = (Controllable) DataLayerManager.getTransformerUtils()
                .transformNode(m_restoredNode);

        // add step to update the eventlog to reflect pending updates
        addStep(UpdateEventLog
                .itemUpdated(m_controllable, m_controllable.getLibrary()));

        // call super's preExecute
        super.preExecute();
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.exiting(LOG_CLASS, "preExecute()");
        }
    }

    /**
     * This method is reponsible with actally saving the node in a new version
     * and adding the steps excuted by super's execute (added pendind eventlog
     * step at least). It will also add a step to the transaction that will
     * updated eventlog accordingly.
     */
    public void execute() throws Exception
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "execute()");
        }

        // We need to synchronize item if necessary...
        synchronizeItem();

        // checkin() creates the new version, and its version date becomes the time recorded by the
        // version-created event.
        Version version = m_restoredNode.checkin();
        // Added before super.execute() so this step runs as part of the same execute pass.
        addStep(UpdateEventLog.versionCreated(new IdentityReference(
                m_restoredNode.getUUID(), Controllable.class), version
                .getVersionDate().getTime()));

        if (Trace.doTrace(LOG_CLASS, Level.FINEST))
        {
            Trace
                    .finest(
                            LOG_CLASS,
                            "Versioning service has checked in node {0} and created version {1}",
                            new Object[]
                            { m_restoredNode.getName(),
                                    version.getVersionName() });
        }

        // all steps had been added, call super's execute
        super.execute();
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.exiting(LOG_CLASS, "execute()");
        }
    }

    public void postExecute() throws Exception
    {
        // Render caches for the node are cleared only after the composite's post steps have run.
        super.postExecute();
        // Clear all caches concerning the restored node
        RenderCacheUtil.clearRenderCaches(7,
                m_restoredNode.getUUID());
    }

    /**
     * @throws EventSynchronizationException
     */
    private void synchronizeItem() throws EventSynchronizationException
    {
        ItemSynchronizeService itemSynchronizeService = WCMServiceManager
                .getService(ItemSynchronizeService.class);

        if (itemSynchronizeService.isItemSynchronizeRequired(m_controllable,
                false))
        {
            WcmEventInfo eventInfo = new WcmEventInfo(EventType.RESTORE, m_controllable
                    .getProjectId(), false);
            itemSynchronizeService.synchronizeForEventIfRequired(m_controllable, eventInfo);
        }
    }
}
