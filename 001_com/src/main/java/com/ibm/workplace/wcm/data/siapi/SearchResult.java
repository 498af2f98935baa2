/*
 * Wraps one search Result and exposes its fields as named attributes through IDynamicResource. A
 * static block maps lowercase attribute names to no-argument getters. getAttribute looks a name up
 * in that map and invokes the getter reflectively, and getFormattedAttribute turns the returned
 * Date, Number or String into text. Multi-valued fields are joined by arrayFlattener using the
 * separator stored by the most recent getFormattedAttribute call, so that call shapes later reads
 * on the same instance. Several getters branch on a seedlist version read once from portal
 * configuration, picking different fields when it equals "1.0". URL getters rewrite document URIs
 * that carry a "?urile" token and derive host-relative URLs and content paths from the result.
 */
package com.ibm.workplace.wcm.data.siapi;

import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.Result;
import com.ibm.workplace.wcm.data.IDynamicResource;
import com.ibm.workplace.wcm.data.NoSuchAttributeException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.siapi.SearchService;
import com.ibm.workplace.wcm.services.siapi.SearchServiceImpl;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * Description: An implementation of IDynamicResource object that encapsulates the <code>com.ibm.siapi.search.Result</code>
 */
public class SearchResult implements IDynamicResource
{
    /**
     * Compared case-insensitively with s_seedlistVersion to choose the 1.0 branch in
     * getContentPath, getDescription, getUUID, getControllableUUID and getLastModifiedDate.
     */
    private static final String ONE_POINT_ZERO = "1.0";

    /**
     * Used during class initialization to resolve the metadata field names below.
     */
    static SearchService ss = new SearchServiceImpl();
    public final static String PROP_TITLE = "title";
    public final static String PROP_URL = "url"; 
    public final static String PROP_CONTENT_PATH="contentpath";
    public final static String PROP_NAMELINK="namelink";
    public final static String PROP_TITLE_LINK="titlelink";
    public final static String PROP_PARENT_CONTENT_PATH = "parentcontentpath";
    public final static String PROP_SUMMARY="summary";
    public final static String PROP_RELATIVE_URL = "relativeurl";
    public final static String PROP_RELEVANCE="relevance";
    public final static String PROP_DATE="date";
    public static final String PROP_PORTAL_CONTEXT_PATH_FIELD = "portalcontextpath"; // "portalcontextpath" field of the search result.
    
    /**
     * These names are resolved once at class load and lowercased, which keeps the s_methods keys
     * lowercase to match getGetter's lowercased lookups. The same names are passed as field names
     * to Result.getFields, so a field is found only if the result stores it under this lowercase
     * spelling.
     */
    public final static String PROP_NAME= ss.getMetaDataProperty("search_name").toLowerCase() ;
    public final static String PROP_DESCRIPTION= ss.getMetaDataProperty("search_description").toLowerCase();
    public final static String PROP_DESCRIPTION_1= ss.getMetaDataProperty("description").toLowerCase();
    public final static String PROP_KEYWORD= ss.getMetaDataProperty("search_keywords").toLowerCase();
    public final static String PROP_AUTHOR= ss.getMetaDataProperty("search_authors").toLowerCase();
    public final static String PROP_LAST_MODIFIED_DATE= ss.getMetaDataProperty("search_lastmodifieddate").toLowerCase(); 
    public final static String PROP_AUTHORING_TEMPLATE= ss.getMetaDataProperty("search_authoringtemplate").toLowerCase();
    public final static String PROP_CATEGORY= ss.getMetaDataProperty("search_categories").toLowerCase();
    public final static String PROP_OWNERS= ss.getMetaDataProperty("search_owners").toLowerCase();
    public final static String PROP_EFFECTIVE_DATE= ss.getMetaDataProperty("search_effectivedate").toLowerCase();
    public final static String PROP_EXPIRATION_DATE= ss.getMetaDataProperty("search_expirationdate").toLowerCase();
    public final static String PROP_MODIFIERS= ss.getMetaDataProperty("search_modifier").toLowerCase();
    public final static String PROP_CONTENT_ID= ss.getMetaDataProperty("search_uuid").toLowerCase();
    /**
     * Read by getControllableUUID but given no s_methods entry, so getAttribute cannot reach it by
     * name.
     */
    public final static String PROP_CONTROLLABLE_ID= ss.getMetaDataProperty("search_controllable_uuid").toLowerCase();
    
    
    // Servlet URL prefixes read from the WCM configuration:
    // wcm.secure.servlet.url.prefix: secure prefix
    // wcm.servlet.url.prefix        : non-secure prefix
    private static final String secure_servlet_url_prefix = com.ibm.workplace.wcm.services.config.WCMConfig.getString("wcm.secure.servlet.url.prefix", null);
    /**
     * Both prefixes are null when the setting is absent; they are read only by the non-1.0 branch
     * of getContentPath.
     */
    private static final String servlet_url_prefix = com.ibm.workplace.wcm.services.config.WCMConfig.getString("wcm.servlet.url.prefix", null);
    
