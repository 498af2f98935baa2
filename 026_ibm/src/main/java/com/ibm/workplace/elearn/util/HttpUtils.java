/*
 * Builds HTTP client pieces: a Basic authorization value, a form POST, a GET, and a Cookie request
 * header string. The POST and GET each open an HttpURLConnection with caching, user interaction
 * and redirect following switched off, apply caller headers, and wrap the connection and a
 * response stream in an HttpResponse. Both header and data lists hold ValuePair entries, whose
 * primary gives the name and secondary the value via toString. If reading the response throws
 * IOException, the error stream is wrapped instead, and a finally block closes every stream
 * variable and ignores failures.
 */
package com.ibm.workplace.elearn.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public class HttpUtils {

	/**
	 * create-authorization-token, where authorization-token is basic base-64
	 * string encoding: Authorization: Basic <i>base-64-string</i>
	 * authorization-token = "Basic" basic-credentials "Basic" is case
	 * insensitive. base-64 encoding - userId:password
	 * 
	 */
	public static String makeBasicCredential(final String userId, final String password) {

		// The result is "Basic " followed by whatever Base64.encode returns for the text
		// "userId:password", joined by one colon.
		StringBuffer buffer = new StringBuffer("Basic ");
		StringBuffer unencoded = new StringBuffer();
		unencoded.append(userId);
		unencoded.append(':');
		unencoded.append(password);
		buffer.append(Base64.encode(unencoded.toString()));
		return buffer.toString();
	}

	public static HttpResponse postForm(final String urlString, final List headers, final List data) throws MalformedURLException,
			IOException {

		// Construct data
		StringBuffer requestData = new StringBuffer();
		// The index only tells whether a pair has already been written, so '&' lands between pairs
		// and never before the first; two pairs give the shape k1=v1&k2=v2.
		int index = 0;
		for (Iterator iter = data.iterator(); iter.hasNext();) {
			ValuePair pair = (ValuePair) iter.next();
			if (index > 0)
				requestData.append('&');

			// Only the value passes through LSURLEncoder.encode; the name is appended exactly as
			// its toString returns it.
			requestData.append(pair.getPrimary().toString());
			requestData.append('=');
			requestData.append(LSURLEncoder.encode(pair.getSecondary().toString()));
			index++;
		}

		// Write the request data and count its length.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
		int content_length = 0;
		// The body is written into the in-memory buffer first so its byte count is known before
		// the connection is opened.
		PrintWriter out2 = new PrintWriter(bos, true);
		out2.print(requestData.toString());
		out2.flush();
		content_length = bos.size();

		// Send data
		HttpURLConnection _urlConnection = (HttpURLConnection) new URL(urlString).openConnection();

		_urlConnection.setUseCaches(false);
		// Output must be enabled before getOutputStream is called; with redirects off, a redirect
		// status comes back to the caller unchanged.
		_urlConnection.setDoOutput(true);
		_urlConnection.setAllowUserInteraction(false);
		_urlConnection.setInstanceFollowRedirects(false);
		_urlConnection.setRequestMethod("POST");
		_urlConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
		_urlConnection.setRequestProperty("Content-encoding", "UTF8");

		// Caller headers are set after the defaults, so a caller header with the same name, such
		// as Content-type, replaces the default value.
		for (Iterator iter = headers.iterator(); iter.hasNext();) {
			ValuePair pair = (ValuePair) iter.next();
			_urlConnection.setRequestProperty(pair.getPrimary().toString(), pair.getSecondary().toString());
		}

		// buffers
		OutputStream out = null;
		InputStream in = null;
		InputStream err_strm = null;

		// submit the data and capture the response in a HttpResponse object
		try {
			out = _urlConnection.getOutputStream();
			// The buffered request bytes are copied to the connection as they are.
			bos.writeTo(out);
			out.flush();
			in = _urlConnection.getInputStream();
			return new HttpResponse(_urlConnection, in);
		}

		catch (IOException exp) {
			// getInputStream throws IOException for error statuses; getErrorStream then gives the
			// error body, or null when there is none, so the HttpResponse may get a null stream.
			err_strm = _urlConnection.getErrorStream();
			return new HttpResponse(_urlConnection, err_strm);
		}

		finally {
			// Any of the streams may still be null here; the catch of Exception also absorbs the
			// NullPointerException from closing a null stream.
			try {
				out.close();
			} catch (Exception e) {
			}
			try {
				in.close();
			} catch (Exception e2) {
			}
			try {
				err_strm.close();
			} catch (Exception e2) {
			}
		}

	}

	 /**
	  * Sends a GET with the same connection settings as postForm but no body, and the same
	  * fallback to the error stream.
	  */
	 public static HttpResponse getForm(final String urlString, final List headers)
		      throws MalformedURLException, IOException {
		 
		 HttpURLConnection _urlConnection = (HttpURLConnection) new URL(urlString).openConnection();

		  _urlConnection.setUseCaches(false);
		  _urlConnection.setDoOutput(false);
		  _urlConnection.setAllowUserInteraction(false);
		  _urlConnection.setInstanceFollowRedirects(false);
		  _urlConnection.setRequestMethod("GET");
		 		   
		  for (Iterator iter = headers.iterator(); iter.hasNext();) {
		      ValuePair pair = (ValuePair)iter.next();
		      _urlConnection.setRequestProperty(pair.getPrimary().toString(),
		                     pair.getSecondary().toString());
		  }

		  // buffers
		  InputStream in = null;
		  InputStream err_strm = null;
	
		  try {
			  in = _urlConnection.getInputStream();
			  return new HttpResponse (_urlConnection, in);
		  }
		
		  catch (IOException exp) {
			  err_strm = _urlConnection.getErrorStream();
			  return new HttpResponse (_urlConnection, err_strm);
		  }
	
		  finally {
			try { in.close(); }
			catch (Exception e) {}
			try { err_strm.close(); }
			catch (Exception e) {}
		  }

	 }

	/**
	 * Returns an empty string for a null or empty array. Otherwise it writes "$Version=1", then ";
	 * name=value" per cookie, plus "; $Path=" and "; $Domain=" when set; one cookie s=x with path
	 * / and no encoding gives "$Version=1; s=x; $Path=/".
	 */
	public static String formatCookieHeader(final HttpCookie[] cookies, final boolean lsEncodeCookies) {

		StringBuffer buffer = new StringBuffer(256);

		if (null != cookies && cookies.length > 0) {
			buffer.append("$Version=1");
			for (int index = 0; index < cookies.length; index++) {
				HttpCookie cookie = cookies[index];

				buffer.append("; ");
				buffer.append(cookie.getName());
				buffer.append("=");
				// With lsEncodeCookies set, value, path and domain each go through
				// StringUtil.quoteString with a double quote.
				buffer.append(lsEncodeCookies ? StringUtil.quoteString(cookie.getValue(), '"') : cookie.getValue());
				buffer.append("");

				if (cookie.getPath() != null) {
					buffer.append("; $Path=");
					buffer.append(lsEncodeCookies ? StringUtil.quoteString(cookie.getPath(), '"') : cookie.getPath());
					buffer.append("");
				}

				if (cookie.getDomain() != null) {
					buffer.append("; $Domain=");
					buffer.append(lsEncodeCookies ? StringUtil.quoteString(cookie.getDomain(), '"') : cookie.getDomain());
					buffer.append("");
				}
			}
		}
		return buffer.toString();
	}

}
