/*
 * Marshals annotated beans to XML and to JSON through Marshaller and reads them back with
 * Unmarshaller. The tests check the escaping of markup, quotes and newlines and the written root
 * element, attribute and number. They also check that an unannotated class and truncated JSON are
 * both refused. Entry binds its id as an attribute and its title and count as elements. Flag tests
 * a Boolean member named value, read through an is-prefixed getter.
 */
package com.ibm.workplace.wcm.util.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XSRoot;
import com.ibm.workplace.wcm.util.bind.annotation.XmlAttribute;
import com.ibm.workplace.wcm.util.bind.annotation.XmlElement;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * A bean is marshalled to XML and to JSON and read back through the same framework.
 */
public class BindingRoundTripTest
{
    /**
     * XSRoot names the root element and its namespace, and the XML test expects that namespace as
     * the default namespace of the entry element.
     */
    @XSRoot(name = "entry", namespace = Namespaces.Uri.WCM)
    @XSComplex(namespace = Namespaces.Uri.WCM)
    public static class Entry
    {
        /**
         * id is written as an attribute of the root element rather than as a child element.
         */
        @XmlAttribute
        private String id;

        @XmlElement
        private String title;

        @XmlElement
        private Integer count;

        public Entry()
        {
        }

        /**
         * Used by the tests to fill all three fields at once, while the public no-argument
         * constructor stays for creating empty beans.
         */
        Entry(String id, String title, Integer count)
        {
            this.id = id;
            this.title = title;
            this.count = count;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public Integer getCount()
        {
            return count;
        }

        public void setCount(Integer count)
        {
            this.count = count;
        }
    }

    @XSRoot(name = "flag", namespace = Namespaces.Uri.WCM)
    @XSComplex(namespace = Namespaces.Uri.WCM)
    public static class Flag
    {
        @XmlElement
        private Boolean value;

        /**
         * A Boolean wrapper getter with the is prefix, and the JSON test checks that its member is
         * still read back.
         */
        public Boolean isValue()
        {
            return value;
        }

        public void setValue(Boolean value)
        {
            this.value = value;
        }
    }

    /** Not annotated, so it cannot be bound. */
    public static class Plain
    {
    }

    @Test
    public void xmlRoundTrip() throws Exception
    {
        StringWriter out = new StringWriter();
        Marshaller.forXml(out).marshal(new Entry("a1", "Home <page>", Integer.valueOf(3)));
        String xml = out.toString();
        assertTrue(xml, xml.contains("<entry xmlns=\"http://www.ibm.com/xmlns/wcm/8.0\" id=\"a1\">"));
        // The angle brackets in the title must come out as entities and read back as the original
        // characters.
        assertTrue(xml, xml.contains("<title>Home &lt;page&gt;</title>"));

        Entry read = (Entry) Unmarshaller.forXml(new StringReader(xml)).unmarshal();
        assertEquals("a1", read.getId());
        assertEquals("Home <page>", read.getTitle());
        assertEquals(Integer.valueOf(3), read.getCount());
    }

    @Test
    public void jsonRoundTrip() throws Exception
    {
        StringWriter out = new StringWriter();
        // The quote and the newline in the title must survive JSON escaping and come back
        // unchanged.
        Marshaller.forJson(out).marshal(new Entry("a1", "Say \"hi\"\n", Integer.valueOf(3)));
        String json = out.toString();
        assertTrue(json, json.contains("\"entry\""));
        // The count is written as a bare number, with a space on each side of the colon.
        assertTrue(json, json.contains("\"count\" : 3"));

        Entry read = (Entry) Unmarshaller.forJson(new StringReader(json)).unmarshal();
        assertEquals("a1", read.getId());
        assertEquals("Say \"hi\"\n", read.getTitle());
        assertEquals(Integer.valueOf(3), read.getCount());
    }

    @Test
    public void jsonMemberNamedValueIsReadBack() throws Exception
    {
        Flag flag = new Flag();
        flag.setValue(Boolean.TRUE);
        StringWriter out = new StringWriter();
        Marshaller.forJson(out).marshal(flag);

        Flag read = (Flag) Unmarshaller.forJson(new StringReader(out.toString())).unmarshal();
        assertEquals(Boolean.TRUE, read.isValue());
    }

    @Test
    public void unannotatedClassIsRefused() throws Exception
    {
        try
        {
            Marshaller.forXml(new StringWriter()).marshal(new Plain());
            fail("an unannotated bean was marshalled");
        }
        catch (IntrospectionException expected)
        {
        }
    }

    @Test
    public void truncatedJsonIsRefused() throws Exception
    {
        try
        {
            // The input stops after the title key, with no value and no closing braces.
            Unmarshaller.forJson(new StringReader("{ \"entry\" : { \"id\" : \"a1\", \"title\" : ")).unmarshal();
            fail("truncated JSON was read");
        }
        catch (BindException expected)
        {
        }
    }
}
