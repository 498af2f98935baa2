package com.selmevio.pluto.resource;

import com.selmevio.cacher.CacherUtils;
import com.selmevio.pluto.PlutoConstants;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.transfer.PlutoDeleteFiles;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StreamUtils;
import com.selmevio.util.URLUtils;
import com.ibm.icm.jcr.Node;
import com.ibm.websphere.personalization.rules.email.Base64Coder;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.workplace.wcm.data.filenet.FileNetBundleKeyConstants;
import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.dcs.DocumentConversionException;
import com.ibm.workplace.wcm.services.dcs.DocumentConverterService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.FileStreamer;
import com.obvelix.connect.data.StreamedBinaryData;
import com.obvelix.connect.wmmcomms.UserManagementConstants;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.Workspace;
import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;

import org.apache.commons.io.FileCleaner;
import org.apache.commons.io.output.DeferredFileOutputStream;

/**
 * Provides a number of resource functions for the APS system.
 */
public class ResourceUtils
{
  /** class name to be used for logging */
  private static final String CLASS_NAME = ResourceUtils.class.getSimpleName();  

  /** the start path to use in the resource servlet URL */
  private static final String s_secureResourceServerModuleURL_start = 
    UserManagementConstants.SECURE_SERVLET_PATH;
  
  /** the default start path to use in the resource servlet URL.
   *  Used when the current user is anonymous.
   */
  private static final String s_defaultResourceServerModuleURL_start = 
    UserManagementConstants.DEFAULT_SERVLET_PATH;
    
  // the WCM context root (i.e. webcm, wps/wcm, etc.).
  private static final String s_contextRootPath =
      WCMConfig.getString("wcm.context.path", null);

  /** the end path to use in the resource servlet URL */
  public static final String s_resourceServerModuleURL_end = "?MOD=" + 
    WCMConfig.getString("resource.resourceServerModuleName", "AJPERES");

  /** the logger */
  private static final Logger s_log = WCMLogger.getLogger(ResourceUtils.class);

  /**
   * The file separator used in file system names
   */
  public static final char FILE_SEPARATOR = '/';

  /**
   * the default encoding to use when required.
   */
  public static final String DEFAULT_ENCODING = "UTF-8";
  
  /**
   * the property name used to determine if the old
   * prerender format should be used
   */
  public static final String PROP_USE_OLD_PRERENDERER_RESOURCE_FORMAT = 
	  "connect.moduleconfig.cacher.useTieredResourceFolders";
  
  /**
   * determines if the old prerender format should be used
   */
  public static final boolean s_useOldPrerenderResourceFormat = 
	  WCMConfig.getBoolean(PROP_USE_OLD_PRERENDERER_RESOURCE_FORMAT,false);
	    
  /**
   * the default maximum cache object size to use
   */
  public static final long DEFAULT_MAXCACHEDOBJECTSIZE = (10 * 1024l);

  /**
   * The property used for getting the maximum size to write to file.
   */
  public static final String PROP_MAX_CACHE_OBJECT_SIZE = 
    "resourceserver.maxCacheObjectSize";
  
  /**
   * the "CONVERT_TO" parameter name
   */
  public static final String PARAM_CONVERT_TO = "CONVERT_TO";

  /**
   * The URL parameter name to use when an entry should be extracted from a document.
   */
  public static final String URL_PARAMETER_ENTRY = "ENTRY";

  /**
   * HTML Encoding
   */
  private static String s_htmlEncoding = "UTF-8";


  static {
    // The "persistency.encoding" setting, when present, replaces UTF-8 as the encoding that
    // extractEntry converts HTML entries to.
    String inpEncoding;
    inpEncoding = WCMConfig.getString("persistency.encoding");
    if(inpEncoding != null) {
      s_htmlEncoding = inpEncoding;
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.log(Level.FINER,"ResourceUtils initialized ");
      s_log.log(Level.FINER,"    Encoding:   "+s_htmlEncoding);
    } 
  }
  
  /**
   * Default Constructor. Not used.
   */
  private ResourceUtils() {
  }
  
  /**
   * Create a URL to access the item.
   *  
   * @param context The render context
   * @param cmpnt The embedded resource component
   * @param item The CacheableObject
   * @return the resource URL
   */
  public static String createResourceURL(final RenderContext context,
    final ResourceCmpnt cmpnt, 
    final Controllable item) {
    return createResourceURL(context, cmpnt, item, null);
  }
  
