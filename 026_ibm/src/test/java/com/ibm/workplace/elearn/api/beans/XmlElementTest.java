/*
 * Tests how the API beans move between DOM and fields. populateFrom fills a bean from a parsed
 * element, checkForErrors reports what could not be read, and validateForCreate and
 * validateForUpdate apply the mandatory-field rules. createElement writes the bean back out as a
 * reply. Each test parses an XML string into a root element and fills a fresh bean, then either
 * asserts on the getters or expects XmlElement.IllegalXmlArgumentException. populateFrom returns
 * normally on unknown, repeated or unconvertible input, and the error shows only when
 * checkForErrors runs.
 */
package com.ibm.workplace.elearn.api.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.util.Calendar;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The API beans read from the XML of a SOAP request, validated, and written back as the reply.
 */
public class XmlElementTest
{
    /**
     * Parses the string with a default DocumentBuilderFactory, which is not namespace aware, and
     * returns the document's root element.
     */
    private static Element parse(String xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    /**
     * Passes only when checkForErrors throws IllegalXmlArgumentException; the empty catch is the
     * passing path, and a normal return reaches fail.
     */
    private static void assertRefused(XmlElement element)
    {
        try
        {
            element.checkForErrors();
            fail("no error reported");
        }
        catch (XmlElement.IllegalXmlArgumentException e)
        {
        }
    }

    @Test
    public void requestIsReadAndValidatedForCreate() throws Exception
    {
        LocationElement location = new LocationElement();
        // Id arrives as an attribute, and Name and City as child elements; Country is absent and
        // must stay null.
        location.populateFrom(parse("<Location Id=\"L1\"><Name>Main campus</Name><City>Haifa</City></Location>"));
        // Reading is checked first with checkForErrors, then the create rules are applied.
        location.checkForErrors();
        location.validateForCreate();

        assertEquals("L1", location.getId());
        assertEquals("Main campus", location.getName());
        assertEquals("Haifa", location.getCity());
        assertNull(location.getCountry());
    }

    @Test
    public void mandatoryAndNonEmptyFieldsAreChecked() throws Exception
    {
        LocationElement noName = new LocationElement();
        // There is no Name child, so reading succeeds but the create check must refuse the bean.
        noName.populateFrom(parse("<Location><City>Haifa</City></Location>"));
        try
        {
            noName.validateForCreate();
            fail("create without a name accepted");
        }
        catch (XmlElement.IllegalXmlArgumentException e)
        {
        }

        // an update may leave the name out, but not send it empty
        LocationElement update = new LocationElement();
        update.populateFrom(parse("<Location Id=\"L1\"><City>Haifa</City></Location>"));
        update.validateForUpdate();
        // The same bean is filled again, now with a Name holding only a space, which the update
        // check must treat as empty.
        update.populateFrom(parse("<Location Id=\"L1\"><Name> </Name></Location>"));
        try
        {
            update.validateForUpdate();
            fail("empty name accepted");
        }
        catch (XmlElement.IllegalXmlArgumentException e)
        {
        }
    }

    @Test
    public void unknownRepeatedAndUnconvertibleValuesAreReported() throws Exception
    {
        LocationElement unknown = new LocationElement();
        // Floor is not a known child of Location.
        unknown.populateFrom(parse("<Location><Name>a</Name><Floor>3</Floor></Location>"));
        assertRefused(unknown);

        LocationElement repeated = new LocationElement();
        repeated.populateFrom(parse("<Location><Name>a</Name><Name>b</Name></Location>"));
        assertRefused(repeated);

        LocationElement wrongRoot = new LocationElement();
        // The children are right, but the root is named Room instead of Location.
        wrongRoot.populateFrom(parse("<Room><Name>a</Name></Room>"));
        assertRefused(wrongRoot);

        // CreationDate cannot be converted to a date, so the bean is refused even though Title and
        // Code are present.
        CourseMasterDetailsElement badDate = new CourseMasterDetailsElement();
        badDate.populateFrom(parse("<CourseMasterDetails><Title>T</Title><Code>C</Code>"
            + "<CreationDate>yesterday</CreationDate></CourseMasterDetails>"));
        assertRefused(badDate);
    }

    @Test
    public void datesAndFlagsAreConverted() throws Exception
    {
        CourseMasterDetailsElement master = new CourseMasterDetailsElement();
        // A full dateTime ending in Z and a date-only value both convert. Schedulable reads true
        // as TRUE, RequireChat reads 0 as FALSE, and the absent RequireDiscussion stays null.
        master.populateFrom(parse("<CourseMasterDetails><Title>T</Title><Code>C</Code>"
            + "<CreationDate>2024-05-01T10:30:00Z</CreationDate><ExpirationDate>2025-01-31</ExpirationDate>"
            + "<Schedulable>true</Schedulable><RequireChat>0</RequireChat></CourseMasterDetails>"));
        master.checkForErrors();

        // A UTC calendar makes 10:30Z read back as hour 10 and minute 30, whatever the JVM's
        // default time zone is.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(master.getCreationDate());
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(10, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, calendar.get(Calendar.MINUTE));
        calendar.setTime(master.getExpirationDate());
        assertEquals(Calendar.JANUARY, calendar.get(Calendar.MONTH));
        assertEquals(Boolean.TRUE, master.getSchedulable());
        assertEquals(Boolean.FALSE, master.getRequireChat());
        assertNull(master.getRequireDiscussion());

        // written back in the standard form
        Element reply = master.createElement();
        // The reply carries CreationDate in the same UTC dateTime form it was read in.
        assertEquals("2024-05-01T10:30:00Z",
            reply.getElementsByTagName("CreationDate").item(0).getTextContent());
    }

    @Test
    public void replyHoldsRepeatedChildrenAndAttributes() throws Exception
    {
        LocationsElement locations = new LocationsElement();
        for (int i = 0; i < 2; i++)
        {
            LocationElement location = new LocationElement();
            // The two locations get ids L0 and L1 at indexes 0 and 1.
            location.setId("L" + i);
            location.setName("Room " + i);
            locations.setLocationElement(i, location);
        }
        Element reply = locations.createElement();
        assertEquals(2, reply.getElementsByTagName("Location").getLength());
        // Id is written as an attribute on each Location; item 1 is the second location, so its Id
        // is L1.
        assertEquals("L1", ((Element) reply.getElementsByTagName("Location").item(1)).getAttribute("Id"));

        LocationsElement read = new LocationsElement();
        // Reading the reply back gives the same two locations in the same order.
        read.populateFrom(reply);
        read.checkForErrors();
        assertEquals(2, read.getLocationElementCount());
        assertEquals("Room 1", read.getLocationElement(1).getName());
        // The reply is the root element of its own owner document.
        assertTrue(reply.getOwnerDocument().getDocumentElement() == reply);
    }
}
