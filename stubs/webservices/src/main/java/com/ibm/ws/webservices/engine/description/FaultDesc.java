/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.description):
 * description of a declared fault: the detail element that carries it and the exception class it
 * turns into.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class FaultDesc extends OptionHolder {

    private final QName qName;
    private final QName faultName;
    private final String className;
    private final QName xmlType;
    private final QName elementName;

    /**
     * @param qName the fault's name
     * @param faultName the fault's name in the port type
     * @param className the exception class
     * @param xmlType the XML type of the detail
     * @param elementName the detail element
     */
    public FaultDesc(QName qName, QName faultName, String className, QName xmlType, QName elementName) {
        this.qName = qName;
        this.faultName = faultName;
        this.className = className;
        this.xmlType = xmlType;
        this.elementName = elementName;
    }

    public QName getQName() {
        return qName;
    }

    public String getClassName() {
        return className;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public QName getElementName() {
        return elementName;
    }
}
