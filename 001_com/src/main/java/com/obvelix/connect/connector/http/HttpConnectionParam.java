package com.obvelix.connect.connector.http;

import com.obvelix.connect.connector.ConnectionParam;

import java.net.URL;

/**
 * Parameter to a specific Http Host (url). This class is used to setup an 
 * Http connection to a specific web server/host.
 * <p>
 * The parameter host will be the target URL host.
 */
public class HttpConnectionParam extends ConnectionParam {

	/** Http -- Connection parameters */
	private URL m_url = null;
	
	/**
	 * Create new HttpConnectionParam.
	 * No password or username are set.
	 */
	public HttpConnectionParam(URL url) {
		super(url.getHost(), url.getPort()); //no user/pwd, defaulted timeout
		// The whole URL is kept; host and port passed to super are derived from it once and not
		// updated separately.
		m_url = url;
	}

	/**
	 * Create new HttpConnectionParam with a username and password. No timeout is given.
	 */
	public HttpConnectionParam(URL url, String username, String password) {
		// No timeout is passed, so the ConnectionParam default applies.
		super(url.getHost(), url.getPort(), username, password); 
		m_url = url;
	}
	/**
	 * Create new HttpConnectionParam. The timeout is set to the specified time.
	 */
	public HttpConnectionParam(URL url, String username, String password, int timeout) {
		super(url.getHost(), url.getPort(), username, password, timeout); 
		m_url = url;
	}

	/**
	 * Get the URL being used.
	 * 
	 * @return a java.net.URL object associated with this parameter
	 */
	public URL getURL() {
		return m_url;
	}
	
	/**
	 * Override Object.toString to print out all values of this connection.
	 *
	 * @return a String object
	 */
	public String toString() {
		// Output takes the form {URL:; user/pwd = user:****; timeout=N}.
		StringBuilder b = new StringBuilder();
		b.append("{");
		b.append(m_url);
		b.append(":");
		b.append("; user/pwd = ");
		b.append(getUsername());
		b.append(":");
		b.append("****");
		b.append("; timeout=");
		b.append(getTimeout());
		b.append("}");
		return b.toString();
	}
	
}
