package com.ibm.workplace.interfaces.service;

import java.rmi.RemoteException;

/**
 * A remote service that tells whether it takes part in the caller's
 * transaction.
 */
public interface Transactional {

	public boolean isTransactional() throws RemoteException;
}
