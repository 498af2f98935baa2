package com.ibm.workplace.elearn.commandlineimporter;

import com.ibm.workplace.elearn.util.HttpCookie;
import com.ibm.workplace.elearn.util.HttpResponse;
import com.ibm.workplace.elearn.util.HttpUtils;
import com.ibm.workplace.elearn.util.ValuePair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;

public class HTTPManager 
{
	private CommandLineParser mParser;
	private HttpCookie mLtpaToken;
	private String mBaseURL;
	private String mVeryBaseURL;
	private final static int HTTP_REDIRECT         = HttpURLConnection.HTTP_MOVED_TEMP;
	private final static int IMPORT_SUCCESS_1_3_26 = 333;
	private final static int IMPORT_SUCCESS_2_0_47 = HttpURLConnection.HTTP_OK;
	private final static int IMPORT_FAILURE        = 334;
	private final static int HTTP_INTERNAL_ERROR   = HttpURLConnection.HTTP_INTERNAL_ERROR;
	
	public HTTPManager(CommandLineParser parser) 
	{
		mParser = parser;
		mBaseURL = mParser.getCMImportURL().substring(0, mParser.getCMImportURL().length() - "/import".length());
		
		String sTemp = mParser.getCMImportURL();
		int iIndex = sTemp.indexOf('/', sTemp.indexOf("://") + 3);
		mVeryBaseURL = sTemp.substring(0,iIndex);
	}
	/********************************************************************************
	 * Function name: importPackage
	 * Description: Import a package to Course Manager
	 * Inputs: String packageName -- the package to import
	 * Return: boolean -- true for success false otherwise
	 * Next: N/A
	 *******************************************************************************/
	public boolean importPackage(String packageName) 
	{
		int responseCode;
		// Sets mLtpaToken as a side effect. The returned response is used only for its status
		// code.
		HttpResponse tResponse = getLtpaToken();

		// if getLtpaToken found no token, use the token from getTamLtpaToken
		// which uses Tivoli Access Manager for login
		if (mLtpaToken == null) {
			// Runs only when the form login left no cookie. Its response replaces the first one,
			// so the status checks below see only this login.
			tResponse = getTamLtpaToken();
		}
		
		// check response code
		if (tResponse != null) {
			responseCode = tResponse.getResponseCode();
		} 
		else {
			CLIHelper.showMsg("error.SERVER_CONNECT_FAILURE", new Object[] { mBaseURL });
			return (false);
		}

		// Only a redirect and a 500 are handled here. Every other status falls through to the
		// import, and so does a redirect that left a cookie.
		switch (responseCode) {

			case (HTTP_REDIRECT) :
				// A redirect with no cookie from either login is reported as a login failure.
				if (mLtpaToken == null) { //do this check in case we fail with getTamLtpaToken
					Object[] oArgs = { packageName, tResponse.getResponseMessage() };
					CLIHelper.showAppMsg("error.PKG_IMPORT_AUTHENTICATION_FAILURE");
					CLIHelper.showMsg("error.LOGIN_FAILURE", oArgs);
					CLIHelper.showMsg("error.IMPORT_FAILURE_GENERAL", null);
					return (false);
				}
				break;
			case (HTTP_INTERNAL_ERROR) :
				CLIHelper.showMsg("error.IMPORT_FAILURE_GENERAL", null);
				return (false);
		}

		// if we've got here either the token is ready, or we didn't need it.
		HttpResponse tUploadResponse = formImportPost(packageName);

		if (tUploadResponse != null) {
			
			int iUploadResponseCode = tUploadResponse.getResponseCode();
			
			// Either code counts as success. Any code not listed returns false below without a
			// message.
			switch (iUploadResponseCode) {
				case (IMPORT_SUCCESS_1_3_26) :
				case (IMPORT_SUCCESS_2_0_47) :
					CLIHelper.showMsg("msg.IMPORT_SUCCESS", new Object[] {packageName} );
					return (true);
				case (IMPORT_FAILURE) :
					CLIHelper.showMsg("error.IMPORT_FAILURE", new Object[] { packageName, tUploadResponse.getResponseMessage()});
					return (false);
			}
		}
		else { //tUploadResponse was null, we couldn't connect to the server
			CLIHelper.showMsg("error.IMPORT_FAILURE_GENERAL",  null);
		}

		return (false);
	}

