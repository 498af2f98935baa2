package com.ibm.workplace.wcm.test;

/**
 * Error the will be thrown when a unit test triggers an attempt to use the
 * repository.
 */
public class UnitTestRepositoryAccessException extends RuntimeException
{
    /**
     * Only the no-argument constructor uses this message. It points the test toward mocks or stubs
     * instead of the repository.
     */
    private static final String DEFAULT_MESSAGE  = "Illegal attempt to access repository "
                                                         + "during unit test. Use mocks or stubs "
                                                         + "to prevent this repository access "
                                                         + "attempt.";

    /**
     * Constructs a new UnitTestRepositoryAccessException with the default
     * message.
     */
    public UnitTestRepositoryAccessException()
    {
        super(DEFAULT_MESSAGE);
    }

    public UnitTestRepositoryAccessException(String m_message)
    {
        super(m_message);
    }

    public UnitTestRepositoryAccessException(String m_message,
                                             Throwable m_rootCause)
    {
        super(m_message, m_rootCause);
    }

    public UnitTestRepositoryAccessException(Throwable m_rootCause)
    {
        // With only a cause, RuntimeException takes the cause's toString() as the message, or null
        // when the cause is null.
        super(m_rootCause);
    }

}
