/*
 * Parses an XML credentials reply, as a SAX handler, into a NotesCredentials object that
 * getResultObject hands back once parsing has run. A "response" element fills in the user name,
 * SSO token, numeric status and status message. Each "preferredtoken" or "secondarytoken" element
 * has its attributes copied into a Properties object, leaving out error and statusmsg. From those
 * properties the class builds an Apache HttpClient Cookie and a raw cookie header string. The
 * header strings collect in one shared list, and that list is given to the credentials again after
 * every start element.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.httpclient.Cookie;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CredentialDataReader extends SAXReader
{	
	private static final String CLASSNAME = CredentialDataReader.class.getName();
    private Logger _logger = SecurityPlugin.getLogger();
 	
    /**
     * The result object, filled in step by step as the elements arrive.
     */
    private NotesCredentials m_notesCreds=new NotesCredentials();
    
    /**
     * Set again by each token element of its kind, so after parsing these hold the attributes of
     * the last such element.
     */
    private Properties preferredTokenprops;
    private Properties secondaryTokenprops;
	private Cookie preferredLtpaToken;
	private Cookie secondaryLtpaToken;
	
	/**
	 * Gets one header per token element that has both a token name and a value, and is never
	 * cleared, so headers from every token element stay in it.
	 */
	private List<String> httpCookieHeaders = new ArrayList<String>();
    
    private static final String PREFERRED_TOKEN_ELEMENT = "preferredtoken";
    private static final String SECONDARY_TOKEN_ELEMENT = "secondarytoken";
    
    private static final String PREFERRED_TOKEN_COMMENT_ATTRIB = "Preferred token";
    private static final String SECONDARY_TOKEN_COMMENT_ATTRIB = "Secondary token";
    
    private static final String TOKEN_ATTRIB = "token";
    private static final String NUMBEROF_DOMAINS_ATTRIB = "numdomains";
    private static final String DOMAINS_LIST_ATTRIB = "domainlist";
    private static final String EXPIRATION_ATTRIB = "timedatestring";
    private static final String EXPIRES_ATTRIB = "expires";
    private static final String TOKEN_NAME_ATTRIB = "tokenname";
    private static final String PATH_ATTRIB = "path";
    private static final String REQUIRES_SSL_ATTRIB = "requiressl";
        
    //Values for requiresSSL
    private static final int SECURE_ENABLED= 0x00000001;
    private static final int HTTP_ONLY_ENABLED= 0x00000002;
     
    private static final String ERROR = "error";
    private static final String STATUS = "statusmsg";
	
    /**
     * A single static formatter used by getExpriationDateString, whose output matches the pattern
     * that createTokenFromProps parses.
     */
    private static final SimpleDateFormat formater = new SimpleDateFormat("EEE',' dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
    
    
    public CredentialDataReader(InputStream inputStream) throws ParserException
    {
        super(inputStream);
    }

    public Object getResultObject()
    {
    	return m_notesCreds;
    }


    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.helpers.DefaultHandler#startElement (java.lang.String, java.lang.String, java.lang.String,
     * org.xml.sax.Attributes)
     */
    public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
            throws SAXException
    {
        String eName = null;
        int i;
        // Uses the qualified name, and falls back to the local name when the parser gives an empty
        // qName.
        if (qName.length() > 0)
        {
            eName = qName;
        }

        else
        {
            eName = localName;
        }

        // Attributes the code does not list are ignored, and a later duplicate attribute
        // overwrites the earlier value.
        if (eName.equals("response")) 
        {
            for(i=0; i<attrs.getLength(); i++) {
        		String attrName = attrs.getQName(i);
        		if(attrName.equals("username")) {
        			String usrname = new String(attrs.getValue(i));
        			m_notesCreds.setCanonicalDN(usrname); 
        		}
        		if(attrName.equals("clientssotoken")) {
        			String clientssotoken = new String(attrs.getValue(i));
        			m_notesCreds.setSsoToken(clientssotoken); 
        		}
        		if(attrName.equals(ERROR)) {
        			// A non-numeric error value throws NumberFormatException out of startElement.
        			Integer notesStatus = new Integer(attrs.getValue(i));
        			m_notesCreds.setNotesStatus(notesStatus);
        		}
        		if(attrName.equals(STATUS)) {
        			String notesErrorMsg = new String(attrs.getValue(i));
        			m_notesCreds.setNotesErrorMsg(notesErrorMsg);
        		}
            }
        }
              
        if (eName.equals(PREFERRED_TOKEN_ELEMENT)) 
        {
        		preferredTokenprops = new Properties();
        		String usrname = null;
        		
        		for(i=0; i<attrs.getLength(); i++) {
        			String attrName = attrs.getQName(i);
        			// Status attributes are kept out so they never become cookie properties.
        			if(!attrName.equals(ERROR) && !attrName.equals(STATUS)) {
        				preferredTokenprops.setProperty(attrs.getQName(i),attrs.getValue(i));
        			}
        		}
        		// Any attribute at all, even only error or statusmsg, leads here. The two builders
        		// then decide for themselves: no cookie without a token value, and no header
        		// without both a name and a value.
        		if(attrs.getLength() != 0) {
        			preferredLtpaToken = createTokenFromProps(preferredTokenprops);
        			if(preferredLtpaToken != null ) {
        				preferredLtpaToken.setComment(PREFERRED_TOKEN_COMMENT_ATTRIB);
        				// Every usable preferred token is added, so a repeated element adds more
        				// than one cookie.
        				m_notesCreds.addLtpaCookie(preferredLtpaToken);
        			}
        			_logger.logp(Level.FINE, CLASSNAME,"startElement","creating http cookie header for preferred token");
        			// The preferred token header starts with "Set-Cookie:" and the secondary one
        			// with "Set-Cookie2:".
        			createHttpCookieHeaderFromProps(preferredTokenprops,PREFERRED_TOKEN_COMMENT_ATTRIB,"Set-Cookie:");
        		}        		
        }
        
        if (eName.equals(SECONDARY_TOKEN_ELEMENT))
        {
        		secondaryTokenprops = new Properties();
        		String usrname = null;
        		
        		for(i=0; i<attrs.getLength(); i++) {
        			String attrName = attrs.getQName(i);
        			if(!attrName.equals(ERROR) && !attrName.equals(STATUS)) {
        				secondaryTokenprops.setProperty(attrs.getQName(i),attrs.getValue(i));
        			}
        		}
        		if(attrs.getLength() != 0) {
        			secondaryLtpaToken = createTokenFromProps(secondaryTokenprops);
        			if(secondaryLtpaToken != null ) {
        				secondaryLtpaToken.setComment(SECONDARY_TOKEN_COMMENT_ATTRIB);
        				m_notesCreds.addLtpaCookie(secondaryLtpaToken);
        			}
        			_logger.logp(Level.FINE, CLASSNAME,"startElement","creating http cookie header for secondary token");
        			createHttpCookieHeaderFromProps(secondaryTokenprops,SECONDARY_TOKEN_COMMENT_ATTRIB,"Set-Cookie2:");
        		}
        		
        }        
	// This runs for every element, not only token elements, so the credentials always get the
	// current list.
	m_notesCreds.setltpaCookieHeaders(httpCookieHeaders);
    }

	public Properties getPreferredTokenprops() {
		return preferredTokenprops;
	}

	/**
	 * startElement replaces this value the next time it meets a preferred token element.
	 */
	public void setPreferredTokenprops(Properties preferredTokenprops) {
		this.preferredTokenprops = preferredTokenprops;
	}

	public Properties getSecondaryTokenprops() {
		return secondaryTokenprops;
	}

	public void setSecondaryTokenprops(Properties secondaryTokenprops) {
		this.secondaryTokenprops = secondaryTokenprops;
	}
        
	//Consumes a Properties, creates a Cookie and returns it.
	private Cookie createTokenFromProps(Properties props) {
		_logger.entering(CLASSNAME, "createTokenFromProps");
		Cookie ltpaCookie = null;
		// A missing or empty token value gives null, and no cookie is added.
		if((props.getProperty(TOKEN_ATTRIB)!=null) && (props.getProperty(TOKEN_ATTRIB).length()!=0)) {
			ltpaCookie = new Cookie();
			ltpaCookie.setValue(props.getProperty(TOKEN_ATTRIB));
		}
		else return null; //no ltpa token
		// The domain is set only when numdomains is exactly "1". With "2" the cookie keeps no
		// domain, even when a domain list is present.
		if((props.getProperty(NUMBEROF_DOMAINS_ATTRIB)!=null) && (props.getProperty(NUMBEROF_DOMAINS_ATTRIB).length()!=0) &&
				(props.getProperty(NUMBEROF_DOMAINS_ATTRIB).compareTo("1")==0) && 
				(props.getProperty(DOMAINS_LIST_ATTRIB)!=null) && (props.getProperty(DOMAINS_LIST_ATTRIB).length()!=0)) {
			ltpaCookie.setDomain(props.getProperty(DOMAINS_LIST_ATTRIB));
		}
		// timedatestring must look like "Thu, 02-Jan-2025 10:00:00 GMT", read in GMT. Any parse
		// failure drops the whole cookie.
		if((props.getProperty(EXPIRATION_ATTRIB) != null) && (props.getProperty(EXPIRATION_ATTRIB).length()!=0)) {
			try {				
				// Parsed as a cookie-style date in GMT with English day and month names.
				SimpleDateFormat cookieDateFormat = new SimpleDateFormat("EEE',' dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
				cookieDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				ltpaCookie.setExpiryDate(cookieDateFormat.parse(props.getProperty(EXPIRATION_ATTRIB)));
			} catch (ParseException e) {			
				e.printStackTrace();
				return null;
			}	
		}
		// expires is read as epoch milliseconds. It is applied after timedatestring, so it wins
		// when both are present, and a non-numeric value drops the cookie.
		if((props.getProperty(EXPIRES_ATTRIB)!= null) && (props.getProperty(EXPIRES_ATTRIB).length()!=0)) {
			try {
				long longExpiration = Long.parseLong(props.getProperty(EXPIRES_ATTRIB));
				ltpaCookie.setExpiryDate(new Date(longExpiration));
			} catch (Exception e) {	
				_logger.logp(Level.FINEST, CLASSNAME,"createTokenFromProps","expires date is invalid");
				return null;
			}
		}
		// The name is optional here, so the cookie may come back with no name.
		if((props.getProperty(TOKEN_NAME_ATTRIB)!=null) && (props.getProperty(TOKEN_NAME_ATTRIB).length()!=0)) {	
			ltpaCookie.setName(props.getProperty(TOKEN_NAME_ATTRIB));
		}
		String path=props.getProperty(PATH_ATTRIB);
		// A missing or empty path defaults to "/".
		if((path==null) || (path.length()==0))
			ltpaCookie.setPath("/");
		else
			ltpaCookie.setPath(path);
		
		if((props.getProperty(REQUIRES_SSL_ATTRIB) != null) && (props.getProperty(REQUIRES_SSL_ATTRIB).length() != 0)) {
			// A non-numeric requiressl throws NumberFormatException, which is not caught here.
			int requiresSSL = (Integer.parseInt(props.getProperty(REQUIRES_SSL_ATTRIB)) );
			// Only the secure bit is applied to the Cookie, and the httponly bit goes only into
			// the header string.
			if(SECURE_ENABLED==(requiresSSL & SECURE_ENABLED)) {
				ltpaCookie.setSecure(true);
			}
		}		
		_logger.logp(Level.FINE, CLASSNAME,"createTokenFromProps","Apache ltpaCookie ="+ltpaCookie.getName());
		return ltpaCookie;
	}
	
	// create Http cookie header from Domino ltpa cookie properties 
	// comment is a defined value depending on the token
	//Consumes a Properties, creates a Http cookie header and adds it to the header list.
	
	private void createHttpCookieHeaderFromProps(Properties props, String comment, String cookieVersion) {
		
		_logger.entering(CLASSNAME, "createHttpCookieHeaderFromProps");
		// Trace with tokenname "T", token "v", numdomains "1", domainlist "D", requiressl "3" and
		// no path: the result is "Set-Cookie:T=v;domain=D;secure;httponly;path=/;comment=Preferred
		// token".
		StringBuffer dominoLTPACookie = new StringBuffer();
		dominoLTPACookie.append(cookieVersion);
	
		String tokenName =  props.getProperty(TOKEN_NAME_ATTRIB);
		String token = props.getProperty(TOKEN_ATTRIB);
		
		// Without both a name and a non-empty value, a warning is logged and no header is added.
		if(tokenName!=null) {
			if(token!=null && token.length() !=0 ){
				dominoLTPACookie.append(tokenName+"="+token+";");				
			}	
			else
			{
				_logger.logp(Level.WARNING, CLASSNAME, "createHttpCookieHeaderFromProps", 
						SecurityPlugin.getResourceString("CredentialDataReader.ltpatoken_value_error"));
				return;	
			}
		}
		else
		{
			_logger.logp(Level.WARNING, CLASSNAME, "createHttpCookieHeaderFromProps", 
					SecurityPlugin.getResourceString("CredentialDataReader.ltpatoken_name_error"));
		return;
		}	
		String numDomains = props.getProperty(NUMBEROF_DOMAINS_ATTRIB);
		String domainList = props.getProperty(DOMAINS_LIST_ATTRIB);
		// Unlike createTokenFromProps, any non-empty numdomains is accepted here, and the whole
		// domain list is appended as it is.
		if((numDomains!=null) && numDomains.length() >= 1 && domainList!=null && domainList.length()!=0) {
				dominoLTPACookie.append("domain="+domainList+";");				
			}
		
		String expiration = props.getProperty(EXPIRATION_ATTRIB);
		
		// When timedatestring and expires are both present, the header gets two "expires="
		// entries, timedatestring first.
		if((expiration != null) && (expiration.length()!=0)) {
			dominoLTPACookie.append("expires="+expiration+";");			
		}
		
		String expires = props.getProperty(EXPIRES_ATTRIB);
		if((expires!= null) && (expires.length()!=0)) {
			String strExpriationDate = getExpriationDateString(expires);
			// An empty string means expires could not be parsed, so that entry is skipped.
			if(!strExpriationDate.isEmpty()) {
				dominoLTPACookie.append("expires="+strExpriationDate+";");			
			}			
		}
		
		String requiresSSL = props.getProperty(REQUIRES_SSL_ATTRIB);
		if((requiresSSL != null) && (requiresSSL.length() != 0)) {
			// A non-numeric requiressl throws NumberFormatException here as well.
			int requiresSSLval = (Integer.parseInt(props.getProperty(REQUIRES_SSL_ATTRIB)) );
			if(SECURE_ENABLED==(requiresSSLval & SECURE_ENABLED)) {
				dominoLTPACookie.append("secure;");	
			}
			if(HTTP_ONLY_ENABLED==(requiresSSLval & HTTP_ONLY_ENABLED)) {
				dominoLTPACookie.append("httponly;");	
			}
		}	
		
		String path=props.getProperty(PATH_ATTRIB);
		if((path==null) || (path.length()==0))
			path="/";
		dominoLTPACookie.append("path="+path+";");
		
		// The comment always comes last, with no trailing semicolon.
		dominoLTPACookie.append("comment="+comment);
		_logger.logp(Level.FINE, CLASSNAME,"createHttpCookieHeaderFromProps","Domino ltpaCookie ="+tokenName);
		httpCookieHeaders.add(dominoLTPACookie.toString())	;
		_logger.exiting(CLASSNAME,"createHttpCookieHeaderFromProps");
		
		
	}
	
	/**
	 * Turns epoch milliseconds into a cookie-style GMT date string, and returns "" when the input
	 * is not a number.
	 */
	private String getExpriationDateString(String expires) {
		String strExpriationDate="";
		try {
			long longExpiration = Long.parseLong(expires);
			Date expiration = new Date(longExpiration);
			// The zone is set on the shared formatter before every format call.
			formater.setTimeZone(TimeZone.getTimeZone("GMT"));
			strExpriationDate = formater.format(expiration);
		} catch (Exception e) {	
			_logger.logp(Level.FINEST, CLASSNAME,"getExpriationDateString","expires date string is invalid");
		}
		return strExpriationDate;
	}
	 	
    
}
