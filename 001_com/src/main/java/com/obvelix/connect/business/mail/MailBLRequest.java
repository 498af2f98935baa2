package com.obvelix.connect.business.mail;

import com.obvelix.connect.business.module.ModuleRequest;

public class MailBLRequest
    extends ModuleRequest
{
    private static final String MAIL_PARAM = "MAIL";
    private static final String FATALMAIL_PARAM = "FATALMAIL";

    private static final String MAIL_FROM_PARAM = "FROM";
    private static final String MAIL_HOST_PARAM = "HOST";
    private static final String MAIL_USER_PARAM = "MAILUSER";
    private static final String MAIL_PWD_PARAM = "MAILPWD";
    private static final String MAIL_TO_PARAM = "TO";
    private static final String MAIL_CC_PARAM = "CC";
    private static final String MAIL_BCC_PARAM = "BCC";
    private static final String MAIL_REPLYTO_PARAM = "REPLYTO";
    private static final String MAIL_SUBJECT_PARAM = "SUBJECT";
    private static final String MAIL_CONTENTS_PARAM = "CONTENTS";
    private static final String MAIL_CONTENTURL_PARAM = "CONTENTURL";
    private static final String MAIL_ATTACH_PARAM = "ATTACH";

    private static final String FATALMAIL_HOST_PARAM = "HOST";
    private static final String FATALMAIL_TO_PARAM = "TO";
    private static final String FATALMAIL_MESSAGE_PARAM = "MESSAGE";
    private static final String FATALMAIL_USER_PARAM = "MAILUSER";
    private static final String FATALMAIL_PWD_PARAM = "MAILPWD";

    /**
     * Called to setup the content for an e-mail request.
     *
     * @param host the mail server host details
     * @param to the address to send the message to
     * @param from the address this message should appear to have come from
     * @param cc the addresses to Cc this e-mail to
     * @param bcc the addresses to bCc this e-mail to
     * @param replyTo the e-mail address to send responses to
     * @param subject the subject of the e-mail
     * @param contents the contents of this message
     * @param contentURL the URL from which to retrieve the contents of the message.
     * @param attachment the attachment of the message
     * @param userName the username for the mail account
     * @param password the password for the mail account
     */
    public void setMailRequest(String host, String to, String from, String cc, String bcc, String replyTo, String subject, String contents, String contentURL, String attachment, String userName, String password)
    {
        // Set the method to be used
        setService(MAIL_PARAM);

        // Set parameter information for this request
        setParameter(MAIL_HOST_PARAM,host);
        setParameter(MAIL_TO_PARAM, to);
        setParameter(MAIL_FROM_PARAM, from);
        setParameter(MAIL_CC_PARAM, cc);
        setParameter(MAIL_BCC_PARAM, bcc);
        setParameter(MAIL_REPLYTO_PARAM, replyTo);
        setParameter(MAIL_SUBJECT_PARAM, subject);
        setParameter(MAIL_CONTENTS_PARAM, contents);
        setParameter(MAIL_CONTENTURL_PARAM, contentURL);
        setParameter(MAIL_ATTACH_PARAM, attachment);
        setParameter(MAIL_USER_PARAM, userName);
        setParameter(MAIL_PWD_PARAM, password);

    }

    /**
     * Called to setup the content for a fatal e-mail request.
     *
     * @param host the mail server host details
     * @param to the address to send the message to
     * @param message the message to send
     * @param userName the username for the mail account
     * @param password the password for the mail account
     */
    public void setMailRequest(String host, String to, String message, String userName, String password)
    {
        // Set the method to be used
        setService(FATALMAIL_PARAM);

        // Set parameter information for this request
        setParameter(FATALMAIL_HOST_PARAM,host);
        setParameter(FATALMAIL_TO_PARAM, to);
        setParameter(FATALMAIL_MESSAGE_PARAM,message);
        setParameter(FATALMAIL_USER_PARAM, userName );
        setParameter(FATALMAIL_PWD_PARAM, password);

    }

    /**
     * Provides the name of the module corresponding to this request class.
     *
     * @return the name of the associated module
     */
    protected String getModuleName()
    {
        return "MAIL";
    }
}
