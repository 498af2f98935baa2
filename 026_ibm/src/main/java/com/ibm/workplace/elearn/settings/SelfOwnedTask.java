package com.ibm.workplace.elearn.settings;

/**
 * Extending this class allows an instance to care for its own
 * unique owner ID.
 */
public abstract class SelfOwnedTask implements TaskOwner {

	public SelfOwnedTask() {
	}

	/**
	 * @return the owner ID associated with this task
	 */
	public abstract String getOwnerId();


	/**
	 * Subclasses supply the work here, alongside their own owner ID.
	 */
	public abstract void runTask();

}
