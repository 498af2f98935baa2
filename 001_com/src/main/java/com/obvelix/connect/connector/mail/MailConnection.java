/*
 * Sends mail over SMTP through the JavaMail API for the connector framework.
 * createNativeConnection builds a Session from the connection parameter's host, port and optional
 * username, and that Session serves as the native connection. deliverMessage routes a send request
 * to doSendMail, which calls pack to turn the request into a MimeMessage and then sends it, either
 * through an explicitly authenticated Transport or through Transport.send. m_secure is the state
 * shared between these steps: it is set only while the Session is built and later picks the send
 * path. Receive requests are rejected, and the status codes set along the way are turned into text
 * by getStatusMsg.
 */
package com.obvelix.connect.connector.mail;

import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.AbstractConnection;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.InvalidMessageTypeException;
import com.obvelix.connect.connector.UnknownMessageException;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.utils.ConfigKeys;
import com.obvelix.connect.utils.ConnectResponse;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Each instance wraps one JavaMail Session. The only per-instance state it adds is m_secure, which
 * is written when the session is created and read on every send.
 */
public class MailConnection extends AbstractConnection
   implements ConfigKeys
{

   public MailConnection(ConnectionParam param)
   {
      // The parameter must be a MailConnectionParam, because getMailConnectionParam casts
      // getConnectionParam() to that type and any other subtype fails there with
      // ClassCastException.
      super(param);
   }

   
   /**
    * Packs a request message into a mail message object
    * 
    * @return The packed MimeMessage object
    * @param message A MailRequestMessage to be packed
    * @exception MessagingException If the mail message cannot be built
    * @exception MailFormatException An error occured in packing the request
    */
   protected MimeMessage pack(MailRequestMessage message) throws MailFormatException, MessagingException
   {
      // The status is set before anything is built, so a failure while packing leaves either this
      // code or -1 on the connection.
      setStatus(PACK_MAIL_MESSAGE);
      // The message is bound to the native Session, so the host and port properties from
      // createNativeConnection travel with it into Transport.send.
      MimeMessage mail = new MimeMessage( (Session) getNativeConnection());
      String temp;
      //Set the from field
      temp = message.getFrom();
      // All other building happens inside this branch. A null From address skips it entirely and
      // throws from the outermost else at the end of the method.
      if (temp != null)
      {
         try
         {
            // The InternetAddress constructor parses the string and throws AddressException when
            // the syntax is bad. Here that is fatal, unlike for recipient addresses.
            mail.setFrom(new InternetAddress(temp));
         }
         catch (AddressException e)
         {
            // The status is set to -1 and the cause is recorded before the exception is thrown, so
            // callers that only inspect the connection still see the failure.
            setStatus(-1);
            setLastException(e);
            throw new MailFormatException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_FROM_ADDRESS_NOT_VALID_1", new Object[] {temp}), e);
         }

         //Set reply-to field
         temp = message.getReplyTo();
         if (temp != null)
         {
            try
            {
               // setReplyTo takes an array, so the single reply address is wrapped in a
               // one-element array.
               Address[] reply = new Address[]
               {new InternetAddress(temp)};
               mail.setReplyTo(reply);
            }
            catch (AddressException e)
            {
               setStatus(-1);
               setLastException(e);
               throw new MailFormatException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_REPLYTO_ADDRESS_NOT_VALID_1", new Object[] {temp}), e);
            }
         }
         else
         {
            try
            { //use from address in reply-to
               // When no Reply-To is given, the From address that was just set is copied into
               // Reply-To.
               mail.setReplyTo(mail.getFrom());
            }
            catch (AddressException e)
            {
               setStatus(-1);
               setLastException(e);
               throw new MailFormatException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_FROM_ADDRESS_NOT_VALID_1", new Object[] {temp}), e);
            }
         }

         //set the list of To recipients
         List recipsTo = message.getRecipientsTo();
         // An empty To list is rejected by the else branch near the end, even when CC or BCC have
         // entries. CC and BCC are handled only inside this branch. The list must not be null,
         // because size() is called on it directly.
         if (recipsTo.size() > 0)
         {
            // The array has one slot per entry, and a slot stays null when its address fails to
            // parse. For example, if the second of three entries is bad, tolist becomes [a, null,
            // b] and only two TO recipients are added.
            Address[] tolist = new Address[recipsTo.size()];
            for (int i = 0; i < recipsTo.size(); i++)
            {
               String tempAdd = (String) recipsTo.get(i);
               try
               {
                  tolist[i] = new InternetAddress(tempAdd);
               }
               catch (AddressException e)
               {
                  // An invalid recipient is dropped without stopping the build. Its text is logged
                  // only when FINER logging is enabled.
                  if (s_log.isLoggable(Level.FINER))
                  {
                     s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.util.miscbundle", "FRAM_INVALID_EMAIL_ADDRESS_1", new Object[0]) + tempAdd);
                  }
               }
            }
            // The null slots left by parse failures are skipped here, so invalid entries never
            // reach the message.
            for (int i = 0; i < tolist.length; i++)
            {
               if (tolist[i] != null)
                  mail.addRecipient(Message.RecipientType.TO, tolist[i]);
            }
            //set the list of CC recipients
            List recipsCc = message.getRecipientsCc();
            if (recipsCc.size() > 0)
            {
               // CC follows the same rule as TO: entries that fail to parse leave null slots, and
               // those slots are skipped.
               Address[] cclist = new Address[recipsCc.size()];
               for (int i = 0; i < recipsCc.size(); i++)
               {
                  String tempAdd = (String) recipsCc.get(i);
                  try
                  {
                     cclist[i] = new InternetAddress(tempAdd);
                  }
                  catch (AddressException e)
                  {
                     if (s_log.isLoggable(Level.FINER))
                     {
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.util.miscbundle", "FRAM_INVALID_EMAIL_ADDRESS_1", new Object[0]) + tempAdd);
                     }
                  }
               }

               for (int i = 0; i < cclist.length; i++)
               {
                  if (cclist[i] != null)
                     mail.addRecipient(Message.RecipientType.CC, cclist[i]);
               }
            }
            //set the list of BCC recipients
            List recipsBcc = message.getRecipientsBcc();
            if (recipsBcc.size() > 0)
            {
               // BCC is handled the same way. BCC addresses go into the recipient list but are
               // left out of the visible headers when the message is written.
               Address[] bcclist = new Address[recipsBcc.size()];
               for (int i = 0; i < recipsBcc.size(); i++)
               {
                  String tempAdd = (String) recipsBcc.get(i);
                  try
                  {
                     bcclist[i] = new InternetAddress(tempAdd);
                  }
                  catch (AddressException e)
                  {
                     if (s_log.isLoggable(Level.FINER))
                     {
                        s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.util.miscbundle", "FRAM_INVALID_EMAIL_ADDRESS_1", new Object[0]) + tempAdd);
                     }
                  }
               }
               for (int i = 0; i < bcclist.length; i++)
               {
                  if (bcclist[i] != null)
                     mail.addRecipient(Message.RecipientType.BCC, bcclist[i]);
               }
            }

            // The message goes ahead only if at least one valid address survived in any of the
            // three lists. getRecipients returns null when that header was never set, which is why
            // each list is null-checked before its length is read. For example, a To list whose
            // entries are all invalid plus one valid CC address still passes.
            if ((mail.getRecipients(Message.RecipientType.TO) != null && mail.getRecipients(Message.RecipientType.TO).length >= 1) || (mail.getRecipients(Message.RecipientType.CC) != null && mail.getRecipients(Message.RecipientType.CC).length >= 1) || (mail.getRecipients(Message.RecipientType.BCC) != null && mail.getRecipients(Message.RecipientType.BCC).length >= 1))
            {
               //map the configured Java encoding to its MIME charset name, if known
               String tempCharset = (String) Connect.getAppConfig().get("defaultencoding");
               // The configured Java encoding name is replaced by its MIME charset name when
               // convertToMIME knows it. Otherwise the Java name is kept and used unchanged for
               // the subject, the body and the text attachments.
               if (MIMECharsetEncoder.convertToMIME(tempCharset) != null)
               {
                  tempCharset = MIMECharsetEncoder.convertToMIME(tempCharset);
               }
               else
               {
                  if (s_log.isLoggable(Level.FINE))
                  {
                     s_log.log(Level.FINE, "MIME encoding of the JAVA encoding, " + tempCharset + " could not be found. Setting it to default encoding (" + tempCharset + ")");
                  }
               }
               //Set the subject for this mail message.
               if (message.getSubject() != null)
                  mail.setSubject(message.getSubject(), tempCharset);
               //a mime multipart object is used as the mail's message content
               MimeMultipart contentMulti = new MimeMultipart();
               //set the main body content
               if (message.getContent() != null)
               {
                  //create the body part
                  MimeBodyPart contentBody = new MimeBodyPart();
                  String english = null;

                  // The body bytes are decoded with the same charset that setText then declares
                  // for the part. If that charset is unsupported, the failure is logged at SEVERE
                  // and english stays null.
                  try
                  {
                     //create string from the byte array
                     english = new String(message.getContent().output(), tempCharset);
                  }
                  catch (UnsupportedEncodingException uee)
                  {
                     s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.data.data", "FRAM_CANT_USE_SPECIFIED_ENCODING_1", new Object[] {tempCharset}));
                  }
                  //set the content and charset encoding 
                  contentBody.setText(english, tempCharset);
                  //add this content body part to the multipart object
                  contentMulti.addBodyPart(contentBody);
                  if (s_log.isLoggable(Level.FINER))
                  {
                     s_log.log(Level.FINER, "MailConnector: Added body content to mail message");
                  }
               }
               //set the message attachments if any
               if (message.getAttachments().size() > 0)
               {
                  // getAttachments must return a non-null list, since size() was already called on
                  // it in the condition above.
                  List attach = message.getAttachments();
                  if (s_log.isLoggable(Level.FINER))
                  {
                     s_log.log(Level.FINER, "MailConnector: Adding attachments to mail message");
                  }
                  for (int i = 0; i < attach.size(); i++)
                  {
                     MimeBodyPart attachBody = new MimeBodyPart();
                     MimeObject attachObj = (MimeObject) attach.get(i);
                     // The MIME type chooses how the part is built, so it must not be null. Types
                     // beginning with "text" take the string path; anything else is streamed as
                     // raw bytes.
                     String attachMimeType = attachObj.getMimeType();
                     //check if this is plain text
                     if (attachMimeType.startsWith("text"))
                     {
                        //special handling for strings: decode with the charset
                        String englishAttach = null;
                        try
                        {
                           // Text attachments are decoded with the message charset and set
                           // together with their own MIME type. For example, "text/plain" or
                           // "text/html" takes this path, while "application/pdf" goes to the else
                           // branch.
                           englishAttach = new String(attachObj.getContent(), tempCharset);
                        }
                        catch (UnsupportedEncodingException uee)
                        {
                           s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.data.data", "FRAM_CANT_USE_SPECIFIED_ENCODING_1", new Object[] {tempCharset}));
                        }
                        attachBody.setContent(englishAttach, attachMimeType);
                     }
                     else
                     {
                        //all else set as a data handler
                        DataHandler dh = new DataHandler(new MailDataSource(attachObj));
                        // For non-text attachments, the bytes of the MimeObject are exposed
                        // through MailDataSource wrapped in a DataHandler, so the part is not
                        // converted to a string.
                        attachBody.setDataHandler(dh);
                     }
                     // The quoted-printable transfer encoding header is set explicitly on every
                     // attachment, whether it is text or binary.
                     attachBody.setHeader("Content-Transfer-Encoding", "quoted-printable");
                     // The attachment's own filename becomes the part's filename, which mail
                     // clients show as the attachment name.
                     attachBody.setFileName(attachObj.getFilename());
                     //add the attachment to the multi part
                     contentMulti.addBodyPart(attachBody);
                     if (s_log.isLoggable(Level.FINEST))
                     {
                        s_log.log(Level.FINEST, "MailConnector: Added attachment " + i + " of type: " + attachMimeType);
                     }
                  }
                  if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "MailConnector: " + attach.size() + " attachments added to message. ");
                  }
               }
               else
               {
                  if (s_log.isLoggable(Level.FINEST))
                  {
                     s_log.log(Level.FINEST, "MailConnector: No attachments to add");
                  }
               }
               //set the message's content to the multipart
               mail.setContent(contentMulti);
               if (s_log.isLoggable(Level.FINEST))
               {
                  s_log.log(Level.FINEST, "MailConnector: Message content set");
               }
            }
            else
            { //all the TO, CC, and BCC lists contained no valid recipients, we cant send
               // This branch is reached when the lists had entries but none of them parsed into a
               // valid address.
               setStatus(-1);
               throw new MailFormatException(ResourceBundleUtils.getString("com.selmevio.util.miscbundle", "FRAM_NO_VALID_EMAIL_ADDRESSES"));
            }
         }
         else
         {
            // This is the empty To list case described above.
            setStatus(-1);
            throw new MailFormatException(ResourceBundleUtils.getString("com.obvelix.connect.connector.connector", "FRAM_THERE_MUST_BE_AT_LEAST_ONE_TO_RECIPIENT"));
         }
      }
      else
      {
         setStatus(-1);
         throw new MailFormatException(ResourceBundleUtils.getString("com.obvelix.connect.connector.connector", "FRAM_FROM_ADDRESS_NOT_PERMITTED_TO_BE_NULL"));
      }

      // The method returns only from here. Every rejected input has already thrown.
      return mail;
   }

   

   /**
    * Sends a mail message using the java mail api
    * 
    * @return ConnectResponse
    * @param message MailRequestMessage
    * @exception NoSMTPServerException
    * @exception MailSendException
    * @exception MailFormatException
    */
   protected ConnectResponse doSendMail(MailRequestMessage message) throws NoSMTPServerException, MailSendException, MailFormatException
   {
      // These are the fixed values for a successful send. Every failure throws instead, so a
      // returned response always carries code 1, status 1 and a null exception.
      Exception theResultantException = null;
      int theResponseCode = 1;
      int theStatus = 1;
      // update status
      setStatus(START_SEND);
      try
      {
         Session session = (Session) getNativeConnection();
         MailConnectionParam mcp = getMailConnectionParam();
         //Convert the request message to a mail message
         if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "MailConnector: Converting ConnectMailMessage to MimeMessage");
         // pack both validates and builds the message. Any MessagingException raised while packing
         // or sending is handled by the catch blocks below and rethrown as MailSendException.
         MimeMessage mail = pack(message);
         // saveChanges updates the message headers, such as the content type and Message-ID,
         // before the message is handed to a transport.
         mail.saveChanges();
         //send message using transport object
         if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "MailConnector: Getting new SMTP transport");
         // The transport is taken from the Session, so it carries the host and port properties set
         // in createNativeConnection.
         Transport transp = session.getTransport("smtp");
         // m_secure is true only when the connection parameter had a username, that is, when
         // authentication was requested.
         if (m_secure)
         {
            if (s_log.isLoggable(Level.FINEST))
               s_log.log(Level.FINEST, "MailConnector: Transport establishing secure connection");

            // The credentials are passed at connect time because the Session was created without
            // an Authenticator.
            transp.connect(mcp.getHost(), mcp.getPort(), mcp.getUsername(), mcp.getPassword());
            try
            {
               // The message goes to every address returned by getAllRecipients, which covers TO,
               // CC and BCC. The finally block closes the transport even when the send fails.
               transp.sendMessage(mail, mail.getAllRecipients());
            }
            finally
            {
               transp.close();
            }
         }
         else
         {
            // The static send uses the message's own Session. It opens and closes a transport by
            // itself, without credentials.
            Transport.send(mail);
         }
         if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "MailConnector: Mail Sent!");
      }
      catch (SendFailedException sendFailedException)
      {
         // This catch must come before the MessagingException handler, because SendFailedException
         // is a subclass of it. With mail.smtp.sendpartial set, this exception can also report
         // invalid addresses after the valid recipients have received the message.
         setStatus(-1);
         setLastException(sendFailedException);
         // The counts come from the request lists, not from the packed message, so invalid entries
         // that were dropped during packing are still counted. A null list counts as zero.
         int toCount = 0;
         int ccCount = 0;
         int bccCount = 0;
         /* recipientsTo */
         if (null != message.getRecipientsTo())
         {
            toCount = message.getRecipientsTo().size();
         }
         /* ccCount */
         if (null != message.getRecipientsCc())
         {
            ccCount = message.getRecipientsCc().size();
         }
         /* bccCount */
         if (null != message.getRecipientsBcc())
         {
            bccCount = message.getRecipientsBcc().size();
         }
         // a long recipient list would make the exception text huge, so leave out the details
         if (toCount + ccCount + bccCount > 10)
         {
            // Above ten total recipients the exception detail is replaced by fixed text. For
            // example, 6 To + 3 CC + 2 BCC = 11 gets the short text, while exactly 10 still
            // includes the full exception.
            if (s_log.isLoggable(Level.FINER))
            {
               s_log.log(Level.FINER, "Exception caught sending mail. Receipt list are too long, toCount:" 
                     + toCount + " ccCount:" + ccCount + " bccCount:" + bccCount);
            }
            throw new MailSendException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", 
                  "FRAM_MESSAGE_COULD_NOT_BE_SENT", 
                  new Object[] { "Recipient list is too long, no more detail for the exception" }));
         }
         
         if (s_log.isLoggable(Level.FINER))
         {
            s_log.log(Level.FINER, "Exception caught sending mail: " + sendFailedException);
         }
         // The exception itself is passed as the format argument, so its text, including any
         // address lists, appears in the MailSendException message.
         throw new MailSendException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_MESSAGE_COULD_NOT_BE_SENT", new Object[] { sendFailedException }));
      }
      catch (MessagingException messageException)
      {
         // This handles every other messaging failure, including one raised inside pack, in the
         // same way as the case above.
         setStatus(-1);
         setLastException(messageException);
         int toCount = 0;
         int ccCount = 0;
         int bccCount = 0;
         /* recipientsTo */
         if (null != message.getRecipientsTo())
         {
            toCount = message.getRecipientsTo().size();
         }
         /* ccCount */
         if (null != message.getRecipientsCc())
         {
            ccCount = message.getRecipientsCc().size();
         }
         /* bccCount */
         if (null != message.getRecipientsBcc())
         {
            bccCount = message.getRecipientsBcc().size();
         }
         // a long recipient list would make the exception text huge, so leave out the details
         if (toCount + ccCount + bccCount > 10)
         {
            if (s_log.isLoggable(Level.FINER))
            {
               s_log.log(Level.FINER, "Exception caught sending mail. Receipt list are too long, toCount:" 
                     + toCount + " ccCount:" + ccCount + " bccCount:" + bccCount);
            }
            throw new MailSendException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", 
                  "FRAM_MESSAGE_COULD_NOT_BE_SENT", 
                  new Object[] { "Recipient list is too long, no more detail for the exception" }));
         }
         
         if (s_log.isLoggable(Level.FINER))
         {
            s_log.log(Level.FINER, "Exception caught sending mail: " + messageException);
         }
         // As above, the cause is turned into message text rather than attached as a chained
         // cause.
         throw new MailSendException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_MESSAGE_COULD_NOT_BE_SENT", new Object[] { messageException }));
      }
      // set status to mail sent
      setStatus(SEND_COMPLETED);
      // return the message
      return constructResponse(message, theResponseCode, theStatus, theResultantException);
   }

   
   /**
    * Receives mail and processes it
    * 
    * @return ConnectResponse
    * @param message MailRequestMessage
    * @exception MailReceiveException
    */
   protected ConnectResponse doReceiveMail(MailRequestMessage message) throws MailReceiveException
   {
      setStatus(-1); //not supported, so sev is error
      // Every GET_MAIL_MSG request ends here, so deliverMessage never returns a response for
      // receive requests.
      throw new MailReceiveException(ResourceBundleUtils.getString("com.selmevio.util.bundle", "FUNCTION_NOT_SUPPORTED"));
   }

   /**
    * Creates a native connection using the connection parameters.
    * 
    * @exception java.lang.Exception If any errors occur during creation.
    */
   @Override
   public void nativeConnect() throws java.lang.Exception
   {
      //no function
   }

   /**
    * Creates a native connection for connecting to the Mail server.
    * 
    * @return java.lang.Object
    * @exception java.lang.Exception
    */
   @Override
   public Object createNativeConnection() throws java.lang.Exception
   {
      boolean tDebug = false;
      Session ses = null;
      //get the mail connection param
      MailConnectionParam mcp = getMailConnectionParam();
      // The debug flag defaults to false when the MailDebug key is absent. When true, it turns on
      // both the mail.debug property and Session.setDebug.
      tDebug = Connect.getAppConfig().getChildByPath("ModuleConfig/Mail").getBoolean("MailDebug", false);
      if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "Got Debug: " + tDebug);
      //create new properties object and set mail related properties
      Properties props = new Properties();

      // Properties is a Hashtable, so a null host makes put throw NullPointerException before any
      // Session is created.
      props.put("mail.smtp.host", mcp.getHost());
      // The port is stored as text, so 25 becomes "25", because JavaMail reads its properties as
      // strings.
      props.put("mail.smtp.port", Integer.toString(mcp.getPort()));
      if (tDebug)
         props.put("mail.debug", "true");
      // With sendpartial set, a send that contains some invalid addresses still delivers to the
      // valid ones and then reports the rest through SendFailedException.
      props.put("mail.smtp.sendpartial", "true");
      // Authentication mode is chosen only by whether a username is present; the password is not
      // checked here. m_secure is set to true here and is not reset by any code in this class.
      if (mcp.getUsername() != null)
      {
         if (s_log.isLoggable(Level.FINER)) s_log.log(Level.FINER, "MailConnection: Connecting in secure mode");
         props.put("mail.smtp.auth", "true");
         // No Authenticator is supplied. The username and password are instead given to
         // Transport.connect in doSendMail.
         ses = Session.getInstance(props, null);
         m_secure = true;
      }
      else
      {
         // A separate Session is built for this connection so that its own host and port are used.
         ses = Session.getInstance(props, null);
      }
      // Session.setDebug makes JavaMail write its protocol trace for this session.
      if (tDebug) ses.setDebug(true);
      //the session is stored as the native connection
      return (Object) ses;
   }

   /**
    * @param message
    * @return ConnectResponse
    * @exception ConnectionException
    */
   @Override
   public ConnectResponse deliverMessage(com.obvelix.connect.connector.Message message) throws ConnectionException
   {
      //only send and receive message types are handled
      ConnectResponse theReturnedMessage = null;

      if (message instanceof MailMessage)
      {
         MailRequestMessage theMessage = (MailRequestMessage) message;
         MailMessageType theMessageType = theMessage.getMessageType();
         // Send requests go to doSendMail and get requests go to doReceiveMail, which always
         // throws. Any other type sets status -1 and throws UnknownMessageException.
         if (theMessageType == MailMessageType.SEND_MAIL_MSG)
         {
            theReturnedMessage = doSendMail(theMessage);
         }
         else if (theMessageType == MailMessageType.GET_MAIL_MSG)
         {
            theReturnedMessage = doReceiveMail(theMessage);
         }
         else
         {
            setStatus(-1);
            throw new UnknownMessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_UNKNOWN_MESSAGE_TYPE", new Object[] { theMessageType }));
         }
      }
      else
      {
         setStatus(-1);
         // The third format argument is the runtime class of the rejected message, which shows the
         // caller which type was actually passed.
         throw new InvalidMessageTypeException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_CONNECTION_CAN_ONLY_DELIVER_MESSAGES_OF_TYPE_3", new Object[] { "Mail", "Mail", message.getClass() }));
      }
      // Only the send path reaches this line with a non-null response.
      return theReturnedMessage;
   }

   /**
    * Closes the native mail connection.
    * 
    * @exception java.lang.Exception
    */
   @Override
   public void nativeDisconnect() throws java.lang.Exception
   {
      // Each send closes its own Transport, so a Session holds no open server connection between
      // sends. Clearing the local variable therefore has no effect on the stored native
      // connection.
      Session mailConnection = (Session) getNativeConnection();
      if (mailConnection != null)
      {
         //nothing to release for a mail session
         mailConnection = null;
      }
   }

   @Override
   public void forceNativeDisconnect()
   {
      try
      {
         // This matches nativeDisconnect. The catch only records the failure, sets status -1 and
         // logs at INFO, so a forced disconnect never throws.
         Session tCon = (Session) getNativeConnection();
         if (tCon != null)
         {
            //nothing to release for a mail session
            tCon = null;
         }
      }
      catch (Exception e)
      {
         setStatus(-1);
         setLastException(e);
         s_log.log(Level.INFO, 
               ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_EXCEPTION_FORCING_DISCONNECT_ADANDONING_2", new Object[] { "Mail", e.toString() }));
      }
   }

   @Override
   public boolean testNativeConnection()
   {
      boolean isTestOK = false;
      try
      {
         Session ses = (Session) getNativeConnection();
         if (ses != null)
         {
            // getDebug only reads a flag on the Session without contacting the server. The test
            // therefore returns true whenever a Session exists.
            ses.getDebug(); //Check for live connection
            isTestOK = true;
         } 
      }
      catch (Exception e) 
      {
         if (s_log.isLoggable(Level.FINER))
         {
            s_log.log(Level.FINER, "MailConnection: Connection Timeout/Dropped, details: " + e.getMessage());
         }
      }
      // The method returns false when no Session is stored or when fetching it throws.
      return isTestOK;
   }

   /**
    * Returns the MailConnectionParam Object that is being used for this connection
    * 
    * @return MailConnectionParam
    */
   public MailConnectionParam getMailConnectionParam()
   {
      // This throws ClassCastException when the connection was built with a parameter that is not
      // a MailConnectionParam.
      return (MailConnectionParam) getConnectionParam();
   }

   protected ConnectResponse constructResponse(MailRequestMessage theRequest, int responseCode, int status, Exception theException)
   {
      // create the return ConnectMessage
      ConnectResponse theResponse = new ConnectResponse();
      // The response message carries the same message type as the request, so callers can match a
      // response to the kind of request that produced it.
      MailResponseMessage theMessage = new MailResponseMessage(theRequest.getMessageType());
      // set the appropriate fields
      theResponse.setResponseCode(responseCode);
      theResponse.setStatus(status);
      theResponse.setMessage(theMessage);
      theResponse.setException(theException);
      // return the message
      return theResponse;
   }

   /**
    * Status codes used with the status strings.
    */
   public static final int START_SEND = 101;
   /**
    * getStatusMsg maps each of these codes to the text constants below. Codes it does not know,
    * including -1, are left to the superclass.
    */
   public static final int SEND_COMPLETED = 102;
   public static final int PACK_MAIL_MESSAGE = 103;
   public static final int START_RECEIVE = 104;
   public static final int RECEIVE_COMPLETED = 105;

   private final static String START_SEND_MSG = "Start mail send operation.";
   private final static String SEND_COMPLETED_MSG = "Mail send operation completed.";
   private final static String PACK_MAIL_MESSAGE_MSG = "Packing and validating mail message";
   private final static String START_RECEIVE_MSG = "Start mail receive operation.";
   private final static String RECEIVE_COMPLETED_MSG = "Mail receive operation completed.";

   /**
    * This is written in createNativeConnection and read in doSendMail to choose between the
    * authenticated send path and Transport.send.
    */
   private boolean m_secure = false;

   @Override
   public String getStatusMsg(int status)
   {
      switch (status)
      {
         case START_SEND :
            return START_SEND_MSG;
         case SEND_COMPLETED :
            return SEND_COMPLETED_MSG;
         case PACK_MAIL_MESSAGE :
            return PACK_MAIL_MESSAGE_MSG;
         case START_RECEIVE :
            return START_RECEIVE_MSG;
         case RECEIVE_COMPLETED :
            return RECEIVE_COMPLETED_MSG;
         default :
            // Any code outside 101–105 is looked up by the superclass.
            return super.getStatusMsg(status);
      }
   }

   /**
    * The logger is public and static, so all instances share it, along with anything outside this
    * class that references it.
    */
   public static final Logger s_log = WCMLogger.getLogger(MailConnection.class, "com.obvelix.connect.connector.connector");
}
