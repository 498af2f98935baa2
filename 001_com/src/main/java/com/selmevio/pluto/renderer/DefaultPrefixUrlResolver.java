/*
 * Writes a resolved URL as the render context's web application prefix followed by the given url.
 * The portlet and servlet overloads ignore the request, response and parameters and delegate to a
 * single private writer.
 */
package com.selmevio.pluto.renderer;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class DefaultPrefixUrlResolver implements UrlResolver {

	public DefaultPrefixUrlResolver()  {}

	public void resolveURL( Writer writer, RenderContext context, PortletRequest request, PortletResponse response, String url, Map<String, String[]> urlParams ) throws IOException {
		this.resolveURL( writer, context.getWebAppUrl().getPrefix(), url );
	}

	public void resolveURL( Writer writer, RenderContext context, ServletRequest request, ServletResponse response, String url, Map<String, String[]> urlParams ) throws IOException {
		this.resolveURL( writer, context.getWebAppUrl().getPrefix(), url );
	}


	private void resolveURL( Writer writer, String prefix, String url ) throws IOException {
		writer.write( prefix );
		// The prefix is always written, and a null url adds nothing; for example, prefix "/app"
		// and url "/x.html" produce "/app/x.html".
		if ( url != null ) {
			writer.write( url );
		}
	}

}
// End DefaultPrefixUrlResolver.java
