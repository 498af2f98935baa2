/*
 * Fixed set of upload error statuses: each constant is built once, registered in a shared map
 * under its string, and fromValue or fromString returns that same instance for the string.
 * Equality is identity; toString and hashCode use the string.
 */
package com.ibm.workplace.learning.lms.data.utility;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.util.HashMap;

public class UploadExceptionStatus extends BaseLearningDataObject {

	private String value;
	/**
	 * Must stay declared above the constants: static fields initialize in order, so the
	 * constructors would otherwise put into a null map.
	 */
	private static HashMap table = new HashMap();
	private static final long serialVersionUID = 1L;

	public static final String _NO_EXCEPTION = "NO_EXCEPTION";
	public static final String _GENERAL_EXCEPTION = "GENERAL_EXCEPTION";
	public static final String _IMPORT_EXCEPTION = "IMPORT_EXCEPTION";
	public static final String _DUPLICATE_PACKAGE_EXCEPTION = "DUPLICATE_PACKAGE_EXCEPTION";

	/**
	 * Registers the instance so it can be looked up by its value.
	 */

	protected UploadExceptionStatus(String value) {
		this.value = value;
		// A second instance with an equal value replaces the first in the map.
		table.put(this.value, this);
	}

	public static final UploadExceptionStatus NO_EXCEPTION = new UploadExceptionStatus(_NO_EXCEPTION);
	public static final UploadExceptionStatus GENERAL_EXCEPTION = new UploadExceptionStatus(_GENERAL_EXCEPTION);
	public static final UploadExceptionStatus IMPORT_EXCEPTION = new UploadExceptionStatus(_IMPORT_EXCEPTION);
	public static final UploadExceptionStatus DUPLICATE_PACKAGE_EXCEPTION  = new UploadExceptionStatus(_DUPLICATE_PACKAGE_EXCEPTION);

	public String getValue() {
		return value;
	}

	public static UploadExceptionStatus fromValue(String value2) throws IllegalStateException {
		UploadExceptionStatus obj = ((UploadExceptionStatus) table.get(value2));
		// Lookup is exact and case-sensitive: "IMPORT_EXCEPTION" yields IMPORT_EXCEPTION, while
		// "import_exception" or null finds nothing and throws.
		if (obj == null) {
			throw new IllegalStateException();
		}
		return obj;
	}

	public static UploadExceptionStatus fromString(String value) throws IllegalStateException {
		return fromValue(value);
	}

	public boolean equals(Object obj) {
		return (obj == this);
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		return value ;
	}
}
