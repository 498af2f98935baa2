/* Stand-in for the content repository server's JCR (no public artifact): called members only. */
package com.ibm.icm.jcr;

import java.util.Map;

import javax.jcr.Credentials;

public interface Repository extends javax.jcr.Repository {
    /** The repository's settings, such as its database type. */
    Map getProperties();
    /** Credentials of the repository's own system user. */
    Credentials createSystemCredentials();
}
