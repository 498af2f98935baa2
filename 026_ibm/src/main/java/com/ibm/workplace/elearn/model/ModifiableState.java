/*
 * Declares the short modified-state codes and the accessor pair that objects such as ObjectiveBean
 * implement to carry one of these codes.
 */
package com.ibm.workplace.elearn.model;

public interface ModifiableState {
	public static final short NOT_MODIFIED = 0;
	public static final short MODIFIED_CREATED = 1;
	public static final short MODIFIED_UPDATED = 2;
	public static final short READY_TO_SEND = 5;
	public static final short RECEIVED_NOT_PROCESSED = 3;
	public static final short PROCESSING_COMPLETE = 4;
	public static final short INCOMPLETE_RECEIVE_STATE = 6;
	
	public short getModifiedState();
	public void setModifiedState( short state );
}
