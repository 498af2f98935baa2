package com.ibm.workplace.elearn.virtualclassrooms.st.utils;

import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.AuthenticationFailedException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.InvalidResponseException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.MissingResponseException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.ResponseIsHTMLException;
import com.ibm.workplace.elearn.virtualclassrooms.st.exceptions.ResponseNotXMLException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.URI;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Various utilities for manipulating streams.
 */
public class STStreamUtils {
	private static Logger LOGGER = Logger.getLogger(STStreamUtils.class.getName(),"com.ibm.workplace.elearn.virtualclassrooms.st.SametimeSAResources"); //$NON-NLS-1$

    /**
     * Returns the error message from the response of the given method.
     * @param executedMethod the method that's already been executed
     * @return the error message
     * @throws IOException if there's a problem with the stream
     * @throws InvalidResponseException if the response our XML parser 
     * couldn't parse the response
     */
    public static String getErrorMessage(HttpMethod executedMethod) 
	throws IOException, InvalidResponseException {
	String message = null;
	Document data = null;
	// The body is decoded with the response's charset, falling back to ISO-8859-1.
	Reader response = getResponseBodyAsReader(executedMethod);
	
	if (response == null) {
	    throw new MissingResponseException(executedMethod);
	}
	
	InputSource xmlSource = new InputSource(response);
	SAXBuilder builder = new SAXBuilder();
	// External entities are not resolved, so parsing reads only the response body.
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
	
	try {
	    data = builder.build(xmlSource);
	} catch (JDOMException e) {
	    throw new ResponseNotXMLException(e);
	}
	
	Element rootElement = data.getRootElement();
	Element errorElement = rootElement.getChild("error"); //$NON-NLS-1$
	
	// A missing "message" attribute yields null.
	message = errorElement.getAttributeValue("message"); //$NON-NLS-1$
	
	return message;
    }

    /**
     * Validates that the given response is XML and returns it in parsed form.
     */
    public static Document validateResponseIsXML(HttpMethod executedMethod) throws IOException,
	InvalidResponseException, AuthenticationFailedException {

	Document data = null;
	// The whole body is read into a string so that, after a failed parse, it can be searched for a
	// login page and attached to exceptions.
	String responseBody = getResponseBodyAsString(executedMethod);
	
	if (responseBody == null) {
	    // No response body was received
	    throw new MissingResponseException(executedMethod);
	}
	
	InputSource xmlSource = new InputSource(new StringReader(responseBody));
	SAXBuilder builder = new SAXBuilder();
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
	
	try {
	    data = builder.build(xmlSource);
	} catch (JDOMException e) {
	    // Matched case-insensitively, so "<TITLE>log in" also counts.
	    final String loginString = "<title>Log In"; //$NON-NLS-1$
	    String hostName;    
	    boolean isAuthenticationFailure;
	    
	    // A login page means the server wants us to authenticate
	    isAuthenticationFailure = indexOfIgnoreCase(responseBody, loginString) > -1;

	    if (isAuthenticationFailure) {
		URI uri = executedMethod.getURI();
		hostName = uri.getHost();

		// The body is attached to the exception only when FINEST logging is enabled for this
		// logger.
		if (LOGGER.isLoggable(Level.FINEST)) {
		    // They want to know the response body, to them shall be
		    // given the response body
		    throw new AuthenticationFailedException(hostName, responseBody);
		} else {
		    // They don't need the response body
		    throw new AuthenticationFailedException(hostName);
		}
	    }
	    
	    // It wasn't an authentication failure, so it was broken
	    throw new ResponseNotXMLException(e, responseBody);
	}

	// If they didn't get an exception and the root element is an html 
	// element, there was a problem on the server side
	Element rootElement = data.getRootElement();

	// Well-formed XHTML parses without error, so an html root, in any case, still marks a
	// server-side error page.
	if (rootElement.getName().equalsIgnoreCase("html")) { //$NON-NLS-1$
	    throw new ResponseIsHTMLException(data);
	}
	
	return data;
    }
    
    // Looks for the string in the given source case insensitive.  Note
    // that it doesn't check for appropriateness of any language specific
    // case differences
    private static int indexOfIgnoreCase(String source, String looking) {
	int retval;
	String modifiedSource = source.toLowerCase();
	String modifiedLooking = looking.toLowerCase();
	
	retval = modifiedSource.indexOf(modifiedLooking);
	
	return retval;
    }
    
    /**
     * Gets a string version of the response body out of an executed http method.                            
     * @param httpMethod the method that's already been executed that we're getting
     * the string from.
     * @return the body as a string
     * @throws IOException if there's a problem with the stream
     */
    public static String getResponseBodyAsString(HttpMethod httpMethod) throws IOException {
	String retval = null;
	
	retval = httpMethod.getResponseBodyAsString();
	
	return retval;
    }
    
    /**
     * Gets a reader version of the response body out of an executed http method
     * @param httpMethod the method that's already been executed that we're getting
     * the reader from.
     * @return the body as a buffered reader
     * @throws IOException if there's a problem with the stream
     */
    public static Reader getResponseBodyAsReader(HttpMethod httpMethod) 
	throws IOException {
	InputStream responseStream = httpMethod.getResponseBodyAsStream();
	Reader returnVal = null;
	if (responseStream == null) {
	    return null;
	}
	String charSet = null;
	InputStreamReader inputStreamReader;

	// Get the character set of the response
	if (httpMethod instanceof HttpMethodBase) {
	    // Only HttpMethodBase exposes the response charset.
	    charSet = ((HttpMethodBase) httpMethod).getResponseCharSet();
	} else {
	    // Fall back to the HTTP default character set
	    charSet = "ISO-8859-1";
	}

	// An unknown charset name makes this throw UnsupportedEncodingException, which is an
	// IOException.
	inputStreamReader = new InputStreamReader(responseStream, charSet);
	returnVal = new BufferedReader(inputStreamReader);
	
	return returnVal;
    }
    
    /**
     * Returns a string version of the reader.  This only works if the reader is
     * guaranteed to hold valid text.
     * @param reader the reader to convert to a string
     * @return a String containing all the text extracted from the reader
     * @throws IOException if there's a problem reading from the reader
     */
    public static String getResponseReaderAsString(BufferedReader reader) throws IOException {
	// Every line, including the last, ends with "\n" whatever terminator the source used: "a\r\nb"
	// gives "a\nb\n". An empty reader gives "".
	final String lineSeparator = "\n"; //$NON-NLS-1$
	StringBuffer buffer = new StringBuffer();
	String line;
	
	do {
	    line = reader.readLine();
	    if (line != null) {
		buffer.append(line);
		buffer.append(lineSeparator);
	    }			    
	} while (line != null);
	
	return buffer.toString();
    }

    
}
