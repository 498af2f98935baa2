/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.enum_):
 * the use (literal or SOAP-encoded) of an operation's messages.
 */
package com.ibm.ws.webservices.engine.enum_;

public class Use {

    public static final Use LITERAL = new Use("literal");
    public static final Use ENCODED = new Use("encoded");

    private final String name;

    private Use(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
