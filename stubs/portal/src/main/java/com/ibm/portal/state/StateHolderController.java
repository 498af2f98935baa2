/* Stand-in for the portal server's state and URL API (no public artifact): called members only. */
package com.ibm.portal.state;

public interface StateHolderController {
}
