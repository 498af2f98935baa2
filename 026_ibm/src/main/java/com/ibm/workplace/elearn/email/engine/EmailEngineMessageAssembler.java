package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.email.EmailBodyVector;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailMessage;
import com.ibm.workplace.elearn.user.User;

import javax.mail.Message;

/**
 * The message assembler class will assemble individual EngineMessages from an
 * EmailMessage. The MimeMessages can then be started in their own thread.
 *
 */
public interface EmailEngineMessageAssembler
{

    /**
     * This method adds the FROM information to the message.
     *
     * @param message
     *            Message to be added to.
     * @param sender
     *            Information about the sender of the message.
     *
     */
    void addFromToMessage(Message message, User sender)
            throws EmailEngineException;

    /**
     * This method adds the RECIPIENT information to the message.
     *
     * @param message
     *            Message to be added to.
     * @param recipient
     *            Information about the recipient.
     * @param type
     *            RecipientType of the recipient.
     *
     */
    void addRecipientToMessage(Message message,
                               User recipient,
                               Message.RecipientType type) throws EmailEngineException;

    /**
     * This method is used to create an EngineMessage from the EmailMessage
     * for a single recipient.
     *
     * @param emailMessage
     *            EmailMessage to be created.
     * @param messageBody
     *            Body parts of the message.
     * @param recipient
     *            Recipient of the message.
     * @param type
     *            RecipientType of the recipient.
     *
     */
    EngineMessage createMessage(EmailMessage emailMessage,
                                EmailBodyVector messageBody,
                                User recipient,
                                Message.RecipientType type);

    /**
     * This method sets the reply-to information of the message.
     *
     * @param message
     *            Message to be added to.
     * @param emailMessage
     *            EmailMessage to be replied to.
     *
     */
    void setReplyToForMessage(Message message, EmailMessage emailMessage)
            throws EmailEngineException;
}
