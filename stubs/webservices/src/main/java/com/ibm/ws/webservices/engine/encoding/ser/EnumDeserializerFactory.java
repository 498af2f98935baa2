/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * deserializers of enumeration classes, read through their static fromString.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class EnumDeserializerFactory extends BaseDeserializerFactory {

    public EnumDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    protected javax.xml.rpc.encoding.Deserializer createDeserializer() {
        return new Deserializer() {
            public String getMechanismType() {
                return TypeMappingImpl.MECHANISM;
            }

            public Object deserialize(Element element, DeserializationContext context) {
                if (DeserializationContext.isNil(element)) {
                    return null;
                }
                return SimpleTypes.fromXml(DeserializationContext.getText(element), javaType);
            }
        };
    }
}
