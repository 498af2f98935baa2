/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.utils):
 * the table of shared QName instances. The generated serializers compare element names with ==,
 * so every name they meet must come from this table.
 */
package com.ibm.ws.webservices.engine.utils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class QNameTable {

    private static final Map table = new HashMap();

    private QNameTable() {
    }

    /**
     * The one QName instance for the namespace and local part; a null namespace counts as "".
     */
    public static QName createQName(String namespaceURI, String localPart) {
        String ns = namespaceURI == null ? "" : namespaceURI;
        String key = ns + "}" + localPart;
        synchronized (table) {
            QName qName = (QName) table.get(key);
            if (qName == null) {
                qName = new QName(ns, localPart);
                table.put(key, qName);
            }
            return qName;
        }
    }

    /**
     * The shared instance equal to the given QName.
     */
    public static QName createQName(QName qName) {
        return createQName(qName.getNamespaceURI(), qName.getLocalPart());
    }
}
