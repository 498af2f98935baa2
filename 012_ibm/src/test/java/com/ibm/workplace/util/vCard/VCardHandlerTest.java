/*
 * Feeds property names and raw values to the vCard handlers and checks the attribute map each
 * returns; it also checks the unescaping done by decodeString. A name value splits on unescaped
 * semicolons into last, first, middle and title, and "\," becomes a comma. Too few name parts, or
 * an unknown address type, raise VCardParserException. The TYPE parameter picks work or personal
 * e-mail in either letter case.
 */
package com.ibm.workplace.util.vCard;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The name property handler and the escaping rules of vCard text values.
 */
public class VCardHandlerTest
{
    @Test
    public void structuredNameGivesItsComponents() throws Exception
    {
        // Each double backslash in the Java source is one backslash in the value. So "\," escapes
        // the comma, which stays part of the last name, and the empty field between ";;" gives ""
        // for the middle name.
        Map values = new NameHandler().getValues("N", "Doe\\, Jr.;John;;Dr.;");

        assertEquals("Doe, Jr.", values.get(ContactVo.LAST_NAME));
        assertEquals("John", values.get(ContactVo.FIRST_NAME));
        assertEquals("", values.get(ContactVo.MIDDLE_NAME));
        assertEquals("Dr.", values.get(ContactVo.NAME_TITLE));
    }

    @Test(expected = VCardParserException.class)
    public void nameWithTooFewComponentsIsRefused() throws Exception
    {
        new NameHandler().getValues("N", "Doe;John");
    }

    @Test
    public void typedEMailAndAddressGoToTheirMappedAttributes() throws Exception
    {
        Map mail = new EMailHandler().getValues("EMAIL;TYPE=internet,work", "jdoe@work.example");
        // The whole semicolon-separated address is kept under BUSINESS_ADDRESS, with only the
        // escaped comma decoded.
        Map address = new AddressHandler().getValues("ADR;TYPE=WORK", ";;1 Main St\\, Suite 2;Town;;12345;");

        assertEquals("jdoe@work.example", mail.get(ContactVo.WORK_EMAIL));
        // Only the mapped work address is put in the map; the "internet" type adds no entry of its
        // own.
        assertEquals(1, mail.size());
        assertEquals(";;1 Main St, Suite 2;Town;;12345;", address.get(ContactVo.BUSINESS_ADDRESS));
    }

    @Test
    public void upperCaseEMailTypesGoToTheirMappedAttributes() throws Exception
    {
        Map mail = new EMailHandler().getValues("EMAIL;TYPE=INTERNET,HOME", "jdoe@home.example");

        assertEquals("jdoe@home.example", mail.get(ContactVo.PERSONAL_EMAIL));
        assertEquals(1, mail.size());
    }

    @Test(expected = VCardParserException.class)
    public void unknownAddressTypeIsRefused() throws Exception
    {
        new AddressHandler().getValues("ADR;TYPE=moon", ";;;;;;");
    }

    @Test
    public void escapedLineBreakIsDecoded()
    {
        // The value is a\nb\;c\\. Here \n becomes a newline, \; becomes a semicolon, and \\
        // becomes one backslash.
        assertEquals("a\nb;c\\", VCardUtils.decodeString("a\\nb\\;c\\\\"));
    }
}
