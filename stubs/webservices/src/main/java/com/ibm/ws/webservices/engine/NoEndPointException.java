/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine):
 * a call on a stub that has no endpoint address.
 */
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    public NoEndPointException() {
        super("No endpoint");
    }
}
