/*
 * Creates the ContentMerger configured for a MIME type, using ObjectFactory lookups under the
 * "ContentMergerConfig" location.
 */
package com.obvelix.connect.business.web;

import com.obvelix.connect.business.ContentMerger;
import com.obvelix.connect.utils.ObjectFactory;

public class ContentMergerFactory extends ObjectFactory
{
  /**
  	* {@inheritDoc}
  	*/
	@Override
	public String getConfigLocation() {
		return "ContentMergerConfig";   //$NON-NLS-1$
	}

	/**
	 * When this returns null, HttpResponseMerger falls back to HTMLContentMerger.
	 */
	public ContentMerger create(String mimeType)
	{
		return (ContentMerger) createObject(mimeType);
	}
}
