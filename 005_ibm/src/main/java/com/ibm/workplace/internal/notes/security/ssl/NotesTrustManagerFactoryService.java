/*
 * Singleton service that hands out trust manager factory engines. getInstance returns one instance
 * created at class load, and newInstance ignores its parameter and returns a new
 * NotesTrustManagerFactory on every call.
 */
package com.ibm.workplace.internal.notes.security.ssl;

import com.ibm.rcp.security.ssl.TrustManagerFactorySpiService;

import javax.net.ssl.TrustManagerFactorySpi;

public class NotesTrustManagerFactoryService implements TrustManagerFactorySpiService {
	
	private static TrustManagerFactorySpiService INSTANCE = new NotesTrustManagerFactoryService();

    public final static TrustManagerFactorySpiService getInstance()
    {
        return INSTANCE;
    }

	@Override
	public TrustManagerFactorySpi newInstance(Object parameter) {
		return new NotesTrustManagerFactory();
	}

	public String toString() {
		return "NotesTrustManagerFactoryService";
	}

}
