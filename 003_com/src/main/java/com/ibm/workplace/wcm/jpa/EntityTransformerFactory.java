/*
 * Contract for registering, checking and looking up a transformer for each entity class.
 */
package com.ibm.workplace.wcm.jpa;

public interface EntityTransformerFactory<T, V> {

	V getTransformerFor(final Class<?> entityClass);

	boolean hasTransformer( final Class<?> entityClass );

	void addTransformer( final Class<?> entityClass, V transformer );
	
}
