/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr.access;

public interface Member {
    String getUniqueName();
}
