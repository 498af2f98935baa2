/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.datastore.domains;

public interface DatabaseDomain {
    /** The domain that holds the JCR content repository's data. */
    DatabaseDomain DOMAIN_JCR = new DatabaseDomain() {
        public String toString() {
            return "jcr";
        }
    };

    /** The domain that holds the portal's release data. */
    DatabaseDomain DOMAIN_RELEASE = new DatabaseDomain() {
        public String toString() {
            return "release";
        }
    };
}
