/* Stand-in for the content repository server's JCR implementation (no public artifact): called members only. */
package com.ibm.icm.jcr;

public interface Workspace {
    /** Whether the workspace's session is still open and usable. */
    boolean isValid();
}
