package com.ibm.workplace.elearn.model;

/**
 * This is thrown when data is accessed but has not been loaded.
 */
public class DataNotLoadedError extends RuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so methods that throw it need not declare it.
	 */
	public DataNotLoadedError(String message)
	{
		super(message);
	}

}
