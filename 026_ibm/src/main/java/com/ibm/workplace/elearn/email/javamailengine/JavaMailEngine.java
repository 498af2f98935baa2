package com.ibm.workplace.elearn.email.javamailengine;

import com.ibm.workplace.elearn.email.EmailAttachment;
import com.ibm.workplace.elearn.email.EmailAttachmentVector;
import com.ibm.workplace.elearn.email.EmailBody;
import com.ibm.workplace.elearn.email.EmailBodyVector;
import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.email.EmailParticipantVector;
import com.ibm.workplace.elearn.email.NonTemplatedMessage;
import com.ibm.workplace.elearn.email.TemplatedMessage;
import com.ibm.workplace.elearn.email.engine.EmailDataSource;
import com.ibm.workplace.elearn.email.engine.EmailEngineConstants;
import com.ibm.workplace.elearn.email.engine.EmailEngineMailer;
import com.ibm.workplace.elearn.email.engine.EmailEngineMessageAssembler;
import com.ibm.workplace.elearn.email.engine.EmailEngineQueue;
import com.ibm.workplace.elearn.email.engine.EmailEngineWorker;
import com.ibm.workplace.elearn.email.engine.EmailMailer;
import com.ibm.workplace.elearn.email.engine.EmailQueue;
import com.ibm.workplace.elearn.email.engine.EngineMessage;
import com.ibm.workplace.elearn.email.template.TemplateFormatter;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValuePair;
import com.ibm.workplace.util.build.Build;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * JavaMailEngine is an internal class that uses the JavaMail API to build and
 * queue an outgoing mail message.
 */
public class JavaMailEngine implements EmailConstants, EmailEngineConstants, EmailEngine, EmailEngineWorker, EmailEngineMessageAssembler, Initializable
{
  private int mRetryCount = 0;
  private int mTimeout = 0;
  private int mMailerCount = 0;
  private String mPrimaryMailServer = null;
  private String mSecondaryMailServer = null;
  private boolean mEnable = true;
  private boolean mEnableIcalBasic = true;
  private boolean mEnableIcalAdvanced = true;
  private boolean mScheduleUponFailure = false;

  private Session mSession = null;
  private Session mSecondarySession = null;
  private Transport mTransport = null;
  private Transport mSecondaryTransport = null;

  /**
   * Static, so the queue and the mailer outlive a re-init of the singleton.
   */
  private static EmailEngineQueue mQueue = null;
  private static EmailEngineMailer mMailer = null;

  private static boolean mInitialized = false;

  /**
   * Built eagerly, but unusable until setup runs init.
   */
  private static final JavaMailEngine mInstance = new JavaMailEngine();
  private static final Logger LOGGER = Logger.getLogger(JavaMailEngine.class.getName());
  
  /**
   * Constructor for JavaMailEngine, should not be called directly.
   */
  private JavaMailEngine()
  {
  }

  /**
   * Adds a mail message to the queue.
   * 
   * @param message
   *          The mail message to be queued.
   * @exception EmailEngineException
   *              If an error occurs processing the message.
   */
  public void addMessageToQueue(EmailMessage message) throws EmailEngineException
  {
    // The queue exists only after init, so this requires setup to have run.
    mQueue.addMessage(message);
  }

