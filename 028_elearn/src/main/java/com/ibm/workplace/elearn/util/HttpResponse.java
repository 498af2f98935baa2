package com.ibm.workplace.elearn.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**                                       
 * An abstraction of an HTTP response.
 *
 */
public class HttpResponse
 {
                                                                           
    public static int HTTP_OK                =HttpURLConnection.HTTP_OK;
    public static int HTTP_CREATED           =HttpURLConnection.HTTP_CREATED;
    public static int HTTP_ACCEPTED          =HttpURLConnection.HTTP_ACCEPTED;
    public static int HTTP_NOT_AUTHORITATIVE =HttpURLConnection.HTTP_NOT_AUTHORITATIVE;
    public static int HTTP_NO_CONTENT        =HttpURLConnection.HTTP_NO_CONTENT;
    public static int HTTP_RESET             =HttpURLConnection.HTTP_RESET;
    public static int HTTP_PARTIAL           =HttpURLConnection.HTTP_PARTIAL;
    
    public static int HTTP_MULT_CHOICE       =HttpURLConnection.HTTP_MULT_CHOICE;
    public static int HTTP_MOVED_PERM        =HttpURLConnection.HTTP_MOVED_PERM;
    public static int HTTP_MOVED_TEMP        =HttpURLConnection.HTTP_MOVED_TEMP;
    public static int HTTP_SEE_OTHER         =HttpURLConnection.HTTP_SEE_OTHER;
    public static int HTTP_NOT_MODIFIED      =HttpURLConnection.HTTP_NOT_MODIFIED;
    public static int HTTP_USE_PROXY         =HttpURLConnection.HTTP_USE_PROXY;
    
    public static int HTTP_BAD_REQUEST       =HttpURLConnection.HTTP_BAD_REQUEST;
    public static int HTTP_UNAUTHORIZED      =HttpURLConnection.HTTP_UNAUTHORIZED;
    public static int HTTP_PAYMENT_REQUIRED  =HttpURLConnection.HTTP_PAYMENT_REQUIRED;
    public static int HTTP_FORBIDDEN         =HttpURLConnection.HTTP_FORBIDDEN;
    public static int HTTP_NOT_FOUND         =HttpURLConnection.HTTP_NOT_FOUND;
    public static int HTTP_BAD_METHOD        =HttpURLConnection.HTTP_BAD_METHOD;
    public static int HTTP_NOT_ACCEPTABLE    =HttpURLConnection.HTTP_NOT_ACCEPTABLE;
    public static int HTTP_PROXY_AUTH        =HttpURLConnection.HTTP_PROXY_AUTH;
    public static int HTTP_CLIENT_TIMEOUT    =HttpURLConnection.HTTP_CLIENT_TIMEOUT;
    public static int HTTP_CONFLICT          =HttpURLConnection.HTTP_CONFLICT;
    public static int HTTP_GONE              =HttpURLConnection.HTTP_GONE;
    public static int HTTP_LENGTH_REQUIRED   =HttpURLConnection.HTTP_LENGTH_REQUIRED;
    public static int HTTP_PRECON_FAILED     =HttpURLConnection.HTTP_PRECON_FAILED;
    public static int HTTP_ENTITY_TOO_LARGE  =HttpURLConnection.HTTP_ENTITY_TOO_LARGE;
    public static int HTTP_REQ_TOO_LONG      =HttpURLConnection.HTTP_REQ_TOO_LONG;
    public static int HTTP_UNSUPPORTED_TYPE  =HttpURLConnection.HTTP_UNSUPPORTED_TYPE;
    
    public static int HTTP_INTERNAL_ERROR    =HttpURLConnection.HTTP_INTERNAL_ERROR;
    public static int HTTP_NOT_IMPLEMENTED   =HttpURLConnection.HTTP_NOT_IMPLEMENTED;
    public static int HTTP_BAD_GATEWAY       =HttpURLConnection.HTTP_BAD_GATEWAY;
    public static int HTTP_UNAVAILABLE       =HttpURLConnection.HTTP_UNAVAILABLE;
    public static int HTTP_GATEWAY_TIMEOUT   =HttpURLConnection.HTTP_GATEWAY_TIMEOUT;
    public static int HTTP_VERSION           =HttpURLConnection.HTTP_VERSION;


    private String mContentEncoding;
    private String mContentType;
    private int    mContentLength;
    
    private int    mResponseCode;
    private String mResponseMsg;
    
    private byte[] mContent;
    
		private HashMap     mHeaders;
		private ArrayList   mCookies;



		/**
     * Constructs a new HTTP response.
     * @param connection open HttpConnection to read content from
     * @param stream InputStream to read content from (null if no content)
     * @throws IOException
     * @throws IllegalArgumentException
     */
		public HttpResponse( HttpURLConnection connection, InputStream stream )
    throws IOException,IllegalArgumentException
     {
     
        // head
        mContentEncoding = connection.getContentEncoding();
        // The status and headers are read before the body.
        mContentType     = connection.getContentType();
        mContentLength   = connection.getContentLength();
        
        // This may throw IOException if no response could be read.
        mResponseCode    = connection.getResponseCode();
        mResponseMsg     = connection.getResponseMessage();
        
        mHeaders         = new HashMap();
        mCookies         = new ArrayList();
        
        // content
        ByteArrayOutputStream buffer = new ByteArrayOutputStream( 1024 );
        // Reads in 1 KB chunks until read returns a negative count. A read of 0 just loops again.
        byte[] chunk  = new byte[1024];
        
        // With a null stream, mContent stays null rather than an empty array.
        if (null != stream) {
            int n;
            while (true) {
                n = stream.read(chunk);
                if (0 > n) {
                    break;
                }
                buffer.write(chunk, 0, n);
            } // of while
            mContent = buffer.toByteArray();
        }
        
        // Index 0 holds the status line, whose key is null. The loop ends at the first null key.
        for( int i=1; true; ++i )  // beginning at i=1 initially, because i=0 is the stuff usu. in the "Status: 200 OK" field.
         {
         	String sKey = connection.getHeaderFieldKey( i );

         	if ( null == sKey )
         	   break;
         	   
         	// Keys are lowercased so lookups such as "set-cookie" do not depend on the server's
         	// casing.
         	sKey = sKey.toLowerCase();
         	ArrayList headerValsOfSameKey = (ArrayList) mHeaders.get( sKey ); // mHeaders maps String --> ArrayListOfString
         	if ( null == headerValsOfSameKey ) 
         	 headerValsOfSameKey = new ArrayList();
         	
         	// Repeated headers accumulate in arrival order under one key.
         	headerValsOfSameKey.add( connection.getHeaderField( i ) ); // mHeaders maps String --> ArrayListOfString
         	mHeaders.put( sKey, headerValsOfSameKey ); 
         	
         }

				// Must run after the header map is filled, because it reads "set-cookie" from it.
				parseCookies();
     }
     
     private void parseCookies()
     throws IllegalArgumentException
      {
      final ArrayList cookieSpecs = (ArrayList) mHeaders.get( "set-cookie" );
      // No Set-Cookie header leaves mCookies empty, so getCookie returns null.
      if ( null == cookieSpecs ) 
       return;
       
      for (Iterator i = cookieSpecs.iterator(); i.hasNext(); )
        {
        final String cookieSpec = (String) i.next();
        // Each comma-separated piece of a header value is parsed as its own cookie, except that
        // the comma inside an expires date is kept with its cookie.
        final String[] cookieSpecParts
         = StringUtil.charSplit( cookieSpec, ',' );
        for (int n=0; n < cookieSpecParts.length; ++n)
         {
         String part = cookieSpecParts[n];
         while ( n+1 < cookieSpecParts.length && endsInExpires( part ) )
          part = part + "," + cookieSpecParts[++n];
         // A malformed piece throws IllegalArgumentException out of the constructor, so no
         // response object is made.
         final _cookie cookie = new _cookie( part );
         mCookies.add( cookie );
         }
        }
      }

     private static boolean endsInExpires( String part )
      {
      final int semi = part.lastIndexOf( ';' );
      if ( semi < 0 )
       return false;
      final String last = part.substring( semi + 1 ).trim().toLowerCase();
      return last.startsWith( "expires" ) && last.indexOf( ',' ) < 0;
      }
     
     static
     class _cookie
      implements HttpCookie
       {
         private String mComment;
         private String mDomain;
         private int    mMaxAge;
         private String mName;
         private String mPath;
         private String mValue;
         private int    mVersion;
         private boolean mSecure;         


					// cookie-specifier is, e.g., "name=value; ..."
					_cookie( String cookieSpecifier )
					throws IllegalArgumentException
           {
           // Defaults: version 1 and not secure. Max-age stays 0 and the other attributes stay
           // null unless given.
           mVersion = 1;
           mSecure = false;

           final String[] subParts = StringUtil.charSplit( cookieSpecifier, ';' );
           try 
            {
            if ( subParts.length<1 ) throw new Exception();
            else 
             {
             ValuePair nameValue = StringUtil.nvSplit( subParts[0] );
             this.mName = (String) nameValue.getPrimary();
             this.mValue = (String) nameValue.getSecondary();
             
             for ( int s=1; s < subParts.length; ++s )
              {
              // "secure" has no value, so it is checked before the name/value split.
              if ( "secure".equalsIgnoreCase( subParts[s].trim() ) )
               {
               mSecure = true;
               continue;
               }
              ValuePair propNameValue = StringUtil.nvSplit( subParts[s] );
              final String propName = (String) propNameValue.getPrimary();
              final String propValue = (String) propNameValue.getSecondary();
              // Attribute names are matched ignoring case. Unknown attributes, such as expires,
              // are ignored.
              if ( "comment".equalsIgnoreCase( propName ) ) mComment=propValue;
              else if ( "domain".equalsIgnoreCase( propName ) ) mDomain=propValue;
              else if ( "max-age".equalsIgnoreCase( propName ) ) mMaxAge=Integer.parseInt(propValue);
              else if ( "version".equalsIgnoreCase( propName ) ) mVersion=Integer.parseInt(propValue);
              else if ( "path".equalsIgnoreCase( propName ) ) mPath=propValue;
              } // of for each new subpart
            }
           } catch (java.lang.Exception e) 
             {  
             // Any failure while parsing becomes an IllegalArgumentException carrying the whole
             // specifier.
             throw new IllegalArgumentException( "Invalid cookie-specifier [" + cookieSpecifier + "]" );
             }
           }

         public String getComment() { return mComment; }
         public String getDomain() { return mDomain; }
         public int getMaxAge() { return mMaxAge; }
         public String getName() { return mName; }
         public String getPath() { return mPath; }
         public String getValue() { return this.mValue; }
         public int getVersion() { return this.mVersion; }
       }
     
   /**
    * Returns the first found cookie with a given name, of the cookies that were returned.
    * @param cookieNameDesired
    * @return  null if the requested cookie is not found
    */
   public HttpCookie getCookie( String cookieNameDesired )
   {
      // Returns the first cookie in header order. The name match is exact and case-sensitive. A
      // null name throws.
      for (Iterator i = mCookies.iterator(); i.hasNext(); )
      {
         HttpCookie aCookie = (HttpCookie) i.next();
         if (  cookieNameDesired.equals(aCookie.getName()) )
            return aCookie;
      }
      return null; // didn't find it
   }
     
    /**
     * Returns the response's content-encoding (e.g. gzip)
     * @return content-encoding, or null if not present
     */
    public String getContentEncoding()
     { return mContentEncoding; } 
    
    /**
     * Returns the response's content type (e.g. text/html)
     * @return content type, or null if not present
     */
    public String getContentType()
     { return mContentType; }
    
    /**
     * Returns the response's content length (in bytes).
     * @return content length (in bytes), or -1 if not present
     */
    public int getContentLength()
     { return mContentLength; }
    
    /**
     * Returns the response's content.
     * @return content, or null of none present
     */
    public byte[] getContent()
     { return mContent; } 
    
    /**
     * Returns the response's code (e.g. HTTP_OK).
     * @return response code, or -1 if not available
     */
    public int getResponseCode()
     { return mResponseCode; }
     
    /**
     * Returns the response message (e.g. OK)
     * @return response message, or null if not present
     */
    public String getResponseMessage()
     { return mResponseMsg; }
 }
