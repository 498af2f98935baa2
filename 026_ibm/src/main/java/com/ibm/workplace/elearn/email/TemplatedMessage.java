package com.ibm.workplace.elearn.email;

import java.util.Hashtable;

/**
 * Messages whose body is composed from a named template filled in with name-value arguments. The
 * constructors require a non-empty name and at least one argument.
 */
public interface TemplatedMessage {

	/**
	 * Returns the name of the Template which will composed the message body.
	 * 
	 * @return
	 */
	public String getTemplateName();

	/**
	 * Returns the Hashtable of Template Arguments (Name-Value Pairs).
	 * 
	 * @return
	 */
	public Hashtable getTemplateArguments();

	/**
	 * Set the name of the Template which will be composed for the message
	 * body.
	 * 
	 * @param name
	 */
	public void setTemplateName(String name);

	/**
	 * Set the Hashtable of Template Arguments (Name-Value Pairs).
	 * 
	 * @param aHashtable
	 */
	public void setTemplateArguments(Hashtable aHashtable);

}
