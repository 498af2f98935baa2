/*
 * Implements the versioning service over a JCR workspace: it reads an item's version history,
 * picks one version by name, label or date, and rebuilds the item as it stood in that version.
 * Version lookups share one path: getAllVersions loads the history, a findVersion overload chooses
 * an entry, getVersion turns a miss into an exception, and materialize loads the item at the
 * version's date and tags it with a VersioningControl. Deleted items go through checkDeleted
 * first. Every restore ends in the private restore method. Changes to versions, labels and
 * checkouts run as one-step units of work, and library-wide jobs are handed to the task service.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersionData;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.task.LabelAllTask;
import com.ibm.workplace.wcm.services.task.MemberFixerTask;
import com.ibm.workplace.wcm.services.task.RefreshAllItemsTask;
import com.ibm.workplace.wcm.services.task.RestoreAllTask;
import com.ibm.workplace.wcm.services.task.Task;
import com.ibm.workplace.wcm.services.task.TaskService;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.CheckInNode;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.CheckOutNode;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.CreateVersion;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.RemoveVersion;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.RemoveVersionHistory;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.SetVersionLabels;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.UndoNodeCheckout;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.VersionNode;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;
import javax.jcr.version.Version;

/**
 * @see com.ibm.workplace.wcm.services.versioning.VersioningService
 * @see com.ibm.workplace.wcm.services.versioning.InternalVersioningService
 */
