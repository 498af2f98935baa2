/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * serializers of enumeration classes (a static fromString and a getValue), written as their value.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.SimpleTypes;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class EnumSerializerFactory extends BaseSerializerFactory {

    public EnumSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    protected javax.xml.rpc.encoding.Serializer createSerializer() {
        return new Serializer() {
            public String getMechanismType() {
                return TypeMappingImpl.MECHANISM;
            }

            public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
                context.simpleElement(name, attributes, SimpleTypes.toXml(value));
            }
        };
    }
}
