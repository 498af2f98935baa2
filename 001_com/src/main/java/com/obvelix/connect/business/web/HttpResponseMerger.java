package com.obvelix.connect.business.web;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ContentMerger;
import com.obvelix.connect.business.ResponseMerger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.HttpCookie;
import com.obvelix.connect.connector.http.HttpCookieCollection;
import com.obvelix.connect.connector.http.HttpHeader;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.Processable;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.utils.ConnectResponse;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>HttpResponseMerger</code> merges the secondary <code>{@link HttpResponse}</code>s
 * into the primary <code>HttpResponse</code>: the content, cookies, headers and status code.
 */
public class HttpResponseMerger implements ResponseMerger
   {
	public static final Logger s_log = WCMLogger.getLogger(HttpResponseMerger.class, "com.obvelix.connect.business.web.web");

	ContentMerger m_contentMerger = null;

   /**
	* {@inheritDoc}
	*/
   @Override
   public ConnectResponse merge(ServletContext servletContext, ConnectResponse primary, ConnectResponse[] secondary)
      {
   	  
	  String mimeType = null;

	  // if the ConnectResponse (essentially the primary main content is null, just return as is.
      if(primary == null)
         {
         // return null because there is no primary main content to merge with.
         s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.web.web",
                               "FRAM_NO_PRIMARY_RESPONSE_1", new Object [] { "null" })); //$NON-NLS-1$  //$NON-NLS-2$
         return null;
         }

	  if(!(primary instanceof HttpResponse))
         {
         // trying to merge with a non-HttpResponse...
         throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.web.web",
                                                                                   "FRAM_PRIMARY_CONTENT_NOT_EXPECTED_TYPE_1",
                                                                                   new Object [] { "HttpResponse" }));  //$NON-NLS-1$
         }
	  else if(secondary == null || secondary.length == 0)
		 {
		 if(s_log.isLoggable(Level.FINE))
			{
			s_log.log(Level.FINE, "HttpResponseMerger.T0002: No responses to be merged. Returning primary response. "); //$NON-NLS-1$
			}

		 // there is no point to any merging if there is no secondary response.
		 return primary;
 		 }
	  else
		{
		// get the type of the response - use to get appropriate content merger
		mimeType = ((HttpResponse) primary).getContent().getMimeType();
	
	   // use the ContentMergerFactory to determine the content handler for the incoming
	   // mime type
	   m_contentMerger = new ContentMergerFactory().create(mimeType);

	   // use a ContentMerger default implementation to merge the Response bodies.
	   if(m_contentMerger == null)
		 {
		 if (s_log.isLoggable(Level.FINE))
			{
			s_log.log(Level.FINE, "No content merger found - using default");  //$NON-NLS-1$
			}

		 m_contentMerger = new HTMLContentMerger();
		 }
	  else
		 {
		 if (s_log.isLoggable(Level.FINE))
			{
			s_log.log(Level.FINE, "Content merger loaded - using class: "+m_contentMerger.getClass().getName());   //$NON-NLS-1$
			}
		 }

		 s_log.log(Level.INFO, ResourceBundleUtils.getString("com.obvelix.connect.business.web.web", "FRAM_MERGING_RESPONSES")); //$NON-NLS-1$

		Processable primaryResponseContent = (Processable) ((HttpResponse) primary).getContent();
	
		Processable[] secondaryContent = new Processable[secondary.length];
	
		for (int i=0;i<secondary.length;i++)
		   {
			 // check for null response
			 if (secondary[i] == null)
			 {
				 secondaryContent[i] = null;
			 }
			 else
			 {
				 HttpResponse resp = (HttpResponse) secondary[i];
	
				 MimeMessageContent content = resp.getContent();
	
				 // if we can, merge as a processable...
				 if (content instanceof Processable)
					{
					Processable matchingBody = (Processable) content;
	
					if(matchingBody instanceof XMLDocument)
					   {
					   secondaryContent[i] = matchingBody;
					   }
					else
					   {
					   s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.web.web",
										 "FRAM_RESPONSEMERGER_RETURNING_UNMERGED_CONTENT_1",  //$NON-NLS-1$
										 new Object[] { matchingBody.getClass() }));  //$NON-NLS-1$
										   
					   return secondary[i];
					   }
					}
				 else if (content == null)
					// if the body is null, skip it
					{
					if(s_log.isLoggable(Level.FINER))
					   {
					   s_log.log(Level.FINER, ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.web.web",
											"FRAM_CONTENT_IS_NULL_SKIPPING_2", new Object[] {Integer.valueOf(i)}));  //$NON-NLS-1$
					   }
					} 
				 else
					// return secondary because its not mergeable - but log an error message with debug info
					{
					s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.web.web",
								 "FRAM_COULD_NOT_MERGE_2", new Object[] {resp.getContent().getURL(), //$NON-NLS-1$
																		 resp.getContent().getClass()}));  //$NON-NLS-1$
	
					return secondary[i];
					}
	 
			 }
		 }
	
		m_contentMerger.mergeContent(servletContext, primaryResponseContent, secondaryContent);
	
		// merge the HttpCookie collections
		mergeCookies(primary, secondary);
	
		mergeHeaders(primary, secondary);
	
		mergeStatusCodes(primary, secondary);
	
		if(s_log.isLoggable(Level.FINEST))
		   {
		   s_log.log(Level.FINEST, "HttpResponseMerger:T0002 Merged"); //$NON-NLS-1$
		   }
	
		return primary;
		}
      }

   /**
	* Merges the HttpCookie collections from the secondary responses into the primary
	* response.
	* <p>
	* The cookie collections are processed in the following order:
	* 1) all cookies in the primary secondary response's cookie collection (if there is one) are added first.
	* 2) all cookies in the secondary responses' cookie collections are added.
	*
	* @param primary the primary response
	* @param secondary the collection of responses from secondary sources
	* @return the primary response populated with the cookie collection
	*/
   protected ConnectResponse mergeCookies(final ConnectResponse primary, final ConnectResponse[] secondary)
	  {
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0003 Merging Cookies");  //$NON-NLS-1$
		 }
	
	  HttpCookieCollection primaryCookieColl = ((HttpResponse) primary).getCookie();
	
	  HttpResponse primaryResponse = (HttpResponse) getPrimaryResponse(secondary);
	
	  if(primaryResponse != null)
	  {	 
	  // add the cookies from the primary response's cookies...
	  addCookies(primaryCookieColl, primaryResponse.getCookie());
	  }
	
	  // add the cookies from the secondary responses' cookies... note that
	  // the secondary responses' cookie collection may be null.
	  for(int i = 0; i < secondary.length; i ++)
		 {
		 if(secondary[i] != null)
			{
			HttpCookieCollection cookCol = ((HttpResponse) secondary[i]).getCookie();
	
			// add the cookies to the first collection in priority 'as received' order.
			addCookies(primaryCookieColl, cookCol);
			}
		 }
	
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0004 Merged Cookies"); //$NON-NLS-1$
		 }
	
	  return primary;
	  }

   /**
	* Add the cookies in <code>moreCookies</code> to the <code>cookies</code> collection
	* if appropriate via the <code>allowCookie</code> method.
	*
	* @param cookies the current cookies
	* @param moreCookies the additional cookies
	*/
   protected void addCookies(HttpCookieCollection cookies, HttpCookieCollection moreCookies)
	  {
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0005 start addCookies"); //$NON-NLS-1$
		 }
	  
	   Iterator iter = (moreCookies == null) ? null : moreCookies.values().iterator();
	   
	   if(iter != null)
		 {
		 while(iter.hasNext())
			{
			HttpCookie cook = (HttpCookie) iter.next();
	
			if(allowCookie(cookies, cook))
			   {
				 if(s_log.isLoggable(Level.FINEST))
				{
				 s_log.log(Level.FINEST, "HttpResponseMerger:T0006 adding cookie: " + cook); //$NON-NLS-1$
				}
			   // cookie is allowed
			   cookies.put(cook);
			   }
			}
		 }

	  if (s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0007 finished addCookies"); //$NON-NLS-1$
		 }
	  }

   /**
	* Given a cookie in priority order, <code>cookies</code>, determine if the incoming
	* <code>cook</code> is allowed to be added.
	*
	* @param cookies the current cookies
	* @param cook the cookie to check
	* @return true if <code>cook</code> can be added, false otherwise
	*/
   protected boolean allowCookie(HttpCookieCollection cookies, HttpCookie cook)
	  {
	  if(cookies != null && cook != null)
		 {
		 HttpCookie exists = cookies.getCookie(cook.getName());
	
		 if(exists == null)
			{
			// it doesn't exist yet, so allow it
			return true;
			}
		 }
	
	  return false;
	  }

   /**
	* Merges the headers from all secondary responses into the primary ConnectResponse.
	* <p>
	* The header collections from the secondary responses are processed in the order of occurrence
	* followed by the primary secondary response's headers, if there is one.
	*
	* @param primary the ConnectResponse whose headers are to be merged into and returned
	* @param secondary a collection of secondary responses whose headers are merged.
	*/
   protected ConnectResponse mergeHeaders(final ConnectResponse primary, final ConnectResponse[] secondary)
	  {
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0008 Merge Headers"); //$NON-NLS-1$
		 }
	
	   HttpResponse response = null;
	
	  HttpHeader primaryHeader = ( (HttpResponse) primary).getHeader();

	  HttpResponse primaryResponse = (HttpResponse) getPrimaryResponse(secondary);
	
	  // merge headers from the secondary responses
	   for (int i=0;i<secondary.length;i++)
		 {
		 if (secondary[i]!=null && primaryResponse != secondary[i])
			{
			response = (HttpResponse) secondary[i];
			HttpHeader header = response.getHeader();
	
			if(s_log.isLoggable(Level.FINEST))
			   {
			   s_log.log(Level.FINEST, "HttpResponseMerger:T0009 merging header: " + primaryHeader); //$NON-NLS-1$
			   }
	
			  // add the entire secondary header collection
			  header.fill(primaryHeader);
			}
		 }
	
	  if(primaryResponse != null)
	  {
	  HttpHeader primaryResponseHeader = primaryResponse.getHeader(); 
	  // add headers filled from the primary response in priority order.
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0010 merging header: " + primaryHeader); //$NON-NLS-1$
		 }
	  primaryResponseHeader.fill(primaryHeader);
	  }
	
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0011 Merged Headers"); //$NON-NLS-1$
		 }
	
	  return primary;
	  }

   /**
	* Sets the status code in the primary <code>ConnectResponse</code> from the
	* primary secondary response, if there is one.
	*
	* @param primary the ConnectResponse whose status code (in the header) is to be merged into and returned
	* @param secondary a collection of secondary responses.
	*/
   protected ConnectResponse mergeStatusCodes(final ConnectResponse primary, final ConnectResponse[] secondary)
	  {
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0012 Merge Status Codes"); //$NON-NLS-1$
		 }
	
	  HttpHeader responseHeader = ((HttpResponse) primary).getHeader();
	  
	  HttpResponse primaryResponse = (HttpResponse) getPrimaryResponse(secondary);
	
	  if(primaryResponse != null)
	  {
	  HttpHeader primaryHeader = primaryResponse.getHeader(); 

	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0013 merging status code: " + primaryHeader.getStatusCode()); //$NON-NLS-1$
		 }
	
	  // take the status code of the primary secondary response
	  responseHeader.setStatusCode(primaryHeader.getStatusCode());
	  }
	  
	  if(s_log.isLoggable(Level.FINEST))
		 {
		 s_log.log(Level.FINEST, "HttpResponseMerger:T0014 Merged Status Codes"); //$NON-NLS-1$
		 }
	
	  return primary;
	  }

   protected ConnectResponse getPrimaryResponse(ConnectResponse[] secondary)
	  {
      if(s_log.isLoggable(Level.FINEST))
         {
         s_log.log(Level.FINEST, "HttpResponseMerger:T0015  Get Primary Response"); //$NON-NLS-1$
         }
   	
      // no primary response is determined; always null
      ConnectResponse primaryResponse = null;

      if(s_log.isLoggable(Level.FINEST))
         {
         s_log.log(Level.FINEST, "HttpResponseMerger:T0016 Got Primary Response"); //$NON-NLS-1$
         }

      return primaryResponse;
	  }

   }
