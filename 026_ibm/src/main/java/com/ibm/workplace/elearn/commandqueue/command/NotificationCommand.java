/*
 * Sends an email notification from the command queue. The constructors capture recipient
 * addresses, message text and a locale code, which defaults to "en"; the batch forms also give a
 * batch id and sequence number to the base command. execute() then turns each address into a User
 * through the user module, or builds a new User for an unknown address. It fills a template
 * parameter table with the time, the sender's display name, the message and localized header
 * labels, and asks the notification agent to send a templated email. Email, permission and service
 * failures are logged and rethrown wrapped in SystemBusinessException.
 */
package com.ibm.workplace.elearn.commandqueue.command;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.IncompleteParametersException;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.model.ModelLogMgr;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A command to send an email notification.
 * 
 */
public class NotificationCommand extends BaseCommand
{
   /**
    * Held fixed so serialized commands still deserialize after unrelated class changes.
    */
   private static final long serialVersionUID = 1L;

   /**
    * This key and the next two are the keys under which execute() stores the time, the sender's
    * display name and the message text; the table goes to the email message together with
    * NOTIFICATION_TEMPLATE_NAME.
    */
   private static final String NOTIFICATION_TEMPLATE_TIMESTAMP = "timestamp";

   private static final String NOTIFICATION_TEMPLATE_USER = "user";

   private static final String NOTIFICATION_TEMPLATE_MESSAGE = "message";

   private static final String NOTIFICATION_TEMPLATE_NAME = "CommandQueueNotificationEmail";

   private static final String DATALOADER = "Dataloader";

   // Template keys
   private static final String TEMPLATE_KEY_MESSAGE_HEADER = "message_header";

   private static final String TEMPLATE_KEY_TIME_HEADER = "time_header";

   private static final String TEMPLATE_KEY_USER_HEADER = "user_header";

   // Resource bundle keys
   private static final String RESOURCE_BUNDLE = "resources.templates.templates";

   /**
    * Resolved through the logger's message catalog, not RESOURCE_BUNDLE, and passed as the first
    * argument of TemplatedEmailMessage.
    */
   private static final String RESOURCE_KEY_EMAIL_HEADER = "info_email_header";

   /**
    * Concatenates to "CommandQueueNotificationEmail_T_message_header"; the time and user header
    * keys below follow the same pattern and are looked up in RESOURCE_BUNDLE.
    */
   private static final String RESOURCE_KEY_EMAIL_MESSAGE_HEADER = NOTIFICATION_TEMPLATE_NAME + "_T_"
      + TEMPLATE_KEY_MESSAGE_HEADER;

   private static final String RESOURCE_KEY_EMAIL_TIME_HEADER = NOTIFICATION_TEMPLATE_NAME + "_T_"
      + TEMPLATE_KEY_TIME_HEADER;

   private static final String RESOURCE_KEY_EMAIL_USER_HEADER = NOTIFICATION_TEMPLATE_NAME + "_T_"
      + TEMPLATE_KEY_USER_HEADER;

   /**
    * No constructor sets this; execute() assigns it on each pass of its recipient loop.
    */
   private UserModule mUserModule = null;

   /**
    * Every public constructor leaves this non-null; the array forms keep the caller's array
    * reference itself, so later edits by the caller are seen by execute().
    */
   private String[] mRecipient;

   private String mMessage;

   /**
    * Language code used only to build a Locale for addresses with no matching User; no constructor
    * checks it.
    */
   private String mLocale;

   /**
    * Supplies both the logging and the localized text for the email header and the error messages.
    */
   private static LogMgr _logger = ModelLogMgr.get();

   /**
    * Default constructor.
    */
   private NotificationCommand()
   {}

