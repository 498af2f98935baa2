package com.ibm.workplace.internal.notes.security.accounts;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsException;
import com.ibm.rcp.accounts.AccountsManager;
import com.ibm.rcp.accounts.AccountsManagerFactory;
import com.ibm.rcp.accounts.adapter.AccountsAdapter;
import com.ibm.rcp.accounts.adapter.AccountsAdapterUtil;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.noteswc.NotesNativeCalls;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.EmbeddedObject;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

/**
 * 
 * This class implements the Accounts Adapter for the Notes plugin. It is in charge of reading
 * accounts from Notes. It is also responsible for calling the native library to retrieve the
 * password.
 * 
 */

public class NotesAccountsAdapter implements AccountsAdapter, IpcListener {

	private static Logger logger = Logger.getLogger("com.ibm.workplace.notes.security");
	private static final String CLAZZ_NAME = NotesAccountsAdapter.class.getName();
	public static final String STATUS_PLUGIN_ID = "com.ibm.notes.security";
	private final static String NO_ERROR = "0";
	private final static String SPACER = ": ";

	private final static String NOTES_ADAPTER_UID = "com.ibm.notes.security.notesadapter";
	private final static String HTTP = "http://";
	private final static String HTTPS = "https://";

	public final static String PASSWORD_FIELD = "AccountPassword";

	private final static String ENCRYPTED_FOR_USER = "encryptedforuser";

	private final static String CUSTOM_KEY_USERNAME = "custom_user_key";
	private final static String CUSTOM_KEY_PASSWORD = "custom_password_key";
	private final static String CUSTOM_KEY_SUBMITBTN = "custom_submitBtn_key";
	private final static String CUSTOM_KEY_ISKERBEROS = "custom_isKerberos_key";

	private static NotesAccountsAdapter adapter = null;
	private IDispatcherService notesService;

	private Hashtable serverCache;
	private Hashtable wildServerCache;

	private Hashtable accountsByUID;
	private Hashtable UIDbyCredId;
	private Hashtable UIDbyName;

	private static boolean krbFileCopied = false;

	public static NotesAccountsAdapter getInstance() {
		return adapter;
	}

	public NotesAccountsAdapter() {
		super();

		// getInstance returns the most recently constructed adapter, or null if none has been
		// constructed yet.
		adapter = this;
	}

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Stores account information in NSF and Notes structures maintained by the code running
	 * out-of-process.
	 * 
	 * @param acc
	 *            Account to store.
	 **/

	public void addAccount(Account acc) throws AccountsException {
		logger.entering(CLAZZ_NAME, "addAccount", acc.getName());

		if (AccountsAdapterUtil.isTempAccount(acc)) {
			throw new AccountsException(119);
		}

		// check if there is a temp account with password set
		// AND the same credential ID
		String credId = acc.getProperty("credentialid");
		Account oldAcct = getAccountByName(credId);
		if (oldAcct != null) {
			// yes there is one
			char[] password = oldAcct.getLoginContext().getAccountPassword();

			if (password != null) {
				acc.setProperty(PASSWORD_FIELD, new String(password));
				acc.setProperty(ENCRYPTED_FOR_USER, "true");
			}
		}

		AdapterRequest req = new AdapterRequest();

		req.addNewAccountRequest(acc);

		byte[][] response = new byte[2][];

		int rc = sendMessage(req.toString(), response);
		if (rc != 0) {
			throw new AccountsException(Messages.IPC_FAILED + SPACER + rc);
		}
		// remove the password from the account before sending it back to the user
		acc.removeProperty(PASSWORD_FIELD);

		ByteArrayInputStream bin = new ByteArrayInputStream(response[0]);
		AdapterResponseReader xmlR;
		try {
			xmlR = new AdapterResponseReader(bin);
			xmlR.Parse();
			String err = xmlR.getErrorCode();
			if (err.equalsIgnoreCase(NO_ERROR) == false) {
				// add failed
				throw new AccountsException(Messages.ADD_FAILED + SPACER + err + SPACER + xmlR.getErrorMessage());
			}
			// add succeeded
			// update the account with the UID
			ArrayList list = (ArrayList) xmlR.getResultObject();
			Account sendAcct = (Account) list.get(0);
			acc.setProperty("uid", sendAcct.getUID());
			// update the account with the credential ID
			acc.setProperty("credentialid", sendAcct.getProperty("credentialid"));
		} catch (ParserException e) {
			throw new AccountsException(e);
		}
		// if the credential ID has changed,
		// remove the temp account
		if (!acc.getName().equals(acc.getProperty("credentialid"))) {
			if (oldAcct != null)
				removeAccount(oldAcct.getUID());
		}

		// update the caches
		updateCaches(new Account(acc));

		// ensure cache consistency
		calcProxySSOAccount();

		logger.exiting(CLAZZ_NAME, "addAccount", acc.getName());
	}

