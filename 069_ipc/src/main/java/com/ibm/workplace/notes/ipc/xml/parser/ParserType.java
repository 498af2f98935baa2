/*
 * Fixed set of the two parser kinds, DOM and SAX, whose toString gives "dom" or "sax".
 */
package com.ibm.workplace.notes.ipc.xml.parser;

public class ParserType 
{
	private final String name;

	private ParserType(String s)
	{
		name = s;
	}

	public String toString() 
	{
		return name;
	}
	
	public static final ParserType DOM = new ParserType("dom");
	public static final ParserType SAX = new ParserType("sax");
	
}