  /**
   * Adds a recipient of one of the recipient types to the mail message.
   * 
   * @param mailmsg
   *          The mail message to hold the recipient.
   * @param participant
   *          The recipient to be added.
   * @param recipientType
   *          The recipient type (e.g. TO, CC, BCC).
   * @exception EmailEngineException
   *              If an error occurs processing the recipient.
   */
  public void addRecipientToMessage(Message mailmsg,
                                    User participant,
                                    Message.RecipientType recipientType) throws EmailEngineException
  {
    InternetAddress aRecipient = null;
    
    try
    {
      // Every exception, including one raised by the user object, is wrapped in
      // EmailEngineException, so callers need to catch only that type.
      aRecipient = encodeAddress(new InternetAddress(participant.getEmailAddress()),
                                     participant);

      mailmsg.addRecipient(recipientType, aRecipient);
    }
    catch (AddressException e)
    {
      throw new EmailEngineException(e);
    }
    catch (MessagingException e)
    {
      throw new EmailEngineException(e);
    }
    catch (Exception e)
    {
      throw new EmailEngineException(e);
    }
  }

  
  /**
   * Sets the sender of the mail message.
   * 
   * @param mailmsg
   *          The mail message to hold the sender.
   * @param participant
   *          The sender.
   * @exception EmailEngineException
   *              If an error occurs processing the sender.
   */
  public void addFromToMessage(Message mailmsg,
                               User participant) throws EmailEngineException
  {
    InternetAddress aSender = null;
    
    try
    {
      // Falls back to the default sender address when the user has none.
      //
      String emailAddress = participant.getEmailAddress();
      
      if ((emailAddress == null) || (emailAddress.equals("")))
      {
        SettingsModule settingsModule = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);      
        emailAddress = settingsModule.getSettingManagerSetting("notification@defaultFromEmailAddress");
      }
      aSender = new InternetAddress(emailAddress);
      
      aSender = encodeAddress(aSender, participant);
      mailmsg.setFrom(aSender);
    }
    catch (AddressException e)
    {
      throw new EmailEngineException(e);
    }
    catch (MessagingException e)
    {
      throw new EmailEngineException(e);
    }
    catch (Exception e)
    {
      throw new EmailEngineException(e);
    }
  }

  /**
   * Sets the reply-to addresses of the mail message from the email message.
   * 
   * @param mailmsg
   *          The mail message to hold the reply-to addresses.
   * @param emailmsg
   *          The email message providing the reply-to participants.
   * @exception EmailEngineException
   *              If an error occurs processing an address.
   */
  public void setReplyToForMessage(Message mailmsg,
                                   EmailMessage emailmsg) throws EmailEngineException
  {
    InternetAddress aReplyTo [] = null;
    
    EmailParticipantVector replyTo = emailmsg.getReplyTo();
    
    // A null or empty reply-to list leaves the header unset, so JavaMail reports the From address
    // as the reply-to. One bad address fails the whole call, and then no reply-to is set.
    if ((null != replyTo) && (replyTo.size() > 0))
    {
      aReplyTo = new InternetAddress[replyTo.size()];
      
      for (int i = 0; i < replyTo.size(); i++)
      {
        try
        {
          aReplyTo[i] = encodeAddress(new InternetAddress(replyTo.get(i).getEmailAddress()),
                                                          (replyTo.get(i)));
        }
        catch (AddressException e)
        {
          throw new EmailEngineException(e);
        }        
        catch (Exception e)
        {
          throw new EmailEngineException(e);
        }
      }                                                        
      
      try
      {
        mailmsg.setReplyTo(aReplyTo);
      }
      catch (MessagingException e)
      {
        throw new EmailEngineException(e);
      }
    } 
  }

  /**
   * Builds one or more mail messages from an email message composed of one or
   * more subbody messages and one or more attachments.
   * 
   * @param message
   *          The email message to be encoded into a mail message for delivery.
   * @return One or more mail messages to be sent.
   */
  public Vector createMessages(EmailMessage message)
  {
    MimeUtility.getDefaultJavaCharset();

    HashMap messages = new HashMap(100);
    HashMap bodies = new HashMap(40);
    EngineMessage mailmsg = null;
    EmailBodyVector subbodies = null;
    Locale locale = null;
    EmailBody body = null;
    User aRecipient = null;
    EngineMessage requestMsg = null;
    // Decides below whether each recipient gets a separate message or shares one message per
    // locale.
    boolean privatemessage = message.getMessageIsPrivate();

    // Sets up an array of recipient type, recipients for
    // iteration
    // below.
    //
    ValuePair types[] = new ValuePair[]
    { new ValuePair(Message.RecipientType.TO, message.getRecipients()),
        new ValuePair(Message.RecipientType.CC, message.getCCRecipients()),
        new ValuePair(Message.RecipientType.BCC, message.getBCCRecipients()) };

    // Creates the single message that holds the failure records.
    //
    requestMsg = new EngineMessage(message, null, null);

    for (int i = 0; i < types.length; i++)
    {
      EmailParticipantVector recipients = (EmailParticipantVector) types[i].getSecondary();
      Message.RecipientType recipientType = (Message.RecipientType) types[i].getPrimary();

      if (null != recipients)
      {
        // Gathers the list of recipients for this type. If the EmailMessage
        // is privately addressed then each recipient receives a distinct mail
        // message.
        //
        for (int n = 0; n < recipients.size(); n++)
        {
          aRecipient = recipients.get(n);

          // Determines which body to send to the recipient.
          //
          locale = LocaleUtil.createLocale(aRecipient.getLanguagePreference());

          // Recipients without a usable language preference share the default language's bodies
          // and message.
          if (null == locale)
          {
            locale = LocaleUtil.getDefaultLanguage();
          }

          // Bodies are cached per locale, so the first recipient of a locale decides the bodies
          // for every later recipient of that locale. For a TemplatedMessage the template is
          // rendered once, with that first recipient and that recipient's preferred message type.
          if (bodies.containsKey(locale))
          {
            subbodies = (EmailBodyVector) bodies.get(locale);
          }
          else
          {
            // If the EmailMessage is a TemplatedMessage type, then get the 
            // appropriate subbody for the recipient.
            //
            if (message instanceof TemplatedMessage)
            {
              try
              {
                String msgtype = aRecipient.getPreferredMessageType();

                String value = TemplateFormatter.getMessageBody((TemplatedMessage)message, msgtype, aRecipient);
                
                body = new EmailBody(value, msgtype);
                
                // A message that is both kinds keeps its own bodies and gets the rendered template
                // appended as the last body.
                if (message instanceof NonTemplatedMessage)
                {
                  EmailBodyVector ownBodies = ((NonTemplatedMessage)message).getBodies();
                  
                  subbodies = new EmailBodyVector(); 
                  for (int k = 0; ownBodies != null && k < ownBodies.size(); k++)
                    subbodies.add(ownBodies.get(k));
                }
                else 
                  subbodies = new EmailBodyVector();
              
                subbodies.add(body);
                bodies.put(locale, subbodies);
              }
              catch (com.ibm.workplace.elearn.email.EmailEngineException exc)
              {
                // A failed template is not cached, so the next recipient with the same locale
                // tries rendering again. This recipient is recorded as a failure on requestMsg
                // below.
                subbodies = null;
              }
            }           
            
            else
            {
              // Any message that is not a TemplatedMessage must be a NonTemplatedMessage, or this
              // cast throws. A null bodies vector is cached here as well, which makes every
              // recipient of that locale a failure.
              subbodies = ((NonTemplatedMessage)message).getBodies();
              bodies.put(locale, subbodies);
            }
          }

          if (null != subbodies)
          {
            try
            {
              // If the EmailMessage is to be sent to each recipient in their
              // own message or if the message does not already contain an
              // equivalent message expecting additional recipients . . .
              //
              if (privatemessage)
              {
                mailmsg = createMessage(message, subbodies, aRecipient, recipientType);
                // In private mode the keys are Integers 0, 1, 2 and so on, one per recipient, so
                // no two recipients share a mail message. In shared mode the keys are Locales.
                messages.put(new Integer(messages.size()), mailmsg);
              }
              else
              {
                // Otherwise one MailMessage is shared by all recipients of
                // the same locale; if a MailMessage for that locale already
                // exists then add the aRecipient to the existing MailMessage.
                //
                if (messages.containsKey(locale))
                {
                  // Gets the message that already exists for this aRecipient.
                  //
                  EngineMessage tmp = (EngineMessage) messages.get(locale);
                  Message primary = tmp.getPrimaryMessage();
                  Message secondary = tmp.getSecondaryMessage();

                  // After the recipient has been successfully added, adds it to
                  // the Valid List of the tmp existing MailMessage.
                  //
                  if (tmp.getValidRecipients().size() > 0)
                  {
                    // Attempts to add the aRecipient to the existing MailMessage.
                    //
                    addRecipientToMessage(primary, aRecipient, recipientType);
                    addRecipientToMessage(secondary, aRecipient, recipientType);
                    tmp.addValidRecipient(aRecipient);
                  }

                  // If the existing message has no valid recipients, a new
                  // message is created for this recipient and the failure
                  // records of the existing message are carried over to it.
                  //
                  else
                  {
                    mailmsg = createMessage(message, subbodies, aRecipient, recipientType);

                    EmailParticipantVector failures = tmp.getFailures();

                    for (int k = 0; k < failures.size(); k++)
                    {
                      mailmsg.addFailure(failures.get(k));
                    }

                    messages.put(locale, mailmsg);
                  }
                }
                // If no message exists for this locale, then a new message
                // is
                // created.
                //
                else
                {
                  messages.put(locale, createMessage(message, subbodies, aRecipient, recipientType));
                }
              }
            }
            catch (EmailEngineException e)
            {
              // Any recipient that cannot be added or built is recorded on requestMsg, which is
              // returned with the other messages when it holds failures.
              requestMsg.addFailure(aRecipient);
            }
          }
          else
          {
            requestMsg.addFailure(aRecipient);
          }
        }
      }
    }

    // The result follows HashMap iteration order, so the returned messages have no defined order
    // relative to the recipients.
    Vector rc = new Vector(messages.size());

    for (Iterator iter = messages.keySet().iterator(); iter.hasNext();)
    {
      rc.add(messages.get(iter.next()));
    }

    if (requestMsg.getFailures().size() > 0)
    {
      rc.add(requestMsg);
    }

    return rc;
  }

  /**
   * Builds the primary and backup mail messages for a single recipient.
   * 
   * @param emailmsg
   *          The email message to be encoded.
   * @param subBodies
   *          The bodies to be added to the mail message.
   * @param recipient
   *          The recipient of the mail message.
   * @param recipientType
   *          The recipient type (e.g. TO, CC, BCC).
   * @return The engine message holding the mail messages and the valid and
   *         failed recipients.
   */
  public EngineMessage createMessage(EmailMessage emailmsg,
                                      EmailBodyVector subBodies,
                                      User recipient,
                                      Message.RecipientType recipientType)
  {
    // Each call builds a pair: a message on the primary server's session and a copy on the
    // secondary session, with identical content and headers.
    EngineMessage rc = new EngineMessage(emailmsg, getTransport(), getBackupTransport());
    MimeMessage primary = new MimeMessage(getSession());
    MimeMessage secondary = new MimeMessage(getBackupSession());
    MimeMultipart multipart = new MimeMultipart();    
    MimeBodyPart part = null;
    boolean error = false;
    String calType = "mixed";
    int verb = -1;

    // Appends the set of mail message subbodies.
    //
    for (int i = 0; i < subBodies.size() && error == false; i++)
    {
      EmailBody body = subBodies.get(i);
      DataHandler handler = null;
      DataSource datasource = null;

      // With both iCal flags off, a calendar body fails the whole message for this recipient, not
      // just that body.
      if ((getEnableIcalBasic() == false) && (getEnableIcalAdvanced() == false) &&
                      body.getContentType().equalsIgnoreCase("text/calendar")){
          // a calendar body fails the message when iCal is disabled
          error = true;
          continue;
      }    

      // With only advanced iCal off, a calendar body is dropped and the rest of the message is
      // still built.
      if ((getEnableIcalAdvanced() == false) && ("text/calendar".equalsIgnoreCase(body.getContentType().toString())))
      {
        continue;
      }

      try
      {
        if (! body.encode())
        {
          datasource = new EmailDataSource(body.getRawData(),
                                           body.getContentType().toString(),
                                           body.getVerb());
        }
        else
        {
          datasource = new EmailDataSource(body.getData(recipient),
                                           body.getContentType().toString(),
                                           getCharacterSetEncoding(recipient),
                                           body.getVerb());
        }
        
        // A calendar body turns the multipart into "alternative" and records its verb; if several
        // calendar bodies appear, the last verb wins. Bodies are handled before attachments so
        // that this verb reaches the attachment data sources. It stays -1 when there is no
        // calendar body.
        if (body.getContentType().equalsIgnoreCase("text/calendar"))
        {
          calType = "alternative";
          verb = body.getVerb();
        }

        handler = new DataHandler(datasource);
      }
      catch (UnsupportedEncodingException e)
      {
        error = true;
        continue;
      }
      catch (EmailEngineException eee)
      {
        error = true;
        continue;
      }

      // Adds the body part to the set bodyparts of the EmailMessage.
      //
      try
      {         
        part = new MimeBodyPart();
        part.setDataHandler(handler);
        part.setDisposition(Part.INLINE);
        multipart.addBodyPart(part);
      }
      catch (MessagingException e)
      {
        error = true;
        continue;
      }
    }

    if (error == false)
    {
      // Appends the set of mail message attachments.
      //
      // Attachments from email message
      EmailAttachmentVector attachments = emailmsg.getAttachments();

      if (null != attachments)
      {
        for (int i = 0; i < attachments.size() && error == false; i++)
        {
          DataSource attachmentDS = null;
          DataHandler handler = null;
          EmailAttachment attachment = attachments.get(i);

          // Calendar attachments are dropped when basic iCal is off, whatever the advanced flag
          // says.
          if (attachment.getContentType().equalsIgnoreCase("text/calendar") &&
                  (getEnableIcalBasic() == false))
          {
              continue;
          }

          String charset = getCharacterSetEncoding(recipient);

          try
          {
            // A file path takes precedence over the attachment's in-memory data.
            if (null != attachment.getFilepath())
            {
              attachmentDS = new FileDataSource(attachment.getFilepath());
            }
            else if (! attachment.encode())
            {
              attachmentDS = new EmailDataSource(null,
                                                 attachment.getRawData(),
                                                 attachment.getContentType().toString(),
                                                 verb);
            }
            else
            {
              attachmentDS = new EmailDataSource(null,
                                                 attachment.getData(recipient),
                                                 attachment.getContentType().toString(),
                                                 charset,
                                                 verb);
            }
            handler = new DataHandler(attachmentDS);
          }
          catch (UnsupportedEncodingException e)
          {
            error = true;
            continue;
          }
          catch (EmailEngineException eee)
          {
            error = true;
            continue;
          }

          try
          {
            part = new MimeBodyPart();
            part.setDataHandler(handler);
            // The file name is MIME-encoded in the recipient's charset; a plain ASCII name is left
            // as it is.
            part.setFileName(MimeUtility.encodeText(attachment.getName(), getCharacterSetEncoding(recipient), null));
            part.setDisposition(Part.ATTACHMENT);
            multipart.addBodyPart(part);

          }
          catch (MessagingException e2)
          {
            error = true;
            continue;
          }
          catch (UnsupportedEncodingException e)
          {
            error = true;
            continue;
          }
        }
      }
      
      if (error == false)
      {
        try
        {
         //  Target email client determines proper handling of cal data.
          multipart.setSubType(calType);
          // Both messages share the same multipart object, so the backup message carries exactly
          // the parts of the primary one.
          primary.setContent(multipart);
          
          secondary.setContent(multipart);

          String subject = emailmsg.getSubject();
          // A null or empty subject leaves the Subject header unset on both messages.
          if ((null != subject) && (subject.length() > 0))
          {
            // Adds the Emailmsg's subject to the mail message.
            primary.setSubject(subject, getCharacterSetEncoding(recipient));
            secondary.setSubject(subject, getCharacterSetEncoding(recipient));
          }

          // Add the EmailMessage's recipients to the mail msg.
          //
          addRecipientToMessage(primary, recipient, recipientType);
          addRecipientToMessage(secondary, recipient, recipientType);

          // Adds the Emailmsg's Sender to the mail message.
          //
          addFromToMessage(primary, emailmsg.getFrom());
          addFromToMessage(secondary, emailmsg.getFrom());

          // Adds the EmailMessage's reply to to the mail message.
          //
          setReplyToForMessage(primary, emailmsg);
          setReplyToForMessage(secondary, emailmsg);

          // Adds the LWP header information.
          ResourceBundle emailEngineResources = null;
          String code = null;
          try
          {
            // The header name is read with Locale.US so it does not vary with the server locale.
            // Any failure falls back to "X-Mailer".
            emailEngineResources =
              ResourceBundle.getBundle("com.ibm.workplace.elearn.email.EmailEngineResources",
                                       Locale.US);
            code = emailEngineResources.getString("lwpHeader");
          }
          catch (Exception e)
          {
            code = "X-Mailer";
            LOGGER.log(Level.SEVERE,
                       e.getMessage(),
                       e);
          }

          String product = Build.getProductName();
          
          try
            {
              // The product header is added only when a product name exists. A failure here is
              // logged and the message is still built.
              if (null != code && null != product)
              {
                code = MimeUtility.encodeText(code);
                product = MimeUtility.encodeText(product);
                
                primary.addHeader(code, product);          
                secondary.addHeader(code, product); 
              }                
            }
            catch (Exception e)
            {
              LOGGER.log(Level.SEVERE,
                         e.getMessage(),
                         e);
            }
         
       
          // Adds its EmailMessage to the returned EngineMessage.
          //
          rc.setPrimaryMessage(primary);
          rc.setSecondaryMessage(secondary);

          // The recipient counts as valid only after every step above has succeeded. On any
          // failure, the primary and secondary messages are never set on rc and only the failure
          // is recorded.
          rc.addValidRecipient(recipient);
        }
        catch (MessagingException me)
        {
          rc.addFailure(recipient);
        }
        catch (EmailEngineException exc)
        {
          rc.addFailure(recipient);
        }
      }
      else
      {
        rc.addFailure(recipient);
      }
    }
    else
    {
      rc.addFailure(recipient);
    }
    
    return rc;
  }

  private InternetAddress encodeAddress(InternetAddress address, User user) throws EmailEngineException
  {
    try
    {
      // The display name is MIME-encoded in the user's own charset, so non-ASCII names can be
      // carried in the headers.
      address.setPersonal(MimeUtility.encodeText(user.getName(), getCharacterSetEncoding(user), null));  
      
      return address;
    }
    catch (UnsupportedEncodingException e)
    {
      throw new EmailEngineException(e);
    }
  }
  
  /**
   *   return set character encoding for user
   *   
   *   @param  user
   *   
   *   @return String value of charset encoding
   */
  public String getCharacterSetEncoding(User user)
  {
    // When no locale can be built from the preference, the default locale is used.
    Locale preferred = LocaleUtil.createLocale(user
      .getLocalePreference());
  
    if (preferred == null)
    {
      preferred = LocaleUtil.getDefaultLocale();
    }
    
    //  determine lmmResourceDir
    CustomizationSetBean custBean = null;
    try
    {
      CustomizationSetModule customizationSetModule = (CustomizationSetModule) ServiceLocator
          .getService("com.ibm.workplace.elearn.module.CustomizationSetModule");

      // A failed customization lookup is ignored and the default bundle names are used.
      custBean = customizationSetModule.findMatchingSetForUser(user);
    }
    catch (Exception ex)
    {}

    String lmmResourceDir = null;
    if (custBean != null && custBean.getUseTemplates())
    {
      lmmResourceDir = custBean.getLmmResourceDir();
    }

    // build custom resource bundle name
    StringBuffer nameBuf = new StringBuffer();
    // For example, an lmmResourceDir of "abc" gives "resources.abc.templates.templates"; without
    // one the name is "resources.templates.templates".
    if (lmmResourceDir != null && lmmResourceDir.length() > 0)
    {
      nameBuf.append("resources");
      nameBuf.append('.');
      nameBuf.append(lmmResourceDir);
      nameBuf.append('.');
      nameBuf.append("templates");
      nameBuf.append('.');
      nameBuf.append("templates");
    }
    else
    {
      nameBuf.append("resources.templates");
      nameBuf.append('.');
      nameBuf.append("templates");
    }

    // Any lookup failure, including a missing "preferred_javamail_charset" key, leaves this
    // default in place.
    String charset = "UTF-8"; 
    
    try
    {      
      //  try to find special bundle, fall back to default if necessary
      ResourceBundle tmpbundle = null;
      try
      {
        tmpbundle = ResourceBundle.getBundle(nameBuf.toString(), preferred);
      }
      catch (MissingResourceException e)
      {}

      // getBundle never returns null, so tmpbundle is null only when the lookup above threw.
      if (tmpbundle == null)
      { 
        String dsResourceDir = null;
        
        if (custBean != null && custBean.getUseTemplates())
        {
          dsResourceDir = custBean.getDsResourceDir();
        }
        
        // Without a dsResourceDir the same name is tried again; if it is still missing, getBundle
        // throws and the charset stays "UTF-8".
        if (dsResourceDir != null && dsResourceDir.length() > 0)
        {
          nameBuf.setLength(0);
          nameBuf.append("resources");
          nameBuf.append('.');
          nameBuf.append(dsResourceDir);
          nameBuf.append('.');
          nameBuf.append("templates");
          nameBuf.append('.');
          nameBuf.append("templates");
        }
        
        tmpbundle = ResourceBundle.getBundle(nameBuf.toString(), preferred);
      }

      charset = tmpbundle.getString("preferred_javamail_charset");  
    }
    catch (Exception wrapped)
    {
 
    }
    
    return charset;
  }

