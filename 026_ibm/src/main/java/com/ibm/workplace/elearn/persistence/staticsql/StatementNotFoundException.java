/*
 * Checked exception for a statement id that no parsed configuration file defines. The list-taking
 * constructors add a fixed lead-in to the message, followed by each file name and "; ".
 */
package com.ibm.workplace.elearn.persistence.staticsql;

import java.util.Iterator;
import java.util.List;

public class StatementNotFoundException extends Exception
{
	public StatementNotFoundException()
	{
	}
	
	public StatementNotFoundException(List parsedConfigFiles)
	{
		super(getParsedConfigFiles(parsedConfigFiles));
	}
	
	private static String getParsedConfigFiles(List parsedConfigFiles)
	{
		// Make it nicer and human-presentable
		StringBuffer configfiles = new StringBuffer();
		for (Iterator it = parsedConfigFiles.iterator(); it.hasNext();)
		{
			String s = (String) it.next();
			configfiles.append(s);
			configfiles.append("; ");
		}
		// For example, [A.xml, A.oracle.xml] gives " The following configuration files were
		// parsed: A.xml; A.oracle.xml; ".
		return new StringBuffer().append(" The following configuration files were parsed: ").append(configfiles.toString()).toString();
	}

	public StatementNotFoundException(String message)
	{
		super(message);
	}

	public StatementNotFoundException(String message, List parsedConfigFiles)
	{
		this(new StringBuffer().append(message).append(getParsedConfigFiles(parsedConfigFiles)).toString());
	}

}
