/*
 * Finds and corrects references to users and groups stored on library items. For each item the
 * four common controls are handled first: identity (authors, owners), security (four global
 * permission slots), lock holder and workflow additional viewers. Template prototypes, workflow
 * stage security and email recipients are then handled by type. Every reference set passes through
 * processPrincipalInformations. That method maps localized built-in names to canonical ones and
 * checks real members against the user management service. It handles ID mismatches per
 * m_mismatchedID and missing members per m_alternateDN through handleNonExistMember. Item objects
 * are always changed in memory, and the per-item flags m_currentObjectChanged and m_fixRequired
 * feed the counters that updateCounters reports.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.LockControl;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.util.WPSProperties;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.EmailAction;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.VirtualPrincipal;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * Task that fixes references to members from permissions, workflows, email actions,
 * etc ...
 */
public class MemberFixerTask extends RefreshAllItemsTask
{
	private static final long serialVersionUID = 1L;
    /**
     * Logger shared by all instances: FINEST messages trace which control is being processed, and
     * FINE and INFO messages carry per-member outcomes.
     */
    private static final java.util.logging.Logger  s_log = com.ibm.workplace.wcm.util.log.WCMLogger
            .getLogger(MemberFixerTask.class);

	/* Constants used to determine actions */
    public static final int DO_NOTHING = 0;
    /**
     * Action codes used for both the alternate-DN and mismatched-ID settings; every switch here
     * treats any value other than DO_UPDATE or DO_REMOVE like DO_NOTHING.
     */
    public static final int DO_UPDATE = 1;
    public static final int DO_REMOVE = 2;
    /**
     * Fallback container used when the configured prefix and suffix DN does not resolve; for
     * example, prefix uid and value jdoe give uid=jdoe,o=default organization.
     */
    public static final String DEFAULT_DN = "o=default organization"; //$NON-NLS-1$

    /**
     * When false, item objects are still rewritten in memory and counted, but
     * processCurrentControllable never reports a save and report entries go to the ITEMS_REQUIRE_*
     * sections instead of SUCCESSFUL_ITEMS.
     */
    private final boolean m_doFix;
	/**
	 * Action for references whose DN is not found but which resolve under one of the alternate DNs
	 * built in handleNonExistMember.
	 */
	private final int m_alternateDN;
	/**
	 * Action for references whose DN resolves but which the repository returns as an unequal
	 * principal.
	 */
	private final int m_mismatchedID;

	/* Transient member variables, used across task execution */
    private boolean m_currentObjectChanged;

    /**
     * LDAP naming parts read once in the constructor; each is null when its property is missing or
     * blank, and handleNonExistMember joins them into a candidate DN.
     */
    private String m_userPrefix;
    private String m_userSuffix;
    private String m_groupPrefix;
    private String m_groupSuffix;
    private String m_ldapSuffix;

	/* Counters */
	private int m_itemsSaved;
	/**
	 * Each processed item adds to exactly one of m_itemsRequireFix or m_itemsNotRequireFix, unless
	 * it throws IllegalStateException, in which case only the failed count rises.
	 */
	private int m_itemsNotRequireFix;
	private int m_itemsRequireFix;
	private int m_userReferencesRemoved;
	private int m_userReferencesUpdated;
	private int m_localizedDNsUpdated;
	/**
	 * Incremented only when a member ID is updated while fixing is enabled.
	 */
	private int m_itemsFixedSuccessfully;

	/* Internal tracking variables */
	private Set m_nonExistMemberReferencesThatHaveAlternateDNs = new HashSet();
	/**
	 * Sets of DNs, so each DN is recorded once however many items reference it: those with an
	 * alternate match left unchanged, and those with an ID mismatch left unchanged.
	 */
	private Set m_memberReferencesWithMismatchedExtIds = new HashSet();
	/**
	 * Set when a reference needs attention but was left in the result; processCurrentControllable
	 * reads and clears it per item so the item counts as needing a fix even when nothing changed.
	 */
	private boolean m_fixRequired = false;

    /**
     * Maps each localized display name of the built-in groups and the anonymous user, across every
     * locale in PlutoUtils.localeList, to a fixed canonical name; filled once at class load and
     * only read afterwards.
     */
    private static final Map s_memberNameMap;
	static
	{
        s_memberNameMap = new java.util.HashMap();

        // Four names are loaded per locale; when two locales share a translation, put just stores
        // the same canonical value again, so duplicates do no harm.
        for (Locale locale : com.selmevio.pluto.util.PlutoUtils.localeList)
		{
            String cannonicalName = ResourceBundleUtils.getString(
                    "com.obvelix.connect.wmmcomms.usermanagement",
                    "ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME", locale);
            s_memberNameMap.put(cannonicalName, "all_auth_portal_users");

            cannonicalName = ResourceBundleUtils.getString(
                    "com.obvelix.connect.wmmcomms.usermanagement",
                    "ALL_USERS_GROUP_NAME", locale);
            s_memberNameMap.put(cannonicalName, "all_users");

            cannonicalName = ResourceBundleUtils.getString(
                    "com.obvelix.connect.wmmcomms.usermanagement",
                    "ANONYMOUS_USER_NAME", locale);
            s_memberNameMap.put(cannonicalName, "anonymous_user");

            cannonicalName = ResourceBundleUtils.getString(
                    "com.obvelix.connect.wmmcomms.usermanagement",
                    "VERSION_ADMINISTRATORS_GROUP_NAME", locale);
            s_memberNameMap.put(cannonicalName, "wcm_version_admin_group");
		}
	}

