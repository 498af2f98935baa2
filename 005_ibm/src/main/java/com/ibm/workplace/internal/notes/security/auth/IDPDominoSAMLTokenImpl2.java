/*
 * Holds a SAML token taken from an HTML form wrapper as a SingleSignonToken2 whose token object is
 * a SAML instance; the external form, the versions and the validity check are derived from it. The
 * constructor and refresh both rebuild the SAML object and its decoded response from the form, so
 * the three fields stay consistent. refresh, destroy and isDestroyed work on the subject of the
 * account's login context, so authprops must be an Account for them.
 */
package com.ibm.workplace.internal.notes.security.auth;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsLoginContextService;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLAssertion;
import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLResponse;
import com.ibm.rcp.internal.security.auth.llsso.utility.SAMLHTMLForm;
import com.ibm.rcp.internal.security.auth.token.SAML;
import com.ibm.rcp.security.auth.AuthProperties;
import com.ibm.rcp.security.auth.SingleSignonToken2;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.RefreshFailedException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public class IDPDominoSAMLTokenImpl2 implements SingleSignonToken2 {

	/**
	 * Fallback versions, reported only when no decoded response is held.
	 */
	private static int major_version = 1;

	private static int minor_version = 1;
	
	private Logger logger = SecurityPlugin.getLogger();

	private static final String CLAZZ_NAME = IDPDominoSAMLTokenImpl2.class.getName();

	private AuthProperties authprops;
	
	private SAMLHTMLForm samlForm = null;
	
	private SAML saml = null;

	private SAMLResponse samlResponse = null;

	/**
	 * The assert runs only when assertions are enabled; otherwise a null form fails with
	 * NullPointerException at getSAMLToken.
	 */
	IDPDominoSAMLTokenImpl2(SAMLHTMLForm _samlForm, AuthProperties _authprops) {
		assert (_samlForm != null);
		samlForm = _samlForm;
		saml = new SAML(_samlForm.getSAMLToken());
		samlResponse = saml.decodeAs();
		authprops = _authprops;
	}

	/**
	 * Takes over the other token's form and decodes it again; authprops is left unchanged.
	 */
	private void assign(IDPDominoSAMLTokenImpl2 tokenImpl2) {
		samlForm = tokenImpl2.getSAMLForm();
		saml = new SAML(samlForm.getSAMLToken());
		samlResponse = saml.decodeAs();
	}

	public void refresh() throws RefreshFailedException {
		logger.entering(CLAZZ_NAME, "refresh");
		try {
			boolean found = false;
			Account account= (Account) authprops;
			AccountsLoginContextService contextService=account.getLoginContext();
			contextService.login();
			// Each SAML-bearing token is assigned in turn, so with several the last one iterated
			// wins. If none is found, RefreshFailedException is thrown.
			Set<SingleSignonToken2> ssoTokens2=contextService.getSubject().getPrivateCredentials(SingleSignonToken2.class);
			if (ssoTokens2!=null) {
				for(SingleSignonToken2 ssoToken2 : ssoTokens2) {
					// The cast requires every SAML-bearing SingleSignonToken2 in that subject to
					// be of this class.
					if (ssoToken2.getTokenObject(SAML.class)!=null) {
						this.assign((IDPDominoSAMLTokenImpl2)ssoToken2);
						found =true;
					}
				}
			}
			if(!found)
				throw new RefreshFailedException("unknown reason.");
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
			Account account= (Account) authprops;
			AccountsLoginContextService contextService=account.getLoginContext();
			subject = contextService.getSubject();
			// Removes only the SingleSignonToken2 entries that carry a SAML object; other entries
			// stay.
			Set<SingleSignonToken2> ssoTokens2=subject.getPrivateCredentials(SingleSignonToken2.class);
			if (ssoTokens2!=null) {
				for(SingleSignonToken2 ssoToken2 : ssoTokens2) {
					if (ssoToken2.getTokenObject(SAML.class)!=null) {
						subject.getPrivateCredentials().remove(ssoToken2);
					}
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
			Account account= (Account) authprops;
			AccountsLoginContextService contextService=account.getLoginContext();
			Subject subject = contextService.getSubject();
			Set<SingleSignonToken2> ssoTokens2=subject.getPrivateCredentials(SingleSignonToken2.class);
			// An empty set returns true here without the exiting log entry.
			if (ssoTokens2==null||0==ssoTokens2.size()) {
				return true;
			}
			// Starts as true and becomes false once any SAML token is present, so the result is
			// true only when none remain.
			boolean foundSAMLToken=true;
			for(SingleSignonToken2 ssoToken2 : ssoTokens2) {
				if (ssoToken2.getTokenObject(SAML.class)!=null) {
					foundSAMLToken = false;
				}
			}
			logger.exiting(CLAZZ_NAME, "isDestroyed", foundSAMLToken);
			return foundSAMLToken;	
		}		
		catch (LoginException e) {
			logger.logp(Level.WARNING, CLAZZ_NAME, "isDestroyed", "", e);
		}
		logger.exiting(CLAZZ_NAME, "isDestroyed", "false");
		return false;	  	
	}

	/**
	 * getTokenObject, equals and the SAML checks in the other classes all work on this SAML
	 * instance.
	 */
	public Object getTokenObject0() {
		return saml;
	}

	public boolean isCurrent() {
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
	
	SAMLHTMLForm getSAMLForm() {
		return this.samlForm;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IDPDominoSAMLTokenImpl2) {
			if (((IDPDominoSAMLTokenImpl2) obj).getTokenObject0().equals(getTokenObject0()))
				return true;
		}
		return false;
	}

	/**
	 * Taken from the decoded response when one exists; otherwise the fallback of 1 is returned.
	 */
	public int getMajorVersion() {
		if (samlResponse != null)
			return samlResponse.getMajorVersion();
		else
			return major_version;
	}

	public int getMinorVersion() {
		if (samlResponse != null)
			return samlResponse.getMinorVersion();
		else
			return minor_version;
	}

	public String toExternalForm() {
		return this.saml.getValue();
	}

	/**
	 * Returns the SAML object when type is SAML or one of its supertypes, such as Object; any
	 * other type gives null. Callers test getTokenObject(SAML.class) != null to recognise SAML
	 * tokens.
	 */
	public <E> E getTokenObject(Class<E> type) {
		   Object obj = getTokenObject0();
	        if ((obj != null) && (type.isAssignableFrom(obj.getClass()))) {
	            return type.cast(obj);
	        }
	        return null;	
	}

	public boolean isSecure() {
		return true;
	}


}
