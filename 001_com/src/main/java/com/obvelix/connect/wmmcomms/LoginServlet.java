package com.obvelix.connect.wmmcomms;

import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.utils.ConnectRequest;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is invoked when a user accesses the login URI.  It is expected
 * that a set of request parameters will be made available to this servlet.
 * This servlet performs the authentication request using the authentication service.
 * If authentication succeeds, the user will be redirected to the parameter "success"
 * URI.  If authentication fails or will fail the user will be redirected to the
 * parameter "failure" URI.  If only one of the success and failure URI's is
 * provided, that one is used in both cases.
 */
public class LoginServlet extends HttpServlet {

	/** success login page request parameter */
	private static final String PARAM_SUCCESS = "success";
	/** failure login page request parameter */
	private static final String PARAM_FAILURE = "failure";

	/** user name login parameter */
	private static final String PARAM_USERNAME = "username";
	/** password login parameter */
	private static final String PARAM_PASSWORD = "password";

	/**
	 * Holds values merged from the query string and the request parameters. Both pages have
	 * already passed isLocalTarget by the time processParameters returns them.
	 */
	private class LoginRequestParameters {

	    /** user name */
	    String username;
	    /** password */
	    String password;
	    /** success login page */
		String successPage;
	    /** failure login page */
		String failurePage;

		protected LoginRequestParameters() {
		    this.username = null;
		    this.password = null;
			this.successPage = null;
			this.failurePage = null;

		}
	}


