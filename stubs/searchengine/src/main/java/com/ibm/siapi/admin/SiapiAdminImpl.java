/* Stand-in for the portal's search API (SIAPI; no public artifact): makes the administration factory of the search engine adapter class that the settings name. Called members only. */
package com.ibm.siapi.admin;

import com.ibm.siapi.SiapiException;

public class SiapiAdminImpl {
    /** An instance of the adapter class; a SiapiException when the class cannot be had. */
    public static AdminFactory createAdminFactory(String className) throws SiapiException {
        try {
            return (AdminFactory) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SiapiException("No admin factory " + className, e);
        }
    }
}
