package com.ibm.workplace.wcm.services.query.object.selector;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.logging.Logger;

/**
 * Static factories for library selectors keyed by library id. Each call returns a new selector.
 */
public class InternalLibrarySelectors 
{

    private static Logger s_log = WCMLogger.getLogger(InternalLibrarySelectors.class);

    /**
     * Returns a new selector that selects objects in the specified library.
     */
    public static Selector libraryEquals(String libraryId) 
    {
        return new LibraryEquals(libraryId);
    }

	/**
     * Returns a new selector that selects objects that are NOT in the specified library.
     */
    public static Selector libraryNotEquals(String libraryId) 
    {
        // Negated single-library selector. The id is wrapped in a NotPredicate equality.
        return new LibraryNotEquals(libraryId);
    }

    /**
     * Returns a new selector that selects objects that are in ANY of the libraries specified.
     */
    public static Selector libraryIn(String... libraryIds) 
    {
        return new LibraryIn(libraryIds);
    }

    /**
     * Form of libraryIn selector above which accepts a Collection.
     */
    public static Selector libraryIn(Collection<String> libraryIds) 
    {
        // Converts the collection to an array and hands it to the same LibraryIn constructor as
        // the varargs form.
        return new LibraryIn(ArrayUtils.toArray(libraryIds,new String[]{}));
    }

    /**
     * Returns a new selector that selects objects that are NOT in ANY of the libraries
     * specified.
     */
    public static Selector libraryNotIn(String... libraryIds) 
    {
        // An empty or null id list yields Predicate.NONE rather than a negated predicate.
        return new LibraryNotIn(libraryIds);
    }

    /**
     * Form accepting a Collection of libraryIds
     */
    public static Selector libraryNotIn(Collection<String> libraryIds) 
    {
        return new LibraryNotIn(ArrayUtils.toArray(libraryIds,new String[]{}));
    }
    
}
