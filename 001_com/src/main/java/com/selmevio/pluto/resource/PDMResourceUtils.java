/*
 * Fetches repository documents for display, either as raw binary content or converted to text, and
 * returns failures as ErrorMime objects instead of throwing. getPDMData builds a cache key from
 * the request, the caller and the item. It then calls createPDMMime, which gets the ContentItem
 * from the shared "CONTENT" cache or a fresh ContentAPIConnector, checks read access on cache
 * hits, and then fetches or converts the content. Unconverted results are written back through
 * storePDMContentInCache. Zip content requested as text/html is narrowed to a single entry by
 * extractEntry. The static block sets the size limit, the expiry expressions and the HTML encoding
 * once, at class load, and every method reads them.
 */
package com.selmevio.pluto.resource;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.renderer.ContentCacheParam;
import com.selmevio.pluto.renderer.ContentCacheUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.FileUtils;
import com.selmevio.util.NoCrcZipInputStream;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.data.content.CacheableContentItem;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItem;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.connector.AccessDeniedException;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.content.ContentAPIConnectionParam;
import com.obvelix.connect.connector.content.ContentAPIConnector;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.ErrorMime;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

public class PDMResourceUtils {
   private static Logger           s_log                         = WCMLogger
                                                                       .getLogger(
                                                                           PDMResourceUtils.class,
                                                                           "com.selmevio.pluto.resource.pdm");

   // Cache to be used
   private static final String     CONTENT_CACHE                 = "CONTENT";

   /**
    * Prefix for the trace messages, so each FINER line names this class.
    */
   private static final String     CLASS_DESCRIPTION             = "PDMResourceUtils: ";

   // Config params
   public static final String      PROP_PDM_MAX_CACHE_OBJECT_SIZE = "pdmproxyserver.maxCacheObjectSize";

   /**
    * Read once in the static block; the value it resolves to is also the fallback expiry for
    * cached content items when the key below is not configured.
    */
   public static final String      PROP_PDM_CACHE_EXPIRY_DATE    = "pdmproxyserver.cacheExpiryDate";

   /**
    * Expiry expression for CacheableContentItem entries stored by createPDMMime, kept apart from
    * the expiry of cached binary content.
    */
   private static final String     PROP_CONTENT_ITEM_CACHE_EXPIRYDATE = "pdmproxyserver.contentcacheExpiryDate";

   /**
    * Fallback expiry expression in the Connect date syntax, parsed later by
    * ExpiryDateFormat.parseConnectDate.
    */
   private static final String      DEFAULT_EXPIRYDATE            = "REL 3D";

   // Config params
   private static String           s_expiryTime                  = DEFAULT_EXPIRYDATE;

   // Config params
   private static String           s_contentItemExpiryTime       = DEFAULT_EXPIRYDATE;

   /**
    * Upper bound in bytes for a BinaryMime kept in the cache; filled from a KB setting in the
    * static block, and larger content is removed from the cache instead of stored.
    */
   private static long             s_maxCacheObjectSize          = 0L;

   // MIME type for HyperLinks from zip archives.
   public static final String      DEFAULT_ENTRY_MIME_TYPE       = "text/html";

   // MIME type for converted documents.
   public static final String      HTML_MIME_TYPE                = "text/html";

   // Default MIME type
   private static final String     DEFAULT_MIMETYPE              = "www/unknown";

   // URL parameter to pass entry name
   public static final String      URL_ENTRY_PREFIX_PARAM        = "&ENTRY=";

   /**
    * The pattern to match all 'src="' or 'href="' attributes and allow
    * hyperlinks in Zip Entries to be correctly handled.
    */
   private static Pattern          s_pattern                     = Pattern
                                                                       .compile(
                                                                           "(( src=\")|( href=\"))",
                                                                           Pattern.CASE_INSENSITIVE);

   /**
    * The encoding of HTML documents returned from the connector
    */
   private static String s_htmlEncoding = "UTF-8"; // default;

