/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.ibm.workplace.elearn.manager;

public class InvalidStatusException extends Exception {
	private static final long serialVersionUID = 1L;
}
