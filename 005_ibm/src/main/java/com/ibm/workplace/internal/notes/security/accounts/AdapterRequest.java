/*
 * Builds an XML request for the accounts adapter as a tree of elements that is sent as text. The
 * constructor creates a "request" root with one "executeaccountsrequest" child, and each
 * add...Request method appends a new operation element under that child, with its parameters as
 * attributes. Because every call adds another child, several operations can be batched into one
 * request before getAccountAdapterRequest or toString serializes it. The add and update requests
 * first fill in the Notes fields they need directly on the caller's Account, so that object is
 * changed as a side effect.
 */
package com.ibm.workplace.internal.notes.security.accounts;

import com.ibm.rcp.accounts.Account;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;

import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

public class AdapterRequest {
    private static String REQUEST_ELEMENT = "request";
    private static String ACCOUNTS_REQUEST_ELEMENT = "executeaccountsrequest";
    private static String ADD_ELEMENT = "addAccount";
    private static String UPDATE_ELEMENT = "updateAccount";
    private static String REMOVE_ELEMENT = "removeAccount";
    private static String GETBYUID_ELEMENT = "getAccount";
    private static String GETBYNAME_ELEMENT = "getAccountByName";
    private static String GETBYSERVER_ELEMENT = "getAccountsByServer";
    private static String GETALLACCOUNTS_ELEMENT = "getAllAccounts";
    private static String GETBYFIELDVALUE_ELEMENT = "getAccountsByField";
    private static String ACCOUNT_LOCATION_ELEMENT = "AccountLocation";

    private XMLText xmlRequest = null;

    private XMLElement executeAccountsRequest = null;
    private XMLElement addAccount = null;
    private XMLElement updateAccount = null;
    private XMLElement removeAccount = null;
    private XMLElement getAccountByUID = null;
    private XMLElement getAccountByName = null;
    private XMLElement getAccountsByServer = null;
    private XMLElement getAccountsByField = null;

    public AdapterRequest() {
        xmlRequest = new XMLText(REQUEST_ELEMENT);
        executeAccountsRequest = xmlRequest.addChild(ACCOUNTS_REQUEST_ELEMENT);
    }

    /**
     * Finds the numeric protocol by matching the account type, ignoring case, against the three
     * parallel tables in AdapterResponseReader. The search starts at index 1 to skip the empty
     * entries, and the match sets sslenabled to 0 (plain), 1 (SSL) or 2 (STARTTLS). For example,
     * "SMTPS" matches SSL_PROTOCOLS[4], giving protocol "4" and sslenabled "1". "HTTP" appears in
     * both the plain and SSL tables, so it always resolves as plain, index 7.
     */
    private void addRequiredNotesFields(Account account) {
        // ensure that a protocol value exists and that it is numeric
        for (int i = 1; i < AdapterResponseReader.PROTOCOLS.length; i++) {
            // A null type skips every iteration, so the protocol comes from the fallback below.
            if (account.getType() == null)
                continue;
            if (account.getType().equalsIgnoreCase(AdapterResponseReader.PROTOCOLS[i])) {
                account.setProperty("protocol", String.valueOf(i));
                account.setProperty("sslenabled", "0");
                break;
            } else if (account.getType().equalsIgnoreCase(AdapterResponseReader.SSL_PROTOCOLS[i])) {
                account.setProperty("protocol", String.valueOf(i));
                account.setProperty("sslenabled", "1");
                break;
            } else if (account.getType().equalsIgnoreCase(AdapterResponseReader.STARTTLS_PROTOCOLS[i])) {
                account.setProperty("protocol", String.valueOf(i));
                account.setProperty("sslenabled", "2");
                break;
            }
        }
        // Used when no table entry matched and no protocol was already set: "8" is the index of
        // "Other". A protocol that was already set is kept.
        if (account.getProperty("protocol") == null)
            account.setProperty("protocol", "8");

        // A missing location becomes the wildcard "*".
        if (account.getProperty(ACCOUNT_LOCATION_ELEMENT) == null) {
            account.setProperty(ACCOUNT_LOCATION_ELEMENT, "*");
        }
        // For web apps the port number is grabbed out of the server address if possible
        String s = account.getProperty("protocol");
        // Protocol "7" is HTTP. Its port is always recomputed from the server URL, even if a
        // portnumber already exists.
        if (s.equals("7")) {
            int port = -1;
            try {
                URL url = new URL(account.getProperty("server"));

                port = url.getPort();
                if (port == -1) {
                    if (url.getProtocol().equals("https"))
                        port = 443;
                    else
                        port = 80;
                }

                account.setProperty("portnumber", String.valueOf(port));
            } catch (Exception ex) {
                // Bad URL
                account.setProperty("portnumber", "80");
            }
        } else {
            // Make sure all non-webapp accounts have a default port #
            String portnumber = account.getProperty("portnumber");
            // Other protocols keep any non-empty port and default only a missing or empty one.
            if (portnumber == null || portnumber.length() == 0)
                account.setProperty("portnumber", "80");

        }
    }