   static {
      // Get the maximum size of objects to cashe
      s_maxCacheObjectSize = WCMConfig.getLong(PROP_PDM_MAX_CACHE_OBJECT_SIZE, 10 * 1024);

      // Convert KB to specific byte value
      s_maxCacheObjectSize = (s_maxCacheObjectSize * 1024);

      // Get expiry date (defined in Connect compatible format)
      s_expiryTime = WCMConfig.getString( PROP_PDM_CACHE_EXPIRY_DATE, DEFAULT_EXPIRYDATE);
      // Configured values may be wrapped in double quotes; these are stripped so parseConnectDate
      // receives the bare expression.
      s_expiryTime = StringUtils.removeLeadingTrailingStr(s_expiryTime, "\"");
      
      // Must run after s_expiryTime is resolved, because that value is the default here.
      s_contentItemExpiryTime = WCMConfig.getString( PROP_CONTENT_ITEM_CACHE_EXPIRYDATE, s_expiryTime);
      s_contentItemExpiryTime = StringUtils.removeLeadingTrailingStr(s_contentItemExpiryTime, "\"");
      
      // When persistency.encoding is set, it replaces UTF-8 as the charset used to decode HTML zip
      // entries and processed HTML whose mime object carries no encoding of its own.
      String encoding = WCMConfig.getString("persistency.encoding");
      
      if (encoding != null) {
       s_htmlEncoding=encoding;
      }
      
      // With the default limit of 10 * 1024 KB, the traced byte value is 10 * 1024 * 1024 =
      // 10485760.
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.log(Level.FINER, "PDMResourceUtils initialized ");
         s_log.log(Level.FINER, "    MaxCacheObjectSize: " + s_maxCacheObjectSize);
         s_log.log(Level.FINER, "    ExpiryDate: " + s_expiryTime);
         s_log.log(Level.FINER, "    Encoding:   " + s_htmlEncoding);
      }
   }
   
   /**
    * Shortcut for unconverted binary content: no target type, no read type, cache enabled, and a
    * default document URL built from the component.
    */
   public static MimeObject getPDMData(PDMCmpnt cmpnt, ContentItemVersion version, 
		      ServletContext servContext, AccessContext attachCtx ) throws ResourceRetrievalException
		   {
		      return getPDMData( cmpnt, null, null, false, version, servContext, attachCtx, null, false, false);
		   }
		   
   /**
    * Component-based variant; it only resolves the document URL and hands the component's
    * ContentInformation to the main overload.
    */
   public static MimeObject getPDMData(PDMCmpnt cmpnt, String convertTo, String readMimeType,
			      boolean mustConvert, ContentItemVersion version, ServletContext servContext,
			      AccessContext attachCtx, String docURL, boolean ignoreCache, boolean bReadPdmContent) throws ResourceRetrievalException
			   {
			      // A missing docURL is replaced by a "manager" proxy URL that converts to
			      // text/html, built with the current request's web-app URL settings; it is passed
			      // down to the connector's getItemContents.
			      if ( docURL==null )
			         docURL = generateDocURL("manager", cmpnt.extractReference(), cmpnt.getName(), 
			                                 HTML_MIME_TYPE, getWebAppUrl(servContext));
		
			      return getPDMData( cmpnt.getContentInfo(), convertTo, readMimeType, mustConvert, version,
                                    servContext, attachCtx, docURL, ignoreCache, bReadPdmContent);
			   }
			   
   /**
    * Main entry point; returns an ErrorMime, a UTF-8 TextMime when convertTo is set, or the
    * BinaryMime from createPDMMime, possibly narrowed to one zip entry.
    */
   public static MimeObject getPDMData(ContentInformation cInfo, String convertTo, 
			      String readMimeType, boolean mustConvert, ContentItemVersion version, ServletContext servContext,
			      AccessContext attachCtx, String docURL, boolean ignoreCache, boolean bReadPdmContent) throws ResourceRetrievalException
			   {
			      MimeObject mime = null;
		
			      Set cacheKey = null;
		
			      // The item path is the pid; both cache keys and the connector lookup depend on
			      // it.
			      String pid = cInfo.getPath();
		
			      // A missing path yields two messages: one in the default locale for the log and
			      // one in the accessor's locale for the returned ErrorMime. No exception leaves
			      // the method, and attachCtx must be non-null on this path.
			      if (pid == null) 
			      {
			         String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
			         String localeMsgKey = "SERV_CMPNT_WRONG_STATE_1";
			         String nlpMsgKey = "SERV_CMPNT_NO_PID";
			         Locale userLocale = attachCtx.getAccessor().getLocale();
			         String nlsParam = ResourceBundleUtils.getString(previewMsgBundle, nlpMsgKey);
			         String localeMsg = ResourceBundleUtils.getFormattedString(previewMsgBundle, localeMsgKey,
			                                                                   new Object[] { nlsParam });
			         String nlsParam1 = ResourceBundleUtils.getString(previewMsgBundle, nlpMsgKey, userLocale);
			         String userLocaleMsg = ResourceBundleUtils.getFormattedString(previewMsgBundle, localeMsgKey,
			                                                                       new Object[] {nlsParam1},
			                                                                       userLocale);
			         s_log.log(Level.SEVERE, localeMsg, new ResourceRetrievalException(localeMsg));
			         return getResourceRetrievalExceptionPdmMime( userLocaleMsg );
			      }
		
			      // generate key to access cache data ...
			      ContentCacheParam cParam = null;
		
			      // Base key parts come from the content-cache configuration, the servlet context
			      // and the access context.
			      cParam = ContentCacheUtils.configureCacheParam(ContentCacheUtils
			                                                        .getContentCacheConfig(), servContext,
			                                                     attachCtx);
		
			      // A cache key is built only for unconverted requests; converted text leaves
			      // cacheKey null, and createPDMMime never reads it on that path.
			      if (convertTo == null) 
			      {
			         // Copied into a new TreeSet so that the entries added below do not alter the
			         // set held by cParam.
			         cacheKey = new TreeSet(cParam.getCacheKey());
		
			         // key on library, path and version of the item
			         cacheKey.add( cInfo.getLibrary() + "::" + pid + "::" + version + "");
		
			         // this ensures that we get a diferent cache reference for diff mimetypes.
			         if (readMimeType != null)
			            cacheKey.add(readMimeType);
		
			         // Anonymous and authenticated callers get different configured servlet paths
			         // in the key, so the two kinds of caller never share a cached binary entry.
			         String mySc = null;
			         PrincipalInformation pi = WCMServiceManager
			            .getService(UserManagementService.class).getCurrentPrincipalInfo();
			         if (WCMServiceManager.getService(UserManagementService.class)
			            .isAnonymousUser(pi))
			            mySc = WCMConfig.getString("wcm.servlet.path",null);
			         else
			            mySc = WCMConfig.getString("connect.secureservletpath",null);
			            
			         cacheKey.add(mySc);
			         
			            
			         // Add the web application url so we can make sure we get the same
			         // prefix.
			         WebAppUrl webAppUrl = getWebAppUrl(servContext);
			         // The fully-qualify flag and the no-prefix base are keyed too, so content
			         // fetched under one URL prefix setting is not reused under another.
			         cacheKey.add(String.valueOf(webAppUrl.isFullyQualifingURLsWhenPrefixed()));
			         cacheKey.add(webAppUrl.getNoPrefixBase());
			         if (s_log.isLoggable(Level.FINER))
			         {
			            s_log.log(Level.FINER, CLASS_DESCRIPTION + "getPDMData webAppUrl: " + "("
			                                   + webAppUrl + ")");
			            s_log.log(Level.FINER, CLASS_DESCRIPTION + "getPDMData cacheKey: " + "("
			                                   + cacheKey + ")");
			         }
			      } // if
		
			      // cacheKey goes down so that createPDMMime can look up cached binary content
			      // under the same key this method later stores under.
			      mime = createPDMMime(cInfo, convertTo, readMimeType, mustConvert, version, servContext,
			                           attachCtx, cacheKey, docURL, ignoreCache, bReadPdmContent);
			      
			      //	don't cashe on error or on converted content mime.
			      if (!(mime instanceof ErrorMime) && convertTo == null && mime != null) storePDMContentInCache((BinaryMime)mime, cacheKey, getCache() );            		
                  // After the whole archive is cached, a .zip subtype requested as text/html is
                  // reduced to one entry. The cache keeps the full archive, so each ENTRY request
                  // extracts again from the cached bytes.
                  if (convertTo == null
                     && mime != null
                     && mime.getSubType().endsWith(".zip")
                     && readMimeType != null
                     && readMimeType.equals("text/html"))
                  {
                     // The ENTRY request parameter names the entry; when it is absent or empty it
                     // becomes null, and the first .htm/.html entry is served as text/html.
                     String docRef = getRequestParam(servContext.getRequest(), "ENTRY");
		
                     String mType = DEFAULT_ENTRY_MIME_TYPE;
		
                     // For example, ENTRY "img/logo.gif" gets the MIME type that WCMConfig maps to
                     // "gif", or www/unknown when there is no mapping.
                     if (docRef != null)
                        mType = extractMimeType(docRef);
					  
						// extractEntry returns null when no entry matches or reading fails, and
						// that null is what the caller receives.
						mime = extractEntry( servContext, (BinaryMime)mime, mType, docRef, cInfo);
					    
                  } // if
			      
			      return mime;
			   }


