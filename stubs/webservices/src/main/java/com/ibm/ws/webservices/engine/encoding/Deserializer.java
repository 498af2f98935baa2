/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding):
 * reads one value from an XML element.
 */
package com.ibm.ws.webservices.engine.encoding;

import org.w3c.dom.Element;

public interface Deserializer extends javax.xml.rpc.encoding.Deserializer {

    Object deserialize(Element element, DeserializationContext context) throws Exception;
}
