/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.client):
 * base of the generated SOAP stubs. Stub.Invoke writes an operation's request with the stub's type
 * mapping, sends it through Apache Axis (envelope, attachments, HTTP transport, SOAP faults) and reads the outputs
 * back; a fault whose detail is a declared fault comes back as a WebServicesFault carrying that
 * exception.
 */
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.TypeMapping;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public abstract class Stub implements javax.xml.rpc.Stub {

    protected javax.xml.rpc.Service service;
    protected org.apache.axis.AxisEngine engine;
    protected URL cachedEndpoint;
    protected URL connection;
    protected MessageContext[] messageContexts;

    private final TypeMappingImpl typeMapping = new TypeMappingImpl();
    private final Map properties = new HashMap();
    private String portName;

    /**
     * The stub's type mapping, where the generated code registers its (de)serializers.
     */
    public TypeMapping getTypeMapping(String encodingStyle) {
        return typeMapping;
    }

    /**
     * Give an operation's context the stub's type mapping and properties.
     */
    protected void primeMessageContext(MessageContext context) {
        context.setTypeMapping(typeMapping);
        for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            context.setProperty((String) entry.getKey(), entry.getValue());
        }
    }

    /**
     * The value as the given class: lists and arrays become arrays of the class's component type.
     */
    protected Object convert(Object value, Class type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        Object array = null;
        if (type.isArray() && (value instanceof List || value.getClass().isArray())) {
            Object[] items = value instanceof List ? ((List) value).toArray() : toObjects(value);
            array = Array.newInstance(type.getComponentType(), items.length);
            for (int i = 0; i < items.length; i++) {
                Array.set(array, i, convert(items[i], type.getComponentType()));
            }
            return array;
        }
        if (type.isPrimitive()) {
            return value;
        }
        throw new JAXRPCException(value.getClass().getName() + " can't be converted to " + type.getName());
    }

    private static Object[] toObjects(Object array) {
        Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return items;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    /**
     * Any property name is accepted and stored in this stub, unlike the javax.xml.rpc.Stub
     * contract, which throws JAXRPCException for a name the stub does not support; an endpoint
     * address that is not a well-formed URL does still throw JAXRPCException here.
     */
    public void _setProperty(String name, Object value) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            try {
                cachedEndpoint = new URL((String) value);
                connection = cachedEndpoint;
            } catch (MalformedURLException e) {
                throw new JAXRPCException(e);
            }
        }
        properties.put(name, value);
        if (messageContexts != null) {
            for (int i = 0; i < messageContexts.length; i++) {
                if (messageContexts[i] != null) {
                    messageContexts[i].setProperty(name, value);
                }
            }
        }
    }

    /**
     * A name that was never set gives null here, where the javax.xml.rpc.Stub contract throws
     * JAXRPCException for a property the stub does not support.
     */
    public Object _getProperty(String name) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            return cachedEndpoint == null ? null : cachedEndpoint.toString();
        }
        return properties.get(name);
    }

    /**
     * Only the names that have been set are listed, where javax.xml.rpc.Stub lists every property
     * that can be configured on the stub, set or not.
     */
    public Iterator _getPropertyNames() {
        return new ArrayList(properties.keySet()).iterator();
    }

    /**
     * One call of an operation.
     */
    public static class Invoke {

        private final Stub stub;
        private final URL connection;
        private final MessageContext context;
        private final Object[] args;

        public Invoke(Stub stub, URL connection, MessageContext context, Object[] args) {
            this.stub = stub;
            this.connection = connection;
            this.context = context;
            this.args = args == null ? new Object[0] : args;
        }

        /**
         * Send the request and read the response.
         * @return the outputs, the return value first, each as a ParamValue
         * @throws WebServicesFault a SOAP fault (its user exception set for a declared fault) or a
         *         failure of the call
         */
        public Vector invoke() throws WebServicesFault {
            OperationDesc operation = context.getOperation();
            TypeMappingImpl typeMapping = context.getTypeMapping() != null ? context.getTypeMapping() : stub.typeMapping;
            try {
                Call call = new Call(new org.apache.axis.client.Service());
                SOAPEnvelope request = new SOAPEnvelope();
                request.addBodyElement(new SOAPBodyElement(writeRequest(operation, typeMapping, call)));
                call.setTargetEndpointAddress(connection);
                if (context.useSOAPAction()) {
                    call.setUseSOAPAction(true);
                    call.setSOAPActionURI(context.getSOAPActionURI() == null ? "" : context.getSOAPActionURI());
                }
                Object user = context.getProperty(USERNAME_PROPERTY);
                if (user != null) {
                    call.setUsername((String) user);
                    call.setPassword((String) context.getProperty(PASSWORD_PROPERTY));
                }
                Object timeout = context.getProperty("timeout");
                if (timeout instanceof Integer) {
                    call.setTimeout((Integer) timeout);
                }
                SOAPEnvelope response = call.invoke(request);
                return readResponse(operation, response, typeMapping);
            } catch (AxisFault fault) {
                throw toFault(fault, operation, typeMapping);
            } catch (WebServicesFault fault) {
                throw fault;
            } catch (Exception e) {
                throw WebServicesFault.makeFault(e);
            }
        }

        /**
         * The request element: the operation's wrapper element holding one child per input
         * parameter (one per item for an array); the parts that they refer to are added to the call.
         */
        private Element writeRequest(OperationDesc operation, TypeMappingImpl typeMapping, Call call) throws Exception {
            StringWriter out = new StringWriter();
            SerializationContext serialization = new SerializationContext(out, typeMapping);
            ParameterDesc[] parameters = operation.getParameters();
            boolean wrapped = operation.getStyle() == Style.WRAPPED;
            if (wrapped) {
                serialization.startElement(operation.getElementQName(), null);
            }
            for (int i = 0, arg = 0; i < parameters.length; i++) {
                if (parameters[i].getMode() == ParameterDesc.OUT) {
                    continue;
                }
                Object value = arg < args.length ? args[arg++] : null;
                serialization.serialize(parameters[i].getQName(), null, value, parameters[i].getTypeQName(), false);
            }
            if (wrapped) {
                serialization.endElement();
            }
            for (Iterator it = serialization.getAttachments().iterator(); it.hasNext();) {
                call.addAttachmentPart(it.next());
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString()))).getDocumentElement();
        }

        private Vector readResponse(OperationDesc operation, SOAPEnvelope response, TypeMappingImpl typeMapping) throws Exception {
            Vector outputs = new Vector();
            SOAPBodyElement body = response.getFirstBody();
            if (body == null) {
                return outputs;
            }
            Element wrapper = body.getAsDOM();
            DeserializationContext deserialization = new DeserializationContext(typeMapping);
            List results = new ArrayList();
            if (operation.getReturnDesc() != null) {
                results.add(operation.getReturnDesc());
            }
            ParameterDesc[] parameters = operation.getParameters();
            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i].getMode() != ParameterDesc.IN) {
                    results.add(parameters[i]);
                }
            }
            for (int i = 0; i < results.size(); i++) {
                ParameterDesc result = (ParameterDesc) results.get(i);
                List elements = new ArrayList();
                for (Node child = wrapper.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() == Node.ELEMENT_NODE
                            && DeserializationContext.getQName(child).getLocalPart().equals(result.getQName().getLocalPart())) {
                        elements.add(child);
                    }
                }
                Class type = result.getJavaType();
                Object value = null;
                if (type != null && type.isArray() && type != byte[].class
                        && !(elements.size() == 1 && DeserializationContext.isNil((Element) elements.get(0)))) {
                    value = Array.newInstance(type.getComponentType(), elements.size());
                    for (int j = 0; j < elements.size(); j++) {
                        Array.set(value, j, deserialization.deserialize((Element) elements.get(j), type.getComponentType(),
                                result.getTypeQName()));
                    }
                } else if (!elements.isEmpty()) {
                    value = deserialization.deserialize((Element) elements.get(0), type, result.getTypeQName());
                }
                outputs.add(new ParamValue(result.getQName(), value));
            }
            return outputs;
        }

        /**
         * The WebServicesFault for an Axis fault; a detail entry that is a declared fault becomes its
         * user exception.
         */
        private static WebServicesFault toFault(AxisFault fault, OperationDesc operation, TypeMappingImpl typeMapping) {
            Exception userException = null;
            Element[] details = fault.getFaultDetails();
            FaultDesc[] faults = operation == null ? new FaultDesc[0] : operation.getFaults();
            for (int i = 0; details != null && userException == null && i < details.length; i++) {
                String local = DeserializationContext.getQName(details[i]).getLocalPart();
                for (int j = 0; j < faults.length && userException == null; j++) {
                    if (matches(local, faults[j])) {
                        userException = readUserException(details[i], faults[j], fault.getFaultString(), typeMapping);
                    }
                }
            }
            return new WebServicesFault(fault.getFaultCode(), fault.getFaultString(), userException, fault);
        }

        private static boolean matches(String local, FaultDesc fault) {
            QName[] names = new QName[] {fault.getElementName(), fault.getQName(), fault.getXmlType()};
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].getLocalPart().equals(local)) {
                    return true;
                }
            }
            return false;
        }

        private static Exception readUserException(Element detail, FaultDesc fault, String faultString, TypeMappingImpl typeMapping) {
            try {
                Class type = Class.forName(fault.getClassName(), true, Thread.currentThread().getContextClassLoader() == null
                        ? Stub.class.getClassLoader() : Thread.currentThread().getContextClassLoader());
                Object value = new DeserializationContext(typeMapping).deserialize(detail, type, fault.getXmlType());
                if (value instanceof Exception && ((Exception) value).getMessage() == null && faultString != null) {
                    value = type.getConstructor(new Class[] {String.class}).newInstance(new Object[] {faultString});
                }
                return (Exception) value;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
