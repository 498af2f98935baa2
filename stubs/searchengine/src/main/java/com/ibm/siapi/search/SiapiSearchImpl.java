/* Stand-in for the portal's search API (SIAPI; no public artifact): makes the search factory of the search engine adapter class that the settings name. Called members only. */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;

public class SiapiSearchImpl {
    /** An instance of the adapter class; a SiapiException when the class cannot be had. */
    public static SearchFactory createSearchFactory(String className) throws SiapiException {
        try {
            return (SearchFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SiapiException("No search factory " + className, e);
        }
    }
}