	/**
	 * This servlet will accept GET requests
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {

		// GET is handled exactly like POST, so credentials can also arrive in the query string.
		doPost( request, response );
	}

	/**
	 * This servlet will accept POST requests
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
		
		final LoginRequestParameters parameters = processParameters( request );

		// A request with none of the four parameters is a plain visit to the login URI. It is sent
		// to the login page instead of being treated as a failed attempt.
		if ( allParametersNull( parameters )) {

			response.setHeader( "WCM_LOGIN_PAGE", "true" );
			redirect( UserManagementConstants.LOGIN_REDIRECT, request, response, parameters );

		} else {

			processRequest( request, response, parameters );
		}
	}

	private LoginRequestParameters processParameters( final HttpServletRequest request ) {

		// Extract any GET parameters
		final ConnectRequest connectRequest = Interpretor.queryStringParse( request.getQueryString() );
		final LoginRequestParameters parameters = new LoginRequestParameters();

		parameters.username  = connectRequest.get( PARAM_USERNAME );
		parameters.password  = connectRequest.get( PARAM_PASSWORD );
		parameters.successPage = connectRequest.get( PARAM_SUCCESS );
		parameters.failurePage = connectRequest.get( PARAM_FAILURE );

		// POST parameters override any GET parameters
		parameters.username  = request.getParameter( PARAM_USERNAME );
		parameters.password  = request.getParameter( PARAM_PASSWORD );

		// Username and password above are overwritten even with null, but a page taken from the
		// query string is kept when the request parameter is absent.
		final String successURI = request.getParameter( PARAM_SUCCESS );
		if ( successURI != null ) {

			parameters.successPage = successURI;
		}

		final String failureURI = request.getParameter( PARAM_FAILURE );
		if( failureURI != null ) {

			parameters.failurePage = failureURI;
		}

		// The check runs after merging, so a page from either source must pass isLocalTarget. A
		// rejected page is dropped, and the remaining page then serves both outcomes.
		if ( parameters.successPage != null && !isLocalTarget( parameters.successPage, request ) ) {

			parameters.successPage = null;
		}

		if ( parameters.failurePage != null && !isLocalTarget( parameters.failurePage, request ) ) {

			parameters.failurePage = null;
		}

		return parameters;
	}

	private static boolean isLocalTarget( final String target, final HttpServletRequest request ) {

		// Some browsers read a backslash as a slash, so "/\host" could act as a link to another
		// host. Any backslash is therefore rejected.
		if ( target.indexOf( '\\' ) != -1 ) {
			return false;
		}
		try {
			final URI uri = new URI( target );
			final String scheme = uri.getScheme();
			// A relative reference counts as local only when it has no authority: "/wps/portal"
			// passes, but "//host/path" does not.
			if ( scheme == null ) {
				return uri.getRawAuthority() == null;
			}
			final String host = uri.getHost();
			// Absolute targets need http or https and a host equal, ignoring case, to this
			// request's server name. The port is not compared, and schemes such as "javascript:"
			// fail.
			return ( "http".equalsIgnoreCase( scheme ) || "https".equalsIgnoreCase( scheme ) )
					&& host != null && host.equalsIgnoreCase( request.getServerName() );
		} catch ( URISyntaxException e ) {
			// Targets that cannot be parsed are treated as non-local.
			return false;
		}
	}

	private void processRequest( HttpServletRequest request, HttpServletResponse response, LoginRequestParameters parameters ) throws IOException, ServletException {

			
		// Tell the SessionMapper which HttpSession this thread is working with
		Connect.getSessionMapper().registerSession( request );

		// The session registered above is always detached in finally, so the thread does not keep
		// it for a later request.
		try {

    		if ( parameters.username != null && parameters.password != null ) {
    			
    			// Empty strings fail without calling the authentication service.
    			if ( ! parameters.username.equals( "" ) && ! parameters.password.equals( "" )) {
  
    				UserManagementService userManagementService = WCMServiceManager.getService( UserManagementService.class );

    				if ( userManagementService.authenticate( parameters.username, parameters.password, request, response )
    						== AuthenticationCode.kAUTHENTICATED ) {
    				
    					createSuccessfulLoginResponse( request, response, parameters );
    				
    				} else {
    				
    					createFailedLoginResponse( request, response, parameters );
    				}

    			} else {

    				createFailedLoginResponse( request, response, parameters );
    			}

    		} else {

       			createFailedLoginResponse( request, response, parameters );
    		}

		} finally {

			// Detach the session from this thread
			Connect.getSessionMapper().unregisterSessionFromThread();
		}
	}

	private void redirect( String redirect, HttpServletRequest request, HttpServletResponse response, LoginRequestParameters parameters) throws IOException, ServletException {

		if ( redirect != null ) {

			response.sendRedirect( redirect );

		} else {

			createFailedLoginResponse( request, response, parameters );
		}
	}

	/**
	 * If no failure page is set, the success page is used instead, and
	 * createSuccessfulLoginResponse does the reverse, so a single page serves both outcomes.
	 */
	private void createFailedLoginResponse( HttpServletRequest request, HttpServletResponse response, LoginRequestParameters parameters ) throws IOException, ServletException {

		if ( parameters.failurePage != null ) {

			response.setHeader( "WCM_LOGIN_PAGE", "true" );
			redirect( parameters.failurePage, request, response, parameters );

		} else if ( parameters.successPage != null ) {

			createSuccessfulLoginResponse( request, response, parameters );

		} else {

			response.setHeader( "WCM_LOGIN_PAGE", "true" );
			response.sendRedirect( UserManagementConstants.LOGIN_REDIRECT );
		}
	}


	private void createSuccessfulLoginResponse( HttpServletRequest request, HttpServletResponse response, LoginRequestParameters parameters ) throws IOException, ServletException {

		if ( parameters.successPage != null ) {

			// Moves the target onto the secure servlet path by replacing the first occurrence of
			// the default path. This is skipped when the secure path is already present.
			if (parameters.successPage.indexOf(UserManagementConstants.SECURE_SERVLET_PATH) == -1)
			{
				parameters.successPage = StringUtils.replaceFirstSubstring(parameters.successPage, UserManagementConstants.DEFAULT_SERVLET_PATH, UserManagementConstants.SECURE_SERVLET_PATH);
			}

			redirect( parameters.successPage, request, response, parameters );

		} else {

			createFailedLoginResponse( request, response, parameters );
		}
	}

	private boolean allParametersNull( LoginRequestParameters parameters ) {

		boolean allParametersNull = false;

		if ( parameters.username == null && parameters.password == null && parameters.successPage == null &&  parameters.failurePage == null ) {

			allParametersNull = true;
		}
		return allParametersNull;
	}

}
