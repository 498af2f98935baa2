/*
 * Builds new repository items (content, site areas, portal pages, components, templates, projects,
 * folders, taxonomies, workflows, syndication items, deletion summaries and version info) with
 * their standard set of controls already attached. Most creators follow the same order: construct
 * the item, attach the fixed controls, then the configured extras and a default system workflow,
 * then record the user as author, owner and creator, and finally grant that user manager rights.
 * Templated creators instead clone the template's prototype and then reset its identity, history
 * and workflow. Every method is static and no mutable state is shared between calls.
 */
package com.ibm.workplace.wcm.services.content;

import com.selmevio.deployment.DeploymentControl;
import com.selmevio.deployment.VersionInfo;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.presentation.TextPropertyTemplate;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.LockControl;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class acts as a factory and has methods to generate each type of item that Pluto
 * can persist. The insertDefaultControls method iterates through the basic controls, and
 * should be used on each new item as it is instantiated.
 */
public class ItemFactory
{
    /** Class name used for tracing. */
    private static final String LOG_CLASS = ItemFactory.class.getName();

    /** Trace to help debugging. */
    private static Logger s_log = WCMLogger.getLogger(ItemFactory.class);
    
    /**
     * Utility method to insert new Folder controls.
     * 
     * @param folder
     *            the folder
     */
    protected static void insertFolderControls(final Folder folder)
    {

        // A null folder is ignored. Each fixed control is added only if missing, so controls
        // already on the folder are kept. Unlike insertDefaultControls, no WorkflowControl is
        // added, so folders never get the default system workflow.
        if (folder != null)
        {
            if (!folder.containsControl(IdentityControl.class))
            {
                folder.putControl(IdentityGenerator.createIdentity(folder.getClass()));
            }
            if (!folder.containsControl(SecurityControl.class))
            {
                folder.putControl(new SecurityControl());
            }
            if (!folder.containsControl(HistoryControl.class))
            {
                folder.putControl(new HistoryControl());
            }
            if (!folder.containsControl(LockControl.class))
            {
                folder.putControl(new LockControl());
            }
            if (!folder.containsControl(DeploymentControl.class))
            {
                folder.putControl(new DeploymentControl());
            }
            // Configured controls come after the fixed five, and insertDefaultConfiguredControls
            // skips any class that is already present, so a configured entry cannot replace one of
            // the fixed controls.
            insertDefaultConfiguredControls(folder);
        }
    }

    /**
     * Utility method to insert new control instances.
     * 
     * @param controllable
     *            the controllable
     */
    protected static void insertDefaultControls(final Controllable controllable)
    {

        // Null is ignored. The fixed controls (identity, security, history, lock, deployment) are
        // each added only when absent, so calling this on a partly built item fills the gaps
        // without overwriting anything.
        if (controllable != null)
        {
            if (!controllable.containsControl(IdentityControl.class))
            {
                controllable.putControl(IdentityGenerator.createIdentity(controllable.getClass()));
            }
            if (!controllable.containsControl(SecurityControl.class))
            {
                controllable.putControl(new SecurityControl());
            }
            if (!controllable.containsControl(HistoryControl.class))
            {
                controllable.putControl(new HistoryControl());
            }
            if (!controllable.containsControl(LockControl.class))
            {
                controllable.putControl(new LockControl());
            }
            if (!controllable.containsControl(DeploymentControl.class))
            {
                controllable.putControl(new DeploymentControl());
            }
            // Configured controls go in before the workflow step. If the configuration already
            // supplied a WorkflowControl, insertDefaultWorkflowControl finds it and does not add
            // the system workflow.
            insertDefaultConfiguredControls(controllable);
            insertDefaultWorkflowControl(controllable);
        }
    }

