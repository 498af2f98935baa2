package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentBundleKeyConstants;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.VersionInfoControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.versioning.VersioningException;
import com.ibm.workplace.wcm.services.versioning.VersioningPermissionsException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.jcr.RepositoryException;

/**
 * <p>
 * Processes a set of packages, creating and updating the 
 * items represented.
 * </p>
 */
public class PackageProcessor
{
    /** A logger */
    private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);

    /**
     * Used as the Trace key in createItemVersions; the other methods log through s_log.
     */
    private static final String LOG_CLASS = PackageProcessor.class.getName();

    /** The access context for the replication user. */
    private final AccessContext m_context = new AccessContext(
        ((UserManagementService) WCMServiceManager
            .getService(UserManagementService.class)).getReplicatorUser(),
        DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(),
        -1);

    /** The assembler used to reconstruct controllable's resources. */
    private final PackageAssembler m_packageResourceAssembler;

    /** The content update info that is shared by all of the threads
    doing the update. */
    private SubscriptionUpdateInfo m_updateInfo;

    /** The content service to use. */
    private final ContentService contentService =
        (ContentService) WCMServiceManager.getService(ContentService.class);

    /**
     * A list of DeploymentReference objects that reference items that are 
     * not represented in the package database, or other items that for 
     * some reason couldn't be retrieved.
     *
     */
 
    private final List<DeploymentReference> m_retrievalFailures =
        new ArrayList<DeploymentReference>();

    /** Used to contain warnings about the processing. */
    private PackageProcessorReport m_report;

    /**
     * Pairs an item reference with the name to restore once processing is done. It is Formattable
     * so that it can be written into FFDC incident streams.
     */
    public static final class RenamedItem implements Formattable
    {
        DeploymentReference m_idRef;

        String m_originalName;

        public RenamedItem(
            final DeploymentReference p_idRef,
            final String p_originalName) 
        {
            m_idRef = p_idRef;
            m_originalName = p_originalName;
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("Renaming item named " + p_originalName
                    + " to its uuid " + p_idRef.getID()
                    + ", type=" + p_idRef.getType());
            }
        }

        @Override
        public String toString()
        {
            return "m_idRef: " + m_idRef + " m_originalName: "
                + m_originalName;
        }

        public void formatTo(final IncidentStream stream)
        {
            stream.write(this.toString(), this.getClass());
        }

    }

    /**
     * Handle retrieval failures found when loading the package.
     */
    private void processRetrievalFailures()
    {
        // Each reference that could not be retrieved is failed with code 1011. It counts as one
        // error and one failed update in the shared summary.
        for (DeploymentReference id : m_retrievalFailures)
        {
            // record the problem and report the failure
            failItem(id, DeploymentBundleKeyConstants.getFormattedString(
                "SERV_COULDNT_RETRIEVE_DOC_1",
                new Object[]{id.getID()}, Locale.getDefault()), 1011);
            // record the failure in the list of errors
            m_updateInfo.getSummary().addError(id.getID());
            m_updateInfo.getSummary().incrementUpdatesFailed();
        }
    }

    /**
     * Rename items back to their original names.
     */
    private void renameItems(final List<RenamedItem> p_renamedItems)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "renameItems",
                new Object[]{p_renamedItems});
        }
        // The report is optional; when it is null, no start, end or failure messages are recorded.
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_RENAME_ITEMS_2",
                p_renamedItems);
        }

        // The content service must be an InternalContentService, because rename is used. Otherwise
        // the cast fails before any item is renamed.
        InternalContentService internalContentService = 
            (InternalContentService)contentService;
        for (RenamedItem item : p_renamedItems)
        {
            DeploymentReference id = item.m_idRef; 
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Renaming {" + id.getID() + ", " 
                    + id.getType() + "} to " + item.m_originalName);
            }
        
            try
            {   
                internalContentService.rename(id, item.m_originalName);
                // reload the renamed item
                internalContentService.getLazy(AccessContext.SYSTEM_ACCESS,
                    id.getID());
                // A successful rename counts as an update to an existing item, not as a creation.
                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
            }
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
            {
                // The FFDC context string names the whole list, but the data set holds only the
                // item that failed.
                populateForFFDC(e, "renameItems(p_renamedItems:"
                    + p_renamedItems + ")", "PackageProcessor",
                    new HashSet(Arrays.asList(new Object[]{item})));
                handleJCRException();
                String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "UNABLE_TO_RENAME_ITEM_2", new Object[]
                        {
                            id, item.m_originalName
                        });
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_RENAME_ITEM");
                failItem(id, errString, 1000);
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
            {
                populateForFFDC(e, "renameItems(p_renamedItems:"
                    + p_renamedItems + ")", "PackageProcessor", 
                    new HashSet(Arrays.asList(new Object[]{item})));
                handleJCRException();
            }
            catch (AuthorisationException e)
            {
                populateForFFDC(e, "renameItems(p_renamedItems:"
                    + p_renamedItems + ")", "PackageProcessor",
                    new HashSet(Arrays.asList(new Object[]{item})));
                handleJCRException();
            }
        }
        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_RENAME_ITEMS_2");
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "renameItems");
        }
    }

    /**
     * Create new versions of the content represented by identifiers.
     *
     * @param  p_versionsToCreate  A list of ids describing items
     *         that need to have versions created.  List elements
     *         are of type <code>DeploymentReference</code>.
     */
    private void createItemVersions(
        final List<DeploymentReference> p_versionsToCreate)
    {
        final boolean doTrace = Trace.doTrace(LOG_CLASS);
        if (doTrace)
        {
            Trace.entering(LOG_CLASS, "createItemVersions(p_versionsToCreate)",
                new Object[]{p_versionsToCreate});
        }
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_CREATE_VERSIONS_2",
                p_versionsToCreate);
        }
        // currently processing ZIP file for item or null if none.
        ZipFile file = null;

        // The 1-based position of the item in the list, used only in trace output.
        int i = 0;

        for (DeploymentReference id : p_versionsToCreate)
        {
            // Name of the version.
            final String versionName;

            i++;
            if (doTrace)
            {
                Trace.finer(LOG_CLASS, "{0} - Creating version for item "
                    + "{1} ({2} of {3}) Free memory: {4}",
                    new Object[]
                    {
                        "createItemVersions(p_versionsToCreate)", 
                        id, i, p_versionsToCreate.size(), 
                        Runtime.getRuntime().freeMemory()
                    });
            }

            // The first element of getVersions() must be a Long holding the version time in
            // milliseconds. An empty list throws IndexOutOfBoundsException here, before the item
            // is counted or failed.
            final long versionTime = ((Long)(id.getVersions().get(0))).longValue();

            // Get version labels and name.
            final VersionInfoControl vic = id.getVersionInfoControl();

            String[] versionLabels;
            // A reference without a VersionInfoControl is still versioned, with no labels and
            // version number 0.
            if (vic != null)
            {
                versionLabels = vic.getVersionLabels();
                versionName = vic.getVersionName();
            }
            else
            {
                versionLabels = null;
                versionName = null;
            }

                if (Trace.doTrace(LOG_CLASS))
                {
                    Trace.finer(LOG_CLASS, "{0} - versionName: {1}, "
                        + "versionLabel: {2} vic: {3}",
                        new Object[]
                        {
                            "createItemVersions(p_versionsToCreate)", 
                            versionName, Arrays.toString(versionLabels),
                            vic
                        });
                }

            Controllable controllable = getRetrievedControllable(id);

            // Without a retrieved controllable there is nothing to version. The item is failed
            // with code 1012 and skipped, so no ZIP is relinked or deleted for it.
            if (controllable == null)
            {
                final String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "UNABLE_TO_CREATE_VERSION_3", new Object[]
                        {
                            id, new Date(versionTime), versionLabels
                        });
                s_log.log(Level.WARNING, errString);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                failItem(id, errString, 1012);
                m_updateInfo.getSummary().incrementUpdatesFailed();
                continue;
            }

            try
            {
                // Reconstruct item's resources.
                if ((controllable != null)
                    && (controllable.extractReference() != null))
                {
                    // The version time is also the key for the extracted ZIP. For example, 1000L
                    // becomes "1000", and deleteZipFile in the finally block must be given the
                    // same string.
                    file = m_packageResourceAssembler.relinkControllableResources(
                        controllable, ((Long) versionTime).toString());
                }
            }
            catch (IOException e)
            {
                final String errString = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.deployment.deployment",
                    "UNABLE_TO_CREATE_VERSION_3", new Object[]
                    {
                        id, new Date(versionTime), versionLabels
                    });
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                failItem(id, errString, 1012);
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            // When the controllable has no IdentityControl, its library is left as it is.
            final IdentityControl ic =
                (IdentityControl) controllable
                    .getControl(IdentityControl.class);
            if (ic != null)
            {
                Library lib = ic.getLibrary();

                // Keep the item's library if it exists here. If not then
                // change to the configured default library or else to the
                // first library found in the list of libraries.
                boolean ok = false;
                LibraryService libService =
                    (LibraryService) WCMServiceManager
                        .getService(LibraryService.class);
                // The stored library is kept only if a lookup by id in the current workspace
                // returns a non-null library. A null result and a RepositoryException both lead to
                // the fallback below.
                if (lib != null)
                {
                    try
                    {
                        Library l =
                            libService.getLibraryById(
                                ServiceLayerManager.getWorkspaceManager()
                                    .getWorkspace(), lib.getId());
                        if (l != null)
                        {
                            ok = true;
                        }
                    }
                    catch (RepositoryException e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE,
                                "Failed to retrieve library by id while " +
                                    "creating an item version.", e);
                        }
                    }
                }

                // Check to see if the initial test passed.
                if (!ok)
                {
                    // Try the default configured library first.
                    lib =
                        libService.getDefaultConfiguredLibrary(
                            ServiceLayerManager.getWorkspaceManager()
                                .getWorkspace());

                    // Get all libraries if that wasn't found and use the
                    // first item in the list.
                    if (lib == null)
                    {
                        // Get all the libraries.
                        List libraries = null;
                        try
                        {
                            libraries =
                                libService.getAllLibraries(ServiceLayerManager
                                    .getWorkspaceManager().getWorkspace());
                        }
                        catch (RepositoryException e)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Failed to get list " +
                                    "of libraries while creating an item " +
                                    "version.", e);
                            }
                        }
                        // Did we find any? - Get one from the list
                        if (libraries != null && libraries.size() > 0)
                        {
                            lib = (Library) libraries.get(0);
                        }
                    }
                    // This is reached only when the item's own library is missing here. lib may
                    // still be null if there is no default library and the library list is empty
                    // or could not be read; setLibrary is then given null.
                    ic.setLibrary(lib);
                }
            }

                try
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("createItemVersions() " + ic);
                        s_log.finest("versionTime: " + new Date(versionTime)
                            + " labels: " +
                            Arrays.toString(versionLabels) + " versionName: "
                                + versionName);
                        if (versionLabels != null)
                        {
                            for (int i1 = 0; i1 < versionLabels.length; i1++)
                            {
                                String label = versionLabels[i1];
                                s_log.finest("versionLabel: " + label);
                            }
                        }
                    }
                    // Treat an empty label array, or a single null or empty label, as no labels at
                    // all. For example, {} and {""} become null, but {"a"} and {"", "b"} are
                    // passed on unchanged.
                    if (versionLabels != null)
                    {
                        if (versionLabels.length == 0)
                        {
                            versionLabels = null;
                        }
                        else if (versionLabels.length == 1
                            && (versionLabels[0] == null || versionLabels[0]
                                .length() == 0))
                        {
                            versionLabels = null;
                        }
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Version Label now: " +
                            Arrays.toString(versionLabels));
                    }
                    ((VersioningService) WCMServiceManager
                        .getService(VersioningService.class)).createVersion(
                        controllable, versionTime, versionLabels, true, false, 
                        (versionName == null ? 0 : Integer.valueOf(versionName).intValue()));
                    m_updateInfo.getSummary().incrementUpdatesCreated();
                    
                    // mark the item as no longer virtual
                    controllable.setVirtual(false);
                }
                catch (EventSynchronizationException e)
                {
                    // A resolvable message from the exception is preferred for the failure.
                    // Otherwise the generic message is used with code 1000.
                    s_log.log(Level.WARNING, e.getMessage(), e);
                    m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                    if (e.hasResolvableMessage())
                    {
                        failItemSynchronize(id, e.getResolvableMessage());
                    }
                    else
                    {
                        failItem(id, ResourceBundleUtils.getFormattedString(
                            "com.selmevio.deployment.deployment",
                            "UNABLE_TO_CREATE_VERSION_3", new Object[] {id,
                                new Date(versionTime), versionLabels}), 1000);
                    }
                }
                catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
                {
                    handleJCRException();
                    populateForFFDC(e, "createItemVersions",
                        "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                        controllable, versionTime, versionLabels, versionName})));
                    final String errString =
                        ResourceBundleUtils.getFormattedString(
                            "com.selmevio.deployment.deployment",
                            "UNABLE_TO_CREATE_VERSION_3", new Object[]
                            {
                                id, new Date(versionTime), versionLabels
                            });
                    s_log.log(Level.WARNING, errString, e);
                    m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_CREATE_VERSION");
                    failItem(id, errString, 1000);
                    m_updateInfo.getSummary().incrementUpdatesFailed();
                }
                finally
                {
                        // This runs for every item that reaches version creation, whether it
                        // succeeded or failed. It closes and deletes the extracted ZIP, then
                        // records one repository operation.
                        m_packageResourceAssembler.closeZipFile(file);
                        m_packageResourceAssembler.deleteZipFile(
                            controllable, ((Long) versionTime).toString());
                        jcrOperationOccurred();
                }
        }

        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_CREATE_VERSIONS_2");
        }
        if (doTrace)
        {
            Trace.exiting(LOG_CLASS, "createItemVersions(p_versionsToCreate)");
        }
    }

    /**
     * Update the version labels of existing item versions.
     *
     * @param  p_versionsToUpdate  a list of DeploymentReferences referencing
     *             item versions that need updates to their version labels.
     */
    private void updateVersionLabels(final List p_versionsToUpdate)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "updateVersionLabels",
                new Object[]{p_versionsToUpdate});
        }
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_UPDATE_VERSIONS_2",
                p_versionsToUpdate);
        }
        int i = 0;

        for (DeploymentReference id : (List<DeploymentReference>) p_versionsToUpdate)
        {
            i++;
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("updateVersionLabels() "
                    + "- Updating version labels for item " + id
                    + " (" + i + " of " + p_versionsToUpdate.size()
                    + ") Free memory: " + Runtime.getRuntime().freeMemory());
            }
            // The same rule applies as when creating versions: the first element of getVersions()
            // must be a Long.
            final Date versionTime =
                new Date(((Long) (id.getVersions().get(0))).longValue());
            // Unlike createItemVersions, this requires a non-null VersionInfoControl. A null one
            // throws before the try block.
            final String[] versionLabels =
                id.getVersionInfoControl().getVersionLabels();

            try
            {
                ((VersioningService) WCMServiceManager
                    .getService(VersioningService.class)).setVersionLabels(id,
                    versionTime, versionLabels);
                m_updateInfo.getSummary().incrementUpdatesToExistingItems();
            }
            catch (VersioningPermissionsException e)
            {
                // A permissions failure uses a generic system-user message. It is added to the
                // report only when a report exists, and failItem is not called.
                populateForFFDC(e, "updateVersionLabels",
                    "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                    id, versionTime, versionLabels})));
                final String errString =
                    ResourceBundleUtils.getString(
                        "com.selmevio.pluto.serverbundle",
                        "SERV_UNEXPECTED_SYSTEM_USER_EXCEPTION");
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
                if (m_report != null)
                {
                    m_report.addFailure(id, errString);
                }
                handleJCRException();
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            catch (VersioningException e)
            {
                populateForFFDC(e, "updateVersionLabels",
                    "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                    id, versionTime, versionLabels})));
                handleJCRException();
                final String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "UNABLE_TO_SET_VERSION_LABELS_3", new Object[]
                        {
                            id, versionTime, versionLabels
                        });
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_SET_VERSION_LABELS");
                failItem(id, errString, 1000);
                m_updateInfo.getSummary().incrementUpdatesFailed();
            }
            finally
            {
                // Called once per item, whether or not the update succeeded.
                jcrOperationOccurred();
            }
        }
        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_UPDATE_VERSIONS_2");
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "updateVersionLabels");
        }
    }

    /**
     * Remove versions from the repository.
     */
    private void removeItemVersions(final List p_versionsToRemove)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(this.getClass().getName(), "removeItemVersions",
                new Object[]{p_versionsToRemove});
        }
        if (m_report != null)
        {
            m_report.addStartMessage("REPORT_START_REMOVE_VERSIONS_2",
                p_versionsToRemove);
        }
        int i = 0;
        for (DeploymentReference id : (List<DeploymentReference>) p_versionsToRemove)
        {
            // The version name is read before the try block, so a missing VersionInfoControl is
            // not caught by the SelmevioException handler.
            final String versionName =
                id.getVersionInfoControl().getVersionName();
            i++;
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("removeItemVersions() "
                    + "- Removing item version " + id
                    + " (" + i + " of " + p_versionsToRemove.size()
                    + ") Free memory: " + Runtime.getRuntime().freeMemory());
            }
            try
            {
                ((VersioningService) WCMServiceManager
                    .getService(VersioningService.class)).removeVersion(
                    m_context, id, versionName);
                // A successful removal counts toward removes for this run. A failed removal
                // records an error and fails the item, but the failed-update count is left
                // unchanged.
                m_updateInfo.getSummary().incrementRemovesThisRun();
            }
            catch (SelmevioException e)
            {
                populateForFFDC(e, "removeItemVersions",
                    "PackageProcessor", new HashSet(Arrays.asList(new Object[]{
                    id, versionName, m_context})));
                handleJCRException();
                final String errString =
                    ResourceBundleUtils.getFormattedString(
                        "com.selmevio.deployment.deployment",
                        "SERV_EXCEPTION_REMOVING_1", new Object[]{id});
                s_log.log(Level.WARNING, errString, e);
                m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
                failItem(id, errString, 1000);
            }
            finally
            {
                jcrOperationOccurred();
            }
        }
        if (m_report != null)
        {
            m_report.addEndMessage("REPORT_END_REMOVE_VERSIONS_2");
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(this.getClass().getName(), "removeItemVersions");
        }
    }
}
