/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.description):
 * a field sent as a child element.
 */
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {
}
