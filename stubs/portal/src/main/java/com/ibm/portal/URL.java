/* Stand-in for the portal server's public SPI (no public artifact): called members only. */
package com.ibm.portal;

/** A URL the portal generated; toString gives its text. */
public interface URL {
    String toString();
}
