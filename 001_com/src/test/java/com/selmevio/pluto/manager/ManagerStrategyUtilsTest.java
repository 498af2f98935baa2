/*
 * Writes object graphs with ManagerStrategyUtils.storeXMLised, reads them back with readXMLised,
 * and checks the result. The checks cover equal values, a shared reference that stays one object,
 * a list that contains itself, a null entry, an int array, and an error for a document with a
 * different root element. roundTrip writes through a writer in the given encoding but reads from
 * raw bytes, so readXMLised receives no encoding name.
 */
package com.selmevio.pluto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selmevio.identity.IdentityReference;
import com.selmevio.versioncontrol.VersionNumber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Objects stored in XML form (the XMLConverter behind ManagerStrategyUtils, the library export and
 * the component blobs) read back equal, with shared references kept.
 */
public class ManagerStrategyUtilsTest
{
   private static Object roundTrip(Object o, String encoding) throws IOException
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // The writer is neither flushed nor closed here, so bytes reach the buffer only through what
      // storeXMLised does with it.
      OutputStreamWriter osw = new OutputStreamWriter(bytes, encoding);
      ManagerStrategyUtils.storeXMLised(osw, o);
      return ManagerStrategyUtils.readXMLised(new ByteArrayInputStream(bytes.toByteArray()));
   }

   @Test
   public void objectGraphReadsBackEqual() throws IOException
   {
      IdentityReference ref = new IdentityReference("4f2a-11", VersionNumber.class);
      Map<String, Object> map = new HashMap<String, Object>();
      // The title holds the XML-special characters <, & and ", plus a CR LF pair, and all of them
      // must come back unchanged, including the carriage return.
      map.put("title", "Caf\u00e9 <News> & \"more\"\r\n");
      map.put("ref", ref);
      List<Object> list = new ArrayList<Object>();
      list.add(ref);
      list.add(new VersionNumber(3));
      list.add(map);
      // The null entry stays in place, so the list read back has five entries.
      list.add(null);
      list.add(new int[] { 1, 2 });

      // Latin-1 cannot hold every character; the stored XML must not depend on the encoding.
      List<?> read = (List<?>) roundTrip(list, "ISO-8859-1");

      assertEquals(5, read.size());
      assertEquals(ref, read.get(0));
      assertEquals(new VersionNumber(3), read.get(1));
      // Besides equality, the version's text form must still be "3" after reading.
      assertEquals("3", read.get(1).toString());
      Map<?, ?> readMap = (Map<?, ?>) read.get(2);
      assertEquals("Caf\u00e9 <News> & \"more\"\r\n", readMap.get("title"));
      // The map's "ref" and the list's first entry were one object when written, and must be one
      // object when read, not two equal copies.
      assertSame(read.get(0), readMap.get("ref"));
      assertEquals(null, read.get(3));
      assertEquals(2, ((int[]) read.get(4))[1]);
   }

   @Test
   public void cyclicListReadsBackCyclic() throws IOException
   {
      List<Object> list = new ArrayList<Object>();
      list.add("a");
      list.add(list);
      List<?> read = (List<?>) roundTrip(list, "UTF8");
      // The second entry was the list itself, so the list read back must contain itself rather
      // than a copy.
      assertSame(read, read.get(1));
   }

   @Test
   public void foreignDocumentIsRejected()
   {
      try
      {
         ManagerStrategyUtils.readXMLised(new ByteArrayInputStream("<other><string>x</string></other>".getBytes()));
         fail("expected IOException");
      }
      catch (IOException e)
      {
         // The error message must name the root element that was found.
         assertTrue(e.getMessage().indexOf("other") >= 0);
      }
   }
}
