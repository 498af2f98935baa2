/*
 * Parses an accounts adapter XML response with SAX into a list of Account objects, and also
 * records error status and secure-file hashes. Each element whose name starts with
 * "accountdocumentresponse" opens a new property set and first turns the previous set into an
 * Account. Parse converts the last set once parsing finishes. Numeric protocol and sslenabled
 * values are turned back into type names through the same tables AdapterRequest uses. Secure-file
 * entries are gathered between the start and end of a "securefileresponse" element and handed to
 * the SecureFileData cache when it closes.
 */
package com.ibm.workplace.internal.notes.security.accounts;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsManagerFactory;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;
import com.ibm.workplace.notes.security.SecureFileData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AdapterResponseReader extends SAXReader {
    /**
     * These tables are indexed by the numeric protocol value and have the same length, with an
     * empty entry at index 0 and "Other" at index 8.
     */
    public final static String[] PROTOCOLS = { "", "POP", "IMAP Online", "NNTP", "SMTP", "LDAP", "IMAP Offline",
            "HTTP", "Other" };
    public final static String[] SSL_PROTOCOLS = { "", "POPS", "IMAPS Online", "NNTPS", "SMTPS", "LDAPS",
            "IMAPS Offline", "HTTP", "Other" };
    /**
     * STARTTLS has a name only for SMTP, at index 4.
     */
    public final static String[] STARTTLS_PROTOCOLS = { "", "", "", "", "SMTPSTARTTLS", "", "", "", "Other" };

    private static final String RESPONSE_ELEMENT = "accountdocumentresponse";
    private static final String SECUREFILE_RESPONSE_ELEMENT = "securefileresponse";
    private static final String SECUREFILE_FILE_ENTRY = "fileName";
    private static final String SECUREFILE_FILE_NAME = "fileName";
    private static final String SECUREFILE_FILE_VALUE = "fileHash";
	private static final String ERROR = "error";
    private static final String STATUS = "statusmsg";
    private static final String VALIDATE_FAILURE = "validatefailure";
    private static final String ACCOUNT_TYPE_SAML_IDP = "SAML-IdP";
    public static final String PROTOCOL_ELEMENT = "protocol";
    private ArrayList accounts;
    private Properties props;
    private Hashtable<String, String> secureFileprops;
    private Account account;
    private String errorCode = "0", errorMessage;
    private String validateMsg;
    private LocationRequest locationRequest;
    public AdapterResponseReader(InputStream stream) throws ParserException {
        super(stream);
        accounts = new ArrayList();
        locationRequest = new LocationRequest();
        // The location list is loaded once here, and every parsed account later receives the same
        // list.
        locationRequest.populateLocationList();
        validateMsg = "";
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws org.xml.sax.SAXException {
        // Error attributes are checked on every element, so a later error overwrites earlier
        // values. The validation message keeps the last one seen.
        if (attributes.getValue(ERROR) != null) {
			errorCode = attributes.getValue(ERROR);
            errorMessage = attributes.getValue(STATUS);
            if (attributes.getValue(VALIDATE_FAILURE) != null) {
                validateMsg = attributes.getValue(VALIDATE_FAILURE);
            }
		}

        // Accounts have no end-element handling, so the previous account is completed when the
        // next one starts.
        if (qName.startsWith(RESPONSE_ELEMENT)) {
            if (props != null) {
                // end of one account; create and add account object
                propsToAccount(props);
            }

            // create new Properties object for next account
            props = new Properties();

            // Some attribute names have extra whitespace; skip duplicates of the trimmed name.
            List attrs = new ArrayList();
            // Duplicates are detected by trimmed name, but the value is stored under the untrimmed
            // name. For example, "server" followed by "server " keeps only the first.
            for (int i = 0; i < attributes.getLength(); i++) {
                String attributeName = attributes.getQName(i).trim();
                if (!attrs.contains(attributeName)) {
                    attrs.add(attributeName);
                    //Don't add constant error and statusmsg properties! They cause problems with updates.
                    if (!attributes.getQName(i).equalsIgnoreCase(ERROR) && !attributes.getQName(i).equalsIgnoreCase(STATUS)) {
                    props.setProperty(attributes.getQName(i), attributes.getValue(i));
                }
            }
            }

        } else if (SECUREFILE_RESPONSE_ELEMENT.equals(qName)) {
            // fileName entries are collected only while this table exists, which means between
            // securefileresponse start and end.
            secureFileprops = new Hashtable<String, String>();
        } else if (SECUREFILE_FILE_ENTRY.equals(qName)) {
            if (secureFileprops != null) {
                String fileName = attributes.getValue(SECUREFILE_FILE_NAME);
                String fileValue = attributes.getValue(SECUREFILE_FILE_VALUE);
               
                // An entry is kept only when both the name and the hash are non-empty.
                if (fileName != null && fileName.length() > 0 && fileValue != null && fileValue.length() > 0) {                                    
                    secureFileprops.put(fileName, fileValue);
                }
            }
        }

    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.startsWith(SECUREFILE_RESPONSE_ELEMENT)) {
            SecureFileData.getInstance().updateCache(secureFileprops);
            // Clearing the table makes any later fileName elements be ignored.
            secureFileprops = null;
        }
    }

    public Object getResultObject() {
        return accounts;
    }

    /**
     * The final account has no following response element to trigger its conversion, so it is
     * converted here.
     */
    public void Parse() throws ParserException {
        super.Parse();
        // reached the end of the main accountdocument; build account from final element
        if (props != null)
            propsToAccount(props);
    }

    public String getErrorCode() {
		if (errorCode == null)
			return "0";
		return errorCode;
    }

    public String getErrorMessage() {
        if (errorMessage == null)
            return "";
        // The status text and the validation message are joined with a space. The result is empty
        // when no status was received.
        return errorMessage + " " + validateMsg;
    }

    private void checkCredentialId(Properties props) {
        if (props.getProperty("credentialid") == null)
            props.setProperty("credentialid", "");
    }

    /**
     * A property set without a protocol produces no account. The type is recomputed whenever it is
     * missing or the protocol is below 8. For example, protocol "4" with sslenabled "2" gives
     * "SMTPSTARTTLS", and protocol "1" with sslenabled "1" gives "POPS". A type set to SAML-IdP
     * therefore stays only when the protocol is 8 or higher.
     */
    private void propsToAccount(Properties props) {
        try {
            if (props.getProperty(PROTOCOL_ELEMENT) != null) {
                if (ACCOUNT_TYPE_SAML_IDP.equalsIgnoreCase(
                        props.getProperty("accounttype")))
                    props.setProperty("type", ACCOUNT_TYPE_SAML_IDP);
                // A non-numeric protocol throws NumberFormatException, which the catch below logs
                // at FINEST, and the account is skipped.
                int protocol = Integer.valueOf(props.getProperty(PROTOCOL_ELEMENT));
                if (props.getProperty("type") == null || protocol < 8) {
                    if (props.getProperty("sslenabled") != null && props.getProperty("sslenabled").equals("1"))
                        props.setProperty("type", SSL_PROTOCOLS[protocol]);
                    else if (props.getProperty("sslenabled") != null && props.getProperty("sslenabled").equals("2"))
                        props.setProperty("type", STARTTLS_PROTOCOLS[protocol]);
                    else
                        props.setProperty("type", PROTOCOLS[protocol]);
            }

                // A missing credentialid is set to an empty string before the Account is built.
                checkCredentialId(props);

                // The account is created for its resolved type, then receives all the parsed
                // properties and the shared location list.
                account = AccountsManagerFactory.getAccountsManager().newAccount(
                        props.getProperty("type"));

                // Add all account properties. Handles the list fields
                account.setProperties(props);
                addAllLocationsList(account);
                accounts.add(account);
            }
        } catch (NumberFormatException nfex) {
            // catch exception if protocol is not numeric
            NotesAccountsAdapter.getLogger().logp(Level.FINEST, this.getClass().getName(), "propsToAccount",
                    props.toString(), nfex);
        }
    }

    public void addAllLocationsList(Account account) {
        account.setProperty("alllocationslist", locationRequest.getLocationList(), false);
    }
}