    /**
     * Grants the creating user manager rights on one permission entry in the item's
     * SecurityControl. A null user or a missing SecurityControl leaves security untouched;
     * subscribers and syndicators have their SecurityControl removed, so nothing would be granted
     * on them.
     */
    private static void setupDefaultSecurity(final Controllable controllable, final PrincipalInformation user) 
    {
        if (user == null) 
        {
            s_log.log(Level.FINE, "User is null, skipping setting of default security");
        } 
        else 
        {
            boolean hasWorkflow = false;
            final WorkflowControl wfControl = controllable.getControl(WorkflowControl.class);
            if (wfControl != null) 
            {
                hasWorkflow = true;
            }
            final SecurityControl sc = controllable.getControl(SecurityControl.class);
            if (sc != null) 
            {
                String permKey;
                PermissionEntry permEntry = null;
                // The key depends on whether a real workflow is in use. An item with a
                // WorkflowControl that is not on the system workflow uses the workflow key; an
                // item with no WorkflowControl, or one on the system workflow, uses the
                // user-defined key.
                if (hasWorkflow && !wfControl.isUsingSystemWorkflow()) 
                {
                    permKey = "WORKFLOW_SECURITY_GLOBAL_KEY";
                } 
                else
                {
                  permKey = "USER_DEFINED_GLOBAL_KEY";
                }   
                permEntry = sc.getPermission(permKey);
    
                // The entry type is chosen by whether any WorkflowControl exists, not by which key
                // was picked. An item on the system workflow therefore gets a new
                // WorkflowPermission stored under the user-defined key.
                if (permEntry == null) 
                {
                    if (hasWorkflow) 
                    {
                        permEntry = new WorkflowPermission();
                    }
                    else
                    {
                      permEntry = new PermissionEntry();
                    }
    
                }
                // An existing entry is reused and extended, so managers added earlier (for example
                // from a cloned prototype) are kept and the user is added alongside them.
                permEntry.addManager(user);
                sc.putPermission(permKey,permEntry);        
            }
        }
    }
    
    /**
     * Utility method to insert new control instances for DeletionDocumentSummary items.
     * 
     * @param documentSummary
     *            the controllable
     */
    private static void insertDeletionSummaryControls(final DeletionDocumentSummary documentSummary)
    {

        // Deletion summaries get only identity, history and security. These are put
        // unconditionally, with no containsControl check, and no lock, deployment, configured or
        // workflow controls are added.
        if (documentSummary != null)
        {
            documentSummary.putControl(IdentityGenerator.createIdentity(documentSummary.getClass()));
            documentSummary.putControl(new HistoryControl());
            documentSummary.putControl(new SecurityControl());
        }
    }

    /**
     * Insert default configured controls.
     * 
     * @param controllable - the controllable
     */
    @SuppressWarnings("unchecked")
    private static void insertDefaultConfiguredControls(final Controllable controllable)
    {
        // Reads a comma-separated list of control class names from the configuration key
        // "control.<simple class name>" and adds a new instance of each class that is a Control
        // and is not already on the item. A class that cannot be loaded or instantiated is logged
        // as severe and skipped, so one bad entry does not stop the rest.
        Class<? extends Object> itemClass = controllable.getClass();

        // if item is an instance of Cmpnt,
        // then treat all instances of Cmpnt as
        // the same type of objects for control injection.
        //
        if (Cmpnt.class.isAssignableFrom(itemClass))
        {
            // Every Cmpnt subclass shares one key, so an image or text component both read
            // "control.Cmpnt". The same applies to Template subclasses, which read
            // "control.Template". Any other class uses its own simple name, so a Content item
            // reads "control.Content".
            itemClass = Cmpnt.class;
        }
        else if (Template.class.isAssignableFrom(itemClass))
        {
            itemClass = Template.class;
        }

        final String name = itemClass.getName();
        // Retrieve class name without package.
        // e.g. name=com.ibm.content.Style, returned name is: Style.
        // Note that this is not expensive since it works
        // only on the string (no classes, no resources).
        final String shortName = name.substring(name.lastIndexOf('.') + 1);

        final String property = WCMConfig.getString("control." + shortName);

        // A missing or blank property means no extra controls are added.
        if (property != null && property.trim().length() > 0)
        {
            // Tokens are not trimmed, so entries must be listed with no spaces around the commas.
            // A value of "a.B, c.D" would try to load " c.D" and log it as not found.
            final StringTokenizer tokens = new StringTokenizer(property, ",");

            while (tokens.hasMoreTokens())
            {

                final String controlClassName = tokens.nextToken();
                Class<? extends Object> controlClass = null;

                try
                {
                    controlClass = Class.forName(controlClassName);
                }
                catch (final ClassNotFoundException except)
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.util.util", 
                            "SERV_CONTROL_CLASS_NOT_FOUND_1",
                            new Object[] {controlClassName }));
                    continue;
                }

