/*
 * Runs a maintenance pass over the items of one library, in one of three modes chosen by request
 * parameters: a full re-save of each item, a security-only rewrite of each item's stored
 * permissions, or a rescheduling of each item's workflow actions. processUtility zeroes the
 * counters and reads the parameters into instance fields. It then optionally runs the library
 * inheritance migration and builds a ContentService iterator, either over the whole library or
 * once per selected controllable type. refreshItems drives that iterator and hands each element to
 * the method for the current mode, which takes exactly one element and updates the processed,
 * saved and error counters. displayUtilityResults reports those counters, so it is meant to be
 * called after processUtility on the same instance.
 */
package com.selmevio.pluto.security;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.pluto.workflow.actions.WorkflowActionUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.domain.transformers.generic.UUIDTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.lock.Lock;

/**
 * Refreshes the items of a library: either saves each item again, refreshes
 * only its security, or only reschedules its workflow actions. It can also
 * update the library security.
 */
public class RefreshAllItemsModule extends PlutoUtilityModule implements ServletModule {

    private static final Logger s_log = WCMLogger.getLogger(RefreshAllItemsModule.class);
    /**
     * Used both as the module name returned by getName and as the source class in the entering and
     * exiting trace calls.
     */
    public static final String CLASS_NAME = "RefreshAllItemsModule";

    // Basic parameters
    public static final String PARAM_PROCESS_DRAFTS      = "processDrafts";
    public static final String PARAM_PROCESS_NON_DRAFTS  = "processNonDrafts";
    public static final String PARAM_SCHEDULE_ONLY       = "scheduleOnly";
    /**
     * When true, processUtility calls migrateAllLibrariesForInheritance before any item is
     * refreshed.
     */
    public static final String PARAM_LIB_SECURITY        = "libSecurity";

    // Security parameters
    public static final String PARAM_SECURITY_ONLY                 = "securityOnly";

    /**
     * The three security options below are read only by refreshItemSecurity, apart from logging,
     * so they have no effect on the full-save and schedule-only modes.
     */
    public static final String PARAM_REMOVE_EXISTING_PERMISSIONS   = "removeExistingPerms";
    public static final String PARAM_REMOVE_VIRTUAL_USER_PERMISSIONS
            = "removeVirtualUserPerms";

    public static final String PARAM_INHERIT_PERMISSIONS           = "inheritPerms";
    /**
     * These are the only three values processUtility keeps; any other request value is turned into
     * noChange.
     */
    public static final String INHERIT_PERMISSIONS_APPLY           = "apply";
    public static final String INHERIT_PERMISSIONS_REMOVE          = "remove";
    public static final String INHERIT_PERMISSIONS_NO_CHANGE       = "noChange";

    // this parameter indicates whether to set lazy loading to false and do a resource prefetch at the start of the migration
    public static final String PARAM_LOAD_RESOURCES = "loadResources";

    /**
     * Defaults come from WCMConfig when the instance is built. processUtility then overwrites each
     * of these three fields with the request value, using the field's current value as the
     * fallback. On a reused instance, a value set by one request therefore carries over into the
     * next request that omits the parameter.
     */
    private boolean m_removeExistingPermissions
            = WCMConfig.getBoolean("security.refreshAllModule.removeExistingPermissions", false);
    private boolean m_removeVirtualUserPermissions
            = WCMConfig.getBoolean("security.refreshAllModule.removeVirtualUserPermissions", false);
    private String m_inheritPermissions
            = WCMConfig.getString("security.refreshAllModule.inheritPermissions", "noChange");
    /**
     * refreshItems clears all workspace caches after every MAX_ITEMS_PER_FLUSH items. With the
     * default of 250, that happens after items 250, 500 and so on. The value must not be zero,
     * because the modulo in refreshItems would then throw ArithmeticException.
     */
    private static int MAX_ITEMS_PER_FLUSH = WCMConfig.getInt("iterator.pagesize", 250);

    /**
     * Every ContentService iterator and save in this module uses this one context, built once per
     * instance from the replicator user and the administrator access profile.
     */
    private AccessContext m_context = new AccessContext(
            WCMServiceManager.getService(UserManagementService.class).getReplicatorUser(),
            DomainLayerManager.getAccessProfileUtils().getAdministratorProfile(),
            -1);


