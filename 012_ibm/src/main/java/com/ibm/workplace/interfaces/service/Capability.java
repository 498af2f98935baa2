/*
 * Remote EJB view with the single query supportWmmSoftGroups, which may throw RemoteException.
 */
package com.ibm.workplace.interfaces.service;

import java.rmi.RemoteException;

/**
 * 
 * @ejb.interface
 */
public interface Capability extends ServiceEjb {

	public boolean supportWmmSoftGroups() throws RemoteException;
	
}