    /** Backing result**/
    private Result m_result;

    /**Logger**/
    private static Logger s_log = WCMLogger.getLogger(SearchResult.class);
    /**
     * Source-class name passed to the entering/exiting trace calls.
     */
    private static final String CLASSNAME = SearchResult.class.getName();

    /** Get method hashmap**/
    private static HashMap s_methods = new HashMap();
    
    //Separtor
    private String m_seperator;
    
    /** Seedlist Version **/
    private static String s_seedlistVersion;

    /* Initialize the static blocks */
    static
    {
        // If any lookup throws NoSuchMethodException, the remaining puts and the seedlist version
        // read are skipped, leaving the map partly filled and the version null.
        try
        {
            //Initialize the method hash map
            s_methods.put(PROP_TITLE, SearchResult.class.getMethod("getTitle", null));
            s_methods.put(PROP_NAME, SearchResult.class.getMethod("getName", null));
            s_methods.put(PROP_URL, SearchResult.class.getMethod("getUrl", null));
    		s_methods.put(PROP_RELATIVE_URL, SearchResult.class.getMethod("getRelativeUrl", null));
    		s_methods.put(PROP_CONTENT_PATH, SearchResult.class.getMethod("getContentPath", null));
    		s_methods.put(PROP_PARENT_CONTENT_PATH, SearchResult.class.getMethod("getParentContentPath", null));
    		s_methods.put(PROP_NAMELINK, SearchResult.class.getMethod("getNamelink", null));
            s_methods.put(PROP_TITLE_LINK, SearchResult.class.getMethod("getTitlelink", null));
            s_methods.put(PROP_SUMMARY, SearchResult.class.getMethod("getSummary", null));
            s_methods.put(PROP_RELEVANCE, SearchResult.class.getMethod("getRelevance", null));
            s_methods.put(PROP_DATE, SearchResult.class.getMethod("getDate", null));
            s_methods.put(PROP_DESCRIPTION, SearchResult.class.getMethod("getDescription", null));
            s_methods.put(PROP_AUTHORING_TEMPLATE, SearchResult.class.getMethod("getAuthoringTemplate", null));
            s_methods.put(PROP_KEYWORD, SearchResult.class.getMethod("getKeywords", null));
            s_methods.put(PROP_AUTHOR, SearchResult.class.getMethod("getAuthors", null));
            s_methods.put(PROP_OWNERS, SearchResult.class.getMethod("getOwners", null));
            s_methods.put(PROP_CATEGORY, SearchResult.class.getMethod("getCategories", null));
            s_methods.put(PROP_LAST_MODIFIED_DATE, SearchResult.class.getMethod("getLastModifiedDate", null));
            s_methods.put(PROP_EFFECTIVE_DATE, SearchResult.class.getMethod("getEffectiveDate", null));
            s_methods.put(PROP_EXPIRATION_DATE, SearchResult.class.getMethod("getExpirationDate", null));
            s_methods.put(PROP_MODIFIERS, SearchResult.class.getMethod("getModifiers", null));
            s_methods.put(PROP_CONTENT_ID, SearchResult.class.getMethod("getUUID", null));

            ConfigService configService=(ConfigService)ServiceManager.getService(ConfigService.class);
            if(configService!=null)  //make sure i dont get null pointer
            {
	            // The version defaults to "0.9" when the parameter is absent; only "1.0" (any
	            // case) switches the getters.
	            s_seedlistVersion = configService.getParameters().getString("wcm.config.seedlist.version", "0.9");
	            if (s_log.isLoggable(Level.FINEST))
	            {
	    			s_log.logp(Level.FINEST, SearchResult.class.getName(), "static", "Found Seedlist Version: {0}", new Object [] {
	    					s_seedlistVersion});
	            }
            }
        }
        catch (NoSuchMethodException nsme)
        {
            if (s_log.isLoggable(Level.SEVERE))
                s_log.throwing(SearchResult.class.getName(), "static", nsme);
        }
    }
    
