/*
 * Keeps one shared pool of DocumentBuilder objects so DOM parsing can reuse builders rather than
 * make one per parse. getParser takes the oldest pooled builder, or, when the pool is empty, makes
 * a new one from a factory created on first use. That factory sets the external entity and
 * external DTD loading attributes to false, turns validation off, and is namespace aware. release
 * appends a builder until 500 are held. Compound check-then-act steps lock on the synchronized
 * list.
 */
package com.ibm.workplace.notes.ipc.xml.parser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Singleton to save DOM parsers.
 */
public class DOMParserPool
{
	private static DOMParserPool _instance = null;
	private static final int POOL_SIZE = 500;
	private List _parserPoolReal = new LinkedList();
	private List _parserPool = Collections.synchronizedList(_parserPoolReal);
	private DocumentBuilderFactory _parserFactory = null;

	private DOMParserPool() {}

	public static DOMParserPool getInstance() 
	{
		if (_instance == null) 
		{
			synchronized (com.ibm.workplace.notes.ipc.xml.parser.DOMParserPool.class) 
			{
				_instance = new DOMParserPool();
			} // synchronized
		}
		return _instance; 
	}

	protected List getParserPool()
	{
		return _parserPool;
	}

	protected DocumentBuilderFactory getParserFactory()
	{
		synchronized (com.ibm.workplace.notes.ipc.xml.parser.DOMParserPool.class) 
		{
			if(_parserFactory==null)
			{
				_parserFactory = DocumentBuilderFactory.newInstance();
				_parserFactory.setAttribute("http://xml.org/sax/features/external-general-entities", new Boolean(false));
				_parserFactory.setAttribute("http://xml.org/sax/features/external-parameter-entities", new Boolean(false));
				_parserFactory.setValidating(false);
				_parserFactory.setAttribute("http://apache.org/xml/features/nonvalidating/load-external-dtd", new Boolean(false));
				_parserFactory.setNamespaceAware(true);
				_parserFactory.setIgnoringComments(true);
				_parserFactory.setIgnoringElementContentWhitespace(true);
			}
		} // synchronized
		return _parserFactory;
	}

	protected DocumentBuilder createNewParser()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		DocumentBuilder parser = null;

		try 
		{
			parser = getParserFactory().newDocumentBuilder();
		}
		catch (ParserConfigurationException ex) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to configure parser", ex);
		}
		return parser;
	}

	// Method to extract a parser from the pool
	public DocumentBuilder getParser()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		DocumentBuilder parser = null;

		if (_parserPool.size() > 0)
			synchronized (_parserPool)
			{
				// The size is checked again under the lock because another thread may take the
				// last builder after the unlocked check. For example, with one builder pooled and
				// two callers, both pass the outer check, but only one gets the builder and the
				// other falls through to createNewParser.
				if (_parserPool.size() > 0)
				{
					parser = (DocumentBuilder)_parserPool.get(0);
					_parserPool.remove(0);
				}
			} // synchronized
		if (parser == null)
			parser = createNewParser();
		return parser;
	}

	// Method to store a parser into the pool
	public void release(DocumentBuilder parser)
	{
		// Once 500 builders are pooled, the builder passed in is not kept.
		if (_parserPool.size() < POOL_SIZE)
			synchronized (_parserPool)
			{
				_parserPool.add(parser);
			} // synchronized
		else
			parser = null;
	}
}
