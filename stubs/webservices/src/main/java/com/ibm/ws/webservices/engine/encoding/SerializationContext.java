/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding):
 * writes the XML of a message body, declaring a namespace prefix where an element first needs it, and
 * keeps the attachments (Apache Axis's MIME parts) that its elements refer to.
 */
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.attachments.AttachmentPart;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class SerializationContext {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final Writer writer;
    private final TypeMappingImpl typeMapping;
    private final List openElements = new ArrayList();
    private final List scopes = new ArrayList();
    private final List attachments = new ArrayList();
    private int prefixCount;
    private boolean sendXSIType;

    public SerializationContext(Writer writer, TypeMappingImpl typeMapping) {
        this.writer = writer;
        this.typeMapping = typeMapping;
    }

    public TypeMappingImpl getTypeMapping() {
        return typeMapping;
    }

    /**
     * The MIME parts that the written elements refer to, to be sent with the message.
     */
    public List getAttachments() {
        return attachments;
    }

    /**
     * Whether elements carry xsi:type; literal messages, as these clients send, don't.
     */
    public boolean shouldSendXSIType() {
        return sendXSIType;
    }

    public void setSendXSIType(boolean sendXSIType) {
        this.sendXSIType = sendXSIType;
    }

    public void startElement(QName name, Attributes attributes) throws IOException {
        Map declared = new HashMap();
        scopes.add(declared);
        StringBuffer tag = new StringBuffer("<");
        StringBuffer declarations = new StringBuffer();
        tag.append(prefixed(name, declared, declarations));
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                String uri = attributes.getURI(i);
                String local = attributes.getLocalName(i);
                if (local == null || local.length() == 0) {
                    local = attributes.getQName(i);
                }
                QName attrName = new QName(uri == null ? "" : uri, local);
                tag.append(' ').append(prefixed(attrName, declared, declarations)).append("=\"")
                        .append(escape(attributes.getValue(i))).append('"');
            }
        }
        tag.append(declarations).append('>');
        writer.write(tag.toString());
        openElements.add(name);
    }

    public void endElement() throws IOException {
        QName name = (QName) openElements.remove(openElements.size() - 1);
        String prefix = prefixOf(name.getNamespaceURI());
        writer.write("</" + (prefix == null || prefix.length() == 0 ? "" : prefix + ":") + name.getLocalPart() + ">");
        scopes.remove(scopes.size() - 1);
    }

    /**
     * Write an element holding only text.
     */
    public void simpleElement(QName name, Attributes attributes, String value) throws IOException {
        startElement(name, attributes);
        if (value != null) {
            writer.write(escape(value));
        }
        endElement();
    }

    /**
     * Write a value of the given XML type as the named element: through the serializer registered for
     * it, as a reference to a MIME part of the message for a DataHandler, as text for a simple value, one
     * element per item for an array, or as a bean.
     */
    public void serialize(QName name, Attributes attributes, Object value, QName xmlType, boolean sendNull) throws IOException {
        if (value == null) {
            if (sendNull) {
                startElement(name, nilAttribute());
                endElement();
            }
            return;
        }
        Serializer serializer = typeMapping == null ? null : typeMapping.getSerializerFor(value.getClass(), xmlType);
        if (serializer != null) {
            serializer.serialize(name, attributes, value, this);
        } else if (value instanceof javax.activation.DataHandler) {
            AttachmentPart part = new AttachmentPart((javax.activation.DataHandler) value);
            attachments.add(part);
            AttributesImpl href = attributes == null ? new AttributesImpl() : new AttributesImpl(attributes);
            href.addAttribute("", "href", "href", "CDATA", part.getContentIdRef());
            startElement(name, href);
            endElement();
        } else if (SimpleTypes.isSimple(value.getClass()) || SimpleTypes.isEnumeration(value.getClass())) {
            simpleElement(name, attributes, SimpleTypes.toXml(value));
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                serialize(name, attributes, Array.get(value, i), xmlType, sendNull);
            }
        } else {
            new BeanSerializer(value.getClass(), xmlType, null).serialize(name, attributes, value, this);
        }
    }

    private Attributes nilAttribute() {
        org.xml.sax.helpers.AttributesImpl nil = new org.xml.sax.helpers.AttributesImpl();
        nil.addAttribute(XSI, "nil", "xsi:nil", "CDATA", "true");
        return nil;
    }

    private String prefixed(QName name, Map declared, StringBuffer declarations) {
        String ns = name.getNamespaceURI();
        if (ns == null || ns.length() == 0) {
            return name.getLocalPart();
        }
        String prefix = prefixOf(ns);
        if (prefix == null) {
            prefix = XSI.equals(ns) ? "xsi" : "ns" + (++prefixCount);
            declared.put(ns, prefix);
            declarations.append(" xmlns:").append(prefix).append("=\"").append(escape(ns)).append('"');
        }
        return prefix + ":" + name.getLocalPart();
    }

    private String prefixOf(String ns) {
        if (ns == null || ns.length() == 0) {
            return "";
        }
        for (int i = scopes.size() - 1; i >= 0; i--) {
            String prefix = (String) ((Map) scopes.get(i)).get(ns);
            if (prefix != null) {
                return prefix;
            }
        }
        return null;
    }

    private static String escape(String text) {
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '&': buf.append("&amp;"); break;
            case '"': buf.append("&quot;"); break;
            default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
