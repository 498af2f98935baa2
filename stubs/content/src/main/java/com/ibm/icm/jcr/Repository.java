/* Stand-in for the content repository server's JCR (no public artifact): called members only. */
package com.ibm.icm.jcr;

public interface Repository extends javax.jcr.Repository {
}