    /**
     * @param library the library to process
     * @param doFix whether or not to do the fix
     * @param alternateDN how to fix non-existing ids that have alternate DNs
     * @param mismatchedID how to fix mismatched ids
     */
    public MemberFixerTask(Library library, boolean doFix, int alternateDN, int mismatchedID)
    {
        // Passes the library and a fixed internal task name to the base task.
        super(library, "MemberFixer"); //$NON-NLS-1$

        m_doFix = doFix;
        m_alternateDN = alternateDN;
        m_mismatchedID = mismatchedID;

        // Properties are read once per task instance; validateLDAPProperty turns blank values into
        // null so DN building only has to test for null.
        WPSProperties properties = new WPSProperties();
        m_userPrefix = validateLDAPProperty(properties.getProperty("LdapUserPrefix")); //$NON-NLS-1$
        m_userSuffix = validateLDAPProperty(properties.getProperty("LDAPUserSuffix")); //$NON-NLS-1$
        m_groupPrefix = validateLDAPProperty(properties.getProperty("LdapGroupPrefix")); //$NON-NLS-1$
        m_groupSuffix = validateLDAPProperty(properties.getProperty("LDAPGroupSuffix")); //$NON-NLS-1$
        m_ldapSuffix = validateLDAPProperty(properties.getProperty("LDAPSuffix")); //$NON-NLS-1$
    }

