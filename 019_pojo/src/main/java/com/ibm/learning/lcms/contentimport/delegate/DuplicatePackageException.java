package com.ibm.learning.lcms.contentimport.delegate;

/**
 * Thrown by the content import service when the imported package is already in the repository
 * and is not to be updated; it names the master that holds the package.
 */
public class DuplicatePackageException extends ImportException {

	private static final long serialVersionUID = 1L;

	/** Oid of the master that already holds the package */
	private String masterOid;

	/**
	 * @param message message key or text of the failure
	 * @param masterOid oid of the master that already holds the package
	 */
	public DuplicatePackageException(String message, String masterOid) {
		super(message);
		this.masterOid = masterOid;
	}

	/**
	 * @return oid of the master that already holds the package
	 */
	public String getMasterOid() {
		return masterOid;
	}
}
