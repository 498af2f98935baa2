/*
 * Stand-in for the vendor Java runtime's JSSE provider (com.ibm.jsse.IBMJSSEProvider), which the
 * command-line tools register before they open https connections. It adds no services of its
 * own: SSL is done by the provider of the Java runtime that runs the tools.
 */
package com.ibm.jsse;

import java.security.Provider;

public final class IBMJSSEProvider extends Provider
{
    static final long serialVersionUID = 1L;

    public IBMJSSEProvider()
    {
        super("IBMJSSE", "1.0", "Stand-in: SSL comes from the Java runtime's own JSSE provider");
    }
}
