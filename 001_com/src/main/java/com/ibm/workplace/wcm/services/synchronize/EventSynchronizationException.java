package com.ibm.workplace.wcm.services.synchronize;

import com.ibm.workplace.wcm.extensions.message.Message;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * Carries either message text or a resolvable Message; only the Message constructor sets the
 * latter.
 */
public class EventSynchronizationException extends RepositoryException
{
	public EventSynchronizationException() {
    }
	 
    /**
     * Constructs the exception with a message
     * @param s The message text.
     */
    public EventSynchronizationException( final String s )
    {
        super( s );
    }
    
    /**
     * The exception's own message text stays unset here; callers should check hasResolvableMessage
     * before reading it.
     */
    public EventSynchronizationException( Message message ) {
        m_message = message;
    }
    
    /**
     * Constructs the exception with a message and underlying cause
     * @param s The message text.
     * @param cause The cause of the exception
     */
    public EventSynchronizationException( final String s, final Throwable cause )
    {
        super( s, cause );
    }
    
    /**
     * Constructs the exception with a nested exception
     * @param t The nested cause of the exception.
     */
    public EventSynchronizationException( final Throwable t )
    {
        super( t );
    }
    
    /**
     * True only when built from a Message; every other constructor leaves it null.
     */
    public boolean hasResolvableMessage() {
        return m_message != null;
    }
    
    public Message getResolvableMessage() {
        return m_message;
    }
    
    private Message m_message;
    private static final long serialVersionUID = 1L;
}
