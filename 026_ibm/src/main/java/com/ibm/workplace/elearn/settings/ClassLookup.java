package com.ibm.workplace.elearn.settings;

/**
 * Lazily loads and caches the Setting class for SettingsConstants.
 */
class ClassLookup {
	static Class settingClass = null;

	static Class loadClass(String fullName) {
		try {
			return Class.forName(fullName);
		} catch (ClassNotFoundException ex) {
			// Converted to an unchecked error with the original as cause, so SETTING_CLASS can
			// call this from a constant initializer.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
