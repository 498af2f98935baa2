/*
 * Writes ValuesList objects into a DOM element with XMLUtil and reads them back. The tests check
 * the row count, the values and their types, and that deserialization refuses a class outside the
 * accepted column types.
 */
package com.ibm.workplace.db.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InvalidClassException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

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
        // Rows are stored in the ArrayList given; addRow and then first() put the cursor on the
        // new row before values are set.
        ValuesList vl = new ValuesList(new FieldInfo[] { new FieldInfo("Oid", String.class),
            new FieldInfo("Count", int.class) }, new ArrayList());
        vl.addRow();
        assertTrue(vl.first());
        vl.setString("Oid", "0000000000000001ITEM");
        // Field names are written in one case and read in another: "COUNT" and "oid".
        vl.setObject("COUNT", new Integer(4));

        Document doc = XMLUtil.createDocument();
        Element elm = XMLUtil.addValuesList(doc, vl);
        // rdValuesList reads from the element alone, so everything it needs travels inside it.
        ValuesList back = XMLUtil.rdValuesList(elm);

        assertEquals(1, back.size());
        assertTrue(back.next());
        assertEquals("0000000000000001ITEM", back.getString("oid"));
        assertEquals(4, back.getInt("Count"));
    }

    @Test
    public void serializedFormReadsTheColumnTypesOfAValuesListAndNoOtherClass() throws Exception
    {
        ValuesList inner = new ValuesList(new FieldInfo[] { new FieldInfo("N", String.class) });
        inner.addRow();
        inner.first();
        inner.setObject(0, "a");
        ValuesList vl = new ValuesList(new FieldInfo[] { new FieldInfo("When", Timestamp.class),
            new FieldInfo("Day", Date.class), new FieldInfo("Score", Double.class),
            new FieldInfo("Cost", BigDecimal.class), new FieldInfo("Done", boolean.class),
            new FieldInfo("Inner", ValuesList.class) });
        vl.addRow();
        vl.first();
        // Boolean.TRUE fills the primitive boolean field, and a ValuesList sits in a column as a
        // nested value.
        Object[] row = { new Timestamp(1000L), new Date(2000L), new Double(0.5), new BigDecimal("1.25"),
            Boolean.TRUE, inner };
        for (int i = 0; i < row.length; i++)
            vl.setObject(i, row[i]);

        ValuesList back = XMLUtil.rdValuesList(XMLUtil.addValuesList(XMLUtil.createDocument(), vl));
        assertTrue(back.next());
        for (int i = 0; i < 5; i++)
            assertEquals(row[i], back.getObject(i));
        // The nested list is compared through getValues, its rows.
        assertEquals(inner.getValues(), ((ValuesList)back.getObject(5)).getValues());

        try
        {
            // A File is serializable but is not among the types a ValuesList may carry, so reading
            // it back must throw InvalidClassException; the file need not exist to be serialized.
            XMLUtil.deserializeFromBytes(XMLUtil.serializeToBytes(new File("course.zip")));
            fail();
        }
        catch(InvalidClassException e)
        {
        }
    }
}
