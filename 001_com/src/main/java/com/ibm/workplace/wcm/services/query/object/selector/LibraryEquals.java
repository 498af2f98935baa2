package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Library;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Single-library form of LibraryIn. A null Library is dropped during conversion, leaving no ids
 * and so Predicate.NONE.
 */
@XmlRootElement()
public class LibraryEquals extends LibraryIn
{
    private static Logger s_log = WCMLogger.getLogger(LibraryEquals.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    protected LibraryEquals()
    {
    }

    /**
     * Constructs the selector with the library.
     * 
     * @param library
     *            the library.
     */
    public LibraryEquals(Library library)
    {
        super(library);
    }
    
    public LibraryEquals(String libraryId)
    {
    	super(libraryId);
    }
}
