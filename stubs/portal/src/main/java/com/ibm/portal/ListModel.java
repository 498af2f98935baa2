/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

import java.util.Iterator;

public interface ListModel<T> {
    Iterator<T> iterator() throws ModelException;
}
