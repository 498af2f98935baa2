package com.obvelix.connect.connector.http;

import com.obvelix.connect.utils.EnumeratedType;

/**
 * HTTP Method.
 * The HTTP methods and post types used for an HTTP message.
 */
public final class HttpMethod extends EnumeratedType
{	
    /** Undefined HTTP method. */    
    public static final HttpMethod METHOD_UNKNOWN = new HttpMethod("Unknown");
    /** HTTP GET Method definition. */
    public static final HttpMethod METHOD_GET     = new HttpMethod("Get");
    /** HTTP POST Method definition. */
    public static final HttpMethod METHOD_POST    = new HttpMethod("Post");
    /** HTTP HEAD Method definition. */
    public static final HttpMethod METHOD_HEAD    = new HttpMethod("Head");
    /** HTTP Trace Method definition. */
    public static final HttpMethod METHOD_TRACE   = new HttpMethod("Trace");
    /** HTTP Put Method definition. */
    public static final HttpMethod METHOD_PUT     = new HttpMethod("Put");
	/** POST type without post parameters. */
    public static final HttpMethod POST_TYPE_NONE = new HttpMethod("None");
	/** POST type with x-www-form-urlencoded post parameters. */
    public static final HttpMethod POST_TYPE_POST = new HttpMethod("Post");

	/** POST type with the parameters in the URL. */
    public static final HttpMethod POST_TYPE_GET = new HttpMethod("Get");

	/**
     * Create an HTTPMethod.
     *
	 * @param in_t value of this
     * HTTP Method.
     */
	private HttpMethod(String in_t)
	{
		// The constructor is private, so the constants below are the only instances;
		// HttpMessage.readResolve maps deserialized copies back to them.
		super(in_t);
        return;
	}
}
