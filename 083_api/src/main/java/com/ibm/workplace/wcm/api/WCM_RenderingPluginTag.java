package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.plugin.RenderingPluginService;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class takes a rendering context/pluginName and uses a rendering plugin to generate the
 * content.  It is the means of getting a rendering plugin's output to a jsp page.
 */
public class WCM_RenderingPluginTag extends TagSupport implements DynamicAttributes
{

    private static final long serialVersionUID = 1L;

    private static Logger s_log;

    /** name of plugin to render */
    private String m_name;

    /** cached parameters in this tag, kept in this object so we can reuse it */
    private Map<String, List<String>> m_parameters = new HashMap<String, List<String>>();

    // runtime service - cached statically and looked up once
    private static RenderingPluginService s_service;

    /**
     * Declares a String scripting variable "error", declared new and NESTED so it is scoped to the
     * tag body. It carries the messages that doStartTag and handleThrowable store under that page
     * attribute.
     */
    public static class TEI extends TagExtraInfo
    {
        public VariableInfo[] getVariableInfo(TagData tagData)
        {
            VariableInfo[] result = new VariableInfo[1];

            result[0] = new VariableInfo("error", String.class.getName(), true,
                    VariableInfo.NESTED);

            return result;
        }

    }

    static
    {
        s_log = WCMLogger.getLogger(WCM_RenderingPluginTag.class);
        s_service = null;
    }

    /**
     * Every failure path leaves result at 0, which equals SKIP_BODY, so the body is skipped and
     * the message is only available as "error".
     */
    public int doStartTag()
    {
        int result = SKIP_BODY;

        if ( s_log.isLoggable(Level.FINER) )
        {
            s_log.entering("WCM_RenderingPluginTag", "doStartTag");
        }

        // A null or empty name is rejected before any lookup, with a message naming the "name"
        // attribute.
        if ( m_name != null && m_name.length() != 0 )
        {
            // The rendering context must already be stored on the request under
            // "wcmRenderingContext". If it is absent, nothing is rendered and a no-context error
            // is set instead.
            RenderingContext rc = (RenderingContext) pageContext.getRequest().getAttribute(
                    "wcmRenderingContext");

            if ( rc != null )
            {
                try
                {
                    Locale locale = null;

                    JspWriter writer = pageContext.getOut();
                    // This may throw WCMServiceUnavailableException. Like any exception from the
                    // plugin, it is caught below and reported through handleThrowable.
                    RenderingPluginService service = getService();
                    RenderingPlugin plugin = service.getRenderingPlugin(m_name);

                    if ( plugin != null )
                    {
                        // get the locale from rendering context
                        locale = rc.getLocale();

                        if ( s_log.isLoggable(Level.FINEST) )
                        {
                            s_log.finest("locale is " + locale);
                        }

                        // call the plugin to do the actual work
                        DefaultRenderingPluginModel model = new DefaultRenderingPluginModel(writer, rc,
                                m_parameters, locale);

                        // The plugin's return value decides whether the tag body is included
                        // (true) or skipped (false).
                        result = (plugin.render(model) == true) ? EVAL_BODY_INCLUDE
                                : SKIP_BODY;
                    } else
                    {
                        // An unknown plugin name is not an exception. The formatted message
                        // includes the requested name.
                        String errorString = ResourceBundleUtils.getFormattedString(
                                "com.ibm.workplace.wcm.api.api",
                                "ERROR_JSP_TAG_PLUGIN_NOT_FOUND_1", new Object[] { m_name });

                        pageContext.setAttribute("error", errorString);
                    }
                } catch (Exception e)
                {
                    handleThrowable(e);
                }
            } else
            {
                String noContextString = ResourceBundleUtils.getString(
                        "com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_RENDERING_CONTEXT");

                pageContext.setAttribute("error", noContextString);
            }
        } else
        {
            String invalidParamString = ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_INVALID_PARAM_1",
                    new Object[] { "name" });

            pageContext.setAttribute("error", invalidParamString);
        }

        if ( s_log.isLoggable(Level.FINER) )
        {
            s_log.exiting("WCM_RenderingPluginTag", "doStartTag");
        }

        return result;
    }

    /**
     * The container may reuse this handler, so the attribute values of this use are forgotten
     * before the next one sets its own.
     */
    public int doEndTag()
    {
        m_parameters.clear();

        return EVAL_PAGE;
    }

    /**
     * @return name
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * the rendering plugin to render
     *
     * @param p_name
     */
    public void setName(String p_name)
    {
        m_name = p_name;
    }

    public void setDynamicAttribute(String p_uri, String p_localName, Object p_value)
            throws JspException
    {
        // Attributes with a null name or null value are ignored.
        if ( p_localName != null && p_value != null )
        {
            if ( p_value instanceof Collection<?> )
            {
                List<String> values = new ArrayList<String>();

                // Each element is stored as its toString() form, so any element type is accepted.
                for ( Iterator<?> iter = ( (Collection<?>) p_value ).iterator(); iter.hasNext(); )
                {
                    Object val = iter.next();
                    String strVal = val.toString();

                    values.add(strVal);
                }

                // A name that is set more than once appends to its existing list rather than
                // replacing it.
                getValueList(p_localName).addAll(values);

            } else
            {
                String strValue = p_value.toString();

                getValueList(p_localName).add(strValue);
            }
        }
    }

    /**
     * Get the list of values associated with a given name.  If no
     * values have been set, create an empty list.
     *
     * @param p_key
     *        the key for which we want the list of values
     *
     * @return List of Strings
     */
    private List<String> getValueList(String p_key)
    {
        List<String> values = m_parameters.get(p_key);
        if ( values == null )
        {
            values = new ArrayList<String>();
            m_parameters.put(p_key, values);
        }
        return values;
    }

    /**
     * With a throwable, just do some logging and then set an attribute
     * in the page context so that the page can handle accordingly.
     * @param t
     *        the throwable object
     */
    private void handleThrowable(Throwable t)
    {
        if ( s_log.isLoggable(Level.FINER) )
        {
            // The message is built and logged only at FINER, while the error attribute below is
            // always set.
            s_log.log(Level.FINER, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1",
                    new Object[] { t.getMessage() }),
                    t);
        }

        // toString() gives the exception class name followed by its message, if any.
        pageContext.setAttribute("error", t.toString());
    }

    /**
     * Get the rendering plugin service
     *
     * @return Returns the RenderingPluginService.
     */
    private RenderingPluginService getService() throws WCMServiceUnavailableException
    {
        // The service is looked up on first use and then shared by every tag instance through the
        // static field.
        if ( s_service == null )
        {
            s_service = WCMServiceManager
                    .getService(RenderingPluginService.class);
        }

        return s_service;
    }
}