                // Classes that load but do not implement Control are skipped without any log
                // entry.
                if (Control.class.isAssignableFrom(controlClass))
                {
                    try
                    {
                        if (!controllable.containsControl((Class<Control>)
                                (controlClass)))
                        {
                            // newInstance needs a public no-argument constructor. Without one, the
                            // matching exception branch logs the failure and the item is left
                            // without that control.
                            controllable.putControl((Control) controlClass.newInstance());
                        }
                    }
                    catch (final InstantiationException except)
                    {
                        s_log.log(Level.SEVERE,
                                ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
                                        "SERV_CONTROL_CLASS_NOT_INSTANTIATED_1",
                                        new Object[] { controlClassName }));
                    }
                    catch (final IllegalAccessException except)
                    {
                        s_log.log(Level.SEVERE,
                                ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
                                        "SERV_CONTROL_CLASS_NOT_CREATED_1",
                                        new Object[] { controlClassName }));
                    }
                }
            }
        }
    }

    /**
     * This method adds the default workflow control to the content item.
     * 
     * @param controllable The content item.
     */
    private static void insertDefaultWorkflowControl(final Controllable controllable)
    {
        // Items which are part of the syndication solution should not have the default WorkflowControl.
        if (ServiceLayerManager.getContentServiceUtils().isSyndicationDoc(controllable))
        {
            // Syndication documents are left with no WorkflowControl at all, so
            // setupDefaultSecurity treats them as items without workflow.
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                        "Item is a Syndicator or Subscriber. Skipping adding of default workflow control.");
            }
            return;
        }

        if (!controllable.containsControl(WorkflowControl.class))
        {
            // The control is put on the item before it is switched to the system workflow. Its
            // "Live Date" document field is set to the creation time, so the item counts as live
            // from the moment it is made.
            final WorkflowControl workflowControl = new WorkflowControl();
            controllable.putControl(workflowControl);
            workflowControl.setSystemWorkflow();
            workflowControl.getDocumentFields().setDate("Live Date", new Date());
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINE, "Set item {0} to use the system workflow.",
                        controllable.extractReference());
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINE, 
                   "Controllable {0} already has a workflow control. Skipped adding of workflow control.",
                   controllable.extractReference());
            }
        }
    }

    /**
     * Create category.
     * 
     * @param user - the user
     * @return Category
     */
    public static Category createCategory(final PrincipalInformation user)
    {
        // This sequence matches most of the simple creators. Defaults go in first so that the
        // WorkflowControl and SecurityControl exist before setupDefaultSecurity reads them and
        // chooses a permission key.
        final Category category = new Category();
        insertDefaultControls(category);
        category.setAuthor(user);
        category.setOwner(user);
        category.setCreator(user);
        setupDefaultSecurity(category, user);
        return category;
    }
    
    /**
     * Returns null when the class has no registered transformer or cannot be instantiated
     * reflectively. Callers must check the result for null.
     */
    public static <X extends Cmpnt> X createCmpnt(final PrincipalInformation user, Class<X> cmpntClass)
    {
        X cmpnt = null;
        if (TransformerFactory.hasTransformer(cmpntClass))
        {
            try
            {
                // The class needs an accessible no-argument constructor. Instantiation failures
                // are not logged and only show up as a null result.
                cmpnt = cmpntClass.newInstance();
                insertDefaultControls(cmpnt);
                cmpnt.setAuthor(user);
                cmpnt.setOwner(user);
                cmpnt.setCreator(user);
                setupDefaultSecurity(cmpnt, user);
            }
            catch (InstantiationException e)
            {
                cmpnt = null;
            }
            catch (IllegalAccessException e)
            {
                cmpnt = null;
            }            
        }
        return cmpnt;
    }

    /**
     * Create a new Content object.
     * 
     * @param user - the user
     * @return Content
     */
    public static Content createContent(final PrincipalInformation user)
    {
        // Builds unstructured content with no template. For template-based content use the
        // overload, which clones the template's prototype instead.
        final Content content = new Content();
        ItemFactory.insertDefaultControls(content);
        content.setAuthor(user);
        content.setOwner(user);
        content.setCreator(user);
        setupDefaultSecurity(content, user);
        return content;
    }

    /**
     * Create a new Content object based on a template.
     * @param user - the user
     * @param contentTemplate - the content template
     * @return Content
     */
    public static Content createContent(final PrincipalInformation user,
            final ContentTemplate contentTemplate)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("Creating content with user=" + user.getPrincipal() + " and Template name="
                    + contentTemplate.getName() + " title=" + contentTemplate.getTitle());
        }
        // The cast holds as long as a ContentTemplate's prototype clones to a Content item.
        return (Content) createTemplatedControllable(user, contentTemplate);
    }

    /**
     * Based on a clone of the template prototype,
     * create a structured Content object or SiteArea or PortalPages 
     * @param user - the current user
     * @param contentTemplate - the controllable template to clone
     * @return Controllable
     */
    @SuppressWarnings("unchecked")
    private static TemplatedControllable createTemplatedControllable(
            final PrincipalInformation user, final Template contentTemplate)
    {
        // Shared by the content, site area and portal page overloads that take a template. It
        // works on a clone of the template's prototype, so the controls, fields and components set
        // on the prototype carry over, and then it replaces the parts that must belong to the new
        // item.
        boolean logging = s_log.isLoggable(Level.FINEST);
        TemplatedControllable targetControllable;

        // Clone item from prototype
        //
        targetControllable = contentTemplate.clonePrototype();

        // Now setup item
        //
        final IdentityControl item_id = (targetControllable
                .getControl(IdentityControl.class));

        // now set up the author, owner, creator and name if necessary
        //
        if (item_id != null)
        {
            // Authors and owners are added to those already on the prototype's identity, while the
            // creator is replaced outright.
            item_id.addAuthor(user);
            item_id.addOwner(user);
            item_id.setCreator(user);

            // get the name template from the meta data template
            //
            final TextPropertyTemplate nameTemplate = (contentTemplate
                    .getMetaDataTemplate().getNameTemplate());

            // if we have a name template, and it is an autofill field,
            // then generate a name.
            //
            if (nameTemplate != null)
            {
                // Java binds && before ||, so this reads as: autofill, or (hidden and name empty).
                // An autofill name template always sets the name to the item's ID. A hidden one
                // does so only when the clone has no name yet.
                if (nameTemplate.isAutoFillField()
                        || nameTemplate.isHidden()
                        && (item_id.getName() == null || item_id.getName().length() == 0))
                {
                    item_id.setName(item_id.getID());
                }
            }
        }

        // now set the HistoryControl.
        //
        HistoryControl historyControl = new HistoryControl();
        // A new HistoryControl with the current creation date is put on the clone, so the creation
        // date reflects this call rather than the prototype.
        historyControl.setCreationDate(new Date());
        targetControllable.putControl(historyControl);

        if (logging)
        {
            s_log.finest("New HistoryControl added");
        }

        if (logging)
        {
            // Re-reads the control from the item so the log shows exactly what the item now holds.
            historyControl = targetControllable.getControl(HistoryControl.class);
            final List list = historyControl.getLogEntries();
            for (int i = 0; i < list.size(); i++)
            {
                s_log.finest("HistoryControl - logEntry #" + i + ":" + list.get(i));
            }
        }

        // Get the WorkflowControl to ensure that Content items that
        // have templateId AND workflowControl (e.g. templated by a Syndicator) have their workflow reset.
        //
        final WorkflowControl wfControl = (targetControllable
                .getControl(WorkflowControl.class));

        if (wfControl != null)
        {
            // Templates with workflow disabled force their items onto the system workflow,
            // whatever workflow the prototype carried. The site area and portal page templates
            // made in this class start this way.
            if (contentTemplate.getMetaDataTemplate().isWorkflowDisabled())
            {
                wfControl.setSystemWorkflow();
            }
            else if (wfControl.getWorkflowReference() != null && !wfControl.isUsingSystemWorkflow())
            {
                // The workflow is looked up with system access so that the creating user's own
                // rights cannot make it fail. Authorisation, repository and not-found errors are
                // logged at FINE and leave workflow null.
                Workflow workflow = null;
                try
                {
                    workflow = wfControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
                }
                catch (final AuthorisationException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Could not access the workflow as system user", e);
                    }
                }
                catch (final RepositoryException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE,
                                "Could not access the repository to retrieve the workflow as system user", e);
                    }
                }
                catch (final ItemNotFoundException e)
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Could not find the workflow as system user", e);
                    }
                }
                if (workflow == null)
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINE,
                                "A workflow was set in the template but could not be found. Workflow is being cleared.");
                    }
                    // A workflow that cannot be resolved is cleared rather than kept as a dangling
                    // reference.
                    wfControl.clearWorkflow();
                }
                else
                {
                    // Clears the copied workflow state and then applies the same workflow again
                    // through the workflow service, so the new item starts that workflow afresh
                    // instead of keeping the prototype's stage.
                    wfControl.clearWorkflow();
                    InternalWorkflowService workflowService = (InternalWorkflowService) 
                       WCMServiceManager.getService(WorkflowService.class);
                    workflowService.setWorkflow(targetControllable, workflow);
                }
            }
        }
        
        // Portal pages made from a template get no default manager entry. The plain
        // createPortalPage does not call setupDefaultSecurity either.
        if (!(targetControllable instanceof PortalPage))
        {
            setupDefaultSecurity(targetControllable, user);
        }

        return targetControllable;
    }

    /**
     * Create an empty Project.
     * 
     * @param user - the user
     * @return Project
     */
    public static Project createProject(final PrincipalInformation user)
    {
        // Unlike the creators that only pass the user to setters, this method calls getLocale on
        // the user, so the user must not be null.
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "createProject(p_user)", new Object[] { user });
        }

        // create and initialize the Project.
        final Project project = new Project();
        insertDefaultControls(project);
        project.setAuthor(user);
        project.setOwner(user);
        project.setCreator(user);
        setupDefaultSecurity(project, user);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Setting current user preferred locale", user.getLocale());
        }
        project.setLocale(user.getLocale());

        Trace.exiting(LOG_CLASS, "createProject(p_user)", project);

        return project;
    }

    /**
     * Create a Project based on a ProjectTemplate.
     * 
     * @param user - the user
     * @param template - the template
     * @return Project
     */
    public static Project createProject(final PrincipalInformation user, final ProjectTemplate template)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "createProject(p_user, p_template)", new Object[] { user, template });
        }

        // create and initialize the Project.
        final Project project = new Project(template);
        insertDefaultControls(project);
        project.setAuthor(user);
        project.setOwner(user);
        project.setCreator(user);
        setupDefaultSecurity(project, user);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Setting current user preferred locale", user.getLocale());
        }
        project.setLocale(user.getLocale());

        Trace.exiting(LOG_CLASS, "createProject(p_user, p_template)", project);

        return project;
    }

    /**
     * Create an empty ProjectTemplate.
     * 
     * @param user - the user
     * @return ProjectTemplate
     */
    public static ProjectTemplate createProjectTemplate(final PrincipalInformation user)
    {
        // Also calls getLocale on the user, so a null user is not accepted here.
        Trace.entering(LOG_CLASS, "createProjectTemplate()");

        // create and initialize the ProjectTemplate.
        final ProjectTemplate template = new ProjectTemplate();
        insertDefaultControls(template);
        template.setAuthor(user);
        template.setOwner(user);
        template.setCreator(user);
        setupDefaultSecurity(template, user);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Setting current user preferred locale", user.getLocale());
        }
        template.setLocale(user.getLocale());

        Trace.exiting(LOG_CLASS, "createProjectTemplate()");

        return template;
    }

    /**
     * Create a ProjectTemplate based on a Project.
     * 
     * @param user - the user
     * @param project - the project
     * @return ProjectTemplate
     */
    public static ProjectTemplate createProjectTemplate(final PrincipalInformation user, final Project project)
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "createProjectTemplate(p_user, p_project)", new Object[] { user, project });
        }

        // create and initialize the ProjectTemplate.
        final ProjectTemplate template = new ProjectTemplate(project);
        insertDefaultControls(template);
        template.setAuthor(user);
        template.setOwner(user);
        template.setCreator(user);
        setupDefaultSecurity(template, user);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Setting current user preferred locale", user.getLocale());
        }
        template.setLocale(user.getLocale());

        Trace.exiting(LOG_CLASS, "createProjectTemplate(p_user, p_project)", template);
        return template;
    }

    /**
     * Create a folder.
     * @param user - the user
     * @return Folder
     */
    public static Folder createFolder(final PrincipalInformation user)
    {
        final Folder folder = new Folder();
        // Uses the folder variant, which adds no WorkflowControl. setupDefaultSecurity therefore
        // always picks the user-defined key and a plain PermissionEntry for folders that have no
        // configured workflow control.
        insertFolderControls(folder);
        folder.setAuthor(user);
        folder.setOwner(user);
        folder.setCreator(user);
        setupDefaultSecurity(folder, user);
        return folder;
    }

    /**
     * Create a simple SiteArea.
     * @param user - the user
     * @return SiteArea
     */
    public static SiteArea createSiteArea(final PrincipalInformation user)
    {
        final SiteArea site = new SiteArea();
        insertDefaultControls(site);
        site.setAuthor(user);
        site.setOwner(user);
        site.setCreator(user);
        setupDefaultSecurity(site, user);
        return site;
    }

    /**
     * Create a SiteArea based on a template.
     * @param user - the user
     * @param template - the site template
     * @return SiteArea
     */
    public static SiteArea createSiteArea(final PrincipalInformation user, final SiteAreaTemplate template)
    {
        // The SiteAreaTemplate's prototype is cloned, so its components and metadata carry over to
        // the new site area.
        return (SiteArea) createTemplatedControllable(user, template);
    }

    /**
     * Creates a SiteArea Prototype, upon which SiteArea items may be built.
     * @param templateReference - the site template references
     * @return SiteArea
     */
    public static SiteArea createSiteAreaPrototype(final IdentityReference templateReference)
    {
        // Accepts only a non-null reference whose type class is SiteAreaTemplate or a supertype of
        // it; any other reference throws IllegalArgumentException.
        if (templateReference == null
                || !templateReference.getTypeClass().isAssignableFrom(SiteAreaTemplate.class))
        {
            throw new IllegalArgumentException(MessageFormat.format("template Id {0} not of type SiteAreaTemplate",
                templateReference));
        }

        // now initialize the SiteArea
        final SiteArea site = new SiteArea();
        // A prototype gets the default controls but no author, owner, creator or manager entry.
        // Those are set on each clone in createTemplatedControllable instead.
        insertDefaultControls(site);
        site.setPrototype(true);
        // The component map is initialised before the template ID is recorded, giving the
        // prototype an empty map for the template to fill.
        site.initCmpntMap();
        site.setTemplateID(templateReference);

        return site;
    }

    public static PortalPage createPortalPagePrototype(IdentityReference templateReference) 
    {
        // Applies the same reference check as createSiteAreaPrototype, but against
        // PortalPageTemplate.
        if (templateReference == null ||
            !templateReference.getTypeClass().isAssignableFrom(PortalPageTemplate.class))
        {
            throw new IllegalArgumentException(MessageFormat.format("template Id {0} not of type PortalPageTemplate",
                templateReference));
        }
        PortalPage portalPage = new PortalPage();
        insertDefaultControls(portalPage);
        portalPage.setPrototype(true);
        portalPage.initCmpntMap();
        portalPage.setTemplateID(templateReference);
        
        return portalPage;
    }
   
    public static PortalPage createPortalPage(PrincipalInformation user) 
    {
        // now initialize the PortalPage
        //
        PortalPage portalPage = new PortalPage();

        // Default controls and user roles are set, but setupDefaultSecurity is not called, so the
        // user is not added as a manager.
        insertDefaultControls(portalPage);
        
        portalPage.setAuthor(user);
        portalPage.setOwner(user);
        portalPage.setCreator(user);

        return portalPage;
    }
    
    public static PortalPage createPortalPage(final PrincipalInformation user, final PortalPageTemplate template)
    {
        // Through createTemplatedControllable, portal pages skip the default security step as
        // well.
        return (PortalPage) createTemplatedControllable(user, template);
    }
    
    /**
     * Create Style object.
     * @param user - the user
     * @return Style
     */
    public static Style createStyle(final PrincipalInformation user)
    {
        final Style style = new Style();
        insertDefaultControls(style);
        style.setAuthor(user);
        style.setOwner(user);
        style.setCreator(user);
        setupDefaultSecurity(style, user);
        return style;
    }

    /**
     * Create Subscriber object.
     * @param user - the user
     * @return PlutoSubscriber
     */
    public static PlutoSubscriber createSubscriber(final PrincipalInformation user)
    {
        final PlutoSubscriber subscriber = new PlutoSubscriber();
        insertDefaultControls(subscriber);
        // The SecurityControl added by the defaults is removed straight away, so subscribers carry
        // no security entries. Their DeploymentControl is set non-deployable, which keeps them out
        // of syndication.
        subscriber.removeControl(SecurityControl.class);
        subscriber.getControl(DeploymentControl.class).setDeployable(false);

        subscriber.setAuthor(user);
        subscriber.setOwner(user);
        subscriber.setCreator(user);
        return subscriber;
    }

    /**
     * Create Syndicator object.
     * @param user - the user
     * @return PlutoSyndicatorImpl
     */
    public static PlutoSyndicatorImpl createSyndicator(final PrincipalInformation user)
    {
        final PlutoSyndicatorImpl syndicator = new PlutoSyndicatorImpl();
        insertDefaultControls(syndicator);

        // Same handling as subscribers: no security control, and the item is not deployable.
        syndicator.removeControl(SecurityControl.class);
        syndicator.getControl(DeploymentControl.class).setDeployable(false);

        syndicator.setAuthor(user);
        syndicator.setOwner(user);
        syndicator.setCreator(user);
        return syndicator;
    }

    /**
     * Create Taxonomy object.
     * @param user - the user
     * @return Taxonomy
     */
    public static Taxonomy createTaxonomy(final PrincipalInformation user)
    {
        final Taxonomy taxonomy = new Taxonomy();
        insertDefaultControls(taxonomy);
        taxonomy.setAuthor(user);
        taxonomy.setOwner(user);
        taxonomy.setCreator(user);
        setupDefaultSecurity(taxonomy, user);
        return taxonomy;
    }

    /**
     * Create ContentTemplate object.
     * @param user - the user
     * @return ContentTemplate
     */
    public static ContentTemplate createContentTemplate(final PrincipalInformation user)
    {
        final ContentTemplate contentTemplate = new ContentTemplate();
        insertDefaultControls(contentTemplate);

        contentTemplate.setAuthor(user);
        contentTemplate.setOwner(user);
        contentTemplate.setCreator(user);
        setupDefaultSecurity(contentTemplate, user);
        return contentTemplate;
    }

    /**
     * Create SiteAreaTemplate object.
     * @param user - the user
     * @return SiteAreaTemplate
     */
    public static SiteAreaTemplate createSiteAreaTemplate(final PrincipalInformation user)
    {
        final SiteAreaTemplate siteTemplate = new SiteAreaTemplate();
        insertDefaultControls(siteTemplate);
        siteTemplate.setAuthor(user);
        siteTemplate.setOwner(user);
        siteTemplate.setCreator(user);
        // disable workflow so that items created from this template use the system workflow
        siteTemplate.getMetaDataTemplate().setWorkflowDisabled(true);
        setupDefaultSecurity(siteTemplate, user);
        
        // The template starts with an empty templates map rather than none.
        siteTemplate.setTemplatesMap(new HashMap());
        
        return siteTemplate;
    }

    public static PortalPageTemplate createPortalPageTemplate(PrincipalInformation user)
    {
        final PortalPageTemplate portalPageTemplate = new PortalPageTemplate();
        insertDefaultControls(portalPageTemplate);
        portalPageTemplate.setAuthor(user);
        portalPageTemplate.setOwner(user);
        portalPageTemplate.setCreator(user);
        // disable workflow so that items created from this template use the system workflow
        portalPageTemplate.getMetaDataTemplate().setWorkflowDisabled(true);
        // hide the categories selection
        portalPageTemplate.getMetaDataTemplate().getCategorySelectionTemplate().setHidden(true);        
        setupDefaultSecurity(portalPageTemplate, user);
        portalPageTemplate.setTemplatesMap(new HashMap());
        return portalPageTemplate;
    }

    /**
     * Creation method for a DeletionDocumentSummary object.
     * 
     * @param user - the user
     * @param controllable - the controllable
     * @param prefix - the prefix
     * @return DeletionDocumentSummary
     */
    public static DeletionDocumentSummary createDeletionDocumentSummary(final PrincipalInformation user,
            final Controllable controllable, final String prefix)
    {
        // The controls are inserted before updateFromControllable copies data from the deleted
        // item. Only creator and author are set afterwards; no owner is assigned.
        final DeletionDocumentSummary deletedDocument = new DeletionDocumentSummary(user, prefix);
        insertDeletionSummaryControls(deletedDocument);
        deletedDocument.updateFromControllable(controllable);
        deletedDocument.setCreator(user);
        deletedDocument.setAuthor(user);
        return deletedDocument;
    }

    /**
     * Creation method for a Workflow object.
     * @param user - the user
     * @return Workflow
     */
    public static Workflow createWorkflow(final PrincipalInformation user)
    {
        Workflow workflow = new Workflow();
        insertDefaultControls(workflow);
        workflow.setAuthor(user);
        workflow.setOwner(user);
        workflow.setCreator(user);
        setupDefaultSecurity(workflow, user);
        return workflow;
    }

    /**
     * Creation method for a Workflow object with pre-populated stage list for
     * predefined workflow stages.
     * 
     * @param user
     * @param startStage
     * @param endStage
     * @return Workflow
     */
    public static Workflow createWorkflow(final PrincipalInformation user, final WorkflowStage startStage, final WorkflowStage endStage)
    {
        // Returns null when there is no start stage, or when the repository, checked with system
        // access, does not already hold it. Only a stored stage can start a workflow.
        Workflow workflow = null;
        if (startStage != null)
        {
            final ContentService contentSvc = WCMServiceManager.getService(ContentService.class);
            if (contentSvc.contains(AccessContext.SYSTEM_ACCESS, startStage.extractReference()))
            {
                workflow = new Workflow(startStage);
                insertDefaultControls(workflow);
                workflow.setAuthor(user);
                workflow.setOwner(user);
                workflow.setCreator(user);
                setupDefaultSecurity(workflow, user);
            }
        }
        return workflow;
    }

    public static <X extends WorkflowAction> X createWorkflowAction(
            final PrincipalInformation user, final Class<X> wfActionClass) 
    {
        // Returns null for a null class, a class the repository service cannot handle, or one that
        // fails to instantiate. Instantiation errors are not logged.
        X action = null;
        if (wfActionClass != null) 
        {
            RepositoryService service = WCMServiceManager.getService(RepositoryService.class);
            if (service.canHandle(wfActionClass)) 
            {
                try
                {
                    action = wfActionClass.newInstance();
                    insertDefaultControls(action);
                    action.setAuthor(user);
                    action.setOwner(user);
                    action.setCreator(user);
                    setupDefaultSecurity(action, user);
                }
                catch (InstantiationException e)
                {
                    action = null;
                }
                catch (IllegalAccessException e)
                {
                    action = null;
                }
            }
        }
        return action;
    }

    /**
     * Creation method for a WorkflowStage object.
     * @param user - the user
     * @return WorkflowStage
     */
    public static WorkflowStage createWorkflowStage(final PrincipalInformation user)
    {
        // A null stage class makes the overload build a plain WorkflowStage.
        return createWorkflowStage(user, null);
    }

    /**
     * Creation method for a WorkflowStage object.
     * @param user - the user
     * @param stageClass - the stage class
     * @return WorkflowStage
     */
    public static WorkflowStage createWorkflowStage(final PrincipalInformation user,
            final Class<WorkflowStage> stageClass)
    {
        WorkflowStage workflowStage = null;
        // Without a class, a plain WorkflowStage is built. With one, it is instantiated only if
        // the repository service can handle it, and otherwise the method returns null.
        if (stageClass == null)
        {
            workflowStage = new WorkflowStage();
        }
        else
        {
            RepositoryService service = WCMServiceManager.getService(RepositoryService.class);
            if (service.canHandle(stageClass))
            {
                try
                {
                    workflowStage = stageClass.newInstance();
                } 

                catch (InstantiationException e)
                {
                    workflowStage = null;
                }
                catch (IllegalAccessException e)
                {
                    workflowStage = null;
                }

            }
        }

        // Controls, user roles and security are applied only when a stage was actually built, so
        // every failure path returns null untouched.
        if (workflowStage != null)
        {
            insertDefaultControls(workflowStage);
            workflowStage.setAuthor(user);
            workflowStage.setOwner(user);
            workflowStage.setCreator(user);
            setupDefaultSecurity(workflowStage, user);
        }
        return workflowStage;

    }

    public static VirtualPortal createVirtualPortal()
    {
        VirtualPortal vp = null; 
        WPSWCMServiceManager.getVirtualPortalIdentificationService().getVirtualPortalID(null);
        return vp;
    }
    
    /**
     * Creation method for a VersionInfo object.
     * @param reference - the id reference
     * @return VersionInfo
     */
    public static VersionInfo createVersionInfo(IdentityReference reference)
    {
        // The version info carries only an identity control, made from the reference's ID and type
        // class, so it shares the referenced item's identity. The reference must not be null.
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.putControl(IdentityGenerator.createIdentity(reference.getID(),reference.getTypeClass()));
        return versionInfo;
    }
    
}
