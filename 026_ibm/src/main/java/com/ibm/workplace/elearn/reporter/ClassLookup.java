/*
 * Resolves classes by name, rethrowing ClassNotFoundException as NoClassDefFoundError, and holds a
 * cached class field.
 */
package com.ibm.workplace.elearn.reporter;

class ClassLookup {
	static Class reporterMgrClass;
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
