package com.ibm.workplace.osgi.services.transaction;

/**
 * A change of the native client's transaction status: 1 while it is busy with a transaction, 0
 * when it is done, -1 when the transaction failed.
 */
public class ITransactionEvent {

	public static final int DONE = 0;

	public static final int BUSY = 1;

	public static final int FAILED = -1;

	public int status;

	public ITransactionEvent(int status) {
		this.status = status;
	}
}
