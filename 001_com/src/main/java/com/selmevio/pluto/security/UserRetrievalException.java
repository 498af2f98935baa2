package com.selmevio.pluto.security;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.util.RepositoryRetrievalException;

/**
 * Encapsulates an exception that occurred whilst retrieving an <code>Identity</code> from the repository.
 * 
 */
public class UserRetrievalException extends RepositoryRetrievalException
{
    /**
     * Creates an <code>Exception</code> with the specified message key and optional detail.
     * <p><em>If a system wide message is being logged use this constructor and omit the
     * <code>Identity</code>.</em></p>
     * 
     * @param p_ID The displayable identification of the entity to which this exception applies.
     * @param p_messageKey The message key of the general message.
     */
    public UserRetrievalException(final String p_ID, final String p_messageKey)
    {
        // All construction is delegated to RepositoryRetrievalException, and this class adds no
        // state of its own. This form takes only a display ID and suits system-wide messages.
        super(p_ID, p_messageKey);
    }

    /**
     * Creates an <code>Exception</code> with the specified message key and optional detail that is an entity
     * related trace message.
     * 
     * @param p_identity The <code>Identity</code> to which this exception applies.
     * @param p_messageKey The message key of the general message.
     */
    public UserRetrievalException(final Identity p_identity, final String p_messageKey)
    {
        // Use this form when the Identity itself is at hand rather than only a display ID.
        super(p_identity, p_messageKey);
    }

    /**
     * Creates an <code>Exception</code> with the specified message key and optional detail that is an entity
     * related trace message.
     * 
     * @param p_ID The displayable identification of the entity to which this exception applies.
     * @param p_messageKey The message key of the general message.
     * @param p_cause the underlying <code>Throwable</code> that is the cause of this exception.
     */
    public UserRetrievalException(final String p_ID, final String p_messageKey, final Throwable p_cause)
    {
        // The same as the two-argument ID form, with the underlying cause also passed to the
        // superclass.
        super(p_ID, p_messageKey, p_cause);
    }

    /**
     * Creates an <code>Exception</code> with the specified message key and optional detail that is an entity
     * related trace message.
     * 
     * @param p_identity The <code>Identity</code> to which this exception applies.
     * @param p_messageKey The message key of the general message.
     * @param p_cause the underlying <code>Throwable</code> that is the cause of this exception.
     */
    public UserRetrievalException(final Identity p_identity, final String p_messageKey, final Throwable p_cause)
    {
        // The same as the two-argument Identity form, with the underlying cause also passed to the
        // superclass.
        super(p_identity, p_messageKey, p_cause);
    }
}
