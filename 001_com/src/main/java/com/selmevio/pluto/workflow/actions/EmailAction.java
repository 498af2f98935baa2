package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.pluto.workflow.stages.WorkflowPermission;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.mail.MailConnector;
import com.obvelix.connect.connector.mail.MailMessageType;
import com.obvelix.connect.connector.mail.MailRequestMessage;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.wmmcomms.AuthorPrincipalInformation;
import com.obvelix.connect.wmmcomms.CreatorPrincipalInformation;
import com.obvelix.connect.wmmcomms.OwnerPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * Workflow action which sends an email when an item moves into or out of a
 * workflow stage.
 * <p>
 * The action provides the following properties:<ul>
 * <li>Approvers, authors, owners and other recipients to receive the email.</li>
 * <li>Authors and owners of referencing items to receive a reference email.</li>
 * <li>The message text can be supplemented with some additional text.
 * </ul>
 */
public class EmailAction extends ScheduledAction<EmailAction> {

    private static final long serialVersionUID = 1L;

    private static final String DEFAULT_EMAIL_CHARSET_NAME = "UTF-16";

    public static final Logger s_log = WCMLogger.getLogger(EmailAction.class);

    /** translatable error message constants */
    private static final String ERROR_NO_STAGE = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_NO_STAGE");
    private static final String ERROR_NO_RECIPIENTS = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_NO_RECIPIENTS");
    private static final String ERROR_RECIPIENTS_FAILED = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_RECIPIENTS_FAILED");

    /** translatable subject constants */
    private static final String EMAIL_SUBJECT = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_SUBJECT");
    private static final String EMAIL_SUBJECT_REFERENCE = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_REFERENCE_SUBJECT");

    /** the data members */
    private boolean                   m_approvers = true;
    private boolean                   m_authors   = false;
    private boolean                   m_owners    = false;
    private boolean                   m_refAuthors = false;
    private boolean                   m_refOwners = false;
    private Set<PrincipalInformation> m_recipients= new HashSet<PrincipalInformation>();
    private String                    m_text      = null;

    /** The "thread-local" execution properties fields */
    private static final String THREAD_LOCAL_EMAIL_ACTION_REFERENCES = "EmailActionReferences";

    /**
     * Create an empty email action.
     * <p>
     * The email will default to sending to approvers.
     */
    public EmailAction() {
        super();
        // The reference list is kept in LocalDataManager under one fixed key, not in a field.
        // Every EmailAction therefore shares the same slot, and this call replaces whatever list
        // another instance left there. The persistency constructor does not set it, so
        // executeEmail resets it before use.
        setReferences(new ArrayList<ControllableReference>());
    }

    /**
     * Retrieves a list of references for the approval item.
     * @return THe list of references.
     */
    private List<ControllableReference> getReferences() {
        // This can return null if nothing has been stored under the key yet. Callers rely on
        // executeEmail having called setReferences first.
        return (List<ControllableReference>) LocalDataManager.get(THREAD_LOCAL_EMAIL_ACTION_REFERENCES);
    }

    /**
     * Sets a list of references for the approvel item.
     * @param references The list of references.
     */
    private void setReferences(List<ControllableReference> references) {
        LocalDataManager.put(THREAD_LOCAL_EMAIL_ACTION_REFERENCES, references);
    }

    /**
     * Constructor used by the persistency system.
     * <p>
     * This constructor should be used in tandem with the persistency system.
     *
     * @param arg the persistency constuctor argument
     */
    private EmailAction(PersistencyConstructorArgument arg) {
        super(arg);
    }

