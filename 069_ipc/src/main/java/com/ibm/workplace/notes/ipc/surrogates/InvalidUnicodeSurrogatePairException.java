package com.ibm.workplace.notes.ipc.surrogates;

/**
 * Exception class used to handle invalid UnicodeSurrogatePair objects.  The notes client passes surrogate pairs to display on a web browser through an xml file.  This class will deal with handling errors in that file.
 *
 */
public class InvalidUnicodeSurrogatePairException extends Exception {

	/**
	 * Generated serial version ID.
	 */
	private static final long serialVersionUID = 7275935246081121531L;
}
