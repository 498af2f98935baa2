/*
 * Extends ServletContext with two constructors: one stores the given query string and then calls
 * createRequestFromQuery with the "LogRequestParameters" setting (default true), the other copies
 * an existing context.
 */
package com.obvelix.connect.business;

import com.obvelix.connect.Connect;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JSPContext extends ServletContext
{
	public JSPContext(HttpServletRequest req, HttpServletResponse resp, String queryString) throws Exception
	{
		super(req, resp);

		m_queryString = queryString;

		// parameter logging is controlled by configuration
		createRequestFromQuery(Connect.getAppConfig().getBoolean("LogRequestParameters", true));
	}

	public JSPContext(ServletContext context) throws Exception
	{
		super(context);
	}
}
