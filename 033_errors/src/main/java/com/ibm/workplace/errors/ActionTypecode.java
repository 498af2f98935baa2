/*
 * Defines a closed set of user-action tokens, one per mail or folder operation. Each is a
 * distinct, data-free object that is compared by identity, since equals is not overridden.
 */
package com.ibm.workplace.errors;

/**
 * This contains all of the typecodes used for mapping user friendly error messages.
 */
public final class ActionTypecode {
	/**
	 * Being private, this keeps code outside the class from adding instances beyond the nine
	 * constants below.
	 */
	private ActionTypecode(){
		// to prevent construction
	}
	/**
	 * Each token differs from the others only by object identity.
	 */
	public static final ActionTypecode SEND_MAIL  = new ActionTypecode();
	public static final ActionTypecode CREATE_INVITE  = new ActionTypecode();
	public static final ActionTypecode SAVE_AS_DRAFT = new ActionTypecode();
	public static final ActionTypecode SYNC_REPLICATION = new ActionTypecode();
	public static final ActionTypecode FORWARD_MAIL = new ActionTypecode();
	public static final ActionTypecode DELETE_MAIL = new ActionTypecode();
	public static final ActionTypecode DELETE_FOLDER = new ActionTypecode();
	public static final ActionTypecode MOVE_TO_FOLDER  = new ActionTypecode();
	public static final ActionTypecode SEARCH_NAME_LOOKUP  = new ActionTypecode();
}