	private synchronized void updateCaches(Account acc) {
		if (accountsByUID == null) {
			accountsByUID = new Hashtable();
		}
		if (UIDbyCredId == null) {
			UIDbyCredId = new Hashtable();
		}
		if (UIDbyName == null) {
			UIDbyName = new Hashtable();
		}
		if (serverCache == null) {
			serverCache = new Hashtable();
		}
		if (wildServerCache == null) {
			wildServerCache = new Hashtable();
		}

		String uid = acc.getUID();
		Account oldAcc = (Account) accountsByUID.get(uid);
		accountsByUID.put(uid, acc);

		// SSO-PROXY accounts share their reference account's credentialid. Mapping them here would
		// make getPassword resolve to the proxy instead of the real account.
		if (!"SSO-PROXY".equalsIgnoreCase(acc.getType()) && acc.getProperty("credentialid") != null) {
			UIDbyCredId.put(acc.getProperty("credentialid"), acc.getUID());
		}

		UIDbyName.put(acc.getName().toLowerCase(), acc.getUID());

		String server = acc.getProperty("server");
		if (server != null && server.length() > 0) {
			if (server.indexOf('*') == -1) {
				serverCache.put(server, acc.getUID());
			} else {
				wildServerCache.put(server, acc.getUID());
			}
		}

		// check if we need to update
		if (oldAcc != null) {
			if (!oldAcc.getName().equalsIgnoreCase(acc.getName())) {
				UIDbyName.remove(oldAcc.getName().toLowerCase());
			}
			String oldServer = oldAcc.getProperty("server");
			if (oldServer != null && !oldServer.equals(server)) {
				if (oldServer.indexOf('*') == -1) {
					serverCache.remove(oldServer);
				} else {
					wildServerCache.remove(oldServer);
				}
			}
		}
	}

	public void dispose() {
	}

	/**
	 * Nulling every table makes the next lookup repopulate everything through IPC.
	 */
	private synchronized void clearCaches() {
		logger.logp(Level.FINEST, CLAZZ_NAME, "clearCaches", "clearing account caches");
		accountsByUID = null;
		UIDbyCredId = null;
		UIDbyName = null;
		serverCache = null;
		wildServerCache = null;
	}

	/**
	 * Retrieves an account based on the UID
	 * 
	 * @param accountUID
	 *            UID of the account to retrieve.
	 * 
	 **/
	public synchronized Account getAccount(String accountUID) {
		Account foundAcc = null;
		try {
			if (accountsByUID == null) {
				populateCaches();
			}
			Account cachedAcc = (Account) accountsByUID.get(accountUID);
			if (cachedAcc != null)
				foundAcc = new Account(cachedAcc);
			else {
				logger.logp(Level.FINEST, CLAZZ_NAME, "getAccount", "No account found in cache with UID "
						+ accountUID);
			}
		} catch (AccountsException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getAccount", "", e);
		}

		return foundAcc;
	}

	/**
	 * Retrieves an account based on the account name. Account names cannot have wild cards in them.
	 * 
	 * @param accountName
	 *            Name of account to retrieve
	 * 
	 **/
	public synchronized Account getAccountByName(String accountName) {
		Account foundAcc = null;
		try {
			if (UIDbyName == null) {
				populateCaches();
			}
			// Names are stored lowercased, so the lookup is case-insensitive.
			String uid = (String) UIDbyName.get(accountName.toLowerCase());
			if (uid != null) {
				Account cachedAccount = (Account) accountsByUID.get(uid);
				if (cachedAccount != null)
					return new Account(cachedAccount);
			}

			logger.logp(Level.FINEST, CLAZZ_NAME, "getAccountByName", "No account found in cache with name "
					+ accountName);
		} catch (AccountsException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getAccountByName", "", e);
		}

		return foundAcc;
	}

	/**
	 * This API finds accounts that have the same value for the given property.
	 * 
	 * @param propName
	 *            Name of the property you want to search accounts for.
	 * @param propValue
	 *            Value of the property (for which you want to get the accounts)
	 **/

	public synchronized List getAccounts(String propName, String propValue) {
		List rc = new ArrayList();
		try {
			if (accountsByUID == null) {
				populateCaches();
			}
			Iterator it = accountsByUID.values().iterator();
			while (it.hasNext()) {
				Account account = (Account) it.next();

				String val = account.getProperty(propName);
				if (val != null && val.equals(propValue)) {
					rc.add(new Account(account));
				}
			}
		} catch (AccountsException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getAccounts", "", e);
		}

		return rc;
	}

	/**
	 * Calls the native library to get the password.
	 * 
	 * @param credId
	 *            Credential ID of the account.
	 **/
	public synchronized char[] getPassword(String credId) {
		logger.entering(CLAZZ_NAME, "getPassword", credId);
		char[] pwd = null;

		try {
			if (UIDbyCredId == null) {
				populateCaches();
			}

			// The native store is keyed by account UID, not by credential ID. Any failure yields
			// null, never an exception.
			String unid = (String) UIDbyCredId.get(credId);

			if (unid != null) {
				try {
					pwd = (char[]) NotesNativeCalls.getPassword(unid, NotesAccountsAdapter.class);
				} catch (Exception e) {
					logger.logp(Level.SEVERE, CLAZZ_NAME, "getPassword", SecurityPlugin.getResourceString(
							"err.AccountsAdapter.err_password", credId, e.getLocalizedMessage()));
				}
			} else {
				logger.logp(Level.SEVERE, CLAZZ_NAME, "getPassword", SecurityPlugin.getResourceString(
						"err.AccountsAdapter.err_credid", credId));
				logger.logp(Level.FINEST, CLAZZ_NAME, "getPassword", "unid=" + unid);
			}
		} catch (AccountsException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getPassword", "", e);
		}
		logger.exiting(CLAZZ_NAME, "getPassword", "password found");
		return pwd;
	}

