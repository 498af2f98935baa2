package com.ibm.workplace.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A collection of utility methods for collections
 */
public class CollectionUtil {

    /**
     * Merge a list of collections together
     */
    public static HashSet merge(Collection[] cols) {
        // The HashSet drops duplicates and order. A null entry in cols throws a
        // NullPointerException.
        HashSet hs = new HashSet();

        for (int x = 0; x < cols.length; x++) {
            Iterator itr = cols[x].iterator();

            while (itr.hasNext()) {
                hs.add(itr.next());
            }
        }
        return hs;
    }

    /**
     * Traverse the values of a collection and add their toString representation
     * to the passed in String collection
     * @param stringCollection Collection to add the String values to
     * @param collection Collection of values to convert the toString representation from
     */
    public static void collectionToString(Collection stringCollection, Collection collection) {
        // If either collection is null, nothing is done.
        if (collection == null || stringCollection == null) {
            return;
        }
        for (Iterator itr = collection.iterator(); itr.hasNext();) {
            Object obj = itr.next();
            // A null element throws a NullPointerException.
            stringCollection.add(obj.toString());
        }
        return ;
    }

}
