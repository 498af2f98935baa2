/*
 * Servlet filter that, after each request has been handled downstream, refreshes the start time of
 * the tracking session named by the request's session_id parameter. doFilter lets the chain run
 * first, then makes sure the tracking session module has been located. It then finds the session
 * record by its ID and writes it back with the current time as its start time. The module is
 * looked up lazily and cached in a static field shared by all requests. The two
 * SystemBusinessException cases are logged rather than thrown, so they do not affect the response.
 */
package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;
import com.ibm.workplace.elearn.model.TrackingSessionBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.TrackingSessionModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public final class TrackingRequestFilter implements Filter, DeliveryConstants
{
   private static final String PARAMETER_SESSION_ID = "session_id";

   private static final String RESOURCE_ERROR_TRACKING_SESSION_NOT_FOUND = "error.trackingSession.notFound";
   private static final String RESOURCE_ERROR_TRACKING_SESSION_NOT_UPDATED = "error.trackingSession.notUpdated";

   private static Logger s_logger = Logger.getLogger(TrackingRequestFilter.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");

   private static TrackingSessionModule s_trackingSessionModule = null;

   public void destroy()
   {
   }

   public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
   {
      // Runs the rest of the chain first, so the start time is written after the response is
      // produced; if the chain throws, the session update is skipped.
      chain.doFilter(request, response);
      lookupModule();
      // Until the module can be found, the filter only passes requests through.
      if (s_trackingSessionModule != null)
      {
         String sessionId = getParameter(request, PARAMETER_SESSION_ID);
         if (sessionId != null)
         {
            TrackingSessionBean bean = null;
            try
            {
               // A lookup failure is logged and leaves bean null, which skips the update below, as
               // does a null result.
               bean = s_trackingSessionModule.findByTrackingSessionID(sessionId);
            }
            catch (SystemBusinessException e)
            {
               s_logger.log(Level.SEVERE, RESOURCE_ERROR_TRACKING_SESSION_NOT_FOUND, sessionId);
            }

            if (bean != null)
            {
               // Overwrites the start time with the current wall-clock time on every request that
               // carries a known session ID.
               bean.setStarttime (new Timestamp(System.currentTimeMillis ()));

               try
               {
                  s_trackingSessionModule.updateTrackingSession(bean);
               }
               catch (SystemBusinessException e)
               {
                  s_logger.log(Level.SEVERE, RESOURCE_ERROR_TRACKING_SESSION_NOT_UPDATED, sessionId);
               }
            }
         }
      }
   }

   // Looks the parameter up by exact name first, then case-insensitively.
   private static String getParameter(ServletRequest request, String name)
   {
      String value = request.getParameter(name);

      if (value == null)
      {
         Enumeration en = request.getParameterNames();
         while (en.hasMoreElements())
         {
            String key = (String) en.nextElement();
            // If several names differ only in case, the first one the enumeration yields wins.
            if (key.equalsIgnoreCase(name))
            {
               value = request.getParameter(key);
               break;
            }
         }
      }
      return value;
   }

   public void init(FilterConfig filterConfig) throws ServletException
   {
   }

   /**
    * Looks the module up at the first request rather than in init: the container starts filters before
    * the settings loader has started the services. A failure is logged, and the next request tries again.
    */
   private static synchronized void lookupModule()
   {
      // The check runs inside the synchronized method, so concurrent first requests do one lookup
      // at a time and reuse a module that another request has already found.
      if (s_trackingSessionModule == null)
      {
         try
         {
            s_trackingSessionModule = (TrackingSessionModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.TrackingSessionModule");
         }
         catch (ServiceException e)
         {
            s_logger.log(Level.SEVERE, "LS-DEL0040", "com.ibm.workplace.elearn.module.TrackingSessionModule");
         }
      }
   }
}
