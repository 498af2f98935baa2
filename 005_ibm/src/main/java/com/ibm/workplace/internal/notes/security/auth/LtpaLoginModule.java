/*
 * Runs as a JAAS login module that gets Domino LTPA single sign-on cookies from the Notes client
 * for an account whose auth properties set "dominosso" to "true". login() builds a credential
 * request from those properties, sends it through the Notes dispatcher service and parses the
 * reply into Notes credentials, from which it builds two tokens. It keeps the account, the
 * properties and the tokens in instance fields that commit() then moves into the subject's private
 * credentials and that logout() destroys, so initialize and login must run first. For protocol "7"
 * it also hands the cookie headers to the default cookie handler and may look up the user's
 * directory entry to store a preferred user name on the account. The name lookup delegate lives in
 * a static field that all instances share.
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
import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsManagerFactory;
import com.ibm.rcp.accounts.DefaultCookieHandler;
import com.ibm.rcp.accounts.internal.auth.module.CookieTokenImpl;
import com.ibm.rcp.accounts.internal.auth.module.Utils;
import com.ibm.rcp.security.auth.AuthProperties;
import com.ibm.rcp.security.auth.SingleSignonToken;
import com.ibm.rcp.security.auth.SingleSignonToken2;
import com.ibm.workplace.internal.notes.security.CredentialDataReader;
import com.ibm.workplace.internal.notes.security.CredentialRequest;
import com.ibm.workplace.internal.notes.security.NotesCredentials;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.notes.ipc.IDispatcherService;

import java.io.ByteArrayInputStream;
import java.net.CookieHandler;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.osgi.service.prefs.Preferences;

/**
 * Login module that obtains a Domino LTPA token through the Notes client
 * for accounts whose "dominosso" property is set to "true".
 * <p/>
 * The account properties "dominossoserver", "username" and "server" select
 * the Domino server and user the token is requested for.
 */
public class LtpaLoginModule implements LoginModule {
    /**
     * Used as the source class name in every logp, throwing and exiting call.
     */
    private static final String CLASSNAME = LtpaLoginModule.class.getName();

    private Logger _logger;

    /**
     * Set only by initialize; login reads its public credentials, while commit and abort change
     * its private ones.
     */
    private Subject subject;

    /**
     * Found by login among the subject's public credentials; commit reads the same object, so it
     * depends on login having set it.
     */
    private AuthProperties props;

    /**
     * Built from the LTPA cookies in login, added to the subject in commit and destroyed in
     * logout.
     */
    private SingleSignonToken ssoToken;

    /**
     * Built from the auth properties at the same point as ssoToken and handled the same way.
     */
    private SingleSignonToken2 ssoToken2;

    /**
     * Fetched from the plugin in login just before sendMessage, which calls it.
     */
    private IDispatcherService m_notesDispatcher;

    private NotesCredentials notesCredentials;

    /**
     * Taken from the subject only when it holds exactly one Account; the preferred user name value
     * is written to it.
     */
    private Account theAccount;

    /**
     * Static, so one delegate is shared by all instances once getNameLookupDelegate has obtained
     * it.
     */
    private static INameLookupDelegate _nameLookupDelegate;

    /**
     * Replaced by a new factory on each attempt to obtain the delegate.
     */
    private static IServiceFactory _factory;

    /**
     * Only the exact value "true" turns the module on; any other value or none makes login return
     * false and commit do nothing.
     */
    public static final String DOMINO_SSO = "dominosso";

    /**
     * Explicit Domino server name; without it login falls back to the host of the server URL or to
     * the raw server property.
     */
    public static final String DOMINO_SSO_SERVER = "dominossoserver";

    /**
     * Property naming which directory attribute to use as the preferred user name: FullName,
     * ShortName, InternetAddress or LTPAUserName.
     */
    public static final String PREFERRED_USER_NAME = "PreferredUsernameField";

    public static final String PREFERRED_INTERNETSITE_NAME = "PreferredInternetSite";

    /**
     * Account property that receives the looked-up preferred user name.
     */
    public static final String PREFERRED_USER_NAME_VALUE = "PreferredUsernameValue";

    public static final String FULL_NAME = "FullName";

    public static final String SHORT_NAME = "ShortName";

    public static final String INTERNET_ADDRESS = "InternetAddress";

