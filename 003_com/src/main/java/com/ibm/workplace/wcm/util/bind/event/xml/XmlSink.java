/*
 * Turns the bind event stream into XML through a StAX writer. For each element it decides whether
 * to write it prefixed or in the current default namespace, and which namespace declarations to
 * emit. A complex element's start tag is held in m_currentOpen until the next event arrives. That
 * lets attributes sent after the open still be written on it, and an element closed with nothing
 * inside becomes an empty element. m_actualNamespaces holds each open element's namespace and
 * m_scopedNamespaces the namespaces declared on it; both are pushed and popped together as
 * elements open and end. Default namespaces live on their own stack, popped at the depth recorded
 * in m_popDefaultAt.
 */
package com.ibm.workplace.wcm.util.bind.event.xml;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.event.Close;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.Open;
import com.ibm.workplace.wcm.util.bind.event.Simple;
import com.ibm.workplace.wcm.util.bind.event.Value;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;
import com.ibm.workplace.wcm.util.stax.PrefixMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XmlSink implements EventSink
{
    private XMLStreamWriter m_writer;
    private XmlFormat m_format;
    private PrefixMapper m_mapper;
    private Open m_currentOpen;
    private List<Simple> currentAttributes;

    /**
     * Namespaces declared on an element that is still open; namespaces() skips these.
     */
    private Set<Uri> m_declaredNamespaces = new HashSet<Uri>();
    /**
     * Namespaces requested but not yet written; the next writeNamespaces call declares them all
     * and empties the set.
     */
    private Set<Uri> m_undeclaredNamespaces = new HashSet<Uri>();
    private Deque<Uri> m_actualNamespaces = new LinkedList<Uri>();
    private Deque<Uri> m_defaultNamespaces = new LinkedList<Uri>();
    /**
     * Default namespace asked for while a start tag was pending; applied only after that tag's
     * declarations are written.
     */
    private Uri m_newDefault;
    /**
     * The last default namespace written as xmlns, used to avoid repeating the same declaration on
     * nested elements.
     */
    private Uri m_declaredDefault;
    /**
     * The size m_actualNamespaces falls back to when the most recent default must be popped; 0
     * means nothing to pop, so a default declared on the root element is never popped.
     */
    private int m_popDefaultAt;
    /**
     * Pending pop depths of outer default declarations, innermost first.
     */
    private Deque<Integer> m_outerPopDefaults = new LinkedList<Integer>();
    /**
     * The namespaces declared on each open element, innermost first.
     */
    private Deque<Set<Uri>> m_scopedNamespaces = new LinkedList<Set<Uri>>();

    public XmlSink(XMLStreamWriter writer, PrefixMapper mapper, boolean document)
    throws XMLStreamException
    {
        m_writer = writer;
        m_format = new XmlFormat(m_writer);
        m_mapper = mapper;
        if (document)
        {
            writer.writeStartDocument();
        }
    }

    public void namespaces(Set<Uri> namespaces)
    throws BindException, IOException
    {
        for (Uri ns : namespaces)
        {
            if (!m_declaredNamespaces.contains(ns))
            {
                m_undeclaredNamespaces.add(ns);
            }
        }
    }

    public void defaultNamespace(Uri namespace)
    throws BindException, IOException
    {
        // Deferring keeps the pending start tag in the old default, so the new default applies
        // from the next element written.
        if (m_currentOpen != null)
        {
            m_newDefault = namespace;
        }
        else
        {
            doDefaultNamespace(namespace);
        }
    }

    private void doDefaultNamespace(Uri namespace)
    {
        Uri previous = m_defaultNamespaces.peek();
        // Replacing the default with a different URI drops the old one from the declared set, so a
        // later namespaces() call requests it again and it gets a prefixed declaration.
        if (previous != null && !previous.equals(namespace))
        {
            m_declaredNamespaces.remove(previous);
        }

        m_defaultNamespaces.push(namespace);
    }

    public void simpleElement(Simple simple)
    throws BindException, IOException
    {
        flushOpen();
        // Pushing first makes a null namespace inherit the parent's and gives this element its own
        // declaration scope, which popNamespace in the finally block undoes even when writing
        // fails.
        pushNamespace(simple.getName().getNamespace());

        QualifiedName qname = simple.getName();
        String local = qname.getName().getValue();

        Uri namespace = qname.getNamespace();
        Uri ns = namespace == null ? m_actualNamespaces.peek() : namespace;

        try
        {
            String nsName = ns == null ? m_mapper.getDefaultUri() : ns.getUri();
            String prefix = m_mapper.getPrefix(nsName);

            Value value = simple.getValue();

            // A null value becomes an empty element; declarations are written right after the
            // start call because StAX accepts them only directly after a start tag.
            if (value.isNull())
            {
                // An element in the current default namespace is written without a prefix; any
                // other gets the mapper's prefix for its URI.
                if (ns.equals(m_defaultNamespaces.peek()))
                {
                    m_writer.writeEmptyElement(local);
                }
                else
                {
                    m_writer.writeEmptyElement(prefix, local, nsName);
                }
                writeNamespaces();
            }
            else
            {
                if (ns.equals(m_defaultNamespaces.peek()))
                {
                    m_writer.writeStartElement(local);
                }
                else
                {
                    m_writer.writeStartElement(prefix, local, nsName);
                }
                writeNamespaces();
                value.write(m_format);
                m_writer.writeEndElement();
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
        finally
        {
            popNamespace();
        }
    }

    public void attribute(Simple simple)
    throws BindException, IOException
    {
        queueAttribute(simple);
    }

    private void queueAttribute(Simple simple)
    {
        // Attributes are queued rather than written because the start tag they belong to may still
        // be pending.
        if (currentAttributes == null)
        {
            currentAttributes = new ArrayList<Simple>();
        }

        currentAttributes.add(simple);
    }

    private void flushAttributes()
    throws IOException
    {
        if (currentAttributes != null)
        {
            for (Simple attribute : currentAttributes)
            {
                flushAttribute(attribute);
            }

            // Cleared, not dropped, so the list is reused for the next element.
            currentAttributes.clear();
        }
    }

    private void flushAttribute(Simple simple)
    throws IOException
    {
        QualifiedName qname = simple.getName();
        String local = qname.getName().getValue();

        Uri namespace = qname.getNamespace();
        Uri parentUri = m_actualNamespaces.peek();
        // An attribute with no namespace takes its element's; if the result equals the element's
        // namespace it is written without a prefix, otherwise with the mapper's prefix.
        Uri attrUri = namespace == null ? parentUri : namespace;

        String value = simple.getValue().format(m_format);

        try
        {
            String attrUriString = attrUri == null ? m_mapper.getDefaultUri() : attrUri.getUri();
            String prefix = m_mapper.getPrefix(attrUriString);

            if (attrUri.equals(parentUri))
            {
                m_writer.writeAttribute(local, value);
            }
            else
            {
                m_writer.writeAttribute(prefix, attrUriString, local, value);
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void openComplex(Open open)
    throws BindException, IOException
    {
        // Writing the previous pending start tag first keeps tags in event order, while this
        // element's tag waits for its attributes or its close.
        flushOpen();
        m_currentOpen = open;
        pushNamespace(m_currentOpen.getName().getNamespace());
    }

    private void pushNamespace(Uri namespace)
    throws BindException
    {
        // A null namespace inherits the enclosing element's; the outermost element has none to
        // inherit and so must name one.
        if (namespace == null)
        {
            namespace = m_actualNamespaces.peek();
            if (namespace == null)
            {
                throw new BindException("root object must declare a namespace");
            }
        }

        m_actualNamespaces.push(namespace);
        // Each element gets a fresh set recording which namespaces were declared on it.
        m_scopedNamespaces.push(new HashSet<Uri>());
    }

    private void flushOpen()
    throws IOException
    {
        if (m_currentOpen != null)
        {
            QualifiedName qname = m_currentOpen.getName();
            String local = qname.getName().getValue();

            Uri namespace = qname.getNamespace();
            Uri ns = namespace == null ? m_actualNamespaces.peek() : namespace;

            try
            {
                String nsName = ns.getUri();
                String prefix = m_mapper.getPrefix(nsName);

                if (ns.equals(m_defaultNamespaces.peek()))
                {
                    m_writer.writeStartElement(local);
                }
                else
                {
                    m_writer.writeStartElement(prefix, local, nsName);
                }
                writeNamespaces();
            }
            catch (XMLStreamException e)
            {
                throw new IOException(e);
            }

            m_currentOpen = null;
            // Attributes come last, after the namespace declarations, while the start tag can
            // still take them.
            flushAttributes();
        }
    }

    private void writeNamespaces()
    throws XMLStreamException
    {
        Uri defaultNs = m_defaultNamespaces.peek();
        // The default is declared when it differs from the last one written. The pop point is the
        // element count without this element, so a default declared on an element at depth 2 gives
        // m_popDefaultAt 1.
        if (declareDefault(defaultNs))
        {
            m_writer.writeDefaultNamespace(defaultNs.getUri());
            m_declaredDefault = defaultNs;
            // An outer pop point still pending is saved, to be restored once this inner default is
            // popped.
            if (m_popDefaultAt > 0)
            {
                m_outerPopDefaults.push(m_popDefaultAt);
            }
            m_popDefaultAt = m_actualNamespaces.size() - 1;
        }

        for (Uri ns : m_undeclaredNamespaces)
        {
            String nsValue = ns.getUri();
            // A namespace equal to the default needs no prefixed declaration, but it is still
            // marked declared and scoped to this element.
            if (!ns.equals(defaultNs))
            {
                m_writer.writeNamespace(m_mapper.getPrefix(nsValue), nsValue);
            }
            m_declaredNamespaces.add(ns);
            m_scopedNamespaces.peek().add(ns);
        }
        m_undeclaredNamespaces.clear();

        // A default deferred by defaultNamespace takes effect here, after this tag's declarations,
        // so it governs the next element written.
        if (m_newDefault != null)
        {
            doDefaultNamespace(m_newDefault);
            m_newDefault = null;
        }
    }

    private boolean declareDefault(Uri defaultNs)
    {
        if (defaultNs == null)
        {
            return false;
        }
        // True when no default has been written yet or the last written one differs.
        return m_declaredDefault == null || !m_declaredDefault.equals(defaultNs);
    }

    public void closeComplex(Close close)
    throws BindException, IOException
    {
        try
        {
            // A start tag still pending means nothing was written inside the element, so it
            // becomes an empty element carrying its namespaces and attributes; otherwise the open
            // start tag is ended.
            if (m_currentOpen != null)
            {
                QualifiedName qname = m_currentOpen.getName();
                String local = qname.getName().getValue();
                Uri namespace = qname.getNamespace() == null ? m_actualNamespaces.peek() : qname.getNamespace();
                String nsName = namespace == null ? m_mapper.getDefaultUri() : namespace.getUri();
                String prefix = m_mapper.getPrefix(nsName);
                if (namespace.equals(m_defaultNamespaces.peek()))
                {
                    m_writer.writeEmptyElement(local);
                }
                else
                {
                    m_writer.writeEmptyElement(prefix, local, nsName);
                }
                writeNamespaces();
                flushAttributes();

                m_currentOpen = null;
            }
            else
            {
                m_writer.writeEndElement();
            }

            popNamespace();
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    private void popNamespace()
    {
        m_actualNamespaces.pop();
        // Namespaces declared on the ending element leave the declared set, so a later sibling
        // that needs them declares them again.
        m_declaredNamespaces.removeAll(m_scopedNamespaces.pop());

        // Trace: an element at depth 2 recorded 1; ending it leaves size 1, so its default is
        // popped, the enclosing default becomes m_declaredDefault again, and the next outer pop
        // point, or 0, is restored.
        if (m_actualNamespaces.size() == m_popDefaultAt && m_popDefaultAt > 0)
        {
            m_defaultNamespaces.pop();
            m_declaredDefault = m_defaultNamespaces.peek();
            m_popDefaultAt = m_outerPopDefaults.isEmpty() ? 0 : m_outerPopDefaults.pop();
        }
    }

    /**
     * Arrays produce no wrapper element; their items are written straight into the enclosing
     * element.
     */
    public void openArray(Open open)
    throws BindException, IOException
    {
        // No-op
    }

    public void closeArray(Close close)
    throws BindException, IOException
    {
        // No-op
    }

    public void value(Value value)
    throws BindException, IOException
    {
        // The pending start tag is written first so the value lands inside it as text content.
        flushOpen();
        value.write(m_format);
    }

    public ValueFormat getFormat()
    {
        return m_format;
    }

    public void close()
    throws BindException, IOException
    {
        try
        {
            // StAX's writeEndDocument also closes any start tags still open on the writer.
            m_writer.writeEndDocument();
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }
}
