/*
 * Wraps a raw SAML response string as a SingleSignonToken that exposes it as one cookie named
 * SAMLToken, whose expiry comes from the response's assertions. isCurrent checks the decoded
 * assertions' time frames. refresh, destroy and isDestroyed all work on the subject of the
 * account's login context, so props must be an Account for those three methods.
 */
package com.ibm.workplace.internal.notes.security.auth;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsLoginContextService;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLAssertion;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLResponse;
import com.ibm.rcp.internal.security.auth.token.SAML;
import com.ibm.rcp.security.auth.AuthProperties;
import com.ibm.rcp.security.auth.SingleSignonToken;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.RefreshFailedException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.commons.httpclient.Cookie;

/**
 * Implementation for SAML Token
 */
public class IDPDominoSAMLTokenImpl implements SingleSignonToken {

	private Logger logger = SecurityPlugin.getLogger();

	private static final String CLAZZ_NAME = IDPDominoSAMLTokenImpl.class
			.getName();
	
	private Cookie[] cookieArray = null;

	private SAMLResponse samlResponse = null;
	
	private AuthProperties props = null;
	
	public IDPDominoSAMLTokenImpl(String samlToken, AuthProperties props) {
		samlResponse = (new SAML(samlToken)).decodeAs();
		this.props = props;
		// Cookie with an empty domain, the name SAMLToken and the whole SAML text as its value.
		Cookie cookie = new Cookie("", "SAMLToken", samlToken);
		List<SAMLAssertion> samlAssertions = samlResponse.getAssertions();
		// Each assertion overwrites the expiry, so the last assertion's NotOnOrAfter is kept; with
		// no assertions, no expiry is set.
		for (SAMLAssertion assertion : samlAssertions) {
			cookie.setExpiryDate(assertion.getNotOnOrAfter());
		}
		cookieArray = new Cookie[1];
		cookieArray[0] = cookie;
	}

	/**
	 * Returns the field itself; refresh swaps in a new array, so holders of an old one do not see
	 * that change.
	 */
	public Cookie[] getSsoTokens() {
		return cookieArray;
	}

	public boolean isCurrent() {
		// The token is current unless some assertion falls outside its valid time frame; a null
		// response or an empty assertion list counts as current.
		if (samlResponse != null) {
			Iterator<SAMLAssertion> iter = samlResponse.getAssertions()
					.iterator();
			while (iter.hasNext()) {
				SAMLAssertion assertion = iter.next();
				if (!assertion.isValidTimeFrame()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * This logs in again through the account, so props must be an Account. Cookies are replaced
	 * only when exactly one SingleSignonToken results, and samlResponse is then taken from that
	 * token when it is of this type.
	 */
	public void refresh() throws RefreshFailedException {
		logger.entering(CLAZZ_NAME, "refresh");
		try {
			Account account= (Account) this.props;
			AccountsLoginContextService contextService=account.getLoginContext();
			contextService.login();
 			Set<SingleSignonToken> ssoTokens=contextService.getSubject().getPrivateCredentials(SingleSignonToken.class);
			if (ssoTokens!=null && 1==ssoTokens.size()) {
				SingleSignonToken ssoToken=(SingleSignonToken)ssoTokens.toArray()[0];
				if (ssoToken instanceof IDPDominoSAMLTokenImpl) {
					// If the new token is of another type, only the cookies are replaced, and
					// isCurrent keeps judging the old assertions.
					samlResponse = ((IDPDominoSAMLTokenImpl) ssoToken).samlResponse;
				}
				cookieArray =ssoToken.getSsoTokens();				
			}
		} catch (LoginException e) {
			RefreshFailedException e2 = new RefreshFailedException();
			e2.initCause(e);
			throw e2;
		}

		logger.exiting(CLAZZ_NAME, "refresh");
	}

	public void destroy() throws DestroyFailedException {
		logger.entering(CLAZZ_NAME, "destroy");
		Subject subject = null;
		try {
			Account account = (Account) this.props;
			AccountsLoginContextService contextService = account
					.getLoginContext();
			subject = contextService.getSubject();
			// Removes every SingleSignonToken from the account's subject, not only this one.
			Set<SingleSignonToken> ssoTokens = subject
					.getPrivateCredentials(SingleSignonToken.class);
			if (ssoTokens != null) {
				for (SingleSignonToken ssoToken : ssoTokens) {
					subject.getPrivateCredentials().remove(ssoToken);
				}
			}
		} catch (LoginException e) {
			DestroyFailedException e2 = new DestroyFailedException();
			e2.initCause(e);
			throw e2;
		}

		logger.exiting(CLAZZ_NAME, "destroy");
	}

	public boolean isDestroyed() {
		logger.entering(CLAZZ_NAME, "isDestroyed");

		try {
			Account account= (Account) this.props;
			AccountsLoginContextService contextService=account.getLoginContext();
			Subject subject = contextService.getSubject(); 
			Set<SingleSignonToken> ssoTokens=subject.getPrivateCredentials(SingleSignonToken.class);
			// Returns true only when the account subject holds no SingleSignonToken. If the lookup
			// throws, a warning is logged and false is returned.
			if(ssoTokens==null||0==ssoTokens.size()) {
				logger.exiting(CLAZZ_NAME, "isDestroyed", "true");
				return true;
			}
		} catch (LoginException e) {
			logger.logp(Level.WARNING, CLAZZ_NAME, "isDestroyed", "", e);
		}
		logger.exiting(CLAZZ_NAME, "isDestroyed", "false");
		return false;
	}

}