    /**
     * Constructor
     * @param result
     */
    public SearchResult(Result result)
    {
        super();
        // The Result is kept by reference and read on every getter call; nothing derived from it
        // is cached.
        this.m_result = result;
    }
    
    /**
     * @see com.ibm.workplace.wcm.data.siapi.SearchResult#getDate()
     */
    public Date getDate()
    {
    	return m_result.getDate();
    }
    
    /**
     * @return document's summary
     */
    public String getSummary()
    {
        // An empty string replaces null so the summary always formats as text.
        String desc = m_result.getDescription();
        if (desc == null)
            desc = "";
        return desc;
    }
    
    /**
     * @return document's URL
     */
    public String getUrl()
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASSNAME, "getUrl()");
        
        // A URI containing "?urile" is rebuilt as scheme and host, then the first value of the
        // portal context path field, then everything from "?urile" onward. The original path
        // between host and token is discarded; URIs without the token are returned unchanged.
        String urlString = m_result.getDocumentURI();

        // If the URL contains the "?urile" then modify the URL so that it contains the portal context path.
        if (urlString.contains("?urile"))
        {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "In getUrl(): Adding the portal context path to the document URL");

            // Strip the URL to form the prefix of the new URL.
            String urlPrefix = urlString.substring(0, urlString.indexOf('/', (urlString.indexOf("://") + "://".length())));
            
            // Get the "?urile" part in the URL
            String urileToken = urlString.substring(urlString.indexOf("?urile"), urlString.length());

            // Construct a new URL
            String constructedURL = "";
            // Get the portal context path field from the search result and prepend that to the constructed URL.
            String portalPathField = new String();
            // Only the first value of the portal context path field is used. When the field is
            // missing, has no values or its first value is null, the path is empty and the URL
            // becomes prefix plus token.
            String portalPathFieldArray[] = m_result.getFields(PROP_PORTAL_CONTEXT_PATH_FIELD);
            if (portalPathFieldArray != null && portalPathFieldArray.length > 0)
            {
                if (portalPathFieldArray[0] != null)
                    portalPathField = portalPathFieldArray[0];
            }
            constructedURL = urlPrefix + portalPathField + urileToken;
            
            urlString = constructedURL;
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getUrl()", urlString);
        return urlString;
    }
    
    /**
     * @return document's URL relative to the host.
     */
	public String getRelativeUrl()
    {
		String url = getUrl();
		
		if( url != null )
		{
			int hostIndex = url.indexOf( "://" );
			
			// The path starts at the first '/' after the host.
			if( hostIndex > 0 )
			{
				int pathIndex = url.indexOf( '/', ( hostIndex + "://".length() ));
				if( pathIndex > 0 )
				{
					url = url.substring(pathIndex);
				}
				else if ( s_log.isLoggable( Level.FINEST ) )
	            {
					s_log.finest("No path separator in URL following the host separator. Returning URL as is.");
	            }
			}
			else if ( s_log.isLoggable( Level.FINEST ) )
            {
				s_log.finest("No host separator in URL [" + url + "]. Treat the URL as if it is relative.");
            }
		}
		if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getRelativeUrl", url );
        return url;
    }	
    
	/**
     * @return document's contentpath
     */
    public String getContentPath()
    {
        String contentPath = null;
    	// start of code for SeedList Scenario.
        if(ONE_POINT_ZERO.equalsIgnoreCase(s_seedlistVersion))
        {
	    	if (s_log.isLoggable(Level.FINEST))
	        {
				s_log.log(Level.FINEST, "In getContentPath(), Seedlist 1.0 scenario found...");
	        }
	    	// Under seedlist 1.0 the path comes from the result's "contentpath" field, with
	    	// several values joined by m_seperator. An absent field yields "".
	    	contentPath = arrayFlattener(m_result.getFields("contentpath"));
	    	if (s_log.isLoggable(Level.FINEST))
	        {
				s_log.log(Level.FINEST, "In getContentPath(), Contentpath from result: " + contentPath);
	        }
        }
        // end of code for SeedList Scenario.
        else
        {
	        // Strip the servlet url prefix and return the rest.
	        String url = getUrl();
	        if (s_log.isLoggable(Level.FINEST))
	        {
				s_log.log(Level.FINEST, "In getContentPath(), url:" + url);
				s_log.log(Level.FINEST, "In getContentPath(), secure_servlet_url_prefix:" + secure_servlet_url_prefix);
	        }
	        // The secure prefix is tested first, so a URL containing both prefixes is cut after
	        // the secure one. Only the first occurrence of the chosen prefix counts. The URL comes
	        // from getUrl, so it is already rewritten.
	        int cursor = 0;
	        // If the URL is secure
	        if (url.indexOf(secure_servlet_url_prefix) != -1)
	        {
	        	// The cursor is placed just after where the prefix was found, so the remainder is
	        	// the content path. For example, prefix "/wcm/connect" on "/wcm/connect/lib/item"
	        	// gives "/lib/item". If neither prefix matches, the whole URL is returned.
	        	cursor = url.indexOf(secure_servlet_url_prefix) + secure_servlet_url_prefix.length();
	        }
	        // If the URL is not secure
	        else if (url.indexOf(servlet_url_prefix) != -1)
	        {
	        	cursor = url.indexOf(servlet_url_prefix) + servlet_url_prefix.length();
	        }
	        if (s_log.isLoggable(Level.FINEST))
	        {
				s_log.log(Level.FINEST, "In getContentPath(), cursor:" + cursor);
				s_log.log(Level.FINEST, "In getContentPath(), contentPath:" + url.substring(cursor));
	        }
	        contentPath = url.substring(cursor);
        }
        return contentPath;
    }
	
	/**
     * @return document's parent contentpath
     */
    public String getParentContentPath()
    {
    	// Read from the "parentcontentpath" field regardless of seedlist version; an absent field
    	// gives "" rather than null.
    	String contentPath = arrayFlattener(m_result.getFields("parentcontentpath"));
        return contentPath;
    }
    
    /**
     * @return document's score
     */
    public double getRelevance()
    {
        // Returned as a primitive double, which reflection boxes, so getFormattedAttribute formats
        // it as a Number. Example: format "0.00" turns 0.8765 into "0.88".
        return m_result.getScore();
    }

    /**
     * @return document's title
     */
    public String getTitle()
    {
        return m_result.getTitle();
    }
    
    /**
     * @return the search_name fields; or if name field is not set, use the title value
     */
    public String getName()
    {
        // arrayFlattener returns "" rather than null for a missing field, so the length check is
        // what triggers the fallback to the title.
        String name = arrayFlattener(m_result.getFields(PROP_NAME));
        if (name == null || name.length() == 0)
            name = getTitle();
        return name;
    }
    
    /**
     * @return HREF string with the url as href and name as contents
     */
    public String getNamelink()
    {
        // The URL and the name are both HTML-escaped, so a quote in the URL cannot end the href
        // attribute and markup in the name shows as text.
        StringBuilder link = new StringBuilder(); 
        link.append("<a href=\"");
        link.append(escapeHtml(getUrl()));
        link.append("\">");
        link.append(escapeHtml(getName()));
        link.append("</a>");
        String herfName = link.toString();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getNamelink", herfName);
        return herfName;

    }
    
    /**
     * @return HREF string with the url as href and title as contents
     */
    public String getTitlelink()
    {
        // Same construction as getNamelink, but the link text is the raw title with no fallback.
        StringBuilder link = new StringBuilder(); 
        link.append("<a href=\"");
        link.append(escapeHtml(getUrl()));
        link.append("\">");
        link.append(escapeHtml(getTitle()));
        link.append("</a>");
        String herfName = link.toString();
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getTitlelink", herfName);
        return herfName;
    }
    
    /**
     * Get method
     * @param name
     * @return method (null if None)
     */
    private Method getGetter(String name)
    {
        // Lowercasing the request makes lookups case-insensitive; "Title" and "TITLE" both find
        // getTitle.
        String nameKey = name.toLowerCase();
        return (Method)s_methods.get(nameKey);
    }
    
    /**
     * @see com.ibm.workplace.wcm.data.IDynamicResource#getAttribute(java.lang.String)
     */
    public Object getAttribute(String name) throws NoSuchAttributeException
    {
        // Unknown names raise NoSuchAttributeException. An exception thrown while invoking a known
        // getter is only logged, and the attribute then reads as null.
        Object val = null;
        Method m = getGetter(name);
        if (m != null)
        {
            try
            {
                // Invoked on this instance with no arguments; primitive results come back boxed.
                val = m.invoke(this, null);
            }
            catch (Exception e)
            {
                if (s_log.isLoggable(Level.WARNING))
                    s_log.throwing(getClass().getName(), "getAttribute", e);
            }
        }
        else
        {
            throw new NoSuchAttributeException("Attribute " + name + " does not exist.");
        }
        
        return val;
    }

    /**
     * @see com.ibm.workplace.wcm.data.IDynamicResource#getAttribute(java.lang.String, java.util.Locale)
     */
    public Object getAttribute(String name, Locale locale) throws NoSuchAttributeException
    {
        // The locale is not used; the result matches the single-argument form.
        return getAttribute(name);
    }

    /**
     * @see com.ibm.workplace.wcm.data.IDynamicResource#getFormattedAttribute(java.lang.String, java.lang.String, java.lang.String)
     */
    public String getFormattedAttribute(String name, String format, String separator) throws NoSuchAttributeException
    {
        // Uses the JVM default locale for date formatting.
        return getFormattedAttribute(name, format, separator, Locale.getDefault());
    }

    /**
     * @see com.ibm.workplace.wcm.data.IDynamicResource#getFormattedAttribute(java.lang.String, java.lang.String, java.lang.String, java.util.Locale)
     */
    public String getFormattedAttribute(String name, String format, String separator, Locale locale) throws NoSuchAttributeException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASSNAME, "getFormattedAttribute", new Object [] {name, format, separator, locale});
        
        // Starts empty, so a null attribute, or a non-null format applied to a type other than
        // Date, Number or String, yields "".
        String val = "";
        // Stored before getAttribute runs so that getters joining multi-valued fields during this
        // call use this separator. The value stays on the instance for later calls.
        m_seperator = separator;
        Object obj = getAttribute(name);
        if (obj != null)
        {
            if (format != null)
            {
                // Numbers go through DecimalFormat; for example, format "#,##0" turns relevance
                // 1234.6 into "1,235". Strings ignore the format and are returned as they are.
                if (obj instanceof Date)
                    val = CmpntUtils.formatDate(locale, (Date)obj, format);
                else if (obj instanceof Number)
                    val = (new DecimalFormat(format)).format(obj);
                else if (obj instanceof String)
                    val = obj.toString();
            }
            else    //simple to string
            {
                val = obj.toString();
            }
        }
            
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getFormattedAttribute", val);
        return val;
    }

    public String getDescription()
    {
    	String description = null;
    	// start of code for SeedList Scenario.
        if(ONE_POINT_ZERO.equalsIgnoreCase(s_seedlistVersion))
        {
	    	// Seedlist 1.0 reads the field named by the "description" metadata property; other
	    	// versions read "search_description". Both branches are reached through the single
	    	// PROP_DESCRIPTION key.
	    	description = arrayFlattener(m_result.getFields(PROP_DESCRIPTION_1));
        }
        // end of code for SeedList Scenario.
        else
        {
        	description= arrayFlattener(m_result.getFields(PROP_DESCRIPTION));
        }
        return description;
    }
    
    /**
     * This getter and the five after it each join every non-empty value of one metadata field with
     * m_seperator, returning "" when the field is absent.
     */
    public String getKeywords()
    {
        return arrayFlattener(m_result.getFields(PROP_KEYWORD));
    }
    public String getCategories()
    {
        return arrayFlattener(m_result.getFields(PROP_CATEGORY));
    }
    public String getAuthors()
    {
        return arrayFlattener(m_result.getFields(PROP_AUTHOR));
    }
    public String getModifiers()
    {
        return arrayFlattener(m_result.getFields(PROP_MODIFIERS));
    }
    public String getOwners()
    {
        return arrayFlattener(m_result.getFields(PROP_OWNERS));
    }
    public String getAuthoringTemplate()
    {
        return arrayFlattener(m_result.getFields(PROP_AUTHORING_TEMPLATE));
    }
    
    /**
     * @return content item's UUID
     */
   
    public String getUUID()
    {
    	// Seedlist 1.0 uses the result's document ID. Other versions flatten the UUID field, so
    	// several values come back joined by the separator.
    	String uuid = null;
    	// start of code for SeedList Scenario.
        if(ONE_POINT_ZERO.equalsIgnoreCase(s_seedlistVersion))
        {
	    	if (s_log.isLoggable(Level.FINEST))
	        {
				s_log.log(Level.FINEST, "In getUUID(), Seedlist 1.0 scenario found. Will fetch UUID: {0}", new Object[]{m_result.getDocumentID()});
	        }
	    	uuid = m_result.getDocumentID();
        }
        // end of code for SeedList Scenario.
        else
        {
        	if (s_log.isLoggable(Level.FINEST))
	        {
				s_log.log(Level.FINEST, "In getUUID(), Seedlist 0.9 scenario found. Will fetch UUID: {0}", new Object[]{arrayFlattener(m_result.getFields(PROP_CONTENT_ID))});
	        }
        	uuid = arrayFlattener(m_result.getFields(PROP_CONTENT_ID));
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getUUID", uuid);
        return uuid;
    }
    
    public String getControllableUUID()
    {
    	// Mirrors getUUID but reads the controllable-UUID field outside 1.0. With no map entry, it
    	// is reached directly or through toString.
    	String uuid = null;
        // start of code for SeedList Scenario.
        if(ONE_POINT_ZERO.equalsIgnoreCase(s_seedlistVersion))
        {
        	uuid = m_result.getDocumentID();
        }
        // end of code for SeedList Scenario.
        else
        {
        	uuid = arrayFlattener(m_result.getFields(PROP_CONTROLLABLE_ID));
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getControllableUUID", uuid);
        return uuid;
    }
    
    public Date getLastModifiedDate()
    {
    	// Under 1.0 this equals getDate. Otherwise the field is parsed as epoch milliseconds, and
    	// the result is null if the field is absent or unparsable.
    	Date lastModifiedDate;
    	// start of code for SeedList Scenario.
        if(ONE_POINT_ZERO.equalsIgnoreCase(s_seedlistVersion))
        {
        	lastModifiedDate = m_result.getDate();
        }
        // end of code for SeedList Scenario.
        else
        {
            lastModifiedDate = dateFormatter(m_result.getFields(PROP_LAST_MODIFIED_DATE));
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getLastModifiedDate", lastModifiedDate);
        return lastModifiedDate;
    }
    
    public Date getEffectiveDate()
    {
        // Parsed from epoch milliseconds in the first field value; null when the field is missing
        // or not numeric.
        Date effectiveDate  = dateFormatter(m_result.getFields(PROP_EFFECTIVE_DATE));
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getEffectiveDate", effectiveDate);
        return effectiveDate;
    }
    
    public Date getExpirationDate()
    {
        Date expirationDate  = dateFormatter(m_result.getFields(PROP_EXPIRATION_DATE));
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASSNAME, "getExpirationDate", expirationDate);
        return expirationDate;
    }
    
    /**
     * Passed straight through from the result and not registered in s_methods.
     */
    public String getDocumentSource() {
    	return m_result.getDocumentSource();
    }

    /* Helpers *********************************************************************/
    private static String escapeHtml(String text)
    {
        // Each character is mapped once, with the five HTML-special characters becoming entities.
        // For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;, and an existing "&amp;" is
        // escaped again to "&amp;amp;".
        if (text == null)
            return null;
        // The input length is only the starting capacity; the builder grows as entities lengthen
        // the text.
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Only the first value is read and must be decimal milliseconds since the epoch; "86400000"
     * gives one day past the epoch. A value such as "1.5E12" fails Long.valueOf, logs a warning
     * and yields null.
     */
    private Date dateFormatter(String dateString[])
    {
        Date date = null;
        if (dateString != null && dateString.length > 0 && dateString[0] != null)
        {
            try
            {
                Long millis = Long.valueOf(dateString[0]);
                date = new Date(millis.longValue());
            }
            catch (NumberFormatException e)
            {
                s_log.log(Level.WARNING, "Error parsing date", e);
            }
        }
        return date;
    }
    
    private String arrayFlattener(String[] array)
    {
        // Non-static because it reads m_seperator. A null or empty array gives "". Null and empty
        // entries are skipped, so with separator ", " the array {"a", null, "b"} gives "a, b".
        StringBuilder result = new StringBuilder();
        if (array != null && array.length > 0)
        {
            // handle the first element
            if (array[0] != null && array[0].length() > 0)
                result.append(array[0]);
            
            // for the rest add the separator before them
            for (int i = 1; i < array.length; i++)
            {
                if (array[i] != null && array[i].length() > 0)
                {
                    result.append(m_seperator);
                    result.append(array[i]);
                }
            }
        }
        return result.toString();
    }
    
    /**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Built by calling the getters, so the output depends on the current separator and
		// seedlist version. After the header, every raw field is listed as name => value, one per
		// line.
		StringBuilder resultString = new StringBuilder();
		
		//UUID
		resultString.append("UUID: ");
		resultString.append(getUUID());
		resultString.append("ControllableUUID: ");
		resultString.append(getControllableUUID());
		//TITLE
		resultString.append(" TITLE: ");
		resultString.append(getTitle());
		//NAME
		resultString.append(" NAME: ");
		resultString.append(getName());
		//URL
		resultString.append(" URL: ");
		resultString.append(getUrl());
				
		resultString.append("=== Data ===");
		// Lists every field of the result, including ones with no named getter, in the order the
		// result returns them.
		for (NameValuePair field : m_result.getFields()) {
			resultString.append(field.getName());
			resultString.append(" => ");
			resultString.append(field.getValue());
			resultString.append("\n");
		}
		
		return resultString.toString();
	}
}
