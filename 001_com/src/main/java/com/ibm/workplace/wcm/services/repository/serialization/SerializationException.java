package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * Raised when items cannot be exported from or imported into the repository: the visitors or the
 * node selector of the serialization cannot be created, or the files cannot be written or read.
 */
public class SerializationException extends RepositoryException
{
    private static final long serialVersionUID = 1L;

    public SerializationException(Throwable cause)
    {
        super(cause);
    }

    public SerializationException(String msg)
    {
        super(msg);
    }
}
