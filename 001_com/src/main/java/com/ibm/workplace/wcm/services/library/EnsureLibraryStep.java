package com.ibm.workplace.wcm.services.library;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryAdd;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Abstract step implementation that contains common methods for ensuring the
 * system library structure exists.
 * To perform the necessary tasks, the following template methods are provided:
 * <ul>
 * <li> {@link #populateLibrary(Node)} - populates the system library.
 * <li> {@link #clearCache} - clears out any cached items that may have been
 * created/modified when {@link #populateLibrary} was called.
 * </ul>
 * <p>
 * Extension classes use this class to perform tasks on specific library structures,
 * like the <i>System Library</i> and the <i>Project Library</i>.
 */
public abstract class EnsureLibraryStep extends AbstractTransactionStep
{
    /** Apply the static initialization pattern */
    private static final Class<?> LOG_CLASS = EnsureLibraryStep.class;

    /** List of library properties requiring validation. */
    private static String[] s_validateProperties = { "icm:title", "icm:description" };

    /** The system library name */
    private final String m_libraryName;

    /** Default system library category guid */
    private final String m_categoryId;

    /** Repository workspace */
    private final Workspace m_workspace;

    /** flag for updating the event log service */
    private final boolean m_updateEventlog;

    /**
     * Constructor. Creates an instance for a given library,
     * target workspace, and whether or not to update the event log.
     *
     * @param p_libraryName name of the library
     * @param p_workspace target workspace
     * @param p_updateEventlog flag for updating the event log
     */
    public EnsureLibraryStep(String p_libraryName, final Workspace p_workspace,
        boolean p_updateEventlog)
    {
        m_libraryName = p_libraryName;
        m_workspace = p_workspace;
        m_updateEventlog = p_updateEventlog;
        LibraryService libService = WCMServiceManager.
            getService(LibraryService.class);
        // Read once at construction, so the LibraryService must already be registered. Later
        // lookups match on this value.
        m_categoryId = libService.getSystemLibraryCategoryID();
    }

    /**
     * Executes the steps to ensure the library structure exists:
     * 1. Creates <b>contentRoot</b> node if it does not exist
     * 2. Creates the library node if it does not exist
     * 3. Validates that the property entries for the library title and description are not empty
     * 4. Invokes the {@link #populateLibrary(Node)} method to populate the library
     *
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    @Override
    public void execute() throws Exception
    {
        Trace.entering(LOG_CLASS, "execute", new Object[0]);

        // Use flag as dirty notification, prefer not to perform multiple saves.
        boolean l_isDirty = false;

        // Only RepositoryException is caught below, where it is logged and rethrown so the unit
        // of work fails. Any other exception propagates to the caller.
        try
        {
            // ------------------------
            // 1. 'content root'
            // ------------------------
            Node l_rootNode = m_workspace.getRootNode();
            Node l_contentRootNode = null;
            if (l_rootNode.hasNode("contentRoot")) {
                l_contentRootNode = l_rootNode.getNode("contentRoot");
            } else {
                if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                    Trace.finest(LOG_CLASS, "{0} node not found. Creating...",
                        new Object[] { "contentRoot" });
                l_contentRootNode = RepositoryServiceUtils.createNode(
                    l_rootNode,
                    "contentRoot",
                    null,
                    "icm:contentRoot",
                    false);
                // Marks the new node for the single save after step 3.
                l_isDirty |= true;
            }

            // ------------------------
            // 2. 'System Library' node
            // ------------------------
            Node l_libNode = getLibraryNode();
            // The lookup matches label and category together, so a library with the same label in
            // another category counts as missing.
            if (null == l_libNode)
            {
                if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                    Trace.finest(LOG_CLASS, "Project library node not found. Creating...");
                final LibraryService l_libraryService = WCMServiceManager.
                    getService(LibraryService.class);

                // -  create library node and register parent
                final String LNODE_NAME = RepositoryServiceUtils.getChildElementNameForType(
                    "icm:contentRoot");
                // The name comes from the child type registered for icm:contentRoot, not from the
                // library name. The library is found later by its properties, not by this node
                // name.
                l_libNode = RepositoryServiceUtils.createNode(
                    l_contentRootNode,
                    LNODE_NAME,
                    null,
                    "icm:documentLibrary",
                    false);

                // - properties
                l_libNode.setProperty(
                    "icm:label", m_libraryName);
                l_libNode.setProperty(
                    "icm:title", m_libraryName);
                // An empty description does not last. Step 3 replaces it with the library name, so
                // a new library ends with title and description both equal to its name.
                l_libNode.setProperty(
                    "icm:description", "");

                // getLibraryNode finds this node only while this value equals m_categoryId, which
                // was read at construction.
                l_libNode.setProperty(
                    "icm:categories", l_libraryService.getSystemLibraryCategoryID());
                l_isDirty |= true;
            }
            else if (Trace.doTrace(LOG_CLASS, Level.FINEST))
            {
                Trace.finest(LOG_CLASS, "Library node was not null " + l_libNode);
            }

            // -------------------------------
            // 3. Validate Required Properties
            // ------------------------------
            l_isDirty |= ensureValidateProperties(l_libNode);
            // One save on contentRoot persists the new root, the library node and any property
            // fixes together. The cache is cleared only after that save.
            if(l_isDirty) {
                l_contentRootNode.save();
                this.clearCache();
                // Reset so that step 4 saves only when populateLibrary reports a change.
                l_isDirty = false;
                if (Trace.doTrace(LOG_CLASS, Level.FINEST))
                {
                    Trace.finest(LOG_CLASS, "Modifications to system library have been saved.");
                }
            }

            // ---------------------------------------------------------------------------------------
            // 4. Populate the library structure using the declared template method 'populateLibrary'
            // ---------------------------------------------------------------------------------------
            if (l_isDirty | this.populateLibrary(l_libNode)) {
                // Saves through a fresh lookup by label and category rather than through
                // l_libNode.
                this.getLibraryNode().save();
            }
            // -----------------
            // 5. Final cleanup
            // -----------------
            this.clearCache();

            // The event log is written only on authoring systems, meaning
            // deployment.subscriberOnly is false (the default), and only when the flag was set.
            final boolean authoringSystem = !WCMConfig.getBoolean(
                "deployment.subscriberOnly", false);
            if (m_updateEventlog && authoringSystem) {

                final VirtualPortalMappingService service = 
                    WCMServiceManager.getService(VirtualPortalMappingService.class);
                final VirtualPortalContext context = service.getVirtualPortalContext();
                JPAEventLogService eventlog = WCMServiceManager.
                    getService(JPAEventLogService.class);
                // The logged Library is rebuilt from the repository after all saves, so it
                // reflects the populated state.
                eventlog.save(this.getLibrary(), context, LibraryEntry.class);
            }
        }
        catch (RepositoryException e)
        {
            Trace.warn(LOG_CLASS.getName(), e.getLocalizedMessage(), new Object[] { e });
            throw e;
        }
        Trace.exiting(LOG_CLASS, "execute");
    }

    /**
     * Used by sub classes to handle "created" side effects and populate the library accordingly.
     * @param libraryNode
     * @return boolean indicator if nodes were modified or created.
     */
    protected abstract boolean populateLibrary(Node libraryNode)
        throws RepositoryException;

    /**
     * Clear cache for library object.
     */
    protected abstract void clearCache();

    /**
     * Returns the repository workspace for this class
     * @return
     */
    protected Workspace getWorkspace()
    {
        return m_workspace;
    }

    /**
     * Obtains the library node by invoking the {@link #getLibraryNode(Workspace, String, String)} method
     * and passing the instance variables.
     * @return the library node
     */
    protected Node getLibraryNode()
    {
        return getLibraryNode(m_workspace, m_libraryName, m_categoryId);
    }

    /**
     * Validates the current values for a given library node making sure the
     * title and description properties, where present, are not <code>null</code> and not empty strings.
     *
     * @param p_libNode the library node
     * @return true if node modified, false otherwise
     * @throws RepositoryException
     */
    private boolean ensureValidateProperties(Node p_libNode) throws RepositoryException
    {
        Trace.entering(LOG_CLASS, "insureValidateProperties(p_libNode)", new Object[] {p_libNode});
        boolean l_modified = false;

        String l_value = null;
        Property l_prop = null;


        // validate title and description properties
        for (String l_propertyItem : s_validateProperties)
        {
            // Only properties that already exist are checked; a missing one is not added. A value
            // that is empty or only whitespace, such as "  ", is replaced with the library name.
            if (p_libNode.hasProperty(l_propertyItem))
            {
                l_prop = p_libNode.getProperty(l_propertyItem);
                l_value = l_prop.getString();
                if (null == l_value || l_value.trim().length() == 0)
                {
                    p_libNode.setProperty(l_propertyItem, m_libraryName);
                    l_modified = true;
                }
            }
        }

        Trace.exiting(LOG_CLASS, "insureValidateProperties(p_libNode)", Boolean.valueOf(l_modified));
        return l_modified;
    }

    /**
     * Method to return the library node.
     * This node has a <b>label</b> matching the given library name and a
     * <b>categories</b> property matching the given category id.
     * @param p_workspace the repository workspace
     * @param p_name the name of the library
     * @param p_categoryId the category for the library
     * @return the library node or <code>null</code> if not found
     */
    public static Node getLibraryNode(final Workspace p_workspace, final String p_name,
        final String p_categoryId)
    {
       Trace.entering(LOG_CLASS, "getLibraryNode(p_workspace)", new Object[] { p_workspace });

        Node l_retNode = null;
        // Any null argument fails at once with NullPointerException, before the repository is
        // touched.
        if (null == p_workspace || null == p_name || null == p_categoryId) {
            throw new NullPointerException();
        }

        try {
            final PACService pacService = WCMServiceManager.getService(PACService.class);
            // If the lookup fails with SelmevioException, it is logged and rethrown unchecked, so
            // callers can tell a failure from "not found".
            l_retNode = pacService.runAsPrivileged(new PrivilegedExceptionAction<Node>() {

                /*
                 * (non-Javadoc)
                 * @see java.security.PrivilegedExceptionAction#run()
                 */
                public Node run() throws Exception {

                    // contentRoot must already exist; JCR getNode throws when the path is absent.
                    Node contentRootNode = p_workspace.getRootNode()
                        .getNode("contentRoot");
                    Node returnNode = null;
                    // The workspace must be the com.ibm.icm.jcr implementation, otherwise the cast
                    // throws. Children of type icm:libraries are fetched for contentRoot in one
                    // call.
                    final NodeIterator iter = (NodeIterator)((com.ibm.icm.jcr.Workspace) contentRootNode
                        .getWorkspace())
                        .getChildNodes(new Node[] { contentRootNode }, "icm:libraries")
                        .get(contentRootNode);

                    if (null != iter)
                    {
                        Node libraryNode = null;
                        while (iter.hasNext()) {
                            libraryNode = iter.nextNode();
                            // Nodes without icm:categories are skipped. The icm:label property is
                            // read without a check, so it must exist on every node that has
                            // categories.
                            if (libraryNode.hasProperty("icm:categories")) {
                                String categoryId = libraryNode.getProperty(
                                    "icm:categories").getString();
                                String libName = libraryNode.getProperty(
                                    "icm:label").getString();
                                if (p_name.equals(libName) && p_categoryId.equals(categoryId)) {
                                    returnNode = libraryNode;
                                    // The first match wins, and any later node with the same label
                                    // and category is ignored.
                                    break;
                                }
                            }
                        }
                    }
                    return returnNode;
                }
            });

        } catch (SelmevioException e) {
            Trace.error(LOG_CLASS, e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }

        Trace.exiting(LOG_CLASS, "getLibraryNode(p_workspace)", l_retNode);
        return l_retNode;
    }

    /**
     * Add UUID identity to the new item and add item with library as parent node.
     * @param p_newControllable Controllable
     * @param p_name String
     * @param p_title String
     * @param p_uuid String
     */
    protected void addLibraryItem(AbstractControllable p_newControllable,
        String p_name, String p_title, String p_uuid)
        throws MemberNotFoundException,
            UserManagementRepositoryException,
            ItemNotFoundException,
            AuthorisationException,
            RepositoryException
    {
        // Identity, security and history controls are all attached before the add, so the stored
        // item carries them from the start.
        Trace.entering(LOG_CLASS, "addSystemLibraryItem(p_newControllable, p_name, p_title, p_uuid)",
           new Object[] { p_newControllable, p_name, p_title, p_uuid });
        // item identity
        p_newControllable.putControl(IdentityGenerator.createIdentity(p_uuid, ((Object) p_newControllable).getClass()));

        // add other common control policies
        final SecurityControl securityControl = new SecurityControl();
        p_newControllable.putControl(securityControl);

        final HistoryControl historyControl = new HistoryControl();
        p_newControllable.putControl(historyControl);

        // populate attributes
        p_newControllable.setName(p_name);
        p_newControllable.setTitle(p_title);

        // update the library membership
        Library library = this.getLibrary();
        p_newControllable.getControl(IdentityControl.class).setLibrary(library);

        // commit item
        try
        {
            final UnitOfWork work = UOWManager.createUnitOfWork();
            final RepositoryAdd addStep = RepositoryAdd.getStep(this.getWorkspace(),
                library,
                p_newControllable.extractReference(),
                p_newControllable,
                p_newControllable.getName());

            // flag to ensure node is NOT checked out/in
            addStep.setVersionNode(false);
            work.add(addStep);
            work.run();
            // Reached only after a successful commit, so cached library data is refreshed only
            // when something was written.
            this.clearCache();
        }
        catch (Exception e)
        {
            // Known checked exceptions are rethrown as their own types to fit the throws clause.
            if (e instanceof MemberNotFoundException) {
                throw (MemberNotFoundException) e;
            } else if (e instanceof UserManagementRepositoryException) {
                throw (UserManagementRepositoryException) e;
            } else if (e instanceof RepositoryException) {
                throw (RepositoryException) e;
            } else if (e instanceof ItemNotFoundException) {
                throw (ItemNotFoundException) e;
            } else if (e instanceof AuthorisationException) {
                // Unlike the other branches, this throws the wrapped cause when it is itself
                // an AuthorisationException, otherwise the exception itself.
                if (e.getCause() instanceof AuthorisationException) {
                    throw (AuthorisationException) e.getCause();
                }
                throw (AuthorisationException) e;
            } else {
                String msg = ResourceBundleUtils.getString(
                    "com.ibm.workplace.wcm.services.repository.repository",
                        "ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
                // Any other failure is wrapped in a RuntimeException with a localized message, and
                // the original is kept as the cause.
                throw new RuntimeException(msg, e);
            }
        }

        Trace.exiting(LOG_CLASS, "addSystemLibraryItem(p_newControllable, p_name, p_title, p_uuid)");
    }

    /**
     * Create new domain model object from library node using the library transformer.
     * @return Library
     */
    private Library getLibrary() {

        // Builds a new Library on every call from the node as currently found by label and
        // category.
        Library newLibrary = TransformerFactory.getTransformer(Library.class)
            .implode(this.getLibraryNode());
        return newLibrary;
    }

}
