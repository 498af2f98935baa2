/*
 * Decorates an XMLStreamWriter by forwarding each call, with its arguments unchanged and in the
 * same order, to the writer given at construction, and returning or throwing whatever that writer
 * does. It keeps no state of its own, so namespace bindings, open elements and the output all live
 * in the delegate. A subclass changes behaviour by overriding single methods and still reaches the
 * underlying writer through the protected field.
 */
package com.ibm.workplace.wcm.util.stax;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Passes every call on to the wrapped stream writer. Subclasses override the calls they change.
 */
public class XmlStreamWriterWrapper implements XMLStreamWriter
{
    /**
     * Shared with subclasses so that an override can still call the underlying writer; it is fixed
     * for the wrapper's lifetime.
     */
    protected final XMLStreamWriter writer;

    /**
     * The delegate is not checked, so a null one makes every later call throw
     * NullPointerException.
     */
    public XmlStreamWriterWrapper(XMLStreamWriter delegate)
    {
        this.writer = delegate;
    }

    public void writeStartElement(String localName) throws XMLStreamException
    {
        writer.writeStartElement(localName);
    }

    public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException
    {
        writer.writeStartElement(namespaceURI, localName);
    }

    /**
     * Takes prefix, local name, then namespace URI, unlike the two-argument form above, which puts
     * the URI first; each form is forwarded in its own order.
     */
    public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException
    {
        writer.writeStartElement(prefix, localName, namespaceURI);
    }

    public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException
    {
        writer.writeEmptyElement(namespaceURI, localName);
    }

    public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException
    {
        writer.writeEmptyElement(prefix, localName, namespaceURI);
    }

    public void writeEmptyElement(String localName) throws XMLStreamException
    {
        writer.writeEmptyElement(localName);
    }

    /**
     * Closes the innermost element still open in the delegate.
     */
    public void writeEndElement() throws XMLStreamException
    {
        writer.writeEndElement();
    }

    public void writeEndDocument() throws XMLStreamException
    {
        writer.writeEndDocument();
    }

    public void close() throws XMLStreamException
    {
        writer.close();
    }

    public void flush() throws XMLStreamException
    {
        writer.flush();
    }

    public void writeAttribute(String localName, String value) throws XMLStreamException
    {
        writer.writeAttribute(localName, value);
    }

    /**
     * The four-argument form puts the prefix first, while the three-argument form below starts
     * with the namespace URI.
     */
    public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws XMLStreamException
    {
        writer.writeAttribute(prefix, namespaceURI, localName, value);
    }

    public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException
    {
        writer.writeAttribute(namespaceURI, localName, value);
    }

    /**
     * Writes an xmlns declaration on the current start tag, whereas setPrefix below only binds the
     * prefix in the namespace context.
     */
    public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException
    {
        writer.writeNamespace(prefix, namespaceURI);
    }

    public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException
    {
        writer.writeDefaultNamespace(namespaceURI);
    }

    public void writeComment(String data) throws XMLStreamException
    {
        writer.writeComment(data);
    }

    public void writeProcessingInstruction(String target) throws XMLStreamException
    {
        writer.writeProcessingInstruction(target);
    }

    public void writeProcessingInstruction(String target, String data) throws XMLStreamException
    {
        writer.writeProcessingInstruction(target, data);
    }

    public void writeCData(String data) throws XMLStreamException
    {
        writer.writeCData(data);
    }

    public void writeDTD(String dtd) throws XMLStreamException
    {
        writer.writeDTD(dtd);
    }

    public void writeEntityRef(String name) throws XMLStreamException
    {
        writer.writeEntityRef(name);
    }

    public void writeStartDocument() throws XMLStreamException
    {
        writer.writeStartDocument();
    }

    public void writeStartDocument(String version) throws XMLStreamException
    {
        writer.writeStartDocument(version);
    }

    /**
     * Takes the encoding first and the version second, and passes both on in that order.
     */
    public void writeStartDocument(String encoding, String version) throws XMLStreamException
    {
        writer.writeStartDocument(encoding, version);
    }

    public void writeCharacters(String text) throws XMLStreamException
    {
        writer.writeCharacters(text);
    }

    /**
     * Writes len characters of text beginning at index start; the range is not checked here, so
     * bounds errors come from the delegate.
     */
    public void writeCharacters(char[] text, int start, int len) throws XMLStreamException
    {
        writer.writeCharacters(text, start, len);
    }

    public String getPrefix(String uri) throws XMLStreamException
    {
        return writer.getPrefix(uri);
    }

    public void setPrefix(String prefix, String uri) throws XMLStreamException
    {
        writer.setPrefix(prefix, uri);
    }

    public void setDefaultNamespace(String uri) throws XMLStreamException
    {
        writer.setDefaultNamespace(uri);
    }

    public void setNamespaceContext(NamespaceContext context) throws XMLStreamException
    {
        writer.setNamespaceContext(context);
    }

    /**
     * Returns the delegate's own context, so prefixes bound through setPrefix or
     * setDefaultNamespace show up in it.
     */
    public NamespaceContext getNamespaceContext()
    {
        return writer.getNamespaceContext();
    }

    /**
     * Unsupported property names make the delegate throw IllegalArgumentException, which passes
     * straight through.
     */
    public Object getProperty(String name) throws IllegalArgumentException
    {
        return writer.getProperty(name);
    }
}
