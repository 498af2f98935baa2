package com.ibm.workplace.elearn.sequencing.sequencingrules;

// Holds the cached class literal for RuleConditionHandler, since interface fields cannot be reassigned.
class ClassLiterals {


	static java.lang.Class ruleConditionHandlerClass;


	/**
	 * Wraps a missing class as NoClassDefFoundError, keeping the ClassNotFoundException as its
	 * cause.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
