/*
 * Declares one method taking a context, a presentation and a content array, returning one
 * Processable.
 */
package com.obvelix.connect.business;

import com.obvelix.connect.data.Processable;

public interface ContentMerger
{
	public Processable mergeContent(ServletContext context,
							   Processable presentation,
							   Processable[] content);
}