/**
 * Returns only item metadata, sharing cache entries with createPDMMime through the same item key.
 * Unlike that method, it stores entries without an explicit expiry and turns access or connector
 * failures into a null result rather than an ErrorMime.
 */
public static ContentItem getContentItem(ContentInformation cInfo,
                                         ContentItemVersion version,
                                         ServletContext servContext,
                                         AccessContext attachCtx,
                                         boolean ignoreCache) 
         throws ResourceRetrievalException
   {
      ContentItem item = null;
      ContentAPIConnector connector = null;
      Set cacheKey = null;
      CacheableContentItem cci = null;

      String pid = cInfo.getPath();
       
      try 
      {
         // The key pairs "library::path::version" with the marker "CacheableContentItem". The
         // marker keeps item entries apart from binary content entries, whose key also contains
         // the library::path::version string. With no version the first part ends in "::null".
         cacheKey = new TreeSet();
         cacheKey.add( cInfo.getLibrary() + "::" + pid + "::" + version + "");
         cacheKey.add("CacheableContentItem");
         // ignoreCache skips only the lookup; a freshly fetched item is still written back and
         // replaces any older entry.
         if (!ignoreCache)
            cci = (CacheableContentItem) getCache().get(cacheKey);

         if (cci == null) 
         {
            connector = getContentAPIConnector(servContext, attachCtx, cInfo.getLibrary() );

            if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, CLASS_DESCRIPTION + "getContentItem (" + pid + "): retrieving item from ContentModel");
                    
            // For a given version, cInfo is cloned so the caller's object keeps its own version,
            // and the fetched item is stamped with that version as well.
            if( version!=null)
            {
               ContentInformation newCInfo = (ContentInformation)cInfo.clone();
               newCInfo.setVersion( version );
               item = connector.getItem(newCInfo, false);
               if( item!=null )
                  item.setVersion( version );   
            }
            else
               item = connector.getItem(cInfo);

            if( item!=null )
               getCache().put( new CacheableContentItem(item, cacheKey) );
         } 
         else 
         {
            // A cache hit skips the connector, which is otherwise opened with the caller's
            // principal, so read permission is checked explicitly here; a refusal lands in the
            // AccessDeniedException handler and yields null.
            item = cci.getContentItem();

            checkReadAccess( servContext, attachCtx, item);
			
            if (s_log.isLoggable(Level.FINER))
               s_log.log(Level.FINER, CLASS_DESCRIPTION + "getContentItem (" + pid + "): item found in cache");
         } // if

      } 
      catch( com.obvelix.connect.connector.AccessDeniedException e )
      {
          // Access refusal is logged with the exception's own message, and the method falls
          // through to return null.
          String method = e.getMessage();
          s_log.log( Level.SEVERE, method, e );
          item = null;
      }   
      catch (ConnectorException e) 
      {
         // Connector failures are logged with the default-locale bundle text, wrapped around the
         // cause, and produce a null item.
         String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
         String localeMsgKey = "SERV_UNABLE_TO_RETRIEVE_DATA";
         String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey );
         s_log.log(Level.SEVERE, localeMsg, new ResourceRetrievalException(localeMsg, e));
         item = null;
      } 
      finally 
      {
         // A connector exists only when the item was fetched rather than cached; disconnect
         // failures are logged as warnings and never replace the result.
         if (connector != null) 
         {
            if (s_log.isLoggable(Level.FINER))
               s_log.log(Level.FINER, CLASS_DESCRIPTION + "getContentItem " + "disconnecting from ( ContentModel Service )");
            try 
            {
               connector.disconnect();
            } 
            catch (ConnectorException eCom) 
            {
               String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
               String localeMsgKey = "SERV_UNABLE_TO_DISCONNECT";
               String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey);
               s_log.log(Level.WARNING, localeMsg, eCom);
            }

            if (s_log.isLoggable(Level.FINER))
               s_log.log(Level.FINER, CLASS_DESCRIPTION + "getContentItem ( ContentModel Service )" + ": disconnected");
         } // if
      } // finally
      
      return item;
   } // getContentItem


   /**
    * Two cache levels work here: the ContentItem under its own item key, then, for binary
    * requests, the content under the caller's cacheKey. The connector opened for the first level
    * is reused for the second and closed once in the finally block.
    */
   public static MimeObject createPDMMime(ContentInformation cInfo, String convertTo,
                                          String readMimeType, boolean mustConvert,
                                          ContentItemVersion version, 
                                          ServletContext servContext, AccessContext attachCtx,
                                          Set cacheKey, String docURL, boolean ignoreCache, boolean bReadPdmContent)
      throws ResourceRetrievalException 
   {
      MimeObject mime = null;
      ContentItem item = null;
      ContentAPIConnector connector = null;
      Cache cache = null;
      Set cacheItemKey = null;
      CacheableContentItem cci = null;

      String pid = cInfo.getPath();
      // The cache may be absent; every cache read and write below checks for null before use.
      cache = getCache();

      try 
      {
         cacheItemKey = new TreeSet();
         cacheItemKey.add(cInfo.getLibrary() + "::" + pid + "::" + version + "");
         cacheItemKey.add("CacheableContentItem");
         if (!ignoreCache && cache != null )
            cci = (CacheableContentItem) cache.get(cacheItemKey);

         if (cci == null) 
         {
            connector = getContentAPIConnector( servContext, attachCtx, cInfo.getLibrary() );

            if (s_log.isLoggable(Level.FINER))
               s_log.log(Level.FINER, CLASS_DESCRIPTION + "createPDMMime (" + pid
                                      + "): retrieving item from ContentModel");

            // Versioned lookups clone cInfo so the caller's object is left unchanged, and they
            // copy the version onto the returned item.
            if( version!=null)
            {
               ContentInformation newCInfo = (ContentInformation)cInfo.clone();
               newCInfo.setVersion( version );
               item = connector.getItem(newCInfo, false);
               if( item!=null )
                  item.setVersion(version);   
            }
            else
               item = connector.getItem(cInfo);

            // Items fetched here get an expiry from s_contentItemExpiryTime, parsed at each store,
            // before going into the cache.
            if ( item != null && cache != null )
            {
                // Now we need to cache the contentitem
               cci = new CacheableContentItem(item, cacheItemKey); 
               cci.getCacheData().setExpiryDate( 
                                          ExpiryDateFormat.parseConnectDate(s_contentItemExpiryTime));
            
               cache.put(cci);		                
            } // if
         }
         else
         {
            item = cci.getContentItem();

            // A cached item was loaded under some earlier caller's rights, so the current caller's
            // read access is verified before it is used.
            checkReadAccess( servContext, attachCtx, item);
            
            if (s_log.isLoggable(Level.FINER))
               s_log.log( Level.FINER, CLASS_DESCRIPTION + "createPDMMime (" + pid + "): item found in cache");
         } // if


         // With no item from either source, the localized SERV_UNABLE_TO_RETRIEVE_DATA text
         // becomes the returned ErrorMime, while the default-locale text is logged.
         if (item == null) 
         {
            if (mime == null) 
            {
               String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
               String localeMsgKey = "SERV_UNABLE_TO_RETRIEVE_DATA";
               String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey);
               Locale userLocale = attachCtx.getAccessor().getLocale();
               String userLocaleMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey, userLocale);
               s_log.log(Level.SEVERE, localeMsg, new ResourceRetrievalException(localeMsg));
               return getResourceRetrievalExceptionPdmMime( userLocaleMsg );
            } else {
               String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
               String localeMsgKey = "SERV_NO_CONTENT";
               String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey);
               Locale userLocale = attachCtx.getAccessor().getLocale();
               String userLocaleMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey, userLocale);
               s_log.log(Level.SEVERE, localeMsg, new ResourceRetrievalException(localeMsg));
               return getResourceRetrievalExceptionPdmMime( userLocaleMsg );
            } // if

         } 
         else if (convertTo != null) 
         {
            // Conversion path: the item renders itself as convertTo, and the text is stored as
            // UTF-8 bytes in a TextMime whose encoding label matches those bytes.
            mime = new TextMime();
            mime.setEncoding("UTF8");

            String formattedString = item.getFormattedString(convertTo, readMimeType);

            // An empty conversion result is reported by throwing ResourceRetrievalException rather
            // than by returning an ErrorMime.
            if (formattedString == null) 
            {
               String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
               String localeMsgKey = "SERV_NO_CONTENT";
               String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey);
               throw new ResourceRetrievalException(localeMsg);                  
            } // if
            try {
              mime.load( formattedString.getBytes("UTF-8"));
            } catch ( UnsupportedEncodingException e) {
                String method = e.getMessage();
                s_log.log( Level.SEVERE, method, e );
            }
         }
         else
         {
             // Binary content is being requested.
             if (!ignoreCache && cache != null)
             {
                // Binary content is looked up under the request-level cacheKey built by
                // getPDMData, not the item key.
                mime = (BinaryMime) cache.get(cacheKey);
             } // if
             
             if (mime == null)
             {
                if (s_log.isLoggable(Level.FINER))
                   s_log.log(Level.FINER, CLASS_DESCRIPTION + "createPDMMime: retrieving Content");
                   
                // The connector is still null when the item came from the cache, so one is opened
                // just for the content read; the finally block closes it either way.
                if ( connector == null )
                   connector = getContentAPIConnector(servContext, attachCtx, cInfo.getLibrary() );
                   
                // readMimeType, mustConvert, docURL and bReadPdmContent are passed straight to the
                // connector, which produces the BinaryMime.
                mime = connector.getItemContents(item, readMimeType, mustConvert, docURL, bReadPdmContent);
                   
                if (s_log.isLoggable(Level.FINER))
                   s_log.log(Level.FINER, CLASS_DESCRIPTION + "createPDMMime: Content retrieved");
             }
             else
             {
                if (s_log.isLoggable(Level.FINER))
                {
                   s_log.log(Level.FINER, CLASS_DESCRIPTION + "createPDMMime (" + cacheKey + "): PDMContent BinaryMime found in cache");
                   s_log.log(Level.FINER, CLASS_DESCRIPTION + cacheKey + " returned from cache");
                }
             }
         
         } // if

      } 
      catch( com.obvelix.connect.connector.AccessDeniedException e )
      {
          // Access refusals come back as an ErrorMime holding the exception's unlocalized message.
          String method = e.getMessage();
          s_log.log( Level.SEVERE, method, e );
          return getResourceRetrievalExceptionPdmMime( method );
      }        
      catch (ConnectorException e) 
      {
         // Connector failures become an ErrorMime in the accessor's locale; attachCtx must be
         // non-null for this lookup.
         String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
         String localeMsgKey = "SERV_UNABLE_TO_RETRIEVE_DATA";
         String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey);
         Locale userLocale = attachCtx.getAccessor().getLocale();
         String userLocaleMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey, userLocale);
         s_log.log(Level.SEVERE, localeMsg, new ResourceRetrievalException(localeMsg, e));
         return getResourceRetrievalExceptionPdmMime( userLocaleMsg );
      } 
      finally 
      {
         // Runs on every exit, including the early ErrorMime returns, so an opened connector is
         // always disconnected.
         if (connector != null) 
         {
            if (s_log.isLoggable(Level.FINER))
               s_log.log(Level.FINER, CLASS_DESCRIPTION + "createPDMMime "
                                      + "disconnecting from ( ContentModel Service )");
            try 
            {
               connector.disconnect();
            }
            catch (ConnectorException eCom) 
            {
               String previewMsgBundle = "com.selmevio.pluto.resource.pdm";
               String localeMsgKey = "SERV_UNABLE_TO_DISCONNECT";
               String localeMsg = ResourceBundleUtils.getString(previewMsgBundle, localeMsgKey);
               s_log.log(Level.WARNING, localeMsg, eCom);
            }

            if (s_log.isLoggable(Level.FINER))
               s_log.log(Level.FINER, CLASS_DESCRIPTION + "createPDMMime ( ContentModel Service )" + ": disconnected");
         } // if
      } // finally

      return mime;
   } // createPDMMime

   /**
    * Check permissions for reading document.
    * @param servContext the servlet context, may be null
    * @param attachCtx the access context, may be null
    * @param item the content item to read
    * @throws AccessDeniedException if document is not accessible.
    */
   private static void checkReadAccess( ServletContext servContext, 
                                        AccessContext attachCtx, 
                                        ContentItem item ) 
      throws AccessDeniedException
   {
      // Principal precedence: the servlet user first, then the access context's accessor, and
      // finally the anonymous user, so a principal is always available for the check.
      PrincipalInformation pi = null;
      if(servContext!=null)
         pi = servContext.getUser();
      if( pi==null && attachCtx!=null )
         pi = attachCtx.getAccessor();
      if( pi==null )
         pi = WCMServiceManager
                              .getService(UserManagementService.class).getAnonymousUser();
      
      // Access is granted as soon as any access-control principal of the user holds the user
      // action set on the item's id.
      boolean bAnyPermOK = false;
      List permissions = WCMServiceManager
                .getService(PACService.class).getACPrincipals(pi);
      
      if (permissions != null) 
      {
         for (int i = 0; i < permissions.size(); i++) 
         {
            ACPrincipal perm = (ACPrincipal) permissions.get(i);
            try 
            {
               if (WCMServiceManager.getService(PACService.class)
                        .hasPermission( item.getId(), perm,
                        WCMServiceManager.getService(PACService.class).getUserActionSet())) 
               {
                  bAnyPermOK = true;
                  break;
               } // if
            } 
            catch (RepositoryException e) 
            {
               // A repository error stops the loop; unless an earlier principal already matched,
               // the flag stays false and access is refused.
               if (s_log.isLoggable(Level.FINE))
                  s_log.log( Level.FINE, "Could not check for permissions on document with uuid" + item.getId(), e);
               break;
            } // catch RepositoryException
         } // for
      } // if

      // The refusal message is formatted with the item path and thrown as AccessDeniedException,
      // which the callers' handlers catch.
      if (!bAnyPermOK) {
         String strTmp = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi",
                                                                "UNABLE_TO_ACCESS_DOCUMENT",
                                                                new Object[] {item.getPath()});
         throw new com.obvelix.connect.connector.AccessDeniedException(strTmp);
      }
   }   	     
		     

      /**
       * Called by getPDMData for every non-error, unconverted result, including content that was
       * just served from the cache. Each call therefore puts the object again with a newly parsed
       * expiry.
       */
      private static void storePDMContentInCache(BinaryMime mime, Set cacheKey, Cache cache)
      {
         boolean bTrace = s_log.isLoggable(Level.FINER);

         // The size test uses the full byte array, so the content must be loaded before this is
         // called.
         byte[] bytes = mime.getContent();
         if( bTrace)
         {
            String strMsg = CLASS_DESCRIPTION + 
                            "storePDMContentInCache (" + cacheKey + "): "+
                            "Content length > " + bytes.length + ", " +
                            "MaxCacheLength > " + s_maxCacheObjectSize;
            
            s_log.log(Level.FINER, strMsg);
         }                            

         // With the default limit of 10485760 bytes, content of exactly that size is cached, while
         // one byte more drops any existing entry under the key.
         if (bytes.length <= s_maxCacheObjectSize) 
         {
            if (bTrace)
            {
               s_log.log(Level.FINER, CLASS_DESCRIPTION + 
                                      "storePDMContentInCache (" + cacheKey + "): " +
                                      "Storing in cache");
            }                      

            // The key and expiry are stamped on the mime's own cache data, because cache.put takes
            // only the object and indexes it by that key.
            mime.getCacheData().setKey( cacheKey );
            mime.getCacheData().setExpiryDate(ExpiryDateFormat
                  .parseConnectDate(s_expiryTime));

            if (bTrace)
            {
               s_log.log(
                     Level.FINER,
                     CLASS_DESCRIPTION + "storePDMContentInCache (" + cacheKey + "): "+
                     "Cache expiry > "+ (mime.getCacheData().getExpiryDate() != null ? mime.getCacheData().getExpiryDate().toString()
                           : "not set"));
            }                                  

            if ( cache != null )
               cache.put( mime );
            
         } 
         else 
         {
            if (bTrace)
               s_log.log( Level.FINER,
                          CLASS_DESCRIPTION + "storePDMContentInCachestorePDMContentInCache (" + cacheKey + "): "+
                          "Removing object from cache");

            if ( cache != null )                          
               cache.remove( cacheKey );
         } // if
      } // storePDMContentInCache


   /**
    * Builds the web-app URL from request values. The "path" parameter is preferred over the
    * servlet path info, the WCMUrlPrefix default is empty, and only a case-insensitive "false" in
    * WCMFullyQualifyURLs turns off fully qualified URLs. Returns null if the URL is malformed.
    */
   private static WebAppUrl getWebAppUrl(ServletContext servletContext) 
   {
      WebAppUrl wau = null;
      try 
      {
         String path = servletContext.getRequest().getString("path");
         if (path==null)
            path = servletContext.getPathInfo();
         String prefix = com.selmevio.util.StringUtils.decode(servletContext.getRequest().getString("WCMUrlPrefix", ""));
         String _fQURL = com.selmevio.util.StringUtils.decode(servletContext.getRequest().getString("WCMFullyQualifyURLs", "true"));
         boolean fullyQualifyURLs = true;
         if (_fQURL.equalsIgnoreCase("false"))
            fullyQualifyURLs = false;
         if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINE, "getWebAppUrl(): Creating webAppUrl, url: " + servletContext.getRequestURIString()
                                  + ", servletPath: " + servletContext.getRequestURIString()
                                  + ", pathInfo: " + path + ", prefix: " + prefix
                                  + ", fullyQualifyURLs: "+fullyQualifyURLs);
         wau = new WebAppUrl(servletContext.getRequestURIString(), servletContext.getPath(), path, prefix, fullyQualifyURLs);
      }
      catch (MalformedURLException e)
      {
         s_log.log(Level.WARNING, e.getMessage(), e);
      }
      return wau;
   }


   /**
    * Looks up the named cache on each call instead of holding a reference; createPDMMime guards
    * against a null result.
    */
   private static Cache getCache() 
   {
       return Connect.getCacheManager().getCache( CONTENT_CACHE );
   }
   
   /***
    * Returns a connector with access context
    * 
    * @param servletContext
    *            the servlet context
    * 
    * @param context
    *            the access context
    * 
    * @return the connector
    * 
    * @throws ConnectorException
    *             thrown when there is a setup error
    */

   public static ContentAPIConnector getContentAPIConnector( ServletContext servletContext, 
                                                             AccessContext context,
                                                             String libName)
      throws ConnectorException
   {
      // Each call opens a new connection in preview mode, which the caller must disconnect.
      ContentAPIConnector connector = new ContentAPIConnector();
      ContentAPIConnectionParam param = new ContentAPIConnectionParam( true /*Preview Mode*/);

      // The principal is chosen as in checkReadAccess, but without the anonymous fallback; when
      // neither source has one, the parameters carry no principal.
      PrincipalInformation pi = null;
      if ( servletContext!=null )
         pi = servletContext.getUser();
      if( pi==null && context!=null )
         pi = context.getAccessor();
      if( pi!=null )
         param.setPrincipalInformation( pi );
         
      connector.connect(param);

      return connector;
   }


