/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding).
 */
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends javax.xml.rpc.encoding.SerializerFactory {
}