  	/*
  	 * @see com.ibm.workplace.wcm.services.task.Task#initialize()
  	 */
    void initialize()
    {
        // The guard keeps report parameters from being added twice; they record the fix flag and
        // both chosen actions as resource keys.
        if (!isInitialized())
        {
			super.initialize();

	   		if (!isReportSuppressed())
            {
                // The fix flag is shown with the security bundle's true and false labels.
                addParameterToReport(
                    new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_FIX"), //$NON-NLS-1$ //$NON-NLS-2$
                    new ReportItemMessage("com.selmevio.pluto.security.securitybundle", m_doFix ? "SERV_SECURITY_TRUE" : "SERV_SECURITY_FALSE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                // actionParmToKey turns an action code into a message key; for example, 2 becomes
                // VALUE_REMOVE.
                addParameterToReport(
                    new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_DN_ACTION"), //$NON-NLS-1$ //$NON-NLS-2$
                    new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", actionParmToKey(m_alternateDN))); //$NON-NLS-1$

                addParameterToReport(
                    new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "PARAMETER_NAME_MM_ACTION"), //$NON-NLS-1$ //$NON-NLS-2$
                    new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", actionParmToKey(m_mismatchedID))); //$NON-NLS-1$
	   		}
        }
	}


    /**
     * @param action the action constant
     * @return the resource key describing the action
     */
    private String actionParmToKey(int action)
    {
        String key = null;
        // Unknown codes fall through to VALUE_IGNORE, matching how the processing switches treat
        // them.
        switch (action)
        {
        case DO_UPDATE:
            key = "VALUE_UPDATE"; //$NON-NLS-1$
            break;
        case DO_REMOVE:
            key = "VALUE_REMOVE"; //$NON-NLS-1$
            break;
        case DO_NOTHING:
        default:
            key = "VALUE_IGNORE"; //$NON-NLS-1$
            break;
        }
        return key;
    }

    /**
     * @param property the property value to set
     * @return the property value to use
     */
    private String validateLDAPProperty(String property)
    {
        // Null stays null, empty or whitespace-only text becomes null, and anything else is
        // trimmed; for example, " cn=users " gives "cn=users" and "   " gives null.
        String ret = property;

        if (ret != null)
        {
            ret = ret.trim();
            if (ret.length() <= 0)
            {
                ret = null;
            }
        }
        return ret;
    }

    /*
     * @see com.ibm.workplace.wcm.services.task.Task#processCurrentControllable()
     */
    protected boolean processCurrentControllable()
    {
        // Reset for every item because the helper methods only ever set this flag to true.
        m_currentObjectChanged = false;
        boolean saved = false;
		boolean exceptionOccurred = false;

		IllegalStateException exception = null;

        try
        {
            // Rewrites the current item's controls in place whether or not fixing is on; only the
            // returned flag decides whether the changes count as saved.
            updatePrincipalInformationReferences(getCurrentControllable(), getLocale());

    		// True only when fixing is on and at least one reference actually changed; in
    		// report-only mode it stays false.
    		saved = m_doFix && m_currentObjectChanged;

            // An item needs a fix if a reference changed or one was flagged and left alone;
            // clearing m_fixRequired here stops it carrying over to the next item.
            if (m_currentObjectChanged || m_fixRequired)
            {
        		m_itemsRequireFix++;
                m_fixRequired = false;
            }
            else
            {
                m_itemsNotRequireFix++;
            }

            if (saved)
            {
                m_itemsSaved++;
            }

        }
        catch (IllegalStateException e)
        {
            // Only IllegalStateException is caught here; repository lookup errors are handled per
            // reference inside processPrincipalInformations.
            exception = e;
            exceptionOccurred = true;
        }

	    if (exceptionOccurred)
		{
            // A failed item is counted and listed under FAILED_ITEMS, as ITEM_LOCKED when locked
            // and as a repository failure otherwise.
            String name = getCurrentControllableName();
            s_log.log(Level.WARNING, "Exception occurred processing " + name, exception); //$NON-NLS-1$
	    	incrementFailedItemCount();
	    	Controllable currentObject = getCurrentControllable();
	    	if (currentObject != null)
	    	{
		    	if (isLocked(currentObject))
		    	{
                    addReportItem("FAILED_ITEMS", currentObject, "com.ibm.workplace.wcm.services.task.task", "ITEM_LOCKED"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    	}
		    	else
		    	{
                    addReportItem("FAILED_ITEMS", currentObject, "com.ibm.workplace.wcm.services.report.report", "FAILED_DUE_TO_REPOSITORY_EXCEPTION"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    	}
	    	}
	    	else
	    	{
                // With no current item, the failure is reported without an item reference.
                addReportItem("FAILED_ITEMS", "com.ibm.workplace.wcm.services.report.report", "FAILED_DUE_TO_REPOSITORY_EXCEPTION"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    	}
	    }

		// Always false after an exception, since saved is only set once processing has finished.
		return saved;
    }

    /*
     * @see com.ibm.workplace.wcm.services.task.MemberFixerTask#updatePrincipalInformationReferences(com.selmevio.pluto.control.Controllable, java.util.Locale)
     */
    public Controllable updatePrincipalInformationReferences(Controllable controllable, Locale locale)
    {
		//	process common controls (incl. workflow/template)
		controllable = processIdentityControl(controllable, locale);
		// The four common controls are processed in this fixed order on every item, then the
		// type-specific parts; each helper returns the very object it was given after storing the
		// updated control back on it.
		controllable = processSecurityControl(controllable, locale);
		controllable = processLockControl(controllable, locale);
		controllable = processWorkflowControl(controllable, locale);

		//	process items based on type
		if (controllable instanceof Template)
		{
			// The same four controls are also applied to the template's prototype, so the
			// prototype's references get the same treatment.
			controllable = processTemplate(controllable, locale);
		}
		else if (controllable instanceof WorkflowStage)
		{
			// A stage's own WorkflowPermission is rebuilt in addition to the common controls.
			controllable = processWorkflowStage(controllable, locale);
		}
        else if (controllable instanceof EmailAction)
        {
            // Email actions have their recipient set rewritten.
            controllable = processEmailAction(controllable, locale);
        }

        return controllable;
    }

    /*
     * @return controllable
     */
    private Controllable processIdentityControl(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing IdentityControl..."); //$NON-NLS-1$
        }

        // Items without an identity control are returned unchanged.
        IdentityControl identityControl = controllable.getControl(IdentityControl.class);

        if (identityControl != null)
        {
            // Authors and owners are copied into sets, so duplicates collapse and the rewritten
            // lists come back in set order rather than their original order.
            Set set = new HashSet(identityControl.getAuthors());
            Set authors = processPrincipalInformations(controllable, set, locale);
            set = new HashSet(identityControl.getOwners());
            Set owners = processPrincipalInformations(controllable, set, locale);

            // Dropped references are absent from the returned sets, so writing these lists back
            // removes them; putControl stores the changed control on the item.
            identityControl.setAuthors(Arrays.asList(authors.toArray(new PrincipalInformation[0])));
            identityControl.setOwners(Arrays.asList(owners.toArray(new PrincipalInformation[0])));
            controllable.putControl(identityControl);
        }

        return controllable;
    }

    /*
     * @return controllable
     */
    private Controllable processSecurityControl(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing SecurityControl..."); //$NON-NLS-1$
        }

        SecurityControl securityControl = controllable.getControl(SecurityControl.class);

        if (securityControl != null)
        {
            // Only these four permission slots are rewritten; any other keys in the security
            // control are left alone.
            String[] globalKeys =
            {
                "SYSTEM_DEFINED_GLOBAL_KEY",
                "USER_DEFINED_GLOBAL_KEY",
                "ADDITIONAL_VIEWERS_GLOBAL_KEY",
                "WORKFLOW_SECURITY_GLOBAL_KEY"
            };

            for (int i = 0; i < globalKeys.length; i++)
            {
                if (securityControl.containsPermission(globalKeys[i]))
                {
                    PermissionEntry entry = securityControl.getPermission(globalKeys[i]);
                    PermissionEntry processedEntry;

                    // The workflow slot is rebuilt as a WorkflowPermission so approvers can be
                    // carried over along with contributors, editors and managers; the stored entry
                    // is cast to WorkflowPermission to read them.
                    if ("WORKFLOW_SECURITY_GLOBAL_KEY".equals(globalKeys[i]))
                    {
                        processedEntry = processPermissionEntry(
                            controllable,
                            entry,
                            new WorkflowPermission(),
                            locale);

                        Set approvers = processPrincipalInformations(
                            controllable,
                            ((WorkflowPermission) entry).getApproverAccess(),
                            locale);
                        ((WorkflowPermission)processedEntry).addApprover(approvers);
                    }
                    else
                    {
                        // Other slots get a fresh PermissionEntry holding only the processed
                        // contributor, editor and manager lists, which then replaces the old entry
                        // under the same key.
                        processedEntry = processPermissionEntry(
                            controllable,
                            entry,
                            new PermissionEntry(),
                            locale);
                    }

                    securityControl.putPermission(globalKeys[i], processedEntry);
                }
            }
            controllable.putControl(securityControl);
        }

        return controllable;
    }

    /*
     * @return permissionEntry
     */
    private PermissionEntry processPermissionEntry(
        Controllable controllable,
        PermissionEntry oldEntry,
        PermissionEntry newEntry,
        Locale locale)
    {
        // Only these three access lists are copied into newEntry, each through
        // processPrincipalInformations, so any other data in oldEntry is not carried over.
        newEntry.addContributor(
            processPrincipalInformations(controllable, oldEntry.getContributorAccess(), locale));
        newEntry.addEditor(
            processPrincipalInformations(controllable, oldEntry.getEditorAccess(), locale));
        newEntry.addManager(
            processPrincipalInformations(controllable, oldEntry.getManagerAccess(), locale));
        return newEntry;
    }

    /*
     * @return controllable
     */
    private Controllable processLockControl(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing LockControl..."); //$NON-NLS-1$
        }

        LockControl lockControl = controllable.getControl(LockControl.class);

        if (lockControl != null)
        {
            // get the current locker
            PrincipalInformation principal = lockControl.getLocker(AccessContext.SYSTEM_ACCESS);

            // An item with no locker is left untouched.
            if (principal != null)
            {
                // The single locker is wrapped in a set so the shared reference rules can correct
                // or drop it: if it is dropped the item is unlocked, otherwise it is relocked with
                // the possibly rewritten principal.
                Set lockers = new HashSet();
                lockers.add(principal);
                lockers = processPrincipalInformations(controllable, lockers, locale);
                Iterator i = lockers.iterator();

                // Since the LockControl only takes one PrincipalInformation, use
                // the first result from the set if available
                if (i.hasNext())
                {
                    lockControl.lock((PrincipalInformation) i.next());
                }
                else
                {
                    lockControl.unlock();
                }
                controllable.putControl(lockControl);
            }
        }

        return controllable;
    }

    /*
     * @return controllable
     */
    private Controllable processWorkflowControl(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing WorkflowControl..."); //$NON-NLS-1$
        }

        WorkflowControl workflowControl = controllable.getControl(WorkflowControl.class);

        if (workflowControl != null)
        {
            // Additional viewers are read as a list, processed as a set and written back as a new
            // HashSet, so duplicates collapse.
            List list = workflowControl.getDocumentFields().getAdditionalViewerReferenceList();
            Set la = new HashSet(list);
            Set processedAdditionalViewers = processPrincipalInformations(controllable, la, locale);
            workflowControl.getDocumentFields().setAdditionalViewers(new HashSet(processedAdditionalViewers));
            controllable.putControl(workflowControl);
        }

        return controllable;
    }

    /*
     * @return controllable
     */
    private Controllable processTemplate(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing Template..."); //$NON-NLS-1$
        }

        // Only the prototype is processed here; the template's own controls were already handled
        // by the common pass.
        Template template = (Template) controllable;
        TemplatedControllable prototype = template.getPrototype();

        prototype = (TemplatedControllable) processIdentityControl(prototype, locale);
        prototype = (TemplatedControllable) processSecurityControl(prototype, locale);
        prototype = (TemplatedControllable) processLockControl(prototype, locale);
        prototype = (TemplatedControllable) processWorkflowControl(prototype, locale);

        template.setPrototype(prototype);

        return template;
    }

    /*
     * @return controllable
     */
    private Controllable processWorkflowStage(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing WorkflowStage..."); //$NON-NLS-1$
        }

        // The stage's security is rebuilt first by the three-argument overload, then its four
        // common controls are processed.
        WorkflowStage stage = (WorkflowStage) controllable;

        // process the common workflow controls
        stage = processWorkflowStage(controllable, stage, locale);
        stage = (WorkflowStage) processIdentityControl(stage, locale);
        stage = (WorkflowStage) processSecurityControl(stage, locale);
        stage = (WorkflowStage) processLockControl(stage, locale);
        stage = (WorkflowStage) processWorkflowControl(stage, locale);

        return stage;
    }

