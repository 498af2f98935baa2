/* Stand-in for the content repository server's JCR implementation (no public artifact): the base of its
   credentials, a user id and password with named attributes. Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.SimpleCredentials;

public abstract class AbstractCredentials extends SimpleCredentials {
    protected AbstractCredentials(String userId, char[] password) {
        super(userId, password);
    }
}
