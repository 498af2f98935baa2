/*
 * Implements a JAAS login module that obtains a SAML response for the slave account over an IPC
 * dispatcher and stores it in the subject as two token objects. initialize must run first, because
 * it stores the subject that every other method uses. login reads one AuthProperties and one
 * AuthProperties[] from the subject's public credentials, sends a request built from the first
 * slave entry, parses the reply and builds both tokens. commit then stamps both property sets,
 * replaces any earlier tokens, and copies the name identifier from the response into the slave
 * account. abort and logout remove the two tokens again, and logout also clears the fields.
 */
package com.ibm.workplace.internal.notes.security.auth;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsException;
import com.ibm.rcp.accounts.internal.auth.module.Utils;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLAssertion;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLAuthenticationStatement;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLResponse;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLStatement;
import com.ibm.rcp.internal.security.auth.llsso.utility.SAMLHTMLForm;
import com.ibm.rcp.internal.security.auth.token.SAML;
import com.ibm.rcp.security.auth.AuthProperties;
import com.ibm.rcp.security.auth.SingleSignonToken;
import com.ibm.rcp.security.auth.SingleSignonToken2;
import com.ibm.workplace.internal.notes.security.SAMLTokenIPCRequest;
import com.ibm.workplace.internal.notes.security.SAMLTokenIPCResponseReader;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.notes.ipc.IDispatcherService;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Login module that obtains a SAML token for the slave account through the
 * Notes IPC dispatcher and stores it in the subject's private credentials.
 */
@SuppressWarnings("unchecked")
public class IDPDominoLoginModule implements LoginModule {

	protected Logger logger = SecurityPlugin.getLogger();

	private static final String CLAZZ_NAME = IDPDominoLoginModule.class
			.getName();
	
	/**
	 * Looked up lazily by initDispatchService on the first sendMessage call and reused after that.
	 */
	private IDispatcherService m_NotesDispatcher = null;
	/**
	 * The error code that the response reader reports on success; login compares it ignoring case.
	 */
	private static final String NO_ERROR="0";

	/**
	 * Set by initialize; every other method dereferences it, so initialize must be called first.
	 */
	private Subject subject = null;

	/**
	 * Both property sets are filled in login: the single AuthProperties public credential, and
	 * element 0 of the single AuthProperties[] credential.
	 */
	protected AuthProperties authProperties = null;

	protected AuthProperties slaveAuthProperties = null;

