/*
 * Resolves user name attributes through a Notes name-lookup delegate and reads the current user's
 * canonical distinguished name from the Notes background thread. performNameLookup validates the
 * requested attribute type and asks the lazily created delegate for one attribute against one
 * search string. It then walks the returned names, matches and attributes for the first attribute
 * with that name. getCanonicalDN sends a credential request naming the user, parses the reply with
 * CredentialDataReader and reads the DN from the resulting NotesCredentials. In both paths,
 * failures are logged at FINEST and produce null.
 */
package com.ibm.workplace.internal.notes.security.auth;

import com.ibm.csi.INameLookupDelegate;
import com.ibm.csi.IServiceFactory;
import com.ibm.csi.notes.NotesDelegateFactory;
import com.ibm.csi.types.Name;
import com.ibm.csi.types.NameAttribute;
import com.ibm.csi.types.NameLookup;
import com.ibm.csi.types.NameMatch;
import com.ibm.csi.types.ServiceException;
import com.ibm.workplace.internal.notes.security.CredentialDataReader;
import com.ibm.workplace.internal.notes.security.CredentialRequest;
import com.ibm.workplace.internal.notes.security.NotesCredentials;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * To perform NameLookup, and get different type of attribute
 *
 */
public class DominoNameLookupUtil {
	private final String CLAZZ_NAME = DominoNameLookupUtil.class.getName();
	private final Logger _logger = Logger.getLogger(DominoNameLookupUtil.class.getPackage().getName());
	/**
	 * Created on first use and then reused. It stays null if the factory throws, so each later
	 * call tries again.
	 */
	private INameLookupDelegate _nameLookupDelegate;
	private IServiceFactory _factory;

	// Supported names 
	public static final String FULL_NAME = "FullName";
	public static final String SHORT_NAME = "ShortName";
	public static final String INTERNET_ADDRESS = "InternetAddress";
	public static final String LTPA_USER_NAME = "LTPAUserName";
	
	/**
	 * nameTypes: specifies the type of names which client wants. Supported names: FullName, ShortName, InternetAddress, and LTPAUserName
	 */     
		
	public String performNameLookup(String nameType, String nameSearchStr) {

		String nameLookupValue = null;

		// A null or empty type falls back to InternetAddress. The checks below ignore case, so
		// "shortname" is accepted.
		if ( (nameType==null) || "".equals(nameType)) {
			nameType = INTERNET_ADDRESS; // default will be InternetAddress
		}

		// Any other type returns null without contacting the delegate.
		if ( nameType.equalsIgnoreCase(FULL_NAME) ||
				nameType.equalsIgnoreCase(SHORT_NAME) ||
				nameType.equalsIgnoreCase(INTERNET_ADDRESS) ||
				nameType.equalsIgnoreCase(LTPA_USER_NAME) ) {
			
			NameLookup nameLookup = getNameLookup(nameSearchStr, nameType, true);

			nameLookupValue = getNamelookupValue(nameType, nameLookup);
			
			if (_logger.isLoggable(Level.FINEST)) {
				_logger.logp(Level.FINEST, CLAZZ_NAME, "performNameLookup", 
						"Perform Name Lookup for " + nameType + " and value is " + nameLookupValue);
			}
		}		

		return nameLookupValue;
	}

	private NameLookup getNameLookup(String nameSearchStr, String nameTypes, boolean nameType)
	{
		INameLookupDelegate  nameLookupDelegate = getNameLookupDelegate();
		NameLookup nameLookup = null;
		if (nameLookupDelegate!=null) {
			// One-element lists ask the delegate for exactly one attribute, matched against one
			// search string.
			List attrsName = new ArrayList();
			List nameSearchStrValues = new ArrayList();
			
			attrsName.add(nameTypes);
			nameSearchStrValues.add(nameSearchStr);
			
			try {
				// The boolean parameter goes straight to the delegate as its second argument.
				nameLookup = nameLookupDelegate.NAMELookup("", nameType, attrsName, nameSearchStrValues, true);
			} 
			catch (ServiceException e) {
                // A service error leaves nameLookup null, which getNamelookupValue turns into a
                // null result.
                _logger.logp(Level.FINEST, CLAZZ_NAME, "getNameLookup", "Error occurs when retrieving nameLookup information",e);
			}
		}	
		
		return nameLookup;
	}

