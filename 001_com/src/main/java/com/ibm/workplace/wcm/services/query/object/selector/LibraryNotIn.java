package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Library;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class LibraryNotIn extends LibraryIn
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    protected LibraryNotIn()
    {
        // The cast picks the Library overload. Its single null element is dropped, so m_ids starts
        // as an empty array and yields Predicate.NONE unless ids are unmarshalled.
        this((Library)null);
    }

    /**
     * Constructs the selector with the libraries.
     * 
     * @param librarys
     *            the libraries.
     */
    public LibraryNotIn(Library... librarys)
    {
        super(librarys);
    }

    /**
     * Constructs the selector with the library IDs.
     * 
     * @param libraryIds
     *            the library IDs.
     */
    public LibraryNotIn(String...libraryIds)
    {
        super(libraryIds);
    }

    @Override
    protected boolean negatePredicate()
    {
        // Makes LibraryIn wrap the equality or in-list in a NotPredicate.
        return true;
    }
}
