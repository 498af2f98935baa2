/* Stand-in for the portal server's friendly URL support (no public artifact): makes friendly URLs.
   Called members only. */
package com.ibm.portal.resolver.friendly.accessors.url;

import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.state.exceptions.StateException;

public interface FriendlyURLFactory {
    FriendlyURL newURL(Object copyMode) throws StateException;
}
