package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.user.User;

/**
 * Implementation of most of the methods that will need to be implemented by any
 * E-Mail message (Templated or non-templated) being sent by E-Mail API
 */
public abstract class EmailMessage implements BaseMessage, EmailConstants {

    /**
     * Keep unchanged while serialized messages of this class must stay readable.
     */
    private static final long serialVersionUID = -1329702930509774708L;

    private User mFrom = null;

    private EmailParticipantVector mReplyTo = null;

    private EmailParticipantVector mRecipients = null;

    private EmailParticipantVector mCCRecipients = null;

    private EmailParticipantVector mBCCRecipients = null;

    private EmailUserData mUserData = null;

    /**
     * Transient, so a serialized message loses its listener and gets no delivery callback after
     * deserialization unless one is set again.
     */
    private transient EmailListener mListener = null;

    private boolean mPrivate = false;

    private String mSubject = null;

    private EmailAttachmentVector mAttachments = null;

    private boolean mScheduledMessage = false;

    /**
     * Add the attachment to the list of attachments
     * @param oAttachment attachment
     */
    public void addAttachment(EmailAttachment oAttachment) {
        // The list is created even when the argument is null. After any add call the getter
        // returns an empty list rather than null; before one it returns null. The recipient, CC,
        // BCC and reply-to lists behave the same way.
        if (null == mAttachments) {
            mAttachments = new EmailAttachmentVector();
        }
        if ( null != oAttachment )
            mAttachments.add(oAttachment);
    }

    /**
     * Add the (to) e-mail address of the recipient of the e-mail message
     * to the array of recipients.
     * @param oRecipient recipient of the message
     */
    public void addRecipient(User oRecipient) {
        // Null recipients are dropped; duplicates are kept.
        if (null == mRecipients) {
            mRecipients = new EmailParticipantVector();
        }
        if ( null != oRecipient )  
            mRecipients.add(oRecipient);
    }

    /**
     * Add the (cc) e-mail address of the recipient of the e-mail message
     * to the array of CC recipients.
     * @param oCCRecipient recipient of the cc message
     */
    public void addCCRecipient(User oCCRecipient) {
        if (null == mCCRecipients) {
            mCCRecipients = new EmailParticipantVector();
        }
        if ( null != oCCRecipient )  
              mCCRecipients.add(oCCRecipient);
    }

    /**
     * Add the (bcc) e-mail address of the recipient of the e-mail message
     * to the array of BCC recipients.
     * @param oBCCRecipient recipient of the bcc message
     */
    public void addBCCRecipient(User oBCCRecipient) {
        if (null == mBCCRecipients) {
            mBCCRecipients = new EmailParticipantVector();
        }
        if ( null != oBCCRecipient ) 
            mBCCRecipients.add(oBCCRecipient);
    }

    /**
     * Add the (ReplyTo) e-mail address of the recipient of the e-mail message
     * @param oReplyTo recipient to whom the message is sent
     */      
    public void addReplyTo(User oReplyTo) {
        if (null == mReplyTo) {
            mReplyTo = new EmailParticipantVector();
        }
        if ( null != oReplyTo ) 
             mReplyTo.add(oReplyTo);
    }

    
    public EmailAttachmentVector getAttachments() {        
        return mAttachments;
    }

    public User getFrom() {
        return mFrom;
    }

    public EmailListener getListener() {
        return mListener;
    }

    public boolean getMessageIsPrivate() {
        return mPrivate;
    }

    public EmailParticipantVector getRecipients() {
        return mRecipients;
    }

    public EmailParticipantVector getCCRecipients() {
        return mCCRecipients;
    }

    public EmailParticipantVector getBCCRecipients() {
        return mBCCRecipients;
    }

    public EmailParticipantVector getReplyTo() {
        return mReplyTo;
    }
    
    public boolean isScheduledMessage() {
        return  mScheduledMessage;
    }

    public String getSubject() {
        return mSubject;
    }

    public EmailUserData getUserData() {
        return mUserData;
    }

    public void setFrom( User mFrom ) {
        this.mFrom = mFrom;
    }

    public void setListener( EmailListener mListener ) {
        this.mListener = mListener;
    }

    public void setMessageIsPrivate( boolean bPrivate ) {
        this.mPrivate = bPrivate;
    }

    public void setSubject( String subject ) {
        this.mSubject = subject;
    }

    public void setUserData( EmailUserData userData ) {
        this.mUserData = userData;
    }

    public void setScheduledMessage( boolean scheduledMessage ) {
        this.mScheduledMessage = scheduledMessage;
    }  
    
  }
