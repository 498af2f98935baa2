/*
 * Resolves a class by name and caches it in a static field, turning a missing class into
 * NoClassDefFoundError with the ClassNotFoundException kept as its cause.
 */
package com.ibm.workplace.elearn.manager;

// Holds the lazily loaded class used for TrackingSessionMgr.SERVICE_NAME.
class ClassLookup {
    
    static Class trackingSessionMgrClass;
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
