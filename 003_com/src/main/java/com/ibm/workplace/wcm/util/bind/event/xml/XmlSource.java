/*
 * Reads XML through a StAX event reader and turns it into bind events. An element becomes an
 * OpenComplex followed by one Attribute event per attribute. Each end tag becomes a CloseComplex,
 * and text that is not only whitespace becomes an XmlString value. Events are produced lazily into
 * a queue: hasNext refills it through prime only when it is empty, and next and peek take from its
 * head. The XmlFormat here is created without a writer and is given to the attribute and text
 * values for conversion.
 */
package com.ibm.workplace.wcm.util.bind.event.xml;

import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.CloseComplex;
import com.ibm.workplace.wcm.util.bind.event.Event;
import com.ibm.workplace.wcm.util.bind.event.EventSource;
import com.ibm.workplace.wcm.util.bind.event.OpenComplex;
import com.ibm.workplace.wcm.util.bind.event.SimpleElement;
import com.ibm.workplace.wcm.util.bind.event.StringValue;
import com.ibm.workplace.wcm.util.bind.event.format.ValueFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XmlSource implements EventSource
{
    private XMLEventReader m_reader;
    private XmlFormat m_format;
    /**
     * Decoded events waiting to be returned; one XML event can yield several, such as an open plus
     * one event per attribute.
     */
    private Deque<Event> m_events = new LinkedList<Event>();

    public XmlSource(XMLEventReader reader)
    {
        m_reader = reader;
        m_format = new XmlFormat(null);
    }

    public boolean hasNext()
    throws IOException
    {
        // The reader is read only once the queue is empty, so events come out in document order.
        if (m_events.isEmpty() && m_reader.hasNext())
        {
            prime();
        }

        return !m_events.isEmpty();
    }

    public Event next()
    throws IOException
    {
        if (hasNext())
        {
            return m_events.poll();
        }
        else
        {
            // Going past the end throws the unchecked NoSuchElementException rather than returning
            // null.
            throw new NoSuchElementException();
        }
    }

    public Event peek()
    throws IOException
    {
        if (hasNext())
        {
            return m_events.peek();
        }
        else
        {
            throw new NoSuchElementException();
        }
    }

    public ValueFormat getFormat()
    {
        return m_format;
    }

    /**
     * Prints the queued events and then the rest of the reader to standard error, so the reader is
     * used up afterwards.
     */
    public void dumpState()
    {
        for (Event event : m_events)
        {
            System.err.println("event: "+event);
        }

        try
        {
            while (m_reader.hasNext())
            {
                XMLEvent event = m_reader.nextEvent();
                System.err.print("xml event: "+event);
            }
        }
        catch (XMLStreamException e)
        {
            e.printStackTrace();
        }
    }

    private void prime()
    throws IOException
    {
        try
        {
            // Loops until at least one event is queued, since skipped events add nothing.
            while (m_events.isEmpty() && m_reader.hasNext())
            {
                XMLEvent xe = m_reader.peek();

                if (xe.isStartElement())
                {
                    StartElement se = xe.asStartElement();
                    openEvent(se);
                    // The start element is consumed only after openEvent has run.
                    m_reader.nextEvent();
                }
                else if (xe.isEndElement())
                {
                    m_events.add(new CloseComplex());
                    m_reader.nextEvent();
                }
                else if (isValue(xe))
                {
                    // The text event is not consumed here; the reader itself is passed to
                    // XmlString.
                    m_events.add(new XmlString(m_reader));
                }
                else
                {
                    m_reader.nextEvent();
                }
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    private void openEvent(StartElement se)
    throws IOException
    {
        QName qname = se.getName();
        String local = qname.getLocalPart();
        String namespace = qname.getNamespaceURI();

        Iterator nsIter = se.getNamespaces();
        Iterator attrIter = se.getAttributes();

        // An element carrying namespace declarations or attributes always opens as complex, since
        // a simple element event has no place for them.
        if (nsIter.hasNext() || attrIter.hasNext())
        {
            openComplex(local, namespace, nsIter, attrIter);
        }
        else
        {
            readAhead(se, nsIter, attrIter);
        }
    }

    /**
     * Looks past ignorable events to decide whether the element holds a single
     * text value or is a complex element.
     */
    private void readAhead(StartElement se, Iterator nsIter, Iterator attrIter)
    throws IOException
    {
        QName qname = se.getName();
        String local = qname.getLocalPart();
        String namespace = qname.getNamespaceURI();

        try
        {
            XMLEvent xe = m_reader.peek();

            // A start or end tag next opens the element as complex; non-whitespace text makes a
            // simple element, whose end tag is then consumed.
            if (xe.isStartElement() || xe.isEndElement())
            {
                openComplex(local, namespace, nsIter, attrIter);
            }
            else if (isValue(xe))
            {
                simple(se, xe.asCharacters());
                consumeClose();
            }
            else
            {
                // Any other event is skipped and the look-ahead repeats; reaching the end of the
                // document first is an error.
                if (xe.isEndDocument())
                {
                    throw new IOException("illegal end document, current element is not closed");
                }

                m_reader.nextEvent();
                readAhead(se, nsIter, attrIter);
            }
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    private void consumeClose()
    throws IOException
    {
        try
        {
            // Reads up to and including the first end tag, dropping text and comments on the way;
            // a start tag first means text and child elements are mixed.
            do
            {
                XMLEvent xe = m_reader.nextEvent();
                if (xe.isEndElement())
                {
                    break;
                }
                else if (xe.isStartElement())
                {
                    throw new IOException("mixed content is not supported");
                }
            }
            while (true);
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    private void openComplex(String local, String namespace, Iterator nsIter, Iterator attrIter)
    {
        // Only the URIs of the declared namespaces are kept; their prefixes are dropped.
        String[] ns = getNamespaces(nsIter);
        m_events.add(new OpenComplex(namespace, local, ns));

        while (attrIter.hasNext())
        {
            Attribute attribute = (Attribute)attrIter.next();
            QName qname = attribute.getName();
            String value = attribute.getValue();

            String attrNs = qname.getNamespaceURI();
            String attrName = qname.getLocalPart();

            QualifiedName qn = new QualifiedName(attrNs, attrName);
            StringValue av = new StringValue(value, false);
            // Attribute values are plain strings that convert through this source's format.
            av.setFormat(m_format);

            m_events.add(new com.ibm.workplace.wcm.util.bind.event.Attribute(qn, av));
        }
    }

    private String[] getNamespaces(Iterator nsIter)
    {
        List<Namespace> nsl = new ArrayList<Namespace>();
        while (nsIter.hasNext())
        {
            nsl.add((Namespace)nsIter.next());
        }

        String[] ns = new String[nsl.size()];
        for (int i = 0; i < nsl.size(); i++)
        {
            // Example: xmlns:a="u1" and xmlns="u2" give {"u1", "u2"} in the order the reader
            // reports them.
            ns[i] = nsl.get(i).getNamespaceURI();
        }

        return ns;
    }

    private void simple(StartElement se, Characters ch)
    throws XMLStreamException
    {
        QName qname = se.getName();
        String local = qname.getLocalPart();
        String namespace = qname.getNamespaceURI();

        QualifiedName qn = new QualifiedName(namespace, local);
        StringValue value = new XmlString(m_reader);
        value.setFormat(m_format);

        m_events.add(new SimpleElement(qn, value));
    }

    private boolean isValue(XMLEvent event)
    {
        // Text made only of whitespace, such as indentation between tags, is not a value.
        return event.isCharacters() && !event.asCharacters().isWhiteSpace();
    }
}