	/********************************************************************************
	* Function name: getLtpaToken
	* Description: Log in to server, obtain LTPA token 
	* Inputs: neither, this function has access to the parser object
	* Return: null if unsuccessful, otherwise an HTTPResponse object which encapsulates 
	* 		  all the response data and headers from the server when we logged in.
	*******************************************************************************/
	private HttpResponse getLtpaToken() 
	{
		// Container form login under the base URL. The user name and password go in the form body.
		String sLoginURL = new StringBuffer().append(mBaseURL).append("/j_security_check").toString();
		List tFormData = new LinkedList();
		List tHeaderData = new LinkedList();
		tHeaderData.add(new ValuePair("Accept", "*/*"));
		tFormData.add(new ValuePair("j_username", nullToString(mParser.getCMUserName())));
		tFormData.add(new ValuePair("j_password", nullToString(mParser.getCMPassword())));

		try {
			HttpResponse tResponse = HttpUtils.postForm(sLoginURL, tHeaderData, tFormData);

			int iResponseCode = tResponse.getResponseCode();
			// The cookie is read only when the login did not answer 500. An IOException leaves
			// mLtpaToken as it was and returns null.
			if (iResponseCode != HTTP_INTERNAL_ERROR) {
				// LtpaToken is looked for only in SSO mode. Otherwise, or when it is absent, the
				// JSESSIONID cookie is used.
				if (mParser.useSSO()) {
					mLtpaToken = tResponse.getCookie("LtpaToken");
				}
				if (mLtpaToken == null) //if we failed to find the token with name "LtpaToken", fall back to the JSESSIONID cookie
				{
					mLtpaToken = tResponse.getCookie("JSESSIONID");
				}
			}
			return (tResponse);
		} catch (MalformedURLException mue) {
		} catch (IOException ioe) {
		}

		return null;
	}

	/********************************************************************************
	* Function name: getTamLtpaToken
	* Description: Log in to server, obtain PD-H-SESSION-ID token from TAM
	* Inputs: neither, this function has access to the parser object
	* Return: null if unsuccessful, otherwise an HTTPResponse object which encapsulates 
	* 		  all the response data and headers from the server when we logged in.
	*******************************************************************************/
	private HttpResponse getTamLtpaToken() 
	{
		// Posted at the host root (mVeryBaseURL), not under the application's base URL.
		String sLoginURL = new StringBuffer().append(mVeryBaseURL).append("/pkmslogin.form").toString();
		List tFormData = new LinkedList();
		List tHeaderData = new LinkedList();
		tHeaderData.add(new ValuePair("Accept", "*/*"));
		tFormData.add(new ValuePair("username", nullToString(mParser.getCMUserName())));
		tFormData.add(new ValuePair("password", nullToString(mParser.getCMPassword())));
		tFormData.add(new ValuePair("login-form-type", "pwd"));

		try {
			HttpResponse tResponse = HttpUtils.postForm(sLoginURL, tHeaderData, tFormData);

			int iResponseCode = tResponse.getResponseCode();
			if (iResponseCode != HTTP_INTERNAL_ERROR) {
				// PD-H-SESSION-ID is read whether or not SSO is on.
				if (mParser.useSSO()) {
					mLtpaToken = tResponse.getCookie("PD-H-SESSION-ID");
				} 
				else {
					mLtpaToken = tResponse.getCookie("PD-H-SESSION-ID");
				}
			}
			return (tResponse);
		} catch (MalformedURLException mue) {
		} catch (IOException ioe) {
		}

		return null;
	}
	/********************************************************************************
	* Function name: formImportPost
	* Description: Form the import post to the server and send it.
	* Inputs: String packageName -- the package to import
	* Return: null on failure, otherwise an HTTPResponse object holding the response 
	* 		  returned from the import POST request
	*******************************************************************************/
	private HttpResponse formImportPost(String packageName) 
	{
		HttpCookie tLtpaToken = null;

		// response object
		HttpResponse tResponse = null;

		// header data
		List tHeaderData = new LinkedList();

		// import form data
		List tImportFormData = new LinkedList();

		// import url
		String sImportURL = new StringBuffer().append(mBaseURL).append("/import").toString();

		try {
			// check if we have a ltpa token
			tLtpaToken = mLtpaToken;
			
			// Without a session cookie no import request is sent. Null is handled by the caller
			// the same way as a failed connection.
			if (tLtpaToken == null) {
				return (null);
			}

			// header data
			String sCookieString = HttpUtils.formatCookieHeader(new HttpCookie[] { tLtpaToken }, false);
			
			// set header fields
			tHeaderData.add(new ValuePair("Accept", "*/*"));
			tHeaderData.add(new ValuePair("Cookie", sCookieString));

			// set form fields
			tImportFormData.add(new ValuePair("ftpserver", (nullToString(mParser.getFtpServer()))));
			tImportFormData.add(new ValuePair("ftpuser", (nullToString(mParser.getFtpUserName()))));
			tImportFormData.add(new ValuePair("ftppw", (nullToString(mParser.getFtpPassword()))));
			tImportFormData.add(new ValuePair("file", (nullToString(packageName))));
			tImportFormData.add(new ValuePair("loc", (nullToString(mParser.getLocale().toString()))));
			tImportFormData.add(new ValuePair("email", (nullToString(mParser.getEmailRecipients()))));

			// The "disc" field is present only when allowed. It is otherwise left out, not sent as
			// "0".
			if (mParser.allowDisconnected()) {
				tImportFormData.add(new ValuePair("disc", "1"));
			}

			// do the form post 
			tResponse = HttpUtils.postForm(sImportURL, tHeaderData, tImportFormData);

		} catch (MalformedURLException mue) {
		} catch (IOException ioe) {
		}

		// Null when the URL is malformed or the connection fails.
		return (tResponse);
	}

	/**
	 * postForm calls toString() on every form value, so a null would throw there. Null is sent as
	 * an empty value instead.
	 */
	public String nullToString(String s) 
	{
		return (s == null) ? "" : s;
	}
}
