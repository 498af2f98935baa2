package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The SecureFileDataIPCResponseReader is used to read an XML response from the
 * secure communications layer. This object is initialised with an InputStream
 * containing the XML returned by the secure communications layer.
 *
 */
public class SecureFileDataIPCResponseReader extends SAXReader {


    private static final String ERROR = "error";
    private static final String STATUS = "statusmsg";

    /**
     * Stays "0" unless some element carries an "error" attribute. The last such element wins.
     */
    private String errorCode = "0";
    private String errorMessage;

    public SecureFileDataIPCResponseReader(InputStream in) throws ParserException {
        super(in);
    }

    /**
     * Only error attributes are read. This response carries no result data.
     */
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        /* If this is an error response then extract the appropriate error code and message */
        if (attributes.getValue(ERROR) != null) {
            errorCode = attributes.getValue(ERROR);
            errorMessage = attributes.getValue(STATUS);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.notes.ipc.xml.parser.SAXReader#Parse()
     */
    public void Parse() throws ParserException {
        super.Parse();
    }

    /**
     * Returns the error code.
     *
     * @return
     */
    public String getErrorCode() {
        return errorCode == null ? "0" : errorCode;
    }

    /**
     * Returns the error message
     *
     * @return
     */
    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }

    /**
     * Returns the result of the request call
     *
     * @return
     */
    public Object getResultObject() {
        // Always null. Callers should check getErrorCode, not the result.
        return null;
    }

}
