/* Stand-in for the portal server's state and URL API (no public artifact): the navigational state of
   the portal, as a request carries it. Called members only. */
package com.ibm.portal.state;

public interface StateHolder {
}
