/* Stand-in for the portal server's content mapping (no public artifact): the content items mapped to one
   portal page. Called members only. */
package com.ibm.portal.services.contentmapping;

import java.util.List;

public interface ContentMappingInfo {
    /** The mappings, as ContentMapping objects. */
    List getContentMappings();

    /** The mapping chosen as the page's default, or null. */
    ContentMapping getDefaultContentMapping();

    /** The mapping the system made for the page, or null. */
    ContentMapping getSystemContentMapping();
}
