// Stand-in for the GLM XCAP client com.ibm.glm.xcap.utils.GLMXcapClientUtils: an XCAP GET is
// a plain HTTP GET of the document or element URI (RFC 4825), sent here with java.net.
package com.ibm.glm.xcap.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;

public class GLMXcapClientUtils {

	private GLMXcapClientUtils() {
	}

	/**
	 * Gets the XCAP resource at uri. The user and password answer the server's Basic or Digest
	 * challenge; a null user sends no credentials. Returns null when the server can't be reached.
	 */
	public static XCAPResponse xcapGet(final String user, final String password, String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setRequestMethod("GET");
			if (user != null && user.length() > 0) {
				final char[] pw = password == null ? new char[0] : password.toCharArray();
				conn.setAuthenticator(new Authenticator() {
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication(user, pw);
					}
				});
			}
			int status = conn.getResponseCode();
			String contentType = conn.getContentType();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			String xml = "";
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				xml = out.toString(getCharset(contentType));
			}
			return new XCAPResponse(status, contentType == null ? "" : contentType, xml);
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The charset parameter of a content type, UTF-8 when there is none.
	 */
	private static String getCharset(String contentType) {
		if (contentType != null) {
			int ix = contentType.toLowerCase().indexOf("charset=");
			if (ix >= 0) {
				String charset = contentType.substring(ix + 8).trim();
				int end = charset.indexOf(';');
				if (end >= 0) {
					charset = charset.substring(0, end).trim();
				}
				return charset.replace("\"", "");
			}
		}
		return "UTF-8";
	}
}