   /**
    * Constructor
    * 
    * @param recipient
    * @param message
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String recipient, final String message)
      throws IncompleteParametersException
   {
      // Only the locale is defaulted here; the delegated constructor still rejects a null
      // recipient or message.
      this(recipient, message, "en");
   }

   /**
    * Constructor
    * 
    * @param recipient
    * @param message
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String recipient, final String message, final String locale)
      throws IncompleteParametersException
   {
      // Only recipient and message are required; the exception carries an empty message.
      if (null == recipient || null == message)
      {
         throw new IncompleteParametersException(new String());
      }

      // Wraps the single address in a one-element array so execute() handles both forms with one
      // loop.
      this.mRecipient = new String[1];
      this.mRecipient[0] = recipient;
      this.mLocale = locale;
      this.mMessage = message;
   }

   /**
    * Constructor - used by batch operations.
    * 
    * @param recipient
    * @param message
    * @param batchOid
    * @param sequenceNumber
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String recipient, final String message, final String batchOid,
      final long sequenceNumber) throws IncompleteParametersException
   {
      this(recipient, message, batchOid, sequenceNumber, "en");
   }

   /**
    * Constructor - used by batch operations.
    * 
    * @param recipient
    * @param message
    * @param batchOid
    * @param sequenceNumber
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String recipient, final String message, final String batchOid,
      final long sequenceNumber, final String locale) throws IncompleteParametersException
   {
      // Java requires the super call first, so the base command gets batchOid and sequenceNumber
      // even when the null check below throws.
      super(batchOid, sequenceNumber);

      if (null == recipient || null == message)
      {
         throw new IncompleteParametersException(new String());
      }

      this.mRecipient = new String[1];
      this.mRecipient[0] = recipient;
      this.mLocale = locale;
      this.mMessage = message;
   }

   /**
    * Constructor
    * 
    * @param recipients
    * @param message
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String[] recipients, final String message)
      throws IncompleteParametersException
   {
      this(recipients, message, "en");
   }

   /**
    * Constructor
    * 
    * @param recipients
    * @param message
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String[] recipients, final String message, final String locale)
      throws IncompleteParametersException
   {
      // An empty array passes this check and yields an email with no recipients; entries inside
      // the array are not checked.
      if (null == recipients || null == message)
      {
         throw new IncompleteParametersException(new String());
      }

      this.mRecipient = recipients;
      this.mMessage = message;
      this.mLocale = locale;
   }

   /**
    * Constructor - used by batch operations.
    * 
    * @param recipients
    * @param message
    * @param batchOid
    * @param sequenceNumber
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String[] recipients, final String message, final String batchOid,
      final long sequenceNumber) throws IncompleteParametersException
   {
      this(recipients, message, batchOid, sequenceNumber, "en");
   }

   /**
    * Constructor - used by batch operations.
    * 
    * @param recipients
    * @param message
    * @param batchOid
    * @param sequenceNumber
    * @throws IncompleteParametersException
    */
   public NotificationCommand(final String[] recipients, final String message,
      final String batchOid, final long sequenceNumber, final String locale)
      throws IncompleteParametersException
   {
      super(batchOid, sequenceNumber);

      if (null == recipients || null == message)
      {
         throw new IncompleteParametersException(new String());
      }

      this.mRecipient = recipients;
      this.mMessage = message;
      this.mLocale = locale;
   }

