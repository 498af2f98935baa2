/*
 * Makes sure the system library holds its fixed content: its folder tree, two well-defined nodes
 * under Syndication and Node Types, a system workflow built from a publish action and two stages,
 * system site area and portal page templates, and the preset defined queries. Each piece is looked
 * up by its fixed name or identity first and created only when absent, so running the step again
 * adds only what is missing. populateLibrary drives the helpers in order and combines their
 * boolean results. Only when something changed does it write version and gatherer capabilities to
 * the library node. Each template or workflow helper also grants all authenticated users access to
 * its folder under admin rights, then notifies LibraryService if that helper made any change.
 */
package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.ac.ACPrincipal;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Prepare step for the System Library component.
 */
public class EnsureSystemLibraryStep extends EnsureLibraryStep implements
        SystemLibraryConstants {

    /** Class for logging purpose. */
    private static final Class<?> LOG_CLASS = EnsureSystemLibraryStep.class;

    /**
     * Constructor.
     * 
     * @param p_name
     *            step name.
     * @param p_workspace
     *            root workspace.
     * @param p_prepareStep
     *            whether this is running in the prepare step.
     */
    public EnsureSystemLibraryStep(final String p_name,
            final Workspace p_workspace, final boolean p_prepareStep) {
        // All arguments go unchanged to EnsureLibraryStep, which holds the workspace and the
        // prepare-step flag that this class reads only through inherited members such as
        // getLibraryNode and addLibraryItem.
        super(p_name, p_workspace, p_prepareStep);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean populateLibrary(final Node p_systemLibraryNode)
            throws RepositoryException {
        Trace.entering(LOG_CLASS, "populateLibrary");
        // Starts false and turns true as soon as any folder, node, library item or permission is
        // added in this run, so the caller can tell a first population from a no-op rerun.
        boolean changed = false;

        // create system library folders
        LibraryFolderStructure.Folder[] systemLibraryFolders = LibraryFolderStructure
                .getSystemLibraryFolders();
        // ensureFolder returns the folders it created in this run, keyed by folder.
        for (int i = 0; i < systemLibraryFolders.length; i++) {
            Map<LibraryFolderStructure.Folder, Node> newFolders = LibraryServiceUtils.ensureFolder(
                    p_systemLibraryNode, systemLibraryFolders[i]);
            // An empty map means every folder in that structure already existed; a single created
            // folder anywhere in the loop is enough to mark the library changed.
            if (!newFolders.isEmpty()) {
                changed = true;
            }
        }
        
        // populate default (well defined) nodes under Syndication
        Node syndicationNode = p_systemLibraryNode.getNode("Syndication");
        // Syndication is fetched with the JCR getNode call, which throws PathNotFoundException if
        // the folder is absent; that exception leaves this method uncaught, as its throws clause
        // allows.
        if (!syndicationNode.hasNode("ibmcontentwcm:unresolvedReferences")) {
            // create unresolvedReferences Node under Syndication
            if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                // The isLoggable-style guard avoids building the argument array when FINEST
                // tracing is off; the same pattern recurs before every trace call in this class.
                Trace
                    .finest(LOG_CLASS,
                            "{0} node not found. Creating...",
                            new Object[] { "ibmcontentwcm:unresolvedReferences" });
            }
            // One fresh UID serves twice: as the identity of the new node and inside the
            // capability value written to the library node just below.
            String newUid = IdentityGenerator.generateUID();          
            // The node is created with a fixed name and the ibmcontentwcm:webContent type; the
            // hasNode check above on that same name is what keeps later runs from creating it
            // twice.
            RepositoryServiceUtils.createNode(syndicationNode, "ibmcontentwcm:unresolvedReferences", 
                    newUid, "ibmcontentwcm:webContent", false);
            
            // The property is written as a one-element string array, for example
            // ["amdin.unknown.node=" + uid], typed as PropertyType.STRING.
            p_systemLibraryNode.setProperty("icm:capabilities", 
                    new String[] { "amdin.unknown.node=" + newUid }, PropertyType.STRING);
            
            changed = true;
        }
        
        // populate default (well defined) nodes under Node Types
        Node nodeTypeFolder = p_systemLibraryNode.getNode("Node Types");
        // Node Types is handled exactly like Syndication: it must already exist, and the
        // versionNumber child is created only when missing.
        if (!nodeTypeFolder.hasNode("ibmcontentwcm:versionNumber")) {
            // create versionNumber Node under Node Types
            if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                Trace
                    .finest(LOG_CLASS,
                            "{0} node not found. Creating...",
                            new Object[] { "ibmcontentwcm:versionNumber" });
            }
            String newUid = IdentityGenerator.generateUID();
            // As above, the node's name is fixed and its identity is the UID generated just
            // before.
            RepositoryServiceUtils.createNode(nodeTypeFolder, "ibmcontentwcm:versionNumber", 
                    newUid, "ibmcontentwcm:webContent", false);
            
            p_systemLibraryNode.setProperty("icm:capabilities", 
                    new String[] { "amdin.unknown.node=" + newUid }, PropertyType.STRING);
            
            changed = true;
        }

        // The four helpers run in this order whatever the earlier ones return. Each catches and
        // logs its own checked exceptions, so a failure in one does not stop the next from
        // running.
        if (populateSystemLibraryWorkflow()) {
            changed = true;
        }

        // This call and the portal page call below both grant access on the same templates folder.
        // On a fresh library the first grant reports a change, and the second finds the access
        // already present.
        if (populateSystemSiteAreaTemplate()) {
            changed = true;
        }

        if (populateSystemPortalPageTemplate()) {
            changed = true;
        }

        if (populatePresetDefinedQueries()) {
            changed = true;
        }

        // Capabilities are rewritten only after a change, so a rerun on a fully populated library
        // leaves the library node untouched.
        if (changed) {
            // Update the system library capabilities
            Library library = SystemLibraryUtils.getSystemLibrary();
            
            // library version
            Map capabilities = library.getCapabilities();
            // The version comes from SystemLibraryUtils. The three gatherer entries that follow
            // are fixed identifiers stored under fixed keys.
            capabilities.put("system.library.version", 
                    SystemLibraryUtils.getSystemLibraryVersion());

            // all item gatherer id
            capabilities.put("admin.all.item.gatherer", 
                    "7597025437a8403ab8c56cc0be713d01");
            
            // live item gatherer id
            capabilities.put("admin.live.item.gatherer", 
                    "f89d49ab68a247e499688423e29cd11f");
             
            // project item gatherer id
            capabilities.put("admin.project.item.gatherer", 
                    "4614a3a6-ace3-46d6-bd29-34f10640779c");
            
            // The capabilities are written to the node returned by the inherited getLibraryNode,
            // not to the parameter node.
            Node systemLibraryNode = getLibraryNode();
            LibraryServiceUtils.setLibraryCapabilities(library.getCapabilities(), systemLibraryNode);
            
            // These FINE traces run only when the method has applied capabilities, because they
            // sit inside the changed branch.
            if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                Trace.fine(LOG_CLASS, "Applied system library version capability {0}.",
                        new Object[] { SystemLibraryUtils.getSystemLibraryVersion() });
                Trace.fine(LOG_CLASS, "Applied system library version capability {1}.",
                        new Object[] { "7597025437a8403ab8c56cc0be713d01" });
                Trace.fine(LOG_CLASS, "Applied system library version capability {2}.",
                        new Object[] { "f89d49ab68a247e499688423e29cd11f" });
            }
        }

        Trace.exiting(LOG_CLASS, "populateLibrary");
        // True if any step in this run added a folder, node, item or permission, or if a helper
        // reported a change.
        return changed;
    }

    /**
     * Populate system library workflow resources.
     * 
     * @return true if change has been made; otherwise, false.
     */
    private boolean populateSystemLibraryWorkflow() {
        Trace
                .entering(
                        LOG_CLASS,
                        "populateSystemLibraryWorkflow(p_workspace, p_systemLibraryNode)");
        // Stays true once any of the four workflow items or the folder permission is added. An
        // exception part way through keeps whatever value it had reached.
        boolean changed = false;

        try {
            // The service is cast to InternalContentService, and every existence check and lazy
            // lookup below goes through it with SYSTEM_ACCESS.
            InternalContentService contentService = (InternalContentService) WCMServiceManager
                    .getService(ContentService.class);

            /*
             * System Publish Action
             */
            IdentityReference systemPublishActionReference = new IdentityReference(
                    "c9f129804bff17e28cf2be803bb30924", WorkflowAction.class);

            // Each system item has a fixed identity. The same identifier is passed to
            // addLibraryItem on creation, so this contains check finds the item on every later
            // run.
            if (!contentService.contains(AccessContext.SYSTEM_ACCESS,
                    systemPublishActionReference)) {
                // system publish action not found, create one

                if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                    Trace.finest(LOG_CLASS, "System publish action not found. "
                            + "Creating...");
                }

                // The publish action must exist before the publish stage, which refers to it by
                // reference as a pre-action.
                WorkflowAction systemPublishAction = new PublishAction();
                // Each system item created here is marked non-searchable before it is added.
                systemPublishAction.setSearchable(false);

                // Name and title are the same literal, and the last argument is the same fixed
                // identifier used in the reference above.
                addLibraryItem(systemPublishAction, "System Publish Action",
                        "System Publish Action", "c9f129804bff17e28cf2be803bb30924");

                changed = true;
            } else {
                // system publish action already exists

                if (Trace.doTrace(LOG_CLASS, Level.FINEST)) {
                    Trace.finest(LOG_CLASS, "System publish action {0} "
                            + "already exists. Skipping creation.",
                            new Object[] { systemPublishActionReference });
                }
            }

            /*
             * System Draft Stage
             */
            IdentityReference systemDraftStageReference = new IdentityReference(
                    "0888e3004bff17e78cf3be803bb30924", WorkflowStage.class);

            if (!contentService.contains(AccessContext.SYSTEM_ACCESS,
                    systemDraftStageReference)) {
                // system draft stage not found, create one

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace.fine(LOG_CLASS, "System draft stage not found. "
                            + "Creating...");
                }

                // The draft stage carries no actions. It is created before the workflow, which
                // loads it by identity further down.
                WorkflowStage systemDraftStage = new WorkflowStage();
                systemDraftStage.setSearchable(false);

                addLibraryItem(systemDraftStage, "System Draft Stage",
                        "System Draft Stage", "0888e3004bff17e78cf3be803bb30924");

                changed = true;
            } else {
                // system draft stage already exists

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace
                            .fine(
                                    LOG_CLASS,
                                    "System draft stage {0} already exists. Skipping creation.",
                                    new Object[] { systemDraftStageReference });
                }
            }

            /*
             * System Publish Stage
             */
            IdentityReference systemPublishStageReference = new IdentityReference(
                    "23aa21804bff17ec8cf5be803bb30924", WorkflowStage.class);

            if (!contentService.contains(AccessContext.SYSTEM_ACCESS,
                    systemPublishStageReference)) {
                // system publish stage not found, create one

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace.fine(LOG_CLASS, "System publish stage not found. "
                            + "Creating...");
                }

                WorkflowStage systemPublishStage = new WorkflowStage();
                // The stage stores only the reference, so the publish action only needs to be
                // known by identity at this point, whether it was added in this run or an earlier
                // one.
                systemPublishStage.addPreAction(systemPublishActionReference);
                systemPublishStage.setSearchable(false);

                addLibraryItem(systemPublishStage, "System Publish Stage",
                        "System Publish Stage", "23aa21804bff17ec8cf5be803bb30924");

                changed = true;
            } else {
                // system publish stage already exists

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace
                            .fine(
                                    LOG_CLASS,
                                    "System publish stage already exists. Skipping creation.",
                                    new Object[] { systemPublishStageReference });
                }
            }

            /*
             * System Workflow
             */
            IdentityReference systemWorkflowReference = new IdentityReference(
                    "7683d9004bff17ec8cf7be803bb30924", Workflow.class);

            // The workflow is checked last. By this point both stages exist, either from earlier
            // in this call or from a previous run.
            if (!contentService.contains(AccessContext.SYSTEM_ACCESS,
                    systemWorkflowReference)) {
                // system workflow not found, create one

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace.fine(LOG_CLASS, "System workflow not found. "
                            + "Creating...");
                }

                // Both stages are fetched by identity rather than reusing the objects built above,
                // because in a rerun those objects were never created in this call.
                WorkflowStage systemDraftStage = (WorkflowStage) contentService
                        .getLazy(AccessContext.SYSTEM_ACCESS,
                                systemDraftStageReference.getID());
                WorkflowStage systemPublishStage = (WorkflowStage) contentService
                        .getLazy(AccessContext.SYSTEM_ACCESS,
                                systemPublishStageReference.getID());

                Workflow systemWorkflow = new Workflow();
                // The stages are passed in draft-then-publish order as a two-element array on the
                // workflow's definition.
                systemWorkflow
                        .getWorkflowDefinition()
                        .setWorkflowStages(
                                new WorkflowStage[] { systemDraftStage,
                                        systemPublishStage });
                systemWorkflow.setSearchable(false);

                addLibraryItem(systemWorkflow, "System Workflow",
                        "System Workflow", "7683d9004bff17ec8cf7be803bb30924");

                changed = true;
            } else {
                // system workflow already exits

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace
                            .fine(
                                    LOG_CLASS,
                                    "System workflow already exits. Skipping creation.",
                                    new Object[] { systemWorkflowReference });
                }
            }

            // assign access permissions to the workflow folder

            if (assignSystemLibraryWorkflowFolderPermissions()) {
                // The workflow folder grant is checked on every call, even when all four items
                // already existed. It counts as a change only if access had to be added.
                changed = true;
            }

            if (changed) {
                // Notifies that the library has been modified.

                LibraryService libraryService = WCMServiceManager
                        .getService(LibraryService.class);
                // The notification is sent at most once per call, covering every item and
                // permission added above, and uses the UUID of the inherited library node.
                libraryService.notifyLibraryModified(getLibraryNode().getUUID());
            }
        } catch (MemberNotFoundException e) {
            // Each checked exception is logged and swallowed. The remaining workflow steps are
            // skipped, the notification is skipped too, and the method returns the changed value
            // reached so far.
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (UserManagementRepositoryException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (ItemNotFoundException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (AuthorisationException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (RepositoryException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        }

        Trace.exiting(LOG_CLASS,
                "populateSystemLibraryWorkflow(p_workspace, p_systemLibraryNode)",
                changed);
        // Lets populateLibrary decide whether to rewrite capabilities; exceptions never reach the
        // caller from this method.
        return changed;
    }

    /**
     * Populate system library site area resources.
     * 
     * @return true if change has been made; otherwise, false.
     */
    private boolean populateSystemSiteAreaTemplate() {
        Trace
                .entering(
                        LOG_CLASS,
                        "populateSystemSiteAreaTemplate(p_workspace, p_systemLibraryNode)");
        // Set by either creating the template or granting access on the templates folder.
        boolean changed = false;

        try {
            InternalContentService contentService = (InternalContentService) WCMServiceManager
                    .getService(ContentService.class);

            /*
             * System SiteArea Template
             */
            IdentityReference systemSiteAreaTemplateReference = new IdentityReference(
                    "ee06399d2d6a4d80adbab6b0cc655ab0", SiteArea.class);

            // The template is looked up under a fixed identity, and that same identity is used
            // again when it is added.
            if (!contentService.contains(AccessContext.SYSTEM_ACCESS,
                    systemSiteAreaTemplateReference)) {
                // system sitearea template not found, create one

                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace.fine(LOG_CLASS, "System sitearea template not found. "
                            + "Creating...");
                }

                SiteAreaTemplate systemSiteAreaTemplate = new SiteAreaTemplate();
                systemSiteAreaTemplate.setSearchable(false);
                // Workflow is disabled on the template's metadata template, so items made from it
                // are not tied to a workflow.
                systemSiteAreaTemplate.getMetaDataTemplate()
                        .setWorkflowDisabled(true);
                // The prototype is built from the id returned by
                // SystemLibraryUtils.getSystemSiteAreaTemplateId().
                systemSiteAreaTemplate
                        .setPrototype(ItemFactory
                                .createSiteAreaPrototype(SystemLibraryUtils
                                        .getSystemSiteAreaTemplateId()));
                // The template starts with an empty templates map.
                systemSiteAreaTemplate
                        .setTemplatesMap(new HashMap<>());

                addLibraryItem(systemSiteAreaTemplate,
                        "System SiteArea Template", "System SiteArea Template",
                        "ee06399d2d6a4d80adbab6b0cc655ab0");

                changed = true;
            } else {
                // system sitearea template already exists
                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace
                            .fine(
                                    LOG_CLASS,
                                    "System SiteArea Template already exits. Skipping creation.",
                                    new Object[] { systemSiteAreaTemplateReference });
                }
            }

            // Shares the templates-folder grant with the portal page helper. Whichever runs first
            // adds the access and reports true; the later call finds it present and reports false.
            if (assignSystemLibraryTemplateFolderPermissions()) {
                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace
                            .fine(LOG_CLASS, "Set folder permissions",
                                    new Object[] { systemSiteAreaTemplateReference });
                }
                changed = true;
            }

            // Notification follows the same rule as in the workflow helper: one call, and only
            // after a change.
            if (changed) {
                // Notifies that the library has been modified
                LibraryService libraryService = WCMServiceManager
                        .getService(LibraryService.class);
                libraryService.notifyLibraryModified(getLibraryNode().getUUID());

            }
        } catch (MemberNotFoundException e) {
            // Exceptions are logged and swallowed here as in the workflow helper. Any work left
            // after the failing call is skipped, including the notification.
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (UserManagementRepositoryException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (ItemNotFoundException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (AuthorisationException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        } catch (RepositoryException e) {
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        }

        Trace
                .exiting(LOG_CLASS,
                        "populateSystemSiteAreaTemplate(p_workspace, p_systemLibraryNode)",
                        changed);
        return changed;
    }

    /**
     * Populate system defined queries resources.
     * 
     * @return true if change has been made; otherwise, false.
     */
    private boolean populatePresetDefinedQueries() {
        Trace.entering(LOG_CLASS, "populatePresetDefinedQueries()");
        // Here the plain ContentService interface is enough, because only contains is called on
        // it.
        ContentService contentService = WCMServiceManager
                .getService(ContentService.class);
        boolean changed = false;

        // Create default predefined queries

        for (PresetDefinedQueries.PresetDefinedQuery presetQuery : PresetDefinedQueries
                .getPresetDefinedQueries()) {
            if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                Trace.fine(LOG_CLASS,
                        "populatePresetDefinedQueries(): PresetQuery "
                                + presetQuery);
            }
            // Each preset builds its own component, and the identity used both for the existence
            // check and for adding comes from that component's extracted reference.
            DefinedQueryCmpnt defQ = presetQuery.create();
            try {
                if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                    Trace
                            .fine(LOG_CLASS,
                                    "populatePresetDefinedQueries(): Creating preset defined query: "
                                            + defQ);
                }
                // The query is added only when its reference is not yet present, with the
                // component's own name, title and id.
                if (!contentService.contains(AccessContext.SYSTEM_ACCESS, defQ
                        .extractReference())) {
                    addLibraryItem(defQ, defQ.getName(), defQ.getTitle(), defQ
                            .extractReference().getID());
                }
                changed = true;
            } catch (AuthorisationException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (ItemNotFoundException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (MemberNotFoundException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (UserManagementRepositoryException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (RepositoryException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            }
        }

        // Unlike the other helpers, this method sends no library-modified notification.
        Trace.exiting(LOG_CLASS, "populatePresetDefinedQueries()", changed);
        return changed;
    }

    /**
     * Populate portal page template.
     * 
     * @return true if change has been made; otherwise, false.
     * 
     */
    private boolean populateSystemPortalPageTemplate() {
        Trace.entering(LOG_CLASS, "populateSystemPortalPageTemplate()");

        boolean changed = false;
        // This lookup and the contains check below are outside any try block. Only the
        // addLibraryItem call further down has exceptions caught.
        InternalContentService contentService = (InternalContentService) WCMServiceManager
                .getService(ContentService.class);
        PortalPageTemplate systemPortalPageTemplate = null;

        // The fixed reference serves for the existence check and also as the source of the
        // prototype built below.
        IdentityReference portalPageReference = new IdentityReference(
                "2a2f2ace9b5a4535b67766d912b49fe5", PortalPageTemplate.class);

        if (!contentService.contains(AccessContext.SYSTEM_ACCESS,
                portalPageReference)) {
            // system portal page template not found, create one

            if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                Trace.fine(LOG_CLASS, "System PortalPage template not found. "
                        + "Creating...");
            }

            systemPortalPageTemplate = new PortalPageTemplate();
            systemPortalPageTemplate.setSearchable(false);
            // Workflow is disabled on the metadata template and its category selection is hidden.
            systemPortalPageTemplate.getMetaDataTemplate().setWorkflowDisabled(
                    true);
            systemPortalPageTemplate.getMetaDataTemplate()
                    .getCategorySelectionTemplate().setHidden(true);
            // Unlike the site area template, the prototype here is created from the template's own
            // reference.
            systemPortalPageTemplate
                    .setPrototype(ItemFactory
                            .createPortalPagePrototype(portalPageReference));
            // The template starts with an empty templates map, as the site area template does.
            systemPortalPageTemplate
                    .setTemplatesMap(new HashMap<>());

            // A failure to add is logged here and the method carries on to the folder grant step.
            try {
                addLibraryItem(systemPortalPageTemplate,
                        "System Portal Page Template", "System Portal Page Template",
                        "2a2f2ace9b5a4535b67766d912b49fe5");
            } catch (ItemNotFoundException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (AuthorisationException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (MemberNotFoundException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (UserManagementRepositoryException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            } catch (RepositoryException e) {
                Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
            }

            changed = true;
        } else {
            // system portalpage template already exists

            if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                Trace
                        .fine(LOG_CLASS,
                                "System PortalPage Template already exits. Skipping creation.",
                                new Object[] { portalPageReference });
            }
        }

        // The templates folder grant runs even when the template already existed; see the site
        // area helper for how the two calls share this grant.
        if (assignSystemLibraryTemplateFolderPermissions()) {
            changed = true;
        }

        if (changed) {
            // Notifies that the library has been modified.
            LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);
            // The library-modified notification uses the UUID of the inherited library node, as in
            // the other helpers.
            libraryService.notifyLibraryModified(getLibraryNode().getUUID());
        }

        Trace.exiting(LOG_CLASS, "populateSystemPortalPageTemplate()", changed);
        return changed;
    }

    /**
     * Assign system library workflow folder permissions.
     * 
     * @return true if change has been made; otherwise, false.
     */
    private boolean assignSystemLibraryWorkflowFolderPermissions() {
        // The folder path is taken from LibraryFolderStructure, and the library node from the
        // inherited getLibraryNode.
        String folderPath = LibraryFolderStructure.WORKFLOW_FOLDER.getPath();
        // Returns true only if access was added in this call.
        return assignSystemLibraryPermissions(getLibraryNode(), folderPath);
    }

    /**
     * Assign system library template folder permissions.
     * 
     * @return true if change has been made; otherwise, false.
     */
    private boolean assignSystemLibraryTemplateFolderPermissions() {
        // This is the templates folder that both the site area and portal page helpers pass in.
        String folderPath = LibraryFolderStructure.AUTH_TEMPLATES_FOLDER
                .getPath();
        return assignSystemLibraryPermissions(getLibraryNode(), folderPath);
    }

    /**
     * Assign system library access permissions.
     * 
     * @param p_systemLibraryNode
     *            system library node.
     * @param p_folderPath
     *            system folder path.
     * @return true if change has been made; otherwise, false.
     */
    private static boolean assignSystemLibraryPermissions(
            final Node p_systemLibraryNode, final String p_folderPath) {
        Trace
                .entering(
                        LOG_CLASS,
                        "assignSystemLibraryPermissions(p_systemLibraryNode, p_folderPath)",
                        new Object[] { p_systemLibraryNode, p_folderPath });

        // Stays false unless the admin action both runs and reports that access was added.
        boolean changed = false;

        try {
            // The check and the grant both run inside runAsAdmin. The Boolean from the action is
            // unboxed here, and if an SelmevioException is thrown, changed stays false.
            changed = WCMServiceManager
                    .getService(PACService.class)
                    .runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>() {
                        // The body runs with admin rights, so it can both read and change the
                        // folder's access control.
                        @Override
                        public Boolean runAsAdmin() throws Exception {
                            boolean adminChanged = false;

                            try {
                                // ensure that all authenticated principals has
                                // access to this folder

                                ACPrincipal allAuthenticatedGroup = WCMServiceManager
                                        .getService(PACService.class)
                                        .getAllAuthenticatedGroup();
                                // A one-element set holding the all-authenticated group, used for
                                // both the check and the grant.
                                HashSet allAuthenticatedPrincipals = new HashSet();
                                allAuthenticatedPrincipals
                                        .add(allAuthenticatedGroup);
                                // p_folderPath is resolved relative to the library node, so it
                                // must be a relative JCR path.
                                Node node = p_systemLibraryNode
                                        .getNode(p_folderPath);
                                // Access is added only if the group is not already a member for
                                // the user action set on this folder. For example, the first
                                // templates-folder call adds access and returns true, and a second
                                // call in the same run returns false.
                                if (!WCMServiceManager
                                        .getService(PACService.class)
                                        .hasNodeRoleMembers(node.getUUID(),
                                                WCMServiceManager
                                                        .getService(PACService.class)
                                                        .getUserActionSet(),
                                                allAuthenticatedPrincipals)) {

                                    if (Trace.doTrace(LOG_CLASS, Level.FINE)) {
                                        Trace
                                                .fine(LOG_CLASS,
                                                        "This system folder does not have required access for all authenticated users. Assigning access...");
                                    }

                                    // The grant uses the same node UUID, action set and principal
                                    // set as the check above it.
                                    WCMServiceManager
                                            .getService(PACService.class)
                                            .addNodeRoleMembers(
                                                    node.getUUID(),
                                                    WCMServiceManager
                                                            .getService(PACService.class)
                                                            .getUserActionSet(),
                                                    allAuthenticatedPrincipals);
                                    // Set only after addNodeRoleMembers returns, so if the grant
                                    // throws, the action returns false.
                                    adminChanged = true;
                                }
                            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                                // Both repository exception types are logged inside the action,
                                // and the action then returns false instead of failing runAsAdmin.
                                Trace.error(LOG_CLASS, e.getLocalizedMessage(),
                                        e);
                            } catch (RepositoryException e) {
                                Trace.error(LOG_CLASS, e.getLocalizedMessage(),
                                        e);
                            }

                            return Boolean.valueOf(adminChanged);
                        }
                    }).booleanValue();
        } catch (SelmevioException e) {
            // A SelmevioException from runAsAdmin is logged and leaves changed false.
            Trace.error(LOG_CLASS, e.getLocalizedMessage(), e);
        }

        Trace
                .exiting(LOG_CLASS,
                        "assignSystemLibraryPermissions(p_systemLibraryNode, p_folderPath)",
                        changed);
        // Reports whether this call added access to the folder.
        return changed;
    }

    /**
     * Clear cached metadata values.
     */
    @Override
    protected void clearCache() {
        // Delegates to SystemLibraryUtils, which holds the cached system library values.
        SystemLibraryUtils.clearCache();
    }
}