public class VersioningServiceImpl extends AbstractWCMService implements InternalVersioningService
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared by every method here. Exceptions that are swallowed or wrapped are logged at FINE,
     * and the isLoggable check stops message strings being built when FINE is off.
     */
    static Logger s_log = WCMLogger.getLogger(VersioningServiceImpl.class);

    //---------------------------------------------------------------------------
    //          Repository access
    //---------------------------------------------------------------------------

    /**
     * The workspace of the current session.
     */
    private static Workspace getWorkspace()
    {
        // Fetched again on each call rather than kept in a field, so every operation uses whatever
        // workspace the workspace manager holds at that moment.
        return ServiceLayerManager.getWorkspaceManager().getWorkspace();
    }

    private static RepositoryService getRepositoryService()
    {
        // Services are looked up through WCMServiceManager on each use rather than cached on the
        // instance.
        return WCMServiceManager.getService(RepositoryService.class);
    }

    private static ContentService getContentService()
    {
        return WCMServiceManager.getService(ContentService.class);
    }

    /**
     * The node of the item in the workspace, or null when the workspace holds none.
     */
    private static Node findNode(Workspace p_workspace, String p_id) throws RepositoryException
    {
        // The JCR ItemNotFoundException is a subclass of the JCR RepositoryException, so it must
        // be caught first. Swapping the two catch blocks would not compile.
        try
        {
            return getRepositoryService().getNodeByUUID(p_workspace, p_id);
        }
        catch (javax.jcr.ItemNotFoundException e)
        {
            // A missing node becomes null, so callers test for null instead of catching.
            // isCheckedOut, getBaseVersionData and getParentRestoreNode each treat null in their
            // own way.
            return null;
        }
        catch (javax.jcr.RepositoryException e)
        {
            // Any other JCR failure is rethrown as the service's own RepositoryException, keeping
            // the message and the cause.
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    /**
     * Runs the unit of work, turning a failure into a repository exception.
     */
    private static void run(UnitOfWork p_unit, String p_what) throws RepositoryException
    {
        // Shared by the version, check-in, check-out and cancel-checkout operations, each of which
        // builds a unit with a single step and passes a message naming the item.
        try
        {
            p_unit.run();
        }
        catch (RepositoryException e)
        {
            // A repository exception thrown by a step passes through unchanged, so its subtype and
            // message reach the caller. Without this catch the Exception clause below would wrap
            // it a second time.
            throw e;
        }
        catch (Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, p_what, e);
            // Every other failure, including runtime ones, is wrapped with p_what as its message.
            // For example "Could not check in " followed by the identity.
            throw new RepositoryException(p_what, e);
        }
    }

    /**
     * Every version in the version history of the item, or an empty array when it has none.
     */
    private static Version[] getAllVersions(Workspace p_workspace, String p_id) throws VersionRetrievalException
    {
        // Assumes the workspace is the repository's own Workspace class, which can look up the
        // version of an item by its id. Any other Workspace fails the cast with a
        // ClassCastException, which this method does not catch.
        try
        {
            Version initial = ((com.ibm.icm.jcr.Workspace) p_workspace).getVersion(p_id);
            // No version for the id means the item was never versioned. An empty array makes the
            // callers' loops run zero times, so the findVersion methods return null and
            // getNextVersionName yields "1".
            if (initial == null)
                return new Version[0];
            // The version found is used as an entry point to the item's whole history through the
            // repository's own Version class.
            return ((com.ibm.icm.jcr.version.Version) initial).getAllVersions();
        }
        catch (javax.jcr.RepositoryException e)
        {
            // The localized message carries the item id as its one argument. The JCR cause is kept
            // on the VersionRetrievalException.
            String message = ResourceBundleUtils.getFormattedString(VersioningServiceBundleKeyConstants.BUNDLE_NAME,
                    VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_ALL_VERSIONS_1, new Object[] { p_id });
            throw new VersionRetrievalException(message, e);
        }
    }

    /**
     * The latest version created at or before the date, or null.
     */
    private static Version findVersion(Version[] p_versions, long p_date) throws javax.jcr.RepositoryException
    {
        // Scans the whole array without assuming any order, keeping the newest version dated at or
        // before p_date. For dates 100, 300 and 200 with p_date 250: 100 is taken, 300 is skipped
        // as later than 250, and 200 replaces 100, so the result is 200. With p_date 50 nothing
        // qualifies and the result is null.
        Version found = null;
        for (int i = 0; i < p_versions.length; i++)
        {
            long date = p_versions[i].getVersionDate().getTimeInMillis();
            // Because the comparison is >=, when two versions share a date the later one in the
            // array wins.
            if (date <= p_date && (found == null || date >= found.getVersionDate().getTimeInMillis()))
                found = p_versions[i];
        }
        return found;
    }

    /**
     * The version with the name or label, or null.
     */
    private static Version findVersion(Version[] p_versions, String p_nameOrLabel) throws javax.jcr.RepositoryException
    {
        // Version names are checked across the whole history before any label is looked at, so a
        // name match always beats a label match. If version "3" carries the label "2", asking for
        // "2" still returns the version named "2". equals is called on p_nameOrLabel, so it must
        // not be null.
        for (int i = 0; i < p_versions.length; i++)
        {
            if (p_nameOrLabel.equals(p_versions[i].getVersionName()))
                return p_versions[i];
        }
        for (int i = 0; i < p_versions.length; i++)
        {
            String[] labels = p_versions[i].getVersionLabels();
            // A version with a null label array is treated as having no labels.
            for (int j = 0; labels != null && j < labels.length; j++)
            {
                if (p_nameOrLabel.equals(labels[j]))
                    return p_versions[i];
            }
        }
        return null;
    }

    /**
     * Builds the exception but does not throw it; callers use "throw notFound(...)". p_version is
     * printed as given: a name, a label, a date in milliseconds as text, or null.
     */
    private static VersionRetrievalException notFound(IdentityReference p_id, String p_version)
    {
        String message = ResourceBundleUtils.getFormattedString(VersioningServiceBundleKeyConstants.BUNDLE_NAME,
                VersioningServiceBundleKeyConstants.ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_2,
                new Object[] { p_id.getID(), p_version });
        return new VersionRetrievalException(message);
    }

    /**
     * The version of the item with the name or label.
     */
    private Version getVersion(IdentityReference p_id, String p_versionName) throws VersionRetrievalException
    {
        try
        {
            // Runs the lookup against the current workspace, so a version is found only if that
            // workspace holds the item's history.
            Version version = findVersion(getAllVersions(getWorkspace(), p_id.getID()), p_versionName);
            // Turns a miss into an exception, so this method never returns null and materialize
            // always receives a real version.
            if (version == null)
                throw notFound(p_id, p_versionName);
            return version;
        }
        catch (javax.jcr.RepositoryException e)
        {
            // A JCR failure while reading version names or labels is rewrapped, keeping its
            // message.
            throw new VersionRetrievalException(e.getMessage(), e);
        }
    }

    /**
     * The version of the item current at the date.
     */
    private Version getVersion(IdentityReference p_id, long p_date) throws VersionRetrievalException
    {
        try
        {
            // Same path as the name lookup, but it picks the newest version at or before the date
            // rather than one dated exactly then.
            Version version = findVersion(getAllVersions(getWorkspace(), p_id.getID()), p_date);
            if (version == null)
                throw notFound(p_id, Long.toString(p_date));
            return version;
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new VersionRetrievalException(e.getMessage(), e);
        }
    }

    /**
     * Materializes the item as it was when the version was created, marked with a versioning
     * control when it is to be a frozen version.
     */
    private Controllable materialize(IdentityReference p_id, Version p_version, boolean p_setFrozenVersion)
        throws ItemNotFoundException, VersionRetrievalException, RepositoryException
    {
        Date versionDate;
        String versionName;
        try
        {
            // The date and name are read before anything is loaded, so a failure reading the
            // version ends as a VersionRetrievalException before the repository service is called
            // for the item.
            versionDate = p_version.getVersionDate().getTime();
            versionName = p_version.getVersionName();
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new VersionRetrievalException(e.getMessage(), e);
        }
        // The repository service is asked for the item by id as of the version's date. A null
        // result means no item can be built for that date.
        Controllable item = (Controllable) getRepositoryService().getByUUID(getWorkspace(), p_id.getID(), versionDate);
        if (item == null)
            throw new ItemNotFoundException(p_id);
        // The control records the version's name and date on the item. restore reads the name back
        // and then removes the control so it is not stored with the item. restoreToNode removes it
        // straight away.
        VersioningControl control = new VersioningControl(versionName, versionDate);
        // true marks the item as a frozen historical version; the get, getDeleted and restore
        // paths pass false unless their caller asks otherwise, while getVersionModifier passes
        // true.
        control.setIsVersion(p_setFrozenVersion);
        item.putControl(control);
        return item;
    }

    /**
     * Fails when the item is still in the workspace: only deleted items are looked up through
     * their deletion summary.
     */
    private DeletionDocumentSummary checkDeleted(AccessContext p_accessContext, IdentityReference p_id, Library p_library)
        throws ItemNotDeletedException
    {
        // The precondition for every deleted lookup: if the workspace still holds the item, this
        // throws before any summary is looked up.
        if (getRepositoryService().contains(getWorkspace(), p_id))
            throw new ItemNotDeletedException(p_id);
        try
        {
            // A null library selects the content service overload that takes no library.
            return p_library == null ? getContentService().getDeletionDocumentSummary(p_accessContext, p_id)
                                     : getContentService().getDeletionDocumentSummary(p_accessContext, p_id, p_library);
        }
        catch (Exception e)
        {
            // A failed summary lookup is only logged. The caller gets null and has to cope: the
            // version-name getDeleted then needs an explicit name, and the other callers ignore
            // the result.
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "No deletion summary for " + p_id, e);
            return null;
        }
    }

    //---------------------------------------------------------------------------
    //          Explicit Get Versions
    //---------------------------------------------------------------------------

    public Controllable get(AccessContext p_idSession, IdentityReference p_reference, String p_versionName)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        // A null version name means the current item, read through the content service, rather
        // than any version from the history.
        if (p_versionName == null)
            return getContentService().get(p_idSession, p_reference);
        return get(p_idSession, p_reference, p_versionName, false);
    }

    public Controllable get(AccessContext p_idSession, VersionStrategy p_strategy)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        // A name on the strategy wins over its date. When the name is null the date must be set,
        // or getVersionDate().getTimeInMillis() fails.
        if (p_strategy.getVersionName() != null)
            return get(p_idSession, p_strategy.getItemIdRef(), p_strategy.getVersionName());
        return get(p_idSession, p_strategy.getItemIdRef(), p_strategy.getVersionDate().getTimeInMillis());
    }

    public Controllable getLazy(AccessContext p_idSession, IdentityReference p_itemIdRef, long p_dateInMillisecs, boolean p_deep)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        // Loads the version current at the date, exactly as get by date does, and does not mark it
        // as frozen.
        return get(p_idSession, p_itemIdRef, p_dateInMillisecs, false);
    }

    public Controllable get(AccessContext p_idSession, IdentityReference p_itemIdRef, long p_dateInMillisecs)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        return get(p_idSession, p_itemIdRef, p_dateInMillisecs, false);
    }

    public Controllable get(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, boolean p_setFrozenVersion)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        // getVersion runs first and throws if no version matches, so materialize is only reached
        // with a version that exists.
        return materialize(p_id, getVersion(p_id, p_versionName), p_setFrozenVersion);
    }

    public Controllable get(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, boolean p_setFrozenVersion)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        // p_versionId is used as a date in milliseconds: getVersion(IdentityReference, long) picks
        // the newest version at or before it.
        return materialize(p_id, getVersion(p_id, p_versionId), p_setFrozenVersion);
    }

    public Node getVersionNode(IdentityReference p_itemIdRef, long p_dateInMillisecs) throws VersionRetrievalException
    {
        try
        {
            // Starts from the item's live node, using the repository's own Node class to ask for
            // the version at a date. A missing node ends in the ItemNotFoundException catch and
            // returns null.
            Node node = getRepositoryService().getNodeByUUID(getWorkspace(), p_itemIdRef.getID());
            Calendar date = Calendar.getInstance();
            // The Calendar stands for the same instant as p_dateInMillisecs. The default time zone
            // changes only the fields, not the moment passed to getVersion.
            date.setTimeInMillis(p_dateInMillisecs);
            return ((com.ibm.icm.jcr.Node) node).getVersion(date);
        }
        catch (javax.jcr.ItemNotFoundException e)
        {
            return null;
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new VersionRetrievalException(e.getMessage(), e);
        }
    }

    //---------------------------------------------------------------------------
    //          Get Deleted Versions
    //---------------------------------------------------------------------------

    public Controllable getDeleted(AccessContext p_session, IdentityReference p_itemIdRef, String p_versionSelectionRule)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        // The convenience overloads of getDeleted all end in the two that take a library and a
        // frozen flag: null for no library and false for not frozen.
        return getDeleted(p_session, p_itemIdRef, p_versionSelectionRule, null, false);
    }

    public Controllable getDeleted(AccessContext p_session, IdentityReference p_itemIdRef, long p_targetDate)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        return getDeleted(p_session, p_itemIdRef, p_targetDate, null, false);
    }

    public Controllable getDeleted(AccessContext p_session, IdentityReference p_itemIdRef, String p_versionSelectionRule, Library p_library)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        return getDeleted(p_session, p_itemIdRef, p_versionSelectionRule, p_library, false);
    }

    public Controllable getDeleted(AccessContext p_session, IdentityReference p_itemIdRef, long p_targetDate, Library p_library)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        return getDeleted(p_session, p_itemIdRef, p_targetDate, p_library, false);
    }

    public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, boolean p_setFrozenVersion)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        return getDeleted(p_accessContext, p_id, p_versionName, null, p_setFrozenVersion);
    }

    public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, boolean p_setFrozenVersion)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        return getDeleted(p_accessContext, p_id, p_versionId, null, p_setFrozenVersion);
    }

    public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, Library p_localLib,
        boolean p_setFrozenVersion)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        // Throws ItemNotDeletedException when the item is still live. Otherwise returns the
        // deletion summary, which may be null when it cannot be read.
        DeletionDocumentSummary summary = checkDeleted(p_accessContext, p_id, p_localLib);
        // With no version named, the base version recorded at deletion is the one wanted.
        String versionName = p_versionName;
        if (versionName == null && summary != null)
            versionName = summary.getBaseVersionName();
        // When no name was given and there is no summary to supply the base version, no version
        // can be chosen, so notFound is thrown with a null version text.
        if (versionName == null)
            throw notFound(p_id, null);
        return materialize(p_id, getVersion(p_id, versionName), p_setFrozenVersion);
    }

    public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, Library p_localLib,
        boolean p_setFrozenVersion)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        // Only the check matters here, so the summary is discarded: the version is found by date
        // alone.
        checkDeleted(p_accessContext, p_id, p_localLib);
        return materialize(p_id, getVersion(p_id, p_versionId), p_setFrozenVersion);
    }

    public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, String p_versionName, Library p_localLib,
        String p_restorePath, String p_duplicateId, HistoryControl p_historical)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        // The deleted version is read without the frozen mark. When a history is supplied, it
        // replaces the one the version carries.
        return withHistory(getDeleted(p_accessContext, p_id, p_versionName, p_localLib, false), p_historical);
    }

    public Controllable getDeleted(AccessContext p_accessContext, IdentityReference p_id, long p_versionId, Library p_localLib,
        String p_restorePath, String p_duplicateId, HistoryControl p_historical)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException
    {
        return withHistory(getDeleted(p_accessContext, p_id, p_versionId, p_localLib, false), p_historical);
    }

    /**
     * Puts the given history on the item in place of the one in the version.
     */
    private static Controllable withHistory(Controllable p_item, HistoryControl p_historical)
    {
        // A null history leaves the item as it is. Removing any existing HistoryControl first
        // ensures the item ends up with exactly one.
        if (p_historical != null)
        {
            if (p_item.containsControl(HistoryControl.class))
                p_item.removeControl(HistoryControl.class);
            p_item.putControl(p_historical);
        }
        // Returns the same instance it was given, so calls can be chained, as the getDeleted
        // overloads do.
        return p_item;
    }

    public Node getDeletedAsNode(AccessContext p_session, IdentityReference p_itemIdRef, long p_targetDate, Library p_library, boolean p_deep)
        throws ItemNotFoundException, ItemNotDeletedException, InvalidRestorePathException, AuthorisationException,
        RepositoryException, VersionRetrievalException, ItemRestoreFailedException
    {
        // The deleted check throws first if the item is still live. Only then is the version node
        // looked up by date through getVersionNode.
        checkDeleted(p_session, p_itemIdRef, p_library);
        return getVersionNode(p_itemIdRef, p_targetDate);
    }

    //---------------------------------------------------------------------------
    //          Create Versions
    //---------------------------------------------------------------------------

    public void version(AccessContext p_idSession, IdentityReference p_itemIdRef, String[] p_versionLabels)
        throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        // Versions the item in the current session's workspace.
        version(getWorkspace(), p_idSession, p_itemIdRef, p_versionLabels);
    }

    public void version(Workspace p_workspace, AccessContext p_accessContext, IdentityReference p_id, String[] p_labels)
        throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        version(p_workspace, p_accessContext, p_id, p_labels, false);
    }

    public void version(Workspace p_workspace, AccessContext p_accessContext, IdentityReference p_id, String[] labels, boolean p_isScheduleJob)
        throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.entering("VersioningServiceImpl", "version", new Object[] { p_id, Boolean.valueOf(p_isScheduleJob) });
        // A new unit per call: the version step gets its own transaction and is committed by run
        // below.
        UnitOfWork unit = UOWManager.createUnitOfWork();
        prepareVersionSteps(p_workspace, p_accessContext, p_id, labels, false, unit);
        // run rethrows repository exceptions unchanged and wraps any other failure with this
        // message.
        run(unit, "Could not version " + p_id);
    }

    public void prepareVersionSteps(Workspace p_workspace, AccessContext p_accessContext, IdentityReference p_id, String[] p_labels,
        boolean p_hasBeenChecked, UnitOfWork p_unit)
    {
        // Only queues the step in the caller's unit and does not run it. Under the TransactionStep
        // contract, this step's execute then runs in the same transaction as the unit's other
        // steps.
        p_unit.add(VersionNode.getStep(p_workspace, p_id, p_labels));
    }

    public void createVersion(Controllable p_item, long p_snapshotDate, String[] p_labels) throws RepositoryException
    {
        // Defaults: no reference validation, not deep, resolution level 0.
        createVersion(p_item, p_snapshotDate, p_labels, false);
    }

    public void createVersion(Controllable p_item, long p_snapshotDate, String[] p_labels, boolean p_validate) throws RepositoryException
    {
        createVersion(p_item, p_snapshotDate, p_labels, p_validate, false, 0);
    }

    public void createVersion(Controllable p_item, long p_snapshotDate, String[] p_labels, boolean p_validate, boolean p_deep,
        int p_resolutionLevel) throws RepositoryException
    {
        // With validation on, the compulsory-reference handler for the item's class checks the
        // item before any unit is created, so a missing reference stops the call before anything
        // is written. A class with no handler skips the check.
        if (p_validate)
        {
            CompulsoryReferenceHandler handler = VersioningServiceUtils.getHandler(VersioningServiceUtils.buildHandlerMap(), p_item.getClass());
            if (handler != null)
            {
                try
                {
                    handler.validateReferences(p_item);
                }
                catch (MissingCompulsoryReferenceException e)
                {
                    // A missing compulsory reference is reported as a RepositoryException carrying
                    // the handler's message.
                    throw new RepositoryException(e.getMessage(), e);
                }
            }
        }
        UnitOfWork unit = UOWManager.createUnitOfWork();
        // The step is given the snapshot date and labels exactly as passed to this method.
        unit.add(CreateVersion.getStep(p_item, p_snapshotDate, p_labels));
        // The item's identity is added to the failure message that run attaches to a wrapped
        // exception.
        run(unit, "Could not create a version of " + p_item.getIdentity());
    }

    //---------------------------------------------------------------------------
    //          Restore
    //---------------------------------------------------------------------------

    /**
     * Brings the item back from its version: over the live item or as a new item when the item
     * was deleted, or as a draft of it.
     */
    private RestoreVersionResult restore(AccessContext p_session, Controllable p_item, Map p_handlers, Library p_library,
        boolean p_deleted, boolean p_asDraft)
        throws ItemNotFoundException, ItemRestoreFailedException, RepositoryException
    {
        // The reference is taken before any change, so the same id is used for the live lookup,
        // the summary deletion, the cache removal and any error.
        IdentityReference id = p_item.extractReference();
        String versionName = null;
        // The name comes from the control that materialize attached. Removing the control keeps
        // that marker from being stored with the restored item. Without the control, versionName
        // stays null for the history entry and the errors.
        VersioningControl versioning = p_item.getControl(VersioningControl.class);
        if (versioning != null)
        {
            versionName = versioning.getVersionName();
            p_item.removeControl(VersioningControl.class);
        }
        // the version's controls, read unchanged, are all written back; an item restored in
        // place goes on with the history of the item it replaces, which logs the restore
        p_item.setDirty(true);
        // Returned as the cleared references of the result.
        List cleared = new ArrayList();
        // Collects the references that the handlers replaced, for the result.
        List replaced = new ArrayList();
        Controllable restored = p_item;
        try
        {
            // Only for a non-deleted restore whose item is still live. The live item is read with
            // system access, so its history is available whatever the caller's rights.
            if (!p_deleted && getRepositoryService().contains(getWorkspace(), id))
            {
                withHistory(p_item, getContentService().get(AccessContext.SYSTEM_ACCESS, id)
                    .getControl(HistoryControl.class));
                // Adds a revert entry naming the restored version to the history just taken from
                // the live item.
                updateHistory(p_item, versionName, p_session);
            }
            // The references that had to be replaced by the defaults of the handlers; a null entry
            // stands for a reference that was not set.
            List outdated = updateReferences(p_handlers == null ? VersioningServiceUtils.buildHandlerMap() : p_handlers, p_item, true);
            for (int i = 0; outdated != null && i < outdated.size(); i++)
            {
                // Null entries, which stand for references that were not set, are dropped, so
                // replaced holds only real references. A null list from the handler adds nothing.
                if (outdated.get(i) != null)
                    replaced.add(outdated.get(i));
            }
            Library library = p_library;
            // With no target library given, the library currently holding the item is used. It may
            // still be null.
            if (library == null)
                library = libraryOf(id);
            // p_isHeadVersion is !p_asDraft, so an item restored as published has its workflow
            // marked published, while a draft keeps the workflow state it was versioned with.
            resetWorkflow(p_session, p_item, true, !p_asDraft);
            WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
            // The four cases: draft of a live item, made against the live item read in the
            // caller's session; draft of a deleted item, a plain draft; published deleted item,
            // added as new into the library; published live item, updated in place. Only the draft
            // cases replace the returned item.
            if (p_asDraft && !p_deleted)
                restored = ((InternalWorkflowService) workflowService).createDraft(p_session, p_item,
                        getContentService().get(p_session, id), null, true);
            else if (p_asDraft)
                restored = workflowService.createDraft(p_session, p_item);
            else if (p_deleted)
                getContentService().add(p_session, p_item, library);
            else
                getContentService().update(p_session, p_item, library);
            // The deletion summary is removed only for deleted items and only after the add or
            // draft succeeded. A failure above leaves the summary in place.
            if (p_deleted)
                getContentService().deleteDeletionDocumentSummary(id);
            ((InternalContentService) getContentService()).removeFromCache(id);
        }
        catch (ItemNotFoundException e)
        {
            // A missing item is rethrown as it is, so callers can tell it apart from a failed
            // restore. The two catches below turn other failures into ItemRestoreFailedException
            // carrying the id and the version name.
            throw e;
        }
        catch (MissingCompulsoryReferenceException e)
        {
            throw new ItemRestoreFailedException(id, versionName, e);
        }
        catch (SelmevioException e)
        {
            throw new ItemRestoreFailedException(id, versionName, e);
        }
        // Holds the restored item, which is the new draft in the draft cases, together with the
        // two reference lists.
        return new RestoreVersionResult(restored, cleared, replaced);
    }

    private Controllable getDeletedForRestore(AccessContext p_session, IdentityReference p_itemIdRef, String p_versionName, Library p_library)
        throws ItemNotFoundException, ItemRestoreFailedException
    {
        try
        {
            // Not frozen: the item is read so that it can be written back as a live item.
            return getDeleted(p_session, p_itemIdRef, p_versionName, p_library, false);
        }
        catch (ItemNotFoundException e)
        {
            throw e;
        }
        catch (SelmevioException e)
        {
            // Any other retrieval failure, for example the item still being live or no version
            // matching, becomes a restore failure for a fresh reference copying the id and type,
            // with the requested version name.
            throw new ItemRestoreFailedException(new IdentityReference(p_itemIdRef.getID(), p_itemIdRef.getType()), p_versionName, e);
        }
    }

    public RestoreVersionResult restoreDeletedAsDraftToPath(AccessContext p_session, IdentityReference p_itemIdRef,
        String p_versionSelectionRule, String p_restorePath, Map p_properties, IdentityReference p_parentIdRef)
        throws AuthorisationException, ItemStateException, ItemNotFoundException, ItemRestoreFailedException,
        UnlockNodeFailedException, DuplicatePathException, RepositoryException
    {
        Controllable item = getDeletedForRestore(p_session, p_itemIdRef, p_versionSelectionRule, null);
        // The target library is the parent's library. With a null parent, libraryOf returns null
        // and restore falls back to the item's own library.
        return restore(p_session, item, p_properties, libraryOf(p_parentIdRef), true, true);
    }

    public RestoreVersionResult restoreDeletedAsPublishedToPath(AccessContext p_session, IdentityReference p_itemIdRef,
        String p_versionSelectionRule, String p_restorePath, Map p_properties, IdentityReference p_parentIdRef)
        throws AuthorisationException, ItemNotFoundException, ItemRestoreFailedException, UnlockNodeFailedException,
        DuplicatePathException, RepositoryException
    {
        Controllable item = getDeletedForRestore(p_session, p_itemIdRef, p_versionSelectionRule, null);
        // Same as the draft version above, except that the item is added back as a live, published
        // item.
        return restore(p_session, item, p_properties, libraryOf(p_parentIdRef), true, false);
    }

    public RestoreVersionResult restoreDeletedAsDraftToLibrary(AccessContext p_session, IdentityReference p_itemIdRef,
        String p_versionSelectionRule, String p_restorePath, Map p_properties, Library p_targetLibrary)
        throws AuthorisationException, ItemStateException, ItemNotFoundException, ItemRestoreFailedException,
        UnlockNodeFailedException, DuplicatePathException, RepositoryException
    {
        // The given library is used both for the summary lookup and as the restore target.
        Controllable item = getDeletedForRestore(p_session, p_itemIdRef, p_versionSelectionRule, p_targetLibrary);
        return restore(p_session, item, p_properties, p_targetLibrary, true, true);
    }

    /**
     * In this method the version name comes after the restore path, unlike the other three
     * restoreDeleted methods.
     */
    public RestoreVersionResult restoreDeletedAsPublishedToLibrary(AccessContext p_session, IdentityReference p_itemIdRef,
        String p_restorePath, String p_versionName, Map p_properties, Library p_targetLibrary)
        throws AuthorisationException, ItemNotFoundException, ItemRestoreFailedException, UnlockNodeFailedException,
        DuplicatePathException, RepositoryException
    {
        Controllable item = getDeletedForRestore(p_session, p_itemIdRef, p_versionName, p_targetLibrary);
        return restore(p_session, item, p_properties, p_targetLibrary, true, false);
    }

    /**
     * The library that holds the item, or null when there is no item.
     */
    private static Library libraryOf(IdentityReference p_id)
    {
        // A null reference gives null, so callers can pass an optional parent id without checking
        // it themselves.
        if (p_id == null)
            return null;
        // Resolved against the current workspace.
        return WCMServiceManager.getService(LibraryService.class).getLibraryForID(getWorkspace(), p_id);
    }

    public RestoreVersionResult restoreAsDraft(AccessContext p_session, IdentityReference p_itemIdRef, String p_targetPath, Map p_properties,
        IdentityReference p_parentIdentityRef)
        throws AuthorisationException, ItemNotFoundException, ItemRestoreFailedException, UnlockNodeFailedException,
        DuplicatePathException, RepositoryException, SelmevioException
    {
        // Delegates with no new owner.
        return restoreAsDraft(p_session, p_itemIdRef, p_targetPath, p_properties, p_parentIdentityRef, null);
    }

    public RestoreVersionResult restoreAsDraft(AccessContext p_session, IdentityReference p_itemIdRef, String p_targetPath, Map p_properties,
        IdentityReference p_parentIdentityRef, IdentityReference p_newOwnerIdentityRef)
        throws AuthorisationException, ItemNotFoundException, ItemRestoreFailedException, UnlockNodeFailedException,
        DuplicatePathException, RepositoryException, SelmevioException
    {
        // p_targetPath names the version to restore, as the RestoreVersion step passes it.
        Controllable item = get(p_session, p_itemIdRef, p_targetPath, false);
        // Not deleted, and as a draft: restore creates a draft against the live item, in the
        // library that holds the item.
        return restore(p_session, item, p_properties, libraryOf(p_itemIdRef), false, true);
    }

    public RestoreVersionResult restoreAsPublished(AccessContext p_session, IdentityReference p_itemIdRef, String p_targetPath, Map p_properties)
        throws AuthorisationException, ItemNotFoundException, ItemRestoreFailedException, UnlockNodeFailedException,
        DuplicatePathException, RepositoryException
    {
        Controllable item;
        try
        {
            // The item is read without the frozen mark so that it can be written back over the
            // live item.
            item = get(p_session, p_itemIdRef, p_targetPath, false);
        }
        catch (VersionRetrievalException e)
        {
            // A version that cannot be found is reported as a failed restore for this item and
            // version name, not as a retrieval error.
            throw new ItemRestoreFailedException(new IdentityReference(p_itemIdRef.getID(), p_itemIdRef.getType()), p_targetPath, e);
        }
        // Not deleted, and not as a draft: restore updates the live item in place and marks its
        // workflow published.
        return restore(p_session, item, p_properties, libraryOf(p_itemIdRef), false, false);
    }

    public Node restoreToNode(boolean isRestoreByIdentity, AccessContext p_accessContext, IdentityReference p_id, Workspace p_parentWorkspace,
        String p_duplicateId, IdentityReference p_authorizingGroupId, Library p_newlib)
        throws ItemNotFoundException, AuthorisationException, RepositoryException, VersionRetrievalException
    {
        // Callers pass: whether the item is deleted, the item, the workspace, the version name,
        // the parent id and the library to restore into.
        Controllable item = materialize(p_id, getVersion(p_id, p_duplicateId), false);
        item.removeControl(VersioningControl.class);
        try
        {
            Node node = findNode(p_parentWorkspace, p_id.getID());
            // A new node is created either when the workspace has none for the id or when the
            // restore is by identity, even if a node exists. Otherwise the existing node is
            // overwritten.
            if (node == null || isRestoreByIdentity)
            {
                Node parent = getParentRestoreNode(p_parentWorkspace, p_newlib, p_id, p_authorizingGroupId);
                // With no parent node available there is nowhere to create the node, so the item
                // is reported as not found.
                if (parent == null)
                    throw new ItemNotFoundException(p_id);
                // The new node takes the item's id, the same id used when looking it up.
                node = getRepositoryService().createNodeForType(parent, p_id.getID(), item, p_id.getID());
            }
            // Writes the item onto the node and returns it unsaved. saveRestoredNode performs the
            // save.
            return DataLayerManager.getTransformerUtils().transformControllable(item, node);
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
        catch (RuntimeException e)
        {
            // Runtime failures from node creation or the transform are wrapped as well, so callers
            // only have to handle RepositoryException.
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public void saveRestoredNode(Node p_nodeToSave, boolean p_performCheck) throws RepositoryException
    {
        try
        {
            // Save comes first: JCR refuses to check in a node that has unsaved changes.
            p_nodeToSave.save();
            // The check-in happens only when asked for and only when the node is checked out, so a
            // node that is already checked in is not checked in again.
            if (p_performCheck && p_nodeToSave.isCheckedOut())
                p_nodeToSave.checkin();
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public Node getParentRestoreNode(Workspace p_workspace, IdentityReference p_id)
    {
        // No library and no explicit parent: the item's own library folder for its type.
        return getParentRestoreNode(p_workspace, null, p_id, null);
    }

    public Node getParentRestoreNode(Workspace p_workspace, Library p_library, IdentityReference p_id)
    {
        return getParentRestoreNode(p_workspace, p_library, p_id, null);
    }

    public Node getParentRestoreNode(Workspace p_workspace, IdentityReference p_id, IdentityReference p_parentId)
    {
        return getParentRestoreNode(p_workspace, null, p_id, p_parentId);
    }

    public Node getParentRestoreNode(Workspace p_workspace, Library p_library, IdentityReference p_id, IdentityReference p_parentId)
    {
        // The parent named, if it is in the workspace; else the folder of the item's type in the
        // library.
        if (p_parentId != null)
        {
            try
            {
                Node parent = findNode(p_workspace, p_parentId.getID());
                if (parent != null)
                    return parent;
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Could not retrieve the restore parent " + p_parentId, e);
            }
        }
        Library library = p_library;
        if (library == null)
            library = libraryOf(p_id);
        // Without a library, no parent can be found and the result is null. restoreToNode turns
        // that into ItemNotFoundException.
        if (library == null)
            return null;
        // The folder is the one the library names for the item's type class.
        return library.getFolderNode(p_workspace, library.getFolderNameForType(p_id.getTypeClass()));
    }

    public List updateReferences(Map p_handlerListPerType, Controllable p_objectRestored, boolean p_beRestored)
        throws MissingCompulsoryReferenceException
    {
        // The handler is chosen by the runtime class of the restored object.
        CompulsoryReferenceHandler handler = VersioningServiceUtils.getHandler(p_handlerListPerType, p_objectRestored.getClass());
        // When no handler is registered for the class, an empty list is returned, never null, so
        // there is nothing to replace.
        if (handler == null)
            return new ArrayList();
        // The handler's list may hold null entries for references that were not set. restore
        // filters them out.
        return handler.handleReferences(p_objectRestored, p_beRestored);
    }

    public void updateHistory(Controllable p_controllable, String p_userId, AccessContext p_accessContext)
    {
        // The restore callers pass the name of the version restored; the entry reads as a
        // restore of that version by the accessor.
        HistoryControl history = p_controllable.getControl(HistoryControl.class);
        if (history != null)
        {
            // The history is updated before the revert entry is logged. The entry is attributed to
            // the accessor of the access context, with p_userId as its one argument.
            history.update();
            history.logDynamicMessage(p_accessContext.getAccessor(), LogEntryType.DOCUMENT_REVERTED, new Object[] { p_userId });
        }
    }

    public void updateRestoredNodePermissions(Controllable p_objectRestored, Node p_nodeToSave)
    {
        // Only the cached copy of the restored item is dropped, so the next read sees the saved
        // node.
        try
        {
            ((InternalContentService) getContentService()).removeFromCache(p_objectRestored.extractReference());
        }
        catch (RuntimeException e)
        {
            // A failure to clear the cache is logged at FINE and swallowed, so it cannot fail a
            // restore that is otherwise done.
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Could not clear the cached item " + p_objectRestored.getIdentity(), e);
        }
    }

    public Controllable resetWorkflow(AccessContext p_accessContext, Controllable p_controllable, boolean p_isRestore, boolean p_isHeadVersion)
        throws RepositoryException
    {
        // A version brought back as the live item is published again; any other keeps the
        // workflow state it was versioned with.
        WorkflowControl workflow = p_controllable.getControl(WorkflowControl.class);
        // All three conditions must hold. With restore's arguments, restoring as published gives
        // true and true and publishes, while restoring as a draft gives true and false and keeps
        // the state. An item with no workflow control is returned unchanged.
        if (workflow != null && p_isRestore && p_isHeadVersion)
            workflow.setPublished();
        // Returns the same instance, changed in place.
        return p_controllable;
    }

    public void addRemoveVersionHistorySteps(AccessContext p_accessContext, Workspace p_workspace, IdentityReference p_id, UnitOfWork p_unit)
    {
        // The step is only queued and runs when the caller runs the unit. It records the accessor
        // of the access context.
        p_unit.add(RemoveVersionHistory.getStep(p_accessContext.getAccessor(), p_workspace, p_id));
    }

    //---------------------------------------------------------------------------
    //          Version data and labels
    //---------------------------------------------------------------------------

    public VersionData[] getAllVersionData(IdentityReference p_itemIDR)
    {
        try
        {
            // The array keeps the order the repository returned, and each element carries the item
            // id.
            Version[] versions = getAllVersions(getWorkspace(), p_itemIDR.getID());
            VersionData[] data = new VersionData[versions.length];
            for (int i = 0; i < versions.length; i++)
                data[i] = new VersionData(p_itemIDR.getID(), versions[i]);
            return data;
        }
        catch (VersionRetrievalException e)
        {
            // An item with no readable history gives an empty array rather than an error; the
            // failure is logged at FINE.
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "No versions for " + p_itemIDR, e);
            return new VersionData[0];
        }
    }

    public VersionData getVersionData(IdentityReference p_itemIDR, Calendar p_targetDate) throws VersionRetrievalException
    {
        // getVersion already throws when no version is dated at or before the target date.
        Version version = getVersion(p_itemIDR, p_targetDate.getTimeInMillis());
        try
        {
            // the subscriber asks for the version made at the date of a syndicator's version: one
            // made before that date is not it, and the version is then fetched from the syndicator
            if (version.getVersionDate().getTimeInMillis() != p_targetDate.getTimeInMillis())
                throw notFound(p_itemIDR, Long.toString(p_targetDate.getTimeInMillis()));
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new VersionRetrievalException(e.getMessage(), e);
        }
        return new VersionData(p_itemIDR.getID(), version);
    }

    public VersionData getVersionData(IdentityReference p_itemIDR, String p_versionID) throws VersionRetrievalException
    {
        // The second argument is matched against version names first, then labels.
        return new VersionData(p_itemIDR.getID(), getVersion(p_itemIDR, p_versionID));
    }

    public VersionData getBaseVersionData(IdentityReference idRef) throws RepositoryException
    {
        // Only live items have a node here; a deleted item ends in a RepositoryException.
        Node node = findNode(getWorkspace(), idRef.getID());
        if (node == null)
            throw new RepositoryException("No item " + idRef);
        // The base version is read from the node by VersioningServiceUtils.
        return new VersionData(idRef.getID(), VersioningServiceUtils.getBaseVersion(node));
    }

    public String getBaseVersionName(IdentityReference p_idRef) throws RepositoryException
    {
        try
        {
            // A runtime failure while reading the base version or its name is rewrapped, so
            // callers only have to handle RepositoryException.
            return getBaseVersionData(p_idRef).getVersionName();
        }
        catch (RuntimeException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public boolean isVersioned(IdentityReference p_idRef)
    {
        try
        {
            Node node = findNode(getWorkspace(), p_idRef.getID());
            // A live node answers through the repository's own Node class.
            if (node != null)
                return ((com.ibm.icm.jcr.Node) node).isVersioned();
            // With no live node, the item is counted as versioned when its history holds at least
            // one version.
            return getAllVersions(getWorkspace(), p_idRef.getID()).length > 0;
        }
        catch (Exception e)
        {
            // Any failure, including an unexpected node class, counts as not versioned.
            return false;
        }
    }

    public boolean versionExists(IdentityReference p_idRef, long p_lDate)
    {
        try
        {
            // True when any version is dated at or before the date, not only exactly at it. With a
            // single version at 100, a date of 150 gives true and 50 gives false. getVersionData,
            // by contrast, needs an exact match.
            return findVersion(getAllVersions(getWorkspace(), p_idRef.getID()), p_lDate) != null;
        }
        catch (Exception e)
        {
            // Any failure is read as no version.
            return false;
        }
    }

    public Version retrieveVersion(IdentityReference itemIdentityRef, Date date) throws VersionNotFoundException
    {
        try
        {
            // Picks the newest version at or before the date.
            return getVersion(itemIdentityRef, date.getTime());
        }
        catch (VersionRetrievalException e)
        {
            // The not-found exception names the item and the date in milliseconds.
            throw new VersionNotFoundException(itemIdentityRef, Long.toString(date.getTime()));
        }
    }

    public Version retrieveVersion(IdentityReference itemIdentityRef, String[] versionLabels) throws VersionNotFoundException
    {
        // Labels are tried in array order and the first one that resolves wins. With "approved"
        // missing and "v2" present, {"approved", "v2"} returns the version for "v2".
        for (int i = 0; versionLabels != null && i < versionLabels.length; i++)
        {
            try
            {
                return getVersion(itemIdentityRef, versionLabels[i]);
            }
            catch (VersionRetrievalException e)
            {
                // try the next label
            }
        }
        // Reached with a null or empty array, or when no label matches.
        throw new VersionNotFoundException(itemIdentityRef);
    }

    public Version getVersion(Workspace p_workspace, IdentityReference p_id, String p_versionName) throws VersionRetrievalException
    {
        try
        {
            // The lookup runs in the workspace given, not the current one.
            return VersioningServiceUtils.getVersion(p_workspace, p_id.getID(), p_versionName);
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new VersionRetrievalException(e.getMessage(), e);
        }
    }

    public String getVersionModifier(VersionStrategy strategy) throws VersionRetrievalException
    {
        // The user who last modified the item as it stands in the version.
        IdentityReference id = strategy.getItemIdRef();
        // A name on the strategy wins. Otherwise the newest version at or before its date is used.
        Version version = strategy.getVersionName() != null ? getVersion(id, strategy.getVersionName())
                                                            : getVersion(id, strategy.getVersionDate().getTimeInMillis());
        try
        {
            // The item is materialized as a frozen version just to read its last modifier. Load
            // failures become VersionRetrievalException.
            return materialize(id, version, true).getLastModifier();
        }
        catch (SelmevioException e)
        {
            throw new VersionRetrievalException(e.getMessage(), e);
        }
    }

    public String getNextVersionName(IdentityReference p_controllableId)
    {
        try
        {
            // The next name is the version count plus one: a history of three versions gives "4".
            return Integer.toString(getAllVersions(getWorkspace(), p_controllableId.getID()).length + 1);
        }
        catch (VersionRetrievalException e)
        {
            // No history also gives "1" through the empty array, so both paths agree.
            return "1";
        }
    }

    public String getVersioningStrategyForType(Class type)
    {
        // The strategy configured for the type, else the configured default; with neither,
        // versions are made only when asked for.
        String key = VersioningServiceConstants.getVersionStrategyKeyForControllable(type);
        // A type with no configured key skips the type lookup.
        String strategy = key == null ? null : WCMConfig.getString(key, null);
        // An empty configured value counts as unset, the same as null.
        if (strategy == null || strategy.length() == 0)
            strategy = WCMConfig.getString(VersioningServiceConstants.VERSIONING_STRATEGY_CONFIG_KEY_DEFAULT,
                    VersioningServiceConstants.VERSIONING_STRATEGY_CONFIG_VALUE_MANUAL);
        return strategy;
    }

    public String getVersioningStrategyForControllable(Controllable item)
    {
        return getVersioningStrategyForType(item.getClass());
    }

    public void setVersionLabels(IdentityReference p_itemIDR, String p_versionName, String[] p_labels, boolean p_restrictVersionLabels)
        throws VersioningPermissionsException, VersioningException, RepositoryException
    {
        // The step gets the version by name together with the full label set.
        SetVersionLabels step = SetVersionLabels.getStep(p_itemIDR, p_versionName, p_labels);
        // With p_restrictVersionLabels set, the step checks the labels before applying them.
        step.setCheckLabels(p_restrictVersionLabels);
        UnitOfWork unit = UOWManager.createUnitOfWork();
        unit.add(step);
        // Runs the unit with the labels' own rules for rethrowing or wrapping failures.
        runLabels(unit);
    }

    public void setVersionLabels(IdentityReference p_itemIDR, String p_versionName, String[] p_labels)
        throws VersioningPermissionsException, VersioningException, RepositoryException
    {
        // Label checking is on unless the caller turns it off.
        setVersionLabels(p_itemIDR, p_versionName, p_labels, true);
    }

    public void setVersionLabels(IdentityReference p_itemIDR, Date p_versionDate, String[] p_labels)
        throws VersioningPermissionsException, VersioningException
    {
        UnitOfWork unit = UOWManager.createUnitOfWork();
        // Picks the version by date rather than by name.
        unit.add(SetVersionLabels.getStep(p_itemIDR, p_versionDate, p_labels));
        runLabels(unit);
    }

    private static void runLabels(UnitOfWork p_unit) throws VersioningPermissionsException, VersioningException
    {
        try
        {
            p_unit.run();
        }
        catch (VersioningPermissionsException e)
        {
            // Both versioning exceptions are rethrown unchanged, so callers can tell a permission
            // failure from another versioning failure. Anything else is wrapped as a
            // VersioningException with its message.
            throw e;
        }
        catch (VersioningException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new VersioningException(e.getMessage(), e);
        }
    }

    public void setVersionDateAndLabels(Version p_version, Date p_date, String[] p_labels) throws RepositoryException
    {
        try
        {
            // the version takes the date given (a subscriber's version the date of the syndicator's)
            if (p_date != null)
            {
                Calendar date = Calendar.getInstance();
                date.setTime(p_date);
                ((com.ibm.icm.jcr.version.Version) p_version).setVersionDate(date);
            }
            if (p_labels != null)
                ((com.ibm.icm.jcr.version.Version) p_version).setVersionLabels(p_labels);
            ((com.ibm.icm.jcr.version.Version) p_version).save();
        }
        catch (javax.jcr.RepositoryException e)
        {
            // JCR failures while setting or saving are rewrapped as the service's
            // RepositoryException.
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public void setVersionName(Version p_version, int p_versionNumber) throws RepositoryException
    {
        // The repository names versions at checkin and its version API has no setter for the name.
        if (s_log.isLoggable(Level.FINE))
            s_log.fine("Version name " + p_versionNumber + " not applied to the version");
    }

    public void setNextVersionInfo(Date p_versionDate, String[] p_privilegedLabels)
    {
        VersioningServiceUtils.setNextVersionInfo(p_versionDate, p_privilegedLabels);
    }

    public void removeVersion(AccessContext p_idSession, IdentityReference p_itemIdRef, String p_versionName)
        throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, BaseVersionDeletionException,
        LastVersionDeletionException, VersionNotFoundException, UnlockNodeFailedException, ItemNotDeletedException, RepositoryException
    {
        // Decided before the unit is built: an item missing from the current workspace is treated
        // as deleted, and the step is told so.
        boolean deleted = !getRepositoryService().contains(getWorkspace(), p_itemIdRef);
        UnitOfWork unit = UOWManager.createUnitOfWork();
        unit.add(RemoveVersion.getStep(p_idSession, p_itemIdRef, p_versionName, deleted));
        try
        {
            unit.run();
        }
        catch (SelmevioException e)
        {
            // Each exception the method declares is rethrown with its own type, so callers can
            // catch the specific case. Any other SelmevioException is wrapped.
            if (e instanceof AuthorisationException) throw (AuthorisationException) e;
            if (e instanceof ItemNotFoundException) throw (ItemNotFoundException) e;
            if (e instanceof ItemLockedException) throw (ItemLockedException) e;
            if (e instanceof LockNodeFailedException) throw (LockNodeFailedException) e;
            if (e instanceof BaseVersionDeletionException) throw (BaseVersionDeletionException) e;
            if (e instanceof LastVersionDeletionException) throw (LastVersionDeletionException) e;
            if (e instanceof VersionNotFoundException) throw (VersionNotFoundException) e;
            if (e instanceof UnlockNodeFailedException) throw (UnlockNodeFailedException) e;
            if (e instanceof ItemNotDeletedException) throw (ItemNotDeletedException) e;
            if (e instanceof RepositoryException) throw (RepositoryException) e;
            throw new RepositoryException(e.getMessage(), e);
        }
        catch (Exception e)
        {
            // Exceptions outside the SelmevioException hierarchy, such as runtime failures, are
            // wrapped too.
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    //---------------------------------------------------------------------------
    //          Check in and out
    //---------------------------------------------------------------------------

    public boolean isCheckedOut(AccessContext p_session, Identity p_idRef) throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        Node node = findNode(getWorkspace(), p_idRef.getID());
        // A missing node is an error, not false, because only a live node has a checkout state.
        if (node == null)
            throw new ItemNotFoundException(p_idRef);
        try
        {
            // JCR failures reading the state are rewrapped as the service's RepositoryException.
            return node.isCheckedOut();
        }
        catch (javax.jcr.RepositoryException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    public void checkin(AccessContext p_session, Identity p_idRef) throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        // Checks in against the current workspace.
        checkin(getWorkspace(), p_session, p_idRef);
    }

    public void checkin(Workspace p_workspace, AccessContext p_accessContext, Identity p_controllableId)
        throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        UnitOfWork unit = UOWManager.createUnitOfWork();
        // One step in its own unit, committed or failed by run.
        unit.add(CheckInNode.getStep(p_workspace, p_controllableId));
        run(unit, "Could not check in " + p_controllableId);
    }

    public void checkout(AccessContext p_session, Identity p_idRef) throws ItemNotFoundException, RepositoryException
    {
        checkout(getWorkspace(), p_session, p_idRef);
    }

    public void checkout(Workspace p_workspace, AccessContext p_accessContext, Identity p_id) throws ItemNotFoundException, RepositoryException
    {
        UnitOfWork unit = UOWManager.createUnitOfWork();
        // One step in its own unit, like check-in.
        unit.add(CheckOutNode.getStep(p_workspace, p_id));
        run(unit, "Could not check out " + p_id);
    }

    public void cancelCheckout(AccessContext p_session, IdentityReference p_idRef) throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        cancelCheckout(getWorkspace(), p_session, p_idRef);
    }

    public void cancelCheckout(Workspace p_workspace, AccessContext p_accessContext, IdentityReference p_id)
        throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        UnitOfWork unit = UOWManager.createUnitOfWork();
        // Note the argument order of this step: the id comes before the workspace.
        unit.add(UndoNodeCheckout.getStep(p_id, p_workspace));
        run(unit, "Could not cancel the checkout of " + p_id);
    }

    //---------------------------------------------------------------------------
    //          Library wide
    //---------------------------------------------------------------------------

    private static boolean schedule(Task p_task)
    {
        // The task only runs later, so true reports what the task service returned when it was
        // asked to schedule the task, not that the work has been done.
        return WCMServiceManager.getService(TaskService.class).scheduleTask(p_task);
    }

    public boolean labelAll(Library p_library, String p_labelName)
    {
        // Schedules the labelling of the library's items with the given label.
        return schedule(new LabelAllTask(p_library, p_labelName));
    }

    public boolean restoreAllByDate(AccessContext p_idSession, Library p_library, Date p_toDate, Map p_properties, Map p_fieldMap)
        throws ItemLockedException, LockNodeFailedException
    {
        // A null handler map is replaced by a full one built now, so the task always receives a
        // map.
        return schedule(new RestoreAllTask(p_idSession, p_properties == null ? VersioningServiceUtils.buildHandlerMap() : p_properties,
                p_library, p_toDate, p_fieldMap, null));
    }

    public boolean restoreAllByLabel(AccessContext p_s, Library p_library, String p_label, Map p_properties, Map p_fieldMap)
        throws ItemLockedException, LockNodeFailedException
    {
        // Same as the restore by date, but items are selected by label.
        return schedule(new RestoreAllTask(p_s, p_properties == null ? VersioningServiceUtils.buildHandlerMap() : p_properties,
                p_library, p_label, p_fieldMap, null));
    }

    public boolean refreshAll(Library p_library, boolean p_fixByActivationDate)
    {
        // The flag is passed to the task unchanged.
        return schedule(new RefreshAllItemsTask(p_library, p_fixByActivationDate));
    }

    public boolean memberFixer(Library p_library, boolean p_ignorePublished, int p_objectCount, int start)
    {
        // The task is built for the library with true and MemberFixerTask.DO_NOTHING for its other
        // two settings.
        return schedule(new MemberFixerTask(p_library, true, MemberFixerTask.DO_NOTHING, MemberFixerTask.DO_NOTHING));
    }
}
