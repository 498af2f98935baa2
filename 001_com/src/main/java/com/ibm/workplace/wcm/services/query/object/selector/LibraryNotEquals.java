package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Library;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Negated single-library form built on LibraryNotIn.
 */
@XmlRootElement()
public class LibraryNotEquals extends LibraryNotIn
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private LibraryNotEquals()
    {
        // The cast picks the String constructor. A bare null would be ambiguous between the
        // Library and String overloads.
        this((String)null);
    }

    /**
     * Constructs the selector with the library.
     * 
     * @param library
     *            the library.
     */
    public LibraryNotEquals(Library library)
    {
        super(library);
    }
    
    public LibraryNotEquals(String libraryId)
    {
    	super(libraryId);
    }
}
