/* Stand-in for the application server's administration session (no public artifact): called members only. */
package com.ibm.websphere.management;

/** A workspace of configuration changes; each new Session is a separate one. */
public class Session {
    public Session() {
    }
}
