package com.ibm.workplace.elearn.virtualclassrooms.st.data;

import java.net.URL;

/**
 * The address of a chat server and the account the learning server signs in with there.
 */
public class SametimeServer {

	private final URL url;

	private final String username;

	private final String password;

	public SametimeServer(URL aUrl, String aUsername, String aPassword) {
		url = aUrl;
		username = aUsername;
		password = aPassword;
	}

	public URL getUrl() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