    /**
     * Types to restrict the refresh to; null or an empty collection means the whole library is
     * iterated in a single pass.
     */
    public Collection<Class<? extends Controllable>>    m_controllableTypes;
    private boolean                     m_processDrafts;
    private boolean                     m_processNonDrafts;
    /**
     * If both securityOnly and scheduleOnly are true, refreshItems tests securityOnly first, so
     * the security-only mode wins.
     */
    private boolean                     m_securityOnly;
    private boolean                     m_libSecurity;
    private boolean                     m_scheduleOnly;

    /**
     * A UUIDTransformer in security-only mode, so the iterator yields UUID strings; null
     * otherwise, so the iterator yields Controllable objects. Each refresh method casts next() to
     * the matching type, so this field and the mode flags must agree.
     */
    private ObjectTransformer   m_objectTransformer;

    /**
     * Counters for one run, zeroed at the start of processUtility. An item counts as processed as
     * soon as it is taken from the iterator, and then normally as either saved or an error. An
     * exception that a refresh method does not catch ends the loop without doing either.
     */
    private long m_itemsProcessed;
    private long m_itemsSaved;
    private long m_errors;


    /**
     * Null means the module has no configuration key; the value is passed unchanged into
     * ModuleInfo by buildInfo.
     */
    protected String getConfigurationKey() {
        return null;
    }


