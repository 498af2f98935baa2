package com.ibm.learning.lcms.contentimport.delegate;

import com.ibm.learning.common.delegate.Delegate;

/**
 * Delegate of the content import service, which turns a course package into a master of the
 * learning server.
 */
public interface ImportServiceDelegate extends Delegate {

	/**
	 * Imports a course package.
	 * 
	 * @param userOid oid of the user the import runs for, or null for the current user
	 * @param folderOid oid of the master folder for the new master, or null to leave it unregistered
	 * @param packageLocation location (directory or URL) that holds the package, or null when the
	 *            package file name is a full path
	 * @param packageFileName name of the package file
	 * @param updateIfDuplicatePackage whether a package that is already in the repository updates
	 *            its master instead of being refused
	 * @param lang language of the new master, or null for the package's own
	 * @param notificationAddress e-mail address told of the outcome, or null for none
	 * @return oid of the new or updated master
	 * @throws DuplicatePackageException if the package is already in the repository and is not
	 *             updated
	 * @throws ImportException if the package can't be imported
	 */
	public String importCoursePackage(String userOid, String folderOid, String packageLocation,
			String packageFileName, boolean updateIfDuplicatePackage, String lang,
			String notificationAddress) throws DuplicatePackageException, ImportException;
}
