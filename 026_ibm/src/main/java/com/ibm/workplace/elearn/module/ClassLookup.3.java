package com.ibm.workplace.elearn.module;

// Caches the class looked up for InvitationModule.SERVICE_NAME.
class ClassLookup {
	/**
	 * Filled on first use and not synchronized.
	 */
	static Class _class;

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Rethrown as an unchecked error with the original cause so that the interface field
			// initializer can call this method.
			throw(NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
