package com.obvelix.connect.business.web;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ContentMerger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.Processable;
import com.obvelix.connect.data.xml.ConnectTag;
import com.obvelix.connect.data.xml.RequestAttribute;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.data.xml.html.HTMLConnect;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ConnectUtils;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>HTMLContentMerger</code> merges an array of <code>{@link XMLDocument}'s</code> into a
 * single <code>{@link XMLDocument}</code>.
 * <p>
 * The <code>XMLDocument's</code> are merged using the position of <code>{@link HTMLConnect}</code> tags in
 * the HTML.  For every <code>{@link HTMLConnect}</code> tag in the primary <code>XMLDocument</code>,
 * the content of the tag's response document is set as the tag's content.
 * <p>
 * If the first <code>XMLDocument</code> passed in is not an instance of <code>XMLDocument</code>
 * then <code>IllegalArgumentException</code> (with appropriate message) is thrown.
 */
public class HTMLContentMerger implements ContentMerger
   {
   private static final Logger s_log = WCMLogger.getLogger(HTMLContentMerger.class, "com.obvelix.connect.business.web.web");
   
   /**
   	* {@inheritDoc}
   	*/
   @Override
   public Processable mergeContent(ServletContext servletContext, Processable primary, Processable[] secondary)
      {
      if (primary instanceof XMLDocument)
         {
         XMLDocument primaryDocument = (XMLDocument)primary;

         XMLDocument[] secondaryDocuments = new XMLDocument[secondary.length];

         System.arraycopy(secondary, 0, secondaryDocuments, 0, secondary.length);

         // merge the HEAD stuff
         mergeHead(servletContext, primaryDocument, secondaryDocuments);

         // merge the SCRIPT stuff
         mergeScript(servletContext, primaryDocument, secondaryDocuments);

         // merge the BODY stuff
         mergeBody(servletContext, primaryDocument, secondaryDocuments);
         }
      else
         {
         // throw an IllegalArgumentException because the first parameter is not an XMLDocument
         throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.web.web",
                                                                                   "FRAM_PRIMARY_CONTENT_NOT_EXPECTED_TYPE_1",
                                                                                   new Object[] {"XMLDocument"}));
         }

      return primary;
      }

   /**
    * Merge the <code>HEAD</code> tags in the secondary <code>{@link XMLDocument}'s</code>
    * into the primary <code>XMLDocument</code>.
    * <p>
    * If the primary <code>XMLDocument</code> does not have a <code>HEAD</code> tag, the
    * first HTML tag in the primary is found and a new <code>HEAD</code> tag is inserted.
    * <p>
    * Copying the children of a secondary <code>HEAD</code> stops at the first <code>BODY</code>
    * or <code>SCRIPT</code> element.
    * <p>
    * If there are no secondary <code>XMLDocument's</code> or no HTML in the primary... the <code>HEAD</code>
    * elements will be ignored.
    *
    * @param servletContext another context object
    * @param primaryDocument the <code>{@link XMLDocument}</code> to merge into.
    * @param secondaryDocuments the array of <code>{@link XMLDocument}'s</code> which provide the
    * content to be merged.
    * @return The <code>{@link XMLDocument}</code> primaryDocument with the merged content.
    */
   protected XMLDocument mergeHead(ServletContext servletContext, XMLDocument primaryDocument, XMLDocument[] secondaryDocuments)
      {
      XMLElement primaryHead = primaryDocument.getElementOfType("HEAD", 0);  //$NON-NLS-1$

      // return if there are no secondary docs, no <CONNECT>'s to fill in.
      if((secondaryDocuments.length < 1))
         {
         return primaryDocument;
         }

      // can't merge if the primary doesn't have a HEAD element
      if(primaryHead == null)
         {
         XMLElement primaryHtml = primaryDocument.getElementOfType("HTML", 0); //$NON-NLS-1$

         // if there is no <html> ... then don't bother merging.
         if(primaryHtml == null)
            {
            return primaryDocument;
            }

         // add a head tag as the first element, so we don't have to shift the index
         primaryHtml.addElement("<HEAD>", 0);  //$NON-NLS-1$

         primaryHead = primaryDocument.getElementOfType("HEAD", 0);  //$NON-NLS-1$
         }

      for(int i = 0; i < secondaryDocuments.length; i ++)
         {
         XMLElement secondaryHead;

         if(secondaryDocuments[i] != null)
            {
             secondaryHead = secondaryDocuments[i].getElementOfType("HEAD", 0);  //$NON-NLS-1$

             while(secondaryHead != null)
             {
               int j = 0;
               for(XMLElement childElement = secondaryHead.getElement(j);
                   childElement != null && ! ((childElement.getIdentifier().equalsIgnoreCase("BODY")) ||  //$NON-NLS-1$
                                              (childElement.getIdentifier().equalsIgnoreCase("SCRIPT")));  //$NON-NLS-1$
                   childElement = secondaryHead.getElement(j))
                  {
                  primaryHead.addElement(childElement);
      
                  j ++;
                  }
      
               secondaryHead = secondaryDocuments[i].getElementOfType("HEAD", secondaryHead.getId());  //$NON-NLS-1$
             }
            }
         }

      return primaryDocument;
      }

   /**
    * Ensures the primary document has a <code>SCRIPT</code> tag when there are secondary documents.
    *
    * @param servletContext The servletContext object to pass around
    * @param primaryDocument	The primary document whose <code>SCRIPT</code> is to be modified.
    * @param secondaryDocuments The secondary documents
    * @return the document with the primary document <code>SCRIPT</code> element
    */
   protected XMLDocument mergeScript(ServletContext servletContext,
                                     XMLDocument primaryDocument,
                                     XMLDocument[] secondaryDocuments)
      {
      XMLElement primaryScript = primaryDocument.getElementOfType("SCRIPT", 0);  //$NON-NLS-1$

      // if there are no secondary docs, no <CONNECT>'s to fill in.
      if((secondaryDocuments.length < 1))
         {
         return primaryDocument;
         }

      // note that this code may have no effect (the primaryScript will remain null if this
      // assertion cannot be met).
      if(primaryScript == null)
         {
         // log a statement that no primary was found
         if(s_log.isLoggable(Level.FINEST))
            {
            s_log.log(Level.FINEST, "No primary SCRIPT tag found - creating..."); //$NON-NLS-1$
            }
         // get the head
         XMLElement primaryHead = primaryDocument.getElementOfType("HEAD", 0);  //$NON-NLS-1$

         // if there is no <head> ... then get the html tag.
         if(primaryHead == null)
            {
            if(s_log.isLoggable(Level.FINEST))
               {
               s_log.log(Level.FINEST, "No HEAD element in the primary document found..."); //$NON-NLS-1$
               }

            primaryHead = primaryDocument.getElementOfType("HTML", 0); //$NON-NLS-1$

            // if there is no <html> ... then don't bother merging.
            if(primaryHead == null)
               {
               if(s_log.isLoggable(Level.FINEST))
                  {
                  s_log.log(Level.FINEST, "No HTML tag in the primary document found... leaving."); //$NON-NLS-1$
                  }

               return primaryDocument;
               }
            }

         // add a script tag as the first element, so we don't have to shift the index
         if(s_log.isLoggable(Level.FINEST))
            {
            s_log.log(Level.FINEST, "HEAD element found in primary doc - adding SCRIPT tag..."); //$NON-NLS-1$
            }

         primaryHead.addElement("<SCRIPT>", 0);  //$NON-NLS-1$

         primaryScript = primaryDocument.getElementOfType("SCRIPT", 0);  //$NON-NLS-1$
         }

      return primaryDocument;
      }

   /**
    * Set the <code>BODY</code> element of each <code>CONNECT</code> element's response document
    * as the content of that <code>CONNECT</code> element in the primary <code>XMLDocument</code>.
    *
    * @param servletContext object to pass around the servlet objects
    *
    * @param primaryDocument the <code>XMLDocument</code> to merge into.
    * @param secondaryDocuments the array of <code>XMLDOcument's</code> which provide the
    * content to be merged.
    *
    * @return the primaryDocument with the merged content.
    */
   protected XMLDocument mergeBody(ServletContext servletContext,
                                   XMLDocument primaryDocument,
                                   XMLDocument[] secondaryDocuments)
      {
      XMLElement secondaryDocumentBody = null;

      XMLElement nextSecondaryDocumentBody = null;

      XMLElement connectElement = primaryDocument.getElementOfType("CONNECT", 0);  //$NON-NLS-1$

      for(int i = 0; connectElement != null; connectElement = primaryDocument.getElementOfType("CONNECT", i))
         {
         // now cast into HTMLTags to get utility methods
         ConnectTag originalConnectTag = (ConnectTag) connectElement;

         XMLDocument secondaryDocument = (XMLDocument)originalConnectTag.getResponseContent();

         if(secondaryDocument != null)
            {
            // get body element from substitute doc
            secondaryDocumentBody = secondaryDocument.getElementOfType("BODY", 0);  //$NON-NLS-1$
            nextSecondaryDocumentBody = null;

            // look for a further BODY element after the first one
            if (secondaryDocumentBody != null)
               {
               nextSecondaryDocumentBody = secondaryDocument.getElementOfType("BODY", secondaryDocumentBody.getId());  //$NON-NLS-1$
               }

            // Walk through the BODY elements until one is a direct child of the root
            // HTML element, or the last BODY element is reached.
            while(nextSecondaryDocumentBody != null &&
                 (secondaryDocumentBody.getParent() != secondaryDocumentBody.getRoot() || !secondaryDocumentBody.getParent().getIdentifier().equalsIgnoreCase("HTML"))) //$NON-NLS-1$
               {
               secondaryDocumentBody = nextSecondaryDocumentBody;

               nextSecondaryDocumentBody = secondaryDocument.getElementOfType("BODY", secondaryDocumentBody.getId());  //$NON-NLS-1$
               }

            if (secondaryDocumentBody == null || secondaryDocumentBody.getElement(0) == null)
               {
               if(s_log.isLoggable(Level.FINEST))
                  {
                  s_log.log(Level.FINEST, "The connect tag body was empty. All content taken."); //$NON-NLS-1$
                  }

               secondaryDocumentBody = secondaryDocument.getRoot();
               }

            if (secondaryDocumentBody != null
                && originalConnectTag != null
                && originalConnectTag.getAttribute("CONTAIN") != null //$NON-NLS-1$
                && originalConnectTag.getAttribute("CONTAIN").equalsIgnoreCase("true")) //$NON-NLS-1$ //$NON-NLS-2$
               {
               containTag(servletContext, primaryDocument, secondaryDocument, "A", "HREF", originalConnectTag); //$NON-NLS-1$  //$NON-NLS-2$
               containTag(servletContext, primaryDocument, secondaryDocument, "FORM", "ACTION", originalConnectTag); //$NON-NLS-1$  //$NON-NLS-2$
               containTag(servletContext, primaryDocument, secondaryDocument, "AREA", "HREF", originalConnectTag); //$NON-NLS-1$  //$NON-NLS-2$
               }

            ((HTMLConnect)originalConnectTag).setContent(secondaryDocumentBody);
            }

         i = connectElement.getId();
         }

      return primaryDocument;
      }

   /**
    * Insert the contentTag to flow the tag in the secondary document rather than the
    * new url set in the primary document.
    *
    * @param servletContext another context object
    * @param primaryDocument the primary document from the webserver
    * @param secondaryDocument the secondary document from the connector
    * @param elementTag the content tag to adjust, i.e. FORM or A
    * @param urlTag the url tag to setup ("action" for FORM or "href" for A)
    * @param containTag the connect tag that has the contain data in it.
    */
   protected void containTag(ServletContext servletContext,
                             XMLDocument primaryDocument,
                             XMLDocument secondaryDocument,
                             String elementTag,
                             String urlTag,
                             ConnectTag containTag)
      {
      // now handle anchor tags for proxy passthru support
      XMLElement htmlTag = secondaryDocument.getElementOfType(elementTag, 0);

      Object url;
      RequestAttribute ra = null;

      while(htmlTag != null)
         {
         if(s_log.isLoggable(Level.FINEST))
            {
            s_log.log(Level.FINEST, "HTMLContentMerger.T0019: Changing containment of Tag --> " + htmlTag); //$NON-NLS-1$
            }

         url = htmlTag.getAttributeAsObject(urlTag);

         ra = null;
         
         if(url instanceof RequestAttribute)
            {
            ra = (RequestAttribute) htmlTag.getAttributeAsObject(urlTag);
            ra.m_request.put("URL", ra.m_request.getString("ACTION"));  //$NON-NLS-1$  //$NON-NLS-2$
            }
         else
            {
            ra = new RequestAttribute();
            
            // set the attribute
            htmlTag.setAttribute(urlTag, ra);
            
            // wasn't a RequestAttribute - so now populate the URL param of the request attribute
            if(url != null)
               {            
               ra.m_request.put("URL", url.toString());  //$NON-NLS-1$
               }
            }
         
         ensureContainedURLIsAbsolute(ra.m_request, secondaryDocument);

         String pageURL = primaryDocument.getURL();

         if(pageURL != null && pageURL.indexOf(' ') != -1)
            {
            // encode the url to preserve any spaces
            pageURL = encodeURL(pageURL);
            }

         ra.m_request.put("ACTION", pageURL);  //$NON-NLS-1$

         if (containTag.getAttribute("TARGET") != null) {  //$NON-NLS-1$
           ra.m_request.put("FRAME", containTag.getAttribute("TARGET"));     //$NON-NLS-1$  //$NON-NLS-2$
           htmlTag.removeAttribute("TARGET"); //$NON-NLS-1$
         } else {
           ra.m_request.put("FRAME", containTag.getName());  //$NON-NLS-1$
         }
         
         if(s_log.isLoggable(Level.FINEST))
            {
            s_log.log(Level.FINEST, "HTMLContentMerger.T0019: Tag is now --> " + htmlTag); //$NON-NLS-1$
            }

         htmlTag = secondaryDocument.getElementOfType(elementTag, htmlTag.getId() + 1);
         }
      }

   /**
    * Given a URL parameter, make sure it is an absolute URL by
    * comparing it with the base URL.  If the base URL of the secondary
    * document is http://www.example.com and the URL is different
    * from that, it is considered to be an absolute URL.  If the
    * first character in the URL param is a '^', then it is considered to
    * be an absolute URL.
    *
    * @param cr parameters to use in the ContainTag
    * @param doc the second document with the original url
    */
   protected void ensureContainedURLIsAbsolute(ConnectRequest cr, XMLDocument doc)
      {
      String actionURL = cr.getString("URL");  //$NON-NLS-1$

      boolean absoluteURL = false;

      if(actionURL != null && actionURL.startsWith("^"))  //$NON-NLS-1$
         {
         actionURL = actionURL.substring(1);   // need to 'clean' it to make a good base url comparison
         absoluteURL = true;
         cr.put("URL", actionURL);             //$NON-NLS-1$
         }

      // qualify the URL param ONLY if it is not determined to be an absolute url
      // qualifyURLRequestParam will compare the base url param to the URL of the
      // secondary doc.  If they are different, and therefore not an absolute href,
      // the param will be qualified.
      ConnectUtils.qualifyURLRequestParam(doc.getURLAsURL(), "URL", cr);  //$NON-NLS-1$

      if(absoluteURL)
         {
         // it was an absolute url to begin with (append the ^)
         cr.put("URL", "^"+cr.getString("URL"));  //$NON-NLS-1$  //$NON-NLS-2$
         }
      }

   /**
    * Manually encode the given URL by replacing all whitespace by the encoded equivalent
    * string...%20.
    *
    * @param pageURL the URL to manually encode.
    */
   protected String encodeURL(String pageURL)
      {
      if (pageURL==null) {
        return null;
      }

	  StringTokenizer st = new StringTokenizer(pageURL);

      StringBuilder sb = new StringBuilder();

      try
         {
         boolean isFirst = true;

         while(st != null && st.hasMoreTokens())
            {
            if(isFirst)
               {
               isFirst = false;
               }
            else
               {
               sb.append("%20");  //$NON-NLS-1$
               }

            sb.append(st.nextToken());
            }
         }
      catch(Exception e)
         {
         if(s_log.isLoggable(Level.FINER))
            {
            s_log.log(Level.FINER, "Error encoding url: " + pageURL);       //$NON-NLS-1$
            s_log.log(Level.FINER, "", e);  //$NON-NLS-1$
            }
         }

      pageURL = sb.toString();

      return pageURL;
      }
   }
