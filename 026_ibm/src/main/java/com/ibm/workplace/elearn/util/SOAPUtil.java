package com.ibm.workplace.elearn.util;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

public class SOAPUtil {

    /**
     * Won't construct SOAPUtil
     */
    private SOAPUtil() {
        // Nothing
    }

    /**
     * Return the last path segment of the namespace URI of the element that
     * immediately follows the SOAP-ENV:Body element.
     * 
     * @param message
     *            the SOAPMessage to extract the service name from.
     * @return The service name, or null if the SOAPMessage was null.
     */
    public static String getServiceName(SOAPMessage message)
            throws SOAPException {
        String service = getServiceNameURI(message);
        if (service != null) {
            int sep = service.lastIndexOf("/");
            if (sep != -1) {
                service = service.substring(sep + 1, service.length());
            }
        }
        return service;
    }

    /**
     * Return the namespace URI name of the element that immediately follows the
     * SOAP-ENV:Body element.
     * 
     * @param message
     *            the SOAPMessage to extract the namespace URI from.
     * @return The namespace URI, or null if the SOAPMessage was null.
     */
    public static String getServiceNameURI(SOAPMessage message)
            throws SOAPException {
        String service = null;
        if (message != null) {
            SOAPElement service_element = getSOAPElement(message, 1);
            if (service_element != null) {
                Name service_name = service_element.getElementName();
                service = service_name.getURI();
                if (service == null) {
                    SOAPEnvelope soap_envelope = getSOAPMessageEnvelope(message);
                    service = soap_envelope.getNamespaceURI(service_name
                            .getPrefix());
                }
            }
        }
        return service;
    }

    /**
     * Return the local name of the element that immediately follows the
     * SOAP-ENV:Body element.
     * 
     * @param message
     *            the SOAPMessage to extract the operation name from.
     * @return The operation name, or null if the SOAPMessage was null.
     */
    public static String getOperationName(SOAPMessage message)
            throws SOAPException {
        String operation = null;
        if (message != null) {
            SOAPElement operation_element = getSOAPElement(message, 1);
            if (operation_element != null)
                operation = operation_element.getElementName().getLocalName();
        }
        return operation;
    }

    /**
     * This method locates the specified element within the supplied SOAP
     * Message.
     * 
     * @param message
     *            the SOAPMessage to use
     * @param index
     *            indicates the element to return: 0 indicates the SOAP-ENV:Body
     *            element, 1 indicates the element that immediately follows the
     *            SOAP-ENV: Body element, and so on.
     * @return the indicated SOAPElement, if it is present. If the supplied
     *         SOAPMessage is null then null is returned.
     * @throws IllegalArgumentException
     *             if the supplied index is < 0
     */
    private static SOAPElement getSOAPElement(SOAPMessage message, int index)
            throws SOAPException {
        SOAPElement found = null;

        if (message != null) {
            if (index >= 0) {
                SOAPPart soap_part = message.getSOAPPart();
                SOAPEnvelope soap_envelope = soap_part.getEnvelope();
                SOAPBody soap_body = soap_envelope.getBody();
                if (index == 0) {
                    found = soap_body;
                } else {
                    Iterator children = soap_body.getChildElements();
                    int i = 1;
                    while (children.hasNext()) {
                        Object o = children.next();
                        if (o instanceof SOAPElement) {
                            SOAPElement service_element = (SOAPElement) o;
                            if (i == index) {
                                found = service_element;
                                break;
                            }
                            i++;
                        }
                    }
                }
            } else
                throw new IllegalArgumentException(
                        "Error supplied index must be >= 0");
        }
        return found;
    }

    /**
     * Returns the first header value with matching local part and URI.
     * 
     * @param message
     *            the SOAPMessage to extract the Header
     * @param name
     *            the namespace URI and local part to match against.
     */
    public static String getHeaderValue(SOAPMessage message, QName name)
            throws SOAPException {
        if (message == null) {
            return null;
        }
        SOAPPart part = message.getSOAPPart();
        SOAPEnvelope envelope = part.getEnvelope();
        SOAPHeader header = envelope.getHeader();
        if (header == null) {
            return null;
        }
        return getHeaderValue(header, name);
    }

    /**
     * Returns the first header value with matching local part and URI.
     * 
     * @param header
     *            the SOAPHeader to iterate.
     * @param name
     *            the namespace URI and local part to match against.
     */
    public static String getHeaderValue(SOAPHeader header, QName name) {
        Iterator it = header.getChildElements();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof SOAPElement) {
                SOAPElement e = (SOAPElement) o;
                Name n = e.getElementName();
                if (n.getLocalName().equals(name.getLocalPart())
                        && n.getURI().equals(name.getNamespaceURI())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Creates a SOAP Fault message.
     * 
     * @param faultcode
     *            the SOAP code.
     * @param faultstring
     *            the SOAP String.
     * @return A SOAPMessage Fault message.
     */
    public static SOAPMessage createSOAPFaultMessage(Name faultcode,
            String faultstring) throws SOAPException {
        MessageFactory messageFactory = MessageFactory.newInstance();
        SOAPMessage message = messageFactory.createMessage();
        SOAPPart part = message.getSOAPPart();
        SOAPEnvelope envelope = part.getEnvelope();
        SOAPHeader header = envelope.getHeader();
        header.detachNode();
        SOAPBody body = envelope.getBody();
        SOAPFault fault = body.addFault();
        fault.setFaultCode(faultcode.getQualifiedName());
        fault.setFaultString(faultstring);
        if (message.saveRequired()) {
            message.saveChanges();
        }
        return message;
    }

    /**
     * This method locates the envelope of the supplied SOAP Message.
     * 
     * @param message
     *            the SOAPMessage to use
     * @return the indicated SOAPEnvelope
     */
    public static SOAPEnvelope getSOAPMessageEnvelope(SOAPMessage message)
            throws SOAPException {

        SOAPPart soap_part = message.getSOAPPart();
        SOAPEnvelope soap_envelope = soap_part.getEnvelope();
        return soap_envelope;
    }
}
