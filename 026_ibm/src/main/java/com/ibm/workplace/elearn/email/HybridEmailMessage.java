package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;

/**
 * (In)Concrete implementation of an Email Message which is able to deal with
 * templated and non-templated messages. Removes the need developers releasing
 * extensions or variations of the engine to have to write a custom message,
 * that supports both functions.
 */
public class HybridEmailMessage extends EmailMessage implements
    TemplatedMessage, NonTemplatedMessage {

    /**
     * Keep stable while serialized instances of this class must stay readable.
     */
    private static final long serialVersionUID = 1L;
    private static LogMgr _logger = EmailLogMgr.get();

    private String mTemplateName = null;

    private Hashtable mTemplateArguments = null;

    private EmailBodyVector mBodies = null;

    /**
     *
     * Constructor to create a new Email object for e-mails being sent by the
     * Lotus Learning Management System.
     *
     * @param oFrom
     *            User of the message.
     * @param oArrRecipients
     *            Array of recipient of the message.
     * @param oArrCCRecipients
     *            Array of carbon copy recipients of the message.
     * @param oArrBCCRecipients
     *            Array of blind carbon copy recipients of the message.
     * @param oArrReplyTo
     *            Array of users to whom replies are to be sent
     * @param szSubject
     *            Subject of the e-mail message.
     * @param szTemplate
     *            Name of the template to use for the e-mail message
     * @param oArguments
     *            A hashtable containing all the arguments which are to be
     *            inserted into the e-mail message.
     * @param oArrBodies
     *            Array of file system objects which contain the object which are
     *            to be appended to the template.
     * @param oEmailListener
     *            The Email Listener object, if the client classes wish to be
     *            notified when the message is sent
     * @param oContextualData
     *            Any other contextual data which needs to be supplied by the
     *            client classes helps in identifying the message being sent.
     * @param oArrAttachments
     *            Array of message attachments.
     * @param bMessageIsPrivate
     *            Indicates if the message is a private message or not.
     *
     */
    public HybridEmailMessage( User oFrom, User[] oArrRecipients,
            User[] oArrCCRecipients, User[] oArrBCCRecipients,
            User[] oArrReplyTo, String szSubject, String szTemplate,
            Hashtable oArguments, EmailBody oArrBodies[],
            EmailListener oEmailListener, EmailUserData oContextualData,
            EmailAttachment[] oArrAttachments, boolean bMessageIsPrivate )
            throws EmailEngineException {

        // addRecipient and its siblings skip null array elements, but each call still creates its
        // list. A non-empty array of nulls therefore leaves an empty list rather than null.
        if ( null != oArrRecipients && oArrRecipients.length > 0 ) {
            for ( int iRecipientCount = 0; iRecipientCount < oArrRecipients.length; iRecipientCount++ ) {
                addRecipient( oArrRecipients[iRecipientCount] );
            }
        }

        if ( null != oArrReplyTo && oArrReplyTo.length > 0 ) {
            for ( int iRecipientCount = 0; iRecipientCount < oArrReplyTo.length; iRecipientCount++ ) {
                addReplyTo( oArrReplyTo[iRecipientCount] );
            }
        }

        if ( null != oArrCCRecipients && oArrCCRecipients.length > 0 ) {
            for ( int iRecipientCount = 0; iRecipientCount < oArrCCRecipients.length; iRecipientCount++ ) {
                addCCRecipient( oArrCCRecipients[iRecipientCount] );
            }
        }

        if ( null != oArrBCCRecipients && oArrBCCRecipients.length > 0 ) {
            for ( int iRecipientCount = 0; iRecipientCount < oArrBCCRecipients.length; iRecipientCount++ ) {
                addBCCRecipient( oArrBCCRecipients[iRecipientCount] );
            }
        }

        // A missing sender is allowed. The warning is logged only when trace debug is enabled, so
        // otherwise it passes without a trace.
        if ( null == oFrom ) {
            // No 'from' has been provided
            if ( _logger.isTraceDebugEnabled() ) {
                _logger.warn( "warn_inv_args_email_cls", "Configure",
                        new Object[] {
                            "from",
                            HybridEmailMessage.class.getName() } );
            }
        }

        setFrom( oFrom );

        if ( null != oArrAttachments && oArrAttachments.length > 0 ) {
            for ( int iAttachmentCount = 0; iAttachmentCount < oArrAttachments.length; iAttachmentCount++ ) {
                addAttachment( oArrAttachments[iAttachmentCount] );
            }
        }

        // Bodies are kept in array order; null entries are skipped.
        if ( null != oArrBodies &&
                oArrBodies.length > 0 ) {
            for ( int iBodyCount = 0; iBodyCount < oArrBodies.length; iBodyCount++ ) {
                addBody( oArrBodies[iBodyCount] );
            }
        }

        setUserData( oContextualData );
        setListener( oEmailListener );

        // Recipients, attachments, bodies, listener and user data are all set before these checks.
        // The template name must be non-empty and the argument table must hold at least one entry,
        // or the constructor throws and the partly filled message is never returned.
        if ( null == szTemplate || szTemplate.length() < 1 ) {
            _logger.error( "err_inv_args_email_cls", "Configure",
                    new Object[] {
                        "templateName",
                        HybridEmailMessage.class.getName() } );
            throw new EmailEngineException(
                    "Faulty argument in an Email Class, see Email Log" );
        }

        setTemplateName( szTemplate );

        if ( null == oArguments || oArguments.size() < 1 ) {
            _logger.error( "err_inv_args_email_cls", "Configure",
                    new Object[] {
                        "templateArguments",
                        HybridEmailMessage.class.getName() } );
            throw new EmailEngineException(
                    "Faulty argument in an Email Class, see Email Log" );
        }

        setTemplateArguments( oArguments );
        setMessageIsPrivate( bMessageIsPrivate );
        setSubject( szSubject );
    }

    /**
     *
     * Constructor to create a new Email object for e-mails being sent by the
     * Lotus Learning Management System.
     *
     * @param oFrom
     *            User of the message.
     * @param oArrRecipients
     *            Array of recipient of the message.
     * @param oArrReplyTo
     *            Array of users to whom replies are to be sent
     * @param szSubject
     *            Subject of the e-mail message.
     * @param szTemplate
     *            Name of the template to use for the e-mail message
     * @param oArguments
     *            A hashtable containing all the arguments which are to be
     *            inserted into the e-mail message.
     * @param oBody
     *            File systems objects which contain the objects which are to be
     *            appended to the template.
     * @param oAttachment
     *            Email message attachment.
     *
     */
    public HybridEmailMessage( User oFrom, User[] oArrRecipients,
            User[] oArrReplyTo, String szSubject, String szTemplate,
            Hashtable oArguments, EmailBody oBody, EmailAttachment oAttachment )
            throws EmailEngineException {

        // add recipients
        if ( null != oArrRecipients && oArrRecipients.length > 0 ) {
            // This shorter form takes no CC or BCC recipients, clears listener and user data, and
            // always marks the message as not private.
            for ( int iRecipientCount = 0; iRecipientCount < oArrRecipients.length; iRecipientCount++ ) {
                addRecipient( oArrRecipients[iRecipientCount] );
            }
        }

        // add replyTo
        if ( null != oArrReplyTo && oArrReplyTo.length > 0 ) {
            for ( int iRecipientCount = 0; iRecipientCount < oArrReplyTo.length; iRecipientCount++ ) {
                addReplyTo( oArrReplyTo[iRecipientCount] );
            }
        }

        if ( null == oFrom ) {
            // No 'from' has been provided
            if ( _logger.isTraceDebugEnabled() ) {
                _logger.warn( "warn_inv_args_email_cls", "Configure",
                        new Object[] {
                            "from",
                            HybridEmailMessage.class.getName() } );
            }
        }

        setFrom( oFrom );

        if ( null != oAttachment ) {
            addAttachment( oAttachment );
        }

        if ( null != oBody) {
            addBody(oBody);
        }

        // Explicitly null, so messages built this way carry no delivery callback and no user data.
        setUserData( null );
        setListener( null );

        if ( null == szTemplate || szTemplate.length() < 1 ) {
            _logger.error( "err_inv_args_email_cls", "Configure",
                    new Object[] {
                        "templateName",
                        HybridEmailMessage.class.getName() } );
            throw new EmailEngineException(
                    "Faulty argument in an Email Class, see Email Log" );
        }

        setTemplateName( szTemplate );

        if ( null == oArguments || oArguments.size() < 1 ) {
            _logger.error( "err_inv_args_email_cls", "Configure",
                    new Object[] {
                        "templateArguments",
                        HybridEmailMessage.class.getName() } );
            throw new EmailEngineException(
                    "Faulty argument in an Email Class, see Email Log" );
        }

        setTemplateArguments( oArguments );
        setMessageIsPrivate( false );
        setSubject( szSubject );
    }

    public String getTemplateName() {
        return mTemplateName;
    }

    public Hashtable getTemplateArguments() {
        return mTemplateArguments;
    }

    public void setTemplateName( String templateName ) {
        this.mTemplateName = templateName;
    }

    public void setTemplateArguments( Hashtable templateArguments ) {
        this.mTemplateArguments = templateArguments;
    }

    /**
     * Method to add a body
     * @param oBody body to add; ignored when null
     */
    public void addBody(EmailBody oBody) {
        // Same lazy creation as the other lists: null until addBody is first called, and empty if
        // only null bodies were added.
        if (null == mBodies) {
            mBodies = new EmailBodyVector();
        }
        if ( null != oBody )
            mBodies.add(oBody);
    }

    /**
     * Method to get the bodies.
     *
     */
    public EmailBodyVector getBodies() {
        return mBodies;
    }
}