    public static final String LTPA_USER_NAME = "LTPAUserName";

    public static final String DOMINO_SSO_RESOLVE_SERVER_NAME = "dominoresolveservername";

    public static final String USE_CLUSTER_MATES = "useclustermates";

    /**
     * Read once when the class loads; it is the empty string when the preference is absent, and
     * any non-empty value turns the option on.
     */
    private static String authServerAsInternetSite = null;

    // when set in preferences, the server is used as internet site if no server URL is known
    public static final String AUTH_SERVER_AS_INTERNET_SITE = "AUTH_SERVER_AS_INTERNET_SITE";

    static {

        // Looks in the NotesPreferences/com.ibm.notes.desktopsets node of the root preference
        // tree.
        Preferences prefs = Platform.getPreferencesService().getRootNode().node(
                "NotesPreferences").node(
                        "com.ibm.notes.desktopsets");

        authServerAsInternetSite = prefs.get(AUTH_SERVER_AS_INTERNET_SITE, "");

    }

    public LtpaLoginModule()
    {
        _logger = SecurityPlugin.getLogger();

    }

    @Override
    public boolean abort() throws LoginException
    {
        subject.getPrivateCredentials().remove(DominoLtpaToken.class);
        return true;
    }

    @Override
    public boolean commit() throws LoginException
    {
        // Without SSO enabled, login returned false, so commit succeeds without touching the
        // subject or the account.
        if (props.getProperty(DOMINO_SSO) == null
                || !props.getProperty(DOMINO_SSO).equals("true")) {
            return true;
        }

        // set the last_authentication property
        props.setProperty("last_authentication",
                String.valueOf(System.currentTimeMillis()), false);
        // Persists the properties, including the timestamp just set, through
        // Utils.updateAccountDirect.
        Utils.updateAccountDirect(props);

        // pull the credentials and stuff them into the subject.
        Set<DominoLtpaToken> ssos = subject
                .getPrivateCredentials(DominoLtpaToken.class);
        // Removes at most one DominoLtpaToken, the first the iterator returns, before the new
        // token is added.
        if (ssos.iterator().hasNext()) {
            SingleSignonToken sso = ssos.iterator().next();
            subject.getPrivateCredentials().remove(sso);
        }

        // Cookie tokens of this class left from an earlier login are cleared before ssoToken2 is
        // added.
        Utils.removePrivateCredentials(subject, CookieTokenImpl.class);
        Set<Object> privateCredentials = subject.getPrivateCredentials();
        // The tokens are null when login returned before building them, for example when the reply
        // parsed to no credentials.
        if (ssoToken != null) {
            privateCredentials.add(ssoToken);
        }
        if (ssoToken2 != null) {
            privateCredentials.add(ssoToken2);
        }
        return true;

    }

    @SuppressWarnings("rawtypes")
    @Override
    public void initialize(Subject Subject, CallbackHandler CallbackHandler,
            Map<String, ?> sharedState, Map<String, ?> options)
    {
        // Only the subject is kept; the callback handler, shared state and options are not used.
        subject = Subject;

    }

