/*
 * Contract for a named persistence unit that exposes its OpenJPA factory and entity manager and
 * drives transactions through begin, optionally with a timeout, commit, rollback and close.
 */
package com.ibm.workplace.wcm.jpa;

import javax.persistence.EntityManager;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

public interface PersistenceUnit<P extends PersistenceUnit<? super P>> {

	String getPersistentUnitName();

	P getPersistenceUnit();
	
	OpenJPAEntityManagerFactory getEntityManagerFactory();
	
	EntityManager getEntityManager();
	
	void begin(final int timeout);

	void begin();

	void commit();
	
	void rollback();

	void close();

}
