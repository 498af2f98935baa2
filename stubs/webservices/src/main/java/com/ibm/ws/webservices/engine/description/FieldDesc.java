/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.description):
 * the XML name and type of one field of a bean.
 */
package com.ibm.ws.webservices.engine.description;

import java.io.Serializable;

import javax.xml.namespace.QName;

public abstract class FieldDesc implements Serializable {

    private String fieldName;
    private QName xmlName;
    private QName xmlType;
    private boolean minOccursIs0;
    private boolean maxOccursUnbounded;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public QName getXmlName() {
        return xmlName;
    }

    public void setXmlName(QName xmlName) {
        this.xmlName = xmlName;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public void setXmlType(QName xmlType) {
        this.xmlType = xmlType;
    }

    public boolean isMinOccursIs0() {
        return minOccursIs0;
    }

    public void setMinOccursIs0(boolean minOccursIs0) {
        this.minOccursIs0 = minOccursIs0;
    }

    public boolean isMaxOccursUnbounded() {
        return maxOccursUnbounded;
    }

    /**
     * @param unbounded true when the element may repeat
     */
    public void setMaxOccurs(boolean unbounded) {
        this.maxOccursUnbounded = unbounded;
    }
}
