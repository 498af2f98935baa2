package com.ibm.workplace.db.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A ValuesList written into XML, as Base64 text of its serialized form, reads back with its
 * fields found by name whatever their case.
 */
public class XMLUtilTest
{
    @Test
    public void valuesListTravelsThroughXml() throws Exception
    {
        ValuesList vl = new ValuesList(new FieldInfo[] { new FieldInfo("Oid", String.class),
            new FieldInfo("Count", int.class) }, new ArrayList());
        vl.addRow();
        assertTrue(vl.first());
        vl.setString("Oid", "0000000000000001ITEM");
        vl.setObject("COUNT", new Integer(4));

        Document doc = XMLUtil.createDocument();
        Element elm = XMLUtil.addValuesList(doc, vl);
        ValuesList back = XMLUtil.rdValuesList(elm);

        assertEquals(1, back.size());
        assertTrue(back.next());
        assertEquals("0000000000000001ITEM", back.getString("oid"));
        assertEquals(4, back.getInt("Count"));
    }
}
