package com.ibm.workplace.elearn.learningapi;

/*
 * Lazily loaded class references used by the field specs in MethodConstants.
 */
class ClassRefs{

	static Class stringClass;
	static Class dateClass;
	static Class valuesListClass;
	static Class booleanClass;
	static Class integerClass;
	static Class shortClass;
	
	static Class loadClass(String name){
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// This rethrows as an Error because interface field initialisers cannot throw checked
			// exceptions, and initCause keeps the original cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