	/**
	 * Both tokens are built together in login from the same SAML text; commit returns false unless
	 * both are set.
	 */
	protected SingleSignonToken2 ssoToken2 = null;
	protected SingleSignonToken ssoToken = null;
	

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#abort()
	 */
	public boolean abort() throws LoginException {

		logger.entering(CLAZZ_NAME, "abort");
		subject.getPrivateCredentials().remove(ssoToken2);
		subject.getPrivateCredentials().remove(ssoToken);

		logger.exiting(CLAZZ_NAME, "abort");

		return true;
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#commit()
	 */
	public boolean commit() throws LoginException {
		logger.entering(CLAZZ_NAME, "commit");
		// If login did not produce both tokens, commit returns false without changing the subject
		// or the accounts.
		if (ssoToken == null || ssoToken2 == null) {
			logger.exiting(CLAZZ_NAME, "commit", "false");
			return false;
		}
		// Each of the two property sets receives the current time as a string of milliseconds
		// since the epoch.
		authProperties.setProperty("last_authentication", String
				.valueOf(System.currentTimeMillis()), false);
		slaveAuthProperties.setProperty("last_authentication",
				String.valueOf(System.currentTimeMillis()), false);

		/* clear SAML token from the subject credentials, then add the new one. */
		Set<SingleSignonToken2> ssoTokens2 = subject
				.getPrivateCredentials(SingleSignonToken2.class);
		// The set from getPrivateCredentials(Class) is a separate set, so removing from the live
		// set during the loop is fine. The cast assumes that any token with a SAML object is an
		// IDPDominoSAMLTokenImpl2.
		if (ssoTokens2 != null) {
			for (SingleSignonToken2 ssoToken : ssoTokens2) {
				if (ssoToken.getTokenObject(SAML.class) != null) {
					// this is a SAML token
					IDPDominoSAMLTokenImpl2 impl = (IDPDominoSAMLTokenImpl2)ssoToken;
					subject.getPrivateCredentials().remove(impl);
				}
			}
		}
		subject.getPrivateCredentials().add(ssoToken2);
		Set<SingleSignonToken> ssoTokens = subject
				.getPrivateCredentials(SingleSignonToken.class);
		// Every SingleSignonToken is removed, not only SAML ones, before ssoToken is added back.
		if (ssoTokens != null) {
			for (SingleSignonToken sstoken : ssoTokens) {
				subject.getPrivateCredentials().remove(sstoken);
			}
		}

		subject.getPrivateCredentials().add(ssoToken);

		// Decodes the SAML response again from ssoToken2 to get the subject name for the slave
		// account.
		SAMLResponse _samlResponse = ssoToken2.getTokenObject(SAML.class).decodeAs();
		List<SAMLAssertion> samlAssertions = _samlResponse.getAssertions();
		String slaveUsername = "";
		// slaveUsername is overwritten for each assertion that has an authentication statement, so
		// the last such assertion decides the name.
		for (SAMLAssertion assertion : samlAssertions) {
			List<SAMLStatement> samlStatements = assertion.getStatements();
			// only the first authentication statement of each assertion is used
			for (SAMLStatement statement : samlStatements) {
				if (statement instanceof SAMLAuthenticationStatement) {
					SAMLAuthenticationStatement authStatement = (SAMLAuthenticationStatement) statement;
					slaveUsername = authStatement.getSubject().getNameIdentifier().getName();
					break;
				}
			}
		}
		/*
		 * set the new username to the slave account and update them
		 */
		if (!(slaveUsername == "") && !slaveUsername.equals(slaveAuthProperties.getProperty("username"))) {
			// The account is renamed and saved only when the loop assigned a name that differs
			// from the stored username. If the update fails, a warning is logged and commit still
			// returns true.
			slaveAuthProperties.setProperty("username", slaveUsername);
			try {
				// update the account with username
				Utils.getAccountsAdapter().updateAccount((Account) slaveAuthProperties);
			} catch (AccountsException e) {
				logger.logp(Level.WARNING, CLAZZ_NAME, "commit", SecurityPlugin
						.getResourceString("SecurityPlugin.update_acc_error"));
			}
		}

		logger.exiting(CLAZZ_NAME, "commit", "true");
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
	 */
	public void initialize(Subject subject, CallbackHandler callbackHandler,
			Map sharedState, Map options) {
		String auth_method = "initializing subject for IDPDominoLoginModule";
		logger.logp(Level.FINEST, CLAZZ_NAME, "initialize", auth_method);
		// Only the subject is kept; the callback handler, shared state and options are not used.
		this.subject = subject;
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#login()
	 */
	public boolean login() throws LoginException {
		logger.entering(CLAZZ_NAME, "login");
		// Requires exactly one AuthProperties public credential; otherwise login logs a warning
		// and returns false instead of throwing.
		Set<AuthProperties> pubSet = subject.getPublicCredentials(AuthProperties.class);
		if (pubSet != null && 1 == pubSet.size()) {
		} 
		else{
			logger.logp(Level.WARNING, CLAZZ_NAME, "login",SecurityPlugin
					.getResourceString("SecurityPlugin.pub_set_empty"));
			return false;
		}

		// Likewise requires exactly one AuthProperties[] credential whose first element is not
		// null; only element 0 is used as the slave account.
		Set<AuthProperties[]> slaveSet = subject
				.getPublicCredentials(AuthProperties[].class);
		if (slaveSet != null && 1 == slaveSet.size() && ((AuthProperties[])slaveSet.toArray()[0])[0] != null) {
		} 
		else{
			logger.logp(Level.WARNING, CLAZZ_NAME, "login",SecurityPlugin
				.getResourceString("SecurityPlugin.slave_acc_null"));
			return false;
		}
		
		authProperties = (AuthProperties) pubSet.toArray()[0];
		slaveAuthProperties = ((AuthProperties[])slaveSet.toArray()[0])[0];
		
		String samlForm = null;
		// Fixed action and target strings that are passed to the form wrapper along with the SAML
		// text.
		String action = "DOMINO-Action";   
		String target = "DOMINO-Target";   
		ByteArrayInputStream bis = null;
	
		String errorMsg = null;
		
		// send request to IPC and get response back
		SAMLTokenIPCRequest req = new SAMLTokenIPCRequest(slaveAuthProperties);
		
		// Filled by the dispatcher; only results[0], the reply bytes, is read below.
		byte[][] results = new byte[2][];
		int ret = sendMessage(req.toString(), results);
		SAMLTokenIPCResponseReader reader = null;
		// Any non-zero code throws LoginException. Code 2899 gets the server_error message; any
		// other code, for example 5, gets the ipc_send_error text with 5 appended.
		if (ret != 0) {
			if(ret == 2899)
				errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.server_error");
			else
				errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.ipc_send_error")+ret;
			logger.logp(Level.SEVERE, CLAZZ_NAME, "login",
				errorMsg);
			throw new LoginException(errorMsg);
		}
		bis = new ByteArrayInputStream(results[0]);
		// Every exception in this block is rewrapped in a new LoginException with the original as
		// its cause, including the one thrown for a reply error. Its detailed message is therefore
		// kept only in the cause.
		try {
			reader = new SAMLTokenIPCResponseReader(bis);
			reader.Parse();
			String error = reader.getErrorCode();
			// Any code other than "0", for example 12, produces the ipc_receive_error text
			// followed by 12. If the reader has a message, ":" and that message are appended.
			if (!error.equalsIgnoreCase(NO_ERROR)) {
				errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.ipc_receive_error")+error;
				if(reader.getErrorMessage()!=null)
				errorMsg +=":"+reader.getErrorMessage();
				logger.logp(Level.SEVERE, CLAZZ_NAME, "login",
					errorMsg);
				throw new LoginException(errorMsg);
			}
			else
				samlForm = (String)reader.getResultObject();
		} catch (Exception e) {
			LoginException le = new LoginException();
			le.initCause(e);
			throw le;
		} 
		
		// If a successful reply carries a null result object, login returns false and the subject
		// is left unchanged.
		if(samlForm != null){
			// wrap the saml response in a form
			SAMLHTMLForm form1 = new SAMLHTMLForm(action, target, samlForm);
			// create the token
			ssoToken2 = new IDPDominoSAMLTokenImpl2(form1, authProperties);
			ssoToken = new IDPDominoSAMLTokenImpl(samlForm, authProperties);
			// clear saml token from subject Credentials
			Set<SingleSignonToken2> ssoTokens = subject.getPrivateCredentials(SingleSignonToken2.class);
			if (ssoTokens != null) {
				for (SingleSignonToken2 ssoToken : ssoTokens) {
					if(ssoToken.getTokenObject(SAML.class) != null){
						// this is a SAML token
						IDPDominoSAMLTokenImpl2 impl = (IDPDominoSAMLTokenImpl2)ssoToken;
						subject.getPrivateCredentials().remove(impl);
					}
				}
			}
			Set<SingleSignonToken> sstokens = subject
					.getPrivateCredentials(SingleSignonToken.class);
			if (sstokens != null) {
				for (SingleSignonToken sstoken : sstokens) {
					subject.getPrivateCredentials().remove(sstoken);
				}
			}
			// put the token to subject Credentials
			subject.getPrivateCredentials().add(ssoToken);
			subject.getPrivateCredentials().add(ssoToken2);
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#logout()
	 */
	public boolean logout() throws LoginException {
		logger.entering(CLAZZ_NAME, "logout");

		// Clearing each field means that a commit without a fresh login returns false.
		if (ssoToken2 != null) {
			subject.getPrivateCredentials().remove(ssoToken2);
			ssoToken2 = null;
		}
		if (ssoToken != null) {
			subject.getPrivateCredentials().remove(ssoToken);
			ssoToken = null;
		}
		logger.exiting(CLAZZ_NAME, "logout");
		return true;
	}

	/**
	 * send request to IPC
	 * 
	 */
	private int sendMessage(String request, byte[][] results)
			throws LoginException {
		// If the dispatcher cannot be resolved, a LoginException is thrown rather than a
		// NullPointerException.
		initDispatchService();
		if (m_NotesDispatcher == null)
			throw new LoginException(
					"IPC error, init  IDispatcherService service fail.");

		// Returns the dispatcher's status code, which login treats as a failure when non-zero; the
		// reply bytes arrive through results.
		return m_NotesDispatcher.sendMessageToBackgroundThread(request,
				results);

	}

	/**
	 * 
	 * initialize the IDispatcherService
	 * 
	 */
	private void initDispatchService() {
		// If the plugin returns null, the field stays null and the next call tries the lookup
		// again.
		if (null == m_NotesDispatcher)
			m_NotesDispatcher = SecurityPlugin
					.getDefault().getNotesService();
	}
}