/**
 * Extract the named entry from the specified Zip file.
 * If no entry is supplied, the first entry with an .htm or .html
 * extension is returned.
 * <p>
 * If not found, a warning is logged and null is returned.
 * 
 * @param servletContext The server context
 * @param mime The mime object representing the zip file.
 * @param mimeType The mime type to be associated with the returned data.
 * @param entryName The name of the entry. Can be null.
 * @param cInfo The ContentInformation object.
 * @return the Mime object for the entry.
 */
public static BinaryMime extractEntry( ServletContext servletContext, 
									   BinaryMime mime, 
									   String mimeType,
                                       String entryName, 
                                       ContentInformation cInfo)
   {	   
		// Walks the archive once, copies the first matching entry and stops.
		if ( s_log.isLoggable(Level.FINER))
		{
			s_log.finer("Extracting entry " + entryName );
		}

		BinaryMime result = null;

		try
		{
			// The archive is read from the in-memory content of the mime, so no file access
			// happens here.
			NoCrcZipInputStream zipin = new NoCrcZipInputStream(new ByteArrayInputStream(mime.getContent()));

			ZipEntry entry = null;

			// The loop ends at the first match, at end of stream, or when no entries remain.
			while ( result==null && zipin.available()!=-1 && ((entry = zipin.getNextEntry())!=null))
			{
				String entryUpperName = entry.getName().toUpperCase();
				if ( s_log.isLoggable(Level.FINER))
				{
					s_log.finer("Checking zip entry " + entry + " (" + entryUpperName + ")");
				}

				// Without a name, the first entry ending in .HTM or .HTML in any case matches.
				// With a name, the match is a case-sensitive suffix test on the original entry
				// name, so "a.html" matches "docs/a.html" and also "data.html".
				if ( (entryName==null && (
                               entryUpperName.endsWith(".HTML") || 
                               entryUpperName.endsWith(".HTM")))
                      ||
                     (entryName!=null && entry.getName().endsWith(entryName)) )
				{
                     result = new BinaryMime(mimeType);
                     
                     // The entry is decoded with the archive's declared encoding, or with
                     // s_htmlEncoding when the archive declares none.
                     String encoding = mime.getEncoding()==null ? s_htmlEncoding : mime.getEncoding();
                     result.setEncoding(encoding);
    
                     ByteArrayOutputStream baos = new ByteArrayOutputStream();
                     
                     byte[] rbuf = new byte[ 4096 ];
			         
                     int avail = 0;

                     // read returns -1 at the end of the current entry, so only that entry's bytes
                     // are gathered.
                     while ( (avail=zipin.read(rbuf))!=-1)
                     {
                        baos.write( rbuf, 0, avail );
                     }
                     baos.flush();
                     baos.close();

                     // HTML entries are re-encoded as UTF8, others are passed through unchanged.
                     byte[] newcontent;
                     // HTML entries are decoded with the chosen encoding and re-encoded as UTF-8,
                     // while other entries keep their bytes unchanged.
                     if ( (entryUpperName.endsWith(".HTML") || 
                           entryUpperName.endsWith(".HTM")))
                     {
                         if (s_log.isLoggable(Level.FINE))
                         {
                           s_log.fine("PDMResourceUtils: : Doc Encoding " + encoding);
                         }
                           	
                       String rawhtmldoc = baos.toString( encoding );

                       newcontent = rawhtmldoc.getBytes( "UTF8" );

                     }
                     else
                        newcontent = baos.toByteArray();

                     result.load(newcontent);
                     // The filename is the upper-cased entry name, not the original spelling.
                     result.setFilename( entryUpperName );
                 
				} // if

				// Ready for next entry
				zipin.closeEntry();
				
			} // while
			
			// No match leads to a warning and a null result; entryName may be null in the
			// formatted message.
			if ( result==null )
			{
				if ( s_log.isLoggable( Level.FINER))
					{
						s_log.finer( "Entry was not found" );
					} 	
				 String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.pdm",
                       "SERV_UNABLE_TO_RETRIEVE_ENTRY_3",
                       new Object[] {entryName, 
                       mime.getFilename(),
                       cInfo.getDocumentName()});

				 if (s_log.isLoggable(Level.WARNING)) s_log.warning( msg );
			}
		}
		catch (IOException ex)
		{
			if ( s_log.isLoggable(Level.FINE))
			{
				s_log.log( Level.FINE, "Unable to extract entry : "+ex.getMessage(), ex);
			}

			String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.pdm",
                    "SERV_UNABLE_TO_RETRIEVE_ENTRY_3",
                    new Object[] {entryName, 
                    mime.getFilename(),
                    cInfo.getDocumentName()});

			if (s_log.isLoggable(Level.WARNING)) s_log.warning( msg );
		}

		return result;
	
   } // extractEntry
  

