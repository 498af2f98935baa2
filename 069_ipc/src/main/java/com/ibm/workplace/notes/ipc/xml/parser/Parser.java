package com.ibm.workplace.notes.ipc.xml.parser;

/**
 * This interface provides for the implementation of parser classes.
 *
 * @see ParserException
 */
public interface Parser
{
	/**
	 * Run the parser with the settings for this class
	 *
	 * @exception ParserException if any parser related error
	 * occurs. The messages and associated exception found within
	 * ParserException usually provide useful information.
	 */
	public void Parse() throws ParserException;

	/**
	 * Holds the result built by the last Parse. Implementers choose the type and callers cast it.
	 */
	public Object getResultObject();
}
