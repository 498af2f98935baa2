/*
 * Feeds markup strings to SXMLParser.parse and checks the fragments it yields. Text fragments
 * alternate with component fragments, and both angle-bracket and square-bracket tags are read. A
 * tag with the attribute value "nothing" stays text, and empty input gives null. The last test
 * reads a nested conditional block through SXMLCodec and writes it back, checking that the inner
 * block's rule survives.
 */
package com.selmevio.pluto.cmpnt.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selmevio.pluto.cmpnt.Cmpnt;

import java.io.StringReader;

import org.junit.Test;

/**
 * Presentation markup is split into text and component tags the way templates are read
 * (SXMLParser over the tags listed in the extension registry).
 */
public class SXMLParserTest
{
    @Test
    public void componentTagsAreSplitFromTheMarkupAroundThem() throws Exception
    {
        Fragment[] fragments = SXMLParser.parse(new StringReader(
            "<h1><Placeholder tag=\"title\"/></h1>\n<p>[Placeholder tag=\"name\"]</p>"));

        // The five fragments are "<h1>", the self-closing angle tag, "</h1>\n<p>", the
        // square-bracket tag, and "</p>"; the newline stays inside the middle text.
        assertEquals(5, fragments.length);
        assertEquals("<h1>", ((TextFragment) fragments[0]).getText());
        CmpntFragment title = (CmpntFragment) fragments[1];
        assertEquals("Placeholder", title.getTag());
        assertEquals("title", title.getAttribute("tag"));
        assertEquals("</h1>\n<p>", ((TextFragment) fragments[2]).getText());
        assertEquals("name", ((CmpntFragment) fragments[3]).getAttribute("tag"));
        assertEquals("</p>", ((TextFragment) fragments[4]).getText());
    }

    @Test
    public void anUnquotedValueEndsAtTheClosingBracketOfItsTag() throws Exception
    {
        Fragment[] fragments = SXMLParser.parse(new StringReader("<h1>[Placeholder tag=title]</h1>"));

        // The unquoted value "title" stops at "]", so the three fragments are "<h1>", the tag, and
        // "</h1>".
        assertEquals(3, fragments.length);
        assertEquals("title", ((CmpntFragment) fragments[1]).getAttribute("tag"));
        assertEquals("</h1>", ((TextFragment) fragments[2]).getText());
    }

    @Test
    public void tagThatNoExtensionHandlesStaysText() throws Exception
    {
        Fragment[] fragments = SXMLParser.parse(new StringReader("a <Placeholder tag=\"nothing\"/> b"));

        // The unhandled tag is not split off; it joins the text after it, giving two fragments
        // instead of three.
        assertEquals(2, fragments.length);
        assertEquals("a ", ((TextFragment) fragments[0]).getText());
        assertEquals("<Placeholder tag=\"nothing\"/> b", ((TextFragment) fragments[1]).getText());
    }

    @Test
    public void emptyMarkupGivesNoFragments() throws Exception
    {
        // Empty input gives null, not an empty array, so callers must check for null before
        // reading a length.
        assertNull(SXMLParser.parse(new StringReader("")));
    }

    @Test
    public void nestedConditionalBlockKeepsItsOwnRule() throws Exception
    {
        Cmpnt read = SXMLCodec.toCmpnt(new StringReader(
            "[If rule=\"outer\"]a[If rule=\"inner\"]b[/If][/If]"), null);

        String written = SXMLCodec.toSXMLString(read, null);
        // The written markup is the assertion message, so a failure shows what was produced.
        assertTrue(written, written.contains("rule=\"inner\""));
    }
}
