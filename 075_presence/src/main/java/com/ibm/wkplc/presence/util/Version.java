package com.ibm.wkplc.presence.util;

/**
 * The build version of the presence server, from the Implementation-Version of its jar's
 * manifest.
 */
public class Version {

	private Version() {
	}

	/**
	 * @return the build version, or "unknown" when the classes are not run from a built jar
	 */
	public static String getVersion() {
		Package pkg = Version.class.getPackage();
		String version = pkg == null ? null : pkg.getImplementationVersion();
		return version == null ? "unknown" : version;
	}
}
