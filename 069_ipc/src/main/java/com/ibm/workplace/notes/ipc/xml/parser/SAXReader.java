package com.ibm.workplace.notes.ipc.xml.parser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class should be extended to provide the code necessary
 * to parse a XML stream, using java's SAX event-based parsing model
 * through the DefaultHandler callbacks.
 * 
 * Important: the SAX parser is not thread safe. Therefore, it is highly
 * recommended to add synchronized blocks or locks to any methods that
 * may be mutable i.e methods that may alter the state of the instance
 * contains the parser.
 */
public abstract class SAXReader extends DefaultHandler implements Parser
{
	// XML stream to parse
	private InputSource       m_InputSource;
	/** SAXParser factory */
	private static SAXParserFactory parserFactory;

	/**
	 * Create Object for parsing from supplied file
	 * @param String fname file name
	 */
	public SAXReader(String fname) 
	throws ParserException
	{
		try
		{	
			m_InputSource = new InputSource(new FileInputStream(fname));
		}
		catch(FileNotFoundException fnfe)
		{
			throw new ParserException("XML File not found : "+fname, fnfe);
		}

	}

	/**
	 * Create Object for parsing from supplied java InputStream
	 * @param InputStream inputStream to parse
	 */
	public SAXReader(InputStream inputStream)
	throws ParserException
	{
		m_InputSource = new InputSource(inputStream);
	}

	/**
	 * Create Object for parsing from supplied java Reader
	 * @param Reader jave Reader class
	 */
	public SAXReader(Reader rd)
	throws ParserException
	{
		m_InputSource = new InputSource(rd);
	}

	/**
	 * parser type - DOM return ParserType.DOM, SAX return ParserType.SAX
	 */
	public final ParserType getType()
	{
		return ParserType.SAX;
	}

	/**
	 * When the source was built from a Reader, the parser reads characters directly and this
	 * encoding has no effect.
	 */
	public void SetEncoding(String enc)
	throws ParserException
	{
		m_InputSource.setEncoding(enc);
	}

	public String getEncoding()
	throws ParserException
	{
		return m_InputSource.getEncoding();
	}

	// Method to invoke parse using a pooled parser
	public void Parse_with_parser_pool()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		// A reader with no source returns without parsing or error. The result object is left as
		// it was.
		if(m_InputSource==null)
			return;
		SAXParser parser = null;

		try 
		{
			// This reader is the handler, so subclass callbacks receive the events. error and
			// fatalError throw, which ends the parse.
			parser = SAXParserPool.getInstance().getParser();
			parser.parse(m_InputSource, this);
			// The parser is released only after a successful parse. A parser whose parse threw is
			// not returned to the pool.
			SAXParserPool.getInstance().release(parser);
		}
		catch (SAXException ex) 
		{
			// SAX and I/O failures share one message. The nested exception carries the detail.
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", ex);
		}
		catch (IOException ex) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", ex);
		}
	}

	public void Parse_without_parser_pool()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		if(m_InputSource==null)
			return;
			
		SAXParser parser = newSAXParser();
		try 
		{
			// parser creation failures have already been printed
			if (parser==null) {
				return;
			}
			parser.parse(m_InputSource, this);
		}
		catch (SAXException ex) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", ex);
		}
		catch (IOException ex) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", ex);
		}
	}
	
	/** Returns a SAXParser*/
	private SAXParser newSAXParser() throws ParserException
	{
		// The factory is static and shared by every subclass, and it is built once under the class
		// lock. Unlike SAXParserPool, the first feature that throws skips all the setFeature calls
		// after it. The factory stays non-null in that state and is not rebuilt.
		synchronized (SAXReader.class) {
			//initialize the parser factory
			if (parserFactory == null) {
				try {
					parserFactory = SAXParserFactory.newInstance();
					parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					parserFactory.setValidating(false);
					parserFactory.setFeature("http://xml.org/sax/features/namespaces", false);
					parserFactory.setFeature("http://xml.org/sax/features/validation", false);
					parserFactory.setFeature("http://apache.org/xml/features/validation/schema/normalized-value", false);
					parserFactory.setFeature("http://apache.org/xml/features/validation/schema/element-default", false);
					parserFactory.setFeature("http://apache.org/xml/features/validation/schema/augment-psvi", false);
					parserFactory.setFeature("http://apache.org/xml/features/validation/id-idref-checking", false);
					parserFactory.setFeature("http://apache.org/xml/features/validation/identity-constraint-checking", false);
					parserFactory.setFeature("http://apache.org/xml/features/validation/unparsed-entity-checking", false);
					parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				} catch (SAXNotRecognizedException e) {
					e.printStackTrace();
				} catch (SAXNotSupportedException e) {
					e.printStackTrace();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				}
			}
		}

		//create a new parser with the initialized parser factory
		try {
			return parserFactory.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *	In class where extending this class 
	 *	as follows from the beginning of the
	 *	class adding constructor and parsing as
	 *	public SAXSample(String fname)
	 *	{
	 *		super(fname);
	 *	}
	 *	public SAXSample(InputStream inFile)
	 *	{
	 *		super(inFile);
	 *	}
	 *	public SAXSample(Reader rd)
	 *	{
	 *		super(rd);
	 *	}
	 *	
	 *	Then to parse invoke as
	 *	SAXSample parser = new SAXSample(...);
	 *	parser.Parse();
	 *	Sample object = (Sample)parser.getResultObject();
	 *	object will contain parse structure
	 *	Cast to the your defined parsing object
	 */
	public void Parse()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		// SAX parsing defaults to the pooled path.
		Parse_with_parser_pool();
	}

	/**
	 *	In class where extending this class 
	 *	return Object which to cast to your defined parsing object
	 */
	public abstract Object getResultObject();


	/**
	  * Warning
	  *
	  * @param e <code>SAXParseException</code>
	  * @exception SAXException SAX generic error
	 */
	public void warning(SAXParseException e) throws SAXException
	{
		// Warnings are only printed to standard error, and parsing continues.
		System.err.println("Warning: " + e.getMessage());
	}
	  

	/**
	  * Error
	  *
	  * @param e <code>SAXParseException</code>
	  * @exception SAXException SAX generic error
	 */
	public void error(SAXParseException e) throws SAXException
	{
		// Recoverable errors are thrown like fatal ones, so any error stops the parse.
		String errorMessage = "Error: " + getExceptionInfo(e);
		throw new SAXException(errorMessage, e);
	}

	/**
	  * Fatal error
	  *
	  * @param e <code>SAXParseException</code>
	  * @exception SAXException SAX generic error
	 */
	public void fatalError(SAXParseException e) throws SAXException
	{
		String errorMessage = "Fatal: " + getExceptionInfo(e);
		throw new SAXException(errorMessage, e);
	}

	private String getExceptionInfo(SAXParseException spe)
	{
		// Sources built here from a file or stream carry no system id, so a message reads like
		// "URL=null Line=12: ...".
		return "URL=" + spe.getSystemId() + 
		       " Line=" + spe.getLineNumber() +
		       ": " + spe.getMessage();
	}
}