    @Override
    public boolean login() throws LoginException
    {
        // If the subject holds zero or several accounts or property sets, the fields keep their
        // earlier values, which are null on a new instance.
        Set<Account> theAccountSet = subject.getPublicCredentials(Account.class);
        if ((theAccountSet != null) && (1 == theAccountSet.size())) {
            theAccount = (Account) theAccountSet.toArray()[0];
        }

        Set<AuthProperties> theAuthPropsSet = subject
                .getPublicCredentials(AuthProperties.class);
        if ((theAuthPropsSet != null) && (1 == theAuthPropsSet.size())) {
            props = (AuthProperties) theAuthPropsSet.toArray()[0];
        }

        if (props == null) {
            throw new LoginException(SecurityPlugin
                    .getResourceString("LtpaLoginModule.NoAuthProps"));
        }

        // In case DOMINO_SSO property not set
        if (props.getProperty(DOMINO_SSO) == null
                || !props.getProperty(DOMINO_SSO).equals("true")) {
            // Returning false tells the JAAS login context to ignore this module.
            return false;
        }

        String iUser = props.getProperty("username");
        URL url = null;
        // The server property may be a URL or a bare host name; a null or malformed value leaves
        // url null and the code below falls back to the raw string.
        try {
            url = new URL(props.getProperty("server"));
        }
        catch (Exception e) {
        }

        String iDomino = null;
        if (props.getProperty(DOMINO_SSO_SERVER) != null) {
            iDomino = props.getProperty(DOMINO_SSO_SERVER);
        }

        // For example, a server value with the https scheme and host h1 and no dominossoserver
        // property gives iDomino "h1", while a bare "h1" is used as it stands.
        if (iDomino == null) {
            if (url != null) {
                iDomino = url.getHost();
            }
            else {
                iDomino = props.getProperty("server");
            }

        }

        // The request takes SSL as "1" or "0"; a non-empty sslenabled wins, giving "1" only for
        // "true" in any case, and otherwise an https URL gives "1" and anything else gives "0".
        String iUseSsl;
        String sslEnable = props.getProperty("sslenabled");
        if (sslEnable == null || sslEnable.length() == 0) {
            if (url != null) {
                if (url.getProtocol().equalsIgnoreCase("https")) {
                    iUseSsl = "1";
                }
                else {
                    iUseSsl = "0";
                }
            }
            else {
                iUseSsl = "0";
            }
        }
        else {
            if (sslEnable.equalsIgnoreCase("true")) {
                iUseSsl = "1";
            }
            else {
                iUseSsl = "0";
            }
        }

        // Build the request for the sso token
        CredentialRequest theRequest = new CredentialRequest();

        // Full URL text of the server, or null when the server property did not parse as a URL.
        String iServer = null;
        if (url != null) {
            iServer = url.toString();
        }

        String iResolveServer = props.getProperty(DOMINO_SSO_RESOLVE_SERVER_NAME);
        String iUseClusterMates = props.getProperty(USE_CLUSTER_MATES);

        // The internet site argument is chosen three ways: the preferred site when a preferred
        // user name field is set (null if that site is empty), the raw server property when the
        // preference option is on and the server is not a URL, and otherwise the URL text, which
        // may be null.
        String prefUserName = props.getProperty(PREFERRED_USER_NAME);
        if (prefUserName != null && !"".equals(prefUserName)) {
            String preferredInternetSite = props
                    .getProperty(PREFERRED_INTERNETSITE_NAME);
            if (preferredInternetSite != null && !"".equals(preferredInternetSite)) {
                theRequest.addSSOTokenToRequest(iDomino, iUser,
                        preferredInternetSite, iUseSsl, iResolveServer,
                        iUseClusterMates);
            }
            else {
                theRequest.addSSOTokenToRequest(iDomino, iUser, null, iUseSsl,
                        iResolveServer, iUseClusterMates);
            }

        }
        // Now check if the authServer Option is set in preferences
        else if (authServerAsInternetSite != null
                && !"".equals(authServerAsInternetSite) && iServer == null) {
            theRequest.addSSOTokenToRequest(iDomino, iUser, props
                    .getProperty("server"), iUseSsl, iResolveServer,
                    iUseClusterMates);
        }
        else {
            theRequest.addSSOTokenToRequest(iDomino, iUser, iServer, iUseSsl,
                    iResolveServer, iUseClusterMates);
        }

        // The dispatcher fills these reply buffers; only data[0] is parsed below.
        byte[][] data = new byte[2][];

        m_notesDispatcher = SecurityPlugin.getDefault().getNotesService();

        // Any non-zero result, including SERVICE_UNAVAILABLE from sendMessage, fails the login.
        int ret = sendMessage(theRequest.toString(), data);
        if (ret != 0) {
            throw new LoginException(SecurityPlugin
                    .getResourceString("LtpaLoginModule.UnableToGetLTPACookie"));
        }

        _logger.logp(Level.FINE, CLASSNAME, "login",
                "DOMINO LTPA SSO login Response received");

        ByteArrayInputStream byteIn = new ByteArrayInputStream(data[0]);
        try {
            CredentialDataReader reader = new CredentialDataReader(byteIn);
            reader.Parse();
            notesCredentials = (NotesCredentials) reader.getResultObject();

            // A reply that parses to no credentials ends login successfully without tokens, so
            // commit adds none.
            if (notesCredentials == null) {
                return true;
            }

            if (_logger.isLoggable(Level.FINE)) {
                _logger.logp(Level.FINE, CLASSNAME, "login", "Preferred token received");
            }

            Cookie[] cookies = notesCredentials.getLtpaCookieArray();

            // Both the cookie array and the header list must be non-empty; otherwise the Notes
            // error message from the reply becomes the LoginException text.
            if (cookies != null && cookies.length != 0) {
                List<String> cookiesHeaders = notesCredentials.getltpaCookieHeaders();
                if (cookiesHeaders != null && cookiesHeaders.size() != 0) {
                    ssoToken = new DominoLtpaToken(cookies, theAccount);
                    ssoToken2 = new CookieTokenImpl(props);

                    String iProtocol = props
                            .getProperty("protocol");
                    // Only protocol "7" feeds the cookie handler and does the name lookup; other
                    // protocols leave the try block with the tokens built and reach the return at
                    // the end.
                    if ("7".equals(iProtocol)) {

                        // A null iServer makes this constructor throw, and the Throwable handler
                        // below turns that into a LoginException.
                        URI uri = new URI(iServer);
                        CookieHandler cookieHandler = DefaultCookieHandler.getDefault();

                        /* FIXME: use org.apache.http API or java.net.CookieManager */

                        Map<String, List<String>> cookieMap = new HashMap<String, List<String>>();

                        // Registering the headers under "Set-Cookie" makes the handler store them
                        // as if the server at uri had sent them in a response.
                        cookieMap.put("Set-Cookie", cookiesHeaders);
                        cookieHandler.put(uri, cookieMap);

                        String dn = notesCredentials.getCanonicalDN();
                        // The lookup runs only when a preferred user name field is set and the
                        // reply carried a canonical DN.
                        if (prefUserName != null && !"".equals(prefUserName)
                                && dn != null) {
                            _logger.logp(Level.FINE, CLASSNAME, "login",
                                    "Performing namelookup for " + prefUserName);
                            String realName = null;
                            NameLookup nameLookup = getNameLookup(dn, true);
                            // A field value other than the four known names leaves realName null,
                            // so the account is not changed.
                            if (prefUserName.equals(FULL_NAME)) {
                                realName = getNamelookupValue(FULL_NAME,
                                        nameLookup);

                            }
                            else if (prefUserName.equals(SHORT_NAME)) {
                                realName = getNamelookupValue(SHORT_NAME,
                                        nameLookup);

                            }
                            else if (prefUserName.equals(INTERNET_ADDRESS)) {
                                realName = getNamelookupValue(INTERNET_ADDRESS,
                                        nameLookup);

                            }
                            else if (prefUserName.equals(LTPA_USER_NAME)) {
                                realName = getNamelookupValue(LTPA_USER_NAME,
                                        nameLookup);

                            }
                            _logger.logp(Level.FINE, CLASSNAME, "login",
                                    "Preferred User name value = " + realName);
                            if (realName != null) {

                                // Saved through the accounts manager so the value outlives this
                                // login.
                                theAccount.setProperty(PREFERRED_USER_NAME_VALUE,
                                        realName);
                                AccountsManagerFactory.getAccountsManager()
                                        .updateAccount(theAccount);
                            }
                        }

                        return true;
                    }
                }
                else {
                    throw new LoginException(notesCredentials.getNotesErrorMsg());
                }
            }
            else {
                throw new LoginException(notesCredentials.getNotesErrorMsg());
            }

        }
        catch (LoginException e) {
            // LoginExceptions pass through unchanged; any other Throwable is wrapped with it as
            // the cause.
            _logger.throwing(CLASSNAME, "login", e);
            throw e;
        }
        catch (Throwable t) {
            LoginException le = new LoginException();
            le.initCause(t);
            _logger.throwing(CLASSNAME, "login", le);
            throw le;
        }

        _logger.exiting(CLASSNAME, "login", "true");
        return true;

    }

