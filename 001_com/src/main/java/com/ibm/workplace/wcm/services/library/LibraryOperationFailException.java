package com.ibm.workplace.wcm.services.library;

import com.selmevio.pluto.PlutoException;

import java.util.List;

/**
 * This is an Exception thrown when an operation on the library fails.
 */
public class LibraryOperationFailException extends PlutoException
{
    /**
     * Set only by the three-argument constructor; null for every other constructor.
     */
    private List<Library> m_returnedObjects;

    public LibraryOperationFailException(
            String iv_msg
    )
    {
        super( iv_msg );
    }

    public LibraryOperationFailException(
            String iv_msg, Throwable iv_cause
    )
    {
        super( iv_msg, iv_cause );
    }

    public LibraryOperationFailException(
            String iv_msg, List<Library> iv_returnedObjects, Throwable iv_cause
    )
    {
        super( iv_msg, iv_cause );
        // The caller's list is kept as given, not copied, so later changes to it show through
        // getReturnedLibraries.
        m_returnedObjects = iv_returnedObjects;
    }

    public LibraryOperationFailException( Throwable iv_cause )
    {
        super( iv_cause );
    }
    
    /**
     * Returns Library objects that had been successfully processed by the call 
     * that resulted in this exception. 
     * Can be null if no objects have been successfully processed.
     * 
     * @return Library the list of Libraries returned by an operation that 
     * generated this exception.
     */
    public List<Library> getReturnedLibraries()
    {
        return m_returnedObjects;
    }

}