/**
 * <P>Utility method to  process the binary content of an HTML file retrieved from 
 * content connect.
 */
private static byte[] processHTMLContent( ServletContext servletContext, byte[] rbuf, 
										  String retrieveURLPrefix, String mimeEncoding)
{
	// Rewrites every src=" or href=" preceded by a space so that the prefix and "&ENTRY=" follow
	// the opening quote. For example, with prefix P, ` href="page2.htm"` becomes `
	// href="P&ENTRY=page2.htm"`. Returns null if the encoding is unknown.
	boolean bTrace = s_log.isLoggable(Level.FINER);		

	if ( bTrace )
	{
		s_log.log(Level.FINER,"Fixing up Zip Entries in converted document");
	}

    byte[] newbuf = null;

    String encoding = mimeEncoding == null ? s_htmlEncoding : mimeEncoding;

	if (bTrace)s_log.log(Level.FINER,"Processing HTML content using encoding.." + encoding);

    try 
    {
        // The same encoding is used to decode here and to re-encode at the end, so the byte form
        // of untouched text keeps its charset.
        String rawdoc = new String(rbuf, encoding ); 
	    	    	    
	    Matcher matcher = s_pattern.matcher( rawdoc);

	    StringBuffer sb = new StringBuffer();

	    while ( matcher.find() ) 
	    {
	        // The matched text holds no '$' or backslash, so appendReplacement puts it back
	        // verbatim before the prefix is appended.
	        matcher.appendReplacement( sb, matcher.group() );

            sb.append( retrieveURLPrefix );
            sb.append( URL_ENTRY_PREFIX_PARAM );

	    } // while
	    
	    matcher.appendTail( sb );

	    newbuf = sb.toString().getBytes( encoding );
	} 
	catch( java.io.IOException e) 
	{
	    s_log.log( Level.FINER, "IOException caught", e );
	}

	return newbuf;

} // processHTMLContent

