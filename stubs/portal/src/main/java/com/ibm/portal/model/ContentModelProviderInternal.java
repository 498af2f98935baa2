/* Stand-in for the portal server's internal API (no public artifact): the content model provider that
   gives the model itself. Called members only. */
package com.ibm.portal.model;

import com.ibm.portal.ContentModel;

public interface ContentModelProviderInternal extends ContentModelProvider {
    ContentModel getContentModel();
}
