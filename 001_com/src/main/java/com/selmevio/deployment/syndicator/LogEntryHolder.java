package com.selmevio.deployment.syndicator;

import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryContainer;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.ProjectEntryContainer;
import com.ibm.workplace.wcm.eventlog.model.SyndicationMode;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;

/**
 * This class encapsulates the concept of a LogEntry used by SyndicationManager.
 * These log entries are cracked into this class to denote what types of events
 * (moves, adds, deletes, updates) are present.
 * This cracking is done so that we can store whether an entry has updates on
 * projects and non projects.
 */
class LogEntryHolder implements LogEntryConstants
{
    private static final String LOG_CLASS = LogEntryHolder.class.getName ();

    private String m_id =null;
    private String m_type = null;
    private String m_parentId = null;
    private long m_timestamp = 0;
    private boolean m_nonDraft = false;
    private boolean m_draft = false;
    private boolean m_delete = false;
    private boolean m_nonDraftMoved = false;
    private boolean m_draftMoved = false;
    private boolean m_purged = false;
    private boolean m_stateUpdate = false;
    private boolean m_isProject = false;
    private final Set <Long>m_versions = new TreeSet<Long> ();
    private final List <Long> m_versionList = new ArrayList <Long> ();
    private ItemState m_itemState;

    /**
     * Construct a new one, based on the provided EntryContainer
     * @param entry
     * @return LogEntryHolder
     */
    public static LogEntryHolder setup (EntryContainer<?> entry)
    {
        // Any container that is not a ProjectEntryContainer is cast to ControllableEntryContainer,
        // so another container type fails here with a ClassCastException.
        LogEntryHolder holder = new LogEntryHolder ();
        if(entry instanceof ProjectEntryContainer)
        {
            holder.setupProject ((ProjectEntryContainer)entry);
        }
        else
        {
            holder.setupImpl ((ControllableEntryContainer<?>)entry);
        }
        return holder;
    }

    /**
     * Set up the information relative to a LogEntryContainer concerning a project
     * @param p_container
     */
    private void setupProject (ProjectEntryContainer p_container)
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.entering (LOG_CLASS, "setupProject(container)", new Object[] {p_container});
        // Basic properties that are available for all operations
        m_id = p_container.getID ();
        m_type = p_container.getTypeClass ().getName ();
        m_itemState = p_container.getState ();
        // This may query the repository for the item's stored timestamp; it falls back to the
        // entry's own timestamp when no lookup yields one.
        m_timestamp = LogEntryHolder.getLastModifiedFromControllable ( (EntryContainer<?>)p_container);
        // A project entry is always non-draft, with no parent, no move and no state update.
        m_nonDraft = true;
        m_draft = false;
        m_parentId = null;
        // Deleted and purged project entries both count as removals. Since m_purged mirrors this,
        // hasProjectRemoves becomes true and hasProjectUpdates false.
        m_delete = (p_container.getEntry ().getState () == ItemState.DELETED) ||
        (p_container.getEntry ().getState () == ItemState.PURGED);
        m_purged = m_delete; // A deleted project entry is treated as purged
        m_nonDraftMoved = false;
        m_draftMoved = false;
        m_stateUpdate = false;
        m_isProject = true;

