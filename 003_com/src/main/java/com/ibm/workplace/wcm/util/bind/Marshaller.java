/*
 * Turns an object into XML or JSON by streaming its binding into an EventSink chosen at
 * construction. The static factories build that sink. The XML factories create a StAX
 * XMLStreamWriter from one shared XMLOutputFactory and wrap it in FormattingXmlWriter and XmlSink.
 * The JSON factory wraps the writer in JsonWriter and JsonSink. Each sink gets its own
 * PrefixMapperImpl. marshal looks up the object's Schema, binds the object, and then drives the
 * sink from start to close.
 */
package com.ibm.workplace.wcm.util.bind;

import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.json.JsonSink;
import com.ibm.workplace.wcm.util.bind.event.json.JsonWriter;
import com.ibm.workplace.wcm.util.bind.event.xml.FormattingXmlWriter;
import com.ibm.workplace.wcm.util.bind.event.xml.XmlSink;
import com.ibm.workplace.wcm.util.bind.schema.Schema;
import com.ibm.workplace.wcm.util.stax.PrefixMapperImpl;

import java.io.IOException;
import java.io.Writer;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.Result;

public class Marshaller
{
    private EventSink sink;

    private static XMLOutputFactory s_outputFactory;

    public Marshaller(EventSink p_sink)
    {
        sink = p_sink;
    }

    /**
     * Returns the shared XMLOutputFactory, creating it on first use.
     */
    public static XMLOutputFactory getOutputFactory()
    {
        // The factory is created on first use. The outer null test skips the lock once the factory
        // exists, and the second test inside the lock stops a thread that also saw null from
        // creating another factory.
        if (s_outputFactory == null)
        {
            synchronized (Marshaller.class)
            {
                if (s_outputFactory == null)
                {
                    s_outputFactory = XMLOutputFactory.newInstance();
                }
            }
        }
        return s_outputFactory;
    }

    public void marshal(Object o, Schema p_schema)
    	throws BindException
    {
    	marshal(o);
    }

    public void marshal(Object o) throws BindException
    {
        // find the schema for the object
        Schema schema = Schema.getSchema(o.getClass());
        
        Binding binding = schema.bind(o);
        
        try
        {
            Uri namespace = schema.getNamespace();

            // The default namespace is declared before the binding emits any events, and the sink
            // is closed after them, at the end of each call.
            sink.defaultNamespace(namespace);
            binding.sink(sink);
            sink.close();
        }
        catch (IOException ex)
        {
            // I/O failures from the sink are rethrown as BindException.
            throw new BindException(ex);
        }
    }

    public static Marshaller forXml(Writer p_writer)
    	throws BindException
    {
        try
        {
            XMLStreamWriter streamWriter;
            streamWriter = Marshaller.getOutputFactory().createXMLStreamWriter(p_writer);
            FormattingXmlWriter xmlWriter = new FormattingXmlWriter(streamWriter);
            XmlSink sink = new XmlSink(xmlWriter, new PrefixMapperImpl(), true);
            return new Marshaller(sink);
        }
        catch (XMLStreamException ex)
        {
            throw new BindException(ex);
        }
    }

    public static Marshaller forXml(Result p_outputResult)
        throws BindException
    {
        try
        {
            XMLStreamWriter streamWriter;
            streamWriter = Marshaller.getOutputFactory().createXMLStreamWriter(p_outputResult);
            FormattingXmlWriter xmlWriter = new FormattingXmlWriter(streamWriter);
            XmlSink sink = new XmlSink(xmlWriter, new PrefixMapperImpl(), true);
            return new Marshaller(sink);
        }
        catch (XMLStreamException ex)
        {
            throw new BindException(ex);
        }
    }
    
    public static Marshaller forJson(Writer p_writer)
        throws BindException
    {
        // Nothing here goes through StAX, so there is no stream exception to wrap.
        JsonWriter writer = new JsonWriter(p_writer);
        JsonSink sink = new JsonSink(writer, new PrefixMapperImpl());
        return new Marshaller(sink);
    }
 
}