    public String getAccountAdapterRequest() {
        return xmlRequest.toString();
    }

    public String toString() {
        return xmlRequest.toString();
    }

    /**
     * Copies every property returned by getProperties(true) onto a new addAccount element as
     * attributes. The order follows Properties key iteration, which is unspecified.
     */
    public void addNewAccountRequest(Account account) {
        addRequiredNotesFields(account);

        addAccount = executeAccountsRequest.addChild(ADD_ELEMENT);

        Properties props = account.getProperties(true);
        Iterator iter = null;
        String key = null;
        for (iter = props.keySet().iterator(); iter.hasNext();) {
            key = (String) iter.next();
            String value = props.getProperty(key);

            // An empty username is left out of new-account requests, while updates always send
            // one.
            if (key.equals("username")) {
                if (!value.equals(""))
                    addAccount.addAttr(key, props.getProperty(key));
            } else
                addAccount.addAttr(key, props.getProperty(key));
        }

    }

    public void addUpdateAccountRequest(Account account) {
        // Accounts marked server-managed ("true", in any case) skip the field defaults and are
        // sent with their properties as they are.
        if (!"true".equalsIgnoreCase(account.getProperty("isservermanaged")))
            addRequiredNotesFields(account);

        // "username" must be present in the request, even if empty
        if (account.getProperty("username") == null) {
            account.setProperty("username", "");
        }

        // A second update call adds a second element. The field only points to the newest one, and
        // earlier elements stay in the tree.
        updateAccount = executeAccountsRequest.addChild(UPDATE_ELEMENT);

        Properties props = account.getProperties(true);
        Iterator iter = null;
        String key = null;
        for (iter = props.keySet().iterator(); iter.hasNext();) {
            key = (String) iter.next();
            updateAccount.addAttr(key, props.getProperty(key));
        }

    }

    public void addRemoveAccountRequest(String uid) {
        removeAccount = executeAccountsRequest.addChild(REMOVE_ELEMENT);
        removeAccount.addAttr("uid", uid);
    }

    public void addGetAccountByUIDRequest(String uid) {
        getAccountByUID = executeAccountsRequest.addChild(GETBYUID_ELEMENT);
        getAccountByUID.addAttr("uid", uid);
    }

    public void addGetAccountByNameRequest(String name) {
        getAccountByName = executeAccountsRequest.addChild(GETBYNAME_ELEMENT);
        getAccountByName.addAttr("name", name);
    }

    public void addGetAccountByServerRequest(String server) {
        getAccountsByServer = executeAccountsRequest.addChild(GETBYSERVER_ELEMENT);
        getAccountsByServer.addAttr("server", server);
    }

    /**
     * This operation takes no parameters, so the element has no attributes.
     */
    public void addGetAllAccountsRequest() {
        executeAccountsRequest.addChild(GETALLACCOUNTS_ELEMENT);
    }

    /**
     * The field name itself becomes the attribute name. For example, field "server" with value "x"
     * produces a getAccountsByField element with server="x".
     */
    public void addGetAccountsByFieldValueRequest(String field, String value) {
        getAccountsByField = executeAccountsRequest.addChild(GETBYFIELDVALUE_ELEMENT);
        getAccountsByField.addAttr(field, value);
    }
}
