/*
 * Writes value objects with XmlVoWriter and reads the text back into a fresh object with
 * XmlVoReader, then compares fields. Dates parsed by DateParser must come back equal and must
 * appear in the XML in their ISO 8601 form. Text holding &, < and > must survive unchanged. A
 * hand-written document also checks that createCriteria is read with its nested metaData entries
 * in order.
 */
package com.ibm.workplace.util.xml;

import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.SensorValueVo;
import com.ibm.workplace.util.DateParser;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A value object written as XML and read back, dates in ISO 8601 form.
 */
public class XmlVoTest
{
    @Test
    public void valueObjectRoundTrip() throws Exception
    {
        SensorValueVo vo = new SensorValueVo();
        // The .010 milliseconds and the Z zone have to be kept for the written text to hold the
        // same string and for the read date to equal this one.
        vo.setCreated(DateParser.parse("2004-05-06T07:08:09.010Z"));
        vo.setModified(DateParser.parse("2005-01-02T03:04:05.000Z"));
        StringWriter xml = new StringWriter();

        new XmlVoWriter(xml).write(vo);
        SensorValueVo back = new SensorValueVo();
        new XmlVoReader(new StringReader(xml.toString())).read(back);

        // The assertion message is the whole XML, so a failure shows what was written.
        assertTrue(xml.toString(), xml.toString().indexOf("2004-05-06T07:08:09.010Z") > 0);
        assertEquals(vo.getCreated(), back.getCreated());
        assertEquals(vo.getModified(), back.getModified());
    }

    @Test
    public void textWithMarkupCharactersRoundTrips() throws Exception
    {
        CreateCriteriaVo vo = new CreateCriteriaVo("Sales & Marketing <EMEA>");
        StringWriter xml = new StringWriter();

        new XmlVoWriter(xml).write(vo);
        CreateCriteriaVo back = new CreateCriteriaVo();
        new XmlVoReader(new StringReader(xml.toString())).read(back);

        // The document would not parse with these characters written raw. A passing test therefore
        // means they were escaped on writing and restored on reading.
        assertEquals(xml.toString(), "Sales & Marketing <EMEA>", back.getName());
    }

    @Test
    public void createCriteriaIsReadWithItsMetaData() throws Exception
    {
        // The outer metaData element holds one metaData element per entry, each named by its name
        // attribute. Single quotes are valid quoting for XML attributes.
        String xml = "<createCriteria><name>Team room</name><templateId>tpl-1</templateId>"
            + "<metaData><metaData name='owner'/><metaData name='size'/></metaData></createCriteria>";
        CreateCriteriaVo vo = new CreateCriteriaVo();

        new XmlVoReader(new StringReader(xml)).read(vo);

        assertEquals("Team room", vo.getName());
        assertEquals("tpl-1", vo.getTemplateId());
        // The entries keep document order, so index 1 is "size".
        assertEquals(2, vo.getMetaData().length);
        assertEquals("size", vo.getMetaData()[1].getName());
    }
}
