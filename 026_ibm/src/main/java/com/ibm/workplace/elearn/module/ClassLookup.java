/*
 * Resolves classes by name, rethrowing a missing class as an unchecked NoClassDefFoundError that
 * keeps the original cause, and holds class references in static fields for reuse.
 */
package com.ibm.workplace.elearn.module;

class ClassLookup {
    /** get Class for DeliverySessionFacade */
    static Class deliverySessionFacadeClass; 
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch( ClassNotFoundException cnfe) {
            // Unchecked, so static field initializers such as DeliverySessionFacade.SERVICE_NAME
            // can call it without a try block.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
        }
    }

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
    // Caches the class looked up for InvitationModule.SERVICE_NAME.

	static Class _class;
}
