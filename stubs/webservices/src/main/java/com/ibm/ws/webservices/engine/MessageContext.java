/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine):
 * the settings of one operation's call: its description, SOAP action, encoding and properties.
 */
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.util.HashMap;

/**
 * Holds one call's settings in plain fields and a property map, with no defaults or checks. A
 * clone gets its own property map, but it shares the values in that map and every other field with
 * the original.
 */
public class MessageContext implements Cloneable {

    private final Object engine;
    private OperationDesc operation;
    private boolean useSOAPAction;
    private String soapActionURI;
    private String encodingStyle;
    private TypeMappingImpl typeMapping;
    private HashMap properties = new HashMap();

    /**
     * @param engine the engine that carries out the call
     */
    public MessageContext(Object engine) {
        this.engine = engine;
    }

    public OperationDesc getOperation() {
        return operation;
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    public boolean useSOAPAction() {
        return useSOAPAction;
    }

    public void setUseSOAPAction(boolean useSOAPAction) {
        this.useSOAPAction = useSOAPAction;
    }

    public String getSOAPActionURI() {
        return soapActionURI;
    }

    public void setSOAPActionURI(String soapActionURI) {
        this.soapActionURI = soapActionURI;
    }

    public String getEncodingStyle() {
        return encodingStyle;
    }

    public void setEncodingStyle(String encodingStyle) {
        this.encodingStyle = encodingStyle;
    }

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }

    public void setTypeMapping(TypeMappingImpl typeMapping) {
        this.typeMapping = typeMapping;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    /**
     * A copy with its own properties, for one call.
     */
    public Object clone() throws CloneNotSupportedException {
        MessageContext copy = (MessageContext) super.clone();
        copy.properties = (HashMap) properties.clone();
        return copy;
    }
}
