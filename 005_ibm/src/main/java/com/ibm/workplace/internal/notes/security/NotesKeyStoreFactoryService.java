/*
 * Singleton service that returns a new NotesKeyStore from each newInstance call and ignores the
 * argument passed in.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.rcp.security.KeyStoreSpiService;

import java.security.KeyStoreSpi;

public class NotesKeyStoreFactoryService implements KeyStoreSpiService {
	
	static private NotesKeyStoreFactoryService INSTANCE = new NotesKeyStoreFactoryService();
	
	public static final NotesKeyStoreFactoryService getInstance()
	{
		return INSTANCE;
	}

	public KeyStoreSpi newInstance(Object obj) {
		return new NotesKeyStore();
	}

}