/**
 * <P>Retrieves the value of a named request parameter from the associated input source.
 * 
 * @param rs
 *          the request.
 * @param name
 *          the name of the parameter.
 * @return the parameter's value, or null if it is missing or empty.
 */
public static String getRequestParam(ConnectRequest rs, String name) 
{
  // Any value type is turned into its string form, and an empty string is treated the same as a
  // missing parameter.
  Object result = null;

  result = rs.get(name);

  if (result != null) 
  {
    result = result.toString();
    if (((String) result).length() == 0)
      result = null;
  } 

  return (String) result;
}   


/**
 * Guess the mime type given a filename.
 * 
 * @param fileName
 *          the name of the file
 * 
 * @return the guessed mime type.
 */
protected static String extractMimeType( String fileName ) 
{
  // Null names give www/unknown. Otherwise the extension is lower-cased before the config lookup,
  // so "Report.PDF" is looked up as "pdf", and unmapped extensions also fall back to www/unknown.
  String mimetype = DEFAULT_MIMETYPE;

  if( fileName != null ) 
  {
    mimetype = WCMConfig.getMimeType( FileUtils.getExtension(fileName).toLowerCase() );
    if( (mimetype == null) ) 
      mimetype = DEFAULT_MIMETYPE;
    if( s_log.isLoggable(Level.FINER)) {
       s_log.log(Level.FINER,"ExtractMimeType: Returning mimeType > "+ mimetype);
    }
  } // if

  return mimetype;
}