	/**
	 * This API retrieves all accounts vs a server name. ie it can do wild card searching. Support
	 * is provided for specifying the server in the form http://server.example or server.example.
	 * 
	 */
	public List getAccountsByServer(String server) {
		boolean maybeUrl = false;
		URL urlForm = null;

		List rc = new ArrayList();

		server = server.trim();
		try {
			urlForm = new URL(server);
			maybeUrl = true;
		} catch (MalformedURLException e) {
		}

		// if this does not look like an HTTP or HTTPS URL
		// it is not web (web-usage is searching using the original
		// search URL and base server URL)
		boolean isWebUsage = false;
		// Only http and https URLs get port and protocol variants. Other parseable URLs, such as
		// ftp, are searched as given and by trimming their path. Input without a protocol, such as
		// "server.example", is not a URL and is looked up directly.
		if (maybeUrl == true && (server.toLowerCase().startsWith(HTTP) || (server.toLowerCase().startsWith(HTTPS)))) {
			isWebUsage = true;
		}
		if (maybeUrl) {

			ArrayList searchURLs = new ArrayList();

			// aha the user gave us a URL
			searchURLs.add(server);

			if (isWebUsage) {
				int portNum = urlForm.getPort();

				// if no port number or port number is the default types,
				// construct the URLs with both the default port numbers
				// and no port number at all.
				if (portNum < 0 || portNum == 80 || portNum == 443) {
					StringBuffer tmpServer = new StringBuffer(200);
					// add the server and port number
					tmpServer.append(urlForm.getProtocol()).append("://").append(urlForm.getHost());

					if (portNum < 0) {
						// if there is no port, we need to add the default port number
						if ("http".equalsIgnoreCase(urlForm.getProtocol()))
							tmpServer.append(":80");
						if ("https".equalsIgnoreCase(urlForm.getProtocol()))
							tmpServer.append(":443");
					}

					// add the URL file section
					tmpServer.append(urlForm.getFile());
					searchURLs.add(tmpServer.toString());

					// construct similar server names, with different protocols,
					// and the ports
					tmpServer = new StringBuffer(200);
					StringBuffer tmpServerWithPorts = new StringBuffer(200);
					if ("http".equalsIgnoreCase(urlForm.getProtocol())) {
						tmpServer.append(HTTPS).append(urlForm.getHost()).append(urlForm.getFile());
						searchURLs.add(tmpServer.toString());

						tmpServerWithPorts.append(HTTPS).append(urlForm.getHost()).append(":443").append(
								urlForm.getFile());
						searchURLs.add(tmpServerWithPorts.toString());
					} else if ("https".equalsIgnoreCase(urlForm.getProtocol())) {
						tmpServer.append(HTTP).append(urlForm.getHost()).append(urlForm.getFile());
						searchURLs.add(tmpServer.toString());

						tmpServerWithPorts.append(HTTP).append(urlForm.getHost()).append(":80").append(
								urlForm.getFile());
						searchURLs.add(tmpServerWithPorts.toString());
					}
				}
			}

			String searchServer;
			Iterator searchIt = searchURLs.iterator();
			// end - default port handling
			while (searchIt.hasNext() && rc.size() == 0) {
				searchServer = (String) searchIt.next();

				// first try to exact match the server back to servers in the database
				rc = searchServerCach(searchServer);
				if (rc.size() != 0) {
					return rc;
				}

				// if it doesn't match, retry the search and chop off the query part
				int firstSlash = searchServer.lastIndexOf('?');
				int lastSlash = searchServer.lastIndexOf('/');

				if (firstSlash > lastSlash) {
					searchServer = searchServer.substring(0, firstSlash);
					// try to exact match
					rc = searchServerCach(searchServer);
					if (rc.size() > 0) {
						return rc;
					}
				}

				// chop off paths from the server string, removing
				// one path element from end of string with each iteration (repeat until
				// we can't
				// chop anymore)
				int lastSlashIndex;
				do {
					lastSlashIndex = searchServer.lastIndexOf('/');
					if (lastSlashIndex > 7) {

						// A trailing slash is removed on its own pass. This way both the "path/"
						// and "path" forms are tried for each level.
						if (lastSlashIndex == (searchServer.length() - 1)) {
							// the last slash is at the end of the string
							// we don't want to remove the entire string,
							// just the item before it. Remove the last slash
							// on this pass.
							searchServer = searchServer.substring(0, searchServer.lastIndexOf('/'));
						} else {
							searchServer = searchServer.substring(0, (searchServer.lastIndexOf('/') + 1));
						}

						// try to exact match the modified string
						rc = searchServerCach(searchServer);
						if (rc.size() > 0) {
							return rc;
						}
					}
				} while (lastSlashIndex > 7);
			}
		} else {
			// this is not a URL
			// try a default search
			rc = searchServerCach(server);
			return rc;
		}
		return rc;
	}

