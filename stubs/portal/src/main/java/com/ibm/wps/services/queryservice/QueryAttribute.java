/* Stand-in for the portal server's query service (no public artifact): an attribute that a provider
   searches in, with its localized label. Called members only. */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.Localized;

public interface QueryAttribute extends Localized {
    /** The name of the attribute, as the provider knows it. */
    String getAttribute();
}
