/* Stand-in for the portal server's collection utilities (no public artifact). */
package com.ibm.utilities.collections;

import java.util.Iterator;

public class Collections {

    public static <T> Iterator<T> emptyIterator() {
        return java.util.Collections.<T>emptyIterator();
    }
}
