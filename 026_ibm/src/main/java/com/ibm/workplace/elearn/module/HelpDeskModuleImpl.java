package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.email.template.TemplateArgument;
import com.ibm.workplace.elearn.model.HelpDeskSubmission;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * <p/> Implements the help desk functionality for sending an email to the
 * help desk to request help.
 */
public class HelpDeskModuleImpl implements HelpDeskModule, SettingsComponent {
    // Debug
    private static LogMgr _legacyLogger = ModuleLogMgr.get();
    private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.module.module";
    private static String LOG_SOURCE_CLASS = HelpDeskModuleImpl.class.getName();
    /**
     * Message keys passed to logp, such as "info_help_desk_mod_init", are looked up in this
     * bundle.
     */
    private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS,
            LOG_RESOURCE_BUNDLE_NAME);

    /**
     * Evaluated once at class load, so later changes to the logger level do not turn the FINE
     * messages on or off.
     */
    private static boolean _isDebugEnabled = _logger.isLoggable(Level.FINE);

    /**
     * The permission role tag to be used in the permissions.xml file for this
     * module.
     */
    public static final String PRINCIPALTAG = "helpdesk";

    // Email Message parts
    /**
     * The key into the template file used to replace the {to name} for various
     * language files. Used ONLY in initialization.
     */
    private static final String TO_NAME_PROPERTY = "HelpDeskEmail_toName";
    /**
     * The default value for {to name}. The value is overridden for the default
     * language in the codeset used by the email.
     */
    private static final String DEFAULT_TO_NAME = "LMM Help Desk";
    /**
     * The key into the template file used to replace the {subject} for various
     * language files. Used ONLY in initialization.
     */
    private static final String SUBJECT_PROPERTY = "HelpDeskEmail_subject";
    /**
     * The default value for {subject}. The value is overridden for the default
     * language in the codeset used by the email.
     */
    private static final String DEFAULT_EMAIL_SUBJECT = "Help Desk Submission";
    /**
     * The default MIME type. The value is overridden for by the default or set
     * message type.
     */
    private static final String DEFAULT_MESSAGE_TYPE = "text/plain";
    /**
     * The name of the template used for help desk messages as well placeholders
     * used in the templates.
     */
    private static final String HELP_DESK_TEMPLATE_NAME = "HelpDeskEmail";
    private static final String HELP_DESK_TEMPLATE_TIME_PLHLD = "time";
    private static final String HELP_DESK_TEMPLATE_USER_PLHLD = "user";
    private static final String HELP_DESK_TEMPLATE_MESSAGE_PLHLD = "message";
    // Element attributes:
    /**
     * The attribute in &lt;helpdesk&gt; containing the To Email Address.
     */
    public static final String TO_EMAIL_ADDRESS_ATTRIBUTE = "toEmailAddress";
    /**
     * The attribute in &lt;helpdesk&gt; containing the message type.
     */
    public static final String MESSAGE_TYPE_ATTRIBUTE = "messageType";
    // Error codes used for client side error handling
    /**
     * An invalid formatted email address was encountered when initial setup of
     * the submission was encountered an error.
     */
    public static final String INVALID_EMAIL_ADDRESS = "error.HELPDESK_TO_ADDRESS_ERROR";

    /**
     * A local copy of the Language / locale.
     */
    private static Locale mLanguage = null;
    /**
     * The email template file /resource bundle
     */
    private static String mResourceName = null;
    /**
     * The parsed Email address which listens for help desk requests.
     */
    private static String mHelpDeskEmailAddress = null;
    /**
     * The message type used for emails sent to the help desk.
     */
    private static String mMessageType = null;
    /**
     * For the given mime type the name of the addressee in the email. For
     * example: &lt;mail&gt;helpdesk@example.com&lt;/mail&gt; &lt;name&gt;Client
     * Help Desk&lt;/name&gt;
     */
    private static String mToName = DEFAULT_TO_NAME;
    /**
     * The effective subject.
     */
    private static String mEmailSubject = DEFAULT_EMAIL_SUBJECT;

    /**
     * The mEmailEngine this object will use to send the email to the
     * addressee.
     */
    private static EmailEngine mEmailEngine = null;

    /**
     * The single instance of this component's implementation. During module
     * processing, it is expected that this private instance is set. The
     * attribute is private, but access is allowed by the class using the static
     * methods provided by this class.
     */
    private static HelpDeskModuleImpl mInstance = null;

    /**
     * Validation for email
     */
    public static final String VALIDATION_ADDR = "helpEmail";
    /**
     * Not UI error message.
     */
    private static final String VALIDATION_NOTUI = "This is not a UI error";

    /**
     * Returns the instance of this component's implementation.
     *
     * @return The single instance of HelpDeskModuleImpl.
     */
    public static HelpDeskModuleImpl getInstance() throws IllegalStateException {
        // throw an exception if mInstance is not set.
        if (null == mInstance) {
            // Thrown until init has completed without an exception.
            throw new IllegalStateException();
        }
        return mInstance;
    }

    /**
     * Initializes the module from its settings.
     *
     * @param moduleElement
     *            the &lt;helpdesk&gt; section from the &lt;elearn&gt;
     *            element in settings.xml.
     * @throws SettingsException
     *             This is thrown if there is a parse error an illegal
     *             configuration is found during processing.
     */
    public void init(Element moduleElement) throws SettingsException {
        // Any exception from parsing or localization is wrapped in a SettingsException. The
        // validation table returned by parseEmailSettings is ignored here, so an invalid address
        // does not fail init. It only leaves mHelpDeskEmailAddress unset, and submit then refuses
        // to send.
        try {
            // parse and perform validation
            parseEmailSettings(moduleElement);
            // set startup / initialization variables
            mLanguage = LocaleUtil.getDefaultLanguage();
            mResourceName = "resources.templates.templates";
            // mLanguage and mResourceName must be assigned before this call, because it reads
            // both.
            setLocalizedNameSubject();
            // Set last, so getInstance succeeds only after settings and localized texts are in
            // place. All state is static, so every instance shares it, and the last instance to
            // finish init is the one returned.
            mInstance = this;
            _logger.logp(Level.CONFIG, LOG_SOURCE_CLASS, "init",
                    "info_help_desk_mod_init", "Start.START COMPLETED");
        } catch (Exception ex) {
            throw new SettingsException(_legacyLogger
                    .getString("err_hep_desk_module_imp"), ex);
        }

    }

    /**
     * Re-reads the module settings.
     *
     * @param moduleElement
     *            the new &lt;helpdesk&gt; element.
     * @return Validations errors from the new &lt;helpdesk&gt;.
     * @throws SettingsException
     *             This is thrown if there is a parse error an illegal
     *             configuration is found during processing.
     */
    public Hashtable update(Element moduleElement) throws SettingsException {
        // parse and perform validation
        return parseEmailSettings(moduleElement);

    }

    /**
     * Process the help desk submission request.
     *
     * @see com.ibm.workplace.elearn.module.HelpDeskModule
     *      #submit(com.ibm.workplace.elearn.model.HelpDeskSubmission)
     */
    public void submit(HelpDeskSubmission submission) throws BusinessException {
        // check for error
        if (null == mHelpDeskEmailAddress) {
            // invalid configuration (to address invalid) don't send the email.
            _logger.logp(
                    Level.SEVERE,
                    LOG_SOURCE_CLASS,
                    "submit",
                    "err_null_inv_email_addr",
                    new Object[]{mHelpDeskEmailAddress});
            // Thrown before the try block, so it reaches the caller as an
            // ApplicationBusinessException rather than being wrapped as a system error.
            throw new ApplicationBusinessException(_legacyLogger
                    .getString("err_HELPDESK_TO_ADDRESS_ERROR"));
        }
        // Every failure from here on, including a missing email service, is wrapped in a
        // SystemBusinessException.
        try {
            // update the name and subject if the mLanguage has changed
            // from the current mLanguage
            Locale currentLanguage = LocaleUtil.getDefaultLanguage();
            // The name and subject are reloaded only when the default language differs from the
            // one last loaded. Otherwise the cached values are reused for every submission.
            if (!(currentLanguage.equals(mLanguage))) {
                // update fields and local vars for new language
                mLanguage = currentLanguage;
                setLocalizedNameSubject();
            }
            // Logic for setting to address, name and message type.
            mEmailEngine = (EmailEngine) ServiceLocator
                    .getService("com.ibm.workplace.elearn.email.EmailEngine");
            // setup helpdesk user for email, note to field is not
            // localized.
            User helpDeskUser = new User();
            helpDeskUser.setEmailAddress(mHelpDeskEmailAddress);
            helpDeskUser.setPreferredMessageType(mMessageType);
            helpDeskUser.setName(mToName);
            // The recipient locale comes from getDefaultLocale, not from mLanguage, which drives
            // the name and subject.
            helpDeskUser.setLocale(LocaleUtil.getDefaultLocale());
            User[] addressees = new User[]{helpDeskUser};
            // from address
            User submittedBy = submission.getUser();
            // if the user is unknown provide submission information from
            // anonymous to the email address configured for the help desk.
            if ("anonymous".equals(submittedBy.getDisplayName())) {
                // An anonymous submitter is sent as coming from the help desk address itself. The
                // display name is used as name and first name, and the last name is empty.
                submittedBy.setEmailAddress(mHelpDeskEmailAddress);
                submittedBy.setName(submittedBy.getDisplayName());
                submittedBy.setFirstName(submittedBy.getDisplayName());
                submittedBy.setLastName("");
            }
            // using default charsets and templates
            TemplatedEmailMessage email = new TemplatedEmailMessage(
                    submittedBy,
                    addressees,
                    null,
                    null,
                    null,
                    mEmailSubject,
                    HELP_DESK_TEMPLATE_NAME,
                    getTemplateArguments(HELP_DESK_TEMPLATE_NAME, submission),
                    null,
                    null,
                    null,
                    false);
            // send email
            mEmailEngine.send(email);
        } catch (Exception ex) {
            // any failure while preparing or sending the email is reported
            // as a system error
            throw new SystemBusinessException(_legacyLogger
                    .getString("err_HELP_MAIL_SYSTEM_ERROR"), ex);
        }

    }

    /**
     * Parses the &lt;helpdesk&gt; section XML and performs various validations
     * on the settings. Also sets the helpdesk mailing list email address and
     * message type.
     *
     * @param moduleElement
     *            the &lt;helpdesk&gt; section of the settings XML.
     * @return A Hashtable of validation errors, or null if there are none.
     */
    private Hashtable parseEmailSettings(Element moduleElement) {
        // Stays null unless a check below fails, so null means the settings had no problems.
        Hashtable validations = null;
        // get the email address
        String toEmailRaw = moduleElement
                .getAttributeValue(TO_EMAIL_ADDRESS_ATTRIBUTE);
        // disable email sending by not specifying an address
        if (toEmailRaw != null && toEmailRaw.length() > 0) {
            // A missing or empty address skips this check and leaves mHelpDeskEmailAddress
            // unchanged. The same holds for an invalid one, so an update keeps any earlier valid
            // address, and a first init leaves it null.
            if (!ValidationUtil.isValidEmailAddress(toEmailRaw)) {
                // log error
                _logger.logp(
                        Level.SEVERE,
                        LOG_SOURCE_CLASS,
                        "parseEmailSettings",
                        "err_null_inv_email_addr",
                        new Object[]{toEmailRaw});
                // update validations
                validations = ValidationUtil.updateValidation(validations,
                        VALIDATION_ADDR, INVALID_EMAIL_ADDRESS);
            } else {
                // valid OK set the mHelpDeskEmailAddress
                mHelpDeskEmailAddress = toEmailRaw;
                // The debug text is built only when FINE logging was enabled at class load.
                if (_isDebugEnabled) {
                    _logger.logp(
                            Level.FINE,
                            LOG_SOURCE_CLASS,
                            "parseEmailSettings",
                            _legacyLogger
                                    .getString(
                                            "DEBUG009",
                                            new Object[]{mHelpDeskEmailAddress}));
                }
            }
        }
        // get the message type
        String messageTypeRaw = moduleElement
                .getAttributeValue(MESSAGE_TYPE_ATTRIBUTE);
        // check if the mime type is not specified
        if (messageTypeRaw == null
                || !(!messageTypeRaw.equals("") || messageTypeRaw
                .equalsIgnoreCase("text/html") || messageTypeRaw
                .equalsIgnoreCase("text/plain"))) {
            // Falls back to text/plain and records the error under the non-UI key, so the problem
            // is logged but not shown as a form field error.
            _logger.logp(
                    Level.SEVERE,
                    LOG_SOURCE_CLASS,
                    "parseEmailSettings",
                    "err_null_inv_mime_type",
                    new Object[]{messageTypeRaw, ""});
            // default
            mMessageType = DEFAULT_MESSAGE_TYPE;
            validations = ValidationUtil.updateValidation(validations,
                    VALIDATION_NOTUI, "HELPDESK_MIME_TYPE_ERROR");
        } else {
            // set and log message type
            mMessageType = messageTypeRaw;
            if (_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "parseEmailSettings",
                        _legacyLogger.getString("DEBUG008",
                                new Object[]{mMessageType}));
            }
        }
        // Null when both attributes were accepted.
        return validations;
    }

    /**
     * Get arguments for the current help desk template.
     *
     * @param templateName
     *            the current template for the email
     * @return A Hashtable of the template arguments
     */
    private Hashtable getTemplateArguments(
            String templateName,
            HelpDeskSubmission submission) {
        // Get the time
        Timestamp time = new Timestamp(System.currentTimeMillis());
        User user = submission.getUser();
        // The user name falls back to the common name when the display name is null or empty. The
        // result becomes "" if both are missing, so the template never receives null.
        String display = user.getDisplayName();
        if (null == display)
            display = user.getCommonName();
        else if (display.length() == 0)
            display = user.getCommonName();

        if (null == display)
            display = "";

        // LMM template arguments are names / template argument values
        Hashtable arguments = new Hashtable();
        // The time is taken when the arguments are built and formatted in DateFormat.SHORT style.
        arguments.put(HELP_DESK_TEMPLATE_TIME_PLHLD, new TemplateArgument(time,
                HELP_DESK_TEMPLATE_TIME_PLHLD, DateFormat.SHORT));
        arguments.put(HELP_DESK_TEMPLATE_USER_PLHLD, display);
        arguments.put(HELP_DESK_TEMPLATE_MESSAGE_PLHLD, submission.getMessage());
        return arguments;
    }

    /**
     * Reads and sets the toName and subject from the helpdesk email template.
     * These properties can be localized.
     */
    private void setLocalizedNameSubject() {
        // getBundle and getString both throw MissingResourceException when the bundle or a key is
        // absent, and the catch keeps whatever name and subject are already set. Those may be the
        // previous language's values rather than the defaults. If only the subject key is missing,
        // the name is updated and the subject is not.
        try {
            // try to find localized name and subject for the current language
            ResourceBundle bundle = ResourceBundle.getBundle(mResourceName,
                    mLanguage);
            // getString throws rather than returning null, so an empty value is the case that
            // keeps the current name.
            String toName = bundle.getString(TO_NAME_PROPERTY);
            if (toName != null && toName.length() > 0) {
                mToName = toName;
            }
            if (_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS,
                        "setLocalizedNameSubject", _legacyLogger.getString(
                                "DEBUG010", new Object[]{mToName}));
            }
            // As with the name, an empty subject keeps the current subject.
            String subject = bundle.getString(SUBJECT_PROPERTY);
            if (subject != null && subject.length() > 0) {
                mEmailSubject = subject;
            }
            if (_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS,
                        "setLocalizedNameSubject", _legacyLogger.getString(
                                "DEBUG011", new Object[]{mEmailSubject}));
            }
        }
        catch (MissingResourceException ex) {
            // ignore use default
        }
    }

}