/**
 * This method generates URL with Entry Id field as filename.
 *
 * @param componentType The component type
 * @param componentId The Component Id
 * @param entryId The Entry Id
 * 
 * @return String The URL with filename as EntryId
 */
public static String generateDocURL( String componentType, Identity componentId, 
                                      String entryId, String mimetype, WebAppUrl url ) 
{
    // Defaults: no version, conversion required, cache not bypassed.
    return generateDocURL( componentType, componentId, entryId, mimetype, null, true, false, url);
}


public static String generateDocURL( String componentType, Identity componentId, String entryId, 
                                 String mimetype, boolean mustConvert, WebAppUrl url ) 
{
    // Same as above, but the caller chooses mustConvert.
    return generateDocURL( componentType, componentId, entryId, mimetype, null, mustConvert, false, url);
}

/**
 * This method generates URL with Entry Id field as filename.
 *
 * @param componentType The component type
 * @param componentId The Component Id
 * @param entryId The Entry Id
 * 
 * @return String The URL with filename as EntryId
 */
public static String generateDocURL( String componentType, Identity componentId, 
                                      String entryId, String mimetype, 
                                      ContentItemVersion version, WebAppUrl url ) 
{
    // Passes through the seven-argument overload, which adds ignoreCache=false.
    return generateDocURL( componentType, componentId, entryId, mimetype, version, true, url);
}

