package com.ibm.workplace.notes.ipc.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

/**
 * Utility class to parse notes URLs and encode them.  
 */
public class NotesUrlParser {

	private String url;

	public NotesUrlParser (String initialUrl){
		this.url = initialUrl;
	}

	/**
	 * Encodes the URL for bookmarking.  Each path section and query value is encoded with URLEncoder (spaces become '+').
	 * @return url The url will be encoded for bookmarking
	 */
	public String getEncodedForBookmark(){

		StringBuffer encodedUrl = new StringBuffer(this.url.length()*2);

		// check to see if there are any query parameters we need to separate
		String path=null;
		// Only the first ? splits path from query; any later ? stays in the query and is encoded.
		int qStart = this.url.indexOf('?');
		// The scheme and :// are copied unencoded. Without :// before the ? the whole URL up to ? is
		// treated as path.
		int pathStart = this.url.indexOf("://"); 
		if (pathStart < 0 || (qStart >= 0 && pathStart > qStart)){
			pathStart = 0;
		}else{
			// Set pathStart to index at first char after the ://
			pathStart = pathStart + 3 ;
		}
		// Was there a query?
		if (qStart >= 0){
			// There was, so separate the path from the query and handle them separately
			path = this.url.substring(pathStart,qStart);
		}else{
			// There was no query, so just handle the path.  
			path = this.url.substring(pathStart);
		}

		// Was there a scheme:// ?  ie http:// https:// notes://
		if (pathStart >0 ){
			encodedUrl.append(this.url.substring(0,pathStart));
		}

		// The output string buffer has everything up to the start of the real path

		// Now go through each section of the path and encode them separately
		String pathSection=null;
		String tempEncoded=null;

		// Slashes come back as tokens and are appended as-is, so only the segments between them
		// are encoded. Empty segments, as in //, keep both slashes.
		StringTokenizer pathTokens = new StringTokenizer(path,"/",true); // Important, return delims is true
		while (pathTokens.hasMoreTokens()){
			pathSection = pathTokens.nextToken();
			if (pathSection.indexOf("/") >= 0){
				// this is 1 slash, so just append it
				encodedUrl.append(pathSection);
			}else {
				// this is a path section, not a slash so encode it and append it
				try{

					// Example: "my doc" becomes "my+doc".
					tempEncoded = URLEncoder.encode(pathSection,"UTF-8");
				}catch (UnsupportedEncodingException uee){
					tempEncoded = pathSection;
				}

				encodedUrl.append(tempEncoded);
			}
		}

		if (qStart >= 0){ // There was a query
			encodedUrl.append("?"); // Tack on the question mark
			path = this.url.substring(qStart+1);
			StringTokenizer queryParms = new StringTokenizer(path,"&",true); // Important, return delims is true

			String queryVariable=null;
			String queryValue=null;
			String queryEncoded=null;
			int valuePos = 0;

			while (queryParms.hasMoreTokens()){
				path = queryParms.nextToken();
				if (path.indexOf("&") >= 0){ 
					// This token was a single &, so just append it to the string buffer
					encodedUrl.append(path);
				}else{
					// this is not a & so get the variable and it's value
					valuePos = path.indexOf("=");
					// With no = or a leading =, the whole token is encoded, = included. Example:
					// "=a" becomes "%3Da".
					if (valuePos <=0){ // there was no variable
						queryValue=path;
					} else { // There was a variable
						// The name and = are kept verbatim; only the text after the first = is
						// encoded.
						queryVariable = path.substring(0,valuePos+1); // don't encode the variable name
						queryValue = path.substring(valuePos+1);
						encodedUrl.append(queryVariable);
					}
					try{
						queryEncoded = URLEncoder.encode(queryValue,"UTF-8");
					}catch (UnsupportedEncodingException uee){
						queryEncoded = queryValue;
					}
					encodedUrl.append(queryEncoded);
				}
			}
		}

		return encodedUrl.toString();
	}

}
