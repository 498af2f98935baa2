/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.description):
 * the XML names and types of a bean's fields.
 */
package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class TypeDesc extends OptionHolder {

    private final Class javaClass;
    private final List fields = new ArrayList();

    public TypeDesc(Class javaClass) {
        this.javaClass = javaClass;
    }

    public void addFieldDesc(FieldDesc field) {
        fields.add(field);
    }

    public FieldDesc[] getFields() {
        return (FieldDesc[]) fields.toArray(new FieldDesc[fields.size()]);
    }

    /**
     * The field whose element has the given name (matched on the local part), or null.
     */
    public FieldDesc getFieldByXmlName(QName xmlName) {
        for (int i = 0; i < fields.size(); i++) {
            FieldDesc field = (FieldDesc) fields.get(i);
            if (field.getXmlName() != null && field.getXmlName().getLocalPart().equals(xmlName.getLocalPart())) {
                return field;
            }
        }
        return null;
    }
}