/**
   * Sets up the JavaMail API and classes to send the message(s).
   * 
   * @param parms
   *          The HashMap containing the settings used for building/sending the
   *          mail message(s).
   * @param locale
   *          A Locale object representing the Locale desired for the messages
   *          within the MailMessage.
   * @exception EmailEngineException
   *              If an error occurs during processing; the EmailMessage cannot
   *              be sent.
   */
  public static void setup(HashMap parms, Locale locale) throws EmailEngineException
  {
    String primaryMailServer = (String) parms.get("email_server");
    String secondaryMailServer = (String) parms.get("email_secondary_server");
    String retrycountParm = (String) parms.get("email_retry_count");
    // Every parameter is required. A missing or non-numeric count throws NumberFormatException,
    // and a missing flag throws NullPointerException.
    int retrycount = Integer.parseInt(retrycountParm);
    String timeoutParm = (String) parms.get("email_timeout_secs");
    int timeout = Integer.parseInt(timeoutParm);
    String workercountParm = (String) parms.get("email_mailerthread_count");
    int workercount = Integer.parseInt(workercountParm);

    String value = (String) parms.get("email_enable");
    boolean enable = false;
    
    // Only "yes", in any letter case, enables a flag; every other value disables it.
    if (value.equalsIgnoreCase("yes")) enable = true;

    String schedEnable = (String) parms.get("email_scheduleUponFailure");
    boolean scheduleUponFailure = false;

    if (schedEnable.equalsIgnoreCase("yes")) scheduleUponFailure = true;

    // Extract and set the iCal enable flags, basic and advanced.
    String value2 = (String) parms.get("email_enable_basic_ical");
    boolean enableIcalBasic = false;

    if (value2.equalsIgnoreCase("yes")) enableIcalBasic = true;

    String value3 = (String) parms.get("email_enable_advanced_ical");
    boolean enableIcalAdvanced = false;

    if (value3.equalsIgnoreCase("yes")) enableIcalAdvanced = true;

    // Ensures the JavaMailEngine API based Email Engine object is ready to go.
    //
    mInstance.init(workercount, timeout, retrycount, primaryMailServer,
                   secondaryMailServer, enable, scheduleUponFailure,
                   enableIcalBasic, enableIcalAdvanced);
    
    Object[] parmz = { primaryMailServer,
                       secondaryMailServer,
                       retrycountParm,
                       timeoutParm,
                       workercountParm,
                       (String) parms.get("email_enable"),
                       (String) parms.get("email_scheduleUponFailure"),
                       (String) parms.get("email_enable_basic_ical"),
                       (String) parms.get("email_enable_advanced_ical") };
  }

  /**
   * Gets the Singleton Email Engine object.
   * 
   * @return The Singleton Email Engine.
   * @exception EmailEngineException
   *              If the EmailEngine object is unable to return an instance.
   */
  public static EmailEngine getInstance() throws EmailEngineException
  {
    // Callers must run setup first. Until then no instance is handed out, even though one already
    // exists.
    if (! mInitialized)
    {
      throw new EmailEngineException(
          "EmailEngine.getInstance() cannot return an instance, has not been properly initialized !");
    }

    return mInstance;
  }

  /**
   * Returns the number of EmailWorker objects defined in the Email Engine.
   * 
   * @return The number of EmailMailer objects defined in the system.
   */
  public int getMailerCount()
  {
    return mMailerCount;
  }

  /**
   * Returns the outgoing email queue for the EmailEngine.
   * 
   * @return The EmailQueue object.
   */
  public EmailEngineQueue getQueue()
  {
    return mQueue;
  }

  /**
   * Returns the JavaMail Session object.
   * 
   * @return The Session object.
   */
  public Session getSession()
  {
    return mSession;
  }
  
  /**
   * Returns the JavaMail backup Session object.
   * 
   * @return The Backup Session object.
   */
  public Session getBackupSession()
  {
    return mSecondarySession;
  }
  
  /**
   * Returns the JavaMail Transport object.
   * 
   * @return The Transport object.
   */
  public Transport getTransport()
  {
    return mTransport;
  }
  
  /**
   * Returns the JavaMail Backup Transport object.
   * 
   * @return The Transport object.
   */
  public Transport getBackupTransport()
  {
    return mSecondaryTransport;
  }

  /**
   * Returns the maximum amount of times the EmailMailer has to resend a
   * message.
   * 
   * @return The retry count.
   */
  public int getRetryCount()
  {
    return mRetryCount;
  }

  /**
   * Returns whether the enabling the ical calendar attachment
   * in emails is in effect
   * 
   * @return boolean
   */
  public boolean getEnableIcalBasic()
  {
    return mEnableIcalBasic;
  }
  /**
   * Returns whether the enabling of special ical attachments
   * in emails is in effect
   * 
   * @return boolean
   */
  public boolean getEnableIcalAdvanced()
  {
    return mEnableIcalAdvanced;
  }
  
  /**
   * Returns whether notification attempted zero times
   * 
   * @return boolean
   */
  public boolean getScheduleUponFailure()
  {
    return mScheduleUponFailure;
  }
  
  /**
   * Returns the maximum amount of time (in seconds) that the EmailMailer has to
   * send the mail over the network.
   * 
   * @return The send timeout value.
   */
  public int getTimeout()
  {
    return mTimeout;
  }

  /**
   * Implements the Initializable service interface init method
   * 
   * @throws Exception
   *           any exception will cause the init never to complete
   */
  public void init() throws Exception
  {}

  /**
   * Initialize the EmailMailer.
   * 
   * @param length
   *          The number of EmailMailer objects to manage within the EmailEngine
   * @param timeout
   *          The number of seconds to allow for email delivery.
   * @param retrycount
   *          The number of retries the EmailMailer object has to attempt
   *          delivery.
   * @param mailserver
   *          The primary Mail Server to send the messages.
   * @param mailserverSecondary
   *          The backup Mail Server to send the messages.
   * @param enable
   *          If true enables the sending of email, else does nothing.
   * @param scheduleUponFailure
   *          If true, email can be rescheduled 0 times on an error
   * @param enableIcalBasic
   *          If true, calendar attachments are sent.
   * @param enableIcalAdvanced
   *          If true, calendar bodies are sent.
   */
  /**
   * The JavaMail session properties of a mail server named as host or host:port; without a port
   * the server is reached at the SMTP port 25.
   */
  private static Properties smtpProperties(String server)
  {
    Properties props = new Properties();
    int colon = server.lastIndexOf(':');
    props.put("mail.smtp.host", colon > 0 ? server.substring(0, colon) : server);
    if (colon > 0)
    {
      props.put("mail.smtp.port", server.substring(colon + 1));
    }
    props.put("mail.debug", "false");
    return props;
  }

  private void init(int length, int timeout, int retrycount, String mailserver, String mailserverSecondary,
                    boolean enable, boolean scheduleUponFailure,
                    boolean enableIcalBasic, boolean enableIcalAdvanced) throws EmailEngineException
  {
    mTimeout = timeout;
    mMailerCount = length;
    mRetryCount = retrycount;
    mEnableIcalBasic = enableIcalBasic;
    mEnableIcalAdvanced = enableIcalAdvanced;
    mEnable = enable;
    mScheduleUponFailure = scheduleUponFailure;
    mPrimaryMailServer = mailserver;
    mSecondaryMailServer = mailserverSecondary;    

    // Initializes the JavaMail API Session and other required objects.
    //
    // Properties is a Hashtable, so a null server name throws NullPointerException here. Both
    // servers must therefore be configured.
    Properties props = smtpProperties(mPrimaryMailServer);
    // Session.getInstance returns a new session each time, so a re-init picks up the new server
    // settings.
    mSession = Session.getInstance(props, null);
    
    try
    {
      // A failure to get the transport is ignored and leaves it null for the messages built
      // afterwards.
      mTransport = mSession.getTransport("smtp");
    }
    catch (Exception e)
    {}      

    props = smtpProperties(mSecondaryMailServer);
    mSecondarySession = Session.getInstance(props, null);
    
    try
    {
      mSecondaryTransport = mSecondarySession.getTransport("smtp");
    }
    catch (Exception e)
    {}      
    
    // The queue is static and created only once, so messages queued before a re-init are kept.
    if (null == mQueue)
    {
      mQueue = new EmailQueue();
    }

    // Stops any previously started mailer.
    //
    if (null != mMailer)
    {
      // The old mailer is told to shut down before its replacement begins.
      mMailer.shutdown();
    }

    mMailer = new EmailMailer(this);  

    // Begins the EmailMailer processing.
    //
    mMailer.begin();

    // This is set last, so getInstance keeps failing until the mailer has begun.
    mInitialized = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.elearn.email.EmailEngine#send(com.ibm.workplace.elearn.email.EmailMessage)
   */
  public void send(EmailMessage msg) throws com.ibm.workplace.elearn.email.EmailEngineException
  {
    // With email disabled, messages are dropped silently rather than queued.
    if (mEnable) 
      addMessageToQueue(msg);
  }
}
