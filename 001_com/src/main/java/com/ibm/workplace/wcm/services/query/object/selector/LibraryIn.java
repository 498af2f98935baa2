/*
 * Selects items whose ibmcontentwcm:libraryUuid is one of a set of library IDs. The IDs are given
 * as strings, read from JAXB id elements, or taken from Library objects, which librariesToUuids
 * maps to IDs through getLibraryId. createPredicate builds Predicate.NONE, an equality test or an
 * in-list. It then wraps the result in NotPredicate when negatePredicate returns true, which
 * LibraryNotIn overrides. It follows InSelector's steps without extending it.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.DocumentLibrary;
import com.ibm.workplace.wcm.api.Library;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class LibraryIn extends SimpleXPathSelector
{
    private static Logger s_log = WCMLogger.getLogger(LibraryIn.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    protected LibraryIn()
    {
    }

    /**
     * Constructs the selector with the libraries.
     * 
     * @param librarys
     *            the libraries.
     */
    public LibraryIn(Library... librarys)
    {
        // A null varargs array leaves m_ids null. Null entries inside a non-null array are dropped
        // later, in librariesToUuids.
        if (librarys != null)
        {
        	m_ids = librariesToUuids(librarys);
        }
    }

    /**
     * Constructs the selector with the library IDs.
     * 
     * @param ids
     *            the library IDs.
     */
    public LibraryIn(String...ids)
    {
    	// String IDs are stored as they are, with no copy and no null filtering.
    	m_ids = ids;

    }

    
    
    @Override
    public Expression createPredicate()
    {
    	// This check comes before negation, so LibraryNotIn with no IDs also returns
    	// Predicate.NONE rather than a negated condition.
    	if (m_ids == null || m_ids.length == 0)
    	{
    		return Predicate.NONE;
    	}
    	Predicate p = null;
    	// One ID gives a libraryUuid equality test. Two IDs give one in-list that holds both.
    	if (m_ids.length == 1)
    	{
    		p = new EqualsPredicate("ibmcontentwcm:libraryUuid", m_ids[0]);
    	}
    	else
    	{
    		p = new InPredicate("ibmcontentwcm:libraryUuid", m_ids);
    	}
    	// Negation wraps whichever form was built, so a negated single ID becomes NotPredicate
    	// around the equality test.
    	if (negatePredicate())
    	{
    		p = new NotPredicate(p);
    	}
    	return p;
     }

    /**
     * Returns false here, so LibraryIn selects the listed libraries and subclasses can turn it
     * into an exclusion.
     */
    protected boolean negatePredicate()
    {
        return false;
    }

    /**
     * Gets the ID from either of the two Library types this code handles: DocumentLibrary or the
     * services Library class. Any other implementation throws IllegalArgumentException with the
     * class name. The argument must be non-null, because a null fails both instanceof tests and
     * reaches getClass() in the else branch.
     */
    private static String getLibraryId(Library library)
    {
        String libraryId = null;
        if (library instanceof DocumentLibrary)
        { 
	        DocumentLibrary docLib = (DocumentLibrary) library;
	        libraryId = docLib.getId();
        } 
        else if (library instanceof com.ibm.workplace.wcm.services.library.Library)
        {
        	com.ibm.workplace.wcm.services.library.Library svcLib = (com.ibm.workplace.wcm.services.library.Library) library;
        	libraryId = svcLib.getId();
        }
        else
        {
            throw new IllegalArgumentException(
                "illegal Library implementation: " + library.getClass().getName());

        }
        return libraryId;
    }

    /**
     * Keeps input order and skips null entries, so {libA, null, libB} gives two IDs. An array
     * holding only a null gives an empty array, which createPredicate treats as having no IDs.
     */
    private static String[] librariesToUuids(Library[] librarys)
    {
        List<String> uuids = new ArrayList<String>(librarys.length);
        for (Library library : librarys)

        {
            if (library != null) 
            {
               uuids.add(getLibraryId(library));
            }
        }
        return ArrayUtils.toArray(uuids, new String[]{});
    }

    /**
     * Holds library UUID strings. JAXB fills it from id elements, and it may stay null.
     */
    @XmlElement(name = "id")
    private String[] m_ids;
}