  /**
   * Create a URL to access the item.
   *  
   * @param context The render context
   * @param cmpnt The embedded resource component
   * @param item The CacheableObject
   * @param desiredMime the name of the desired mime type
   * 
   * @return the resource URL
   */
  public static String createResourceURL(final RenderContext context,
    final ResourceCmpnt cmpnt, 
    final Controllable item, final String desiredMime)
  {
   if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME, "createResourceURL(ResourceCmpnt, Controllable)");
    }
    // Builds "<start>[<vp path>]/<id>/<encoded
    // name>?MOD=<module>[&CONVERT_TO=<mime>][&ContentCache=<value>][&CACHEID=<uuid>]". The module
    // name defaults to AJPERES when unconfigured.
    StringBuilder urlBldr = new StringBuilder();
    // append a marker for the resource servlet
    urlBldr.append(getURLStart());
    // append a marker for the virtual portal
    VirtualPortalMappingService vpSvc = 
      WCMServiceManager.getService(
      VirtualPortalMappingService.class);
    String vpName = vpSvc.getVirtualPortalUrlContextPath();
    if (vpName != null) {
      urlBldr.append(vpName);
    }
    // append the item UUID to the URL
    // Assume it's an asset.
    if ((cmpnt instanceof ImageResourceCmpnt) && 
        cmpnt.getInternalUUID() == null) {
      // Images that have no internal UUID are addressed by their transient id instead.
      ImageResourceCmpnt irCmpnt = (ImageResourceCmpnt)cmpnt;
      urlBldr.append('/').append(irCmpnt.getTransientId());
    } else {
      urlBldr.append('/').append(cmpnt.getInternalUUID());
    }
    // prepare the resource name
    String resourceName = cmpnt.getResourceName();
    if(resourceName == null) {
      resourceName = cmpnt.getName();
    }
    String resName = URLUtils.encode(resourceName);
    // Any '#' left after encoding becomes %23, because a raw '#' would start the URL fragment and
    // cut the query string off the request.
    resName = resName.replaceAll("#", "%23");
    // append the resource name to the URL
    urlBldr.append('/').append(resName);
    urlBldr.append(s_resourceServerModuleURL_end);
    // Some file extensions force the Resource Server to use a converter.
    // This is specified by adding the "CONVERT_TO" parameter, with the
    // desired mime type.
    if (desiredMime != null) {
      urlBldr.append("&");
      urlBldr.append(PARAM_CONVERT_TO);
      urlBldr.append("=");
      urlBldr.append(desiredMime);
    }
    if (context != null) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("context found for resource URL generation.");
      }
      // The ContentCache request parameter, when present, is URL-encoded into the URL.
      String contentcache = context.getParameter("ContentCache", null);
      // pass the content cache setting on to the resource servlet
      if (contentcache != null) {
        urlBldr.append("&");
        urlBldr.append("ContentCache");
        urlBldr.append("=");
        urlBldr.append(URLUtils.encode(contentcache));
        if (s_log.isLoggable(Level.FINEST)) {
          s_log.finest("adding cache parameter for contentcache: " +
            contentcache);
        }
      } else if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("no cache param found. dump context string: " +
          context.getRequest().dumpContents());
      }
    }
    // unsecured items that have a reference also get a cache id
    if (item != null && 
        item.extractReference() != null && 
        !SecurityUtils.isSecured(item))
    {
      // Only unsecured items with a reference get CACHEID, and its value is always the internal
      // UUID.
      String idTag = "CACHEID";
      // Only the CACHEID separator follows the encodeAmpersandsInAttributeUrls setting and becomes
      // "&amp;". The other parameters always use a plain '&'.
      if (WCMConfig.getBoolean("encodeAmpersandsInAttributeUrls")) {
        urlBldr.append("&amp;");
      } else {
        urlBldr.append("&");
      }
      urlBldr.append(idTag);
      urlBldr.append("=");
      // now append the same UUID again
      urlBldr.append(cmpnt.getInternalUUID());
    }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "createResourceURL(ResourceCmpnt, Controllable)");
      s_log.finest("returning: " + urlBldr.toString());
    }
    return urlBldr.toString();
  }
  
  /**
   * Get the Start of the Servlet URL depending if
   * the user is logged in or not
   * @return String containing the start of the URL
   */
  public static String getURLStart() {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME, "getURLStart()");
    }
    // Anonymous users get the default servlet path and everyone else the secure one. Every
    // generated URL, and the parsers that search for this start, depend on this choice.
    String result = null;
    PrincipalInformation currentPrincipal = 
        WCMServiceManager.getService(UserManagementService.class).
        getCurrentPrincipalInfo();
    boolean isAnon = 
        WCMServiceManager.getService(UserManagementService.class).
        isAnonymousUser(currentPrincipal);
    if (isAnon) {
      result = s_defaultResourceServerModuleURL_start;      
    }
    else {
      result = s_secureResourceServerModuleURL_start;
    }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "getURLStart()");
      s_log.finest("returning: " + result);
    }
    return result;
  }
  
  /**
   * Create a full URL for accessing prerendered resources.
   * This type of URL is used to render out URLs in prerendered pages.
   * 
   * @param context the pluto context
   * @param cmpnt the resource component for which to create the URL
   * @param pageName the name of the page on which the prerendered resource appears
   * @param includeContextPath true to include the WebSphere context path; false otherwise
   * @param folderPath the folder path for the page
   * @return the resource URL
   */
  public static String createPrerenderedResourceURL(final RenderContext context,
    final ResourceCmpnt cmpnt, final String pageName,
    final boolean includeContextPath,
    final String folderPath) {
    return createPrerenderedResourceURL(context, cmpnt, pageName, 
      includeContextPath, folderPath, null);
  }

  /**
   * Create a full URL for accessing prerendered resources.
   * This type of URL is used to render out URLs in prerendered pages.
   * 
   * @param context the pluto context
   * @param cmpnt the resource component for which to create the URL
   * @param pageName the name of the page on which the prerendered resource appears
   * @param includeContextPath true to include the WebSphere context path;
   * false otherwise
   * @param folderPath the folder path for the page
   * @param mimeType the mime type of the converted resource. null if not converted.
   * @return the resource URL
   */
  public static String createPrerenderedResourceURL(
    final RenderContext context,
    final ResourceCmpnt cmpnt, 
    final String pageName,
    final boolean includeContextPath, 
    final String folderPath,
    String mimeType) {

    return createPrerenderedResourceURI(
        context, cmpnt, pageName, 
        includeContextPath, folderPath, true, mimeType);
  } 
  
  /**
   * Create a Prerendered resource file system file path, relative to the Prerender Target.
   * @param cmpnt the resource component for which to create the URL
   * @return The path as a String
   */
  public static String createPrerenderedRelativeResourceFilePath(
    final ResourceCmpnt cmpnt) {
    return createPrerenderedResourceURI(
        null, cmpnt, null, 
        false, null, false, null);
  } 

  /**
   * Create a Prerendered resource file system file path, relative to the Prerender Target.
   * @param cmpnt the resource component for which to create the URL
   * @param mimeType the mime type of the converted resource. null if not converted.
   * @return The path as a String
   */
  public static String createPrerenderedRelativeResourceFilePath(
    final ResourceCmpnt cmpnt, final String mimeType) {
    return createPrerenderedResourceURI(
        null, cmpnt, null, 
        false, null, false, mimeType);
  } 

  /**
   * Create a Prerendered resource file system file path, relative to the 
   * Prerender Target or as a URL
   * @param context
   * @param cmpnt
   * @param pageName
   * @param includeContextPath
   * @param folderPath
   * @param urlEncode
   * @param mimeType
   * @return the path as a String
   */
  private static String createPrerenderedResourceURI(
    final RenderContext context,
    final ResourceCmpnt cmpnt, 
    final String pageName,
    final boolean includeContextPath,
    final String folderPath, 
    final boolean urlEncode, 
    final String mimeType) {
 
	  if (s_log.isLoggable(Level.FINER)) {
	      s_log.entering(ResourceUtils.class.toString(),
	      "createPrerenderedResourceURI", new Object[] {context, cmpnt, pageName,
	          new Boolean(includeContextPath), folderPath, new Boolean(urlEncode), mimeType});
	    }

    // Builds "[contextPath servletPath/folder/page]/resources[/c1/c2]/<id>/[html/]<name>[.ext]".
    // Without URL encoding the result is a file path relative to the prerender target, and spaces
    // in the name only become '+'. For id "ab12", name "My Doc" and "text/html" with first
    // extension "html", it is "/resources/ab12/html/My+Doc.html", or
    // "/resources/a/b/ab12/html/My+Doc.html" in the tiered format.
    StringBuilder urlBldr = new StringBuilder();
    // The servlet, folder and page prefix is added only when asked for and a context exists, so
    // the relative file path variants never carry it.
    if (includeContextPath && context != null) {
      if (s_log.isLoggable(Level.FINEST)) {
      ServletContext servletContext = context.getServletContext();
      s_log.finest("createPrerenderedResourceURI(): Context Path = " +
        servletContext.getContextPath());
      s_log.finest("createPrerenderedResourceURI(): Servlet Path = " +
        servletContext.getPath());
      }
      // append a marker for the servlet
      urlBldr.append(context.getServletContext().getContextPath());
      urlBldr.append(context.getServletContext().getPath());
      urlBldr.append('/').append(CacherUtils.encodeFilePath(folderPath)).
      append('/').append(pageName);
    }

    urlBldr.append('/').append("resources");
    String uuid;
    // images without a UUID are identified by their transient ID
    if ((cmpnt instanceof ImageResourceCmpnt) && 
        cmpnt.getInternalUUID() == null) {
      ImageResourceCmpnt irCmpnt = (ImageResourceCmpnt)cmpnt;
      uuid = irCmpnt.getTransientId(); 
    } else {
      uuid = cmpnt.getInternalUUID(); 
    }
    
    if (s_useOldPrerenderResourceFormat) {
      // The tier folders are the first one or two characters of the id. An empty or null id gets
      // none, and a one-character id gets only one.
      if (uuid != null && uuid.length() > 0) {
        urlBldr.append('/').append(uuid.charAt(0));
        if (uuid.length() >= 2) {
          urlBldr.append('/').append(uuid.charAt(1));
        }
      }
    }
    
    urlBldr.append('/').append(uuid);
    // append the resource name to the URL
    String name = cmpnt.getResourceName();
    if(name == null) {
      name = cmpnt.getName();
    }
    String resName;
    if (urlEncode) {
      resName = URLUtils.encode(name);
      resName = resName.replaceAll("#", "%23");
    } else {
      resName = name.replaceAll(" ", "+");
    }
    urlBldr.append('/');
    
    // If the mimeType is supplied, then add it to the directory structure.
    if (mimeType != null) {
      if(mimeType.equalsIgnoreCase("text/html"))
        urlBldr.append("html").append('/');
      
      String extension = null;
      String[] extensions = WCMConfig.getExtensions(mimeType);
      if (extensions != null && extensions.length > 0)
        extension = extensions[0];
      
      // With no configured extension the mime type itself becomes the extension, with '/' turned
      // into '.', e.g. "application/x-foo" gives "<name>.application.x-foo".
      if (extension == null)
        extension = mimeType.replace('/', '.');
      
      urlBldr.append(resName).append("." + extension);
    } else {
      urlBldr.append(resName);
    }
    
    
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(ResourceUtils.class.toString(), "createPrerenderedResourceURI",
          urlBldr.toString());
    }
    return urlBldr.toString();
  }

  
  /**
   * Create a URL to access the item as a downloadable object.
   * 
   * @param cmpnt  the media item
   * @param co  the cacheableObject
   * @return the resource attachment URL
   */
  public static String createResourceAttachmentURL(final ResourceCmpnt cmpnt, 
  final Controllable co) {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME, "createResourceAttachmentURL(ResourceCmpnt, Controllable)");
    }
    // Same shape as createResourceURL, but it always uses the internal UUID, adds no conversion or
    // cache parameters, and ends with "&attachment=true".
    StringBuilder urlBldr = new StringBuilder();
    // append a marker for the servlet
    PrincipalInformation currentPrincipal = 
    WCMServiceManager.getService(UserManagementService.class).
    getCurrentPrincipalInfo();
    boolean isAnon = 
    WCMServiceManager.getService(UserManagementService.class).
    isAnonymousUser(currentPrincipal);
    if (isAnon) {
      urlBldr.append(s_defaultResourceServerModuleURL_start);      
    }
    else {
      urlBldr.append(s_secureResourceServerModuleURL_start);
    }

    VirtualPortalMappingService vpSvc = 
     WCMServiceManager.getService(
     VirtualPortalMappingService.class);
    String vpName = vpSvc.getVirtualPortalUrlContextPath();
    if (vpName != null) {
      urlBldr.append(vpName);
    }
    // append the resource name to the URL
    String name = cmpnt.getResourceName();
    if(name == null) {
      name = cmpnt.getName();
    }
    String resName = URLUtils.encode(name);
    resName = resName.replaceAll("#", "%23");
    // append the item UUID to the URL
    urlBldr.append('/').append(cmpnt.getInternalUUID());
    urlBldr.append('/');
    urlBldr.append(resName);
    urlBldr.append(s_resourceServerModuleURL_end);
    // mark the URL as an attachment download
    final String attachmentTag = "attachment";
    urlBldr.append("&");
    urlBldr.append(attachmentTag);
    urlBldr.append("=true");
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "createResourceAttachmentURL(ResourceCmpnt, Controllable)");
      s_log.finest("returning: " + urlBldr.toString());
    }
    return urlBldr.toString();
  }
  
  /**
   * Parses the item ID from an embedded resource URL.
   * 
   * @param context  the context from which to parse the URL
   * @return the item ID
   */
  public static  String parseIDFromResourceURL(
    final ServletContext context) {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME, "parseIDFromResourceURL(ServletContext)");
    }
    String url = context.getPathInfo();
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "parseIDFromResourceURL(ServletContext)");
      s_log.finest("returning: " + parseIDFromResourceURL(url));
    }
    // this should be just before the last slash
    return parseIDFromResourceURL(url);
  }

  /**
   * Parses the item ID from an embedded resource URL.
   * 
   * @param url  the URL from which to parse the item ID
   * @return the item ID
   */
   public static String parseIDFromResourceURL(final String url) {
   if (s_log.isLoggable(Level.FINER)) {
    s_log.entering(ResourceUtils.class.toString(),
    "parseIDFromResourceURL(String)", url);
  }
   // Returns the text between the first '/' after the servlet start (plus the virtual portal path,
   // if any) and the last '/' of the URL. "<start>/<uuid>/photo.jpg" gives "<uuid>", and
   // "<start>/<uuid>/3/photo.jpg" gives "<uuid>/3", the form getResourceForIdParts splits into
   // item and zip entry.
   String result = null;
   int startIndex = -1;
   int endIndex;
   
   // The start depends on whether the current user is anonymous, so a URL built for the other kind
   // of user falls through to the first-slash rule below.
   String sStart = getURLStart();
   String vpContextPath = 
        WCMServiceManager.getService(VirtualPortalMappingService.class).
        getVirtualPortalUrlContextPath();
   if (vpContextPath != null) {
     sStart = sStart + vpContextPath;
   }
   // lets find the start of the id by searching for
   // a slash after the known servlet start.
   int ind = url.indexOf(sStart);
   if( ind  != -1) {
     ind = ind + sStart.length();
     // this should be the item id
     startIndex  = url.indexOf('/', ind);
   }
   // When the start is absent, the first '/' anywhere is used instead, so a bare path such as
   // "/<uuid>/photo.jpg" also yields "<uuid>".
   if(startIndex == -1) {
     //check for back compat in case there when no securePath
     startIndex = url.indexOf('/');
   }
   
   endIndex = url.lastIndexOf('/');
   // Null is returned when fewer than two slashes follow the start. In "<start>/photo.jpg" the
   // only slash is both start and end.
   if (endIndex >= 0 && startIndex >= 0 && endIndex > startIndex) {
     result = url.substring(startIndex + 1, endIndex);
   }
   if (s_log.isLoggable(Level.FINER)) {
    s_log.exiting(ResourceUtils.class.toString(), 
    "parseIDFromResourceURL(String)", result);
   }
   return result;
   }
  
   /**
   * Returns the resource object when passed in the Parts of the idString.
   * 
   * @param workspace the jcr work space
   * @param idString the id String
   * @return the ResourceCmpnt object attached to the id.
   * @throws RepositoryRetrievalException upon an error.
   */
   public static ResourceCmpnt getResourceForIdParts(
     final Workspace workspace, final String idString)
   throws RepositoryRetrievalException {
     if (s_log.isLoggable(Level.FINEST)) {
       s_log.entering(CLASS_NAME, "getResourceForIdParts(Workspace, String)");
     }
    ResourceCmpnt result = null;
    String uuidToFetch = null;
    String fileToFetch = null;
    // check if this id has a file associated with it
    // otherwise return the single resource
    String[] idParts = idString.split("/");
    if (idParts.length > 1) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("idParts[0]: " + idParts[0]);
        s_log.finest("idParts[1]: " + idParts[1]);
      }
      uuidToFetch =  idParts[0];
      fileToFetch = idParts[1];
    }

   if (uuidToFetch != null) {
    try {
      RepositoryService rs = WCMServiceManager.
      getService(RepositoryService.class);
      Node node = (Node)rs.getNodeByUUID(workspace, uuidToFetch);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.finest("Node retrieved: " + node);
      }
      // A non-numeric second part such as "<uuid>/abc" makes parseInt throw NumberFormatException.
      // That, like the repository and IO failures below, is logged as not found and leaves the
      // result null.
      result = ArrayCmpntTransformer.implodeResourceZip(node, 
        Integer.parseInt(fileToFetch));
    } catch (NumberFormatException e) {
      Object[] args = new Object[1];
      // if we get an invalid idString, we will get a numberformatexception, log
      // this and continue,
      args[0] = idString;
      String msg = ResourceBundleUtils.getFormattedString(
        "com.selmevio.pluto.resource.resource",
      "SERV_RESOURCE_NOT_FOUND_1", args);
      s_log.log(Level.WARNING, msg);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    } catch (ItemNotFoundException e) {
      Object[] args = new Object[1];
      // if we get an invalid idString, we will get a item not found exception, log
      // this and continue,
      args[0] = idString;
      String msg = ResourceBundleUtils.getFormattedString(
          "com.selmevio.pluto.resource.resource",
      "SERV_RESOURCE_NOT_FOUND_1", args);
      s_log.log(Level.WARNING, msg);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    } catch (StaleValueException e) {
      Object[] args = new Object[1];
      // if we get an invalid idString, we will get a StaleValueException, log
      // this and continue,
      args[0] = idString;
      String msg = ResourceBundleUtils.getFormattedString(
          "com.selmevio.pluto.resource.resource",
      "SERV_RESOURCE_NOT_FOUND_1", args);
      s_log.log(Level.WARNING, msg);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    } catch (RepositoryException e) {
      Object[] args = new Object[1];
      // if we get a repository exception, log
      // this and continue,
      args[0] = idString;
      String msg = ResourceBundleUtils.getFormattedString(
          "com.selmevio.pluto.resource.resource",
      "SERV_RESOURCE_NOT_FOUND_1", args);
      s_log.log(Level.WARNING, msg);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    } catch (IOException e) {
      Object[] args = new Object[1];
      // if we get an invalid idString, we will get a IOException, log
      // this and continue,
      args[0] = idString;
      String msg = ResourceBundleUtils.getFormattedString(
          "com.selmevio.pluto.resource.resource",
      "SERV_RESOURCE_NOT_FOUND_1", args);
      s_log.log(Level.WARNING, msg);
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.SEVERE, e.getMessage(), e);
      }
    }
   } else {
     RepositoryService rs = WCMServiceManager.
      getService(RepositoryService.class);
    Controllable item = (Controllable)rs.getLazy(workspace, idString);

    // An item that exists but is not a ResourceCmpnt also yields null.
    if (item != null && ResourceCmpnt.class.isAssignableFrom(item.getClass())) {
      result = (ResourceCmpnt)item;
    }
   }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "getResourceForIdParts(Workspace, String)");
      s_log.finest("returning: " + result);
    }
    return result;
  }
   
  /**
   * Parses the file name from an embedded resource URL.
   * 
   * @param context  the context from which to parse the URL
   * @return the file name
   */
  public static  String parseFilenameFromResourceURL(
    final ServletContext context) {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME, "parseFilenameFromResourceURL(ServletContext)");
    }
    String url = context.getPathInfo();
    // find location of file
    int ind = url.indexOf('/');
    int ind2 = url.indexOf('/', ind+1);
    if (ind2 >	 ind) {
      url = url.substring(ind2+1);
    }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "parseFilenameFromResourceURL(ServletContext)");
      s_log.finest("returning: " + url);
    }
    return url;
  } 
  /**
   * Get The Server Relative Resource URL
   * @param context
   * @param cmpnt
   * @param item
   * @return String containing Server Relative Resource URL
   */
   public static String getServerRelativeResourceURL(final RenderContext context,
    final ResourceCmpnt cmpnt, 
    final Controllable item)
   {  
     return getServerRelativeResourceURL(context, cmpnt, item, null);
   }

  /**
   * Get The Server Relative Resource URL
   * @param context
   * @param cmpnt
   * @param item
   * @param desiredMime the name of the desired mime type
   * @return String containing Server Relative Resource URL
   */
   public static String getServerRelativeResourceURL(final RenderContext context,
    final ResourceCmpnt cmpnt, 
    final Controllable item, final String desiredMime)
   {
   if (s_log.isLoggable(Level.FINEST)) {
     s_log.entering(CLASS_NAME, "getServerRelativeResourceURL(ResourceCmpnt, Controllable)");
   }
   StringBuilder urlBldr = new StringBuilder();
   // The configured "wcm.context.path" is put directly in front of the servlet start from
   // createResourceURL.
   urlBldr.append(s_contextRootPath);
   urlBldr.append(createResourceURL(context, cmpnt, item, desiredMime));
   if (s_log.isLoggable(Level.FINEST)) {
     s_log.exiting(CLASS_NAME, "getServerRelativeResourceURL(ResourceCmpnt, Controllable)");
     s_log.finest("returning: " + urlBldr.toString());
   }
   return urlBldr.toString();
   }
   
   
   /**
    * Performs a complete copy of the content for the ResourceCmpnt into the output file.
    * @param cmpnt the resource component
    * @param outputFile the file to which the resource content will be copied.
    * @return the output File
    * @throws IOException upon an IO error.
    */
  public static File copyResourceBytesToFile(final ResourceCmpnt cmpnt, 
    final File outputFile)
  throws IOException {

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME, "copyResourceBytesToFile", 
        new Object[] {cmpnt.getName(), outputFile});
    }
    // The component's stream is left open here; only the file output is closed.
    InputStream is = cmpnt.getByteStream();
    if (is == null) {
      String msg = ResourceBundleUtils.getString(
          "com.selmevio.pluto.resource.resource",
         "SERV_ERROR_COPY_BYTES");
      s_log.log(Level.FINE, msg);
      throw new IOException(msg);
    }
    // make sure we reset the input stream back to the start,
    // as any previous operations against this stream may 
    // result in it's position being in an unknown state.
    try {
      // A stream that cannot be reset only logs a warning, and copying then continues from
      // wherever the stream currently stands.
      is.reset();
    } catch (IOException e) {
      s_log.log(Level.WARNING, "Unable to call reset - " + 
        e.getMessage());
    }
    OutputStream os = new FileOutputStream(outputFile);
    StreamUtils.copyStream(is, os);
    os.close();
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME, "copyResourceBytesToFile");
    }
    return outputFile;
   }
  
  /**
   * Copy the Resource bytes from the cmpnt to the file.
   *
   * @param cmpnt the content or resource component
   * @param file the file to copy to.
   * @param convertTo the conversion mime type.
   * @return fileSet
   * @throws IOException upon an IO error
   */
  public static Set<File> copyResourceBytesToFile(final ResourceCmpnt cmpnt, 
    final File file, final String convertTo)
  throws IOException {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering(CLASS_NAME,"copyResourceBytesToFile", 
          new Object[] {cmpnt.getName(), file, convertTo});
    }
    Set<File> fileSet = new HashSet<File>();
    // Without a target type this is a plain copy, and the set holds only the given file.
    if (convertTo == null) {
      File f = copyResourceBytesToFile(cmpnt, file);
      fileSet.add(f);
    } else {
      InputStream is = cmpnt.getByteStream();
      if (is == null) {
        String msg = ResourceBundleUtils.getString(
            "com.selmevio.pluto.resource.resource",
        "SERV_ERROR_COPY_BYTES");
        s_log.log(Level.FINE, msg);
        throw new IOException(msg);
      }
      // make sure we reset the input stream back to the start,
      // as any previous operations against this stream may 
      // result in it's position being in an unknown state.
      try {
        is.reset();
      } catch (IOException e) {
          if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "Unable to call reset - " +  e.getMessage());
          }
      }
      File convertedFile;
      String extractEntryName = null; // no entry is specified (yet), so will extract html anyway.
      int conversionCreatesAZipFile = 0;
      convertedFile = file;
      if (convertTo.equalsIgnoreCase("text/html")) {
        // HTML conversion yields a zip archive, so the raw output goes to "<name>.zip" beside the
        // target and is unpacked below. The returned set then holds the zip as well as every
        // extracted file.
        convertedFile = new File(file.getParent(),file.getName()+".zip");
        conversionCreatesAZipFile = 1;  
        if (s_log.isLoggable(Level.FINEST)) {
          s_log.finest("Will be converting to a Zip file, so will store as " + convertedFile);
        } 
      }
      
      OutputStream os = new FileOutputStream(convertedFile);
      // Do the conversion.
      String name = ResourceUtils.convertDocumentStream(
    		  is, os, convertTo, cmpnt.getMimeType(),extractEntryName, true ); 
      // A null name means no converter handled this pair of mime types, or the converter failed.
      // The unconverted bytes are then written to the target file instead.
      if (name != null) {
        // add the converted file to the file set.
        fileSet.add(convertedFile);
        // If the file is a zip file, then extract it.
        if (conversionCreatesAZipFile == 1) {
          if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("conversion resulted in a ZIP file, will extract.");
          }
                  File parentDir = convertedFile.getParentFile();
                  // Read the file, and extract all files from it.
                  ZipFile zipFile = new ZipFile(convertedFile);
                  Enumeration enumeration = zipFile.entries();
                  ZipEntry ze;
                  while (enumeration.hasMoreElements()) { 
                    ze = (ZipEntry)enumeration.nextElement();
                    // Get the name for this file ...
                    // Check if it's an '.html' file, if so find the matching filename.
                    String entry = ze.getName();
                    String entryFileName;
                    // Every ".html" entry is written under the target file's own name, so the main
                    // page of the conversion ends up at the requested path. If the archive holds
                    // several ".html" entries, each later one replaces the file written by the one
                    // before.
                    if (entry.endsWith(".html"))
                    {
                      entryFileName = file.getName(); // The file being converted.
                    } else {
                      entryFileName = entry;
                    }
                    if (s_log.isLoggable(Level.FINEST)) {
                      s_log.finest("Processing entry - " + entry + " fileName : " + entryFileName);
                    }
                    // create the file.
                    File f = new File(parentDir,entryFileName );
                    // Each zip entry must resolve, once canonicalised, to a path inside the zip's
                    // own directory. A name such as "../x.css" would land in the parent directory,
                    // so it is skipped with a warning and not added to the set.
                    if (!isWithinDirectory(parentDir, f)) {
                      s_log.log(Level.WARNING, "Skipping zip entry outside of target directory - " + entry);
                      continue;
                    }
                    // copy the content for the file.
                    FileOutputStream fos;
                    InputStream zis;
                    fos = new FileOutputStream(f);
                    zis = zipFile.getInputStream(ze);
                    StreamUtils.copyStream(zis,fos);
                    fileSet.add(f);
                    try { zis.close(); } catch (IOException x) {}
                    try { fos.close(); } catch (IOException x) {}
                    
                  }
                  zipFile.close();
          }
      } else {
        // conversion didn't take place, so just use the original
        OutputStream fos = new FileOutputStream(file);
        StreamUtils.copyStream(is, fos);
        fos.close();
        fileSet.add(file);  // return the original file, converted file doesn't exist.
      }
      try { os.close(); } catch (IOException x) {}
    }
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting(CLASS_NAME,"copyResourceBytesToFile");
    }
    return fileSet;
  }
  
  
  /**
   * Determines whether the given file lies inside the given directory.
   *
   * @param dir the directory, or null for the current directory
   * @param f the file to check
   * @return true if the file is located inside the directory
   * @throws IOException upon an IO error
   */
  private static boolean isWithinDirectory(final File dir, final File f)
  throws IOException {
    // A null directory, as getParentFile returns for a bare file name, is read as the current
    // working directory.
    String basePath = (dir != null ? dir : new File(".")).getCanonicalPath();
    // The trailing separator stops a sibling directory with a shared prefix from passing. Base
    // "/tmp/out" would accept "/tmp/output/a.css", but "/tmp/out/" does not.
    if (!basePath.endsWith(File.separator)) {
      basePath = basePath + File.separator;
    }
    return f.getCanonicalPath().startsWith(basePath);
  }

  /** Calculates the thumbnail width & height given the maxheight and maxwidth.
   * imgCmpnt MUST be an ImageResourceCmpnt.
   * 
   * @param imgCmpnt an image component who's properties contain convenient 
   * height/width values, or who's variant properties specify a thumbnail size
   * @param maxWidth the max width of the thubnail
   * @param maxHeight the mac height of the thumbnail
   * 
   * @return a 2 member array of ints where the first is the width and the 
   * second is the height
   */
  public static int[] calculateThumbnailDimensions(
      final ImageResourceCmpnt imgCmpnt, final int maxWidth, 
      final int maxHeight)
  {
    // cursory validation.
    Assert.NOT_NULL(imgCmpnt);
    
    int[] dimensions = new int[2];
    
    boolean loggable = s_log.isLoggable(Level.FINEST);
    
    if(loggable) s_log.log(Level.FINEST, "calculateThumbnailDimensions(" + 
        "ImageResourceCmpnt[" + imgCmpnt + "], maxHeight[" + maxHeight + "], " +
        "maxWidth[" + maxWidth + "])");
    
    int imageHeight, imageWidth;
    imageHeight = imageWidth = 0;
    
    // get the height and width 
    imgCmpnt.recalculateBaseHeightWidth();
    String sH = imgCmpnt.getBaseHeight();
    String sW =  imgCmpnt.getBaseWidth();
    if(loggable) s_log.log(Level.FINEST, "imgCmpnt h[" + sH + "], w[" + sW + "]");
    // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text. So
    // if either value is missing or unreadable, at least one dimension stays 0 and the fallback
    // below applies.
    if ((sH != null) || (sW != null))
    {
      try
      {
         imageHeight = Integer.parseInt(imgCmpnt.getBaseHeight());
         imageWidth = Integer.parseInt(imgCmpnt.getBaseWidth());
      } catch (NumberFormatException e)
      {
        if(loggable) s_log.log(Level.FINEST, "", e);
      }
    }
    // Without a usable size the image is taken to be exactly the maximum box, with negative maxima
    // clamped to 0. No scaling then happens and the maxima come back as the result.
    if ((imageHeight ==0) || (imageWidth ==0))
    {
      imageHeight = Math.max(maxHeight, 0);
      imageWidth = Math.max(maxWidth, 0);
    }
    // Forgive people for not passing in a valid max
    int thumbnailMaxWidth = maxWidth;
    int thumbnailMaxHeight = maxHeight;
    // A zero or negative maximum leaves that side unbounded by using the image's own size. With
    // both maxima non-positive the image size is returned unchanged; if the size is also unknown
    // the result is {0, 0}.
    if ( thumbnailMaxWidth <= 0)
      thumbnailMaxWidth = imageWidth;
    if ( thumbnailMaxHeight <= 0)
      thumbnailMaxHeight = imageHeight;
    
    // initial size is the size of the node
    int thumbnailWidth = imageWidth;
    int thumbnailHeight = imageHeight;
    
    // If the thumnail already fits inside the max dimensions, then use it.
    // Otherwise, determine which dimension needs the most resizing to do it,
    // and use that to determine the new size of the second dimension
    if ((thumbnailWidth > thumbnailMaxWidth)
          || (thumbnailHeight > thumbnailMaxHeight))
    {
      // Compares the two aspect ratios without dividing: scale by width when width/height exceeds
      // maxWidth/maxHeight. For an 800x600 image with a 200x200 limit, 200*800=160000 >
      // 200*600=120000, so width becomes 200 and height 200*(600/800)=150, giving {200, 150}.
      if (thumbnailMaxHeight * thumbnailWidth >
           thumbnailMaxWidth * thumbnailHeight)
      {
        // Scale to thumbnailMaxWidth
        thumbnailHeight = (int)(thumbnailMaxWidth * ((double)thumbnailHeight / thumbnailWidth));
        thumbnailWidth  = thumbnailMaxWidth;
        if(loggable) s_log.log(Level.FINEST, "setting width to max: w[" + thumbnailWidth + "], h[" + thumbnailHeight + "]");
      }
      else
      {
        // Scale to thumbnailMaxHeight
        thumbnailWidth  = (int)(thumbnailMaxHeight * ((double)thumbnailWidth / thumbnailHeight));
        thumbnailHeight = thumbnailMaxHeight;
        if(loggable) s_log.log(Level.FINEST, "setting height to max: w[" + thumbnailWidth + "], h[" + thumbnailHeight + "]");
      }
    }
    // set the parms the caller wants to know about
    dimensions[0] = thumbnailWidth;
    dimensions[1] = thumbnailHeight;
    if(loggable) s_log.log(Level.FINEST, "thumbnail maxHeight[ " + thumbnailMaxHeight +
        "], maxWidth[ " + thumbnailMaxWidth + "], height[ " + 
        thumbnailHeight + "], width[ " + thumbnailWidth + "]");
    return dimensions;
  }
  
  /** The directory location for temporary conversion files */
  public static String TEMP_CONVERSION_OVERFLOW_DIR = PlutoConstants.PROP_TMP_SYSTEM_DIR + "/conversion/";

  /**
   * Deletes all the files in the conversion directory
   */
  public static void deleteAllTempConversionFilesDir()
  {
	  if (s_log.isLoggable(Level.FINEST)) {
	      s_log.entering(CLASS_NAME, "deleteAllTempConversionFilesDir()");
	    }	  

	  // Nothing is deleted when the conversion directory does not exist or is not a directory.
	  File tmpFileDir = new File(TEMP_CONVERSION_OVERFLOW_DIR);
	  if (tmpFileDir.exists() && tmpFileDir.isDirectory()){
		  PlutoDeleteFiles.deleteFiles(TEMP_CONVERSION_OVERFLOW_DIR);
	  }
	  if (s_log.isLoggable(Level.FINEST)) {
	      s_log.exiting(CLASS_NAME, "deleteAllTempConversionFilesDir()");
	    }	  
  }

  /**
   * Get the LTPA token from the current set of credentials
   * 
   * @return the LTPA Token Value as a String
   */
  public static String getLTPATokenValue()
  {
    // Returns the Base64 form, as a UTF-8 string, of the first non-empty credential token among
    // the run-as subject's public WSCredentials. It returns null when there is no subject,
    // credential or token, or on a security error; none of these are thrown.
    String result = null;
  
    try 
    {
      // Get the public credentials from the subject  
      final Subject subj = WSSubject.getRunAsSubject();
      if (subj != null) {
        Set creds = (subj.getPublicCredentials(WSCredential.class));
        Object password[] = creds.toArray();
        if ((password != null) && (password.length > 0)) {
          // Scan the array for the first non null LTPA Token
          for (int i = 0; i < password.length; i++) {
            byte[] ltpaToken = ((WSCredential) password[i]).getCredentialToken();
            if (ltpaToken != null && ltpaToken.length > 0) {
              // Encode it as base 64
              byte[] ltpaTokenBytes = Base64Coder.base64Encode(ltpaToken);
              try {
                // Make it into a string
                result = new String(ltpaTokenBytes, DEFAULT_ENCODING);
                // Stops at the first token that encodes; empty tokens before it are skipped with a
                // warning.
                break;
              } catch (UnsupportedEncodingException e) {
                if (s_log.isLoggable(Level.FINEST)){
                  final String msg = FileNetBundleKeyConstants.getString(
                      "ERR_UNSUPPORTED_ENCODING");
                  s_log.log(Level.WARNING, msg, e);
                }
              }
            } else {
              final String msg = FileNetBundleKeyConstants.getString(
                  "WARN_LTPA_NULL_TOKEN");
              // The null-token, null-credential and null-subject warnings are written only when
              // FINER logging is enabled.
              if (s_log.isLoggable(Level.FINER)){
                s_log.warning(msg);
              }
            }
          }
        } else {
          final String msg = FileNetBundleKeyConstants.getString(
               "WARN_LTPA_NULL_CRED");
          if (s_log.isLoggable(Level.FINER)){
              s_log.warning(msg);
            }
            
        }
      } else {
        final String msg = FileNetBundleKeyConstants.getString(
             "WARN_LTPA_NULL_SUBJECT");
        if (s_log.isLoggable(Level.FINER)){
          s_log.warning(msg);
        }
      }
    } catch (WSSecurityException e) {
      final String msg = FileNetBundleKeyConstants.getString(
          "WARN_LTPA_EXCEPTION");
      s_log.log(Level.WARNING, msg, e);
    } catch (CredentialExpiredException e) {
      final String msg = FileNetBundleKeyConstants.getString(
          "WARN_LTPA_EXCEPTION");
      s_log.log(Level.WARNING, msg, e);
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(CLASS_NAME, "getLTPATokenValue");
    }
    return result;
  }
    
 
  /**
   * Converts the pre-renderer path (only) into a path that
   * pluto can use.
   * 
   * @param url the pre-renderer path URL
   * @return the converted URL
   */
  public static String convertPreRenderedPathToServletPath(final String url) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering(ResourceUtils.class.toString(), 
        "convertPreRenderedPathToServletPath", url);
    }
    String result;
    int start = url.indexOf("resources");
    if (start >= 0) {
      
      // Skips up to two one-character segments after "resources": the tier folders written when
      // s_useOldPrerenderResourceFormat is on. For "/resources/a/b/ab12/x.jpg" this leaves i at
      // "/ab12/x.jpg". A one-character id directly after "resources" is treated the same way.
      int i = start + "resources".length();
      // check if we need to add more
      if (url.length() > i + 2 && url.charAt(i + 2) == '/') {
        i += 2; 
      }
      if (url.length() > i + 2 && url.charAt(i + 2) == '/') {
        i += 2;
      }
      // check if the virtual portal is here
      int end = -1;
      String sStart = getURLStart();
      start = url.indexOf(sStart);
      if( start  != -1) {
        start = start + sStart.length();
        end  = url.indexOf('/', start);
      }
      if(end == -1) {
        //check for back compat in case there when no securePath
        end = url.indexOf('/');
      }
      // Keeps the URL up to the first '/' after the servlet start and joins it to the part from
      // the id onward. "<start>/<page>/resources/a/b/ab12/x.jpg" becomes "<start>/ab12/x.jpg".
      // Without the start, "/site/page/resources/ab12/x.jpg" becomes "/ab12/x.jpg".
      result = url.substring(0, end) + url.substring(i);
    } else {
      result = url;
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting(ResourceUtils.class.toString(), 
        "convertPreRenderedPathToServletPath", result);
    }
    return result;
  }
  
  /**
   * 
   * @return the the maximum size  of stream to write to file in cacheable objects.
   */
  public static long getMaxCacheObjectSize() {
    // The setting is in kilobytes and is returned in bytes. The default of 10 * 1024 KB gives
    // 10485760 bytes.
    return (WCMConfig.getLong(PROP_MAX_CACHE_OBJECT_SIZE, 
      DEFAULT_MAXCACHEDOBJECTSIZE) * 1024 );  
  }
  
  /**
   * Convert the document to the target mime type if requested
   * @param mime
   * @param targetMimeType
   * @param extractEntry
   * @return the converted document, or null if not converted
   */
  public static BinaryMime convertDocument(BinaryMime mime, String targetMimeType, String extractEntry) {
    
    // The content is passed on as a byte array, so it is held fully in memory during conversion.
    BinaryMime binarymime = convertDocument(
        new ByteArrayInputStream(mime.output()),
        mime.getMimeType(), targetMimeType,
        mime.getFilename(), extractEntry);
    
    return binarymime;
  }
  
  
  /**
   * Get The content if it's converted to the target mimetype
   * @param instm
   * @param original
   * @param targetMimeType
   * @param filename
   * @param extractEntry
   * @return BinaryMime
   */
  public static BinaryMime convertDocument(InputStream instm,
          final String original, final String targetMimeType,
            final String filename, final String extractEntry) {
    return convertDocument(instm, original, targetMimeType, filename, extractEntry, true);
  }

  /**
   * Get The content if it's converted to the target mimetype
   * @param instm
   * @param original
   * @param targetMimeType
   * @param filename
   * @param extractEntry
   * @param extractAll if possible extract all the files from the converted object.
   * 
   * @return BinaryMime
   */
  public static BinaryMime convertDocument(InputStream instm,
    final String original, final String targetMimeType,
        final String filename, final String extractEntry, boolean extractAll) {

    File tempFile = null; 
    BinaryMime binaryMime = null;
    String convertedMime = null;
    try {
        // Get The filename
        StringBuilder buffer = new StringBuilder(25);
        buffer.append("converted");
        buffer.append(buffer.hashCode());                
        // Get A temp File handy
        File conversionOverFlowDir = new File(TEMP_CONVERSION_OVERFLOW_DIR);
        if (!conversionOverFlowDir.exists()) {
          conversionOverFlowDir.mkdirs();
        }
        // createTempFile adds its own unique part to the "converted..." prefix, so conversions
        // running at the same time get distinct files. deleteOnExit removes any such file still
        // present when the JVM exits.
        tempFile = File.createTempFile(buffer.toString(), null,  conversionOverFlowDir);
        tempFile.deleteOnExit();
        // small results stay in memory, larger ones overflow to the temp file
        DeferredFileOutputStream deferredOutputStream = new DeferredFileOutputStream(
                (int) getMaxCacheObjectSize(), tempFile); 
        
        // The stream created above keeps output in memory up to getMaxCacheObjectSize() bytes and
        // writes to tempFile only beyond that. The int cast keeps its value only while the setting
        // stays below 2097152 KB.
        if (targetMimeType != null) {
          convertedMime = convertDocumentStream(instm, deferredOutputStream,
              targetMimeType, original, extractEntry, extractAll);
        }
        // A result whose mime type equals the input type, compared case-insensitively, counts as
        // no conversion. Null is then returned, just as when no target was given or no converter
        // applied.
        if (convertedMime != null && 
              !convertedMime.equalsIgnoreCase(original)) {
          // An in-memory result has no use for the temp file, so it is deleted at once. A result
          // that spilled to disk keeps the file and hands it to a FileStreamer; FileCleaner
          // deletes the file once that streamer is garbage collected.
          if (deferredOutputStream.isInMemory()) {
            binaryMime = new BinaryMime(convertedMime);
            binaryMime.load(deferredOutputStream.getData());
            tempFile.delete();
          } else {
            //stream the converted object from disk
            FileStreamer fileStreamer = new FileStreamer(deferredOutputStream.getFile());
            java.io.File file = deferredOutputStream.getFile();   
            FileCleaner.track(file, fileStreamer);
            StreamedBinaryData streamedBinaryData = new StreamedBinaryData(convertedMime);
            streamedBinaryData.setLazyStreamer(fileStreamer);
            binaryMime = streamedBinaryData;
          }
          String[] extensions =
              WCMConfig.getExtensions(convertedMime);
          // The first configured extension of the converted type is appended to the original name.
          // For example, "report.doc" converted to a type whose first extension is "html" becomes
          // "report.doc.html"; with none configured the name stays as it is.
          String convertedFilename = filename;
          if (extensions != null && extensions.length > 0) {
            convertedFilename += "." + extensions[0];
          }
          binaryMime.setFilename(convertedFilename);
        } else {
          //Delete the temp file when there is no entry to process
          //or if it fails.
          if (tempFile != null) {
            // flush the out stream so it can be deleted
            deferredOutputStream.close();
            tempFile.delete();
          }
        }
    } catch (IOException ioe) {
        if (s_log.isLoggable(Level.FINE)) {
          s_log.log(Level.FINE, ioe.getMessage(), ioe);
        }
    } finally {
      // remove the temp file if nothing was produced
      if (binaryMime == null && tempFile != null && tempFile.exists()) {
        tempFile.delete();
      }
    }
    return binaryMime;
  }

  /**
   * Converts and archives the stream to the target mime type. This method
   * does not close <code>instm</code> or <code>outputStream</code>
   * 
   * @param instm the input stream.
   * @param outputStream data is expected to be written to this stream.
   * @param targetMimeType the target content type of this resource.
   * @param original the mime type of the current resource
   * @param extractEntry the name of the entry to extract.
   * @param extractAll the requirement to extract all entries.
   * 
   *
   * @return String containing extracted mime type
   */
  public static String convertDocumentStream(InputStream instm,
      OutputStream outputStream, final String targetMimeType, 
      final String original, final String extractEntry, boolean extractAll) 
  {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering("ResourceUtils", "convertDocumentStream", new Object[] {
        targetMimeType, original, extractEntry});
    }
    // Returns the mime type reported by the converter. It returns null when no target is given,
    // when no converter handles original to target, or when the service is unavailable or fails;
    // these failures are logged, never thrown. Both streams stay open for the caller.
    String mime = null; 
    boolean isConverted = false;
    if (targetMimeType != null) {
      try {
        DocumentConverterService dms = 
            WCMServiceManager.getService(DocumentConverterService.class);      
        if (dms.canConvert(original, targetMimeType)) {
          // The entry name is passed on with "&ENTRY=" appended, e.g. "index.html" becomes
          // "index.html&ENTRY=". An empty string is passed when no entry is named.
          mime = dms.convertDocument(original, targetMimeType, instm,
            outputStream, extractEntry==null?
            "":extractEntry+"&"+URL_PARAMETER_ENTRY+"=", extractAll);
          // if all went fine.
          isConverted = true;
        } 
      } catch (WCMServiceUnavailableException ex) {
          String msgWarn = ResourceBundleUtils.getFormattedString(
              "com.obvelix.connect.connector.content.contentapi",
            "FRAM_ERROR_CONVERT_2",new Object[]
               {original,targetMimeType});
          if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.WARNING,msgWarn, ex);
          } else { 
            s_log.log(Level.WARNING,msgWarn);
          }
      } catch (DocumentConversionException ex) {
          String msgWarn = ResourceBundleUtils.getFormattedString(
              "com.obvelix.connect.connector.content.contentapi",
            "FRAM_ERROR_CONVERT_2",new Object[]
               {original,targetMimeType});
          // log the FFDC
          ex.addObjectsToDumpInFFDC(
            new Object [] { extractEntry, original, targetMimeType });
         
          s_log.log(Level.WARNING,msgWarn, ex);
      }
    }
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting("ResourceUtils", "convertDocumentStream",
          new Object[] {mime, Boolean.valueOf(isConverted)});
    }
    return mime;
  }
  
  /** Returns a valid mimeType.  Accepts a filename & returns the correct mime
   * type for that file  
   * @param filename the filename
   * @return mimeType
   */
  public static String extractMimeType(final String filename)
  {
    // The lookup uses the lower-cased extension, so "Report.PDF" looks up "pdf". A null name or an
    // unmapped extension gives "www/unknown".
    String mimeType = "www/unknown";
    if ((filename != null)) {
      mimeType = WCMConfig.getMimeType(FileUtils.getExtension(filename).toLowerCase());
      if (mimeType == null) {
         mimeType = "www/unknown";
      }
      if (s_log.isLoggable(Level.FINER))
         s_log.log(Level.FINER,"ExtractMimeType: Returning mimeType > " + mimeType);
     } 

   return(mimeType);
  }
  
  /**
   * Extracts an Entry from the specified zip
   * @param current
   * @param extracted
   * @param entry
   * @param tmpFileName
   * 
   * @return <code>BinaryMime</code> object containing the extracted content,if found
   *   otherwise returns null.
   * 
   */
  public static BinaryMime extractEntry(final BinaryMime current, 
      final String extracted, final String entry, final String tmpFileName) {
  
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering("ResourceUtils", "extractEntry", "entry "+entry);
    }
    // Returns the first zip entry that matches. With no entry name, that is the first ".html" or
    // ".htm" file in any letter case; with a name, the first entry whose exact name ends with it,
    // case-sensitive. Null is returned, after a warning, when nothing matches or reading fails.
    BinaryMime entryMime = null;
    ZipInputStream zipStream = null;
    try {
      // Extract Zip, extract specified entry, if any
      if (current instanceof StreamedBinaryData) {
        // Streamed data is expected to carry a FileStreamer, as convertDocument produces for
        // results too large to keep in memory.
        FileStreamer fileStreamer= (FileStreamer)
          ((StreamedBinaryData)current).getLazyStreamer();
        zipStream= new ZipInputStream(new FileInputStream(fileStreamer.getFile()));
      } else {
        zipStream= new ZipInputStream(new ByteArrayInputStream(current.getContent()));
      }
      ZipEntry zipEntry = null;
      String fileName = null;
      // Write the converted file to APS PROP_TMP_SYSTEM_DIR
      if (s_log.isLoggable(Level.FINEST)) {
        // Only at FINEST, a copy of the archive is written to the temp system directory for
        // inspection. It is named "<tmpFileName or temp>.zip", or ".conv" when the extracted type
        // does not mention zip.
        String fname = tmpFileName;
        if (fname == null) {
          fname = "temp";
        }
        File tmpDir = new File(PlutoConstants.PROP_TMP_SYSTEM_DIR);
        if (!tmpDir.exists()) {
          tmpDir.mkdirs();
        }
        if (null == extracted || extracted.toLowerCase(Locale.ENGLISH).indexOf("zip") > -1) 
        {       
          fname += ".zip";
        } else {
          fname += ".conv";
        } 
        File tmpFile = new File(tmpDir,fname);
        if (current instanceof StreamedBinaryData) {
          FileStreamer fileStreamer= (FileStreamer)
            ((StreamedBinaryData)current).getLazyStreamer();
          fileStreamer.writeTo( new FileOutputStream(tmpFile));
      
        } else {
          FileUtils.writeFile(tmpFile,current.getContent());
        }
  
        s_log.log(Level.FINEST, "Conversion file copied to " + tmpFile.toString());
      }
      
      // Traverse each entry in the Zip file, looking for the response
      while (entryMime == null && zipStream.available() != -1 &&
        (zipEntry = zipStream.getNextEntry()) != null) {
        
        // The name is upper-cased for the suffix tests, and the extracted object keeps that form
        // as its file name, e.g. "index.html" becomes "INDEX.HTML".
        fileName = zipEntry.getName().toUpperCase();
        
        if (s_log.isLoggable(Level.FINER)) {
          s_log.finer("Checking zip entry " + zipEntry + " (" + fileName +
            ")");
        }
        if ((entry == null && (fileName.endsWith(".HTML") || 
            fileName.endsWith(".HTM"))) || 
            (entry != null && zipEntry.getName().endsWith(entry))) {
          
          entryMime = new BinaryMime(extracted);
          //set the encoding for the mime object to the document encoding,
          //falling back to the configured HTML encoding
          String docEncoding = current.getEncoding();
          if (docEncoding == null) {
            docEncoding = s_htmlEncoding;
          }
          entryMime.setEncoding(docEncoding);
          // get the content for the extracted file
          byte[] content = 
            StreamUtils.getByteContent(zipStream, zipEntry.getSize());
            // HTML entries are re-encoded from the document encoding to s_htmlEncoding when the
            // two differ. When the document has no encoding both are the same, and the bytes are
            // left as they are.
            if ((fileName.endsWith(".HTML") || fileName.endsWith(".HTM")) && 
                (s_htmlEncoding != null && docEncoding != null) && 
                !(s_htmlEncoding.equals(docEncoding))) {
              if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Doc Encoding " + docEncoding);
              }          
              content = (new String(content, docEncoding)).
                getBytes(s_htmlEncoding);  
            }
          entryMime.load(content);

          // set the file name of the extracted file.
          entryMime.setFilename(fileName);
        } else {
          // A non-matching entry is closed so that getNextEntry moves on to the next one.
          zipStream.closeEntry();
        }
      }
      if (entryMime == null) {
        if (s_log.isLoggable(Level.FINER)) {
          s_log.finer("Entry was not found");
        }
        String msg = 
          ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource",
            "SERV_UNABLE_TO_RETRIEVE_ENTRY_3", new Object[] { entry, current.getFilename(), tmpFileName });
        if (s_log.isLoggable(Level.WARNING)) {
          s_log.warning(msg);
        }
      }
    } catch (IOException ioe) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "Unable to extract entry : " + ioe.getMessage(), ioe); 
      }
      String msg = 
      ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource",
        "SERV_UNABLE_TO_RETRIEVE_ENTRY_3", new Object[] { entry, current.getFilename(), tmpFileName });
      if (s_log.isLoggable(Level.WARNING)) {
        s_log.warning(msg);
      }      
    } finally {
      if (zipStream != null) {
        try {
          zipStream.close();
        } catch (IOException e) {
          if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, e.getMessage(), e);
          }                                      
        }
      }
    } 
    return entryMime; 
  }

  /**
   * Builds the request URL of the given context, including its query string.
   * <p>
   * @param context The servlet context
   * @return the URI for the converted context 
   */
  public static String computeConvertorContextURL(final ServletContext context) {
    
    String originalUrl = context.getRequestURIString();
    String queryString = context.getQueryString();
    String fullURLString = originalUrl + "?" + queryString;
    return fullURLString;
  }
  

}
