/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

public interface Group extends Principal {
}
