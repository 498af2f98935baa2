package com.selmevio.tree.filter.position;

/**
 * Allows you to filter for a subelement within a parent>subelement relationship.
 */
public final class SiblingFilter
{
	/**
	 * Used when only want to return the siblings that are at the end of 
	 * the chain.
	 */
	public static final int SIBLINGS_END = -2; 

	/**
	 * Used when only want to return all the siblings.
	 */
	public static final int SIBLINGS_ALL = -1; 
}