    @Override
    public boolean logout() throws LoginException
    {
        _logger.entering(CLASSNAME, "logout");
        // Destroys the tokens held in the fields and drops the references; the subject's
        // credential sets are not changed here.
        clearSubject();
        _logger.exiting(CLASSNAME, "logout", "true");
        return true;
    }

    private void clearSubject()
    {
        if (ssoToken != null) {
            try {
                ssoToken.destroy();
            }
            catch (DestroyFailedException e) {
                // Should this exception be eaten?
            }
            ssoToken = null;
        }

        if (ssoToken2 != null) {
            try {
                ssoToken2.destroy();
            }
            catch (DestroyFailedException e) {
                // Should this exception be eaten?
            }
            ssoToken2 = null;
        }
    }

    private int sendMessage(String message, byte[][] buffers)
    {
        // A non-null current Display means the caller is on the SWT UI thread, where the
        // dispatcher may defer the job and SERVICE_UNAVAILABLE is returned instead.
        if (Display.getCurrent() != null) {
            // In UI Thread
            if (m_notesDispatcher.deferJobIfServiceUnavailable(null)) {
                return IDispatcherService.SERVICE_UNAVAILABLE;
            }
            return m_notesDispatcher.sendMessageFromUIThread(message, buffers);
        }
        else {

            return m_notesDispatcher.sendMessage(message, buffers);
        }
    }

