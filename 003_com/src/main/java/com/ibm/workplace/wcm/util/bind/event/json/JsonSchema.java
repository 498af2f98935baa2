/*
 * Looks up the JSON schema element describing a type name.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import javax.xml.namespace.QName;

public interface JsonSchema {

    public JsonElement getElement(QName typeName);


}
