/*
 * Pools SAXParser instances for reuse. getParser removes the oldest pooled parser under the list's
 * lock, or builds one from a factory created once on first need. That factory has namespaces,
 * validation, schema checks and external entity and DTD loading turned off. Each feature is set
 * separately, so a rejected one is logged and the others still apply. release appends a parser
 * while fewer than 500 are held.
 */
package com.ibm.workplace.notes.ipc.xml.parser;

import com.ibm.workplace.notes.ipc.IpcPlugin;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class SAXParserPool
{
	private static SAXParserPool _instance = null;
	private static final int POOL_SIZE = 500;
	private static Logger _logger = IpcPlugin.getLogger();
	private List _parserPoolReal = new LinkedList();
	private List _parserPool = Collections.synchronizedList(_parserPoolReal);
	private SAXParserFactory _parserFactory = null;

	private SAXParserPool() {}

	public static SAXParserPool getInstance() 
	{
		if (_instance == null) 
		{
			synchronized (SAXParserPool.class) 
			{
				_instance = new SAXParserPool();
			} // synchronized
		}
		return _instance; 
	}

	protected List getParserPool()
	{
		return _parserPool;
	}

	//	return instance of factory for parser
	protected synchronized SAXParserFactory getParserFactory()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		// The factory is built only on the first call. The method lock on this instance stops two
		// threads from building it at once, and later calls return the same configured factory.
		if(_parserFactory==null)
		{
			synchronized (SAXParserPool.class) 
			{
				_parserFactory = SAXParserFactory.newInstance();
				// Not every parser supports every feature; unsupported ones are only logged.
				// Start SAX features.
				setParserFeature(_parserFactory, "http://xml.org/sax/features/external-general-entities", false);
				setParserFeature(_parserFactory, "http://xml.org/sax/features/external-parameter-entities", false);
				setParserFeature(_parserFactory, "http://xml.org/sax/features/namespaces", false);
				setParserFeature(_parserFactory, "http://xml.org/sax/features/validation", false);
				// End SAX features.
				// Start org.apache.xerces.impl stuff.
				setParserFeature(_parserFactory, "http://apache.org/xml/features/validation/schema/normalized-value", false);
				setParserFeature(_parserFactory, "http://apache.org/xml/features/validation/schema/element-default", false);
				setParserFeature(_parserFactory, "http://apache.org/xml/features/validation/schema/augment-psvi", false);
				setParserFeature(_parserFactory, "http://apache.org/xml/features/validation/id-idref-checking", false);
				setParserFeature(_parserFactory, "http://apache.org/xml/features/validation/identity-constraint-checking", false);
				setParserFeature(_parserFactory, "http://apache.org/xml/features/validation/unparsed-entity-checking", false);
				// End org.apache.xerces.impl stuff.
				_parserFactory.setValidating(false);
				setParserFeature(_parserFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} // synchronized
		}
		return _parserFactory;
	}

	/**
	 * Sets one feature and logs it at info level. If the factory does not recognize or support the
	 * key, it logs a warning with the exception message and returns normally, so getParserFactory
	 * goes on to the next feature.
	 */
	private void setParserFeature(SAXParserFactory factory, String key, boolean value) 
	{
		try {
			factory.setFeature(key, value);
			_logger.info("Feature " + key + " set to " + value);
		} catch (SAXNotRecognizedException | SAXNotSupportedException | ParserConfigurationException ex) 
		{
			_logger.warning("Failed to configure parser validation. : " + ex.getMessage());
		}
	}

	//	return instance of created parser
	protected SAXParser createNewParser()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		SAXParser parser = null;
	
		try 
		{
			// Each call gives a new parser from the shared factory; reuse happens only through
			// getParser and release.
			parser = getParserFactory().newSAXParser();
		}
		catch (ParserConfigurationException pce) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to configure parser", pce);
		}
		catch (SAXException saxe) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", saxe);
		}
		catch (IOException ioe) 
		{
			// ParserException is itself an IOException, so this clause also catches one declared
			// by getParserFactory and wraps it again.
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", ioe);
		}
		return parser;
	}

	// Method to extract a parser from the pool
	public SAXParser getParser()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		SAXParser parser = null;
	
		// The size check and the removal share one lock on the list, so two callers never take the
		// same parser. An empty pool leaves parser null, and a new one is created outside the
		// lock.
		synchronized (_parserPool) 
		{
			if (getParserPool().size() > 0) 
			{
				parser = (SAXParser)getParserPool().get(0);
				getParserPool().remove(0);
			}
		} // synchronized
		if (parser == null)
			parser = createNewParser();
		return parser;
	}

	// Method to store a parser into the pool
	public void release(SAXParser parser)
	{
		// The size is checked before locking; a parser offered once 500 are held is simply not
		// kept.
		if (_parserPool.size() < POOL_SIZE)
			synchronized (SAXParserPool.class)
			{
				getParserPool().add(parser);
			} // synchronized
		else
			parser = null;
	}
}