    /*
     * @return controllable
     */
    private Controllable processEmailAction(Controllable controllable, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing EmailAction..."); //$NON-NLS-1$
        }

        EmailAction emailAction = (EmailAction) controllable;

        // Recipients follow the same reference rules, so a dropped member disappears from the
        // recipient set; the result is copied into a new HashSet before being set.
        Set set = processPrincipalInformations(controllable, emailAction.getRecipients(), locale);

        emailAction.setRecipients(new HashSet(set));

        return controllable;
    }

    /*
     * @return stage
     */
    private WorkflowStage processWorkflowStage(Controllable controllable, WorkflowStage stage, Locale locale)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Processing WorkflowStage..."); //$NON-NLS-1$
        }

        // All four access lists, including approvers, are rebuilt into a fresh WorkflowPermission
        // that replaces the stage's security outright; nothing else from the old permission is
        // copied.
        WorkflowPermission oldPermission = stage.getSecurity();
        WorkflowPermission newPermission = new WorkflowPermission();

        newPermission.addContributor(
            processPrincipalInformations(controllable, oldPermission.getContributorAccess(), locale));
        newPermission.addEditor(
            processPrincipalInformations(controllable, oldPermission.getEditorAccess(), locale));
        newPermission.addManager(
            processPrincipalInformations(controllable, oldPermission.getManagerAccess(), locale));
        newPermission.addApprover(
            processPrincipalInformations(controllable, oldPermission.getApproverAccess(), locale));

        stage.setSecurity(newPermission);

        return stage;
    }

    /*
     * return fixedPrincipalInformation
     */
    private Set<PrincipalInformation> processPrincipalInformations(
        Controllable controllable,
        Set<PrincipalInformation> set,
        Locale locale)
    {
        // Collects the references to keep. Each input principal is added unchanged, added after
        // correction, replaced by another principal, or left out to drop it. The input set is not
        // altered, but the principal objects in it may be changed in place.
        Set result = new HashSet();

        for (PrincipalInformation pi : set)
        {
            // Virtual principals are never looked up in the repository; only their DN may be
            // replaced by the canonical name, so a DN equal to a localized all-users group name
            // becomes all_users.
            if (pi instanceof VirtualPrincipal)
            {
                //
                // If this is a VirtualPrincipal then we need to
                // map a localized system group or user name back to
                // its canonical name.
                //
                String currentDN = pi.getDistinguishedName();

                if (currentDN != null)
                {
                    // The value found is the canonical name; a DN that is already canonical or is
                    // not a built-in name has no entry and is kept as is.
                    String localizedDN = (String) s_memberNameMap.get(currentDN);

                    if (localizedDN != null)
                    {
                        pi.setDistinguishedName(localizedDN);
                        m_localizedDNsUpdated++;
                        m_currentObjectChanged = true;
                    }
                }
                result.add(pi);
            }
            else
            {
                //
                // If this is a non-VirtualPrincipal then we need
                // to map its ID to that which is set in the wmm member
                // table if an alternate DN is used.
                //
                String dn = pi.getDistinguishedName();
                try
                {
                    // The service is fetched for each principal. A missing DN raises
                    // MemberNotFoundException and a repository problem raises
                    // UserManagementRepositoryException; both are handled below.
                    UserManagementService ums = WCMServiceManager.getService(
                            UserManagementService.class);

                    PrincipalInformation databasePI = ums.getPrincipalInfoByDistinguishedName(dn);

                    // An equal principal is kept as is; any other result is treated as an ID
                    // mismatch handled by m_mismatchedID.
                    if (databasePI.equals(pi))
                    {
                        result.add(pi);
                    }
                    else
                    {
                        // MemeberID and distinguished name don't match
                        switch (m_mismatchedID)
                        {
                        // Ignore: the reference is kept and reported as a mismatch failure.
                        // m_fixRequired is set so the item still counts as needing a fix, and the
                        // DN is recorded.
                        case DO_NOTHING:
                        default:
                            if (s_log.isLoggable(Level.FINE))
                            {
                                String errMsg = ResourceBundleUtils.getFormattedString(
                                        "com.obvelix.connect.wmmcomms.usermanagement",
                                        "WARN_ID_MISMATCH_3",
                                        new Object[]
                                        {
                                            dn, pi.getMemberID(), databasePI.getMemberID()
                                        }, locale);
                                s_log.log(Level.FINE, errMsg);
                            }

                            addReportItem(
                                "FAILED_DUE_TO_MISMATCHED_WMM_EXTERNAL_ID",
                                controllable,
                                "com.obvelix.connect.wmmcomms.usermanagement",//$NON-NLS-1$
                                "WARN_ID_MISMATCH_3",//$NON-NLS-1$
                                new Object[]
                                {
                                    dn, pi.getMemberID(), databasePI.getMemberID()
                                });

                            result.add(pi);
                            m_fixRequired = true;
                            m_memberReferencesWithMismatchedExtIds.add(dn);
                            break;

                        case DO_UPDATE:
                            // Update: the principal keeps its DN but takes the repository's member
                            // ID, so stored ID A with repository ID B becomes B, and the item is
                            // marked changed.
                            String dbMemberID = databasePI.getMemberID();

                            if (s_log.isLoggable(Level.FINE))
                            {
                                final String fixMsg = ResourceBundleUtils.getFormattedString(
                                    "com.obvelix.connect.wmmcomms.usermanagement", "CHANGING_WMM_ID_2",
                                    new Object[]
                                    {
                                        dn, dbMemberID
                                    }, locale);
                                s_log.log(Level.FINE, fixMsg);
                            }

                            String oldMemberID = pi.getMemberID();
                            pi.setMemberID(dbMemberID);
                            result.add(pi);

                            if (m_doFix)
                            {
                                addReportItem(
                                    "SUCCESSFUL_ITEMS",
                                    controllable,
                                    "com.ibm.workplace.wcm.services.task.task",
                                    "FIXED_INCORRECT_MEMBER_ID_3",
                                    new Object[]
                                    {
                                        dn, oldMemberID, dbMemberID
                                    });
                                m_itemsFixedSuccessfully++;
                            }
                            else
                            {
                                addReportItem(
                                    "ITEMS_REQUIRE_UPDATE",
                                    controllable,
                                    "com.ibm.workplace.wcm.services.task.task",
                                    "MEMBER_ID_INCORRECT_2",
                                    new Object[]
                                    {
                                        oldMemberID, dn
                                    });
                            }

                            m_userReferencesUpdated++;
                            m_currentObjectChanged = true;
                            break;

                        // Remove: the principal is never added to the result, so the reference is
                        // dropped from whichever list it came from.
                        case DO_REMOVE:
                            if (s_log.isLoggable(Level.FINE))
                            {
                                final String fixMsg =
                                    ResourceBundleUtils.getFormattedString(
                                        "com.selmevio.pluto.security.securitybundle",
                                        "SERV_SECURITY_MEMBER_REMOVING_MEMBER_1",
                                        new Object[]
                                        {
                                            dn
                                        },
                                        locale);
                                s_log.log(Level.FINE, fixMsg);
                            }

                            if (m_doFix)
                            {
                                addReportItem(
                                    "SUCCESSFUL_ITEMS",
                                    controllable,
                                    "com.ibm.workplace.wcm.services.task.task",
                                    "USER_GROUP_REMOVED_2",
                                    new Object[]
                                    {
                                        dn, pi.getMemberID()
                                    });
                            }
                            else
                            {
                                addReportItem(
                                    "ITEMS_REQUIRE_REMOVE",
                                    controllable,
                                    "com.ibm.workplace.wcm.services.task.task",
                                    "CANNOT_FIND_USER_GROUP_2",
                                    new Object[]
                                    {
                                        dn, pi.getMemberID()
                                    });
                            }

                            m_userReferencesRemoved++;
                            m_currentObjectChanged = true;
                            break;
                        }
                    }
                }
                catch (MemberNotFoundException e)
                {
                    // to be nice, try and find an alternative dn if you can
                    handleNonExistMember(controllable, result, pi, locale);
                }
                catch (UserManagementRepositoryException e)
                {
                    // A repository failure counts a failed item once per failing reference and
                    // keeps the reference unchanged, so it is checked again on any later run.
                    s_log.log(Level.WARNING, "", e); //$NON-NLS-1$

                    if (s_log.isLoggable(Level.FINE))
                    {
                        final String cantAccess = ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.security.securitybundle",
                            "SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2",
                            new Object[]
                            {
                                dn, e.toString()
                            },
                            locale);
                        s_log.log(Level.FINE, cantAccess);
                    }
                    incrementFailedItemCount();
                    addReportItem(
                        "FAILED_DUE_TO_USER_MANAGEMENT_REPOSITORY_EXCEPTION",
                        controllable,
                        "com.selmevio.pluto.security.securitybundle",
                        "SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2",
                        new Object[]
                        {
                            dn, e.toString()
                        });
                    result.add(pi);
                }
            }
        }

        return result;
    }

    /**
     * This method tries to find an alternate DN for non-existing members. If an alternate DN is found this corrects the
     * member reference
     */
    private void handleNonExistMember(
        Controllable controllable,
        Set<PrincipalInformation> result,
        PrincipalInformation pi,
        Locale locale)
    {
        // Stays null unless one of the two candidate DNs resolves to an existing member.
        PrincipalInformation matchingDN = null;

        // Check for an application defined DN if it is different
        // from the one defined in the LDAP
        String currentDN = pi.getDistinguishedName();
        // Takes the value of the first RDN, so cn=jdoe,o=corp gives jdoe, which is then placed
        // under the configured naming.
        String cn = getIDFromDN(currentDN);
        String userOrGroupPrefix = null;
        String userOrGroupSuffix = null;

        // Users and groups have separate prefix and suffix settings; any principal for which
        // isUser is false is treated as a group.
        if (pi.isUser())
        {
            userOrGroupPrefix = m_userPrefix;
            userOrGroupSuffix = m_userSuffix;
        }
        else
        {
            // otherwise it is a group
            userOrGroupPrefix = m_groupPrefix;
            userOrGroupSuffix = m_groupSuffix;
        }

        try
        {
            // Joins prefix=value with an optional user or group suffix and an optional LDAP
            // suffix. For example, uid, cn=users and o=corp give uid=jdoe,cn=users,o=corp; with
            // both suffixes null the result is uid=jdoe.
            String newDN = userOrGroupPrefix + "=" + cn + (userOrGroupSuffix != null ? "," + userOrGroupSuffix : "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + (m_ldapSuffix != null ? "," + m_ldapSuffix : ""); //$NON-NLS-1$ //$NON-NLS-2$

            // The lookup is skipped when the candidate equals the current DN ignoring case,
            // because that DN has just failed to resolve.
            if (!currentDN.equalsIgnoreCase(newDN))
            {
                matchingDN = getMember(newDN);
            }

            // try the default DN
            if (matchingDN == null)
            {
                // userOrGroupSuffix shouldn't matter, default as
                // "o=default organization"
                newDN = userOrGroupPrefix + "=" + cn + "," + DEFAULT_DN; //$NON-NLS-1$ //$NON-NLS-2$

                // This second candidate drops both suffixes, such as uid=jdoe,o=default
                // organization; newDN keeps whichever candidate was tried last, and the messages
                // below show it.
                if (!currentDN.equalsIgnoreCase(newDN))
                {
                    matchingDN = getMember(newDN);
                }
            }

            if (matchingDN != null)
            {
                // Reached only when an alternate member exists; m_alternateDN picks replacing,
                // dropping or keeping the reference.
                switch (m_alternateDN)
                {
                case DO_UPDATE:
                    final String fixMsg =
                        ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.security.securitybundle",
                            "SERV_SECURITY_MEMBER_RENAMING_MEMBER_2",
                            new Object[]
                            {
                                currentDN, newDN
                            },
                            locale);

                    s_log.log(Level.INFO, fixMsg);

                    // Update: the found principal replaces the old one in the result, so both its
                    // DN and its member ID come from the repository.
                    result.add(matchingDN);

                    if (m_doFix)
                    {
                        addReportItem(
                            "SUCCESSFUL_ITEMS",
                            controllable,
                            "com.ibm.workplace.wcm.services.task.task",
                            "FIXED_INCORRECT_MEMBER_ID_3",
                            new Object[]
                            {
                                currentDN, matchingDN.getMemberID(), pi.getMemberID()
                            });
                    }
                    else
                    {
                        addReportItem(
                            "ITEMS_REQUIRE_UPDATE",
                            controllable,
                            "com.ibm.workplace.wcm.services.task.task",
                            "CANNOT_FIND_USER_GROUP_2",
                            new Object[]
                            {
                                currentDN, pi.getMemberID()
                            });
                    }

                    m_userReferencesUpdated++;
                    m_currentObjectChanged = true;
                    break;

                // Remove: neither principal is added, so the reference is dropped even though a
                // matching member exists.
                case DO_REMOVE:
                    if (s_log.isLoggable(Level.FINE))
                    {
                        final String removeMsg =
                            ResourceBundleUtils.getFormattedString(
                                "com.selmevio.pluto.security.securitybundle",
                                "SERV_SECURITY_MEMBER_REMOVING_MEMBER_1",
                                new Object[]
                                {
                                    currentDN
                                },
                                locale);
                        s_log.log(Level.INFO, removeMsg);
                    }

                    if (m_doFix)
                    {
                        addReportItem(
                            "SUCCESSFUL_ITEMS",
                            controllable,
                            "com.ibm.workplace.wcm.services.task.task",
                            "USER_GROUP_REMOVED_2",
                            new Object[]
                            {
                                currentDN, pi.getMemberID()
                            });
                    }
                    else
                    {
                        addReportItem(
                            "ITEMS_REQUIRE_REMOVE",
                            controllable,
                            "com.ibm.workplace.wcm.services.task.task",
                            "CANNOT_FIND_USER_GROUP_2",
                            new Object[]
                            {
                                currentDN, pi.getMemberID()
                            });
                    }

                    m_userReferencesRemoved++;
                    m_currentObjectChanged = true;
                    break;

                case DO_NOTHING:
                default:
                    // Ignore: the old reference is kept and reported as a possible match.
                    // m_fixRequired is set and the current DN is recorded.
                    if (s_log.isLoggable(Level.FINE))
                    {
                        final String failMsg =
                            ResourceBundleUtils.getFormattedString(
                                "com.obvelix.connect.wmmcomms.usermanagement",
                                "WARN_MEMBER_POSS_MATCH_2",
                                new Object[]
                                {
                                    currentDN, newDN
                                },
                                locale);
                        s_log.log(Level.INFO, failMsg);

                    }
                    addReportItem(
                        "FAILED_DUE_TO_INCORRECT_OR_MISSING_ALTERNATIVE_DN",
                        controllable,
                        "com.obvelix.connect.wmmcomms.usermanagement",//$NON-NLS-1$
                        "WARN_MEMBER_POSS_MATCH_2",//$NON-NLS-1$
                        new Object[]
                        {
                            currentDN, newDN
                        });

                    result.add(pi);
                    m_fixRequired = true;
                    m_nonExistMemberReferencesThatHaveAlternateDNs.add(currentDN);
                    break;
                }
            }
            else
            {
                // No candidate resolved: the principal is not added, so the reference is dropped
                // whatever the action settings are. It is reported under FAILED_ITEMS, and the
                // item is marked both changed and needing a fix.
                s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.security.securitybundle",
                    "SERV_SECURITY_MEMBER_NOT_FOUND_MEMBER_1",
                    new Object[]
                    {
                        currentDN
                    },
                    locale));

                // The member doesn't exist anymore
                addReportItem(
                    "FAILED_ITEMS",
                    controllable,
                    "com.ibm.workplace.wcm.services.task.task",
                    "CANNOT_FIND_USER_GROUP_2",
                    new Object[]
                    {
                        currentDN, pi.getMemberID()
                    });
                m_userReferencesRemoved++;
                m_currentObjectChanged = true;
                m_fixRequired = true;
            }
        }
        catch (UserManagementRepositoryException e)
        {
            // A repository error during the alternate lookups keeps the original reference; unlike
            // the error path in processPrincipalInformations, no failed item is counted here.
            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_SECURITY_COULD_NOT_CHECK_ACCESS_2",
                new Object[]
                {
                    pi.getDistinguishedName(), e.toString()
                },
                locale));

            // Add to set and we'll try again next time
            result.add(pi);
        }
    }

    /**
     * @param dn
     * @return PrincipalInformation
     * @throws UserManagementRepositoryException
     */
    private PrincipalInformation getMember(String dn) throws UserManagementRepositoryException
    {
        // Returns null instead of throwing when the DN does not exist, so candidates can be tried
        // in turn; other repository errors still propagate to the caller.
        PrincipalInformation pi = null;

        try
        {
            UserManagementService ums = WCMServiceManager
                    .getService(UserManagementService.class);

            pi = ums.getPrincipalInfoByDistinguishedName(dn);
        }
        catch (MemberNotFoundException e)
        {
            // ignore since they don't exist
        }

        return pi;
    }

    /**
     * @param dn
     * @return the value of the first RDN, or the first RDN itself if it has no value
     */
    private String getIDFromDN(String dn)
    {
        // For cn=jdoe,o=corp the comma split gives cn=jdoe and the equals split gives cn then
        // jdoe, so jdoe is returned. A first part with no = sign, such as jdoe, is returned whole.
        // dn must contain at least one non-comma character, or nextToken throws
        // NoSuchElementException.
        String cn = dn;

        // only get attribute value, as a single element as a test
        StringTokenizer tokens = new StringTokenizer(dn, ","); //$NON-NLS-1$

        cn = tokens.nextToken();

        // get attribute name and value A sample is cn=virtualgroup manager
        // groups,o=ibm,o=cbr
        tokens = new StringTokenizer(cn, "="); //$NON-NLS-1$

        // ignore the tag
        tokens.nextToken();

        if (tokens.hasMoreTokens())
        {
            cn = tokens.nextToken();
        }

        return cn;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.task.Task#getName()
     */
    public String getName()
    {
        // Resolved with the task's locale each time it is called.
        return ResourceBundleUtils.getString(
            "com.ibm.workplace.wcm.services.task.task", "MEMBER_FIXER_TASK_NAME", getLocale()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /*
     * @see com.ibm.workplace.wcm.services.task.Task#getNameAsReportItemMessage()
     */
    public ReportItemMessage getNameAsReportItemMessage()
    {
        // Unlike getName, returns the bundle and key rather than localized text.
        return new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "MEMBER_FIXER_TASK_NAME"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Update counters before storage/emailing of report.
     */
    protected void updateCounters()
    {
        // dump data to info storage for later display on report.

        if (m_doFix)
        {
            // With fixing on, the report shows saved items and failed items. The failed count can
            // rise once per failing reference as well as once per failed item.
            m_counterContainer.put("COUNTER_TOTAL_ITEMS_FIXED_SUCCESSFULLY", m_itemsSaved); //$NON-NLS-1$
            m_counterContainer.put("COUNTER_TOTAL_ITEMS_FAILED_FIXING", getFailedItemCount()); //$NON-NLS-1$
        }
        else
        {
            m_counterContainer.put("COUNTER_TOTAL_ITEMS_REQUIRING_FIX", m_itemsRequireFix); //$NON-NLS-1$
        }
        // Items not needing a fix are reported in both modes before the base implementation runs.
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_NOT_REQUIRING_FIX", m_itemsNotRequireFix); //$NON-NLS-1$

        super.updateCounters();
    }

}
