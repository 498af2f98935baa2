package com.ibm.workplace.osgi.services.transaction;

/**
 * The OSGi service that reports whether the native client is busy with a transaction.
 */
public interface ITransactionStatusService {

	public void addListener(ITransactionStatusListener listener);

	public void removeListener(ITransactionStatusListener listener);
}
