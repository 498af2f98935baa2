/*
 * Runs the parent renderer module. When the response carries text content, it relabels that
 * content as application/xml and escapes every ampersand in it before returning the same response
 * object.
 */
package com.selmevio.pluto.renderer;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.TextMime;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class XMLRendererModule extends RendererModule {

  @Override
  public HttpResponse process(ServletContext clientContext) throws ServiceException {
	HttpResponse response = super.process(clientContext);
	// A null response or non-text content passes through unchanged.
	if (response != null &&
	    response.getContent() instanceof TextMime) {
	  TextMime postable = (TextMime)response.getContent();
	  postable.setMimeType("application/xml");
	  
	  // The content bytes are decoded as UTF-8, rewritten, and loaded back into the same TextMime
	  // as UTF-8 bytes.
	  String xmlData = new String(postable.output(), StandardCharsets.UTF_8);
	  StringBuilder replacement = new StringBuilder(xmlData.length() + 100);
	  int pos = 0, pos2 = 0;
	  
	  // Just convert the ampersands.
	  while ((pos2 = xmlData.indexOf("&", pos)) != -1) {
		// Each '&' becomes "&amp;" and the text between matches is copied as is, so "a&b" is
		// rebuilt from "a", "&amp;" and "b".
		replacement.append(xmlData.substring(pos, pos2));
		replacement.append("&amp;");	
		pos = pos2+1;
	  }
	  
	  // Append the remaining portion on the end.
	  if (pos < xmlData.length())
		replacement.append(xmlData.substring(pos));
	  
	  try {
		postable.load(replacement.toString().getBytes("UTF-8"));
	  }
	  catch (UnsupportedEncodingException e) {
		postable.load(replacement.toString().getBytes());
	  }
	}
	return response;
  }
  
}
