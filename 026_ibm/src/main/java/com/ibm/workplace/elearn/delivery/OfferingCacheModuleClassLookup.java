package com.ibm.workplace.elearn.delivery;

/**
 * Holds the Class that OfferingCacheModule.SERVICE_NAME loads on first use.
 */
class OfferingCacheModuleClassLookup {
    static Class offeringCacheModuleClass;
    
    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException s2) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(s2);
        }
    }
}
