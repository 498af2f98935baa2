package com.ibm.workplace.wcm.services.repository;

import com.selmevio.pluto.control.MessageContainer;

import java.util.List;

/**
 * CompositeRepositoryException
 * 
 * <p>
 * Some operations in the JCR API throw {@link SingleValuedRepositoryException}
 * (SVE) when they fail. A Command generally catches SVEs emitted by the JCR API
 * and stores them in a {@link MessageContainer}. However, in some cases, a
 * Command cannot throw an appropriate SVE and instead needs to throw an
 * exception representing all errors encountered in the course of the execution.
 * A {@link CompositeRepositoryException} represents a list of error messages
 * pertaining to various failure conditions encountered during the Command's
 * execution.
 * </p>
 * 
 * 
 */
public final class CompositeRepositoryException extends RepositoryException
{
    /** Messages captured during operation execution */
    private final MessageContainer m_messages;

    /**
     * Constructor
     * 
     * @param p_messages
     *            a {@link MessageContainer} that encapsulates the warning and
     *            error messages encountered during operation execution
     */
    public CompositeRepositoryException(MessageContainer p_messages)
    {
        super();
        // A null container is rejected, so getErrors, getWarnings and getMessage never dereference
        // null.
        if ( p_messages == null)
        {
            throw new IllegalArgumentException("p_messages cannot be null");
        } // end if
        m_messages = p_messages;
    }

    /**
     * Returns the {@link MessageContainer} that encapsulates the warning and
     * error messages emitted during operation execution
     * 
     * @return a {@link MessageContainer}
     */
    public final MessageContainer getMessages()
    {
        return m_messages;
    }

    /**
     * @return a list of (error) messages emitted during operation execution
     */
    public List<String> getErrors()
    {
        return m_messages.getErrors();
    }

    /**
     * @return a list of (warning) messages emitted during operation execution
     */
    public List<String> getWarnings()
    {
        return m_messages.getWarnings();
    }

    /**
     * {@inheritDoc} Returns the (String) representation of the message
     * container
     */
    @Override
    public String getMessage()
    {
        // The message is the container's text. The superclass constructor receives no message at
        // all.
        return m_messages.toString();
    }

}
