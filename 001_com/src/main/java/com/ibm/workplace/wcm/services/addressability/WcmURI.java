/*
 * Parses and builds URIs of the "wcm" scheme, whose scheme-specific part is an item ID optionally
 * followed by '&'-separated key=value pairs. The constructor rejects any other scheme with
 * InvalidURISchemeException. Otherwise it splits the item ID off at the first '&' and fills a
 * parameter map from the rest. The static newInstance methods write the same layout, so
 * "wcm:123&associatedContentId=456" parses back to item ID "123" and one map entry.
 */
package com.ibm.workplace.wcm.services.addressability;

import com.ibm.portal.resolver.exceptions.uri.InvalidURISchemeException;
import com.ibm.portal.resolver.uri.BaseURI;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class WcmURI extends BaseURI implements Constants
{

   /**
    * Parameter key written by the two-argument newInstance and read back through getKeyValMap.
    */
   public final static String ASSOCIATED_CONTENT_ID = "associatedContentId";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(WcmURI.class);

   private URI                 m_uri;

   private String              m_scheme;
   
   private String              m_itemId;
   
   /**
    * Created only on the "wcm" path; since any other scheme throws, every constructed instance has
    * a non-null, possibly empty map.
    */
   private Map                 m_keyValMap;
  

   public WcmURI(URI uri) throws InvalidURISchemeException
   {
      final boolean debug = LOGGER.isLogging(111);
      if(debug)
      {
         LOGGER.entry(111, "WcmURI", new Object[]{uri});
      }
      m_uri = uri;
      m_scheme = m_uri.getScheme();
      if ("wcm".equals(m_scheme))
      {
         String specificPart = m_uri.getSchemeSpecificPart();
         m_keyValMap = new HashMap();
         String queryString = null;
         
         // Everything before the first '&' is the item ID; with no '&' the whole part is the ID
         // and no map entries are made.
         int ampersandIndex = specificPart.indexOf('&');
         if (ampersandIndex == -1)
         {
            m_itemId = specificPart;
         }
         else
         {
            m_itemId = specificPart.substring(0, ampersandIndex);
            // The kept query text still begins with '&', which the tokenizer below skips because
            // it drops empty tokens.
            queryString = specificPart.substring(ampersandIndex, specificPart.length());
         }
         if (debug)
         {
            LOGGER.text(112, "WcmURI", "itemId {0}", new Object[]{m_itemId});
         }
         // Get parameters from query string, if it exists
         if (queryString != null && queryString.length() > 0)
         {
            StringTokenizer paramTokenizer = new StringTokenizer(queryString, "&", false);
            while (paramTokenizer.hasMoreTokens())
            {
               String paramValueStr = paramTokenizer.nextToken();
               // Pairs without '=' or with an empty value ("k=" splits to one part) are skipped,
               // for "k=a=b" only "a" is stored, and a repeated key keeps its last value.
               String[] parts = paramValueStr.split("=");
               if (parts.length > 1)
               {
                  m_keyValMap.put(parts[0], parts[1]);
                  if (debug)
                  {
                     LOGGER.text(112, "WcmURI", "Parameter {0} = {1}", new Object[]{parts[0],
                              parts[1]});
                  }
               }
            }
         }
         if (debug)
         {
            LOGGER.exit(111, "WcmURI");
         }
      }
      else
      {
         throw new InvalidURISchemeException("wcm", m_uri);
      }
   }
   
   public final static URI newInstance(String itemId) throws URISyntaxException
   {
      return new URI("wcm", itemId, null);
   }
   
   public final static URI newInstance(String itemId, String associatedContentId) throws URISyntaxException
   {
      StringBuilder strBuff = new StringBuilder();
      strBuff.append(itemId).append('&').append(ASSOCIATED_CONTENT_ID);
      strBuff.append('=').append(associatedContentId);
      return new URI("wcm", strBuff.toString(), null);
   }
   

   /**
    * Returns the itemId part of the Wcm URI
    * 
    * @return String
    */
   public String getItemId()
   {
      return m_itemId;
   }

   /**
    * Returns the scheme part of the Wcm URI
    * 
    * @return String
    */
   public String getWcmScheme()
   {
      return m_scheme;
   }

   /**
    * Returns the Map of query string parameters, empty if none exist
    * 
    * @return Map
    */
   public Map getKeyValMap()
   {
      return m_keyValMap;
   }

}
