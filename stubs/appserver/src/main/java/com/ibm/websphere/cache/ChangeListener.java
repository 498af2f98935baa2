/* Stand-in for the application server's API (no public artifact): called members only. */
package com.ibm.websphere.cache;

public interface ChangeListener {
}
