/*
 * Declares one method taking a context, a template and a content array, returning one
 * ConnectResponse.
 */
package com.obvelix.connect.business;

import com.obvelix.connect.utils.ConnectResponse;

public interface ResponseMerger
{
	public ConnectResponse merge(ServletContext context,
								ConnectResponse template,
								ConnectResponse[] content);
}
