/*
 * Wraps HTTP cookies as a single sign-on token linked to an account, whose login context supplies
 * fresh tokens. isCurrent checks the held cookies for expiry. refresh logs in again and copies the
 * cookies of the DominoLtpaToken credential from the resulting subject. destroy logs in and
 * removes those credentials from the subject, and isDestroyed asks whether any SingleSignonToken
 * credential remains. Without a linked account, refresh and destroy only log a warning.
 */
package com.ibm.workplace.internal.notes.security.auth;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsLoginContextService;
import com.ibm.rcp.security.auth.SingleSignonToken;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.RefreshFailedException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.commons.httpclient.Cookie;

public class DominoLtpaToken implements SingleSignonToken {

    private static final String CLASSNAME = DominoLtpaToken.class.getName();
    private Logger _logger = SecurityPlugin.getLogger();

    /**
     * Package-visible, and replaced whenever refresh finds a fresh credential.
     */
    Cookie[] tokenArray;
	private Account theSsoAccount;
	
	public DominoLtpaToken(Cookie[] someCookies, Account linkedAccount)
	{
		tokenArray = someCookies;
		theSsoAccount = linkedAccount;
	}

	public Cookie[] getSsoTokens() {
		return(tokenArray);
	}
	public boolean isCurrent( )
	{
		// An empty cookie set counts as not current, and a single expired cookie is enough to make
		// the token stale.
		if(tokenArray.length == 0)
		{
			return false;
		}
		else{
			for( int i = 0; i < tokenArray.length; i++ )
			{
				if(tokenArray[i].isExpired())
				{
					return false;
				}
			}
		}
		// Else let the Domino server deny access
		return true;
	}
	
	public void refresh() throws RefreshFailedException {
		try
		{
			if( theSsoAccount != null )
			{
				AccountsLoginContextService loginContext = theSsoAccount.getLoginContext();
				loginContext.login();
				Subject lcSubject = loginContext.getSubject();
		    	Set lcCreds = lcSubject.getPrivateCredentials(DominoLtpaToken.class);
		    	// Cookies are swapped only when exactly one DominoLtpaToken credential exists.
		    	// Zero or several credentials leave the current cookies in place.
		    	if( (lcCreds != null) && (1 == lcCreds.size()) )
		    	{
		    		Object oToken = lcCreds.toArray()[0];
	    			tokenArray = ((SingleSignonToken)oToken).getSsoTokens();
		    	}
			}
			else
			{
				_logger.logp(Level.WARNING,
						CLASSNAME, 
						"refresh",
						SecurityPlugin.getResourceString("err.DominoLtpaToken.SSORefreshFailed"));
				
			}
   		}
		catch (LoginException lex)
		{
			// The LoginException becomes the cause of the refresh failure, so callers still see
			// the original error.
			RefreshFailedException rfe = new RefreshFailedException();
			rfe.initCause(lex);
			throw rfe;
		}
	}

	public void destroy() throws DestroyFailedException {
		try
		{
			if( theSsoAccount != null )
			{
				AccountsLoginContextService loginContext = theSsoAccount.getLoginContext();
				loginContext.login();
		    	Subject lcSubject = loginContext.getSubject();
		    	Set<DominoLtpaToken> lcCreds = lcSubject.getPrivateCredentials(DominoLtpaToken.class);
		    	for(SingleSignonToken sst : lcCreds )
		    	{
		    		// Removal goes through the subject's full private-credential set. The typed
		    		// set only identifies which tokens to remove.
		    		lcSubject.getPrivateCredentials().remove(sst);
		    	}
			}
			else
			{
				_logger.logp(Level.WARNING,
						CLASSNAME, 
						"destroy",
						SecurityPlugin.getResourceString("err.DominoLtpaToken.SSORefreshFailed"));
			}
		}
		catch (LoginException lex)
		{
			DestroyFailedException rfe = new DestroyFailedException();
			rfe.initCause(lex);
			throw rfe;
		}
	}

	/* (non-Javadoc)
	 * @see javax.security.auth.Destroyable#isDestroyed()
	 */
	public boolean isDestroyed() {
		try
		{
			// With no linked account, the token reports itself as not destroyed.
			if( theSsoAccount == null )
				return false;

			AccountsLoginContextService loginContext = theSsoAccount.getLoginContext();

			Subject s = loginContext.getSubject();
			Set tokens = s.getPrivateCredentials(SingleSignonToken.class);
			// Any SingleSignonToken counts, not just this class, so another token type in the
			// subject keeps the result false.
			if( tokens == null || tokens.size() == 0 )
			{
				return true;
			}
			return false;
		}
		catch ( LoginException e )
		{
			e.printStackTrace();
			return false;
		}
	}
}
