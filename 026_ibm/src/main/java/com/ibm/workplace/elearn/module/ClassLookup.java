package com.ibm.workplace.elearn.module;

class ClassLookup {
    /** get Class for DeliverySessionFacade */
    static Class deliverySessionFacadeClass; 
    
    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError, keeping the cause, so
     * static field initializers can call it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch( ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
        }
    }
}
