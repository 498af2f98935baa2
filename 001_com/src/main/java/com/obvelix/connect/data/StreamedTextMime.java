package com.obvelix.connect.data;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * String to byte stream.
 * 
 */
public class StreamedTextMime extends TextMime
{

   /**
    * m_size stays -1 until render() runs, so size() reports -1 before that.
    */
   private static final Logger s_log = WCMLogger.getLogger(StreamedTextMime.class);
   private RenderContext m_renderContext;
   int m_size = -1;
   Cmpnt[] m_resolved = null;

   /**
    * Main constructor.
    * 
    * @param renderContext the render context
    * @param encoding the text encoding
    */
   public StreamedTextMime(RenderContext renderContext, String encoding)
   {
      m_renderContext = renderContext;
      setEncoding(encoding);
   }

   /**
    * Read the object and prepare it for output.
    * 
    * @throws AuthorisationException if authorisation issues.
    * @throws RenderException if rendering problems.
    * @throws ItemNotFoundException if items not found.
    * @throws RepositoryException if repository issues.
    * @throws IOException if io problems.
    */
   public void render() throws AuthorisationException, RenderException, ItemNotFoundException,
         RepositoryException, IOException
   {

      // The mere presence of this parameter clears the preview session, whatever its value, before
      // the template is read.
      if (m_renderContext.getParameter("WCM_Page.ResetAll", null) != null)
      {
         PlutoRenderer.cleanSessionForPreview(m_renderContext.getSession());
      }

      Style ps = m_renderContext.getPresentationTemplate();
      // when the presentation template changes, the response gets a different hash
      m_renderContext.addResponseHashKey(ps.getLastModifiedDate());
      // The template ID is added as well, so two templates with the same modified date still hash
      // differently.
      m_renderContext.addResponseHashKey(ps.extractReference().getID());

      Cmpnt design = ps.getDesign();
      boolean trace = s_log.isLoggable(Level.FINEST);

      // get the cmpnt list
      if (s_log.isLoggable(Level.FINER))
         s_log.finer("webAppUrl prefix is: " + m_renderContext.getWebAppUrl().getPrefix());

      // render() must run before output() or writeTo(), since both read m_resolved.
      m_resolved = Cmpnt.resolveCmpnt(m_renderContext, design, true);
      if (trace)
         s_log.finest("Rendering cmpnt : " + (design != null ? design.getTitle() : null)
               + " The item path is " + m_renderContext.getItemPath());

      // Compute the byte length of the resolved text cmpnts
      m_size = 0;
      int len = 0;
      for (int i = 0; i < m_resolved.length; ++i)
      {
         Cmpnt c = m_resolved[i];
         if (c instanceof TextCmpnt)
         {
            String text = ((TextCmpnt) c).getText();
            if (text != null && text.length() > 0)
            {
               // This counts bytes, not chars: "é" is 1 char but 2 bytes in UTF-8. A null encoding
               // uses the platform default, as internalWriteTo does, so the total matches what is
               // written.
               len = (getEncoding() == null ? text.getBytes() : text.getBytes(getEncoding())).length;
               m_size += len;
               len = 0;
            }
         }
         else
            logBadCmpnt(c);
      }
   }

   /**
    * The XML dump goes only to the log at FINEST and never into the response. A conversion
    * IOException propagates and aborts render().
    */
   private void logBadCmpnt(Cmpnt cmpnt) throws IOException
   {
      if (s_log.isLoggable(Level.FINE))
         s_log.log(Level.FINE, "Found bad component, writing xml...");
      StringWriter out = null;
      out = new StringWriter(1024);
      out.write("<!--\n");
      XMLConverter conv = XMLConverter.newInstance();
      conv.toXML(out, null, cmpnt);
      out.write("\n-->");
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, out.toString());
      out.flush();
      out = null;
      cmpnt = null;
   }

   /**
    * Obtain the byte array for this mime object. If not done so already, write the object to an
    * internal byte stream.
    * 
    * @return byte[] the bytes.
    */
   @Override
   public byte[] output()
   {

      if (!isContentSet())
      {
         // m_size is the exact byte count, so the buffer never grows. A negative m_size, which is
         // what it holds before render(), makes this constructor throw.
         ByteArrayOutputStream out = new ByteArrayOutputStream(m_size);
         try
         {
            internalWriteTo(out);
            // Once set, the content is reused by later output() and writeTo() calls.
            setContent(out.toByteArray());
         }
         catch (IOException ex)
         {
            // On failure the content stays unset, so the next call encodes again.
            if (s_log.isLoggable(Level.WARNING))
            {
               s_log.log(Level.WARNING, "", ex);
            }
         }
      }

      return getContent();
   }

   /**
    * Returns the number of bytes representing this mime object.
    * 
    * @return long the size.
    */
   public long size()
   {
      // return the size of the stream (pre rendered)
      return m_size;
   }

   /**
    * Write the bytes to the output stream.
    * 
    * @param out the output stream.
    * @throws IOException.
    */
   public void writeTo(OutputStream out) throws IOException
   {
      // Before output() has cached the content, every writeTo() re-encodes the components and
      // caches nothing.
      if (!isContentSet())
      {
         internalWriteTo(out);
      }
      else
      {
         out.write(getContent());
      }
   }

   private void internalWriteTo(OutputStream out) throws IOException
   {
      OutputStreamWriter outWriter;
      if (getEncoding() == null)
      {
         outWriter = new OutputStreamWriter(out);
      }
      else
      {
         outWriter = new OutputStreamWriter(out, getEncoding());
      }
      for (int i = 0; i < m_resolved.length; ++i)
      {
         Cmpnt c = m_resolved[i];
         if (c instanceof TextCmpnt)
         {
            String text = ((TextCmpnt) c).getText();
            if (text != null && text.length() > 0)
               outWriter.write(text);
         }
      }
      // The writer buffers encoded bytes, so flush is required. It is not closed, so the caller's
      // stream stays open.
      outWriter.flush();
   }
}
