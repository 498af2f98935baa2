package com.ibm.workplace.notes.ipc.surrogates;

import com.ibm.workplace.notes.ipc.internal.IpcLogger;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * UnicodeSurrogatePairSaxReader is an extension of the SAXReader class which consumes incoming Xml that passes data so that web browsers like the IE browser can consume it.  The SAXReader passes events from a xml file to this SAXReader class so that it can handle the events and process unicode surrogate pairs from the xml.
 * 
 * After the object can enable the subclass to handle surrogate pairs how they need to.
 * 
 */
public abstract class UnicodeSurrogatePairSaxReader extends SAXReader 
 {
	 // The name of an attribute that contains the hex surrogate pairs. 
	 private static final String VALUE = "value" ; 
	 
	 // A unicode UTF-16 code point has 4 digits.
	 private static final int UNICODE_UTF16_CODEPOINT_SIZE_IN_NIBBLES = 4 ;
	 
	 // If we have a nibble (ie. 4 bits), there are 16 possible (0 - F) values and 16 is the base.
	 private static final int BASE = 16 ;
	 
	 // The xml parser may throw elements name nonxmlchar when it has surrogate pairs that it can not parse
	 // and needs to leave as a unicode hexidecimal code point.
	 // This is the string that xml parsers use to provide a surrogate pair that is a nonxmlchar in attribute "value".
	 private static final String NONXMLCHAR = "nonxmlchar"; 
	 
	 /**
	  * Shared across nonxmlchar elements: the first fills surrogateOne and the next fills
	  * surrogateTwo. Both are cleared when a nonxmlchar ends with both halves set.
	  */
	 private UnicodeSurrogatePair surrogatePair; 
	
	/**
	 * Null until the first surrogate-pair element starts, then replaced with a fresh buffer at
	 * each such start.
	 */
	private StringBuffer resultingString;    //holds teh pure xml data
	
	/**
	 * boolean  marks whether we are currently parsing an element we need to do surrogate pair parsing on
	 */
	private boolean currentlyParsingElementWithSurrogatePairs;
	
	private Logger logger = IpcLogger.get();
	
	/**
	 * Starts outside any surrogate-pair element, so no text is collected until a start element
	 * matches.
	 */
	public UnicodeSurrogatePairSaxReader(InputStream in)
			throws ParserException {
		super(in);
		this.currentlyParsingElementWithSurrogatePairs = false; 
	}
	

   /**
    * Collects character data while inside an element that may contain surrogate pairs.
    */
	@Override
	public void characters(char ch[],
            int start,
            int length)
   throws SAXException{
	 String str = new String(ch,start, length);
	 // Text outside surrogate-pair elements is dropped.
	 if (this.currentlyParsingElementWithSurrogatePairs) { 
		 this.appendToResultingString(str);
	 }
	 
  }

	
	/**
	 * End element processing.
	 */
	@Override
	public void endElement(String uri, String local, String qName)
	throws SAXException {
		String name = (qName.length() > 0) ? qName : local;
		
		// Resets only once both halves are set, so the first half outlives its own end tag until
		// the second nonxmlchar arrives.
		if ( name.compareToIgnoreCase (NONXMLCHAR) == 0 && surrogatePair != null && surrogatePair.getSurrogateOne() != null && surrogatePair.getSurrogateTwo() != null) {
		
			resetSurrogatePair();
		}
		else if ( doesElementContainSurrogatePairs(name) ) {
		
				
			// Cleared before the callback, so text after this end tag is not collected until the
			// next matching start element.
			this.currentlyParsingElementWithSurrogatePairs = false;
			
			String xmlChars = null;
			// If no matching start element has been seen, the buffer is null and the subclass is
			// not called.
			if (resultingString!= null)   {
				xmlChars = resultingString.toString(); 
				// pass the resulting string to whatever we are extending to end processing
				surrogatePairEndElement(name, xmlChars);
			}
		} 
	}

	/**
	 * Start element processing.
	 */
	@Override
	public void startElement(String uri, String local, String qName,
			Attributes attrs) throws SAXException {
		
		String name = (qName.length() > 0) ? qName : local;
		
	  // Checked before nonxmlchar, so a subclass that reports nonxmlchar as a surrogate element
	  // restarts the buffer instead of decoding a pair.
	  if (doesElementContainSurrogatePairs(name) ) {
		// Indicate that we are entering a Notes element that needs to be parsed.
		this.currentlyParsingElementWithSurrogatePairs = true;
		// clear the string buffer 
		this.clearResultingString();
	  }
	  else  if ( name.equalsIgnoreCase(NONXMLCHAR) && this.currentlyParsingElementWithSurrogatePairs) {				
		// Decoding errors are logged and that pair is skipped; parsing continues.
		try {
			nonXmlCharFileHandler(attrs);
		} catch (UnsupportedEncodingException e) { 
			logger.log(Level.SEVERE,"Unsupported Encoding",e); 
		} catch (InvalidUnicodeSurrogatePairException e) { 
			logger.log(Level.SEVERE,"Invalid Surrogate Pair",e);
		}	
		}  	 
	  }
	
	/**
	 * This method will take in all the attributes and iterate through them looking for the VALUE attribute.
	 * If a four digit value is found, we will return a byte array containing both bytes of one unicode code point of a surrogate pair
	 * @param attributes
	 * @return Byte array containing both bytes within one Unicode code point of a surrogate pair, or an empty array if none was found.
	 */
	private Byte[] getBytes(Attributes attributes) {
		// Only the first value attribute that is exactly four characters is used. Otherwise an
		// empty array is returned, which convertToString rejects.
		for (int i = 0; i < attributes.getLength(); i++) {
			if ( attributes.getQName(i).equalsIgnoreCase(VALUE)){
				String value = attributes.getValue(i);
				// A surrogate pair string is always four digits long.
			
				if (value.length() == UNICODE_UTF16_CODEPOINT_SIZE_IN_NIBBLES) {
					return parseSurrogateByteString(value);
				}
			}
		}
		return new Byte[0];
	}
	
	
	// Splits a four digit hex code point into its two bytes, low byte first.
	private Byte[] parseSurrogateByteString(String str) { 
		String highHex = str.substring(0,2);
		String lowHex = str.substring(2);
		
		// Non-hex digits throw NumberFormatException, which neither this method nor startElement
		// catches.
		Integer highValue = new Integer(Integer.parseInt(highHex,BASE));
		Integer lowValue = new Integer(Integer.parseInt(lowHex,BASE));
		
		byte highByte = highValue.byteValue(); 
		byte lowByte = lowValue.byteValue(); 
	
		Byte[] two = new Byte[2];
		// Example: "D83D" yields {0x3D, 0xD8}, the UTF-16LE order that UnicodeSurrogatePair
		// decodes.
		two[0] = new Byte(lowByte);
		two[1] = new Byte(highByte); 
		
		return two;
	}
	
	/**
	 * Non Xml Character file handler  - each nonxmlchar element specifies the first or second part of a unicode surrogate pair, but only one is given at a time. 
	 * The SurrogatePair object will combine them once both parts are known.
	 * @param attrs
	 * @throws InvalidUnicodeSurrogatePairException 
	 * @throws UnsupportedEncodingException 
	 */
	private void nonXmlCharFileHandler(Attributes attrs) throws UnsupportedEncodingException, InvalidUnicodeSurrogatePairException {
		// Create new surrogate pair if one does not exist.
		if (this.surrogatePair ==  null) {
			this.surrogatePair = new UnicodeSurrogatePair();
		}
		Byte[] surrogatePairChars = this.getBytes(attrs);
		// The first call fills surrogateOne. Every later call overwrites surrogateTwo and appends
		// the decoded character, until endElement resets both halves.
		if (this.surrogatePair.getSurrogateOne() == null )   {
			this.surrogatePair.setSurrogateOne(surrogatePairChars);
		} else {
			this.surrogatePair.setSurrogateTwo(surrogatePairChars);
			// resultingString is non-null here because this is only called inside a surrogate-pair
			// element, whose start already created the buffer.
			resultingString.append(this.surrogatePair.convertToString());
		}
	}
	
	
	/**
	 *  The resulting string being appended to inside the characters method.  This string might be all or part of string between two tags.
	 * @param str
	 */
	private void appendToResultingString(String str) {
		if (resultingString != null) {
			this.resultingString.append(str);
		}
	}
	
	/**
	 * Clears the resulting string buffer before about to use it.
	 */
	private void clearResultingString() {
		// Each surrogate-pair element starts with an empty buffer, so text from an earlier element
		// is not carried over.
		resultingString = new StringBuffer();
	}

	/**
	 * Resets the surrogate pair
	 */
	private void resetSurrogatePair() {
		if (this.surrogatePair != null)  {		
			this.surrogatePair.setSurrogateOne(null);
			this.surrogatePair.setSurrogateTwo(null);
		}
	}
	
	/**
	 * Any extending class will need to provide some form of handling for the surrogate elements when they end.
	 * @param name
	 * @param str
	 */
	protected abstract void surrogatePairEndElement(String name, String str);
		
	/**
	 * Extending classes will need to provide a way of determining if an element name contains surrogate pairs or not.
	 * @param tag name.
	 * @return whether the element should contain surrogate pairs and Xml to be parsed.
	 */
	protected abstract boolean doesElementContainSurrogatePairs(String name);
}
