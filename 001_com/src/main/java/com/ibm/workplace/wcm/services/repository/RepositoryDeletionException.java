package com.ibm.workplace.wcm.services.repository;

import com.selmevio.pluto.control.MessageContainer;

import java.util.List;

/**
 * Indicate that a removal request (i.e.... remove command, removeNodeValue commands
 * have failed.  This class will contain messages that describe the failure condition.
 */
public class RepositoryDeletionException extends RepositoryException
{
    /**
     * The no-argument and throwable-only constructors are protected, so code outside subclasses
     * and this package must supply a message.
     */
    protected RepositoryDeletionException()
    {
    }

    /**
     * Constructor for RepositoryDeletionException.
     * @param throwable
     */
    protected RepositoryDeletionException(Throwable throwable)
    {
        super(throwable);
    }

    /**
     * Constructor for RepositoryDeletionException.
     * @param message
     */
    public RepositoryDeletionException(String message)
    {
        super(message);
    }

    /**
     * Constructor for RepositoryDeletionException.
     * @param message
     * @param throwable
     */
    public RepositoryDeletionException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

	// Additional information about the Exception
    private MessageContainer m_messages;
    
    /**
     * Returns null until setMessages has been called.
     */
    public MessageContainer getMessages()
    {
        return m_messages;
    }
        
    /**
     * Dereferences m_messages, so it throws NullPointerException unless setMessages was given a
     * non-null container first.
     */
    public List<String> getErrors()
    {
        return m_messages.getErrors();
    }
    
    /**
     * Stores the container as given, and getErrors reads from it afterwards.
     */
    public void setMessages(MessageContainer messages)
    {
        m_messages = messages;
    }
}
