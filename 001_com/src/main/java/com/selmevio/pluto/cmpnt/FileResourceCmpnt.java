/*
 * Renders a file resource either as a link to the file or, when the render context asks for HTML,
 * as the file's contents converted to HTML text. resolve reads FORMAT_STRING, RENDER_STYLES_STRING
 * and HTML_ENCODE_STRING from the context's extra data and builds a URL through generateURL. For
 * inline HTML it takes the bytes as stored, a converted copy from the servlet-level cache, or a
 * fresh conversion that it then caches, and processHTML can cut the result down to styles and
 * body. The LinkableType methods build link paths that prefer the asset URL and fall back to a
 * pre-rendered URL when rendering through a CacherRenderContext. Bytes and name are kept by the
 * ResourceCmpnt superclass as cached bytes and resource name.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.cacher.CacherRenderContext;
import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.resource.ResourceServerModule;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.DocumentTypes;
import com.ibm.workplace.wcm.data.filenet.FileNetBundleKeyConstants;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.StreamedBinaryData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileResourceCmpnt extends ResourceCmpnt<FileResourceCmpnt> implements LinkableType
{

    private static final long serialVersionUID = 1L;

    /** Class logger */
    private static Logger s_log = WCMLogger.getLogger(FileResourceCmpnt.class);

    /**
     * Name of the current class for log purposes.
     */
    private static final String LOG_CLASS = FileResourceCmpnt.class.getName();

    /**
     * Set of types (mime) that do not need to be converted.
     */
    public static Set<String> s_inlinableTypes = new HashSet<String>();
    /**
     * Only text/html is registered here, but the set is public and other code can add to it; a
     * mime type in the set is rendered inline from its raw bytes with no conversion.
     */
    static
    {
        s_inlinableTypes.add("text/html");
    }

    
    /*
     * Cache entry name under which a converted inline document is stored
     */
    private static final String CONVERTED_HTML_CACHED_FILE = ("index.htm");
    
    
    /**
     * Constructor
     */
    public FileResourceCmpnt()
    {
        super();
    }


    /**
     * Persistence constructor: unlike the public ones it sets no name or bytes.
     */
    protected FileResourceCmpnt(PersistencyConstructorArgument p_persistencyConstructorArgument)
    {
        super(p_persistencyConstructorArgument);
    }


    /**
     * Constructor
     */
    public FileResourceCmpnt(String p_fileName, byte[] p_file)
    {
        // Goes through setFileResourceCmpnt so both name and bytes are set by the superclass's
        // setResourceCmpnt.
        setFileResourceCmpnt(p_fileName, p_file);
    }


    /**
     * Sets the FileComponent
     */
    public void setFileResourceCmpnt(String p_fileName, byte[] p_file)
    {
        setResourceCmpnt(p_fileName, p_file);
    }


    /**
     * Gets the file data
     * 
     * @return File data
     */
    public byte[] getFile()
    {
        // Returns an empty array rather than null when no bytes are cached, so callers can read
        // the length directly.
        if (getCachedBytes() == null)
            return new byte[0];
        return getCachedBytes();
    }


    /**
     * Sets the file data
     * 
     * @param p_file
     *            File data
     */
    public void setFile(byte[] p_file)
    {
        setCachedBytes(p_file);
        // New bytes are marked unvalidated so they are not taken as already checked.
        setByteDataValidated(false);
    }


    /**
     * Gets the file name
     * 
     * @return File name
     */
    public String getFileName()
    {
        return getResourceName();
    }


    /**
     * Sets the file name
     * 
     * @param p_fileName
     *            File name
     */
    public void setFileName(String p_fileName)
    {
        setResourceName(p_fileName);
    }


    /**
     * Resolves the Component by returning a TextCmpnt containing the
     * resolvable URL of the file resource or by returning the contents of the
     * file resource as a TextCmpnt if FORMAT_STRING is set to HTML.
     * 
     * @param p_context
     *            Render context
     * @return Cmpnt[] Component array
     */
    public Cmpnt[] resolve(RenderContext p_context)
    {
        boolean isDebugFiner = s_log.isLoggable(Level.FINER);
        if (isDebugFiner)
        {
            s_log.entering(FileResourceCmpnt.class.getName(), "resolve", p_context);
        }
        Cmpnt[] arr = null;
        // By operator precedence this reads (repository bytes and a name) or externally managed,
        // so an external component resolves even without a name; otherwise the method returns an
        // empty array.
        if (isByteContentFromRepository() && getResourceName() != null || isManagedExternally())
        {
            String format = null;
            boolean isHTML = false;

            // the converted document, from the cache or freshly converted
            BinaryMime result = null;

            // Render the whole converted document by default, otherwise only
            // its styles and body
            boolean wholeDocument = true;

            Object tempObj = p_context.getFromExtraData("FORMAT_STRING");
            format = (String) tempObj;
            // A null format or "URL" means link output. "html" or "text/html" is normalised to
            // "text/html" for inline output, and any other format goes to resolveFormat, whose
            // non-null result is returned as is without building a URL.
            if (format != null && !format.equalsIgnoreCase("URL"))
            {
                if (format.equalsIgnoreCase("html") || format.equalsIgnoreCase("text/html"))
                {
                    format = "text/html";
                    isHTML = true;
                } else
                {
                    TextCmpnt fileCmpnt = resolveFormat(p_context, format);
                    if (fileCmpnt != null)
                    {
                        arr = new Cmpnt[1];
                        arr[0] = fileCmpnt;
                    }
                }
            }
            // Rendering only the styles and body applies to HTML output
            String renderTotal = (String) p_context.getFromExtraData("RENDER_STYLES_STRING");
            // Styles-and-body output needs RENDER_STYLES_STRING "true" and an HTML format; for
            // example FORMAT_STRING "html" with "TRUE" sets wholeDocument to false, while "pdf"
            // with "true" leaves it true.
            if (renderTotal != null && renderTotal.equalsIgnoreCase("true"))
            {
                if (format != null && (format.equalsIgnoreCase("html") || format.equalsIgnoreCase("text/html")))
                {
                    wholeDocument = false;
                }
            }
            // arr is still null for link output, for inline HTML and when resolveFormat gave
            // nothing. The URL is built here even for inline HTML because it is handed to
            // convertDocument.
            if (arr == null)
            {
                String html = generateURL(p_context, format);
                Object tempEncObj = p_context.getFromExtraData("HTML_ENCODE_STRING");
                // HTML_ENCODE_STRING must hold a Boolean; when it is absent the URL_ENCODE_DEFAULT
                // flag decides encoding below.
                Boolean escapeEncode = (Boolean) tempEncObj;
                if (isHTML)
                {
                    byte[] originalFile = null;
                    if (isDebugFiner)
                    {
                        s_log.finer("Rendering inline checking if file conversionNeeded. File mimetype = "
                            + getMimeType());
                    }

                    
                    /**
                     * If the file mime type is one not requiring conversion then simply
                     * pull the file as is
                     */
                    if (getMimeType() != null && s_inlinableTypes.contains(getMimeType()))
                    {
                        if (isDebugFiner)
                        {
                            s_log.finer("Rendering inline and no file conversion is needed as the file is already text/*");
                        }

                        // Inlinable bytes skip processHTML entirely, so RENDER_STYLES_STRING has
                        // no effect on them.
                        originalFile = getCachedBytes();
                    } else
                    {
                        // The CACHE request parameter set to "none" (any case) turns off both
                        // cache lookups and the caching of a fresh conversion; without a servlet
                        // context the cache is never used.
                        String cacheStyle = p_context.getServletContext() != null
                            ? p_context.getServletContext().getRequest().getString("CACHE") : null;

                        /** Attempt to get the converted index from the cache */
                        if (p_context.getServletContext() != null
                            && (cacheStyle == null || !cacheStyle.equalsIgnoreCase("none")))
                        {
                            // First lookup: the HTML entry stored under
                            // CONVERTED_HTML_CACHED_FILE. A hit is passed through processHTML
                            // like a fresh conversion.
                            result = ResourceServerModule.getMimeFromCache(p_context.getServletContext(),
                                getInternalUUID(), format, CONVERTED_HTML_CACHED_FILE);
                        }

                        // A hit on the HTML entry is used at once; the second lookup and the
                        // conversion run only on a miss.
                        if (result != null)
                        {
                            originalFile = processHTML(result.output(), wholeDocument);
                        } else
                        {
                            /** Attempt to get the converted file from the cache unless caching is set to none */
                            if (p_context.getServletContext() != null
                                && (cacheStyle == null || !cacheStyle.equalsIgnoreCase("none")))
                            {
                                // Second lookup: the whole converted result, stored with no entry
                                // name.
                                result = ResourceServerModule.getMimeFromCache(p_context.getServletContext(),
                                    getInternalUUID(), format, null);
                            }

                            // Only on a double miss is the file reloaded from the repository and
                            // converted, with the generated URL and wholeDocument passed to the
                            // converter.
                            if (result == null)
                            {
                                // Load from repository
                                reloadByteStream();
                                // Convert
                                result = ResourceUtils.convertDocument(getByteStream(), getMimeType(), format,
                                    getFileName(), html, wholeDocument);
                                // A streamed result is logged at WARNING level with the file name.
                                if (result instanceof StreamedBinaryData)
                                {
                                    s_log.log(
                                        Level.WARNING,
                                        WCMCoreMessages.SERV_CONVERSION_FILE_NOT_CACHED_1
                                            .formatMessage(p_context.getLocale(),
                                                new Object[]
                                                { getFileName() }));
                                }

                                // The full conversion is stored under no entry name, which is the
                                // key the second lookup reads.
                                if (result != null && p_context.getServletContext() != null
                                    && (cacheStyle == null || !cacheStyle.equalsIgnoreCase("none")))
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log.log(Level.FINEST, "Will cache the converted file resource - "
                                            + getFileName() + " - Internal UUID - " + getInternalUUID());
                                    }
                                    ResourceServerModule.storeResourceMimeInCache(p_context.getServletContext(), result,
                                        getInternalUUID(), format, null);
                                }
                            }

                            if (result != null)
                            {
                                BinaryMime rawHTML;
                                // A conversion may return HTML directly or a bundle of entries; in
                                // the second case only its text/html entry is used.
                                if (result.getMimeType().equalsIgnoreCase("text/html"))
                                {
                                    rawHTML = result;
                                } else
                                {
                                    /*
                                     * The result may be a manifest so get just the HTML.
                                     */
                                    rawHTML = ResourceUtils.extractEntry(result, "text/html", null, getFileName());
                                }

                                /**
                                 * Cache the converted index only when just the styles and body are rendered.
                                 */
                                if (!wholeDocument)
                                {
                                    // The raw, untrimmed HTML is cached under
                                    // CONVERTED_HTML_CACHED_FILE, and this happens only in
                                    // styles-and-body mode. A later hit in the first lookup is
                                    // therefore trimmed again by processHTML.
                                    ResourceServerModule.storeResourceMimeInCache(p_context.getServletContext(),
                                        rawHTML, getInternalUUID(), format, CONVERTED_HTML_CACHED_FILE);
                                }
                                originalFile = processHTML(rawHTML.output(), wholeDocument);
                            }
                        }
                    }

                    // originalFile stays null when nothing was cached, converted or stored; an
                    // empty array is then returned and the fact is logged at FINE level.
                    if (originalFile != null)
                    {
                        // Returns the text as a TextCmpnt
                        try
                        {
                            // Decoded as UTF-8, the charset processHTML also writes.
                            TextCmpnt fileCmpnt = new TextCmpnt(new String(originalFile, "UTF-8"));
                            // Encoding is turned on when HTML_ENCODE_STRING is TRUE, or when it is
                            // absent and URL_ENCODE_DEFAULT is true; an explicit FALSE always
                            // turns it off.
                            if (escapeEncode != null && (escapeEncode) || (escapeEncode == null && URL_ENCODE_DEFAULT))
                                fileCmpnt.setEncode(true);
                            arr = new Cmpnt[1];
                            arr[0] = fileCmpnt;
                        } catch (UnsupportedEncodingException uee)
                        {
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                String messNoEncoding = FileNetBundleKeyConstants.getString("ERR_UNSUPPORTED_ENCODING");
                                s_log.log(Level.WARNING, messNoEncoding, uee);
                            }
                        }
                    } else
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "Inline rendering of this file resulted in no output. Check component - "
                                + getTitle());
                        }
                    }
                } else
                {
                    // Returns the URL as a TextCmpnt
                    TextCmpnt fileCmpnt = new TextCmpnt(html);
                    // Same encoding rule as for inline output, applied to the URL text.
                    if (escapeEncode != null && (escapeEncode) || (escapeEncode == null && URL_ENCODE_DEFAULT))
                        fileCmpnt.setEncode(true);
                    arr = new Cmpnt[1];
                    arr[0] = fileCmpnt;
                }
            }
        } else
        {
            if (isDebugFiner)
            {
                s_log.finer("FileResourceCmpnt  " + getResourceName() + "was unresolved");
            }
        }
        // Callers always receive an array, empty when nothing was resolved.
        if (arr == null)
            arr = new Cmpnt[0];
        if (isDebugFiner)
        {
            s_log.exiting(FileResourceCmpnt.class.getName(), "resolve");
        }
        return arr;
    }
    
    
    /**
     * Generate HTML output.
     * 
     * @param original Converted document bytes
     * @param wholeDocument Whether to render the whole document or just the style and body
     * @return Returned output
     */
    private byte[] processHTML(byte[] original, boolean wholeDocument)
    {
	// The input array is returned unchanged if UTF-8 is not available; otherwise a new array is
	// built even when the whole document is kept.
	byte [] originalFile = original; 
	/* Keep only the style block and the body content unless the whole document is wanted */
	try
	{

	    String temp = new String(originalFile,"UTF-8");
	    if (!wholeDocument)
	    {
		// Keeps the text from the first "<style" through the first "</style>", then the body
		// content. Example: "<head><style>p{}</style></head><body><p>x</p></body>" becomes
		// "<style>p{}</style><p>x</p>". A missing style block yields no styles, and the body tag
		// may carry attributes. Without a body the document is kept whole.
		int styleStart = temp.indexOf("<style");
		int styleEnd = temp.indexOf("</style>");
		String sub1 = (styleStart >= 0 && styleEnd > styleStart)
		    ? temp.substring(styleStart, styleEnd + "</style>".length()) : "";
		int bodyStart = temp.indexOf("<body");
		// Looks for the first '>' after "<body" so the body content starts after the opening tag;
		// a "<body" with no closing '>' counts as having no body.
		int bodyOpenEnd = bodyStart >= 0 ? temp.indexOf('>', bodyStart) : -1;
		int bodyEnd = temp.indexOf("</body>");
		if (bodyOpenEnd >= 0 && bodyEnd > bodyOpenEnd)
		{
		    String sub2 = temp.substring(bodyOpenEnd + 1, bodyEnd);
		    temp = sub1 + sub2;
		}
	    }
	    // Re-encodes the possibly trimmed text as UTF-8, matching the UTF-8 decoding done in
	    // resolve.
	    originalFile = temp.getBytes("UTF-8"); 
	}
	catch(UnsupportedEncodingException uee)
	{
	    if (s_log.isLoggable(Level.FINEST))
	    	{
		String messNoEncoding = FileNetBundleKeyConstants.getString("ERR_UNSUPPORTED_ENCODING");
		s_log.log(Level.WARNING, messNoEncoding , uee);
	    }
	}
	return originalFile;
	
    }
    
    protected String generateURL(RenderContext p_context)
    {
        /* delegate to the variant with a mime type, here null */
        return generateURL(p_context, null);
    }

    
    /**
     * Order of preference: the published resource URL, then the asset URL for external components,
     * then a pre-rendered URL under a CacherRenderContext, else a server-relative URL. format
     * selects the converted rendition and is passed on only when non-null.
     */
    protected String generateURL(RenderContext p_context, String format)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(FileResourceCmpnt.class.getName(), "generateURL", p_context);
        }

        String url = getPublishedResourceURL(p_context);

        if (url == null)
        {
            // Externally managed components link to their asset URL
            if (isManagedExternally())
            {
                url = getAssetURL(format);
            } else
            {
                String libraryName;

                if (p_context instanceof CacherRenderContext)
                {
                    CacherRenderContext c = (CacherRenderContext) p_context;
                    // The resource, with its format when one is given, is recorded on the cacher
                    // context as a pre-rendered resource. The library name is lowercased with
                    // Locale.ENGLISH so the path does not change with the default locale.
                    if (format == null)
                        c.addPreRenderedResource(getInternalUUID());
                    else
                        c.addPreRenderedResource(getInternalUUID(), format);

                    libraryName = p_context.getLibrary().getName();
                    url = ResourceUtils.createPrerenderedResourceURL(p_context, this, c.getSiteName(), true, libraryName
                        .toLowerCase(Locale.ENGLISH));

                } else
                {
                    if (format == null)
                        url = ResourceUtils.getServerRelativeResourceURL(p_context, this, p_context.getRenderedItem());
                    else
                        url = ResourceUtils.getServerRelativeResourceURL(p_context, this, p_context.getRenderedItem(), format);

                    // With a prefixed web application set to fully qualify URLs, the no-prefix
                    // base is put in front: for example base "B" and URL "/r" give "B/r".
                    if (p_context.getWebAppUrl().hasPrefix()
                        && p_context.getWebAppUrl().isFullyQualifingURLsWhenPrefixed())
                    {
                        StringBuilder tempBuilder = new StringBuilder();
                        tempBuilder.append(p_context.getWebAppUrl().getNoPrefixBase());
                        tempBuilder.append(url);
                        url = tempBuilder.toString();
                    }
                }
            }
        }

        // Every branch, including a published URL, goes through portlet URL encoding.
        url = portletEncodeUrl(p_context, url);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(FileResourceCmpnt.class.getName(), "generateURL", url);
        }
        return url;
    }


    /**
     * Returns the textual representation for debugging
     * 
     * @return String representing the object
     */
    public String toString()
    {
        // Output has the form "{identity, resource name, class name}".
        StringBuilder buf = new StringBuilder();

        buf.append("{");
        buf.append(getControl(IdentityControl.class));
        buf.append(", ");
        buf.append(getResourceName());
        buf.append(", ");
        buf.append(getClass().getName());
        buf.append("}");

        return buf.toString();
    }


    /**
     * Validate the component
     * 
     * @param p_locale
     *            Locale
     * @return MessageContainer containing message objects and field references
     */
    public MessageContainer validate(Locale p_locale)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, "validate(p_locale)", new Object[]
            { p_locale });
        }

        // Superclass checks run first and the resource byte checks add their messages to the same
        // container.
        MessageContainer messageContainer = super.validate(p_locale);

        validateResourceBytes(p_locale, messageContainer);

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(LOG_CLASS, "validate(p_locale)", messageContainer);
        }

        return messageContainer;
    }


    // ////////////////////////////////////////////////////////////////////////////////
    // Implementation of LinkableType
    // ////////////////////////////////////////////////////////////////////////////////

    public DocumentType getPublicType()
    {
        // Inline-controllable components are exposed as FileComponent, all others as
        // LibraryFileComponent.
        if (isInlineControllable())
        {
            return DocumentTypes.FileComponent;
        }

        return DocumentTypes.LibraryFileComponent;
    }


    /**
     * An asset URL wins. Otherwise the resource is recorded as pre-rendered for the cacher, or the
     * path is built from wcm.context.path, with wcm.server.base.url placed in front when URLs are
     * fully qualified. For example context "/c", base "B" and resource path "/x" give "B/c/x", or
     * "/c/x" when not fully qualified.
     */
    public String getLinkPath(RenderContext p_context)
    {
        String path;

        path = getAssetURL();

        if (path == null)
        {
            if (p_context instanceof CacherRenderContext)
            {
                ((CacherRenderContext) p_context).addPreRenderedResource(getInternalUUID());
                path = ResourceUtils.createPrerenderedResourceURL(p_context, this, ((CacherRenderContext) p_context)
                    .getSiteName(), true, p_context.getLibrary().getName().toLowerCase(Locale.ENGLISH));
            } else
            {
                String portalUrl = WCMConfig.getString("wcm.context.path", "");
                String serverBase = WCMConfig.getString("wcm.server.base.url", "") + portalUrl;
                String baseURL = ResourceUtils.createResourceURL(p_context, this, null);
                path = p_context.getWebAppUrl().isFullyQualifingURLsWhenPrefixed() ? serverBase + baseURL : portalUrl + baseURL;
            }
        }

        return path;
    }


    /**
     * Same as getLinkPath but passes false for the prefix argument of the pre-rendered URL and
     * never adds the server base, so the result is context path plus resource path.
     */
    public String getNoPrefixLinkPath(RenderContext p_context)
    {
        String path;

        path = getAssetURL();
        if (path == null)
        {
            if (p_context instanceof CacherRenderContext)
            {
                ((CacherRenderContext) p_context).addPreRenderedResource(getInternalUUID());
                path = ResourceUtils.createPrerenderedResourceURL(p_context, this, ((CacherRenderContext) p_context)
                    .getSiteName(), false, p_context.getLibrary().getName().toLowerCase(Locale.ENGLISH));
            } else
            {
                String portalUrl = WCMConfig.getString("wcm.context.path", "");
                String baseURL = ResourceUtils.createResourceURL(p_context, this, null);
                path = portalUrl + baseURL;
            }
        }

        return path;
    }


    public List<String> validateLinkType(Locale locale)
    {
        // Sized for the single possible message; an empty list means the link type is valid.
        List<String> errorLog = new ArrayList<String>(1);

        // A null or empty file name adds one "mandatory value" message naming the component.
        if (getFileName() == null || getFileName().length() == 0)
        {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                "SERV_VALIDATION_VALUE_MANDATORY", new Object[]
                { getName() }, locale);

            errorLog.add(errorMessage);
        }

        return errorLog;
    }


    public Class<FileResourceCmpnt> getControllableType()
    {
        return FileResourceCmpnt.class;
    }
}
