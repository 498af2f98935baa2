package com.ibm.workplace.wcm.jpa;

import java.util.HashMap;

/**
 * Used to register persistence units by class.
 */
public class PersistenceUnitStore extends HashMap<Class<?>, PersistenceUnit<?>> {

	/**
	 * Serialisation...
	 */
	private static final long serialVersionUID = 1L;

	public PersistenceUnitStore() {
		super();
	}

	/**
	 * Builds a store that holds a single unit registered under the given class.
	 */
	public PersistenceUnitStore(Class<?> type, PersistenceUnit<?> unit) {
		put(type, unit);
	}

}
