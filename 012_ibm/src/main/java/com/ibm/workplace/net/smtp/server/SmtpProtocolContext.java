package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.util.ByteString;

/**
* This interface represents a server-related context,
* from the perspective of the SMTP Protocol.  This context doesn't detail all
* of the server context.  It is simply a central location where
* "interesting" data is collected.
 */
public interface SmtpProtocolContext {



	/**
	 * A class declared in an interface is implicitly public and static. The private constructor
	 * means OK, BAD_CREDENTIALS and AUTH_FAILED are the only instances and can be compared with
	 * ==.
	 */
	public class AuthStatus {

		// Success
		public static final AuthStatus OK = new AuthStatus("OK");
		
		// Bad credentials- problem is that the credentials were corrupt
		public static final AuthStatus BAD_CREDENTIALS
								= new AuthStatus("Bad Credentials");

		// Authentication failure- user/password not correct
		public static final AuthStatus AUTH_FAILED =
						new AuthStatus("Authentication Failed");


        String _val;
        private AuthStatus(String v) {
            _val = v;
        }

        public String toString() {
            return _val;
        }
    }

	/**
	* This method returns an Smtp envelope for the session context.  An
	* envelope represents the sender,  recipients and associated envelope
	* commands of an e-mail message.  The client needs the envelope
	* since the session context is reused through all the messages 
	* sent from the client (that is, a connection can have multiple "messages").
	* @return	a new empty envelope for the session context.
	*/
	SmtpEnvelope newEnvelope();
   

	/**
	* This method returns the size limit for incoming messages.
	* @return	the current maximum size for any incoming message.
	*/
	public long getMaxSize();

    /**
    * This method returns a descriptive string for this server
    * @return	a description of the server ("ACME Smtp Server" for example)
    */
    String getServerDesc();

    /**
    * This method returns a descriptive string for the client
    * @return	a description of the client
    */
    String getClientDesc();
    
	/** 
	 * This is used for providing a provider or version. Such information should
	 * not be made available by default in very security senstive installations.
	 * @return
	 */
	public String getService();

	/**
	* This method returns the number of protocol exceptions which are
	* allowed during the connection.
	*
	* @return	the allowable number of protocol exceptions
	*/
	public int getAllowableNoiseLevel();

	/**
	 * Tells whether a user log in is needed to use the
	 * session.
	 * @return
	 */
	public boolean getRequireAuthentication();
	
	/**
	* This method is used to authenticate a client with the
	* credentials of AUTH PLAIN per RFC 2554.
	* @param credentials from AUTH PLAIN per RFC 2554
	* @return	the status of the authentication
	*/
	public AuthStatus authenticatePlain (ByteString credentials);

	/**
	* This method is used to authenticate a client with the
	* user and password of AUTH LOGIN.
	* @return	the status of the authentication
	*/
	public AuthStatus authenticateLogin (ByteString user, ByteString passwd);

	/**
	* This method returns true if the client has authenticated.
	*
	* @return	true if authenticated, false otherwise.
	*/
	public boolean isAuthenticated();
}