    /**
     * Construct a list of references.
     * @return List of references
     */
    private List<ControllableReference> getReferencingItems() {
        // The list is always returned non-null. It is empty when the item is not in the content
        // service or when the reference service is unavailable, and that second case is only
        // logged at FINE.
        List<ControllableReference> refs = new ArrayList<ControllableReference>();
        UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
        // References are read as the system user, so the count and the reference emails include
        // items the current user may not be allowed to see.
        AccessContext accessCtx = new AccessContext(userManagementService.getSystemUser(), 1);
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        if (contentService.contains(accessCtx, getControllable().extractReference())) {
            // Retrieve reference service
            ReferentialIntegrityService refService = null;
            try {
                refService = WCMServiceManager.getService(ReferentialIntegrityService.class);
                refs.addAll(refService.getReferences(getControllable().extractReference(), accessCtx).getReferences());
            }
            catch (WCMServiceUnavailableException e) {
                String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", "FAIL_TO_RETRIEVE_SERVICES", new Object[] { e.getMessage() } );
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE,message);
                }
            }
        }
        return refs;
    }

    /**
     * Get the set of PrincipalInformation email recipient objects for
     * this controllable using approver, author and recipient email settings.
     * @param isPrimary Are we creating the list for the primary object or a
     *                  related object.
     * @param controllable The ontrollable object for which the list should
     *                     be created. This may be a related object.
     * @return set of recipients.
     * @throws Exception of fail to fulfil the request to get recipients.
     */
    private Set<PrincipalInformation> getEmailRecipients(boolean isPrimary, AbstractControllable controllable) throws Exception {
        Set<PrincipalInformation> unresolvedRecipients = new HashSet<PrincipalInformation>();
        Set<PrincipalInformation> resolvedRecipients = new HashSet<PrincipalInformation>();
        /* Add all primary recipients. */
        if (isPrimary) {
            if (m_approvers) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing the approvers for " + controllable.getName());
                }
                if (getControllable() == null) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, ERROR_NO_STAGE);
                    }
                    m_errorMessage = ERROR_NO_DOCUMENT;
                    m_status = 1;
                }
                else {
                    // The approvers always come from the primary controllable of this action, not
                    // from the controllable parameter. They are read from the workflow permission
                    // stored under the global key; if no such permission exists, no approvers are
                    // added.
                    SecurityControl securityControl = getControllable().getControl(SecurityControl.class);
                    WorkflowPermission permission = (WorkflowPermission) securityControl.getPermission("WORKFLOW_SECURITY_GLOBAL_KEY");
                    if (permission != null) {
                        unresolvedRecipients.addAll(permission.getEffectiveApproveAccess());
                    }
                }
            }
            if (m_authors) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing the authors for " + controllable.getName());
                }
                unresolvedRecipients.addAll(controllable.getAuthors(AccessContext.SYSTEM_ACCESS));
            }
            if (m_owners) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing the owners for " + controllable.getName());
                }
                unresolvedRecipients.addAll(controllable.getOwners(AccessContext.SYSTEM_ACCESS));
            }
            if (m_recipients != null) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing other recipients for " + controllable.getName());
                }
                unresolvedRecipients.addAll(m_recipients);
            }
        }
        /* Just add recipients for related object. */
        else {
            if (m_refAuthors) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing the reference authors for " + controllable.getName());
                }
                unresolvedRecipients.addAll(controllable.getAuthors(AccessContext.SYSTEM_ACCESS));
            }
            if (m_refOwners) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing the reference owners for " + controllable.getName());
                }
                unresolvedRecipients.addAll(controllable.getOwners(AccessContext.SYSTEM_ACCESS));
            }
            if (m_recipients != null) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "WorkflowAction EmailAction is emailing other recipients for " + controllable.getName());
                }
                unresolvedRecipients.addAll(m_recipients);
            }
        }
        // Now check the list of unresolved recipients, replacing anything that is an AuthorPrincipalInformation, OwnerPrincipalInformation or
        // CreatorPrincipalInformation with the correct user
        for (PrincipalInformation pi : unresolvedRecipients) {
            if (pi instanceof AuthorPrincipalInformation ||
                pi instanceof OwnerPrincipalInformation ||
                pi instanceof CreatorPrincipalInformation) {
                if (pi.getDistinguishedName().equals("author_user")) {
                    resolvedRecipients.addAll(controllable.getAuthors(AccessContext.SYSTEM_ACCESS));
                }
                else if (pi.getDistinguishedName().equals("owner_user")) {
                    resolvedRecipients.addAll(controllable.getOwners(AccessContext.SYSTEM_ACCESS));
                }
                else if (pi.getDistinguishedName().equals("creator_user")){
                    resolvedRecipients.add(controllable.getCreator());
                }
            }
            else {
                resolvedRecipients.add(pi);
            }
        }
        return resolvedRecipients;
    }

    /**
     * The URL is the configured authoring UI base followed by read parameters. For example, with
     * type "T" and ID "42" as a draft, it gets "?wcmAuthoringAction=read&docid=T/42&isdraft=true"
     * appended. The result is never empty.
     */
    private String getControllableURL(IdentityReference ref, boolean isDraft) {
        StringBuilder url = new StringBuilder(WCMConfig.getString("wcm.authoringui.url", null));
        url.append("?wcmAuthoringAction=read&docid=");
        url.append(ref.getType());
        url.append("/");
        url.append(ref.getID());
        if (isDraft) {
            url.append("&isdraft=true");
        }
        return url.toString();
    }

    private String getClassDisplayName(Class<?> clazz) {
        String name = "\"\"";

        // The first matching branch wins, so a class assignable to several of these types gets the
        // earliest label. A class that matches none keeps two double-quote characters as its name.
        if (Category.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_OBJECT_CATEGORY_NAME");
        }
        else if (Content.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_OBJECT_CONTENT_NAME");
        }
        else if (PortalPage.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_OBJECT_PORTALPAGE_NAME");
        }
        else if (SiteArea.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_OBJECT_SITEAREA_NAME");
        }
        else if (Taxonomy.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_OBJECT_TAXONOMY_NAME");
        }
        else if (Workflow.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_OBJECT_WORKFLOW_NAME");
        }
        else if (WorkflowAction.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_WORKFLOW_ACTION_TYPE");
        }
        else if (WorkflowStage.class.isAssignableFrom(clazz)) {
            name = ResourceBundleUtils.getString("com.selmevio.pluto.ui.gui.gui", "SERV_WORKFLOW_STAGE_DEFAULT_TYPE");
        }
        else if (Cmpnt.class.isAssignableFrom(clazz)) {
            name = CmpntUtils.getCmpntTypeDisplayName(clazz, Locale.getDefault());
        }

        return name;
    }

    /**
     * A new instance is built on each call because DateFormat instances are not thread-safe. It
     * uses a medium date style and a long time style in the default locale.
     */
    public DateFormat getDateFormat() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
    }

    /**
     * Returns the default text of an email associated with the EmailAction.
     * @param isRecipient
     *            Whether this is being sent direct or as a reference.
     * @param outOfStage
     *            This specifies whether this is an out of stage or into stage
     *            email. True indicates out of stage email false indicates into
     *            stage email.
     * @param references
     *            When the email is being sent because of changes to the
     *            references of the primary object this parameter will
     *            contain the set of references which trigger the email.
     * @return The string which should form the email text.
     */
    private String getEmailText(boolean isRecipient, boolean outOfStage, ObjectSummary[] references) {
        String emailTextMessageFormat = null;
        if (outOfStage) {
            emailTextMessageFormat = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                            "SERV_WORKFLOW_OUT_OF_MESSAGE_2",
                                                                            new Object[] { getClassDisplayName(getControllable().extractReference().getTypeClass()).toLowerCase(),
                                                                                           getControllable().getTitle(),
                                                                                           m_currentStage.getTitle() } );
        }
        else {
            emailTextMessageFormat = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                            "SERV_WORKFLOW_INTO_MESSAGE_2",
                                                                            new Object[] { getClassDisplayName(getControllable().extractReference().getTypeClass()).toLowerCase(),
                                                                                           getControllable().getTitle(),
                                                                                           m_currentStage.getTitle() } );
        }

        // Add a description to the email, if one exists.
        String description = getControllable().getDescription();
        if (description != null && !description.equals("")) {
            emailTextMessageFormat += "\n" + description;
        }

        /* Add a url link to the this object if its node can be retrieved. */
        IdentityReference thisRef = getControllable().extractReference();
        RepositoryService repositoryService = null;
        Node n = null;
        try {
            repositoryService = WCMServiceManager.getService(RepositoryService.class);
            n = repositoryService.getNodeByUUID(thisRef.getID());
        }
        catch (Exception e) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("An exception occurred retrieving node for email action " + thisRef.getID());
                s_log.finer(e.getMessage());
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            if (n == null) {
                s_log.finer("The node was not retrieved for the email message" + thisRef.getID());
            }
            else {
                s_log.finer("The node was retrieved for the email message " + thisRef.getID());

            }
        }
        String url = "";
        // The link is added only when the repository node for the item can be fetched. A lookup
        // failure is logged at FINER and simply leaves the link out.
        if (n != null) {
            url = getControllableURL(getControllable().extractReference(), getControllable().isDraft());
        }
        if (!url.equals("")) {
            String insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                   "SERV_WORKFLOW_OPEN_OBJECT_URL_MESSAGE_2",
                                                                   new Object[] {getControllable().getTitle(), url } );
            emailTextMessageFormat += "\n" + insert;
        }

        // Add the expected publishing date if applicable.
        WorkflowDocumentFields df = getControllable().getControl(WorkflowControl.class).getDocumentFields();
        Date liveDate = df.getDate("Live Date");
        Date expiryDate = df.getDate("Expiry Date");
        // Three message variants cover the dates. Both dates use variant 0, a live date alone uses
        // variant 1, and an expiry date alone uses variant 2. With neither date, nothing is added.
        if (liveDate != null && expiryDate != null) {
            String insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                   "SERV_WORKFLOW_PUBLISH_EXPIRY_DATE_MESSAGE_0",
                                                                   new Object[] {getDateFormat().format(liveDate), getDateFormat().format(expiryDate)});
            emailTextMessageFormat += "\n" + insert;
        }
        else if (liveDate != null) {
            String insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                   "SERV_WORKFLOW_PUBLISH_EXPIRY_DATE_MESSAGE_1",
                                                                   new Object[] {getDateFormat().format(liveDate)});
            emailTextMessageFormat += "\n" + insert;
        }
        else if (expiryDate != null) {
            String insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                   "SERV_WORKFLOW_PUBLISH_EXPIRY_DATE_MESSAGE_2",
                                                                   new Object[] {getDateFormat().format(expiryDate)});
            emailTextMessageFormat += "\n" + insert;
        }

        // Add the number of referencing objects into the mail message.
        if (isRecipient) {
            String insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                   "SERV_WORKFLOW_REFERENCE_MESSAGE_3",
                                                                   new Object[] { getReferences().size() });
            emailTextMessageFormat += "\n" + insert;
        }

        // Add the custom text message if applicable.
        if (m_text != null) {
            emailTextMessageFormat += "\n\n" + m_text;
        }

        // Add info about referenced objects
        if (references != null && references.length > 0) {
            emailTextMessageFormat += "\n\n" + ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_REFERENCE_MESSAGE_1");
            for (int i = 0; i < references.length; i++) {
                url = getControllableURL(references[i].getIdentityReference(), references[i].isDraft());
                if (!url.equals("")) {
                    String title = (String) references[i].getValue("TITLE");
                    String insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                           "SERV_WORKFLOW_REFERENCE_MESSAGE_4",
                                                                           new Object[] { Long.valueOf(i+1), //display an index starting from 1
                                                                                          getClassDisplayName(references[i].getIdentityReference().getTypeClass()),
                                                                                          title } );
                    emailTextMessageFormat += "\n\n" + insert;
                    insert = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle",
                                                                           "SERV_WORKFLOW_OPEN_OBJECT_URL_MESSAGE_2",
                                                                           new Object[] { title, url } );
                    emailTextMessageFormat += "\n" + insert;
                    // A referencing item's description is appended only when it is present and
                    // non-empty.
                    if (references[i].getValue("DESCRIPTION") != null && !references[i].getValue("DESCRIPTION").equals(""))
                        emailTextMessageFormat += "\n" + references[i].getValue("DESCRIPTION");
                }
            }
        }

        return emailTextMessageFormat;
    }



    /**
     * Sends an email.
     * @param   recipients  The list of recipients.
     * @param   subject     The email subject.
     * @param   mailText    The email text.
     * @exception Exception When exceptions occur.
     */
    private void sendEmail(Set<PrincipalInformation> recipients,
                           String subject,
                           String mailText) throws Exception {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(EmailAction.class.getName(), "sendEmail(Set, String, String)");
        }
        MailRequestMessage mail = new MailRequestMessage(MailMessageType.SEND_MAIL_MSG);
        MailConnector mailConnector = new MailConnector();
        TextMime mimePart = new TextMime();

        // Create a set of unique users, so that members of composite groups are not emailed twice.
        Set<PrincipalInformation> uniqueUsers = new HashSet<PrincipalInformation>();
        // This expands the recipients into individual users and merges duplicates, so a user who
        // belongs to several groups is addressed only once.
        SecurityUtils.generateUniqueUserSet(recipients, uniqueUsers);

        if (s_log.isLoggable(Level.FINER))
            s_log.finer("Sending emails to " + uniqueUsers.size() + " users: " + uniqueUsers);

        // Only principals with a non-empty mail address become TO recipients. An address the
        // connector rejects is logged at FINE and skipped, so one bad address does not stop the
        // rest.
        for (PrincipalInformation principal : uniqueUsers) {
            if (principal != null) {
                String email = principal.getMail();
                if (email != null && email.length() > 0) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "WorkflowAction EmailAction is adding \"" + email + "\" to list of recipients for " + getControllable().getName());
                    }
                    try {
                        mail.addRecipient(email, "TO");
                    }
                    catch (ConnectorException e) {
                        String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_COULD_NOT_EMAIL_2", new Object[]{email, e.getMessage()});
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.log(Level.FINE, message);
                        }
                    }
                }
                if (s_log.isLoggable(Level.FINER)) {
                    if (email == null || email.length() <= 0)
                        s_log.finer("Failed to retrieve email for " + principal.getName());
                }
            } else {
                s_log.warning(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement", "ERROR_USER_OR_GROUP_NOT_FOUND_BY_ID_1", new Object[]{null}));
            }
        }
        // If no address was accepted, nothing is sent and no exception is thrown. The action
        // records the recipients-failed message with status 1 instead.
        List<?> toList = mail.getRecipientsTo();
        if (toList != null && !toList.isEmpty()) {
            try {
                mail.setFrom(WCMConfig.getString("connect.connector.mailconnector.defaultfromaddress", null));
            }
            catch (ConnectorException e) {
                String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_EMAIL_FAILED_1", new Object[] { e.getMessage() });
                throw new ConnectorException(message);
            }
            mail.setSubject(subject);
            // The body encoding comes from the connector configuration and defaults to UTF-16. It
            // is converted to its MIME name when a mapping exists; otherwise the configured name
            // is used unchanged.
            String defaultEncoding = Connect.getAppConfig().getString("defaultencoding", DEFAULT_EMAIL_CHARSET_NAME);
            String charEnc = MIMECharsetEncoder.convertToMIME(defaultEncoding);
            if (charEnc != null) {
                defaultEncoding = MIMECharsetEncoder.convertToMIME(defaultEncoding);
            } else {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "MIME encoding of the JAVA encoding, "+defaultEncoding+" could not be found. " +
                            "Setting it to default encoding ("+defaultEncoding+")");
                }
            }
            // This checks that the charset name is legal. On an illegal name, the body falls back
            // to the platform default encoding through getBytes() with no argument.
            try {
                Charset.forName(defaultEncoding);
            } catch (IllegalCharsetNameException e) {
                if (s_log.isLoggable(Level.WARNING)) {
                    s_log.log(Level.WARNING, null, e);
                }
                defaultEncoding = null;
            }
            mimePart.load((defaultEncoding!=null ? mailText.getBytes(defaultEncoding) : mailText.getBytes()));
            mail.setContent(mimePart);
            try {
                mailConnector.sendMail(mail, null);
                // Status 3 is set only after the connector reports no failure. Both send and
                // from-address failures are rethrown as a ConnectorException carrying the
                // localized message, and doExecute logs them.
                m_status = 3;
            }
            catch (ConnectorException e) {
                String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_EMAIL_EMAIL_FAILED_1", new Object[] { e.getMessage() });
                throw new ConnectorException(message);
            }
        }
        else {
            m_errorMessage = ERROR_RECIPIENTS_FAILED;
            m_status = 1;
            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("no recipients found to send email to");
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(EmailAction.class.getName(), "sendEmail(Set, String, String)");
        }
    }

    /**
     * Executes the email action. Any failure is logged and not rethrown.
     *
     * @return The results of the execution of the action
     */
    @Override
    public WorkflowActionResult doExecute() {
        // Failures are logged at SEVERE and never rethrown, so the workflow always gets a result
        // for the controllable, whether or not mail was sent.
        try {
            executeEmail();
        } catch (Exception e) {
            s_log.log(Level.SEVERE, null, e);
        }
        return new WorkflowActionResult(getControllable());
    }

    /**
     * This is true when there is a next stage and this action is not one of the current stage's
     * pre-actions. executeEmail uses the result to choose the "out of stage" wording over the
     * "into stage" wording.
     */
    private boolean isPostAction() {
        boolean existingAction = false;
        if (m_currentStage != null) {
            List<?> m_existingPreActions = m_currentStage.getPreActions();
            if (m_existingPreActions != null && m_existingPreActions.contains(extractReference())) {
                existingAction = true;
            }
        }
        return (m_nextStage != null && !existingAction)?true:false;
    }

    private void executeEmail() throws Exception {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(EmailAction.class.getName(), "executeEmail()");
        }

        // The primary email does not list referencing objects.
        ObjectSummary[] references = null;

        boolean isOutOf = false;

        // These lines set the references for substitution variable expansion.
        setReferences(getReferencingItems());

        if (isPostAction())
            isOutOf = true;

        // Send the primary approval email first.
        Set<PrincipalInformation> recipients = getEmailRecipients(true, getControllable());

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("Sending "+recipients.size()+" emails to: "+recipients);
        }

        // An empty recipient set records the no-recipients message with status 1 and sends
        // nothing. The reference emails below are still attempted.
        if (recipients != null && !recipients.isEmpty()) {
            String emailText = getEmailText(true, isOutOf, references);
            if (!emailText.equals("")) {
                sendEmail(recipients, EMAIL_SUBJECT, emailText);
            }
        }
        else {
            // Earlier steps may already have set a more specific error message, such as the
            // no-document message in getEmailRecipients. Only a missing message is filled in here.
            if (m_errorMessage == null) {
                m_errorMessage = ERROR_NO_RECIPIENTS;
            }
            m_status = 1;
        }

        // Send a reference email if they have been turned on and there are references.
        if ((isEmailReferenceAuthors() || isEmailReferenceOwners()) && getReferences().size() > 0) {
            // Retrieve the ordered list of recipients.
            Map<PrincipalInformation, List<ObjectSummary>> recipMap = new HashMap<PrincipalInformation, List<ObjectSummary>>();
            for (ControllableReference ref : getReferences()) {
                ObjectSummary refObjSum = ref.getRefererObjectSummary();
                AbstractControllable controllable = null;
                try {
                    ContentService contentService = WCMServiceManager.getService(ContentService.class);
                    // If the lookup fails with any of the exceptions below, the failure is only
                    // logged and controllable stays null.
                    controllable = (AbstractControllable) contentService.get(AccessContext.SYSTEM_ACCESS, refObjSum.getIdentityReference());
                }
                catch (AuthorisationException e) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, e.getMessage());
                    }
                }
                catch (RepositoryException e) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, e.getMessage());
                    }
                }
                catch (ItemNotFoundException e) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, e.getMessage());
                    }
                }

                if (controllable == null) {
                    continue;
                }
                Set<PrincipalInformation> refRecipients = getEmailRecipients(false, controllable);

                // Add the controllable to list under the corresponding user key.
                for (PrincipalInformation p : refRecipients) {
                    // Group the referencing items by recipient. A recipient reached through
                    // several items collects all of their summaries in one list, in the order of
                    // getReferences().
                    List<ObjectSummary> values = recipMap.get(p);
                    if (values == null) {
                        values = new ArrayList<ObjectSummary>();
                    }
                    values.add(refObjSum);
                    recipMap.put(p, values);
                }
            }
            // Send customised emails to each user with a list of the referencing objects.
            for (Map.Entry<PrincipalInformation, List<ObjectSummary>> e : recipMap.entrySet()) {
                // A null key can occur when, for example, a referencing item has no creator; such
                // a key is skipped instead of being emailed. Iteration order over the HashMap is
                // not defined, so the reference emails go out in no fixed order.
                if (e.getKey() != null) { // Skip null recipients.
                    String emailText = getEmailText(false, isOutOf, e
                        .getValue()
                        .toArray(new ObjectSummary[e.getValue().size()]));
                    if (!emailText.equals("")) {
                        Set<PrincipalInformation> p = new HashSet<PrincipalInformation>();
                        p.add(e.getKey());
                        sendEmail(p, EMAIL_SUBJECT_REFERENCE, emailText);
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(EmailAction.class.getName(), "executeEmail()");
        }
    }

    /**
     * Gets the text to be appended to the email notification sent by this
     * action.
     * @return The current additional text.
     */
    public String getAdditionalText() {
        return m_text;
    }

    /**
     * Sets the text to be appended to the email notification sent by this
     * action.
     * <p>
     * A null parameter is treated as equivalent to a zero length
     * string.
     * @param val The additional text.
     */
    public void setAdditionalText(String val) {
        if (val == null) {
            val = "";
        }
        m_text = val;
    }

    /**
     * Checks to see if the Workflow Approvers for a given Workflow Action are
     * emailed.
     * @return Whether the approvers are emailed.
     */
    public boolean isEmailApprovers() {
        return m_approvers;
    }

    /**
     * Sets the Workflow Approvers to be emailed (or not) for a given Action.
     * @param val Whether the approvers are emailed.
     */
    public void setEmailApprovers(boolean val) {
        m_approvers = val;
    }

    /**
     * Checks to see if the authors for a given Workflow Action are emailed.
     * @return Whether the authors are emailed.
     */
    public boolean isEmailAuthors() {
        return m_authors;
    }

    /**
     * Sets the authors to be emailed (or not) for a given Workflow Action.
     * @param val Whether the authors are emailed.
     */
    public void setEmailAuthors(boolean val) {
        m_authors = val;
    }

    /**
     * Checks to see if the owners for a given Workflow Action are emailed.
     * @return Whether the owners are emailed.
     */
    public boolean isEmailOwners() {
        return m_owners;
    }

    /**
     * Sets the owners to be emailed (or not) for a given Workflow Action.
     * @param val Whether the owners are emailed.
     */
    public void setEmailOwners(boolean val) {
        m_owners = val;
    }

    /**
     * Gets a set of PrincipalInformation objects representing the recipients
     * for an email produced by the given action.
     *
     * @return The recipients.
     */
    public Set<PrincipalInformation> getRecipients() {
        return m_recipients;
    }

    /**
     * Sets the a set of PrincipalInformation objects representing the recipients
     * for an email produced by the given action.
     *
     * @param val The recipients.
     */
    public void setRecipients(Set<PrincipalInformation> val) {
        m_recipients = val;
    }

    /**
     * Checks to see if the authors of referencing items are emailed.
     * @return Whether the authors are emailed.
     */
    public boolean isEmailReferenceAuthors() {
        return m_refAuthors;
    }

    /**
     * Checks to see if the owners of referencing items are emailed.
     * @return Whether the owners are emailed.
     */
    public boolean isEmailReferenceOwners() {
        return m_refOwners;
    }

    /**
     * Sets the authors of referencing items to be emailed (or not).
     * @param val Whether the authors are emailed.
     */
    public void setEmailReferenceAuthors(boolean val) {
        m_refAuthors = val;
    }

    /**
     * Sets the owners of referencing items to be emailed (or not).
     * @param val Whether the owners are emailed.
     */
    public void setEmailReferenceOwners(boolean val) {
        m_refOwners = val;
    }

    @Override
    protected boolean doRescheduleOnSave() {
        return false;
    }

    @Override
    protected String getInitialDateType() {
        return "::IWK_ENTER_STAGE_DATE::";
    }

    @Override
    public Class<EmailAction> getControllableType() {
        return EmailAction.class;
    }
}
