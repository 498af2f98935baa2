package com.ibm.workplace.osgi.services.transaction;

/**
 * Told of each change of the native client's transaction status.
 */
public interface ITransactionStatusListener {

	public void handleEvent(ITransactionEvent event);
}
