/*
 * Checked exception that ActiveContentFilter.filterActiveContent(Reader, Writer) throws to wrap
 * processor, content-type and rule-set failures from the processor service.
 */
package com.ibm.workplace.wcm.services.content.acf;

/** 
 * Exception thrown during Active Content Filtering.
 */
public class ActiveContentFilterException extends Exception
{
	public ActiveContentFilterException()
	{
		super();
	}

	public ActiveContentFilterException(String s)
	{
		super(s);
	}

	public ActiveContentFilterException(String s, Throwable t)
	{
		super(s, t);
	}

	public ActiveContentFilterException(Throwable t)
	{
		super(t);
	}
}
