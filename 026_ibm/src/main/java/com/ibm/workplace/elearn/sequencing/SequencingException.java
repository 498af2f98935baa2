package com.ibm.workplace.elearn.sequencing;

import javax.servlet.ServletException;

/**
 * The sequencing exception identifies a run time error that has occurred in the
 * sequencing engine.
 *
 */
public class SequencingException extends ServletException {

	/**
	 * ServletException is Serializable. Changing this value stops previously serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Undefined exception. 
     */
	public final static int ERROR_UNDEFINED					= 0;

	/**
	 * Invalid sequencing request type. 
     */
	public final static int ERROR_INVALID_REQUEST_TYPE 		= 10;

	/**
	 * The libraries could not be initialized.
     */
	public final static int ERROR_INITIALIZATION 			= 20;

	/**
	 * An activity is disabled.
     */
	public final static int ERROR_DISABLED 					= 30;

	/**
	 * An activity is hidden from the choice navigation request.
     */
	public final static int ERROR_HIDDEN	 				= 31;

	/**
	 * Forward navigation choice specifies a deny exception rule.
     */
	public final static int ERROR_FORWARD_DENY				= 32;

	/**
	 * The max attempts has been reached.
     */
	public final static int ERROR_MAX_ATTEMPTS 				= 40;

	/**
	 * The max attempts for this duration has been reached.
     */
	public final static int ERROR_MAX_ATTEMPT_DURATION		= 41;

	/**
	 * The max activity duration has been reached.
     */
	public final static int ERROR_MAX_ACTIVITY_DURATION 	= 42;

	/**
	 * The max activity time span has been reached.
     */
	public final static int ERROR_MAX_ACTIVITY_TIMESPAN 	= 43;

	/**
	 * The start time for the next attempt has not yet been reached.
     */
	public final static int ERROR_MIN_ATTEMPT_TIMESPAN 		= 44;

	/**
	 * The activity no longer is available.
     */
	public final static int ERROR_OUTSIDE_AVAILABLE_TIME	= 45;

	/**
	 * An activity does not have a valid delivery resource.
     */
	public final static int ERROR_INVALID_RESOURCE 			= 50;

	/**
	 * Under normal flow, no next activity has been identified.
     */
	public final static int ERROR_CONTINUE 					= 60;

	/**
	 * Under normal flow, no previous activity has been identified.
     */
	public final static int ERROR_PREVIOUS 					= 61;

	/**
	 * Under normal flow, retry past this activity.
     */
	public final static int ERROR_RETRY 					= 62;

	/**
	 * A choice exit is not allowed.
     */
	public final static int ERROR_CHOICE_EXIT				= 70;
	
	/**
	 * Holds one of the ERROR_* codes. Callers tell failures apart only by this number, so each
	 * constant must stay unique.
	 */
	private int mErrorType = 0;

	/**
	 * No message or cause reaches ServletException, so the error code is the only detail this
	 * exception carries.
	 */
	public SequencingException(int inErrorType) {
		mErrorType = inErrorType;
	}

	/**
	 * Keeps the underlying failure as the cause while still tagging it with a sequencing error
	 * code.
	 */
	public SequencingException(int inErrorType, Throwable inException) {
		super(inException);
		mErrorType = inErrorType;
	}
	
	public int getErrorType() {
		return mErrorType;
	}
}