	private synchronized List searchServerCach(String server) {
		List retVal;
		retVal = new ArrayList();

		// If either server cache is missing, both are rebuilt from accountsByUID into locals and
		// then swapped in together. Other readers never see a half-filled cache.
		if (serverCache == null || wildServerCache == null) {

			// there are two types of cache: server cache contains a simple lookup
			// from the server to an account UID, and is used when the server name
			// does not contain a wild card, which is the majority of the case.
			// The wildServerCache is needed because in the uncommon case when
			// there is a wildCard, we need to check whether our particular server
			// matches the wildCard server expression.

			if (accountsByUID == null) {
				try {
					populateCaches();
				} catch (AccountsException e) {
					logger.logp(Level.SEVERE, CLAZZ_NAME, "searchServerCach", "", e);
					return retVal;
				}
			}

			Iterator it = accountsByUID.values().iterator();
			String key;
			Account acc;

			// build the new caches in local variables
			Hashtable newServerCache = new Hashtable();
			Hashtable newWildServerCache = new Hashtable();

			// search through all accounts
			while (it.hasNext()) {
				acc = (Account) it.next();

				key = acc.getProperty("server");
				if (key == null || key.length() <= 0) {
					continue;
				} else if (key.indexOf('*') == -1) {

					// this is the most common case, a server name without a wild card
					newServerCache.put(key, acc.getUID());

				} else {
					newWildServerCache.put(key, acc.getUID());
				}
			}

			// update the cache with our local versions, in order to ensure
			// cache consistency
			serverCache = newServerCache;
			wildServerCache = newWildServerCache;
		}

		// search for the specifically stored server name first
		String uid = (String) serverCache.get(server);

		// An exact name always wins over wildcard entries. Every wildcard key that matches
		// contributes its accounts, so the result can mix several patterns.
		if (uid == null) {
			// we did not find the account in storage, try a wild card search

			Iterator it = wildServerCache.keySet().iterator();
			String key;

			// look through all wild card entries if we have one for the specified server
			while (it.hasNext()) {
				key = (String) it.next();

				// check if the wild card expression matches the server
				if (AccountsAdapterUtil.matches(key, server)) {
					List accForKey = getAccountsByExactServer(key);
					if (accForKey != null && accForKey.size() > 0) {
						for (int i = 0; i < accForKey.size(); i++) {
							Account keyAccount = (Account) accForKey.get(i);

							String authServer = keyAccount.getProperty("authserver");
							// An account without an authserver is returned as a temp copy whose
							// server is the concrete name searched. The cached wildcard account
							// itself is never modified.
							if (authServer == null || authServer.length() == 0) {

								// copy the account information into a new temp account
								Account tempAccount = AccountsAdapterUtil.createTempAccountCopy(keyAccount);
								tempAccount.setProperty("server", server);
								retVal.add(new Account(tempAccount));

							} else {
								retVal.add(new Account(keyAccount));
							}
						}
					}
				}
			}
			return retVal;
		}

		retVal = getAccountsByExactServer(server);

		return retVal;
	}

	/**
	 * This is a linear scan of all accounts. Every account with that exact server is returned,
	 * even though serverCache keeps only one UID per server.
	 */
	private List getAccountsByExactServer(String server) {
		return getAccounts("server", server);
	}

	/**
	 * This API retrieves all of the Accounts.
	 * 
	 */
	public synchronized List getAllAccounts() {
		List rc = new ArrayList();
		try {
			if (accountsByUID == null) {
				populateCaches();
			}

			Iterator it = accountsByUID.values().iterator();
			while (it.hasNext()) {
				Account account = new Account((Account) it.next());
				rc.add(account);

				// if this is a Kerberos account, and there is an
				// accountfilename asscoiated with the account
				// extract the files into a directory where they can be used
				String authType = account.getAuthType();
				// Kerberos files are extracted at most once per process. The static flag is set
				// even when copyFiles swallowed an extraction error.
				if (authType.equals("OS-CRED") && account.getProperty("accountfilename") != null) {
					if (!krbFileCopied) {
						copyFiles(account);
						krbFileCopied = true;
					}
				}
			}
		} catch (AccountsException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getAllAccounts", "", e);
		}

		return rc;
	}