        if(Trace.doTrace (LOG_CLASS)) Trace.exiting (LOG_CLASS, "setupProject(container)", toString ());
    }

    /**
     * Cracks the information held by the notification into this composite
     */
    @SuppressWarnings("unchecked")
    private void setupImpl (ControllableEntryContainer<?> p_container)
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.entering (LOG_CLASS, "setupImpl(p_container)", new Object[] {p_container});

        // Basic properties that are available for all operations
        m_id = p_container.getID ();
        m_type = p_container.getTypeClass ().getName ();
        m_timestamp = LogEntryHolder.getLastModifiedFromControllable ( (EntryContainer<?>)p_container);
        m_itemState = p_container.getState ();

        ControllableEntry entry = (ControllableEntry)p_container.getEntry ();
        // Entries without a parent get a null parent id, and it is passed on as null to the
        // generated names.
        m_parentId = entry.getParent () != null ? entry.getParent ().getID () : null;

        // Now handle the entry types; workflow state 0 denotes a draft
        if(entry.getWorkflowState () == 0)
        {
            // Exactly one of m_draft and m_nonDraft is set here. The version step below can
            // additionally set m_nonDraft on a draft.
            m_draft = true;
            setupDraft (entry, (EntryContainer<?>)p_container);
        }
        else
        {
            m_nonDraft = true;
            setupNonDraft (entry, (EntryContainer<?>)p_container);
        }

        // Capture the version details
        if(!p_container.isLive () && p_container.hasVersionTimeStamps ())
        {
            m_versions.addAll (p_container.getVersionsTimestamps ());
            m_nonDraft = true;
        }

        if(Trace.doTrace (LOG_CLASS)) Trace.exiting (LOG_CLASS, "setupImpl(p_container)", toString ());
    }

    private void setupNonDraft (ControllableEntry<?> p_entry, EntryContainer<?> p_container)
    {
        switch(p_entry.getState ())
        {
            case DELETED:
            {
                m_delete = true;
                // A delete counts as a purge only under LIVE or LIVE_AND_PROJECTS syndication.
                // Under other modes the entry stays deleted but unpurged, and hasUpdate still
                // reports it.
                m_purged = purgeOnDelete (p_container.getType ());
                break;
            }

            case PURGED:
            {
                // A purge is an explicit remove
                m_delete = true;
                m_purged = true;
                break;
            }

            // A move is also recorded as a state update, and both flags reach the generated names.
            case MOVED:
            {
                m_nonDraftMoved = true;
                m_stateUpdate = true;
                break;
            }
            default:
                break;

        }
    }

    private void setupDraft (ControllableEntry<?> p_entry, EntryContainer<?> p_container)
    {
        switch(p_entry.getState ())
        {
            case DELETED:
            {
                m_delete = true;
                m_purged = purgeOnDelete (p_container.getType ());
                break;
            }

            case PURGED:
            {
                // A purge is an explicit remove
                m_delete = true;
                m_purged = true;
                break;
            }

            case MOVED:
            {
                m_draftMoved = true;
                m_stateUpdate = true;
                break;
            }

            // Removal from a project counts as a delete only under LIVE_AND_PROJECTS. Under any
            // other mode no flag is set, and the entry reports as a plain draft update.
            case REMOVE_FROM_PROJ:
            {
                if(p_container.getType () == SyndicationMode.LIVE_AND_PROJECTS)
                {
                    // Essentially an explicit delete
                    m_purged = true;
                    m_delete = true;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Should a delete be treated as a purge for the given syndication mode
     * (true for live and live-and-projects syndication)
     */
    private boolean purgeOnDelete (SyndicationMode p_mode)
    {
        // For example, LIVE and LIVE_AND_PROJECTS return true, and every other mode returns false.
        boolean purges = ( (SyndicationMode.LIVE == p_mode) ||
                       (SyndicationMode.LIVE_AND_PROJECTS == p_mode));
        if(Trace.doTrace (LOG_CLASS)) Trace.finest (LOG_CLASS, "purgeOnDelete : mode["+ p_mode +"] returning "+ purges);
        return purges;
    }
    //**************************************************************************
    //  Operation type details
    //**************************************************************************

    /**
     * Were project updates notified ?
     * @return boolean
     */
    public boolean hasProjectUpdates()
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.finest (LOG_CLASS, "hasProjectUpdates "+ m_isProject);
        // True only for project entries that are neither deleted nor purged.
        return m_isProject &&
            !hasProjectRemoves();
    }

    /**
     * Does this container have project removals on it
     * @return boolean
     */
    public boolean hasProjectRemoves()
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.finest (LOG_CLASS, "hasProjectRemove "+ m_isProject);
        return m_isProject &&
            (m_delete || m_purged);
    }

    /**
     * Were versions collected by the last name request ?
     * @return boolean
     */
    public boolean hasVersions ()
    {
        // This reflects m_versionList, which only getUpdateName and getProjectName fill. Before
        // either is called it returns false, even when version timestamps were captured.
        return !m_versionList.isEmpty ();
    }

    /**
     * Is there a delete present ?
     * @return boolean
     */
    public boolean hasDelete ()
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.finest (LOG_CLASS, "hasDelete m_delete "+ m_delete +" m_purged="+ m_purged);
        // Project entries never report a delete here; their removals are reported by
        // hasProjectRemoves instead.
        return (m_delete || m_purged) && !m_isProject;
    }

    /**
     * Is there a move present ?
     * @return boolean
     */
    public boolean hasMove ()
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.finest (LOG_CLASS, "hasMove m_nonDraftMoved="+ m_nonDraftMoved +" m_nonDraft="+ m_nonDraft +" m_draftMoved="+ m_draftMoved +" m_draft="+ m_draft);
        // Each move flag is paired with its draft flag. setupDraft and setupNonDraft only run
        // after their matching flag is set, so either move flag alone makes this true.
        return (m_nonDraftMoved && m_nonDraft) || (m_draftMoved && m_draft);
    }

    /**
     * Is there an update present ?
     * @return boolean
     */
    public boolean hasUpdate ()
    {
        if(Trace.doTrace (LOG_CLASS)) Trace.finest (LOG_CLASS, "hasUpdate m_nonDraft="+ m_nonDraft +" m_draft="+ m_draft +" m_purged="+ m_purged +" m_nonDraftMoved="+ m_nonDraftMoved+ " m_draftMoved="+ m_draftMoved);
        // has update is true if there's a non draft or draft
        // that is not purged (and hence not an explicit delete)
        return (m_nonDraft || m_draft) &&
            !m_purged &&
            !m_isProject;
    }

    /**
     * Get the update request name used to represent this item
     * @return String
     */
    public String getUpdateName ()
    {
        // The list is rebuilt from the sorted set on every call, so repeated calls do not
        // duplicate versions, and the order is ascending by timestamp.
        m_versionList.clear ();
        if(m_versions != null)m_versionList.addAll (m_versions);
        String name = DeploymentUtils.getItemName (
            m_id,
            m_type,
            m_parentId,
            "" + m_timestamp,
            m_nonDraft,
            m_draft,
            m_purged,
            m_draftMoved || m_nonDraftMoved,
            m_stateUpdate,
            m_versionList.size () > 0 ? m_versionList : null,
            m_itemState);
        if(Trace.doTrace (LOG_CLASS)) Trace.exiting (LOG_CLASS, "getUpdateName", toString ());
        return name;
    }

    /**
     * Get the request name that an item within a project that changed status
     * @return String
     */
    public String getProjectName ()
    {
        m_versionList.clear ();
        if(m_versions != null)m_versionList.addAll (m_versions);
        // Same as getUpdateName, except that m_isProject is passed where getUpdateName passes the
        // combined move flags.
        String name = DeploymentUtils.getItemName (
            m_id,
            m_type,
            m_parentId,
            "" + m_timestamp,
            m_nonDraft,
            m_draft,
            m_purged,
            m_isProject,
            m_stateUpdate,
            m_versionList.size () > 0 ? m_versionList : null,
            m_itemState);
        if(Trace.doTrace (LOG_CLASS)) Trace.exiting (LOG_CLASS, "getProjectName", toString ());
        return name;
    }

    /**
     * Get the name used for a delete on an item
     * @return String
     */
    public String getRemoveName ()
    {
        // Versions are never passed for a remove, and m_versionList is left untouched.
        String name = DeploymentUtils.getItemName (
            m_id,
            m_type,
            m_parentId,
            "" + m_timestamp,
            m_nonDraft,
            m_draft,
            m_purged,
            m_nonDraftMoved || m_draftMoved,
            m_stateUpdate,
            null,
            m_itemState);
        if(Trace.doTrace (LOG_CLASS)) Trace.exiting (LOG_CLASS, "getRemoveName", toString ());
        return name;
    }

    /**
     * Get a representation for a move operation
     * @return String
     */
    public String getMoveName ()
    {
        // Builds from exactly the same arguments as getRemoveName, so the two names are identical
        // for the same holder.
        String name = DeploymentUtils.getItemName (
            m_id,
            m_type,
            m_parentId,
            "" + m_timestamp,
            m_nonDraft,
            m_draft,
            m_purged,
            m_nonDraftMoved || m_draftMoved,
            m_stateUpdate,
            null,
            m_itemState);
        if(Trace.doTrace (LOG_CLASS)) Trace.exiting (LOG_CLASS, "getMoveName", toString ());
        return name;
    }

    /**
     * Display the values within this
     */
    public String toString ()
    {
        StringBuilder dom = new StringBuilder (128);
        dom.append ("<LogEntryHolder>").append ("\n");
        dom.append ("    <m_id>").append (m_id).append ("</m_id>").append ("\n");
        dom.append ("    <m_type>").append (m_type).append ("</m_type>").append ("\n");
        dom.append ("    <m_parentId>").append (m_parentId).append ("</m_parentId>").append ("\n");
        dom.append ("    <m_timestamp>").append (m_timestamp).append ("</m_timestamp>").append ("\n");
        dom.append ("    <m_nonDraft>").append (m_nonDraft).append ("</m_nonDraft>").append ("\n");
        dom.append ("    <m_draft>").append (m_draft).append ("</m_draft>").append ("\n");
        dom.append ("    <m_delete>").append (m_delete).append ("</m_delete>").append ("\n");
        dom.append ("    <m_nonDraftMoved>").append (m_nonDraftMoved).append ("</m_nonDraftMoved>").append ("\n");
        dom.append ("    <m_draftMoved>").append (m_draftMoved).append ("</m_draftMoved>").append ("\n");
        dom.append ("    <m_purged>").append (m_purged).append ("</m_purged>").append ("\n");
        dom.append ("    <m_itemState>").append (m_itemState).append ("</m_itemState>").append ("\n");
        dom.append ("    <m_stateUpdate>").append (m_stateUpdate).append ("</m_stateUpdate>").append ("\n");
        dom.append ("    <m_isProject>").append (m_isProject).append ("</m_isProject>").append ("\n");
        dom.append ("    <m_versions>").append (m_versions).append ("</m_versions>").append ("\n");
        dom.append ("    <m_versionList>").append (m_versionList).append ("</m_versionList>").append ("\n");
        dom.append ("</LogEntryHolder>");
        return dom.toString ();
    }



    /**
     * Get the last modified timestamp of the item behind the container
     * @return long
     * @param p_container
     */
    public static long getLastModifiedFromControllable (EntryContainer<?> p_container)
    {
        // Where to look depends on the state. Purged items use the entry's timestamp, deleted
        // items are read from the system workspace's deletion summary, and all others are read
        // from the content service.
        IdentityReference ref = new IdentityReference (p_container.getID (), p_container
            .getTypeClass ());

        if(Trace.doTrace (LOG_CLASS))
            Trace.entering (LOG_CLASS, "getLastModifiedFromControllable(container)",
                new Object[]{p_container});

        long currentTimeStamp = 0; // i.e. 01 jan 1970

        // First check the item state to see where to look for the item.
        // Then actually check to see if it exists - this is
        // to eliminate false negatives
        if(p_container.getState () == ItemState.PURGED)
        {
            currentTimeStamp = p_container.getLastModified ();
        }
        else if(p_container.getState () == ItemState.DELETED)
        {
            // retrieve the item from the delete area
            IdentityReference deletedRef = ServiceLayerManager.getCoreQueries ()
                .getDeletionSummaryIDForUUID
                    (ServiceLayerManager.getWorkspaceManager ().getSystemWorkspace (), p_container.getID ());

            // No deletion summary for the UUID leaves the timestamp at 0, and it is then replaced
            // by the entry's timestamp below.
            if(deletedRef != null)
            {
                // must have found the item, so record its details
                currentTimeStamp = WCMServiceManager
                    .getService (RepositoryService.class).getLastModified (ServiceLayerManager
                        .getWorkspaceManager ().getSystemWorkspace (), deletedRef);

                if(Trace.doTrace (LOG_CLASS, Level.FINEST)) Trace.finest (LOG_CLASS, "Item found, and was deleted");
                // Reached only after a repository read succeeded, never for purged or missing
                // items.
                PackageGenerator.jcrOperationOcurred ();
            }
        }
        else
        {
            // Checking contains first means getLastModified is only asked for items that exist.
            if( WCMServiceManager.getService (ContentService.class).contains (
                AccessContext.SYSTEM_ACCESS, ref))
            {
                if(Trace.doTrace (LOG_CLASS, Level.FINEST))
                    Trace.finest (LOG_CLASS, "item found in the stable workspace");

                currentTimeStamp = WCMServiceManager
                    .getService (ContentService.class).getLastModified (ref);

                PackageGenerator.jcrOperationOcurred ();
            }
        }

        // A zero from any branch falls back to the entry's timestamp. For example, a deleted item
        // with no summary returns container.getLastModified(). A stored timestamp of exactly 0 is
        // also replaced.
        if(currentTimeStamp == 0)
        {
            if(Trace.doTrace (LOG_CLASS, Level.FINEST))
                Trace
                    .finest (LOG_CLASS, "item wasnt found at all, using timestamp from the entry");
            currentTimeStamp = p_container.getLastModified ();
        }

        if(Trace.doTrace (LOG_CLASS))
            Trace.exiting (LOG_CLASS, "getLastModifiedFromControllable(container)", new Date (
                currentTimeStamp));
        return currentTimeStamp;
    }
}
