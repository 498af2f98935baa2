/* Stand-in for the content repository server's JCR implementation (no public artifact): the repository's
   own class, with the credentials of its system login. Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.SimpleCredentials;

public abstract class RepositoryImpl implements Repository {

    /** The credentials the repository logs its own system sessions in with. */
    public static class SystemCredentialsImpl extends SimpleCredentials {
        public SystemCredentialsImpl(String userId) {
            super(userId, null);
        }
    }
}