public static String generateDocURL( String componentType, Identity componentId, 
            String entryId, String mimetype, 
            ContentItemVersion version, boolean mustConvert) 
{
  // Without a WebAppUrl no prefix is ever set, so the URL stays relative.
  return generateDocURL( componentType, componentId, entryId, mimetype, version, mustConvert, false, null);
}

/**
 * This method generates URL with Entry Id field as filename.
 *
 * @param componentType The component type
 * @param componentId The Component Id
 * @param entryId The Entry Id
 * 
 * @return String The URL with filename as EntryId
 */
public static String generateDocURL( String componentType, Identity componentId, 
                                      String entryId, String mimetype, 
                                      ContentItemVersion version,
                                      boolean mustConvert, WebAppUrl url ) 
{
    return generateDocURL( componentType, componentId, entryId, mimetype, version, mustConvert, false, url);
}


/**
 * This method generates URL with Entry Id field as filename.
 *
 * @param componentType The component type
 * @param componentId The Component Id
 * @param entryId The Entry Id
 * 
 * @return String The URL with filename as EntryId
 */
public static String generateDocURL( String componentType, Identity componentId, 
                                      String entryId, String mimetype, 
                                      ContentItemVersion version, boolean mustConvert,
                                      boolean ignoreCache, WebAppUrl url ) 
{
    // The generator always produces a relative URL. Only when the WebAppUrl has a prefix and fully
    // qualifies prefixed URLs is its no-prefix base set as the URL prefix.
    PDMProxyURLGenerator pdmURLGenerator = new PDMProxyURLGenerator();

    pdmURLGenerator.setComponentInfo( componentType, componentId, entryId);

    pdmURLGenerator.setConvertTo( mimetype);    		

    pdmURLGenerator.setMustConvert( mustConvert);  

    pdmURLGenerator.setIgnoreCache(ignoreCache);
    
    pdmURLGenerator.setVersionInfo( version );
    
    pdmURLGenerator.setURLRelative();

    if( url!=null )
       if ( url.hasPrefix() && url.isFullyQualifingURLsWhenPrefixed() ) 
          pdmURLGenerator.setURLPrefix(url.getNoPrefixBase());

    // With FINE logging on, the URL is generated once for the log and again for the return value.
    if( s_log.isLoggable(Level.FINE) ) {
       s_log.log( Level.FINE, "generateDocURL() returns: "+pdmURLGenerator.generateURL() );
    }
    
    return pdmURLGenerator.generateURL();
}

/**
 * Content-information variant with no version and the cache not bypassed.
 */
public static String generateDocURL( ContentInformation cInfo, 
                                     String mimetype, boolean mustConvert, WebAppUrl url) 
{
    return generateDocURL( cInfo, mimetype, mustConvert, null, false, url);
}

/**
 * Variant without a WebAppUrl, so the resulting URL carries no prefix.
 */
public static String generateDocURL( ContentInformation cInfo, 
                                String mimetype, boolean mustConvert, 
                                ContentItemVersion version, boolean ignoreCache ) 
{
   return generateDocURL( cInfo, mimetype, mustConvert, version,     ignoreCache, null);
}

/**
 * Same steps as the component-based builder, but the generator is fed the ContentInformation
 * directly.
 */
public static String generateDocURL( ContentInformation cInfo, 
                                String mimetype, boolean mustConvert, 
                                ContentItemVersion version, boolean ignoreCache,
                                WebAppUrl url ) 
{
    PDMProxyURLGenerator pdmURLGenerator = new PDMProxyURLGenerator();

    pdmURLGenerator.setContentInfo( cInfo);

    pdmURLGenerator.setConvertTo( mimetype);    		

    pdmURLGenerator.setMustConvert( mustConvert);  

    pdmURLGenerator.setIgnoreCache( ignoreCache);
    
    pdmURLGenerator.setVersionInfo( version );
    
    pdmURLGenerator.setURLRelative();

    if( url!=null )
       if ( url.hasPrefix() && url.isFullyQualifingURLsWhenPrefixed() ) 
          pdmURLGenerator.setURLPrefix(url.getNoPrefixBase());

    return pdmURLGenerator.generateURL();
}

     /**
      * Turns a message into an ErrorMime body labelled text/html and UTF8. It is returned rather
      * than thrown, and getPDMData's instanceof check keeps it out of the cache.
      */
     static MimeObject getResourceRetrievalExceptionPdmMime( String s ) {
         ErrorMime eMime = new ErrorMime();
         try {
             eMime.load( s.getBytes("UTF-8"));
         } catch ( UnsupportedEncodingException e1 ) {
             // UTF-8 is a charset every Java platform must support, so this fallback to
             // default-charset bytes is only a guard for the checked exception.
             eMime.load( s.getBytes());
             if ( s_log.isLoggable(Level.FINE)) s_log.log( Level.FINE, "UTF-8 was an unsupported encoding type");
         }
         eMime.setMimeType( DEFAULT_ENTRY_MIME_TYPE);
         eMime.setEncoding( "UTF8");
         return eMime;
     }

}
