/*
 * Serves as the base for tags that write a tracking applet element with no body, either an object
 * element for a browser plugin or a plain applet element, as the subclass's usePlugin decides.
 * doStartTag fills one of the MessageFormat patterns with the tag id, code, archive, code base,
 * height and width, then writes the parameters and the matching close tag. The code base is
 * derived from the tracking URL of a class-wide WebServerDeploymentModule that is looked up on
 * first use. Subclasses supply usePlugin and getParameters; their entries are written after the
 * fixed tracking parameters.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.tracking.TrackingConstants;
import com.ibm.workplace.elearn.module.WebServerDeploymentModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;

import java.text.MessageFormat;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

abstract class TrackingAdapterTag
    extends DeliveryTagSupport
    implements TrackingConstants
{
    private static final String APPLET_CLOSE_TAG = "</applet>";    
    private static final String APPLETS_CONTEXT = "/applets";
    /**
     * The platform line separator ends each generated attribute line, so the markup is written one
     * attribute per line.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final String OBJECT_CLOSE_TAG = "</object>";
    private static final String PARAMETER_ARCHIVE = "archive";
    private static final String PARAMETER_CODE = "code";
    private static final String PARAMETER_CODEBASE = "codebase";
    private static final String PARAMETER_JAVA_CODEBASE = "java_codebase";
    /**
     * The placeholders are {0} id, {1} code, {2} archive, {3} code base, {4} height and {5} width.
     * The argument order in doStartTag must match this order, which differs from the non-IE object
     * pattern.
     */
    private static final String PATTERN_OPEN_APPLET_TAG = 
        "<applet id=\"{0}\"" + LINE_SEPARATOR +
        "        code=\"{1}\"" + LINE_SEPARATOR +
        "        archive=\"{2}\"" + LINE_SEPARATOR +
        "        codebase=\"{3}\"" + LINE_SEPARATOR +
        "        height=\"{4}\" width=\"{5}\">" + LINE_SEPARATOR;
    /**
     * The IE variant names the plugin by an ActiveX class id and codebase taken from the logger's
     * resource bundle, so code and codebase are written as param elements instead of attributes.
     */
    private static final String PATTERN_OPEN_OBJECT_TAG_IE = 
        "<object id=\"{0}\"" + LINE_SEPARATOR + 
        "        classid=\"clsid:{1}\"" + LINE_SEPARATOR + 
        "        codebase=\"{2}\"" + LINE_SEPARATOR +
        "        height=\"{3}\" width=\"{4}\">" + LINE_SEPARATOR;
    private static final String PATTERN_OPEN_OBJECT_TAG_OTHER = 
        "<object id=\"{0}\"" + LINE_SEPARATOR + 
        "        classid=\"java:{1}.class\"" + LINE_SEPARATOR + 
        "        codebase=\"{2}\"" + LINE_SEPARATOR +
        "        archive=\"{3}\"" + LINE_SEPARATOR + 
        "        type=\"application/x-java-applet\"" + LINE_SEPARATOR + 
        "        height=\"{4}\" width=\"{5}\">" + LINE_SEPARATOR;
    private static final String PATTERN_PARAMETER_TAG = "    <param name=\"{0}\" value=\"{1}\" />" + LINE_SEPARATOR;
    private static final String RESOURCE_XSTR_PLUGIN_ACTIVEX_CODEBASE = "xstr.tracking.adapter.plugin.activex.codebase";
    private static final String RESOURCE_XSTR_PLUGIN_ACTIVEX_GUID = "xstr.tracking.adapter.plugin.activex.guid";
    
    /**
     * Shared by all instances and looked up on first use in getTrackingUrl; no tag lifecycle
     * method resets it.
     */
    private static WebServerDeploymentModule s_webServerDeploymentModule = null;
    
    private String _archive = "";
    private String _code = "";
    /**
     * Height and width default to "0", so without these attributes the element is written with
     * zero size.
     */
    private String _height = "0";
    private String _width = "0";
    
    public final int doStartTag() throws JspException
    {
        String codeBase = getCodeBase();
        
        // usePlugin is called here and again before the close tag, and both calls must give the
        // same answer for the opening and closing elements to match.
        if (usePlugin())
        {
            BrowserSnifferBean sniffer = (BrowserSnifferBean) ((HttpServletRequest) pageContext.getRequest()).getAttribute("BrowserSniffer");
            // Only a BrowserSniffer request attribute whose browser name is exactly "IE" takes
            // this branch; any other name takes the generic object path.
            if (sniffer.getBrowserSniffer().getBrowserName().equals("IE"))
            {
                ResourceBundle resourceBundle = LOGGER.getResourceBundle();
                String guid = resourceBundle.getString(RESOURCE_XSTR_PLUGIN_ACTIVEX_GUID);
                String activeXCodebase = resourceBundle.getString(RESOURCE_XSTR_PLUGIN_ACTIVEX_CODEBASE);
                Object[] arguments =
                {
            		id, guid, activeXCodebase, _height, _width
                };
                String html = MessageFormat.format(PATTERN_OPEN_OBJECT_TAG_IE, arguments);
                ResponseUtils.write(pageContext, html);
                
                writeParameter(PARAMETER_CODE, _code);
                writeParameter(PARAMETER_CODEBASE, codeBase);
            }
            else
            {
                Object[] arguments =
                {
            		id, _code, codeBase, _archive, _height, _width
                };
                String html = MessageFormat.format(PATTERN_OPEN_OBJECT_TAG_OTHER, arguments);
                ResponseUtils.write(pageContext, html);
                
                writeParameter(PARAMETER_JAVA_CODEBASE, codeBase);
            }
           
            writeParameter(PARAMETER_ARCHIVE, _archive);
        }
        else
        {
            Object[] arguments =
            {
            	id, _code, _archive, codeBase, _height, _width
            };
            String html = MessageFormat.format(PATTERN_OPEN_APPLET_TAG, arguments);
            ResponseUtils.write(pageContext, html);
        }
        
	    // Parameters are written between the opening and closing tags, so this order of writes
	    // keeps each param inside its element.
	    writeParameters();
        
        if (usePlugin())
        {
            ResponseUtils.write(pageContext, OBJECT_CLOSE_TAG);
        }
        else
        {
            ResponseUtils.write(pageContext, APPLET_CLOSE_TAG);
        }
        
        return SKIP_BODY;
    }

    public final String getArchive()
    {
        return _archive;
    }
    
    public final String getCode()
    {
        return _code;
    }
    
    private String getCodeBase() throws JspException
    {
        String trackingUrl = getTrackingUrl();
        String codeBase = null;
        if (trackingUrl != null)
        {
            // Example: a tracking URL of "/lms/tracking/servlet" gives the code base
            // "/lms/tracking/applets". A null tracking URL gives a null code base, which
            // writeParameter then skips.
            int lastSlash = trackingUrl.lastIndexOf('/');
            codeBase = new StringBuffer().append(trackingUrl.substring(0, lastSlash)).append(APPLETS_CONTEXT).toString();
        }
        return codeBase;
    }

    public final String getHeight()
    {
        return _height;
    }

    protected abstract Map getParameters();
    
    private String getTrackingUrl() throws JspException
    {
        // A failed lookup is logged and rethrown as a JspException; a successful one is cached in
        // the static field so later tags skip the lookup.
        if (s_webServerDeploymentModule == null)
        {
            try
            {
                s_webServerDeploymentModule
                	= (WebServerDeploymentModule) ServiceLocator.getService(WebServerDeploymentModule.SERVICE_NAME);
            }
            catch (ServiceException e)
            {
                LOGGER.log(Level.SEVERE, "err_SERVICE_NOT_AVAILABLE", WebServerDeploymentModule.SERVICE_NAME);
                throw new JspException(e);
            }
        }
        return s_webServerDeploymentModule.getTrackingURL();
    }

    public final String getWidth()
    {
        return _width;
    }

    public final void setArchive(String archive)
    {
        _archive = archive;
    }
    
    public final void setCode(String code)
    {
        _code = code;
    }
    
    public final void setHeight(String height)
    {
        _height = height;
    }

    public final void setWidth(String width)
    {
        _width = width;
    }
    
    protected abstract boolean usePlugin();
    
    private void writeParameter(String name, Object value) throws JspException
    {
        // A null name or value causes the param to be omitted instead of written empty.
        if (name != null && value != null)
        {
            Object[] arguments =
            {
                name, value
            };
            String message = MessageFormat.format(PATTERN_PARAMETER_TAG, arguments);

            ResponseUtils.write(pageContext, message);
        }
    }
    
    private void writeParameters() throws JspException
    {
        HttpDeliveryContext context =
            (HttpDeliveryContext) ((HttpServletRequest) pageContext.getRequest()).getAttribute("delivery_context");
        if (context != null)
        {
            // Set AICC session ID parameter.
            String trackingID = context.getTrackingID();            
    
            // Set AICC URL parameter.
            String trackingUrl = getTrackingUrl();
            
            // Set logging level parameter.
            Level level = Logger.getLogger(_code).getLevel();
    
            // aicc_sid and aicc_url are the fixed tracking parameters and are always written
            // before any subclass parameters.
            writeParameter("aicc_sid", trackingID);
            writeParameter("aicc_url", trackingUrl);
            // MessageFormat writes the Level through its string form, which is its name. A logger
            // with no level of its own returns null here, so the parameter is omitted.
            writeParameter("logging_level", level);
            
            Map parameters = getParameters();

            if (parameters != null)
            {
                Set keys = parameters.keySet();
                for (String name : (Set<String>)keys)
                {
                    // Map values are cast to String, so subclasses must store string values; the
                    // write order follows the map's own key order.
                    String value = (String) parameters.get(name);
                    writeParameter(name, value);
                }
            }
        }
        else
        {
            // Without a delivery context no parameters are written, though the element is still
            // opened and closed.
            LOGGER.log(Level.WARNING, "warn_NO_DELIVERY_CONTEXT");
        }
    }
    
}
