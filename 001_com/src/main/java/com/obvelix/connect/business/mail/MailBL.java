package com.obvelix.connect.business.mail;

import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.RequestContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleService;
import com.obvelix.connect.business.module.ModuleServiceParam;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.http.HttpConnector;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.mail.MailConnectionParam;
import com.obvelix.connect.connector.mail.MailConnector;
import com.obvelix.connect.connector.mail.MailMessageType;
import com.obvelix.connect.connector.mail.MailRequestMessage;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.FileUpload;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.MalformedInputException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Business module that sends e-mail messages.
 */
public class MailBL
    extends AbstractModule
    implements ServletModule, SimpleRequestModule
{
    public static final Logger s_log = WCMLogger.getLogger(MailBL.class, "com.obvelix.connect.business.business");

    /**
     * Called to process a business function based on the required service and the specified
     * arguments.
     *
     * @param context   the information associated with this request
     * @return the response from the business attempt
     * @throws ServiceException if an exception occurs during processing
     */
    @Override
    public HttpResponse processSimple(SimpleRequestContext context)
        throws ServiceException
    {
        HttpResponse response = null;

        // Retrieve the method to be used for this request.
        if(context.getRequest().getString("FUNC").equalsIgnoreCase("MAIL"))
        {
            // Send the mail that was requested.
            response = sendMail(context);
        }
        else if(context.getRequest().getString("FUNC").equalsIgnoreCase("FATALMAIL"))
        {
            response = fatalMail(context);
        }

        return response;
    }

    /**
     * Called to process a business function based on the required service and the specified
     * arguments.
     *
     * @param context   the information associated with this request
     * @return the response from the business attempt
     */
    @Override
    public HttpResponse process(ServletContext context)
    {

        // Short circuit if fine logging isn't on
        if(s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "MailBL T0001: Processing request--> "+context.getRequest().toString());

        // Store thread specific information
        HttpResponseUtil.storeCurrentRequest(context);

        // Check the authentication
        HttpResponse response = checkAuthentication(context.getAuthentication());
        if(response == null)
        {
            // Retrieve the method to be used for this request.
            if(context.getRequest().getString("FUNC").equalsIgnoreCase("MAIL"))
            {
                // Send the mail that was requested.
                response = sendMail(context);
            }
            else if(context.getRequest().getString("FUNC").equalsIgnoreCase("FATALMAIL"))
            {
                response = fatalMail(context);
            }
        }

        return response;
    }

    /**
     * Function to send an e-mail.
     *
     * @param context the request information for this request
     * @return the response from the business attempt
     */
    public HttpResponse sendMail(RequestContext context)
    {

        // Send the mail
        if(sendMail(context.getRequest(), null, context))
        {
            // If a redirect was provided, redirect to it after sending the mail.
            String redirect = context.getRequest().getString("REDIRECT", null);
            if(redirect != null)
            {
                HttpResponse response = new HttpResponse(HttpResponse.HTTP_RESPONSE_TEMPORARY_REDIRECT);
                response.getHeader().addAttribute("LOCATION", redirect);

                return response;
            }

            return createDefaultResponse("MailBL.SendMail:",ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_MAIL_SENT_SUCCESSFULLY"));
        }

        return createDefaultResponse("MailBL.SendMail:",ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_MAIL_SEND_FAILED"));
    }

    /**
     * Function to send an e-mail.
     *
     * @param context   the request information for this request
     * @param results   concurrent result set reference
     * @param rc        the request context, used to determine if we're in a servlet context.
     * @return true if succesful, false otherwise
     */
    public boolean sendMail(ConnectRequest context, ConnectResultSet results, RequestContext rc)
    {
        String from,to,subject,host,replyto, username, password;
        String cc, bcc;
        String content;
        String contentURL;
        String attachmentURL;

        // Get various parameters from the context
        // .. parameter values should be URL Encoded so ensure that they are
        // decoded when retrived from the request object...

        from = context.getString("from");
        if (from != null)
            from = URLDecoder.decode(from);

        host = context.getString("Host");
        if (host != null)
            host = URLDecoder.decode(host);

        username = context.getString("MailUser");
        if (username != null)
            username = URLDecoder.decode(username);

        password = context.getString("MailPwd");
        if (password != null)
            password = URLDecoder.decode(password);

        to = context.getString("to");
        if (to != null)
            to = URLDecoder.decode(to);

        cc = context.getString("CC");
        if (cc != null)
            cc = URLDecoder.decode(cc);

        bcc = context.getString("BCC");
        if (bcc != null)
            bcc = URLDecoder.decode(bcc);

        replyto = context.getString("ReplyTo");
        if (replyto != null)
            replyto = URLDecoder.decode(replyto);

        subject = context.getString("subject");
        if (subject != null)
            subject = URLDecoder.decode(subject);

        content = context.getString("contents");
        if (content != null)
            content = URLDecoder.decode(content);

        contentURL = context.getString("ContentURL");
        if (contentURL != null)
            contentURL = URLDecoder.decode(contentURL);

        attachmentURL = context.getString("Attach");
        if (attachmentURL != null)
        	attachmentURL = URLDecoder.decode(attachmentURL);

        if(s_log.isLoggable(Level.FINER))
        	s_log.log(Level.FINER,"MailBL T0002: Creating email message. from=" + from + ",to=" + to + ",Cc=" + cc + ",Bcc=" + bcc + ",subject=" + subject + ",contents=" + content + ",ContentURL=" + contentURL + ",Attachment=" + attachmentURL + ", host=" + host + ", username=" + username);

        // Get the content of the email from a specified URL if no content specified directly
        TextMime mime = null;
        XMLDocument doc = null;

        if (content == null && contentURL != null)
        {
            HttpConnector connector = new HttpConnector();

            try
            {
                HttpResponse resp = connector.getURL(CGIUtils.encodeUrl(contentURL), true);
                MimeObject body = (MimeObject) resp.getContent();

                // Allow only textual contents
                if (body != null && body.isText())
                {
                    doc = new XMLDocument();
                    if (s_log.isLoggable(Level.FINER))
                    	s_log.log(Level.FINER, "MailBL: Content to send retrieved. Type is "+body.getMimeType());

                    doc.parse(body.output());

                    doc.setResultSet(results);
                    // Convert the document to text version of the document
                    content = new String(doc.output());
                }
            }
            catch (ConnectorException e0)
            {
            	s_log.log(Level.INFO, ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_CONNECTOREXCEPTION_GETTING_MAIL_ATTACHMENT"));
            	s_log.log(Level.INFO, "", e0);
            }
        }

        if (mime == null)
        {
            mime = new TextMime();

            if (content != null)
            {
            	byte[] b = content.getBytes();

                // set the encoding to the configured default and convert the bytes to match it
            	String encoding = Connect.getAppConfig().getString("defaultencoding");
            	if (encoding != null && encoding.length() > 0)
            	{
            		mime.setEncoding(encoding);

            		try
            		{
            			Charset charset = Charset.forName(encoding);
            			CharsetEncoder charSetEncoder = charset.newEncoder();
            			charSetEncoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
            			CharBuffer charBuffer = CharBuffer.wrap(content);
            			ByteBuffer byteBuffer = charSetEncoder.encode(charBuffer);
            			// take only the encoded bytes, not the whole backing array
            			b = new byte[byteBuffer.remaining()];
            			byteBuffer.get(b);
            		}
            		catch (IllegalCharsetNameException e)
            		{
            			s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.obvelix.connect.business.business","INVALID_CHARSET"));
            		}
            		catch (UnsupportedCharsetException e)
            		{
            			s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.obvelix.connect.business.business","UNSUPPORTED_CHARSET"));
            		}
            		catch (MalformedInputException e)
            		{
            			s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.obvelix.connect.business.business","INVALID_INPUT_SEQUENCE"));
            		}
            		catch (CharacterCodingException e)
            		{
            			s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.obvelix.connect.business.business","ENCODING_ERROR"));
            		}
            	}

            	// load into mime object
            	mime.load(b);

            	if (doc != null)
            	{
            		mime.setMimeType(doc.getMimeType());
            		mime.setURL(doc.getURL());
            	}
            }
        }

        return email( host, from, to, cc, bcc, replyto, subject, mime, attachmentURL, username, password, rc );
    }

    /**
     * Method which performs the actual emailing of a supplied mesasge.
     *
     * @param host          the host details
     * @param from          the sender 
     * @param to            the recipient
     * @param cc            list of cc's
     * @param bcc           list of bcc's
     * @param replyTo       recipient of replies to this message
     * @param subject       the subject of hte message
     * @param message       the content/text of the message.
     * @param attachmentURL the attachment URL from the request
     * @param userName 		the name of the user account to authenticate with the mail server with
     * @param password 		the password for the mail server
     * @param rc            the request context; uploaded files of a servlet context are attached
     * @return true if succesfull, false otherwise
     */
    protected boolean email(String host, String from, String to, String cc, String bcc, String replyTo, String subject, TextMime message, String attachmentURL, String userName, String password, RequestContext rc)
    {
    	CacheParam groupParam = new CacheParam(false);
    	boolean bProxy = false;
    	// Get the smtp port from the config file
    	int smtpPort = Connect.getAppConfig().getChildByPath(getConfigurationKey()).getInt("DefaultSMTPPort", 25);
    	MailConnectionParam mailConnectParam = new MailConnectionParam(host, smtpPort, userName, password );
    	MailConnector mConnector = new MailConnector();
    	MailRequestMessage mim = new MailRequestMessage(MailMessageType.SEND_MAIL_MSG);

    	try 
    	{
    		if(s_log.isLoggable(Level.FINEST))
    			s_log.log(Level.FINEST, "MailBL T0003: setting mail header fields");

    		if(from != null)
    			mim.setFrom(from);

    		mim.setSubject(subject);

    		if(to != null)
    			mim.addRecipient(to, "TO");

    		if(cc != null)
    			mim.addRecipient(cc,"CC");

    		if(bcc != null)
    			mim.addRecipient(bcc,"BCC");

    		if(replyTo != null)
    			mim.setReplyTo(replyTo);

    		mim.setContent(message);

    		// to get the attachment to send in mail
    		if(rc instanceof ServletContext) 
    		{
    			ServletContext context = (ServletContext)rc;
    			FileUpload fileUpload = new FileUpload();
    			fileUpload.uploadFile(context,null,null,bProxy);
    			Object imagesFiles[] = fileUpload.getFileNamesHash().keySet().toArray();

    			for (int i = 0; i < imagesFiles.length; i++) 
    			{
    				MimeObject mimeObj = fileUpload.getMimeObject(context, imagesFiles[i].toString());
    				mim.addAttachment(mimeObj);
    			}
    		}

    		s_log.log(Level.INFO, "", ResourceBundleUtils.getString("com.obvelix.connect.business.business", "FRAM_ABOUT_TO_SEND_EMAIL"));
    		mConnector.deliverMessage(mim, mailConnectParam,WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo(),groupParam);
    	}
    	catch (Exception exception)
    	{
    		s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.obvelix.connect.business.business", "FRAM_EXCEPTION_CAUGHT_IN_FEEDBACK_MAIL"));
    		s_log.log(Level.SEVERE, "", exception);
    		return false;
    	}     

    	return true; 
    }

    /**
     * Function to send an e-mail.
     *
     * @param context the request information for this request
     * @return the response from the business attempt
     */
    public HttpResponse fatalMail(RequestContext context)
    {
        HttpResponse response = new HttpResponse();
        response.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);

        try
        {

            String to = null;
            String from = null;
            String message = null;
            String host = null;
            String username = null;
            String password = null;

            host = context.getRequest().getString("HOST");
            // get the username for secure SMTP authentication
            username = context.getRequest().getString("MAILUSER");
            
            // if no username supplied in message then we may have a default set in the module's configuration - use this if provided
            if(username == null)
            {
            	if(s_log.isLoggable(Level.FINER))
            		s_log.log(Level.FINER, "MailBL T0005: No Secure SMTP user in fatal mail request - attempting to retrieve default.");
                username = Connect.getAppConfig().getChildByPath(getConfigurationKey()).getChild("FatalMail").getString("FatalMailUserName");
            }

            // get the password for secure SMTP authentication
            password = context.getRequest().getString("MAILPWD");
            
            // if no password supplied in message then we may have a default set in the module's configuration - use this if provided
            if(password == null)
            {
            	if(s_log.isLoggable(Level.FINER))
            		s_log.log(Level.FINER, "MailBL T0005: No Secure SMTP password in fatal mail request - attempting to retrieve default.");
                password = Connect.getAppConfig().getChildByPath(getConfigurationKey()).getChild("FatalMail").getString("FatalMailPassword");
            }

            // get the message to send
            message = context.getRequest().getString("MESSAGE");

            // get from address, if it's not provided in request then set it to be a default value given in the config.
            from = context.getRequest().getString("FROM");
            if(from == null)
            {
            	if(s_log.isLoggable(Level.FINER))
            		s_log.log(Level.FINER, "MailBL T0005: No from email in fatal mail request - attempting to retrieve default.");
            	from = Connect.getAppConfig().getChildByPath(getConfigurationKey()).getChild("FatalMail").getString("FatalMailFrom");
            }

            // get the recipient to send the mail to
            to = context.getRequest().getString("TO");

            // if recipient not provided then we may have a default set in the module's configuration - use this if provided
            if(to == null)
            {
            	if(s_log.isLoggable(Level.FINER))
            		s_log.log(Level.FINER, "MailBL T0005: No to email in fatal mail request - attempting to retrieve default.");
            	to = Connect.getAppConfig().getChildByPath(getConfigurationKey()).getChild("FatalMail").getString("FatalMailMgr");
            }

            // No message or recipient, nothing to send
            if(message == null || to == null)
            {
                if (message == null)
                {
                	if(s_log.isLoggable(Level.FINER))
                		s_log.log(Level.FINER, "MailBL T0006: error - message missing.");
                	return response;
                }
                if(s_log.isLoggable(Level.FINER))
                	s_log.log(Level.FINER, "MailBL T0007: error - email address missing and no default provided in config.");
                return response;

            }

            // add html header to message
            message = "<html><title>Emergency Message</title><body><p>" + message + "</p></body></html>";

            // Get the smtp port from the config file
            int smtpPort = Connect.getAppConfig().getChildByPath(getConfigurationKey()).getInt("DefaultSMTPPort", 25);
            CacheParam groupParam = new CacheParam(false);

            MailConnectionParam mailConnectParam = new MailConnectionParam(host, smtpPort, username, password );
            MailConnector mailConnector = new MailConnector();
            MailRequestMessage mailRequestMessage = new MailRequestMessage(MailMessageType.SEND_MAIL_MSG);

            // create a mime object to hold the body of the message
            TextMime body = new TextMime();
            body.setSubType("html");

            // set header information
            mailRequestMessage.setFrom(from);
            mailRequestMessage.setSubject("Emergency Message from SelmevioConnect");
            mailRequestMessage.addRecipient(to, "TO");

            
            body.clear();
            body.load(message.getBytes());
            mailRequestMessage.setContent(body);
            if(s_log.isLoggable(Level.FINER))
            	s_log.log(Level.FINER, "MailBL T0008: sending email: message: " + message + " email address: " + to + ", host: " + host + ", port: " + smtpPort + ", username: " + username);
            mailConnector.deliverMessage(mailRequestMessage, mailConnectParam,WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo(),groupParam);
        }
        catch (Exception exception)
        {
        	s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.obvelix.connect.business.business", "FRAM_EXCEPTION_CAUGHT_IN_FATAL_MAIL"));
        	s_log.log(Level.SEVERE, "", exception);
        }
        return response;
    }

    /**
     * Returns the name of this available module.
     * 
     * @return  the name of the module
     */
    @Override
    public String getName()
    {
        return ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_MODULENAME_MAIL");
    }

    /**
     * Returns an updated instance of the module info object describing this module.
     *
     * @return  the module information object describing this module
     */
    @Override
    protected ModuleInfo buildInfo()
    {

        // Create an instance of the module info to describe this module
        ModuleInfo info = new ModuleInfo(getName(), ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_MODULEDESCRIPTION_MAIL"), new Version(0,0,0), new Version(0,0,0), new Version(0,0,0), "Mail");

        info.addInterface("com.obvelix.connect.business.module.ServletModule");

        ModuleServiceParam param = null;
        ModuleService service = null;
        ArrayList arguments = null;

        // Send e-mail
        arguments = new ArrayList();
        param = new ModuleServiceParam("HOST", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILHOST"));
        arguments.add(param);
        param = new ModuleServiceParam("MAILUSER", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILUSER"));
        arguments.add(param);
        param = new ModuleServiceParam("MAILPWD", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILPWD"));
        arguments.add(param);
        param = new ModuleServiceParam("FROM", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILFROM"));
        arguments.add(param);
        param = new ModuleServiceParam("TO", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILTO"));
        arguments.add(param);
        param = new ModuleServiceParam("CC", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILCC"));
        arguments.add(param);
        param = new ModuleServiceParam("BCC", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILBCC"));
        arguments.add(param);
        param = new ModuleServiceParam("REPLYTO", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILREPLYTO"));
        arguments.add(param);
        param = new ModuleServiceParam("SUBJECT", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILSUBJECT"));
        arguments.add(param);
        param = new ModuleServiceParam("CONTENTS", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILCONTENTS"));
        arguments.add(param);
        param = new ModuleServiceParam("CONTENTURL", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILCONTENTURL"));
        arguments.add(param);
        param = new ModuleServiceParam("ATTACH", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILATTACHMENTURL"));
        arguments.add(param);
        param = new ModuleServiceParam("REDIRECT", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILREDIRECT"));
        arguments.add(param);
        service = new ModuleService(ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_SERVICENAME_MAIL_MAIL"), ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_SERVICEDESCRIPTION_MAIL_MAIL"), "MAIL", arguments);
        info.putModuleService(service);

        // Fatal Mail
        arguments = new ArrayList();
        param = new ModuleServiceParam("HOST", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILHOST"));
        arguments.add(param);
        param = new ModuleServiceParam("MAILUSER", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILUSER"));
        arguments.add(param);
        param = new ModuleServiceParam("MAILPWD", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILPWD"));
        arguments.add(param);
        param = new ModuleServiceParam("TO", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILTO"));
        arguments.add(param);
        param = new ModuleServiceParam("FROM", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILFROM"));
        arguments.add(param);
        param = new ModuleServiceParam("MESSAGE", "String", ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_PARAMDESCRIPTION_MAILMESSAGE"));
        arguments.add(param);
        service = new ModuleService(ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_SERVICENAME_MAIL_FATALMAIL"), ResourceBundleUtils.getString("com.obvelix.connect.business.business","FRAM_SERVICEDESCRIPTION_MAIL_FATALMAIL"), "FATALMAIL", arguments);
        info.putModuleService(service);

        return info;
    }




    /**
     * Returns the key used to retrieve the configuration information for this module.
     *
     * @return  the key to the configuration information
     */
    @Override
    protected String getConfigurationKey()
    {
        return "ModuleConfig/Mail";
    }
}
