/* Stand-in for the portal server's public SPI (no public artifact): called members only. */
package com.ibm.portal.puma;

/** A portal user. */
public interface User {
}
