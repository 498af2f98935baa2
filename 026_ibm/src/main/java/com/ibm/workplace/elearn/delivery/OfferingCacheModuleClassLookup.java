/*
 * Keeps the Class used to compute OfferingCacheModule.SERVICE_NAME once, and loads it, rethrowing
 * ClassNotFoundException as NoClassDefFoundError.
 */
package com.ibm.workplace.elearn.delivery;

class OfferingCacheModuleClassLookup {
    static Class offeringCacheModuleClass;
    
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