	private void copyFiles(Account account) {
		String accountFileName = account.getProperty("accountfilename");
		List accountFileNames = new ArrayList();
		accountFileNames.add(accountFileName);
		String fileSeparator = System.getProperty("file.separator");
		String notesPath = System.getProperty("rcp.home");
		// Files go to <rcp.home>/rcp/deploy/extras.
		File deployPath = new File(notesPath + fileSeparator + "rcp" + fileSeparator + "deploy" + fileSeparator
				+ "extras");

		try {
			extractAccountFiles(account.getUID(), accountFileNames, deployPath);
		} catch (AccountsException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Extracts the attachments of an account document in the NSF.
	 * 
	 * @param unid
	 *            Unique Notes identifier of the account.
	 * @param fileNames
	 *            Names of the attachments to retrieve
	 * @param destination
	 *            Directory to which the files should be extracted.
	 * @throws AccountsException
	 */
	public void extractAccountFiles(final String unid, final List fileNames, final File destination)
			throws AccountsException {
		logger.entering(CLAZZ_NAME, "getAccountFiles", unid);

		// The extraction runs in a system job and is joined right away, so the call stays
		// synchronous. The job's error status is rethrown to the caller.
		Job job = new Job("Extract files from Notes DB Job") {
			protected IStatus run(IProgressMonitor monitor) {
				IStatus rc = Status.OK_STATUS;

				NotesDatabaseInterface ndi = new NotesDatabaseInterface();
				try {
					ndi.extractFiles(unid, fileNames, destination);
				} catch (AccountsException e) {
					rc = new Status(Status.ERROR, STATUS_PLUGIN_ID, 0, "", e);
				}
				return rc;
			}
		};

		// Do not show progress dialog for this job
		job.setSystem(true);
		job.schedule();

		// Join the job to ensure it has completed before returning/proceeding
		try {
			job.join();
		} catch (InterruptedException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getAccountFiles", "", e);
			throw new AccountsException(SecurityPlugin.getResourceString(
					"err.AccountsAdapter.UNABLE_TO_EXTRACT"), e);
		}

		// Throw an exception if there is a problem
		IStatus jobRC = job.getResult();

		if (!jobRC.isOK()) {
			throw new AccountsException(jobRC.getException().getMessage(), jobRC.getException());
		}

		logger.exiting(CLAZZ_NAME, "getAccountFiles");
	}

	// retrieve all accounts for a user
	// add each account to the cache needed to quickly go resolve information
	private synchronized void populateCaches() throws AccountsException {
		logger.entering(CLAZZ_NAME, "populateCaches");

		ArrayList accounts = new ArrayList();

		// check if there is another thread has already done the work
		if (accountsByUID != null) {
			return;
		}

		AdapterRequest req = new AdapterRequest();
		req.addGetAllAccountsRequest();

		byte[][] response = new byte[2][];
		int rc = sendMessage(req.toString(), response);
		if (rc != 0) {
			throw new AccountsException(Messages.IPC_FAILED + SPACER + rc);
		}

		ByteArrayInputStream bin;
		AdapterResponseReader xmlR = null;

		bin = new ByteArrayInputStream(response[0]);

		try {
			xmlR = new AdapterResponseReader(bin);
			xmlR.Parse();

			accounts = (ArrayList) xmlR.getResultObject();
			String err = xmlR.getErrorCode();
			if (err.equals(NO_ERROR) == false) {
				logger.logp(Level.FINEST, CLAZZ_NAME, "populateCaches", err + SPACER + xmlR.getErrorMessage());
			}
		} catch (ParserException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "populateCaches", "", e);
		}

		Account account = null;

		//make sure each account has credential IDs
		for (int i = 0; i < accounts.size(); i++) {
			account = (Account) accounts.get(i);
			addCredentialIds(account);
		}

		// This synthetic, hidden account is registered with the response reader and cached like
		// any other account. Each populate creates a fresh one.
		final Account allLocationsList = AccountsManagerFactory.getAccountsManager().newAccount(
				"alllocationslist");
		allLocationsList.setName("alllocationslist");
		allLocationsList.setType("alllocationslist");
		allLocationsList.setProperty("hideinui", "true");

		xmlR.addAllLocationsList(allLocationsList);

		accounts.add(allLocationsList);

		//if the credential id is the same as the account UID,
		//the account was inadvertently saved into the
		//the database and should be considered orphaned
		for (int i = 0; i < accounts.size(); i++) {
			account = (Account) accounts.get(i);

			String credId = account.getProperty("credentialid");

			if (account.getName().equals(credId)) {
				logger.logp(Level.FINEST, CLAZZ_NAME, "populateCaches",
						"Creating job to remove orphaned keystore account " + credId);
				final Account orphan = account;
				Job job = new Job("Delete orphaned Accounts") {
					protected IStatus run(IProgressMonitor monitor) {
						String uid = orphan.getUID();
						removeAccount(uid);
						logger.logp(Level.FINEST, this.getClass().getName(), "run",
								"Job complete to remove orphaned keystore account with UID " + uid + ".");
						return Status.OK_STATUS;
					}
				};
				job.schedule(300000);
			}

			updateCaches(account);
		}

		logger.exiting(CLAZZ_NAME, "populateCaches");

		// ensure cache consistency
		calcProxySSOAccount();
	}

	/**
	 * Each account whose ssocredentialid names a cached account UID gets one hidden SSO-PROXY
	 * account. Setting proxyssocredentialid marks the source account so that repeated calls do not
	 * create a second proxy.
	 */
	private synchronized void calcProxySSOAccount() {
		Iterator it = accountsByUID.values().iterator();
		Account acc;
		Account proxyAcc = null;
		List newAccList = new ArrayList();
		String val = null;
		while (it.hasNext()) {
			acc = (Account) it.next();
			// check if there is an ssocredentialid
			// the ssocredentialid is the credential that this
			// credential is used as a SSO proxy to get access to
			val = acc.getProperty("ssocredentialid");
			if (val != null && val.length() > 0) {
				Account referenceAcc = (Account) accountsByUID.get(val);
				if (referenceAcc != null && acc.getProperty("proxyssocredentialid") == null) {
					// if yes, create an SSO proxy account
					proxyAcc = duplicateSSOAccount(acc, referenceAcc);
					newAccList.add(proxyAcc);
					acc.setProperty("proxyssocredentialid", proxyAcc.getUID(), false);
				}
			}
		}
		// update the caches
		it = newAccList.iterator();
		while (it.hasNext()) {
			Account newAcc = (Account) it.next();
			accountsByUID.put(newAcc.getUID(), newAcc);
			UIDbyName.put(newAcc.getName().toLowerCase(), newAcc.getUID());
		}
	}

	/**
	 * The proxy takes its name from both accounts, for example "mail" and "portal" give
	 * "mail_portal SSO-PROXY". Auth type, credential, servers, form-login keys and SSL and
	 * trusted-site flags all come from the reference account.
	 */
	private Account duplicateSSOAccount(Account proxyAcc, Account referenceAcc) {
		Account newAcc = new Account();

		newAcc.setProperty("hideinui", Boolean.TRUE.toString());
		newAcc.setType("SSO-PROXY");

		newAcc.setName(proxyAcc.getName() + "_" + referenceAcc.getName() + " SSO-PROXY");

		// set type and credentials
		newAcc.setAuthType(referenceAcc.getAuthType());
		newAcc.setProperty("isglobalaccount", referenceAcc.getProperty("isglobalaccount"));
		newAcc.setProperty("iscloudaccount", referenceAcc.getProperty("iscloudaccount"));
		newAcc.setProperty("credentialid", referenceAcc.getProperty("credentialid"));

		// now set the server and authentication server
		String server = referenceAcc.getProperty("server");
		String authServer = referenceAcc.getProperty("authserver");
		if (server != null)
			newAcc.setProperty("server", server);
		// When there is no explicit authserver, the server itself is used as the authentication
		// server.
		if (authServer != null)
			newAcc.setProperty("authserver", authServer);
		else if (server != null)
			newAcc.setProperty("authserver", server);

		// set the form login fields
		// ibm_security_j_username etc. ...
		String val = referenceAcc.getProperty(CUSTOM_KEY_USERNAME);
		if (val != null) {
			newAcc.setProperty(CUSTOM_KEY_USERNAME, val);
		}
		val = referenceAcc.getProperty(CUSTOM_KEY_PASSWORD);
		if (val != null) {
			newAcc.setProperty(CUSTOM_KEY_PASSWORD, val);
		}
		val = referenceAcc.getProperty(CUSTOM_KEY_SUBMITBTN);
		if (val != null) {
			newAcc.setProperty(CUSTOM_KEY_SUBMITBTN, val);
		}
		val = referenceAcc.getProperty(CUSTOM_KEY_ISKERBEROS);
		if (val != null) {
			newAcc.setProperty(CUSTOM_KEY_ISKERBEROS, val);
		}

		String requireSSL = referenceAcc.getProperty("requireSSL");
		if (requireSSL != null && requireSSL.length() != 0) {
			newAcc.setProperty("requireSSL", requireSSL);
		}

		String requireTS = referenceAcc.getProperty("requireTrustedSites");
		if (requireTS != null && requireTS.length() != 0) {
			newAcc.setProperty("requireTrustedSites", requireTS);
		}

		return newAcc;
	}

	public String getUID() {
		return NOTES_ADAPTER_UID;
	}

	public void init(Properties props) throws AccountsException {
		notesService = SecurityPlugin.getDefault().getNotesService();
		if (notesService == null) {
			throw new AccountsException(Messages.DISPATCHER_SERVICE_NOT_FOUND);
		}
		// Registers for type 62 events, which handleEvent uses to resync the caches.
		notesService.addListener(62, this);
	}

	/**
	 * Removes the given account from the NSF.
	 * 
	 * @param accountUID
	 *            UID of account to remove.
	 * 
	 **/
	public Account removeAccount(String accountUID) {
		Account acc;
		// The account is fetched first so the removed copy can be returned. Null means it was not
		// found or the IPC call failed.
		acc = getAccount(accountUID);
		logger.entering(CLAZZ_NAME, "removeAccount", accountUID);
		if (acc == null) {
			logger.logp(Level.FINEST, CLAZZ_NAME, "removeAccount", "account not found for uid " + accountUID);
			return null;
		}

		AdapterRequest req = new AdapterRequest();
		req.addRemoveAccountRequest(accountUID);

		byte[][] response = new byte[2][];

		int rc = sendMessage(req.toString(), response);
		if (rc != 0) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "removeAccount", Messages.IPC_FAILED + SPACER + rc);
			return null;
		}

