package com.ibm.workplace.util.memory;

/**
 * Content factory.
 *
 */
public interface ContentFactory
{
	/**
	 * Create a piece of content.
	 * @return new content
	 */
	Object create();
}
