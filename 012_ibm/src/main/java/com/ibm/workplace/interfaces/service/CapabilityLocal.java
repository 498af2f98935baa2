/*
 * Local counterpart of Capability: the same query, without RemoteException in its signature.
 */
package com.ibm.workplace.interfaces.service;

/**
 * 
 * @ejb.interface
 */
public interface CapabilityLocal {

	public boolean supportWmmSoftGroups();
	
}
