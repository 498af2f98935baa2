/*
 * Writes, as a JavaScript expression, the tracking API object for the content being delivered.
 * doStartTag reads the HttpDeliveryContext from the "delivery_context" request attribute. It asks
 * the catalog-entry behavior module whether the entry uses an applet tracking adapter. If so, it
 * emits a lookup of the applet element by this tag's id inside the named frame; otherwise it emits
 * a constructor call built by getJavaScriptTag from the tracking ID, the tracking URL and the log
 * level. The two service modules are looked up on first use and cached in static fields that all
 * instances share.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.module.CatalogEntryBehaviorModule;
import com.ibm.workplace.elearn.module.WebServerDeploymentModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

public class APIObjectTag extends DeliveryTagSupport
{
    private static final long serialVersionUID = -5579069764845887410L;
    
    /**
     * In MessageFormat, '' yields one quote; frame "content" and id "api" give
     * frames['content'].document.getElementById('api').
     */
    private static final String PATTERN_APPLET_API = "frames[''{0}''].document.getElementById(''{1}'')";
    /**
     * Object "Api", tracking ID "t1", URL "/track" and level FINE give new Api('t1', '/track',
     * 'FINE').
     */
    private static final String PATTERN_JAVASCRIPT_API = "new {0}(''{1}'', ''{2}'', ''{3}'')";
	
	private static CatalogEntryBehaviorModule s_catalogEntryBehaviorModule = null;
    private static WebServerDeploymentModule s_webServerDeploymentModule = null;
   
    private String _frame = "";
	private String _object = "";
	
	public final int doStartTag() throws JspException
	{
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
	    String markup = null;
	    
	    HttpDeliveryContext context = (HttpDeliveryContext) 
	    request.getAttribute("delivery_context");
        if (context != null)
        {
            if (s_catalogEntryBehaviorModule == null)
            {
                // look up the service module
                try
                {
                    s_catalogEntryBehaviorModule = (CatalogEntryBehaviorModule)
                        ServiceLocator.getService(
                                CatalogEntryBehaviorModule.SERVICE_NAME);
                }
                catch(ServiceException se)
                {
                    LOGGER.log(Level.SEVERE, "err_SERVICE_NOT_AVAILABLE", 
                            CatalogEntryBehaviorModule.SERVICE_NAME);
                    // A missing module aborts the page; the field stays null, so the lookup is
                    // tried again on the next request.
                    throw new JspException(se);
                }
            }
            String catalogEntryID = context.getCatalogEntryID();
            // call service to determine API used
            if(s_catalogEntryBehaviorModule.isAppletTrackingAdapter(
                    catalogEntryID))
            {
                // id is the tag's id attribute inherited from TagSupport; it names the applet
                // element inside the frame.
                markup = MessageFormat.format(PATTERN_APPLET_API, new String[]{_frame, id});
            }
            else
            {
                // getJavaScriptTag is overridable, so subclasses can add constructor arguments
                // while reusing the lookup of the tracking URL.
                markup = getJavaScriptTag(context.getTrackingID(), getTrackingUrl());
            }
            ResponseUtils.write(pageContext, markup);
        }
        else
        {
            LOGGER.log(Level.WARNING, "warn_NO_DELIVERY_CONTEXT");
            ResponseUtils.write(pageContext, markup);
        }
	    return SKIP_BODY;
	}
	
	public final String getFrame()
    {
        return _frame;
    }
	
	/**
	 * The log level is that of the java.util.logging logger named after the JavaScript object; if
	 * that logger has no level of its own, getLevel returns null and the third argument prints as
	 * "null".
	 */
	protected String getJavaScriptTag(String trackingId, String trackingUrl)
    {
        String markup;
        Logger trackingLogger = Logger.getLogger(_object);
        Level logLevel =  trackingLogger.getLevel();
        markup = MessageFormat.format(PATTERN_JAVASCRIPT_API,new Object[]{_object, trackingId, trackingUrl, logLevel});
        return markup;
    }
	
	public final String getObject()
	{
		return _object;
	}
	
	/**
	 * Looks up the web-server deployment module on first use, caches it statically, and returns
	 * the tracking URL that it reports.
	 */
	private String getTrackingUrl() throws JspException
    {
        String trackingUrl = null;
        if(s_webServerDeploymentModule == null)
        {
            try
            {
                s_webServerDeploymentModule = 
                    (WebServerDeploymentModule)ServiceLocator.getService(
                            WebServerDeploymentModule.SERVICE_NAME);
            }
            catch(ServiceException se)
            {
                LOGGER.log(Level.SEVERE, "err_SERVICE_NOT_AVAILABLE",
                        WebServerDeploymentModule.SERVICE_NAME);
                throw new JspException(se);
            }
        }
        trackingUrl = s_webServerDeploymentModule.getTrackingURL();
        return trackingUrl;
    }
	
	public final void setFrame(String frame)
    {
        _frame = frame;
    }
	
	public final void setObject(String object)
	{
		_object = object;
	}
}
