/*
 * Schema node reporting array or attribute kind and children by QName.
 */
package com.ibm.workplace.wcm.util.bind.event.json;

import javax.xml.namespace.QName;

public interface JsonElement {

    boolean isArray();

    boolean isAttribute();

    JsonElement getElement(QName name);

}
