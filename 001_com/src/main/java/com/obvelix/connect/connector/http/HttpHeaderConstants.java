package com.obvelix.connect.connector.http;

/**
 * Protocol Constants for the HTTP protocol header fields.
 */
public interface HttpHeaderConstants
{    
	/**
	 * Authenticate value and field name.
	 */
	public static final String AUTHENTICATE    			= "WWW-Authenticate";
	/**
	 * Authorisation value and field name.
	 */
	public static final String AUTHORISATION    		= "Authorization";
	/**
	 * Connection value and field name.
	 */
	public static final String CONNECTION      = "Connection";
	/**
	 * Host value and field name.
	 */
    public static final String HOST            = "Host";	
	/**
	 * Content Length value and field name.
	 */
	public static final String CONTENT_LENGTH  = "Content-Length";
	/**
	 * Expires value and field name.
	 */
	public static final String EXPIRES         = "Expires";
		/**
	 * If-None-Match value and field name.
	 */
	public static final String IF_NONE_MATCH  = "If-None-Match";
	/**
	 * ETag value and field name.
	 */
	public static final String ETAG  = "ETag";
	/**
	 * Location value and field name.
	 */
    public static final String LOCATION        = "Location";
	/**
	 * Pragma value and field name.
	 */
    public static final String PRAGMA          = "Pragma";
	/**
	 * Referer value and field name.
	 */
    public static final String REFERER         = "Referer"; // (sic)
	/**
	 * Server value and field name.
	 */
    public static final String SERVER          = "Server";
	/**
	 * User Agent value and field name.
	 */
    public static final String USER_AGENT      = "User-Agent";
	/**
	 * Via value and field name.
	 */
	public static final String VIA             = "Via";
	/**
	 * Keep Alive value and field name.
	 */
	public static final String KEEP_ALIVE             = "Keep-Alive";
	/**
	 * The range header.
	 */
	public static final String RANGE						= "Range";
	/**
	 * The Content-Range response header sent from the server
	 */
	public static final String CONTENT_RANGE				= "Content-Range";
	/**
	 * The Accept-Ranges response header sent from the server
	 */
	public static final String ACCEPT_RANGES			= "Accept-Ranges";
	/**
	 * The bytes keyword for content ranges.
	 */
	public static final String BYTE_RANGES				= "bytes";
	/**
	 * Cache control field name.
	 */
	public static final String CACHE_CONTROL			= "Cache-Control";
	/**
	 * Cache control field max age.
	 */
	public static final String CACHE_CONTROL_MAX_AGE			= "max-age";
	/**
	 * Cache control field post check.
	 */
	public static final String CACHE_CONTROL_POST_CHECK			= "post-check";
	/**
	 * Cache control field private.
	 */
	public static final String CACHE_CONTROL_PRIVATE			= "private";
	/**
	 * Cache control field public.
	 */
	public static final String CACHE_CONTROL_PUBLIC			= "public";
	/**
	 * Cache control field no cache.
	 */
	public static final String CACHE_CONTROL_NO_CACHE			= "no-cache";
	/**
	 * Content Type field
	 */
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * Content Disposition
     */
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    /**
     * charset variation of Content Type
     */
    public static final String CONTENT_TYPE_CHARSET ="charset";

}
