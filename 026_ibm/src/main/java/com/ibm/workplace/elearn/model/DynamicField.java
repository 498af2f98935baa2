package com.ibm.workplace.elearn.model;

/**
 * Simple interface for a dynamic field of an object
 */
public interface DynamicField
{
	/**
	 * Does this field require user data
	 * @return True if require information, false if not.
	 */
	public boolean isRequired(); 
	
}