    protected ModuleInfo buildInfo() {
        return new ModuleInfo(getName(), getDescription(),
                new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0), getConfigurationKey());
    }

    private String getDescription() {
        return "Refreshes All Items";
    }

    protected String getName() {
        return CLASS_NAME;
    }


    /**
     * Called first in processUtility, so the summary shows the figures of the latest run only.
     */
    protected void resetCounters() {
        m_itemsProcessed = 0;
        m_itemsSaved = 0;
        m_errors = 0;
    }

    /**
     * Process the utility
     * @param reqContext PlutoRequestContext
     * @throws PlutoException
     */
    public void processUtility(PlutoRequestContext reqContext)
            throws PlutoException, ReferentialIntegrityException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "processUtility",  new Object[] { reqContext });
        }

        // Reset the counters
        resetCounters();

        // Read first, because the final choice between refreshAllItems and refreshItemsRestricted
        // depends on it.
        m_controllableTypes = getControllableTypeList(reqContext);

        // Determine the current mode of processing
        m_processDrafts = Boolean.valueOf(
                reqContext.getParameter(PARAM_PROCESS_DRAFTS,
                        Boolean.TRUE.toString())).booleanValue();

        // Boolean.valueOf yields true only for "true", in any letter case. A value such as "yes"
        // or "1" therefore turns the option off. The two draft options fall back to true when
        // absent, and the other flags fall back to false.
        m_processNonDrafts = Boolean.valueOf(
                reqContext.getParameter(PARAM_PROCESS_NON_DRAFTS,
                        Boolean.TRUE.toString())).booleanValue();

        m_securityOnly = Boolean.valueOf(
                reqContext.getParameter(PARAM_SECURITY_ONLY,
                        Boolean.FALSE.toString())).booleanValue();

        m_libSecurity = Boolean.valueOf(
                reqContext.getParameter(PARAM_LIB_SECURITY,
                        Boolean.FALSE.toString())).booleanValue();

        m_scheduleOnly = Boolean.valueOf(
                reqContext.getParameter(PARAM_SCHEDULE_ONLY,
                        Boolean.FALSE.toString())).booleanValue();

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER,
                    "refreshItemSecurity: Config file values of " +
                            "removeExistingPermissions: " + m_removeExistingPermissions +
                            ", removeVirtualUserPermissions: " + m_removeVirtualUserPermissions +
                            ", inheritPermissions: " + m_inheritPermissions);
        }
        m_removeExistingPermissions = Boolean.valueOf(
                reqContext.getParameter(
                        PARAM_REMOVE_EXISTING_PERMISSIONS,
                        Boolean.valueOf(m_removeExistingPermissions).toString())).booleanValue();

        m_removeVirtualUserPermissions = Boolean.valueOf(
                reqContext.getParameter(
                        PARAM_REMOVE_VIRTUAL_USER_PERMISSIONS,
                        Boolean.valueOf(m_removeVirtualUserPermissions).toString())).booleanValue();

        // Example with the configured value noChange: a request value of apply or remove is taken
        // as is. An absent parameter returns noChange itself, which matches, so nothing changes.
        // An unknown value such as "keep" matches none of the cases and becomes noChange.
        String inheritPerms = reqContext.getParameter(PARAM_INHERIT_PERMISSIONS, m_inheritPermissions);
        if (inheritPerms.equals(INHERIT_PERMISSIONS_APPLY)) {
            m_inheritPermissions = INHERIT_PERMISSIONS_APPLY;
        } else if (inheritPerms.equals(INHERIT_PERMISSIONS_REMOVE)) {
            m_inheritPermissions = INHERIT_PERMISSIONS_REMOVE;
        } else if (!inheritPerms.equals(m_inheritPermissions)) {
            // Interpret the inherit permissions as noChange.
            m_inheritPermissions = INHERIT_PERMISSIONS_NO_CHANGE;
        }

        // Security-only mode loads each node by UUID in refreshItemSecurity, so it needs the
        // iterator to return identifiers rather than full objects.
        if (m_securityOnly) {
            m_objectTransformer = new UUIDTransformer();
        }
        else {
            m_objectTransformer = null;
        }

        // Retrieve the parameter loadResources; if true, which is the default, set lazy loading to false and do a resource preload
        boolean loadResources = Boolean.valueOf(reqContext.getParameter(PARAM_LOAD_RESOURCES,
                Boolean.TRUE.toString())).booleanValue();
        // Schedule-only runs leave the loading settings as they are. This method does not restore
        // lazy loading after the refresh.
        if (loadResources && !m_scheduleOnly) {
            DataLayerManager.getTransformerUtils().setLazyLoading(false);
            DataLayerManager.getTransformerUtils().setResourcePreLoading(true);
        }

        // Log the mode of processing
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log( Level.FINER,
                    "processUtility:processDrafts: " + m_processDrafts +
                            ", processNonDrafts: " + m_processNonDrafts +
                            ", securityOnly: " + m_securityOnly +
                            ", libSecurity: " + m_libSecurity +
                            ", scheduleOnly: " + m_scheduleOnly +
                            ", inheritPermissions: " + m_inheritPermissions +
                            ", removeExistingPermissions: " + m_removeExistingPermissions +
                            ", removeVirtualUserPermissions: " + m_removeVirtualUserPermissions +
                            ", loadResources: " + loadResources);
        }

        // if librarySecurity is true, migrate all libraries for inheritance
        if (m_libSecurity) {
            // The empty message writes a blank separator line to the log before the library update
            // messages.
            s_log.log(Level.INFO, "");
            s_log.log(Level.INFO, ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_UPDATING_LIBRARY", m_locale));
            // Runs before any item refresh, so the item pass below sees the library state after
            // the migration.
            WCMServiceManager.getService(LibraryService.class).migrateAllLibrariesForInheritance();
            s_log.log(Level.INFO, ResourceBundleUtils.getString("com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_UPDATED_LIBRARY", m_locale));
        }

        // refresh the items.
        if (m_controllableTypes == null || m_controllableTypes.isEmpty()) {
            // With no type filter, one iterator covers every item of the library.
            refreshAllItems();
        }
        else {
            // Otherwise, one iterator is built and processed for each selected type.
            refreshItemsRestricted();
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "processUtility");
        }
    }

    protected void logModuleMode() {

    }

    /**
     * Generic reporting output for all Refresh Utilities.
     */
    public void displayUtilityResults() {

        // Writes a blank line, then a header, then one line each for the library name and the
        // processed, saved and error counts.
        logInfoAndAddToResponse("");
        // "Summary info" header.
        logInfoAndAddToResponse(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement",
                "SUMMARY_INFO", m_locale));
        // "Library processed: "
        logInfoAndAddToResponse(
                ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
                        "SERV_LIBRARY_PROCESSED_1",
                        new Object[] { m_libraryName },
                        m_locale)
        );

        // "Items processed: "
        logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
                "ITEMS_PROCESSED_1", new Object[] { Long.valueOf(m_itemsProcessed) }, m_locale));

        // "Items saved: "
        logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
                "ITEMS_SAVED_1", new Object[] { Long.valueOf(m_itemsSaved) }, m_locale));

        // "Number of errors: "
        logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.security.securitybundle",
                "SERV_MEMBER_FIXER_ERRORS_1", new Object[] { Long.valueOf(m_errors) }, m_locale));
    }

    /**
     * Refresh the items of each of the selected controllable types.
     */
    private void refreshItemsRestricted() {

        // Counters accumulate across the types, but the cache-flush counter in refreshItems starts
        // again for each type's iterator.
        for (Class controllableClass : m_controllableTypes) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "refreshItemsRestricted(): class=" + controllableClass.getName());
            }

            Iterator iterator;
            // The second and third selector arguments both come from processNonDrafts. The
            // selector depends only on fields, so it is the same on every pass of this loop.
            WorkflowStatusSelector ws =
                    WorkflowStatusSelector.select(m_processDrafts, m_processNonDrafts , m_processNonDrafts);

            ContentService cs = WCMServiceManager.getService(ContentService.class);
            iterator = cs.iterator(m_context, m_libraryName, controllableClass, m_objectTransformer, ws);

            // Process using the iterator.
            refreshItems(iterator);
        }
    }

    /**
     * Refresh all items of the library.
     */
    private void refreshAllItems() {

        Iterator iterator;
        WorkflowStatusSelector ws =
                WorkflowStatusSelector.select(m_processDrafts,
                        m_processNonDrafts,
                        m_processNonDrafts);

        ContentService cs = WCMServiceManager.getService(ContentService.class);
        // Same selector and transformer as the restricted path, but with no class filter.
        iterator = cs.iterator(m_context, m_libraryName, m_objectTransformer, ws);

        // Process using the iterator.
        refreshItems(iterator);
    }

    /**
     * Process the items in the iterator.
     * @param iterator the items to refresh
     */
    private void refreshItems(Iterator iterator) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "refreshItems", new Object[] { iterator });
        }

        // The -1 placeholders are replaced only when FINE logging is on, and the elapsed times are
        // computed under the same level check.
        long startTime = -1, startTimeItem = -1;
        if (s_log.isLoggable(Level.FINE)) {
            startTime = System.currentTimeMillis();
        }

        int counter = 0;
        // Each branch below calls iterator.next() exactly once per pass. Skipping that call would
        // make hasNext stay true forever, and calling it twice would skip items.
        while (iterator.hasNext()) {

            if (s_log.isLoggable(Level.FINE)) {
                startTimeItem = System.currentTimeMillis();
            }

            counter++;

            // Perform a security only update.  This uses the iterator
            // returned by the ContentService that returns item uuids.
            if (m_securityOnly) {
                refreshItemSecurity(iterator);
            } else if (m_scheduleOnly) {
                refreshWorkflowActions(iterator);
            }
            // Perform a full update.  This uses the iterator returned
            // by the ContentService and saves each controllable again.
            else {

                refreshItem(iterator);
            }

            // Clear the workspace caches after each page of items.
            if ((counter % MAX_ITEMS_PER_FLUSH) == 0) {
                ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
            }

            if (s_log.isLoggable(Level.FINE)) {
                long totalTimeItem = System.currentTimeMillis() - startTimeItem;
                s_log.fine("Total time to refresh item: " + totalTimeItem + " ms");
            }
        }

        if (s_log.isLoggable(Level.FINE)) {
            long totalTime = System.currentTimeMillis() - startTime;
            s_log.fine("Total time to refresh all items: " + totalTime + " ms");
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "refreshItems");
        }
    }

    /**
     * Full refresh of an item. This takes the next controllable
     * from the iterator and saves it again.
     * @param iterator
     */
    private void refreshItem(Iterator iterator) {

        // The cast holds because m_objectTransformer is null outside security-only mode, so the
        // iterator yields full objects.
        Controllable item = (Controllable)iterator.next();
        m_itemsProcessed++;

        s_log.log(Level.INFO, "");
        IdentityControl control = item.getControl(IdentityControl.class);

        // The "name, id" text is reused by both progress messages and by the warning below.
        StringBuilder name = new StringBuilder();
        name.append(control.getName())
                .append(", ")
                .append(control.getID());

        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2",
                new Object[] { name, control.getType() },
                m_locale));

        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_SECURITY_MEMBER_UPDATING_OBJECT_1",
                new Object[] { name },
                m_locale));

        try {
            // A false result counts as an error without any exception. Only
            // ReferentialIntegrityException is caught here; any other exception leaves
            // refreshItems and ends the run.
            boolean result = saveUpdatedControllable(item, m_context, m_library);
            // If the save was successful, increment the
            // number of items saved.
            if (result) {
                m_itemsSaved++;
            }
            // Else increment the number of errors
            else {
                m_errors++;
            }
        } catch (ReferentialIntegrityException e) {
            s_log.log( Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_MEMBER_FIXER_EXCEPTION_PROCESSING_ITEM_2",
                    new Object[] { name, control.getType() },
                    m_locale), e);
            m_errors++;
        }
    }

    /**
     * Reschedules the workflow actions of the next controllable
     * from the iterator.
     * @param iterator
     */
    private void refreshWorkflowActions(Iterator iterator) {

        // Same cast rule as in refreshItem: this mode runs with a null transformer.
        Controllable item = (Controllable)iterator.next();
        m_itemsProcessed++;

        s_log.log(Level.INFO, "refreshWorkflowActions item: " + item.getName());

        IdentityControl control = item.getControl(IdentityControl.class);
        StringBuilder name = new StringBuilder().append(control.getName()).append(", ").append(control.getID());
        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_SECURITY_MEMBER_SCANNING_OBJECT_NAME_TYPE_2",
                new Object[] { name, control.getType() },
                m_locale));
        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_SECURITY_MEMBER_UPDATING_OBJECT_1",
                new Object[] { name },
                m_locale));
        try {
            // Any exception from scheduling is caught, so one failing item is counted as an error
            // and the loop moves on.
            WorkflowActionUtils.scheduleActions(item, m_library, s_log);
            m_itemsSaved++;
        } catch (Exception e) {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_EXCEPTION_PROCESSING_ITEM_1",
                    new Object[] { item.getName() },
                    m_locale), e);
            m_errors++;
        }

    }

    /**
     * Partial refresh of an item - security.
     * This takes the next item uuid from the iterator, loads the node
     * and its SecurityControl, explodes the SecurityControl back to the
     * node, saves it and then sets the node permissions.
     * @param iterator
     */
    private void refreshItemSecurity(Iterator iterator) {

        // The cast to String holds only because processUtility set a UUIDTransformer for
        // security-only mode.
        String uuid = (String)iterator.next();
        m_itemsProcessed++;

        s_log.log(Level.INFO, "");
        s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_SECURITY_MEMBER_UPDATING_OBJECT_1",
                new Object[] { uuid },
                m_locale));

        try {

            RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
            // All later steps work on this repository node directly, not on a Controllable object.
            Node node = rs.getNodeByUUID(uuid);

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "refreshItemSecurity: Got node with id: " + uuid);
            }

            SecurityControl securityControl;
            ObjectTransformer securityTransformer =
                    TransformerFactory.getTransformer(SecurityControl.class);
            // implode reads the SecurityControl from the node; explode further down writes it back
            // to the same node.
            securityControl = (SecurityControl)securityTransformer.implode(node);

            SecurityInheritanceOptions inheritanceOptions;
            // With apply, all four inheritance flags become true; with remove, all four become
            // false. In both cases the new options are set on the control and also passed to
            // setNodePermissions. With noChange, the options already stored in the control are
            // reused.
            if (m_inheritPermissions.equals(INHERIT_PERMISSIONS_APPLY)) {
                inheritanceOptions =
                        new SecurityInheritanceOptions(true, true, true, true);
                securityControl.setInheritanceOptions(inheritanceOptions);
            } else if (m_inheritPermissions.equals(INHERIT_PERMISSIONS_REMOVE)) {
                inheritanceOptions =
                        new SecurityInheritanceOptions(false, false, false, false);
                securityControl.setInheritanceOptions(inheritanceOptions);
            } else {
                inheritanceOptions = securityControl.getInheritanceOptions();
            }

            // Propagation options are never altered here; they are read from the node and passed
            // through to setNodePermissions.
            SecurityPropagationOptions propagationOptions = securityControl.getPropagationOptions();

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "refreshItemSecurity: inheritanceOptions: " + inheritanceOptions);
            }

            // Remove the users and groups from the list of permissions.
            if (m_removeExistingPermissions) {
                // Clearing happens before the explode, so the node is written with the cleared
                // control.
                securityControl.clearPermissions();
            }

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "refreshItemSecurity: effectivePermissions: " + securityControl.getEffective());
            }

            // Save the SecurityControl to the node explicitly.
            securityControl.setDirty(true);
            securityTransformer.explode(node, securityControl);

            // Unlock the node before save, if it is locked.
            LockService ls = WCMServiceManager.getService(LockService.class);
            // A lock found on the node is removed so that the save below can run.
            Lock lock = ls.getLock(node);
            if (lock != null) {
                node.unlock(lock);
            }


            // Set the last modified node property if necessary
            ContentService cs = WCMServiceManager.getService(ContentService.class);

            // Only in syndication mode is the last-modified time from the HistoryControl copied
            // onto jcr:lastModified before the save. When no HistoryControl is found, only a
            // FINEST message is logged.
            if (cs.isSyndicationModeEnabled()) {
                HistoryControl hc = TransformerFactory.getTransformer(HistoryControl.class).implode(node);
                if (hc != null)
                {
                    if ( s_log.isLoggable(Level.FINEST) ) {
                        s_log.finest("Setting node 'jcr:lastModified' to " +  hc.getLastModified());
                    }
                    // DateValue takes a Calendar, so the history's last-modified value is moved
                    // into one first.
                    Calendar c = Calendar.getInstance();
                    c.setTime(hc.getLastModified());
                    ((com.ibm.icm.jcr.Node)node).setProperty("jcr:lastModified", new DateValue(c),
                            PropertyType.DATE,  true );
                }
                else
                {
                    if ( s_log.isLoggable(Level.FINEST) ) {
                        s_log.finest("Could not retrieve history control for node, not keeping last modified");
                    }
                }
            }

            // Save the node and commit.
            node.save();

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "refreshItemSecurity: security control saved successfully");
            }

            // Persist the PAC.

            VirtualUserHolder virtualUsers;
            // An empty holder drops the virtual-user entries. Otherwise they are rebuilt from the
            // authors, the owners and a one-element creator list, all read from the node after its
            // save.
            if (m_removeVirtualUserPermissions) {
                virtualUsers = new VirtualUserHolder();
            } else {

                IdentityControl ic =
                        TransformerFactory.getTransformer(IdentityControl.class).implode(node);
                List authors = new ArrayList(ic.getAuthors());
                List owners = new ArrayList(ic.getOwners());
                List creators = new ArrayList();
                creators.add(ic.getCreator());
                virtualUsers = new VirtualUserHolder(authors, owners, creators);

            }

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "refreshItemSecurity: virtualUsers: " + virtualUsers);
            }

            // A second write, made after the node save, of the effective permissions, the chosen
            // inheritance options and the propagation options read earlier. The item counts as
            // saved only once this call returns.
            rs.setNodePermissions(securityControl.getEffective(),
                    node,
                    inheritanceOptions,
                    propagationOptions,
                    virtualUsers);

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "refreshItemSecurity: PAC permissions saved successfully");
            }

            // The save was successful, increment the
            // number of items saved.
            m_itemsSaved++;
            // The message reports the UUID, the removeExistingPermissions flag and the inheritance
            // mode used for this item.
            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_UPDATED_OBJECT_3",
                    new Object[] {
                            uuid,
                            Boolean.valueOf(m_removeExistingPermissions),
                            m_inheritPermissions },
                    m_locale));

        } catch (RepositoryException e) {

            // A WCM repository failure on any step above skips the rest of this item and counts it
            // as an error.
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_EXCEPTION_PROCESSING_ITEM_1",
                    new Object[] { uuid },
                    m_locale), e);

            m_errors++;

            // The system session is logged out and back in before the next item, so later items do
            // not run in the session that just failed.
            ServiceLayerManager.getWorkspaceManager().systemLogout();
            ServiceLayerManager.getWorkspaceManager().systemLogin(true);

        }
        catch (PathNotFoundException pnfe) {

            // PathNotFoundException extends javax.jcr.RepositoryException, so its catch must come
            // before the general JCR catch below. The handling is the same as for the other
            // failures.
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_EXCEPTION_PROCESSING_ITEM_1",
                    new Object[] { uuid },
                    m_locale), pnfe);
            m_errors++;

            ServiceLayerManager.getWorkspaceManager().systemLogout();
            ServiceLayerManager.getWorkspaceManager().systemLogin(true);

        }
        catch (javax.jcr.RepositoryException jre) {

            // Covers the remaining JCR failures, such as those from unlock, setProperty or save,
            // with the same logging, error count and session reset.
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_REFRESH_ALL_EXCEPTION_PROCESSING_ITEM_1",
                    new Object[] { uuid },
                    m_locale), jre);
            m_errors++;

            ServiceLayerManager.getWorkspaceManager().systemLogout();
            ServiceLayerManager.getWorkspaceManager().systemLogin(true);

        }
    }
}
