package com.ibm.workplace.util.exception;

import com.ibm.workplace.util.ProductExceptionHelper;

import java.util.Locale;
import org.junit.Test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The localized messages of a product exception, as loadBundle builds them and the error tag
 * shows them.
 */
public class ProductExceptionTest {

   @Test
   public void localizedMessages() {
      ProductException pe = new ProductException("disk full");
      assertFalse(pe.hasLocalizedErrorMessages());

      pe.setErrorMessages(ProductExceptionHelper.loadBundle(
            "com.ibm.workplace.util.exception.ProductExceptionTest", "disk.full", new String[] {"C:"}));
      assertTrue(pe.hasLocalizedErrorMessages());
      assertEquals("E100", pe.getErrorCodeNumber());
      // en_US has no entry of its own: its language's messages are used
      assertEquals("E100: Your file could not be saved.", pe.getEndUserMessage(Locale.US));
      assertEquals("E100: Disk C: is full", pe.getLwpAdminMessage(Locale.US));
      assertEquals("E100: Datentr\u00e4ger C: ist voll", pe.getLwpAdminMessage(Locale.GERMANY));

      String trace = ProductExceptionHelper.getLocalizedStackTrace(pe, Locale.US);
      assertTrue(trace, trace.startsWith("Details for the administrator:"));
      assertTrue(trace, trace.indexOf("E100: Write to C: failed.") > 0);
      assertTrue(trace, trace.indexOf("ProductException: disk full") > 0);
   }
}
