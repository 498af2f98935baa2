package com.ibm.workplace.wcm.services.concurrent;

/**
 * The status result of a concurrent work operation against a
 * specific individual artifact. 
 *
 * @param <T> The typed of the result object that generated this result.
 */
public interface Result<T> 
{
	/**
	 * The action performed or attempted on the object
	 */
	public enum Action
	{
		/**
		 * Outcome kinds recorded against one artifact; each Result reports a single one through
		 * getActionPerformend.
		 */
		CREATE,
		UPDATE,
		DELETED,
		PURGED,
		MOVED,
		PUBLISHED, 
		NEXTSTAGE,
		PREVIOUSSTAGE,
		RESTART,
		DRAFTCREATED
	};
	
	/**
	 * Get the object that was acted against.
	 * @return the affected object. Generically typed.
	 */
	public T getResultObject();

	/**
	 * The action performed on a generically typed result.
	 * @return The action. 
	 */
	public Action getActionPerformend();
	
	/**
	 * The message associated with the result of the action on the object.
	 * @return The message
	 */
	public String getMessage();
}
