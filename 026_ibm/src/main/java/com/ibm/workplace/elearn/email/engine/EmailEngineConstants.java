package com.ibm.workplace.elearn.email.engine;

/**
*
* This interface is used by the MailerThread and DaemonThread classes.
*
*/
public interface EmailEngineConstants
{
    /**
     * String representing the prefix for mail thread names.
     *
     */
    String THREAD_NAME_PREFIX = "MailerThread ";

    /**
     * String constant states whether we are in mail debug mode.
     *
     */
    String MAILDEBUGSETTING = "mail.debug";

    /**
     * String describing the SMTP Protocol.
     *
     */
    String MAILPROTOCALDESCRIPTOR = "mail.smtp.host";

    /**
     * Default String that describes the SMTP server.
     */
    String DEFAULTMAILSERVERDESCRIPTOR = "mailhost.example";

    /**
     * String describing the SMTP Protocol provider.
     *
     */
    String SMTPMAILPROVIDERDESCRIPTOR = "smtp";

    /**
     * Mime multi-part sub-type alternative.
     *
     */
    String MIMEMULTIPARTSUBTYPEALT = "alternative";

    /**
     * Mime multi-part sub-type mixed.
     *
     */
    String MIMEMULTIPARTSUBTYPEMIX = "mixed";

    /**
     * String describing the character encoding of the content.
     *
     */
    String CONTENTTYPECHARACTERSET = "; charset=";

    /**
     * String describing the Content-Type Mime field.
     *
     */
    String CONTENTTYPEHEADER = "Content-Type";

    /**
     * String describing the method of the Content-Type field.
     *
     */
    String CONTENTTYPEMETHODREQUEST = "; method=REQUEST";

    /**
     * String describing the method of the Content-Type field.
     *
     */
    String CONTENTTYPEMETHODCANCEL = "; method=CANCEL";

    /**
     * Key to a property to determine whether to dump a message
     */
    String MESSAGESEND = "message_send";

    /**
     * Value for dumping a message
     */
    String YES = "yes";

    /**
     * Key to a property to determine whether to dump a template
     */
    String DUMPTEMPLATE = "dump_template";

    /**
     * Key to a property to access the directory when dumping a template
     */
    String TEMPLATEDUMPDIR = "template_dump_directory";

    /* Start of Message Constants - used for Engine Info messages */
    /**
     * String describing the SMTP server error message
     */
    String MAILER_SMTP_ERROR = "SMTP server error";

    /**
     * Default error messages for mailer
     */
    String MAILER_UNKNOWN_ERROR = "Mailer unknown error";

    /* end of Message Constants */

    /**
     * Timeout for the add and remove methods of the Email Queue in
     * milliseconds.
     *
     */
    long QUEUE_ACCESS_TIMEOUT = 1000;
}
