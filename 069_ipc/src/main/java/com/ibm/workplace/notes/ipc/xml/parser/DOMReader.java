package com.ibm.workplace.notes.ipc.xml.parser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses supplied XML stream into a DOM document.
 */
public abstract class DOMReader implements Parser
{
	// XML stream to parse
	private InputSource       m_InputSource;
	// DOM root document
	private Document          m_Document;

	/**
	 * Create Object for direct access to XML structure
	 */
	public DOMReader()
	{
	}

	/**
	 * Create Object for parsing from supplied file
	 * @param String fname file name
	 */
	public DOMReader(String fname) 
	throws ParserException
	{
		try
		{	
			// The file is opened here, so a missing file fails at construction rather than at
			// parse time.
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
	public DOMReader(InputStream inputStream)
	throws ParserException
	{
		m_InputSource = new InputSource(inputStream);
	}

	/**
	 * parser type - DOM return ParserType.DOM, SAX return ParserType.SAX
	 */
	public final ParserType getType()
	{
		return ParserType.DOM;
	}

	/**
	 * @return Document DOM document<br>
	 */
	public Document getDocument()
	{
		// Null until a parse completes. After a failed parse it still holds the previous result.
		return m_Document;
	}

	/**
	 * Only usable on readers built from a file or stream. The no-argument constructor leaves the
	 * source null. The value takes effect on the next parse.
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
		DocumentBuilder parser = null;

		try 
		{
			// The parser goes back to the pool only after a successful parse. A parser whose parse
			// threw is not released.
			parser = DOMParserPool.getInstance().getParser();
			m_Document = parser.parse(m_InputSource);
			DOMParserPool.getInstance().release(parser);
			parser = null;
		}
		catch (org.xml.sax.SAXException ex) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to parse stream", ex);
		}
		catch (java.io.IOException ex) 
		{
			throw new com.ibm.workplace.notes.ipc.xml.parser.ParserException("Failed to read input stream", ex);
		}
	}

	/**
	 * A new factory is built on every call with the same settings as DOMParserPool, so nothing is
	 * shared between calls.
	 */
	public void Parse_without_parser_pool()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		try
		{
			DocumentBuilderFactory parserFactory = null;
			parserFactory = DocumentBuilderFactory.newInstance();
			parserFactory.setAttribute("http://xml.org/sax/features/external-general-entities", new Boolean(false));
			parserFactory.setAttribute("http://xml.org/sax/features/external-parameter-entities", new Boolean(false));
			parserFactory.setValidating(false);
			parserFactory.setAttribute("http://apache.org/xml/features/nonvalidating/load-external-dtd",new Boolean(false));
			parserFactory.setNamespaceAware(true);
			parserFactory.setIgnoringComments(true);
			parserFactory.setIgnoringElementContentWhitespace(true);
	
			DocumentBuilder parser = parserFactory.newDocumentBuilder();
			m_Document = parser.parse(m_InputSource);
			parser = null;
			parserFactory = null;
		}
		catch(ParserConfigurationException pce)
		{
			throw new ParserException("Failed to configure parser", pce);
		}
		catch(org.xml.sax.SAXException  saxe)
		{
			throw new ParserException("Failed to parse stream", saxe);
		}
		catch(java.io.IOException ioe)
		{
			throw new ParserException("Failed to read input stream", ioe);
		}
	}
	
	/**
	 *	In class where extending this class 
	 *	as follows from the beginning of the
	 *	class adding constructor and parsing as
	 *	public DOMSample(String fname)
	 *	{
	 *		super(fname);
	 *	}
	 *	public DOMSample(InputStream inFile)
	 *	{
	 *		super(inFile);
	 *	}
	 *	
	 *	Then to parse invoke as
	 *	Sample parser = new DOMSample(...);
	 *	parser.Parse();
	 *	Sample object = (Sample)parser.getResultObject();
	 *	object will contain parse structure
	 *	Cast to the your defined parsing object
	 */
	public void Parse()
	throws com.ibm.workplace.notes.ipc.xml.parser.ParserException
	{
		// DOM parsing defaults to the unpooled path, while SAXReader.Parse defaults to the pooled
		// one.
		Parse_without_parser_pool();
	}

	/**
	 *	In class where extending this class 
	 *	return Object to cast to your defined parsing object
	 */
	public abstract Object getResultObject();

}