	private INameLookupDelegate getNameLookupDelegate()
	{
		if ( _nameLookupDelegate == null )
		{
			// A fresh factory is built on every attempt while the delegate is still null.
			_factory = new com.ibm.csi.notes.NotesDelegateFactory();
			try
			{
				_nameLookupDelegate = (INameLookupDelegate)_factory.getService( INameLookupDelegate.class );
			}
			catch (ServiceException e)
			{
				_logger.logp(Level.FINEST, CLAZZ_NAME, "getNameLookupDelegate", "Error occurs when retrieving nameLookup delegate",e);
			}
		}
		return _nameLookupDelegate;
	}

	/**
	 * Scans all names, their matches and their attributes in order, and stops at the first
	 * attribute whose name equals nameType, ignoring case.
	 */
	private String getNamelookupValue(String nameType, NameLookup nameLookup)
	{
		if (nameLookup != null) { 
			List names = nameLookup.getNames();
			Iterator nameLookup_iterator = names.iterator();
			while (nameLookup_iterator.hasNext()) {
				List matches = ((Name) nameLookup_iterator.next()).getMatches();
				
				for (Iterator matchIterator = matches.iterator(); matchIterator.hasNext();) {
					NameMatch nameMatch = (NameMatch) matchIterator.next();
					List attributes = nameMatch.getAttributes();
	
					for (Iterator attributeIterator = attributes.iterator(); attributeIterator.hasNext();) {
						NameAttribute nameAttribute = (NameAttribute) attributeIterator.next();
						
						if (nameAttribute.getName().equalsIgnoreCase(nameType))
						{
							String nameTypeValue = null;
							// there may be multiple values
							List values = nameAttribute.getValues();
							// Several values are joined with a semicolon after each one, so values
							// a and b give "a;b;". A single value is returned as is, and no values
							// give null.
							if (values.size()>1) {
								StringBuffer allValues = new StringBuffer();
								for (Iterator nameValueIterator = values.iterator(); nameValueIterator.hasNext();) {
									String nameValue = (String) nameValueIterator.next();
									allValues.append(nameValue);
									allValues.append(";");
								}
								nameTypeValue = allValues.toString();
								
							}
							// there is only one value
							else if (values.size()==1) {
								nameTypeValue = (String) values.get(0);
							}
							
							if (_logger.isLoggable(Level.FINEST)) {
								_logger.logp(Level.FINEST, CLAZZ_NAME, "getNamelookupValue", "Name Lookup value for " + nameType + " is " + nameTypeValue);				
							}
							// Returns even when the value is null, so a matching attribute with no
							// values still ends the search.
							return nameTypeValue;     
						}
					}
				}
			}
		}
	
		if (_logger.isLoggable(Level.FINEST)) {
			_logger.logp(Level.FINEST, CLAZZ_NAME, "getNamelookupValue", "Name Lookup value for " + nameType + " is NULL");				
		}
		
		return null;
	}
    
    /**
     * Returns canonical distinguished name used by the current user.
     */
    public String getCanonicalDN() {
        String canonicalDN = null;
        CredentialRequest credReq = new CredentialRequest();
// we have enough to get Name 
    credReq.addNameToRequest();
        // Two response slots are allocated, and the reply text is read from the first.
        byte[][] credResponse = new byte[2][];
        // Only a zero return leads to parsing. Any other code is logged and yields null.
        if (0 == SecurityPlugin.getDefault().getNotesService().sendMessageToBackgroundThread(credReq.toString(), credResponse)) {
            if (_logger.isLoggable(Level.FINEST))
            {    
             _logger.logp(Level.FINEST, CLAZZ_NAME, "getCanonicalDN", 
                       "DOMINO Response: " + new String(credResponse[0]));
            }    
            ByteArrayInputStream inStream = new ByteArrayInputStream(
                    credResponse[0]);

            try {
                CredentialDataReader credDataReader = new CredentialDataReader(
                        inStream);
                // Parse must run before getResultObject, which supplies the parsed credentials.
                credDataReader.Parse();
                
                // Successfully gotten response from server in a parsable way.
                NotesCredentials notesCredentials = 
                	(NotesCredentials) credDataReader.getResultObject();
                    // If parsing yields no credentials object, the DN stays null.
                    if (notesCredentials != null ) {
                    	canonicalDN = notesCredentials.getCanonicalDN();
                    }
            } catch (ParserException ipcx) {
                // Failed parsing the data from Domino server
                _logger.logp(Level.FINEST, CLAZZ_NAME, "getCanonicalDN", 
                        "Error occurs when parsing response from Domino server to get canonicalDN",ipcx);
            }
        }
        else {
            _logger.logp(Level.FINEST, CLAZZ_NAME, "getCanonicalDN", 
            "unable to get CanonicalDN from Domino Server");
        }
		
		return canonicalDN;
	}

	

}
