package com.obvelix.connect.business;

import com.obvelix.connect.utils.ConnectRequest;

import java.net.URL;

/**
 * ServletContext here is the class from this package, not the servlet API type. The container URL
 * stays null until it is set.
 */
public class ConnectTagContext extends RequestContext
{
	private URL 	m_containerURL = null;

	private ServletContext m_rootContext = null;
	
	/**
	 * Replaces the empty request created by RequestContext with the one passed in.
	 */
	public ConnectTagContext(ConnectRequest req, ServletContext context)
	{
		setRequest(req);
		setServletContext(context);
	}
	
	/**
	 * @return Returns the rootContext.
	 */
	public ServletContext getServletContext() {
		return m_rootContext;
	}

	/**
	 * @param rootContext
	 *            The rootContext to set.
	 */
	public void setServletContext(ServletContext rootContext) {
		m_rootContext = rootContext;
	}

	/**
	 * @param containerURL
	 *            The containerURL to set.
	 */
	public void setContainerURL(URL containerURL) {
		m_containerURL = containerURL;
	}

	/**
	 * @return Returns the containerURL.
	 */
	public URL getContainerURL() {
		return m_containerURL;
	}
}
