/*
 * Supplies a JSSE trust manager factory engine. Neither init method uses its argument, so
 * engineGetTrustManagers always returns the same shape: one NotesX509TrustManager.
 */
package com.ibm.workplace.internal.notes.security.ssl;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;

public class NotesTrustManagerFactory extends TrustManagerFactorySpi {

	@Override
	protected void engineInit(KeyStore ks) throws KeyStoreException {

	}

	@Override
	protected void engineInit(ManagerFactoryParameters spec)
			throws InvalidAlgorithmParameterException {
		
	}

	@Override
	protected TrustManager[] engineGetTrustManagers() {
		// Each call builds a new array and a new trust manager, so callers never share an
		// instance.
		TrustManager[] trustManagers = new TrustManager[1];
        trustManagers[0] = new NotesX509TrustManager();
	    return trustManagers;
	}
	
	public String toString() {
		return "NotesTrustManagerFactory";
	}

}
