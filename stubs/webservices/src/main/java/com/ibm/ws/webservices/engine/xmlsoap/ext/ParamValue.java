/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.xmlsoap.ext):
 * one output value of an invoked operation.
 */
package com.ibm.ws.webservices.engine.xmlsoap.ext;

import javax.xml.namespace.QName;

public class ParamValue {

    private final QName name;
    private final Object value;

    public ParamValue(QName name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
