package com.ibm.workplace.elearn.module;

class ClassLookup {
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked exception is wrapped in an Error so this method can be used in a
			// constant initializer. The original exception is kept as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