   /**
    * Sends an email message to the recipients based on the specified parameters.
    * 
    * @throws SystemBusinessException if email cannot be sent
    */
   public void execute() throws SystemBusinessException
   {
      try
      {
         // Positions match mRecipient one for one, so recipients[i] is the User for mRecipient[i].
         User recipients[] = new User[mRecipient.length];

         for (int i = 0; i < mRecipient.length; i++)
         {
            mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

            User recipient = null;

            // Matches the address against the EmailAddress attribute; a null result means no user
            // has that address.
            recipient = mUserModule.getUserByUniqueAttribute("EmailAddress", mRecipient[i]);

            // Builds a User holding just the address and the command's locale; for example,
            // mLocale "fr" gives new Locale("fr"), a language with no country.
            if (null == recipient)
            {
               recipient = new User();
               recipient.setEmailAddress(mRecipient[i]);
               recipient.setLocale(new Locale(mLocale));
            }

            recipients[i] = recipient;
         }

         NotificationAgent notificationAgent = (NotificationAgent) ServiceLocator
                  .getService("com.ibm.workplace.elearn.notification.NotificationAgent");
         // The agent's from-user also supplies the display name in the template and fills the
         // second User array of the message.
         User sender = notificationAgent.getFromUser();

         String header = _logger.getString(RESOURCE_KEY_EMAIL_HEADER);

         // Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.f with up to nine fraction
         // digits.
         Timestamp now = new Timestamp(System.currentTimeMillis());
         // Hashtable rejects null values, so a null sender display name throws
         // NullPointerException at the put below.
         Hashtable templateParams = new Hashtable();
         
         // Loaded for the JVM default locale, not mLocale, so the header labels follow the
         // server's locale; a missing bundle or key raises the unchecked MissingResourceException,
         // which none of the catch blocks below handle.
         ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE);

         templateParams.put(NOTIFICATION_TEMPLATE_TIMESTAMP, now.toString());
         templateParams.put(NOTIFICATION_TEMPLATE_USER, sender.getDisplayName());
         templateParams.put(NOTIFICATION_TEMPLATE_MESSAGE, mMessage);
         templateParams.put(TEMPLATE_KEY_USER_HEADER, resources
            .getString(RESOURCE_KEY_EMAIL_USER_HEADER));
         templateParams.put(TEMPLATE_KEY_TIME_HEADER, resources
            .getString(RESOURCE_KEY_EMAIL_TIME_HEADER));
         templateParams.put(TEMPLATE_KEY_MESSAGE_HEADER, resources
            .getString(RESOURCE_KEY_EMAIL_MESSAGE_HEADER));

         // The User arrays passed are the resolved recipients and a one-element array holding the
         // sender.
         notificationAgent.notifyUser(new TemplatedEmailMessage(header, sender, recipients,
            new User[] {
               sender
            }, NOTIFICATION_TEMPLATE_NAME, templateParams), true, false);
      }
      catch (EmailEngineException e)
      {
         // Each catch logs under its own key and then throws a new SystemBusinessException with
         // the original as its cause, so callers see a single exception type.
         _logger.error("err_email_engine", "Feature.NOT AVAILABLE", new Object[] {
                  this.getClass().getName(), e.getMessage()}, e);

         SystemBusinessException wrap = new SystemBusinessException(_logger.getString(
            "err_sys_bus", new Object[] {
               this.getClass().getName(), e.getMessage()}), e);
         throw wrap;
      }
      catch (SystemBusinessException e)
      {
         // A SystemBusinessException raised inside the try is wrapped again, and its text is
         // nested in the new err_sys_bus message.
         _logger.error("err_sys_bus", "Feature.NOT AVAILABLE", new Object[] {
                  this.getClass().getName(), e.getMessage()}, e);

         SystemBusinessException wrap = new SystemBusinessException(_logger.getString(
            "err_sys_bus", new Object[] {
               this.getClass().getName(), e.getMessage()}), e);
         throw wrap;
      }
      catch (MethodCheckException e)
      {
         // Permission failures get the err_method_check key for both the log entry and the wrapped
         // message.
         _logger.error("err_method_check", "Feature.NOT AVAILABLE", new Object[] {
                  this.getClass().getName(), e.getMessage()}, e);

         SystemBusinessException wrap = new SystemBusinessException(_logger.getString(
            "err_method_check", new Object[] {
               this.getClass().getName(), e.getMessage()}), e);
         throw wrap;
      }
      catch (ServiceException e)
      {
         // Service failures use the err_service key in the same way.
         _logger.error("err_service", "Feature.NOT AVAILABLE", new Object[] {
                  this.getClass().getName(), e.getMessage()}, e);

         SystemBusinessException wrap = new SystemBusinessException(_logger.getString(
            "err_service", new Object[] {
               this.getClass().getName(), e.getMessage()}), e);
         throw wrap;
      }
   }
}
