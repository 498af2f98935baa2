/* Stand-in for the portal server's public API (no public artifact): an object that holds resources
   until it is disposed. Called members only. */
package com.ibm.portal;

public interface Disposable {
    void dispose();
}
