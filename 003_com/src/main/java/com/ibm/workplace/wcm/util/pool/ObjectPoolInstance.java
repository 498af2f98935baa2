package com.ibm.workplace.wcm.util.pool;

/**
 * This interface provides a generic callback indicating that the instance has been returned
 * to the pool, or failing to return to the pool, will no longer be in use. An implementing class
 * would then know on what it can clean up references to other objects or otherwise ready itself 
 * for return to the pool. If it does not return, then it can destroy itself as necessary. 
 */
public interface ObjectPoolInstance {
	/**
	 * This method is invoked to notify the instance it is finished processing and is being returned to the pool. 
	 * If the instance implements this interface and will be placed into a pool, then the onus is on it to 
	 * cleanup and reset critical attributes as necessary.
	 * 
	 * @param returnedToPool If true, then instance is going back into the pool, otherwise the object is not being
	 *                       returned to the pool.
	 */
	void released(boolean returnedToPool);
}