		ByteArrayInputStream bin = new ByteArrayInputStream(response[0]);
		AdapterResponseReader xmlR;
		String err = NO_ERROR;
		try {
			xmlR = new AdapterResponseReader(bin);
			xmlR.Parse();
			err = xmlR.getErrorCode();
			if (!err.equals(NO_ERROR)) {
				// remove failed
				logger.logp(Level.SEVERE, CLAZZ_NAME, "removeAccount", Messages.REMOVE_FAILED + SPACER
						+ xmlR.getErrorMessage());
			}

		} catch (ParserException e) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "removeAccount", "", e);
		}
		// A parse failure leaves err at NO_ERROR, so the account is still dropped from the caches
		// in that case.
		if (err.equals(NO_ERROR)) {
			// remove the account from the caches
			removeFromCaches(acc);
		}

		logger.exiting(CLAZZ_NAME, "removeAccount");

		return acc;
	}

	private synchronized void removeFromCaches(Account acc) {
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLAZZ_NAME, "removeFromCaches", "Removing account " + acc.getName()
					+ " from the caches.");
		}

		String uid = acc.getUID();

		if (uid == null) {
			return;
		}

		// remove for the simple UID lookup
		accountsByUID.remove(uid);

		// remove the entry for the credential ID 1:1 lookup
		String credId = acc.getProperty("credentialid");
		if (credId != null)
			UIDbyCredId.remove(credId);

		// remove the entry for 1:1, if any, name to UID lookup
		String accName = acc.getName();

		UIDbyName.remove(accName.toLowerCase());

		// remove entry from server cache
		// because server Names can be wildcard
		// we have to do a search for the UID
		if (serverCache != null && serverCache.contains(uid)) {
			Iterator it = serverCache.values().iterator();
			String localUID;
			while (it.hasNext()) {
				localUID = (String) it.next();
				if (localUID.equals(uid)) {
					it.remove();
				}
			}
		}

		if (wildServerCache != null && wildServerCache.contains(uid)) {
			Iterator it = wildServerCache.values().iterator();
			String localUID;
			while (it.hasNext()) {
				localUID = (String) it.next();
				if (localUID.equals(uid)) {
					it.remove();
				}
			}
		}
	}

	/**
	 * Updates the given account in the NSF.
	 * 
	 * @param acc
	 *            Specific account that should be updated.
	 * @throws AccountsException
	 */
	@Override
	public void updateAccount(Account acc) throws AccountsException {
		logger.entering(CLAZZ_NAME, "updateAccount", acc.getName());

		if (AccountsAdapterUtil.isTempAccount(acc)) {
			throw new AccountsException(119);
		}

		AdapterRequest req = new AdapterRequest();
		req.addUpdateAccountRequest(acc);

		byte[][] response = new byte[2][];

		int rc = sendMessage(req.toString(), response);
		if (rc != 0) {
			throw new AccountsException(Messages.IPC_FAILED + SPACER + rc);
		}

		//if not server managed, not a cloud account and not tied to an SSO account, remove the password from the account
		String ssoCredId = acc.getProperty("ssocredentialid");
		boolean hasSSO = false;
		if (ssoCredId != null && ssoCredId.length() > 0) {
			hasSSO = true;
		}
		// The password is kept only for server-managed, cloud or SSO-linked accounts. All others
		// are cached without it.
		if (!"true".equalsIgnoreCase(acc.getProperty("isservermanaged"))
				&& !"true".equalsIgnoreCase(acc.getProperty("iscloudaccount")) && !hasSSO) {
			acc.removeProperty(PASSWORD_FIELD);
		}

		ByteArrayInputStream bin = new ByteArrayInputStream(response[0]);

		AdapterResponseReader xmlR;
		try {
			xmlR = new AdapterResponseReader(bin);
			xmlR.Parse();

			String err = xmlR.getErrorCode();
			if (err.equalsIgnoreCase(NO_ERROR) == false) {
				// update failed
				throw new AccountsException(Messages.UPDATE_FAILED + SPACER + err + SPACER
						+ xmlR.getErrorMessage());
			}
		} catch (ParserException e) {
			throw new AccountsException(e);
		}

		// update the caches with the new entry
		updateCaches(new Account(acc));

		logger.exiting(CLAZZ_NAME, "updateAccount");
	}

	private int sendMessage(String request, byte[][] response) {
		// When called from the SWT UI thread, the call goes through the UI-thread path, or returns
		// 101 when the job is deferred. All other threads use the background path.
		if (Display.getCurrent() != null) {
			// 101: the Notes client service is unavailable
			if (notesService.deferJobIfServiceUnavailable(null))
				return IDispatcherService.SERVICE_UNAVAILABLE;
			else
				return notesService.sendMessageFromUIThread(request, response);
		} else {
			return notesService.sendMessageToBackgroundThread(request, response);
		}
	}

	/**
	 * Internal method which uses the UID as credential ID for accounts without one,
	 * unless they are server managed.
	 * @param acc
	 */
	private void addCredentialIds(Account acc) {
		if (acc == null) {
			return;
		}

		String credentialId = acc.getProperty("credentialid");

		if (credentialId == null || credentialId.length() == 0) {
			// Server-managed accounts keep an empty credential ID. All others fall back to their
			// own UID.
			if (!"true".equalsIgnoreCase(acc.getProperty("isservermanaged"))) {
				acc.setProperty("credentialid", acc.getUID());
			}
		}
	}

	/**
	 * Only event type 62, the type registered in init, is handled. All other types are ignored.
	 */
	public synchronized void handleEvent(IpcEvent theEvent) {
		// 62: accounts were updated
		if (theEvent.type == 62) {
			// handle account adds/removes and ignore rest

			if (accountsByUID == null) {
				// nothing to do here if it hasnt been populated yet
				return;
			}

			// The old map is captured before the caches are cleared. clearCaches only nulls the
			// fields, so this table survives intact. It is then diffed against the freshly loaded
			// accounts: new UIDs fire 100, changed ones fire 102, and whatever is left in oldMap
			// afterwards fires 104.
			Hashtable oldMap = accountsByUID;
			clearCaches();

			try {
				populateCaches();
				AccountsManager amgr = AccountsManagerFactory.getAccountsManager();
				Iterator it = accountsByUID.values().iterator();
				Account added;
				while (it.hasNext()) {
					added = (Account) it.next();
					Account old = (Account) oldMap.get(added.getUID());
					if (old == null) {
						// fire the created event since this account was added
						amgr.sendAccountEvents(added, 100);
					} else {
						if (!old.equals(added)) {
							// Account changed, send notification message
							amgr.sendAccountEvents(added, 102);
						}
						// Matched entries are removed from the snapshot. Anything still in oldMap
						// after the loop is therefore an account that no longer exists.
						oldMap.remove(added.getUID());
					}
				}
				// if any accounts from the cache did not get added to the
				// new cache then we fire a removed event
				if (oldMap.size() > 0) {
					it = oldMap.values().iterator();
					while (it.hasNext()) {
						amgr.sendAccountEvents((Account) it.next(), 104);
					}
				}
			} catch (AccountsException e) {
				logger.logp(Level.SEVERE, CLAZZ_NAME, "handleEvent", "", e);
			}
		}

	}

	/**
	 * Inner class that extracts account attachments from the personal address book.
	 **/

	private class NotesDatabaseInterface {

		private final String CLAZZ_NAME_NDI = NotesDatabaseInterface.class.getName();

		/**
		 * Extracts the attachments of an account document in the NSF.
		 * 
		 * @param unid
		 *            UID of the account.
		 * @param fileNames
		 *            Names of the attachments to retrieve
		 * @param destination
		 *            Directory to which the files should be extracted.
		 * @throws AccountsException
		 */
		public void extractFiles(String unid, List fileNames, File destination) throws AccountsException {
			Database db = null;
			try {
				String destinationStr = destination.getAbsolutePath();
				// The destination is given a trailing separator, because attachment sources are
				// appended directly to it.
				if (!destinationStr.toString().endsWith("/") && !destinationStr.toString().endsWith("\\")) {
					destinationStr = destinationStr + System.getProperty("file.separator");
				}

				// create the destination directory if needed
				if (!destination.exists()) {
					destination.mkdirs();
				}

				// Every Notes API call here requires an initialized Notes thread. The finally
				// block always terminates it, on success and on failure.
				NotesThread.sinitThread();

				// Create a session
				Session session = NotesFactory.createSession();

				// find the PNAB
				Vector v;
				Database tmpDb;
				Enumeration e;

				v = session.getAddressBooks();
				e = v.elements();
				while (e.hasMoreElements()) {
					tmpDb = (Database) e.nextElement();

					if (tmpDb.isPrivateAddressBook()) {
						//We found the private addressbook
						db = tmpDb;
						break;
					}
				}

				if (db == null) {
					logger.logp(Level.FINEST, CLAZZ_NAME_NDI, "extractFiles", "PNAB not found");
					// A missing private address book is reported through the generic
					// UNABLE_TO_EXTRACT error in the catch below.
					throw new Exception();
				}

				if (!db.isOpen()) {
					db.open();
				}

				// Find desired document
				Document acctDoc;
				acctDoc = db.getDocumentByUNID(unid);

				// Extract each attachment
				EmbeddedObject attachment;
				String filename;
				for (Iterator it = fileNames.iterator(); it.hasNext();) {
					filename = (String) it.next();

					if (filename != null && filename.length() != 0) {
						// Retrieve a specific account attachment and
						// create a local file out of it
						attachment = acctDoc.getAttachment(filename);

						// A missing or non-attachment entry is logged and skipped. The remaining
						// files are still extracted.
						if (attachment == null || attachment.getType() != EmbeddedObject.EMBED_ATTACHMENT) {
							String msg = NLS.bind(SecurityPlugin
									.getResourceString("err.AccountsAdapter.ATTACHMENT_NOT_FOUND"),
									new String[] { filename });
							logger.logp(Level.INFO, CLAZZ_NAME_NDI, "extractFiles", msg);
						} else {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLAZZ_NAME_NDI, "extractFiles", "Found "
										+ attachment.getName() + " (" + attachment.getFileSize() + " bytes)"
										+ " in \"" + acctDoc.getItemValueString("Subject") + "\"");
							}
							attachment.extractFile(destinationStr + attachment.getSource());
						}
					}
				}
			} catch (AccountsException ae) {
				throw ae;
			} catch (Exception e) {
				String error = SecurityPlugin.getResourceString("err.AccountsAdapter.UNABLE_TO_EXTRACT");
				logger.logp(Level.SEVERE, CLAZZ_NAME_NDI, "extractFiles", error, e);
				throw new AccountsException(error, e);
			} finally {
				NotesThread.stermThread();
			}
		}
	}
}