    private INameLookupDelegate getNameLookupDelegate()
    {
        // Obtained on first need; after a ServiceException a warning is logged and the field stays
        // null, so the next call tries again with a new factory.
        if (_nameLookupDelegate == null) {
            _factory = new NotesDelegateFactory();
            try {
                _nameLookupDelegate = (INameLookupDelegate) _factory
                        .getService(INameLookupDelegate.class);
            }
            catch (ServiceException e) {
                _logger.logp(Level.WARNING, CLASSNAME, "getNameLookupDelegate",
                        "Error occurs when retrieving nameLookup delegate", e);
            }
        }
        return _nameLookupDelegate;
    }

    private NameLookup getNameLookup(String dn, boolean dn2)
    {
        INameLookupDelegate nameLookupDelegate = getNameLookupDelegate();
        // The servers list holds the one DN passed in, and the attribute list asks for the four
        // attributes that getNamelookupValue can be asked for.
        java.util.List<String> servers = new ArrayList<String>();
        java.util.List<String> attributes = new ArrayList<String>();
        servers.add(dn);
        attributes.add(FULL_NAME);
        attributes.add(SHORT_NAME);
        attributes.add(INTERNET_ADDRESS);
        attributes.add(LTPA_USER_NAME);

        NameLookup nameLookup = null;

        try {
            // A ServiceException is logged as a warning and null is returned, which
            // getNamelookupValue treats as no value.
            nameLookup = nameLookupDelegate.NAMELookup("", dn2, servers,
                    attributes, true);
        }
        catch (ServiceException e) {
            _logger.logp(Level.WARNING, CLASSNAME, "getNameLookup",
                    "Error occurs when retrieving nameLookup information", e);
        }

        return nameLookup;
    }

    private String getNamelookupValue(String attribute, NameLookup nameLookup)
    {

        String value = null;

        // Walks names, then matches, then attributes, and returns the first attribute whose name
        // equals the requested one ignoring case.
        if (nameLookup != null) {
            java.util.List<Name> names = nameLookup.getNames();
            Iterator<Name> iter = names.iterator();
            while (iter.hasNext()) {
                Iterator<NameMatch> match = iter.next()
                        .getMatches().iterator();
                while (match.hasNext()) {
                    NameMatch next = match.next();
                    Iterator<NameAttribute> next2 = next.getAttributes().iterator();
                    while (next2.hasNext()) {
                        NameAttribute next3 = next2.next();
                        String name = next3.getName();
                        if (name.equalsIgnoreCase(attribute)) {
                            java.util.List<String> attrvalues = next3
                                    .getValues();
                            // Several values are joined with each followed by ";", so values a and
                            // b give "a;b;", while a single value is returned as it stands.
                            if (attrvalues.size() > 1) {
                                StringBuffer temp = new StringBuffer();

                                for (String item : attrvalues) {
                                    temp.append(item);
                                    temp.append(";");
                                }
                                value = temp.toString();
                            }

                            else {

                                value = attrvalues.get(0);
                            }
                            _logger
                                    .logp(Level.INFO, CLASSNAME,
                                            "getNamelookupValue",
                                            "Name Lookup value for "
                                                    + attribute + " is "
                                                    + value);

                            return value;
                        }
                    }
                }
            }
        }

        // Reached when nameLookup is null or no attribute matched; the caller then leaves the
        // account unchanged.
        _logger.logp(Level.WARNING, CLASSNAME, "getNamelookupValue",
                "Name Lookup value for" + attribute + " is " + "NULL");

        return null;

    }

}
