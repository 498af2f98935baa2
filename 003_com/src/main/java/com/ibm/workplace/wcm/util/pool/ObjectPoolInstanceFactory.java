package com.ibm.workplace.wcm.util.pool;

/**
 * Called without the pool lock held, once for each obtain that finds the pool empty.
 */
public interface ObjectPoolInstanceFactory {
	/**
	 * This method is responsible for the actual creation of an object of a given type which
	 * is managed by an object pool. 
	 * 
	 * @return The object created by the factory.
	 * @throws ObjectPoolInstanceCreationException
	 */
	Object createInstance()  throws ObjectPoolInstanceCreationException;
}
