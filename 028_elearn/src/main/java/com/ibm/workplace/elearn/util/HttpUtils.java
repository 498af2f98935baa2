package com.ibm.workplace.elearn.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides convenience mechanisms to
 * process HTTP requests and responses.
 */
public class HttpUtils
 {
  /**
   * This is a method to make an basic
   * authentication string
   *
   * @param userName a username
   * @param passWord a password
   * @return properly formatted
   *         basic authentication header value field data
   */
   public static String makeBasicCredential(String userName, String passWord)
     {
        // The result is "Basic " followed by the Base64 form of "user:password". For example, user
        // "a" and password "b" give "Basic " plus the encoding of "a:b".
        StringBuffer retVal = new StringBuffer("Basic ");
        StringBuffer inCred = new StringBuffer();

        inCred.append(userName);
        inCred.append(":");
        inCred.append(passWord);

        retVal.append(Base64.encode(inCred.toString()));

        return retVal.toString();
     }     /* method makeBasicCredential  */


   /**
    * Does a simple form post with URL-encoded form values.
    *
    * @param toUrl
    * @param reqHdrs List<ValuePair>
    * @param formContent List<ValuePair>
    * @return the server's response
    */
    public static HttpResponse postForm( String toUrl,
                                   List reqHdrs,
                                   List formContent
                                  )
    throws MalformedURLException,IOException
     {
      //
      // Make the form content string
      //

      StringBuffer qs = new StringBuffer();
      int lc=0; // loop counter

      for ( Iterator i = formContent.iterator(); i.hasNext(); )
      {
       ValuePair nv = (ValuePair) i.next();
       // '&' goes only between pairs. For example, two pairs give "a=1&b=2".
       if ( lc > 0 ) qs.append( '&' );
       // Names are appended as is. Only values are URL-encoded, and a null name or value throws
       // here.
       qs.append( nv.getPrimary().toString() ); // name
       qs.append( '=' );
       qs.append( LSURLEncoder.encode( nv.getSecondary().toString() ) ); // value encoded
       ++lc;
      }

      java.io.ByteArrayOutputStream baos =
        new java.io.ByteArrayOutputStream(512);

      //
      // Now register the content with the stream
      //

      PrintWriter p = new PrintWriter( baos, true );
      // PrintWriter turns the text into bytes with the platform default charset.
      p.print( qs.toString() );
      p.flush();
      baos.size();

      HttpResponse response = null;

        {
        URL baseUrl = new URL( toUrl );
        HttpURLConnection httpCnx = (HttpURLConnection)baseUrl.openConnection();
        httpCnx.setUseCaches(false);
        httpCnx.setDoOutput(true);
        httpCnx.setAllowUserInteraction( false );
        // Redirects are not followed, so the caller sees a 302 and the cookies set with it.
        httpCnx.setInstanceFollowRedirects( false );
        httpCnx.setRequestMethod( "POST" );

        httpCnx.setRequestProperty( "Content-type", "application/x-www-form-urlencoded" );
        httpCnx.setRequestProperty( "Content-encoding", "UTF8" );

        //
        // Add any supplementary headers
        //

        for ( Iterator i = reqHdrs.iterator(); i.hasNext(); )
         {
         ValuePair nv = (ValuePair) i.next();
         httpCnx.setRequestProperty( nv.getPrimary().toString(), nv.getSecondary().toString() );
         }

        //
        // Do the post.  Read response.
        //

        OutputStream strOut = null;
        InputStream is = null,es = null;

        try
         {
          // Writing the body sends the request. The response is read only after this.
          strOut = httpCnx.getOutputStream();
          baos.writeTo( strOut );
          strOut.flush();
          is = httpCnx.getInputStream(); // get response headers at this point
          response  = new HttpResponse( httpCnx, is );
        } catch (IOException ioe) {
          // A 4xx or 5xx status makes getInputStream throw. The error stream is read so the caller
          // still gets the status, headers and body. If the connection itself failed, the
          // constructor below throws to the caller.
          es = httpCnx.getErrorStream(); // try to get the error
          response = new HttpResponse( httpCnx, es );
        } finally {
          // Each stream is closed on its own. A stream that was never opened throws
          // NullPointerException, which is swallowed.
          try{strOut.close();} catch (Exception exc) {}
          try{is.close();} catch (Exception exi) {}
          try{es.close();} catch (Exception exe) {}
        }
       }
       
      return response;
     }  /* method postForm */



     /**
    * Does a simple form get.
    *
    * @param toUrl
    * @param reqHdrs List<ValuePair>
    * @return the server's response
    *
    */
    public static HttpResponse getForm( String toUrl,
                                   List reqHdrs
                                  )
    throws MalformedURLException,IOException
     {

      HttpResponse response = null;

        {
        URL baseUrl = new URL( toUrl );
        HttpURLConnection httpCnx = (HttpURLConnection)baseUrl.openConnection();
        httpCnx.setUseCaches(false);
        // A GET sends no body, so no output stream is opened.
        httpCnx.setDoOutput(false);
        httpCnx.setAllowUserInteraction( false );
        httpCnx.setInstanceFollowRedirects( false );
        httpCnx.setRequestMethod( "GET" );


        //
        // Add any supplementary headers
        //

        for ( Iterator i = reqHdrs.iterator(); i.hasNext(); )
         {
         ValuePair nv = (ValuePair) i.next();
         httpCnx.setRequestProperty( nv.getPrimary().toString(), nv.getSecondary().toString() );
         }

        //
        // Do the get.  Read response.
        //


        InputStream is = null,es = null;

        try
         {
        try {
          is = httpCnx.getInputStream(); // get response headers at this point
          response  = new HttpResponse( httpCnx, is );
        } catch (IOException ioe) {
          // Same fallback as postForm. The error status and body are still returned.
          es = httpCnx.getErrorStream(); // try to get the error
          response = new HttpResponse( httpCnx, es );
        }
        } finally {
          try{is.close();} catch (Exception exi) {}
          try{es.close();} catch (Exception exe) {}
        }
       }
       
      return response;
     }  /* method getForm */



  /**
   * Formats cookies in the cookie request format (RFC-2965).
   * @param cookies http cookies to format
   * @param quoteStrings are string values to be escaped.  This is a safe option.
   */
   static public String formatCookieHeader( HttpCookie[] cookies, boolean quoteStrings )
    {
    /*
     Cookie: $Version="1";
              Customer="WILE_E_COYOTE";
              $Path="/acme";
              Part_Number="Rocket_Launcher_0001";
              $Path="/acme";
              Shipping="FedEx";
              $Path="/acme"
    */
    StringBuffer hdrField = new StringBuffer( 256 );

    if ( (null!=cookies) && (cookies.length>0) )
     {
     hdrField.append( "$Version=1" );

     for ( int i=0; i < cookies.length; ++i )
      {
      HttpCookie cookie = cookies[i];
      hdrField.append( "; " );
      hdrField.append( cookie.getName() );
      hdrField.append( "=" );
      // quoteString is applied only when quoteStrings is true. Otherwise values are inserted
      // exactly as stored.
      hdrField.append( quoteStrings ?
                       StringUtil.quoteString( cookie.getValue(), '"' ) :
                       cookie.getValue()
                     );
      hdrField.append( "" );

      if (cookie.getPath() != null)
       {
                                hdrField.append( "; $Path=" );
                                hdrField.append( quoteStrings ?
                     StringUtil.quoteString( cookie.getPath(), '"' ) :
                     cookie.getPath()
                   );
                                hdrField.append( "" );
       }
                          if (cookie.getDomain() != null)
       {
                                hdrField.append( "; $Domain=" );
                                hdrField.append( quoteStrings ?
                     StringUtil.quoteString( cookie.getDomain(), '"' ) :
                     cookie.getDomain()
                   );
                                hdrField.append( "" );
       }
      }
     }
     
    return hdrField.toString();
    } // of formatCookieHeader
  
  
    /**
     * Demo and/or testing for this class.
     * <br/><tt>
     * java com.ibm.workplace.elearn.util.HttpUtils
     * </tt>
     */
     public static void main( String[] args )
       {
        try 
         {
         ArrayList formVps = new ArrayList();
         formVps.add( new ValuePair( "username", "sam" ) );
         formVps.add( new ValuePair( "password", "swordfish" ) );
         HttpResponse resp= 
           HttpUtils.postForm( "http://lsd.example", new ArrayList(), formVps ); 
         Console.displayLine( resp.toString() );
         String content;
         if ( null == resp.getContentEncoding() )
          content = new String( resp.getContent() ); // platform default encoding
         else 
          content = new String( resp.getContent(), resp.getContentEncoding() );
         Console.displayLine( content );
         } catch (Exception e) {
         Console.displayLine( e.getMessage() );
         e.printStackTrace();
         }

      }
     
 }
