/*
 * Marshals beans whose element is an InputStream or a Reader to XML and reads them back, checking
 * that the bytes or characters come out the same. One case covers a byte above the ASCII range.
 * The other covers text that contains both a CDATA start marker and a CDATA end marker.
 */
package com.ibm.workplace.wcm.util.bind.event.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.workplace.wcm.util.bind.Marshaller;
import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.Unmarshaller;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XSRoot;
import com.ibm.workplace.wcm.util.bind.annotation.XmlElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * Values written by XmlFormat are read back from the XML document unchanged.
 */
public class XmlFormatTest
{
    @XSRoot(name = "attachment", namespace = Namespaces.Uri.WCM)
    @XSComplex(namespace = Namespaces.Uri.WCM)
    public static class Attachment
    {
        /**
         * The bytes of this stream are written into the XML text and given back as a stream when
         * the XML is read.
         */
        @XmlElement
        private InputStream data;

        public InputStream getData()
        {
            return data;
        }

        public void setData(InputStream data)
        {
            this.data = data;
        }
    }

    @XSRoot(name = "page", namespace = Namespaces.Uri.WCM)
    @XSComplex(namespace = Namespaces.Uri.WCM)
    public static class Page
    {
        @XmlElement
        private Reader body;

        public Reader getBody()
        {
            return body;
        }

        public void setBody(Reader body)
        {
            this.body = body;
        }
    }

    /**
     * Copies the stream in 64-byte chunks until read returns -1, so the result holds every
     * remaining byte.
     */
    private static byte[] readAll(InputStream in) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        int read;
        while ((read = in.read(buffer)) > -1)
            out.write(buffer, 0, read);
        return out.toByteArray();
    }

    @Test
    public void binaryBytesAboveAsciiAreReadBack() throws Exception
    {
        // "cafe" with an acute e, in ISO-8859-1
        byte[] bytes = { 'c', 'a', 'f', (byte) 0xE9 };
        Attachment attachment = new Attachment();
        attachment.setData(new ByteArrayInputStream(bytes));
        StringWriter out = new StringWriter();
        Marshaller.forXml(out).marshal(attachment);

        Attachment read = (Attachment) Unmarshaller.forXml(new StringReader(out.toString())).unmarshal();
        // The written XML is the failure message, so a mismatch shows how the bytes were encoded.
        assertArrayEquals(out.toString(), bytes, readAll(read.getData()));
    }

    @Test
    public void textHoldingCDataEndIsReadBack() throws Exception
    {
        // The text contains the sequence that ends a CDATA section, so a plain CDATA wrapping
        // would close early; the read-back must still equal the original.
        String text = "<script>//<![CDATA[\nrun();\n//]]></script>";
        Page page = new Page();
        page.setBody(new StringReader(text));
        StringWriter out = new StringWriter();
        Marshaller.forXml(out).marshal(page);

        Page read = (Page) Unmarshaller.forXml(new StringReader(out.toString())).unmarshal();
        StringWriter body = new StringWriter();
        char[] buffer = new char[64];
        int count;
        // Drains the reader returned by the bean in 64-character chunks until it reports -1.
        while ((count = read.getBody().read(buffer)) > -1)
            body.write(buffer, 0, count);
        // The written XML is again the failure message.
        assertEquals(out.toString(), text, body.toString());
    }
}
