/*
 * Builds a summary with session id s1 and two changes of different subclasses, marshals it to XML
 * and parses the text back with the JDK DOM parser. It then checks the root's sessionId attribute
 * and each change's attributes. Both the AddedBean and the MovedBean are expected under the same
 * changeBean element name, in the order the iterator gave them.
 */
package com.ibm.workplace.wcm.domain.syndication;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.wcm.util.bind.Marshaller;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A summary is marshalled to XML the way the subscriber sends it to the syndicator.
 */
public class SyndicationSummaryBindingTest
{
    @Test
    public void summaryWithChangesIsMarshalled() throws Exception
    {
        AddedBean added = new AddedBean();
        added.setUuid("u1");
        added.setName("a");
        MovedBean moved = new MovedBean();
        moved.setUuid("u2");
        moved.setName("b");
        SyndicationSummaryBean summary = new SyndicationSummaryBean();
        summary.setSessionId("s1");
        // The changes are handed over as an iterator over a two-element list, so the added change
        // comes first and the moved change second.
        summary.setChanges(Arrays.<ChangeBean>asList(added, moved).iterator());

        StringWriter out = new StringWriter();
        Marshaller.forXml(out).marshal(summary);

        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(out.toString()))).getDocumentElement();
        assertEquals("s1", root.getAttribute("sessionId"));
        // getElementsByTagName searches all descendants in document order, so item(0) is the added
        // change and item(1) is the moved one.
        NodeList changes = root.getElementsByTagName("changeBean");
        assertEquals(2, changes.getLength());
        assertEquals("u1", ((Element) changes.item(0)).getAttribute("uuid"));
        assertEquals("b", ((Element) changes.item(1)).getAttribute("name"));
    }
}
